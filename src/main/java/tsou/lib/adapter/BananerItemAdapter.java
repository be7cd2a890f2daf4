/*
 * Adapter for a banner that scrolls without end. It reports Integer.MAX_VALUE items and maps each
 * position onto the ad list by modulo. It loads no images itself: each row looks up the ad's logo
 * in the soft-reference cache that the caller passes in.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouBean;

/**
 * 广告图的适配器：位置无限，按取模对应到广告
 */
public class BananerItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<? extends TsouBean> mData;
	private Hashtable<String, SoftReference<Bitmap>> mCache;
	private int mResId;

	public BananerItemAdapter(Context context, List<? extends TsouBean> data,
			Hashtable<String, SoftReference<Bitmap>> cache, int resId) {
		mContext = context;
		mData = data;
		mCache = cache;
		mResId = resId;
	}

	public BananerItemAdapter(Context context, List<? extends TsouBean> data,
			Hashtable<String, SoftReference<Bitmap>> cache) {
		this(context, data, cache, R.layout.banner_list_item);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// For example, with 3 ads, positions 0, 3 and 6 all map to the first ad. The list must not
		// be empty, because the modulo would throw ArithmeticException.
		return mData.get(position % mData.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, mResId, null);
			// Gallery.LayoutParams make the row fill the gallery. They are set only on new views,
			// since recycled views keep them.
			convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// A missing key or a cleared SoftReference both give null, which clears the image and so
		// also wipes a recycled view's old picture.
		SoftReference<Bitmap> bitmap = mCache.get(((TsouBean) getItem(position)).getLogo());
		((ImageView) convertView.findViewById(R.id.banner_image))
				.setImageBitmap(bitmap == null ? null : bitmap.get());
		return convertView;
	}
}
