/*
 * Builds one horizontal row of home-page channel cells. onCreateView supplies an empty
 * LinearLayout, and onDataAttached inflates a user_defined cell for each ChannelBean in the
 * result. Each cell's title and logo are filled, and the cell is appended with equal weight.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.wuxianbaotou.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

/**
 * 首页的一行栏目：每个栏目一个 UserDefined 格子
 */
public class LineView extends BaseView {

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView() {
		return new LinearLayout(mContext);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		LinearLayout line = (LinearLayout) mContainer;
		for (ChannelBean bean : (List<ChannelBean>) result.list) {
			View cell = inflate(R.layout.user_defined, null);
			XImageView iv = (XImageView) cell.findViewById(R.id.user_defined_iv);
			TextView tv = (TextView) cell.findViewById(R.id.user_defined_tv);
			tv.setText(bean.getTitle());
			iv.setImageURL(bean.getLogo(), true);
			// The bean is stored as the cell's tag, and this view is the cell's click listener, so
			// the tapped channel can be recovered from the clicked view.
			cell.setTag(bean);
			cell.setOnClickListener(this);
			// A width of 0 with weight 1 splits the row equally, so four channels each get a
			// quarter of the width.
			line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
