/*
 * Lets the player pick a difficulty for the mode named by the "mode" intent extra. For survivor
 * and time attack the player also picks a floor background from a gallery. A difficulty button
 * writes the mode, the difficulty and, where the gallery is used, the selected background into
 * StageGame's static state. It then raises and saves the game count through modPreferences and
 * starts GameActivity. The high-score button opens a dialog of the three difficulties and starts
 * HighScoresActivity with the mode and the chosen difficulty as extras, and each choice is also
 * sent to GoogleAnalytics as a path built from the mode.
 */
package com.jalreto.game.TapAndFurious.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;

import com.jalreto.game.TapAndFurious.App;
import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.adapters.BackgroundGalleryAdapter;
import com.jalreto.game.TapAndFurious.adapters.CustomItemList;
import com.jalreto.game.TapAndFurious.adapters.OptionsAdapter;
import com.jalreto.game.TapAndFurious.app.GameBackground;
import com.jalreto.game.TapAndFurious.engine.Enums;
import com.jalreto.game.TapAndFurious.modPreferences;
import com.jalreto.game.TapAndFurious.stages.StageGame;
import com.jalreto.game.TapAndFurious.utils.GoogleAnalytics;

import java.util.ArrayList;

public class GameDifficultyActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set once in onCreate from the mode extra, then read by every click handler and every
	 * analytics path.
	 */
	private Enums.enumGameMode gameMode;
	private Button BtnEasy;
	private Button BtnNormal;
	private Button BtnHard;
	private Button BtnHighScores;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the shared running flag that GameActivity checks before passing pause and resume
		// on to StageGame.
		App.running = false;
		
	    setContentView(R.layout.frm_gamedifficulty);

	    BtnEasy = findViewById(R.id.BtnEasy);
	    BtnNormal = findViewById(R.id.BtnNormal);
	    BtnHard = findViewById(R.id.BtnHard);
	    BtnHighScores = findViewById(R.id.BtnHighScores);
	    
	    // Neither the extras nor the mode string is null-checked, so any caller must always pass
	    // "mode".
	    Bundle extras = getIntent().getExtras(); 
	    String mode = extras.getString("mode");
	    
	    // Matched case-sensitively against three literals. Challenge hides the floor gallery and
	    // its label because that mode never reads a background on click.
	    if (mode.equals("challenge")) {
			gameMode = Enums.enumGameMode.challenge;
			
			// Hide gallery & texts
			findViewById(R.id.GalleryMaps).setVisibility(View.GONE);
			findViewById(R.id.txtGameModeFloorType).setVisibility(View.GONE);
			
	    } else if (mode.equals("survivor")) {
			gameMode = Enums.enumGameMode.survivor;
			
			// Six floors in a fixed order. Whichever one the gallery has selected at click time
			// becomes StageGame.selectedBackground through its KBackground field.
			GameBackground[] items = {
					new GameBackground(getString(R.string.floor_paper), R.drawable.backpaper, Enums.enumBackground.paper),
					new GameBackground(getString(R.string.floor_metal), R.drawable.backmetal, Enums.enumBackground.metal),
					new GameBackground(getString(R.string.floor_wood), R.drawable.backwood, Enums.enumBackground.wood),
					new GameBackground(getString(R.string.floor_road), R.drawable.backroad, Enums.enumBackground.road),
					new GameBackground(getString(R.string.floor_grass), R.drawable.backgrass, Enums.enumBackground.grass),
					new GameBackground(getString(R.string.floor_treebark), R.drawable.backtreebark, Enums.enumBackground.treebark)
					};
			Gallery g = findViewById(R.id.GalleryMaps);
			BackgroundGalleryAdapter adp = new BackgroundGalleryAdapter(this);
			adp.myDatas = items;
			g.setAdapter(adp);

	    } else if (mode.equals("timeattack")) {
			gameMode = Enums.enumGameMode.timeAttack;
			
			// Same six floors as survivor. Only this mode also relabels the difficulty buttons.
			GameBackground[] items = {
					new GameBackground(getString(R.string.floor_paper), R.drawable.backpaper, Enums.enumBackground.paper),
					new GameBackground(getString(R.string.floor_metal), R.drawable.backmetal, Enums.enumBackground.metal),
					new GameBackground(getString(R.string.floor_wood), R.drawable.backwood, Enums.enumBackground.wood),
					new GameBackground(getString(R.string.floor_road), R.drawable.backroad, Enums.enumBackground.road),
					new GameBackground(getString(R.string.floor_grass), R.drawable.backgrass, Enums.enumBackground.grass),
					new GameBackground(getString(R.string.floor_treebark), R.drawable.backtreebark, Enums.enumBackground.treebark)
					};
			Gallery g = findViewById(R.id.GalleryMaps);
			BackgroundGalleryAdapter adp = new BackgroundGalleryAdapter(this);
			adp.myDatas = items;
			g.setAdapter(adp);
			
			// Only the button texts change here, to 120s, 90s and 60s. This screen sets no timing
			// value itself.
			BtnEasy.setText(getString(R.string.difficulty_easy) + " (120s)");
			BtnNormal.setText(getString(R.string.difficulty_normal) + " (90s)");
			BtnHard.setText(getString(R.string.difficulty_hard) + " (60s)");
	    }

	    // All four buttons share this activity as listener, and onClick tells them apart by view
	    // id.
	    BtnEasy.setOnClickListener(this);
	    BtnNormal.setOnClickListener(this);
	    BtnHard.setOnClickListener(this);
	    BtnHighScores.setOnClickListener(this);
	    
	    // Records the screen view. With the enum's default toString this gives, for example,
	    // Mode/survivor/Difficulty/.
	    GoogleAnalytics.trackAndDispatch("Mode/" + gameMode.toString() + "/Difficulty/");

	}



	@Override
	public void onClick(View v) {
		boolean launchGame = false;
		GameBackground item;
		Gallery g;
		
		// Looked up on every click. In challenge mode the gallery is hidden but still found, and
		// it is not read.
		g = findViewById(R.id.GalleryMaps);
		
        switch (v.getId())
        {
            case R.id.BtnEasy:
                // Mode is set before difficulty. The background is read only for the two modes
                // that fill the gallery, so challenge leaves StageGame.selectedBackground as it
                // was.
                StageGame.setGameMode(gameMode);
                StageGame.setGameDifficulty(Enums.enumGameDifficulty.easy);
                if (gameMode == Enums.enumGameMode.survivor || gameMode == Enums.enumGameMode.timeAttack) {
    				// Reads the floor currently selected in the gallery, so the player chooses it
    				// by scrolling before pressing a difficulty.
    				item = (GameBackground)g.getSelectedItem();
    				StageGame.selectedBackground = item.KBackground;
                }
                // Defers the launch until after the switch, so all three difficulties share the
                // count-and-start code.
                launchGame = true;
                
        	    GoogleAnalytics.trackAndDispatch("Mode/" + gameMode.toString() + "/Difficulty/Easy");
                break;
            case R.id.BtnNormal:
                StageGame.setGameMode(gameMode);
                StageGame.setGameDifficulty(Enums.enumGameDifficulty.normal);
                if (gameMode == Enums.enumGameMode.survivor || gameMode == Enums.enumGameMode.timeAttack) {
    				item = (GameBackground)g.getSelectedItem();
    				StageGame.selectedBackground = item.KBackground;
                }
                launchGame = true;
                
        	    GoogleAnalytics.trackAndDispatch("Mode/" + gameMode.toString() + "/Difficulty/Normal");
                break;
            case R.id.BtnHard:
                StageGame.setGameMode(gameMode);
                StageGame.setGameDifficulty(Enums.enumGameDifficulty.hard);
                if (gameMode == Enums.enumGameMode.survivor || gameMode == Enums.enumGameMode.timeAttack) {
    				item = (GameBackground)g.getSelectedItem();
    				StageGame.selectedBackground = item.KBackground;
                }
                launchGame = true;
                
        	    GoogleAnalytics.trackAndDispatch("Mode/" + gameMode.toString() + "/Difficulty/Hard");
                break;
            case R.id.BtnHighScores:
    			// Builds a dialog whose body is a ListView backed by OptionsAdapter. Each
    			// CustomItemList carries a tag (easy, normal, hard) that the item handler matches.
    			AlertDialog.Builder diag = new AlertDialog.Builder(this);
				diag.setTitle(getString(R.string.difficulty_view_high_score));

			    // Adaptateur personnalise
			    ArrayList<CustomItemList> options = new ArrayList<CustomItemList>();
			    options.add(new CustomItemList(getString(R.string.difficulty_easy), BitmapFactory.decodeResource(getResources(), R.drawable.icon), "easy"));
			    options.add(new CustomItemList(getString(R.string.difficulty_normal), BitmapFactory.decodeResource(getResources(), R.drawable.icon), "normal"));
			    options.add(new CustomItemList(getString(R.string.difficulty_hard), BitmapFactory.decodeResource(getResources(), R.drawable.icon), "hard"));
				ListView mList = new ListView(this);
				OptionsAdapter arrAgg = new OptionsAdapter(this);
				arrAgg.myDatas = options; 
				// An adapter error is only printed, and the dialog is still shown with whatever
				// the list holds.
				try {
					mList.setAdapter(arrAgg);
				} catch (IllegalStateException ie) {
					ie.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				mList.setBackgroundColor(Color.WHITE);
				diag.setView(mList);
			    
				// show() returns the dialog so the item listener, attached afterwards, can dismiss
				// it once a choice is made.
				final AlertDialog alertDiag = diag.show();

				mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Reads the tapped entry back from the adapter and branches on its tag. A
						// tag matching none of the three starts nothing but still closes the
						// dialog.
						CustomItemList item = (CustomItemList) parent.getAdapter().getItem(position);
						String choix = item.tag;
						
						Intent intent;
						if (choix.equals("easy")) {
				    	    intent = new Intent(GameDifficultyActivity.this, HighScoresActivity.class);
				    	    // HighScoresActivity receives the mode and difficulty as the enums'
				    	    // string forms.
				    	    intent.putExtra("mode", gameMode.toString());
				    	    intent.putExtra("difficulty", Enums.enumGameDifficulty.easy.toString());
				    	    // Start the new Activity
				    	    startActivity(intent);
				    	    
				    	    GoogleAnalytics.trackAndDispatch("HighScores/" + gameMode.toString() + "/Easy");
						} else if (choix.equals("normal")) {
				    	    intent = new Intent(GameDifficultyActivity.this, HighScoresActivity.class);
				    	    intent.putExtra("mode", gameMode.toString());
				    	    intent.putExtra("difficulty", Enums.enumGameDifficulty.normal.toString());
				    	    // Start the new Activity
				    	    startActivity(intent);
				    	    
				    	    GoogleAnalytics.trackAndDispatch("HighScores/" + gameMode.toString() + "/Normal");
						} else if (choix.equals("hard")) {
				    	    intent = new Intent(GameDifficultyActivity.this, HighScoresActivity.class);
				    	    intent.putExtra("mode", gameMode.toString());
				    	    intent.putExtra("difficulty", Enums.enumGameDifficulty.hard.toString());
				    	    // Start the new Activity
				    	    startActivity(intent);
				    	    
				    	    GoogleAnalytics.trackAndDispatch("HighScores/" + gameMode.toString() + "/Hard");
						} 
						alertDiag.dismiss();
					}
				});


				// This case never sets launchGame, so viewing scores starts no game and leaves the
				// game count unchanged.
				break;
        }

        if (launchGame) {
    	    // The counter is raised and saved before the game starts, so it counts launches from
    	    // this screen, not completed games.
    	    modPreferences.prefGameCount += 1;
    	    modPreferences.savePreferences(this);
    		
    	    // Launch game
    	    Intent mainIntent = new Intent(GameDifficultyActivity.this, GameActivity.class);
    	    // Start the new Activity
    	    startActivity(mainIntent);
        }
	}

}
