/*
 * Builds and runs the app's main screen: a bottom radio-button tab bar whose tabs each host a
 * child activity in a content area, driven by the shared TabManager singleton. onCreate picks one
 * of two layouts from TsouConfig.APP_CID, optionally fills a logo and weather header for the
 * SPECIAL category, then initView positions the content area, creates one RadioButton and one
 * start Intent per entry in TsouConfig.TAB_BOTTOM_TYPE, and checks the default tab. Checking a tab
 * calls onCheckedChanged, which may replace that tab's Intent with a login redirect before
 * TabManager starts it. The back key returns to the home tab, or asks to quit when already there.
 */
package tsou.lib.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouApplication;
import tsou.lib.base.TsouApplication.NotifyLocation;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;
import tsou.lib.config.TsouConfig.Category;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;
import tsou.lib.util.WeatherUtil;

/**
 * Acts as the TabManager's tab host and as the checked-change listener for every tab RadioButton
 * it creates.
 */
public class MainTabhostActivity extends ActivityGroup implements
		OnCheckedChangeListener {
	private RadioGroup mRadioGroup;
	private Context mContext;
	private ViewGroup layout_maintab, mContent;
	private LinearLayout layout_bar;
	private ImageView bottom_bar1, bottom_bar2, mLineView;
	/**
	 * True while every tab button is visible; flipped by the optional extra show/hide button.
	 */
	private boolean isShow = true;
	private boolean isPersonalInit = false;// 首页个人中心是否已经初始化
	private AnimationSet inAnimation, outAnimation;
	/**
	 * Index of the HOME entry in TAB_BOTTOM_TYPE, which is also its TabManager position; the
	 * radio-group child index is one higher when the extra button is present.
	 */
	private int mHomePosition;

	// 专题特殊版
	private LinearLayout homeTitleLayout;
	private ImageView mLogoView;
	private RelativeLayout mHomeWeatherLayout;
	private ImageView mWeatherImageView;
	private TextView mWeatherTextView;
	private Drawable mWeatherDrawable;
	private String mWeatherTemp1;
	public static String cityName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		// The same three-ID check is repeated in initView to cast the root and content views, so
		// both places must agree on which layout was inflated.
		if(HelpClass.isEqual(TsouConfig.APP_CID, "1521", "1559", "1544")){// 这几个项目使用另一个tabHost布局
			setContentView(R.layout.main_tabhost1);
		}else{
			setContentView(R.layout.main_tabhost);
		}
		// 专题特殊版
		if (TsouConfig.APP_CATEGORY == Category.SPECIAL) {
			homeTitleLayout = (LinearLayout) findViewById(R.id.in_home_title_layout);
			homeTitleLayout.setVisibility(View.VISIBLE);
			initSpecial1View();
		}
		initView();
	}

	/**
	 * 专题特殊版抽出的特殊布局 初始化天气信息和logo。
	 */
	private void initSpecial1View() {
		mLogoView = (ImageView) findViewById(R.id.home_logo);
		mLogoView.setImageResource(R.drawable.logo);
		mHomeWeatherLayout = (RelativeLayout) findViewById(R.id.homeWeatherLayout);
		mWeatherImageView = (ImageView) findViewById(R.id.main_weather_img);
		mWeatherTextView = (TextView) findViewById(R.id.main_weather_text);

		// When weather is shown at a fixed location, a location callback is registered so the
		// panel reloads once the application reports it knows the location.
		if (TsouConfig.HOME_HAS_WEATHER) {
			mHomeWeatherLayout.setVisibility(View.VISIBLE);
			loadWeatherInfo();
			if (TsouConfig.HOME_IS_WEATHER_FIXED) {
				TsouApplication app = (TsouApplication) getApplication();
				app.setNotifyLocation(new NotifyLocation() {
					@Override
					public void knowLocation() {
						loadWeatherInfo();
					}
				});
			}
		} else {
			mHomeWeatherLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches weather off the UI thread, caching it in AppShareData.weatherBean, and then posts to
	 * a Handler that writes the icon and text into the header views.
	 */
	private void loadWeatherInfo() {
		// A no-argument Handler binds to the looper of the thread calling this method, so the view
		// updates in handleMessage run on that thread rather than on the worker thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 设置图标和面板信息
				mWeatherImageView.setBackgroundDrawable(mWeatherDrawable);
				mWeatherTextView.setText(mWeatherTemp1 + "\n"
						+ AppShareData.weatherBean.getCityName());
				super.handleMessage(msg);
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A network fetch happens only when no cached bean holds a non-empty temperature;
				// an empty city string falls back to the tsou_city_tianqi resource.
				if (AppShareData.weatherBean == null
						|| AppShareData.weatherBean.getTemp1() == null
						|| "".equals(AppShareData.weatherBean.getTemp1())) {
					String city = "";
					if (TsouConfig.HOME_IS_WEATHER_FIXED) {
						city = StaticConstant.city;
					} else {
						city = getString(R.string.tsou_city_tianqi);
					}
					AppShareData.weatherBean = WeatherUtil
							.getWeatherJson(
									HelpClass.isEmpty(city) ? getString(R.string.tsou_city_tianqi)
											: city, mContext);
				}
				try {
					// The UI update is posted only if the fetch produced a bean with a
					// temperature; any exception while building the icon is caught and nothing is
					// posted, so the panel keeps its previous content.
					if (AppShareData.weatherBean != null
							&& !"".equals(AppShareData.weatherBean.getTemp1())
							&& AppShareData.weatherBean.getTemp1() != null) {
						mWeatherDrawable = WeatherUtil.getWeatherImgId(
								AppShareData.weatherBean.getWeather(), mContext);
						mWeatherTemp1 = AppShareData.weatherBean.getTemp1();
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	// 初始化动画
	private void initAnim() {
		// setFillAfter keeps each animation's final frame; the listeners swap which of the two bar
		// images shows and hide or show layout_bar around the slide.
		outAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_out);
		outAnimation.setFillAfter(true);
		outAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottom_bar1.setVisibility(View.VISIBLE);
				layout_bar.setVisibility(View.GONE);
				bottom_bar2.setVisibility(View.GONE);
			}
		});
		inAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_in);
		inAnimation.setFillAfter(true);
		inAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				bottom_bar1.setVisibility(View.GONE);
				bottom_bar2.setVisibility(View.VISIBLE);
				layout_bar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	// 初始化控件
	private void initView() {
		if(HelpClass.isEqual(TsouConfig.APP_CID, "1521", "1559", "1544")){// 这几个项目使用另一个tabHost布局
			layout_maintab = (FrameLayout) findViewById(R.id.layout_maintab);
			mContent = (LinearLayout) findViewById(R.id.layout_content);
		}else{
			layout_maintab = (RelativeLayout) findViewById(R.id.layout_maintab);
			mContent = (FrameLayout) findViewById(R.id.layout_content);
		}

		layout_bar = (LinearLayout) findViewById(R.id.layout_bar);
		// For APP_CID 1061 the bar is toggled by two images: bottom_bar1 opens layout_bar,
		// bottom_bar2 closes it, and only one of them is visible at a time.
		if (TsouConfig.APP_CID.equals("1061")) {// 房产
			bottom_bar1 = (ImageView) findViewById(R.id.bottom_bar1);
			bottom_bar2 = (ImageView) findViewById(R.id.bottom_bar2);
			bottom_bar1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					bottom_bar1.setVisibility(View.GONE);
					bottom_bar2.setVisibility(View.VISIBLE);
					layout_bar.setVisibility(View.VISIBLE);
				}
			});
			bottom_bar2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					bottom_bar1.setVisibility(View.VISIBLE);
					bottom_bar2.setVisibility(View.GONE);
					layout_bar.setVisibility(View.GONE);
				}
			});
		}

		// The LayoutParams class must match the parent inflated in onCreate: FrameLayout for the
		// three alternate-layout IDs, RelativeLayout otherwise.
		LayoutParams params;
		if(HelpClass.isEqual(TsouConfig.APP_CID, "1521", "1559", "1544")){// 这几个项目使用另一个tabHost布局
			params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
		}else{
			params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
		}
		// These branches place mContent below layout_maintab, and except for APP_CID 1061 also
		// above layout_bar; the three alternate-layout IDs keep the XML layout params unchanged.
		if (TsouConfig.APP_CID.equals("1061")) {
			bottom_bar1.setVisibility(View.VISIBLE);
			bottom_bar2.setVisibility(View.GONE);
			layout_bar.setVisibility(View.GONE);
			initAnim();
			((RelativeLayout.LayoutParams) params).addRule(
					RelativeLayout.BELOW, layout_maintab.getId());
			mContent.setLayoutParams(params);
		}else if(TsouConfig.APP_CID.equals("1114")){
			((RelativeLayout.LayoutParams) params).addRule(
					RelativeLayout.BELOW, layout_maintab.getId());
			((RelativeLayout.LayoutParams) params).addRule(
					RelativeLayout.ABOVE, layout_bar.getId()); // 通过id找到ABOVE参照物
			mContent.setLayoutParams(params);
		} else {
			if(!HelpClass.isEqual(TsouConfig.APP_CID, "1521", "1559", "1544")){// 这几个项目使用另一个tabHost布局
				((RelativeLayout.LayoutParams) params).addRule(
						RelativeLayout.BELOW, layout_maintab.getId());
				((RelativeLayout.LayoutParams) params).addRule(
						RelativeLayout.ABOVE, layout_bar.getId()); // 通过id找到ABOVE参照物
				mContent.setLayoutParams(params);
			}
		}
		mLineView = (ImageView) findViewById(R.id.user_defined_line);
		if (TsouConfig.TAB_HAS_TOP) {
			ViewGroup.LayoutParams mLineParams = mLineView.getLayoutParams();
			// Height scales a 10-unit line on a 640-wide design; with StaticConstant.sWidth 720 it
			// is 720 / 640 * 10 = 11.25, truncated to 11 pixels.
			mLineParams.height = (int) ((StaticConstant.sWidth / 640.0f) * 10);
			mLineView.setVisibility(View.VISIBLE);
		}
		// 宽度
		DisplayMetrics metric = new DisplayMetrics();
		layout_maintab.setBackgroundResource(R.drawable.bg_body);
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int sWidth = metric.widthPixels;

		// Only margin-capable params get the tsou_bottomMargin bottom margin; other params types
		// are left as they are.
		ViewGroup.LayoutParams p = mContent.getLayoutParams();
		if (p instanceof MarginLayoutParams) {
			((MarginLayoutParams) p).setMargins(0, 0, 0, this.getResources()
					.getDimensionPixelSize(R.dimen.tsou_bottomMargin));
		}
		// tab初始化
		TabManager tm = TabManager.instance();
		// TabManager is a singleton, so host and content must be set before any tab spec is stored
		// or started; initTabSpac reserves one slot per configured tab type.
		tm.setTabHost(this);
		tm.setContent(mContent);
		tm.initTabSpac(TsouConfig.TAB_BOTTOM_TYPE.length);
		mRadioGroup = (RadioGroup) findViewById(R.id.buttom_radioGroup);
		// Every button shares the screen width equally, and the optional extra button counts as
		// one slot: 720 pixels with 4 tabs plus the button gives 720 / 5 = 144 pixels each.
		int size = TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM ? (TsouConfig.TAB_BOTTOM_TYPE.length + 1)
				: TsouConfig.TAB_BOTTOM_TYPE.length;

		// 隐藏一部分Item的按钮
		if (TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM) {
			// Added before the tabs so it is always child 0 of the radio group, which the
			// show/hide loops and the back-key index shift rely on.
			final Button btn = new Button(mContext);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.weight = 1.0f;
			btn.setBackgroundResource(R.drawable.bt_show);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int count = mRadioGroup.getChildCount();
					if (isShow) {
						btn.setBackgroundResource(R.drawable.bt_show2);
						isShow = false;
						// Stops at index 1 so child 0, the toggle button itself, stays visible.
						for (int i = (count - 1); i > 0; i--) {
							mRadioGroup.getChildAt(i).setVisibility(View.INVISIBLE);
						}
					} else {
						btn.setBackgroundResource(R.drawable.bt_show);
						isShow = true;
						for (int i = 1; i < count; i++) {
							mRadioGroup.getChildAt(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
					(sWidth / size), 0);
			// Height keeps the TAB_WIDTH:TAB_HEIGHT ratio in integer math; a 144-pixel width with
			// a 128:90 ratio gives 144 * 90 / 128 = 101.
			params1.height = params1.width * TsouConfig.TAB_HEIGHT
					/ TsouConfig.TAB_WIDTH;
			mRadioGroup.addView(btn, params1);
		}
		for (int i = 0; i < TsouConfig.TAB_BOTTOM_TYPE.length; i++) {
			RadioButton rb = (RadioButton) View.inflate(this,
					R.layout.main_tabhost_radio, null);
			// getBottomImgId returns 0 for a type it has no case for, for example SPECIAL2.
			rb.setBackgroundResource(getBottomImgId(TsouConfig.TAB_BOTTOM_TYPE[i]));
			rb.setOnCheckedChangeListener(this);
			rb.setTag(TsouConfig.TAB_BOTTOM_TYPE[i]);
			// The first tag holds the BottomType and this keyed tag holds the tab index;
			// onCheckedChanged reads both back.
			rb.setTag(R.id.buttom_radioGroup, i);
			ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
					(sWidth / size), 0);
			params1.height = params1.width * TsouConfig.TAB_HEIGHT
					/ TsouConfig.TAB_WIDTH;
			mRadioGroup.addView(rb, params1);
			Intent intent = new Intent(this,
					getClassByType(TsouConfig.TAB_BOTTOM_TYPE[i]));
			// Each tab starts with the class from getClassByType, and some types replace that
			// Intent here; onCheckedChanged may replace it again when the tab is checked.
			if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.HOME) {
				intent.putExtra("ExtraTitleBarAble", false);

			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.COMMENT) {
				// 评论页使用默认的 intent
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.SHARE) {
				intent = new Skip(this).getListIntent(TypeConstant.SHARE,
						TypeConstant.ID_0, "", this.getString(R.string.my_share));
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.SHOPPING) {
				intent = new Skip(this).getListIntent(TypeConstant.SHOPPING,
						TypeConstant.ID_0, "", this.getString(R.string.shopping_cart));
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.SPECIAL0) {
				if (HelpClass.isEqual(TsouConfig.APP_CID, "85")) {// 直接硬编码进入
					intent = new Skip(mContext).getListIntent(TypeConstant.NEWS, TypeConstant.ID_0, "", "折扣");
				} else {// 其他项目需要判断是否内部展示
					// For APP_CID 85 SPECIAL0 and SPECIAL1 use fixed list intents; other projects
					// read the channel position from SPECIAL_POS_ARRAY.
					intent = getSpecialIntent(TsouConfig.SPECIAL_POS_ARRAY[0
							]);
				}
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.SPECIAL1) {
				if (HelpClass.isEqual(TsouConfig.APP_CID, "85")) {// 直接硬编码进入
					intent = new Skip(mContext).getListIntent(TypeConstant.MENU, TypeConstant.ID_1,"", "便民");
				} else {// 其他项目需要判断是否内部展示
					intent = getSpecialIntent(TsouConfig.SPECIAL_POS_ARRAY[1]);
				}
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.SPECIAL2) {
				intent = getSpecialIntent(TsouConfig.SPECIAL_POS_ARRAY[2]);
			}
			
			// Every tab Intent gets ExtraHasBack set to false, whichever branch built it.
			intent.putExtra("ExtraHasBack", false);
			tm.setTabSpac(i, tm.new TabSpac("item", intent));
			// The spec must already be stored, because setChecked(true) fires onCheckedChanged,
			// which starts the activity at this position.
			if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.TAB_DEFAULT_CHECKED) {
				rb.setChecked(true);
			}
			if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.BottomType.HOME) {
				mHomePosition = i;
				AppShareData.mHomePosition = mHomePosition;
			}
		}
	}

	/**
	 * With IS_PRODUCT_BY_SELECT a fixed category list Intent is returned and i is ignored;
	 * otherwise i indexes AppShareData.channelList, and SPECIAL_INSIDE decides whether the target
	 * shows its own title bar.
	 */
	private Intent getSpecialIntent(int i) {
		Intent intent = null;
		if (TsouConfig.IS_PRODUCT_BY_SELECT) {//产品使用
			intent = new Skip(mContext).getListIntent(TypeConstant.MENU, "1",
					"", "分类");
		} else {
			// With a channel list of 5 entries, -1 becomes index 4.
			if (i == -1) {//如果 为-1,则使用 最后一个
				i = AppShareData.channelList.size() - 1;
			}
			ChannelBean bean = AppShareData.channelList.get(i);
			intent = new Skip(mContext).getListIntent(bean.getType(),bean.getTypeid(), bean.getChid(), bean.getTitle());
			if (TsouConfig.SPECIAL_INSIDE) {
				intent.putExtra("ExtraTitleBarAble", false);
			} else {
				intent.putExtra("ExtraTitleBarAble", true);
			}
		}
		return intent;
	}

	/**
	 * Maps a tab type to its background drawable; types without a case leave resId at 0.
	 */
	private int getBottomImgId(BottomType tag) {
		int resId = 0;
		switch (tag) {
		case HOME:
			resId = R.drawable.bottom_home;
			break;
		case PERSEONAL:
			resId = R.drawable.bottom_personal;
			break;
		case COLLECTION:
			resId = R.drawable.bottom_collection;
			break;
		case MAP:
			resId = R.drawable.bottom_map;
			break;
		case SET:
			resId = R.drawable.bottom_set;
			break;
		case MORE:
			resId = R.drawable.bottom_more;
			break;
		case SEARCH:
			resId = R.drawable.bottom_search;
			break;
		case COMMENT:
			resId = R.drawable.bottom_comment;
			break;
		case SHARE:
			resId = R.drawable.bottom_share;
			break;
		case SHOPPING:
			resId = R.drawable.bottom_shopping;
			break;
		case OTHER:
			resId = R.drawable.bottom_other;
			break;
		case SPECIAL0:
			resId = R.drawable.bottom_special0;
			break;
		case SPECIAL1:
			resId = R.drawable.bottom_special1;
			break;
		}
		return resId;
	}

	/**
	 * Gives the activity class for a tab's first Intent; MORE depends on the app category, and any
	 * type without a case, such as the SPECIAL types, falls back to PersonalCenterActivity.
	 */
	private Class<?> getClassByType(BottomType tag) {
		Class<?> activityClass;
		switch (tag) {
		case HOME:
			activityClass = MainHomeActivity.class;
			break;
		case PERSEONAL:
			activityClass = PersonalCenterActivity.class;
			break;
		case COLLECTION:
			activityClass = MainCollectionActivity.class;
			break;
		case MAP:
			activityClass = BaiduMapActivity.class;
			break;
		case SET:
			activityClass = MainSettingActivity.class;
			break;
		case MORE:
			activityClass = (TsouConfig.APP_CATEGORY == Category.SPECIAL ? SpecialMoreActivity.class
					: MainSettingActivity.class);
			break;
		case SEARCH:
			activityClass = MainSearchActivity.class;
			break;
		case COMMENT:
			activityClass = MainCommentActivity.class;
			break;
		case SHARE:
			activityClass = TypeOtherActivity.class;
			break;
		case SHOPPING:
			activityClass = TsouListActivity.class;
			break;
		case OTHER:
			activityClass = TsouConfig.TAB_OTHER_CLASS;
			break;
		default:
			activityClass = PersonalCenterActivity.class;
			break;
		}
		return activityClass;
	}

	/**
	 * true:login
	 */
	public boolean isLogin() {
		// An empty userId means no user is logged in.
		return !AppShareData.userId.equals("");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TabManager tm = TabManager.instance();
		if (isChecked) {
			BottomType type = (BottomType) buttonView.getTag();
			// The index tag is stored as an Integer and read back through toString and parseInt.
			int position = Integer.parseInt(buttonView.getTag(
					R.id.buttom_radioGroup).toString());
			Intent intent;
			switch (type) {
			// These types keep the Intent stored by initView.
			case HOME:
				break;
			case PERSEONAL:
				// Because the login state is checked on each selection, a user who logs in later
				// reaches the real page the next time the tab is checked.
				if (isLogin()) {
					tm.setTabSpac(position, tm.new TabSpac("item",
							new Intent(this, PersonalCenterActivity.class)));
					isPersonalInit = true;
				} else {
					intent = new Intent(this, LoadOrRegister.class).putExtra(
							"Extra",
							LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS)
								.putExtra("DATA", PersonalCenterActivity.class);
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
					isPersonalInit = false;
				}
				break;
			case COLLECTION:
				if (isLogin()) {
					intent = new Intent(this, MainCollectionActivity.class);
					intent.putExtra("ExtraTitle",
							getString(R.string.collection_title));
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				} else {
					intent = new Intent(this, LoadOrRegister.class).putExtra(
							"Extra",
							LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS)
								.putExtra("DATA", MainCollectionActivity.class);
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				}

				break;
			case MAP:
				intent = new Intent(this, BaiduMapActivity.class);
				// CLEAR_TOP plus NEW_TASK are set on every selection of the map tab, replacing any
				// flags from initView.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				tm.setTabSpac(position, tm.new TabSpac("item", intent));
				break;
			case COMMENT:
				if (isLogin()) {
					intent = new Intent(this, MainCommentActivity.class);
					intent.putExtra("ExtraTitle", "我的评论");
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				} else {
					intent = new Intent(this, LoadOrRegister.class).putExtra(
							"Extra",
							LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS);
					intent.putExtra("DATA", MainCommentActivity.class);
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				}
				break;
			case SHARE:
				if (isLogin()) {
					intent = new Skip(this).getListIntent(TypeConstant.SHARE,
							TypeConstant.ID_0, "",
							this.getString(R.string.my_share));
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				} else {
					// This global config flag is set just before the share tab redirects to login.
					TsouConfig.IS_MENU_SEARCH_ALL = true;
					intent = new Intent(this, LoadOrRegister.class).putExtra(
							"Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE)
								.putExtra("ExtraType",
										TypeConstant.SHARE);
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				}

				break;
			case SHOPPING:
				if (isLogin()) {
					intent = new Skip(this).getListIntent(TypeConstant.SHOPPING,
							TypeConstant.ID_0, "",
							this.getString(R.string.shopping_cart));
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				} else {
					intent = new Intent(this, LoadOrRegister.class).putExtra(
							"Extra", LoadOrRegister.TASK_OTHER).putExtra(
							"ExtraType", TypeConstant.SHOPPING);
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
				}
				break;
			case SPECIAL0:

				break;
			case SPECIAL1:

				break;
			case SPECIAL2:
	
				break;
			case SET:
			case SEARCH:
			case MORE:
				break;
			case OTHER:

				if (isLogin()) {
					tm.setTabSpac(position, tm.new TabSpac("item", new Intent(
							this, TsouConfig.TAB_OTHER_CLASS)));

				} else {
					intent = new Intent(this, LoadOrRegister.class).putExtra(
							"Extra", LoadOrRegister.TASK_OTHER).putExtra(
							"ExtraType", TypeConstant.TXT);
					tm.setTabSpac(position, tm.new TabSpac("item", intent));
					break;
				}
				break;
			default:
				break;
			}
			// Runs for every checked tab type, so even unmodified types are restarted through
			// TabManager with their stored spec.
			tm.startTabActivity(position);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			TabManager tm = TabManager.instance();
			// From any other tab, back returns to the home tab instead of leaving the screen.
			if (tm.getCurPosition() != mHomePosition) {
				tm.startTabActivity(mHomePosition);
				// Child indices are offset by one when the extra button occupies child 0; checking
				// the button fires onCheckedChanged, which starts the home tab again.
				if (TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM) {
					((RadioButton) mRadioGroup.getChildAt(mHomePosition + 1))
							.setChecked(true);
				} else {
					((RadioButton) mRadioGroup.getChildAt(mHomePosition))
							.setChecked(true);
				}
			} else {
				// On the home tab, back asks for confirmation: yes finishes this activity, no just
				// closes the dialog.
				Builder b = new AlertDialog.Builder(this).setTitle(
						getString(R.string.quit)).setMessage(
						getString(R.string.isQuit));
				b.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								finish();
							}
						}).setNeutralButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).show();
			}

			// Returning true consumes both branches, so the default back handling never closes the
			// activity directly.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
