/*
 * Turns a list of image beans into product rows in one of three layouts, chosen by the inherited
 * type ID. ID_2 gives one full-width item per row, ID_1 gives one list item per row, and any other
 * ID puts two items side by side. getCount and getView branch on the same ID, so the row count
 * matches the layout. Each row stores the data index of its item as a view tag and makes the
 * adapter its click listener. onClick reads that tag back, again chosen by type ID, and hands the
 * bean to Skip to open its content page.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.wuxianbaotou.ui.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/***
 * 适配器 列表0，1，2
 */
public class ProductAdapter extends tsou.lib.adapter.ProductAdapter{

	public ProductAdapter(Context context) {
		super(context);
	}
	@Override
	public int getCount() {
		// In two-column mode each row holds two items, so the count rounds up: 5 items give 5/2+1
		// = 3 rows, and 4 items give 2.
		return (TypeConstant.ID_2.equals(mTypeID)) ? mData.size()
				: (TypeConstant.ID_1.equals(mTypeID)) ? mData.size()
						: (mData.size() % 2 == 0) ? mData.size() / 2
								: (mData.size() / 2 + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (TypeConstant.ID_2.equals(mTypeID)) ? getView2(position, convertView, parent)
				: (TypeConstant.ID_1.equals(mTypeID)) ? getView1(position, convertView, parent)
						: getView0(position, convertView, parent);
	}
	// 两列
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;
		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.pro_0_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			// 设置相关属性
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// The image height is three eighths of the screen width and is set only when the row
			// is inflated; a 720-pixel screen gives 270.
			lp.height = StaticConstant.sWidth * 3 / 8;

			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			lp = holder.imageViewList1.getLayoutParams();
			lp.height = StaticConstant.sWidth * 3 / 8;

			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);

			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		// A row maps to the left item at index position*2 and the right item at position*2+1, so
		// row 2 shows items 4 and 5.
		int count = position * 2;
		{
			// Both halves are made visible again first, because a recycled row may have had a half
			// hidden as a short last row.
			try {
				((View) holder.textViewList.getParent())
						.setVisibility(View.VISIBLE);
				((View) holder.textViewList1.getParent())
						.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}

			try {
				holder.textViewList.setText(mData.get(count).getTitle());
				String image_url = mData.get(count).getLogo();
				String Price=mData.get(count).getPrice2();
				// When the price is null the price view is hidden, whatever row it was recycled from.
				if(Price!=null){
					holder.price.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows a fixed label instead of a number; any other
				// price is shown after a fixed prefix.
				if("0.0".equals(Price)){
					holder.price.setText("\ufffd\ufffd\ufffd\u07b1\ufffd\ufffd\ufffd");
				}else{
				holder.price.setText("\ufffd\ufffd"+Price);
				}
				}else{
					holder.price.setVisibility(View.GONE);
				}
				holder.imageViewList.setImageURL(image_url, false);
				// The data index goes on the image as a plain tag, which onClick reads for this
				// layout.
				holder.imageViewList.setTag(count);
				holder.imageViewList.setOnClickListener(this);
			} catch (Exception e) {
				// Any failure for the left item hides its whole half; INVISIBLE keeps the half's
				// space in the row.
				try {
					((View) holder.textViewList.getParent())
							.setVisibility(View.INVISIBLE);
				} catch (Exception exception) {
				}
			}
			// With an odd item count the last row has no right item, so get(count + 1) throws and
			// the catch below hides the right half.
			try {
				holder.textViewList1.setText(mData.get(count + 1).getTitle());
				String Price1=mData.get(count + 1).getPrice2();
				if(Price1!=null){
					holder.price1.setVisibility(View.VISIBLE);
					if("0.0".equals(Price1)){
						holder.price1.setText("\ufffd\ufffd\ufffd\u07b1\ufffd\ufffd\ufffd");
					}else{
						holder.price1.setText("\ufffd\ufffd"+Price1);
					}
				}else{
					holder.price1.setVisibility(View.GONE);
				}
				String image_url1 = mData.get(count + 1).getLogo();
				holder.imageViewList1.setImageURL(image_url1, false);
				holder.imageViewList1.setTag(count + 1);
				holder.imageViewList1.setOnClickListener(this);
			} catch (Exception e) {
				try {
					((View) holder.textViewList1.getParent())
							.setVisibility(View.INVISIBLE);
				} catch (Exception exception) {
				}
			}
		}
		if(TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)){
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public View getView1(int position, View convertView, ViewGroup parent){
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.product_item, null);
			holder.proLogo = (XImageView) convertView.findViewById(R.id.proLogo);
			holder.proTitle = (TextView) convertView.findViewById(R.id.proTitle);
			holder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// The position is stored under a resource key, and onClick reads that key when the type ID
		// is ID_1 or ID_2.
		convertView.setTag(R.id.proLogo, position);
		convertView.setOnClickListener(this);
		ImageListBean listBean = mData.get(position);
		holder.proLogo.setImageURL(listBean.getLogo(),true);
		holder.proTitle.setText(listBean.getTitle());
		holder.proPrice.setText("\ufffd\ufffd:"+listBean.getPrice2());
		return convertView;
	}

	// 一列
	@Override
	public View getView2(int position, View convertView, ViewGroup parent){
		HolderView2 holder;
		if (convertView == null) {
			holder = new HolderView2();
			convertView = View.inflate(mContext, R.layout.pro_2_item, null);
			holder.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);

			// The logo keeps the aspect ratio from its layout while filling the screen width less
			// its margins: a 300 by 150 layout with 10-pixel margins on a 720-pixel screen becomes
			// 700 by 350.
			if(holder.proLogo.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.proLogo.getLayoutParams();
				float scale = params.height * 1.0f / params.width;
				params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
				params.height = (int)(params.width * scale);
			}

			holder.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}
		convertView.setTag(R.id.proLogo, position);
		convertView.setOnClickListener(this);
		ImageListBean listBean = mData.get(position);
		holder.proLogo.setImageURL(listBean.getLogo());
		holder.proTitle.setText(listBean.getTitle());
		holder.proPrice.setText(listBean.getPrice2());
		return convertView;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		int position;
		if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1, TypeConstant.ID_2)) {
			// The list and one-column rows carry their position under the keyed tag.
			position = (Integer) v.getTag(R.id.proLogo);
		} else {
			// Otherwise the click came from a two-column image, whose plain tag is its data index.
			position = (Integer) v.getTag();
		}

		// The tag is a data index, not a row number, so it indexes mData directly.
		ImageListBean listBean = mData.get(position);
		new Skip(mContext).skipToContentActivity(mType, mTypeID, listBean);
	}

	/**
	 * Caches the views of a two-column row, so recycled rows skip findViewById.
	 */
	class HolderView0 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView price, price1;
		public TextView textViewList;
		public TextView textViewList1;
		public LinearLayout llFather;
		public LinearLayout llFather1;
	}

	/**
	 * Cached views of a list row.
	 */
	class HolderView1 {
		public XImageView proLogo;
		public TextView proTitle;
		public TextView proPrice;
		public ImageView proArrow;
	}

	/**
	 * Cached views of a one-column row.
	 */
	class HolderView2 {
		public XImageView proLogo;
		public TextView proTitle;
		public TextView proPrice;
	}
}
