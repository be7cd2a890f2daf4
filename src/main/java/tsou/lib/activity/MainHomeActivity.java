/*
 * Builds the home screen. A background task fetches the channel list and the ad list, and on
 * success publishes the channels to AppShareData. It then stacks one view per entry of
 * TsouConfig.HOME_DEFINED_TYPE into home_parts, in that order. An AD entry becomes an ADLayout fed
 * with the ads, while LINE, METRO and OTHER each create a BaseView subclass by reflection and give
 * it a slice of the channel list. If either request fails, no part is added and a no-network toast
 * is shown.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.HomePart;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.view.BaseView;
import tsou.view.MyMetroView;
import tsou.widget.ADLayout;

/**
 * 首页：读栏目和广告，按 HOME_DEFINED_TYPE 的顺序显示各部分
 */
public class MainHomeActivity extends Activity {
	private LinearLayout mParts;
	private List<ChannelBean> mChannels;
	private List<TsouBean> mAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_home);
		HelpClass.initTitleBar(this);
		mParts = (LinearLayout) findViewById(R.id.home_parts);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				Protocol protocol = new Protocol(MainHomeActivity.this);
				try {
					// mChannels and mAds are written here on the worker thread. They are read only
					// in onPostExecute, which runs on the main thread after this method returns.
					mChannels = protocol.getList("Channel_List?cid=" + TsouConfig.APP_CID, ChannelBean.class);
					mAds = protocol.getList("Adv_List?cid=" + TsouConfig.APP_CID + "&size="
							+ TsouConfig.AD_SIZE, TsouBean.class);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (ok) {
					AppShareData.channelList = mChannels;
					initParts();
				} else {
					Toast.makeText(MainHomeActivity.this, R.string.waiting_no_net, Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private void initParts() {
		// An empty HOME_DEFINED_TYPE, which is the default, adds nothing, and a part listed twice
		// is added twice.
		for (HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			switch (part) {
			case AD:
				ADLayout ad = new ADLayout(this);
				ad.setDataSource(mAds);
				ad.setVisibility(View.VISIBLE);
				if (TsouConfig.AD_AUTO_SCROLL) {
					ad.openAutoScroll();
				}
				// The ad strip is a fixed 180 dp high, converted to pixels for this screen's
				// density.
				mParts.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						DimensionUtility.dip2px(this, 180)));
				break;
			case LINE:
				addPart(TsouConfig.VIEW_LINE, TsouConfig.LINE_DATA_START, TsouConfig.LINE_DATA_END);
				break;
			case METRO:
				addPart(MyMetroView.class, TsouConfig.METRO_DATA_START, TsouConfig.METRO_DATA_END);
				break;
			case OTHER:
				// Start 0 with end -1 gives OTHER the whole channel list. If VIEW_OTHER or
				// VIEW_LINE is unset, addPart's try catches the throw and that part is left out.
				addPart(TsouConfig.VIEW_OTHER, 0, -1);
				break;
			}
		}
	}

	/** 栏目 start 到 end（不含，-1 表示到末尾）交给 cls 显示 */
	private void addPart(Class<? extends BaseView> cls, int start, int end) {
		try {
			// Each part class needs a public constructor that takes only a Context. Reflection
			// failures are caught below, so that part is simply not added.
			BaseView view = cls.getConstructor(Context.class).newInstance(this);
			view.create(null);
			int size = mChannels.size();
			// Both bounds are clamped to the list size. For example, with 8 channels, start 3 and
			// end 10 gives items 3 to 7, and start 10 gives an empty slice. A start above the end
			// still throws and is caught below.
			view.attachData(new AsyncResult<ChannelBean>(mChannels.subList(Math.min(start, size),
					end == -1 ? size : Math.min(end, size))));
			mParts.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
