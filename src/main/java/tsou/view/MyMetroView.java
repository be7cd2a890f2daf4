/*
 * Fills a grid of UserDefined tiles with channel data once it arrives. With exactly eight channels
 * it uses container1 and hides container; with any other count it does the reverse. The chosen
 * container is walked depth-first, and each UserDefined tile met gets the next channel in list
 * order, tracked by the shared counter p. The tile order in the layout therefore decides which
 * channel lands where.
 */
package tsou.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tsou.activity.wuxianbaotou.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.BaseView;
import tsou.widget.UserDefined;
import tsou.widget.XImageView;

public class MyMetroView extends BaseView {

    private ViewGroup mMetroContainer;
    private List<ChannelBean> channelBean;

    public MyMetroView(Context context) {
        super(context);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        View view = inflate(R.layout.metro, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        channelBean = (List<ChannelBean>) result.list;
        if (channelBean.size() == 8) {
            mMetroContainer = (ViewGroup) findViewById(R.id.container1);
            findViewById(R.id.container).setVisibility(GONE);
        } else {
            mMetroContainer = (ViewGroup) findViewById(R.id.container);
            findViewById(R.id.container1).setVisibility(GONE);
        }
        traverseView(mMetroContainer);
    }

    /**
     * 递归遍历所有的ViewGroup中的UserDefined
     *
     * @param vg 传入的ViewGroup
     */
    private void traverseView(ViewGroup vg) {
        // Children are visited in index order, and a nested group is finished before its later
        // siblings, so channels are assigned in depth-first pre-order.
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i) instanceof UserDefined) {
                UserDefined grandChild = (UserDefined) vg.getChildAt(i);
                // The tag is the index of the channel this tile is about to receive; once the list
                // is used up, every later tile gets the list size as its tag.
                grandChild.setTag(p);
                initChildView(grandChild);
            } else if (vg.getChildAt(i) instanceof ViewGroup) {
                traverseView((ViewGroup) vg.getChildAt(i));
            }
        }
    }

    /**
     * Counts channels already handed out; it is read and advanced across the whole recursive walk.
     */
    int p = 0;

    private void initChildView(UserDefined grandChild) {
        grandChild.setBackgroundColor(0);
        XImageView iv = (XImageView) grandChild.findViewById(R.id.user_defined_iv);
        TextView tv = (TextView) grandChild.findViewById(R.id.user_defined_tv);
        if (!TsouConfig.METRO_HAS_TEXT_SHOW) {
            tv.setVisibility(View.GONE);
        }

        // Tiles beyond the channel count keep their layout content and get no click listener; with
        // 6 channels and 8 tiles, the last two stay unbound.
        boolean isToAdd = p < channelBean.size();
        if (isToAdd) {
            ChannelBean bean = channelBean.get(p);
            tv.setText(bean.getTitle());
            iv.setImageURL(bean.getLogo(), true);
            iv.setBackgroundColor(0);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this);
            tv.setOnClickListener(this);
            // Both views carry the bean as tag and send clicks to this view, so the click handler
            // can read the channel from the clicked view.
            iv.setTag(bean);
            tv.setTag(bean);
            p++;
        }
    }

}
