/*
 * Search screen built on the list screen. It shows the search bar and reloads the list with the
 * typed key each time the search button is pressed.
 */
package tsou.lib.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;

/**
 * 搜索：SEARCH_ALL 时搜索所有类型
 */
public class MainSearchActivity extends TsouListActivity {
	private EditText mKey;

	public MainSearchActivity() {
		mType = TypeConstant.NEWS;
		mTypeId = TypeConstant.ID_1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate already calls loadData once, before mKey is set, so the first request is
		// sent with an empty key.
		super.onCreate(savedInstanceState);
		mKey = (EditText) findViewById(R.id.et_search);
		findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	@Override
	protected String getListUrl() {
		// With SEARCH_ALL the type parameter is empty; otherwise mType is sent, which is NEWS
		// unless the intent's ExtraType replaced it. Unlike the base query, no typeid or chid is
		// sent.
		return "Item_List?type=" + (TsouConfig.SEARCH_ALL ? "" : mType) + "&key="
				+ Uri.encode(mKey == null ? "" : mKey.getText().toString());
	}
}
