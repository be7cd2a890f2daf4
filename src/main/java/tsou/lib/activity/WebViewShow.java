/*
 * Shows the page at the intent's ExtraWebUrl in a WebView below the standard title bar.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import tsou.lib.R;
import tsou.lib.util.HelpClass;

/**
 * 网页：ExtraWebUrl，标题 ExtraTitle
 */
public class WebViewShow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_show);
		HelpClass.initTitleBar(this);
		((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
	}
}
