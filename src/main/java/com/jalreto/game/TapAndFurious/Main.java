/*
 * Launch activity that shows the image "magmamobilegames.png" through SplashActivity, passing
 * MainActivity as the next screen along with two integer settings.
 */
package com.jalreto.game.TapAndFurious;

import com.jalreto.game.TapAndFurious.activities.MainActivity;
import com.jalreto.game.engine.SplashActivity;

public class Main extends SplashActivity {
	public Main() {
		super(MainActivity.class,"magmamobilegames.png",400,2000);
	}
}
