/*
 * Wraps the Scoreloop client. start creates one shared static Client and sets its level and mode
 * ranges, submitScore sends a score through it, and stop drops it so that later submissions are
 * skipped. BestScoresRetreiver loads a page of top scores for one mode and reports back through an
 * EventListener. It also stores the outcome so it can be polled through isReady, getResults and
 * getLastError.
 */
package com.jalreto.game.TapAndFurious.utils;

import android.content.Context;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Range;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

public final class ScoreloopManager {

    private static final String GAME_ID = "YOUR_SCORELOOP_GAME_ID";
    private static final String GAME_SECRET = "YOUR_SCORELOOP_GAME_SECRET";

    /**
     * The client is null until start runs and again after stop, and submitScore checks it before
     * doing anything.
     */
    public static Client client;

    public static final void start(final Context context) {
        client = new Client(context, GAME_ID, GAME_SECRET, null);
        // Levels are the difficulties; modes are the ids of ScoreloopUtils.getScoreloopMode, 1001 to 3003.
        client.setGameLevels(new Range(0, 100));
        client.setGameModes(new Range(1001, 3003));
    }

    public static final void stop() {
        client = null;
    }

    /**
     * Does nothing, without any error, when there is no client. The long score is boxed into a
     * Double for Score, the difficulty becomes its level and the game mode becomes its mode.
     */
    public static final void submitScore(int _difficulty, long _score, int _gameMode) {
        if (client == null)
            return;

        final Score score = new Score(Double.valueOf(_score), null);
        // The plain BaseObserver has empty callbacks, so the success or failure of this submission
        // is not reported anywhere.
        final ScoreController ctrl = new ScoreController(new BaseObserver());
        score.setLevel(_difficulty);
        score.setMode(_gameMode);
        ctrl.submitScore(score);
    }

    /**
     * A no-op observer; BestScoresRetreiver overrides both methods with its own handling.
     */
    static class BaseObserver implements RequestControllerObserver {
        public void requestControllerDidFail(RequestController requestController, Exception exception) {
        }

        public void requestControllerDidReceiveResponse(RequestController requestController) {
        }
    }

    public static interface EventListener {
        public void onFail(Object sender);

        public void onSucceed(Object sender);
    }

    public static class BestScoresRetreiver {
        /**
         * score result data
         */
        public static class Result {
            public String user;
            public long score;
            public String label;
            public boolean you;
            /**
             * A free slot for callers' own data, which Java serialization skips because the field
             * is transient.
             */
            public transient Object tag = null;
        }

        private BaseObserver _obs;
        private int _mode;
        private int _level;
        private int _id;
        private int _pageSize = 100;
        /**
         * _ready, _lastError and _results are written by the observer callbacks, and retreive
         * resets them before each request.
         */
        boolean _ready;
        String _lastError;
        Result[] _results;

        EventListener _listener;

        public BestScoresRetreiver(int mode, EventListener listener) {
            _mode = mode;
            this._listener = listener;
            this._obs = new BaseObserver() {
                // On failure the retriever is marked ready with null results, and the exception
                // message is kept for getLastError.
                public void requestControllerDidFail(RequestController requestController, Exception exception) {
                    _ready = true;
                    _results = null;
                    _lastError = exception.getMessage();
                    if (_listener != null)
                        _listener.onFail(BestScoresRetreiver.this);
                }

                public void requestControllerDidReceiveResponse(RequestController requestController) {
                    _ready = true;
                    List<Score> l = ((ScoresController) requestController).getScores();
                    // An empty list also leaves _results null. A null result together with a null
                    // getLastError therefore means the request succeeded but returned no scores.
                    if (l.size() > 0) {
                        _results = new Result[l.size()];
                        User currentUser = Session.getCurrentSession().getUser();
                        for (int n = l.size(), i = 0; i < n; i++) {
                            Result b = new Result();
                            Score s = l.get(i);
                            // The result is truncated to a whole number. The label puts the
                            // 1-based rank before the display name, so the first entry reads "1 "
                            // followed by the name.
                            b.score = (long) (s.getResult() + 0.0);
                            b.user = s.getUser().getDisplayName();
                            b.label = String.valueOf(i + 1).concat(" ").concat(b.user);
                            if (s.getUser().equals(currentUser))
                                b.you = true;
                            _results[i] = b;
                        }
                    } else {
                        _results = null;
                    }
                    if (_listener != null)
                        _listener.onSucceed(BestScoresRetreiver.this);
                }
            };
        }

        /**
         * Clears the previous outcome first, so isReady stays false until a callback fires. Each
         * call builds a fresh ScoresController that asks for _pageSize entries of _mode.
         */
        public void retreive() {
            _lastError = null;
            _ready = false;
            _results = null;
            final ScoresController ctrl = new ScoresController(_obs);
            ctrl.setRangeLength(_pageSize);
            ctrl.setMode(_mode);
            ctrl.loadNextRange();
        }

        public int getMode() {
            return _mode;
        }

        public int getLevel() {
            return _level;
        }

        public Result[] getResults() {
            return _results;
        }

        public String getLastError() {
            return _lastError;
        }

        public int getId() {
            return _id;
        }

        public void setId(int v) {
            _id = v;
        }

        public boolean isReady() {
            return _ready;
        }

        /**
         * The new size takes effect only on the next retreive, because the page size is read when
         * the request is built.
         */
        public void setPageSize(int v) {
            _pageSize = v;
        }

        public int getPageSize() {
            return _pageSize;
        }
    }

}
