/*
 * Base class for home-screen parts. create runs onInitData, then initView, which by default takes
 * the view from onCreateView. attachData forwards to the abstract onDataAttached and only prints
 * any exception it throws. Subclasses get channel navigation by tagging a child with a ChannelBean
 * and setting this view as its click listener.
 */
package tsou.lib.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.Skip;

/**
 * 首页的一部分。构造后先 create() 建立界面（子类的字段此时已初始化），再 attachData() 填入数据。
 * 点击 tag 为 ChannelBean 的 View 打开该栏目的列表。
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;

	public BaseView(Context context) {
		super(context);
		mContext = context;
	}

	public void create(Bundle savedInstanceState) {
		onInitData(savedInstanceState);
		initView();
		// A null from onCreateView leaves the part without children.
		if (mContainer != null) {
			addView(mContainer);
		}
	}

	public void attachData(AsyncResult<? extends TsouBean> result) {
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected View inflate(int resId, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resId, root);
	}

	protected void onInitData(Bundle savedInstanceState) {
	}

	protected void initView() {
		mContainer = onCreateView();
	}

	protected View onCreateView() {
		return null;
	}

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof ChannelBean) {
			new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
		}
	}
}
