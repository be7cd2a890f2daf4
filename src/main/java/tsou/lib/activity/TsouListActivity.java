/*
 * Generic list screen. It loads ImageListBean rows from the server in the background and passes
 * them, with the current type and style, to a ProductAdapter on the ListView. Subclasses set type
 * and style in their constructors, may change the query by overriding getListUrl, and may call
 * loadData again to reload.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import tsou.adapter.ProductAdapter;
import tsou.lib.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;

/**
 * 列表页：类型 ExtraType、样式 ExtraTypeId、栏目 ExtraChid，子类可给出自己的类型和查询
 */
public class TsouListActivity extends Activity {
	/**
	 * Subclass constructors run before onCreate, so their values stand unless the intent carries
	 * ExtraType.
	 */
	protected String mType = "", mTypeId = TypeConstant.ID_0, mChid = "";
	protected ProductAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tsou_list);
		HelpClass.initTitleBar(this);
		// When ExtraType is present all three values are taken from the intent. An absent
		// ExtraTypeId or ExtraChid then becomes null and is written into the query as the text
		// "null".
		if (getIntent().hasExtra("ExtraType")) {
			mType = getIntent().getStringExtra("ExtraType");
			mTypeId = getIntent().getStringExtra("ExtraTypeId");
			mChid = getIntent().getStringExtra("ExtraChid");
		}
		mAdapter = new ProductAdapter(this);
		((ListView) findViewById(R.id.lv_list)).setAdapter(mAdapter);
		loadData();
	}

	/** 服务器上的列表地址 */
	protected String getListUrl() {
		// Only the type is URL-encoded; typeid and chid are appended as they are.
		return "Item_List?type=" + Uri.encode(mType) + "&typeid=" + mTypeId + "&chid=" + mChid;
	}

	protected void loadData() {
		new AsyncTask<String, Void, List<ImageListBean>>() {
			@Override
			protected List<ImageListBean> doInBackground(String... params) {
				try {
					return new Protocol(TsouListActivity.this).getList(params[0], ImageListBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<ImageListBean> result) {
				// A null list means the request or the parse threw. The rows already shown stay in
				// place.
				if (result == null) {
					Toast.makeText(TsouListActivity.this, R.string.waiting_no_net, Toast.LENGTH_SHORT).show();
				} else {
					mAdapter.setData(result, mType, mTypeId);
				}
			}
		}.execute(getListUrl());
	}
}
