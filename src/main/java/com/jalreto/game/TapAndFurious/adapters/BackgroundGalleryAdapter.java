package com.jalreto.game.TapAndFurious.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.app.GameBackground;

/**
 * Gallery adapter over a caller-filled array of backgrounds; myDatas must be set before the
 * adapter is attached, since getCount reads its length without a null check.
 */
public class BackgroundGalleryAdapter extends BaseAdapter {
	private Context mContext;
	int mGalleryItemBackground;
	private LayoutInflater mInflater;
	public GameBackground[] myDatas = null;

	public BackgroundGalleryAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
		// Reads the first attribute of the Gallery1 styleable once, so every item shares the same
		// frame background; recycle is required to return the TypedArray to the pool.
		TypedArray attr = c.obtainStyledAttributes(R.styleable.Gallery1);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	@Override
	public int getCount() {
		return myDatas.length;
	}

	@Override
	public GameBackground getItem(int position) {
		return myDatas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// When view is not null, we can reuse it directly, there is no need to
		// re-inflate it.
		// We only inflate a new View when the view supplied by ListView is
		// null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_background, null);

			// Creates a ViewHolder and store references to the child views.
			holder = new ViewHolder();
			holder.txtTitle = convertView.findViewById(R.id.txtMapGalleryTitle);
			holder.img = convertView.findViewById(R.id.itmMapGalleryImage);
			// Setup linear layout
			holder.linear = convertView.findViewById(R.id.LinearGalleryItem);
			convertView.setTag(holder);

		} else {
			// Get the ViewHolder back to get fast access to the TextView
			// and the ImageView.
			holder = (ViewHolder) convertView.getTag();
		}

		// Only reachable if the array shrinks while the view asks for an old position; shows a
		// placeholder instead of throwing.
		if (position >= myDatas.length) {
			holder.txtTitle.setText("Loading...");
			holder.img.setImageBitmap(null);
		} else {

			GameBackground data = myDatas[position];

			holder.txtTitle.setText(data.title);
			// Decodes a fresh bitmap on every bind, including recycled views, so scrolling repeats
			// the decode cost each time.
			holder.img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), data.DrawableResID));
			holder.img.setBackgroundResource(mGalleryItemBackground);

		}

		return convertView;
	}

	public static class ViewHolder {
		TextView txtTitle;
		ImageView img;
		LinearLayout linear;
	}

}
