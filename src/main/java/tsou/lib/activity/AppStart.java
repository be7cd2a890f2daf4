/*
 * Launch activity that records the screen size and then plays a splash, shows swipeable guide
 * pages on first run, or goes straight to the home screen. onCreate picks the path from config
 * flags. The end of the splash, reached through the animation listener or through the timer and
 * handler, leads to guide or skip. guide leads to skip once the start button on the last page is
 * tapped, or at once when the guide was already seen. skip starts the tab host or home activity
 * and finishes this one two seconds later.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;

public class AppStart extends Activity {
	private ImageView logoImage;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Filled by getScreenMatrix during onCreate.
	 */
	public static double scaleRate, scaleRate_W;

	// 侧滑效果
	private int index = 0;
	private int count;
	private GestureDetector gd;
	private static int guid_count = 0;// 欢迎页个数
	/**
	 * Reference width and start-button top margin of the guide layout, scaled by the real screen
	 * width in guide.
	 */
	private int originalW=640;//原始大小
	private int  orignalBtnH=790;//原始按钮高
	/**
	 * Created with the activity on the main thread, so the splash timer posts here to continue on
	 * the UI thread; the message content is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (TsouConfig.BOOT_NEED_GUIDE) {
				guide();
			} else {
				skip();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Screen size is stored first, because guide and ProductAdapter size their views from it.
		StaticConstant.sWidth = metric.widthPixels;  // 屏幕宽度（像素）
		StaticConstant.sHeight = metric.heightPixels;  // 屏幕高度（像素）
		getScreenMatrix();
		if (TsouConfig.BOOT_NEED_SPLASH) {
			init();
			// 欢迎页
            flash();
		}else if(TsouConfig.BOOT_NEED_GUIDE){
			init();
			guide();
		} else {
			// Without splash or guide, skip runs before any content view is set.
			skip();
		}
	}
	/** 获取分辨率 **/
	private void getScreenMatrix() {
		// 获得屏幕分辨率
		{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			// Both scales use a 640 by 960 reference screen.
			scaleRate_W = screenWidth * 1.0 / originalW;
			scaleRate = screenHeight * 1.0 / 960;
			System.out.println("screenW=" + screenWidth + " screenH="
					+ screenHeight + " scaleRate_W=" + scaleRate_W
					+ " scaleRate_H=" + scaleRate);
		}
	}
	private void init() {
		// The title bar is removed before setContentView, since Android requires
		// requestWindowFeature to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading);
		logoImage = (ImageView) findViewById(R.id.logo);
	}

    // 第一次 动画
    private void flash() {
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (TsouConfig.BOOT_NEED_GUIDE) {
                    guide();
                } else {
                    skip();
                }
            }
        };

        // The multi-frame splash waits 500 ms, then runs the frame animation and waits
        // BOOT_SPLASH_TIME times BOOT_SPLASH_MULTI_NUM ms before moving on.
        if (TsouConfig.BOOT_HAS_MULTI_SPLASH) {
            logoImage.setImageResource(R.drawable.loding_multi);//闪屏 动画序列帧
            logoImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable aDrawable = (AnimationDrawable) logoImage.getDrawable();
                    aDrawable.start();
                    final Timer timer = new Timer();
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            // The timer thread cannot start an activity by itself, so it posts to
                            // the handler, which shows the guide or skips; the timer's thread ends.
                            handler.sendEmptyMessage(1);
                            timer.cancel();
                        }
                    };
                    timer.schedule(tt, TsouConfig.BOOT_SPLASH_TIME * TsouConfig.BOOT_SPLASH_MULTI_NUM);
                }
            }, 500);
        } else {
            /* 闪屏 Logo */
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(TsouConfig.BOOT_SPLASH_TIME);
            logoImage.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(listener);
        }
    }

	/** 引导页面 **/
private void guide() {
	// The isFirst flag in the private myfile preferences defaults to true, so the guide shows
	// until the start button is tapped.
	final SharedPreferences pre = getSharedPreferences("myfile", Context.MODE_PRIVATE);
	boolean isFirst = pre.getBoolean("isFirst", true);
	if(isFirst) { // 是首次进入
		// The start button's top margin is 790 scaled by screen width over 640: a 1080-pixel
		// screen gives 1.6875 and a margin of 1333.
		float scale=StaticConstant.sWidth*1.0f/originalW;	
		int h= (int) (orignalBtnH*scale);
		final ImageView ivStart = (ImageView) findViewById(R.id.ivStart);
		RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams)ivStart.getLayoutParams();
		params.topMargin=h;
// The button stays hidden until the last guide page is reached.
ivStart.setVisibility(View.GONE);
ivStart.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		ivStart.setVisibility(View.GONE);
		// Clearing the flag before leaving makes later launches skip the guide.
		pre.edit().putBoolean("isFirst", false).commit();
		skip();
	}
});
		count = TsouRescourse.drawable.GUARD_ARRAY.length;
		index = 0;
		logoImage.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[index]);
		GestureDetector.SimpleOnGestureListener gdListener = new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// A leftward fling (start x greater than end x) goes to the next page and a
				// rightward one to the previous, both clamped; moves of 10 px or less are ignored.
				// With 3 pages, a left fling on the last page stays on it.
				float distance = e1.getX() - e2.getX();
				if (Math.abs(distance) > 10) {
					if (distance > 0) {
						index++;
						index = index < count ? index : count - 1;
					} else {
						index--;
						index = index >= 0 ? index : 0;
					}
					logoImage
							.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[index]);
					// Only the last page shows the start button.
					if(index==count-1){
						ivStart.setVisibility(View.VISIBLE);
					}else{
						ivStart.setVisibility(View.GONE);
					}
				}
				return true;
			}
		};
		gd = new GestureDetector(AppStart.this, gdListener);
		logoImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gd.onTouchEvent(event);
			}
		});

	}else { //不是首次进入
		skip();
	}
}
	/** 进入相应的 页面 **/
	protected void skip() {
        // Either home screen is started with ExtraTitleBarAble set to false.
        if(TsouConfig.HOME_HAS_BOTTOM_TAB){
        	startActivity(new Intent(this, MainTabhostActivity.class).putExtra("ExtraTitleBarAble",false));
        }else{
        	startActivity(new Intent(this, MainHomeActivity.class).putExtra("ExtraTitleBarAble",false));
        }
		end();
	}
	/** 延迟销毁欢迎页  */
	private void end(){
		// This activity finishes 2000 ms after the next one is started.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {
				AppStart.this.finish();
			}
		}, 2000);
	}
}
