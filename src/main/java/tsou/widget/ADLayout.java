/*
 * Shows banner items in a BannerGallery with a title line, one dot per item and optional left and
 * right arrows. Construction inflates the container layout and wires the gallery's listeners.
 * setDataSource downloads every logo and keeps the bitmaps in a soft-reference cache keyed by
 * logo. Once every download of the current list has ended, it builds the adapter and the dots.
 * Selecting an item updates the title and dots, clicking opens its page when online, and
 * setVisibility keeps title, dots and arrows in line with their remembered state.
 */
package tsou.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.BananerItemAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.Utils;
import tsou.lib.util.WeatherUtil;

/**
 * A banner gallery with a title, dot indicators and optional arrows. The adapter is attached only
 * after every logo's download has ended.
 */
public class ADLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor, which every other constructor reaches through
     * this(context, null).
     */
    private Context mContext;
    private View mContainer;
    protected LinearLayout mADPointLayout;
    protected TextView mADTitle;
    protected BannerGallery mGallery;
    protected List<? extends TsouBean> mData;
    protected ImageView mNavLeftView;
    protected ImageView mNavRightView;

    /**
     * Visibility of the title and dot row as the inflated layout declared it, or GONE after
     * hideTitle or hidePoint; setVisibility restores these values instead of forcing them visible.
     */
    private int mADTitleVisibility;
    private int mADPointLayoutVisibility;
    protected BananerItemAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mSelectedPointResource = R.drawable.bg_roll2;
    private int mUnSelectedPointResource = R.drawable.bg_roll;

    public ADLayout(Context context) {
        this(context, null);
    }

    /**
     * this(context, null) has already inflated the default layout. init then runs again with the
     * new resId, and the addView override drops the first container so only one remains. A resId
     * of 0 keeps the default.
     */
    public ADLayout(Context context, int resId) {
        this(context, null);
        if (resId != 0) {
            this.resId = resId;
        }
        init();
    }

    /**
     * As above; a resId_in of 0 keeps the default item layout.
     */
    public ADLayout(Context context, int resId, int resId_in) {
        this(context, null);
        if (resId != 0) {
            this.resId = resId;
        }
        if (resId_in != 0) {
            this.resId_in = resId_in;
        }
        init();
    }

    public ADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private boolean isSetWidth = false;

    public void setIsSetWidth(boolean isSetWidth) {
        this.isSetWidth = isSetWidth;
    }

    /**
     * init reads resId, so it must be set before init runs; the int constructors assign it between
     * the two init calls.
     */
    private int resId = R.layout.ad_gallery;
    private int resId_in = R.layout.banner_list_item;

    private void init() {
        LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        try {
            mContainer = inflate(getContext(), resId, null);
            addView(mContainer, params);
            mGallery = (BannerGallery) this.findViewById(R.id.adGallery);
            mNavLeftView = (ImageView) this.findViewById(R.id.ad_left);
            mNavRightView = (ImageView) this.findViewById(R.id.ad_right);

            mNavLeftView.setOnClickListener(this);
            mNavRightView.setOnClickListener(this);

            mADTitle = (TextView) this.findViewById(R.id.advertiTitle);
            mADTitleVisibility = mADTitle.getVisibility();
            // The layout's own visibility is recorded before hiding, so setVisibility can later
            // bring the title back the way the layout declared it.
            mADTitle.setVisibility(View.GONE);

            mADPointLayout = (LinearLayout) this
                    .findViewById(R.id.gallery_point_linear);
            mADPointLayoutVisibility = mADPointLayout.getVisibility();
            //划过来，显示其标题、改变point
            mGallery.setOnItemSelectedListener(mDefaultOnSelectedListener);
            // The default click handler is skipped for one configured app id, and the weather
            // block is shown only for another.
            if (!TsouConfig.APP_CID.equals("1032")){
                mGallery.setOnItemClickListener(mDefaultOnItemClickListener);
            }
            if (TsouConfig.APP_CID.equals("969")){
                mHomeWeatherLayout = (RelativeLayout) this.findViewById(R.id.rl_weather);
                mWeatherImage = (ImageView) this.findViewById(R.id.main_weather_img);
                mWeatherText = (TextView) this.findViewById(R.id.main_weather_text);
                mHomeWeatherLayout.setVisibility(View.VISIBLE);
                loadNewWeatherInfo();
            }


        } catch (Exception e) {
            // A failure here is only logged, and the fields after the failing step stay
            // unassigned.
            e.printStackTrace();
        }

    }

    private TextView mWeatherText;
    private ImageView mWeatherImage;
    private RelativeLayout mHomeWeatherLayout;
    private void loadNewWeatherInfo() {
        // The callback puts the temperature and city on two lines. It resolves the weather logo
        // name to a raw resource in this package, loads it by android.resource URI and sizes the
        // icon to 28 dp square.
        WeatherUtil.loadNewWeatherInfo(mContext,new WeatherUtil.CallBack() {
            @Override
            public void back(WeatherJsonBean bean) {
                mWeatherText.setText(bean.getWeather0().getTemperature()+"\n"+bean.getCity().getCity());
                int resId = getResources().getIdentifier(bean.getWeather0().getLogo(), "raw",mContext.getPackageName());
                String uri= "android.resource://" + mContext.getPackageName() + "/" +resId;
                mWeatherImage.setImageURI(Uri.parse(uri));
                mWeatherImage.getLayoutParams().height = mWeatherImage.getLayoutParams().width = DimensionUtility.dip2px(mContext, 28);
                mWeatherImage.invalidate();
            }
        });
    }

    public void openNavigator() {
        // Until this runs, setVisibility keeps both arrows GONE.
        mNavable = true;
        mNavLeftView.setVisibility(View.VISIBLE);
        mNavRightView.setVisibility(View.VISIBLE);
    }

    private boolean mNavable = false;

    @Override
    public void onClick(View v) {
        // The arrows move the gallery one item by handing it D-pad left or right key presses.
        if (v.getId() == R.id.ad_left) {
            mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else if (v.getId() == R.id.ad_right) {
            mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }

    public void setGalleryBgNull() {
        mGallery.setBackgroundDrawable(null);
    }

    public void setGalleryPadding(int left, int top, int right, int bottom) {
        mGallery.setPadding(left, top, right, bottom);
    }

    public void openAutoScroll() {
        mGallery.openAutoScroll();
    }

    public void setPeriod(long period) {
        // Periods below 3000 are rejected before reaching the gallery.
        if (period < 3000) {
            throw new IllegalArgumentException("请输入大于3000的整数");
        }
        mGallery.setDelay(period);
    }

    public void setSelectRescource(int selected, int unSelected) {
        // Only dots drawn or redrawn after this call use the new images.
        mSelectedPointResource = selected;
        mUnSelectedPointResource = unSelected;
    }

    /**
     * Starts one download per bean. attachData runs once every download of the list has ended,
     * loaded or failed.
     */
    public void setDataSource(final List<? extends TsouBean> list) {
        mData = list;
        // A one-element array lets the anonymous listeners share and increment one counter per
        // call.
        final int[] ended = {0};
        for (TsouBean bean : list) {
            final String logo = bean.getLogo();
            final ImageLoader loader = ImageLoader.getInstance();
            // The shared loader is configured once, by the first call that finds it uninitialized.
            if (!loader.isInited()) {
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCacheSizePercentage(10)
                        .discCacheFileNameGenerator(new Md5FileNameGenerator())
                        //缓存名md5编码
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        //LIFO 就是后进先出，FIFO 就是先进先出
                        .threadPoolSize(30).build();
                loader.init(config);
            }
            BitmapFactory.Options decodingOpt = new BitmapFactory.Options();
            // Each logo decodes at half width and half height, a quarter of the pixels.
            decodingOpt.inSampleSize = 2;
            DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .cacheOnDisc(true)
                    .decodingOptions(decodingOpt)
                    .cacheInMemory(true).build();
            loader.loadImage("http://appserver.example/MobiSoftManage/upload/" + logo, defaultDisplayImageOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Keyed by logo; duplicate logos share one entry.
                            cache.put(logo, new SoftReference<Bitmap>(loadedImage));
                            onLoadingEnded();
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            onLoadingEnded();
                        }

                        // A failed logo shows no image. A list that a later call replaced never
                        // attaches, and neither does an empty list.
                        private void onLoadingEnded() {
                            // With 3 logos, the third download to end makes the count 3 and
                            // triggers attachData, whichever logo it was; the identity check drops
                            // callbacks for a list that a newer call replaced.
                            if (++ended[0] == list.size() && list == mData) {
                                attachData();
                            }
                        }
                    });
        }
    }
    /**
     * Soft references let the system reclaim bitmaps under memory pressure; the adapter receives
     * this same map.
     */
    private Hashtable<String, SoftReference<Bitmap>> cache = new Hashtable<String, SoftReference<Bitmap>>();

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mGallery.setOnItemClickListener(l);
    }

    @Override
    public void setVisibility(int visibility) {
        // Arrows follow the request only after openNavigator; title and dots return to their
        // remembered visibility unless the request is GONE. Every other direct child takes the
        // request as given.
        super.setVisibility(visibility);
        mNavLeftView.setVisibility(mNavable ? visibility : GONE);
        mNavRightView.setVisibility(mNavable ? visibility : GONE);
        mADTitle.setVisibility(visibility == View.GONE ? GONE : mADTitleVisibility);
        mADPointLayout.setVisibility(visibility == View.GONE ? GONE : mADPointLayoutVisibility);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != mNavLeftView && view != mNavRightView && view != mADTitle && view != mADPointLayout) {
                view.setVisibility(visibility);
            }
        }
    }

    @Deprecated
    public void hideTitle() {
        // Changing the remembered value keeps the title hidden across later setVisibility calls.
        mADTitleVisibility = GONE;
        mADTitle.setVisibility(View.GONE);
    }

    @Deprecated
    public void hidePoint() {
        // Changing the remembered value keeps the dots hidden across later setVisibility calls.
        mADPointLayoutVisibility = GONE;
        mADPointLayout.setVisibility(View.GONE);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener it) {
        mOnItemSelectedListener = it;
    }

    public TextView getADTitleView() {
        return mADTitle;
    }

    public LinearLayout getADPointLayout() {
        return mADPointLayout;
    }

    public interface OnItemSelectedListener {
        /**
         * position is the raw gallery position, not reduced by the item count.
         */
        public void onItemSelected(ADLayout parent, int position, TsouBean bean);
    }

    public void setPager(ViewPager mViewPage) {
        mGallery.setPager(mViewPage);
    }


    private void attachData() {

        if (resId_in != 0) {
            // resId_in picks the item layout; the cache passed here is the one the downloads fill.
            mAdapter = new BananerItemAdapter(getContext(), mData, cache, resId_in);
        } else {
            mAdapter = new BananerItemAdapter(getContext(), mData, cache);
        }

        mGallery.setAdapter(mAdapter);
        try {
            // Starts at a large multiple of the count; listeners reduce positions modulo the data
            // size, so 24003 with 8 items is item 3. If this throws, the middle of the count is
            // used instead.
            mGallery.setSelection(mAdapter.getCount() * 3000);
        } catch (Exception e) {
            mGallery.setSelection(mAdapter.getCount() / 2);
        }
        mADPointLayout.destroyDrawingCache();
        // Old dots are removed so that a new data set replaces them rather than adding to them.
        mADPointLayout.removeAllViews();
        //点
        LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels.
        params.setMargins(8, 0, 8, 0);
        for (int i = 0; i < mData.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            // Dot ids equal their indexes, and the first dot starts selected to match item 0.
            pointView.setId(i);
            pointView.setLayoutParams(params);
            if (i == 0) {
                pointView.setImageResource(mSelectedPointResource);
            } else {
                pointView.setImageResource(mUnSelectedPointResource);
            }

            mADPointLayout.addView(pointView);
        }
    }

    //点击item事件
    private AdapterView.OnItemClickListener mDefaultOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, final View view, final int position, long id) {
            if (Utils.isConnect(getContext())) {
                // The raw position wraps to an item index, and the page URL is built from that
                // bean's id.
                int vsPosition = position % mData.size();
                final TsouBean bean = mData.get(vsPosition);
                Intent intent = new Intent(getContext(), WebViewShow.class);
                intent.putExtra("ExtraTitle", "详细信息");
                intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id="
                        + bean.getId());
                getContext().startActivity(intent);
            } else {
                // Taps while offline only show a short notice.
                Toast.makeText(getContext(), R.string.waiting_no_net, Toast.LENGTH_SHORT).show();
            }
        }
    };
    //划过来，显示其标题、改变point
    private AdapterView.OnItemSelectedListener mDefaultOnSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            int vsPosition = position % mData.size();
            TsouBean obj = mData.get(vsPosition);
            mADTitle.setText(obj.getTitle());
            // Only the dot at the wrapped index is marked selected; all others get the unselected
            // image.
            for (int i = 0; i < mADPointLayout.getChildCount(); i++) {
                ImageView pointView = (ImageView) mADPointLayout.getChildAt(i);
                if (i == vsPosition) {
                    pointView.setImageResource(mSelectedPointResource);
                } else {
                    pointView.setImageResource(mUnSelectedPointResource);
                }
            }
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(ADLayout.this, position, obj);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapter) {

        }
    };

    /**
     * Returned as Object, so callers must cast it to BannerGallery.
     */
    public Object getGallery() {
        return mGallery;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every add first removes all children, including adds routed here from the shorter
        // addView overloads, so this layout holds one child at a time.
        removeAllViews();
        super.addView(child, index, params);
    }

    /**
     * Downloads every logo in the background with Protocol into the same cache. It then attaches
     * the data on the UI thread once the loop ends.
     */
    class AsyncLogo extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            int size = mData.size();
            String logo = null;
            Protocol pLogo = new Protocol(mContext);
            for (int i = 0; i < size; i++) {
                logo = mData.get(i).getLogo();
                Bitmap bitmap = pLogo.getBitmapFromNet(logo);
                cache.put(logo, new SoftReference<Bitmap>(bitmap));
            }
            return null;
        }

        protected void onPostExecute(String result) {
            attachData();
        }
    }
}
