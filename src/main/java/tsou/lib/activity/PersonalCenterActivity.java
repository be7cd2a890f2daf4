/*
 * Shows the signed-in user's name from AppShareData under the standard title bar. The text is
 * empty when nobody has signed in.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.util.HelpClass;

/**
 * 个人中心：登录的用户
 */
public class PersonalCenterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_panel);
		HelpClass.initTitleBar(this);
		((TextView) findViewById(R.id.tv_text)).setText(AppShareData.userName);
	}
}
