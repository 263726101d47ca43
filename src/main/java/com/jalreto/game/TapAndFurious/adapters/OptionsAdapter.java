/*
 * Adapter for a ListView whose rows each show the bitmap and text of a CustomItemList. The caller
 * fills the public myDatas list, which getCount, getItem and getView all read directly on every
 * call.
 */
package com.jalreto.game.TapAndFurious.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreto.game.TapAndFurious.R;

import java.util.ArrayList;

/**
 * List adapter over caller-filled rows of an image and a text; myDatas must be set before the
 * adapter is attached.
 */
public class OptionsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	public ArrayList<CustomItemList> myDatas = null;

	public OptionsAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return myDatas.size();
	}

	@Override
	public CustomItemList getItem(int position) {
		return myDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it shifts when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused; only a fresh one is inflated, and without a parent.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.item_option, null);
		CustomItemList data = myDatas.get(position);
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(data.text);
		((ImageView) convertView.findViewById(R.id.img)).setImageBitmap(data.bm);
		return convertView;
	}
}
