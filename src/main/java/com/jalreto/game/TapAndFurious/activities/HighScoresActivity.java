/*
 * Shows the online best scores for one mode and difficulty. onCreate parses both extras, labels
 * the screen, attaches an empty adapter, and starts a BestScoresRetreiver with this activity as
 * its listener. The retriever then calls back either onSucceed, which fills the list and hides the
 * loading text, or onFail, which keeps the empty list and turns the loading text into a network
 * error.
 */
package com.jalreto.game.TapAndFurious.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.adapters.ScoreloopScoresAdapter;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.engine.ScoreloopUtils;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager.BestScoresRetreiver;

/**
 * Best scores of the mode and difficulty passed as enum names in the "mode" and "difficulty"
 * extras.
 */
public class HighScoresActivity extends Activity implements ScoreloopManager.EventListener {

	private ScoreloopScoresAdapter adapter;
	private TextView txtLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_highscores);

		Bundle extras = getIntent().getExtras();
		// valueOf needs the exact constant name, such as "challenge" with "hard"; an unknown name
		// throws IllegalArgumentException and the screen does not open.
		Enums.enumGameMode mode = Enums.enumGameMode.valueOf(extras.getString("mode"));
		Enums.enumGameDifficulty difficulty = Enums.enumGameDifficulty.valueOf(extras.getString("difficulty"));
		((TextView) findViewById(R.id.txtHighscoreMode)).setText(ScoreloopUtils.getScoreloopModeAndDifficultyString(this, mode, difficulty));
		txtLoading = findViewById(R.id.titleLoadingToolBar);
		adapter = new ScoreloopScoresAdapter(this);
		((ListView) findViewById(R.id.LstScore)).setAdapter(adapter);

		// The adapter is attached before the request starts, so the list stays empty until
		// onSucceed.
		new BestScoresRetreiver(ScoreloopUtils.getScoreloopMode(mode, difficulty), this).retreive();
	}

	@Override
	public void onSucceed(Object sender) {
		// The sender is the retriever created in onCreate, hence the cast.
		adapter.setData(((BestScoresRetreiver) sender).getResults());
		// Without this call the ListView would keep showing the old, empty rows.
		adapter.notifyDataSetChanged();
		txtLoading.setVisibility(View.GONE);
	}

	@Override
	public void onFail(Object sender) {
		txtLoading.setText(R.string.scoreloop_error_network);
	}
}
