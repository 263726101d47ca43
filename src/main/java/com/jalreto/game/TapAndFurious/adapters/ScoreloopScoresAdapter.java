/*
 * Feeds an adapter view with score rows from an array given through setData, reusing inflated rows
 * by keeping a ViewHolder as each row's tag. getView ties each result to its row and the row back
 * to that result, so update can later refresh one result in place; that two-way link lets update
 * ignore a result whose row has since been recycled for another position.
 */
package com.jalreto.game.TapAndFurious.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreto.game.TapAndFurious.R;
import com.jalreto.game.TapAndFurious.utils.ScoreloopManager.BestScoresRetreiver;

public class ScoreloopScoresAdapter extends BaseAdapter {
	
	private BestScoresRetreiver.Result[] apiData = null;
	private Context mContext = null;
	private LayoutInflater mInflater;
	
	public ScoreloopScoresAdapter(Context context){
		super();
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setData(BestScoresRetreiver.Result[] data){
		apiData = data;
	}
	
	@Override
	public int getCount() {
		// A null array counts as empty, so the adapter can be attached before setData is called.
		return (apiData == null) ? 0 : apiData.length;
	}

	@Override
	public BestScoresRetreiver.Result getItem(int position) {
		return apiData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.itemlst_scoreloopscore, null);

			// Creates a ViewHolder and store references to the child views
			holder = new ViewHolder();
			holder.user = convertView.findViewById(R.id.txtUser);
			holder.score = convertView.findViewById(R.id.txtScore);
			holder.img = convertView.findViewById(R.id.imgProfil);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		BestScoresRetreiver.Result item = apiData[position];

		// Link both ways: the result remembers its row and the row its current result, which
		// update checks before writing.
		item.tag = holder;
		holder.item = item;

		update(item);

		return convertView;
	}
	
	public void update(BestScoresRetreiver.Result item)
	{
		ViewHolder holder = (ViewHolder) item.tag;
		if (holder == null)
			return;
		// A recycled row now showing another result must not be overwritten by this stale one.
		if(holder.item != item)
			return;
		holder.user.setText(item.label);
		holder.score.setText(""+item.score);
		if(item.you)
			holder.img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.good32));
		else
			holder.img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.slprofil32));
	}

	public static class ViewHolder
	{
		Object item;
		TextView user;
		TextView score;
		ImageView img;
	}

	public static class ViewHolderLoading
	{
		TextView txtTitle;
	}
}
