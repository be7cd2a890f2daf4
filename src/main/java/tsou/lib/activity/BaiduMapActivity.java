package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.HelpClass;

/**
 * Stand-in for the map screen: the map SDK is not rebuilt here. A plain panel shows the city
 * that TsouApplication located.
 */
public class BaiduMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_panel);
		// initTitleBar looks up title_bar in this layout, so it has to run after setContentView.
		// The city is read only once here, and it stays empty until a location has been resolved.
		HelpClass.initTitleBar(this);
		((TextView) findViewById(R.id.tv_text)).setText(StaticConstant.city);
	}
}
