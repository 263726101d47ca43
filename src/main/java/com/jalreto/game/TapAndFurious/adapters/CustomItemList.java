/*
 * Bundles a text, a bitmap and a tag string as one public, mutable list entry.
 */
package com.jalreto.game.TapAndFurious.adapters;

import android.graphics.Bitmap;

public class CustomItemList {

	public String text = "";
	public Bitmap bm = null;
	public String tag = "";

	public CustomItemList(String mText, Bitmap mBm, String mTag) {
		super();
		this.text = mText;
		this.bm = mBm;
		this.tag = mTag;
	}

}
