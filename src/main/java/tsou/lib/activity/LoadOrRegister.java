/*
 * Signs a user in or registers them with the server, stores the returned id and name in
 * AppShareData, then shows the page the caller asked for in the current bottom tab. onClick builds
 * the request path from the two text fields. An AsyncTask reads and parses the reply off the main
 * thread, and onPostExecute either shows a toast or calls doTask. doTask picks the next intent
 * from the "Extra" code, puts it into TabManager's current slot and starts it.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;

/**
 * 登录或注册；成功后按 "Extra" 在当前 tab 打开下一个页面
 */
public class LoadOrRegister extends Activity implements View.OnClickListener {
	/** 在当前 tab 打开 "DATA" 给出的页面 */
	public static final int TASK_CHANGE_MAIN_TAB_BY_CLASS = 1;
	/** 在当前 tab 打开 "ExtraType" 类型的列表 */
	public static final int TASK_CHANGE_MAIN_BY_TYPE = 2;
	/**
	 * Handled the same way as TASK_CHANGE_MAIN_BY_TYPE in doTask.
	 */
	public static final int TASK_OTHER = 3;

	private EditText mName, mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_or_register);
		HelpClass.initTitleBar(this);
		mName = (EditText) findViewById(R.id.et_name);
		mPassword = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.bt_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler, and any id other than bt_login goes to Register. Name
		// and password are URL-encoded so that spaces or & can't split the query; for example,
		// name "a b" is sent as a%20b.
		String path = (v.getId() == R.id.bt_login ? "Login" : "Register") + "?name="
				+ Uri.encode(mName.getText().toString()) + "&pwd="
				+ Uri.encode(mPassword.getText().toString());
		new AsyncTask<String, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(String... params) {
				try {
					return new JSONObject(new Protocol(LoadOrRegister.this).read(params[0]));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// A null result means the read or the JSON parse threw. A reply with a message
				// field is taken as a refusal, and its text is shown as it is.
				if (result == null) {
					Toast.makeText(LoadOrRegister.this, R.string.waiting_no_net, Toast.LENGTH_SHORT).show();
				} else if (result.has("message")) {
					Toast.makeText(LoadOrRegister.this, result.optString("message"), Toast.LENGTH_SHORT).show();
				} else {
					AppShareData.userId = result.optString("id");
					AppShareData.userName = result.optString("name");
					doTask();
				}
			}
		}.execute(path);
	}

	private void doTask() {
		Intent intent;
		// Without an Extra code the default 0 reaches the default branch, so after a successful
		// sign-in the screen just closes.
		switch (getIntent().getIntExtra("Extra", 0)) {
		case TASK_CHANGE_MAIN_TAB_BY_CLASS:
			// The caller passes the target activity's Class object itself as a Serializable extra.
			intent = new Intent(this, (Class<?>) getIntent().getSerializableExtra("DATA"));
			break;
		case TASK_CHANGE_MAIN_BY_TYPE:
		case TASK_OTHER:
			intent = new Skip(this).getListIntent(getIntent().getStringExtra("ExtraType"),
					TypeConstant.ID_0, "", getIntent().getStringExtra("ExtraTitle"));
			break;
		default:
			finish();
			return;
		}
		// The new page becomes the tab's root, so its title bar hides the back key.
		intent.putExtra("ExtraHasBack", false);
		TabManager tm = TabManager.instance();
		// Overwrites the current tab's TabSpac and restarts that tab, which takes this screen's
		// view out of the content area.
		tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", intent));
		tm.startTabActivity(tm.getCurPosition());
	}
}
