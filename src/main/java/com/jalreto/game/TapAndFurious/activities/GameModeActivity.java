/*
 * Mode menu: each of three buttons opens the difficulty screen, passing its mode as a lowercase
 * string in the "mode" extra.
 */
package com.jalreto.game.TapAndFurious.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalreto.game.TapAndFurious.R;

/**
 * Opens GameDifficultyActivity with the "mode" extra that it reads.
 */
public class GameModeActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_gamemode);
		// All three buttons share onClick, which tells them apart by view id.
		findViewById(R.id.BtnChallenge).setOnClickListener(this);
		findViewById(R.id.BtnSurvivor).setOnClickListener(this);
		findViewById(R.id.BtnTimeAttack).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, GameDifficultyActivity.class);
		// A click from any other view still starts the difficulty screen, but with no "mode"
		// extra.
		switch (v.getId()) {
		case R.id.BtnChallenge:
			intent.putExtra("mode", "challenge");
			break;
		case R.id.BtnSurvivor:
			intent.putExtra("mode", "survivor");
			break;
		case R.id.BtnTimeAttack:
			intent.putExtra("mode", "timeattack");
			break;
		}
		startActivity(intent);
	}
}
