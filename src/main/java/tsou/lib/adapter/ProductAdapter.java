/*
 * Base adapter for the list screens. setData swaps in a new list together with its type and style,
 * then refreshes; the count and items come straight from that list. Subclasses provide getView,
 * the two row layouts getView1 and getView2, and onClick.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ImageListBean;

/**
 * 列表的适配器，样式由 mTypeID 决定
 */
public abstract class ProductAdapter extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	/**
	 * Starts empty, so getCount is 0 before the first setData.
	 */
	protected List<ImageListBean> mData = new ArrayList<ImageListBean>();
	protected String mType, mTypeID;

	public ProductAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<ImageListBean> data, String type, String typeID) {
		mData = data;
		mType = type;
		mTypeID = typeID;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 列表样式 */
	public abstract View getView1(int position, View convertView, ViewGroup parent);

	/** 一列样式 */
	public abstract View getView2(int position, View convertView, ViewGroup parent);
}
