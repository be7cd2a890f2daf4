/*
 * Lays out a CircleLayout of channel items sized from the screen and opens the channel that is
 * tapped. initView picks layout ratios from the exact screen resolution. onDataAttached then
 * chooses one of two circle layouts by channel count, sizes it from the shorter screen side and
 * those ratios, and registers itself for item clicks. A click carries a string tag, which
 * toInteger parses into an index into the channel list before skip opens that channel.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.wuxianbaotou.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;

public class OtherView extends BaseView implements
        CircleLayout.OnItemClickListener {

    /**
     * Computed once when the object is built, from the screen sizes StaticConstant holds at that
     * moment.
     */
    int minSide = Math.min(StaticConstant.sWidth, StaticConstant.sHeight);
    // 按屏幕分辨率调整的布局比例
    float leftMarginRatio = 0.35f, centerRatio = 0.5f, innerRatio = 0.188f, sizeRatio = 0.85f;

    public OtherView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Whole resolutions are matched first; otherwise only the width chooses a set, and other
        // widths keep the defaults. The two 480-wide cases change only centerRatio and innerRatio.
        if ((StaticConstant.sWidth == 720) && (StaticConstant.sHeight == 1184)) {
            leftMarginRatio = 0.35f;
            centerRatio = 0.54f;
            innerRatio = 0.21f;
            sizeRatio = 0.7f;
        } else if ((StaticConstant.sWidth == 480) && (StaticConstant.sHeight == 800)) {
            centerRatio = 0.57f;
            innerRatio = 0.24f;
        } else if ((StaticConstant.sWidth == 800) && (StaticConstant.sHeight == 1280)) {
            leftMarginRatio = 0.35f;
            centerRatio = 0.483f;
            innerRatio = 0.179f;
            sizeRatio = 0.7f;
        } else if ((StaticConstant.sWidth == 480) && (StaticConstant.sHeight == 854)) {
            centerRatio = 0.56f;
            innerRatio = 0.23f;
        } else if ((StaticConstant.sWidth == 1080) && (StaticConstant.sHeight == 1776)) {
            leftMarginRatio = 0.35f;
            centerRatio = 0.5f;
            innerRatio = 0.19f;
            sizeRatio = 0.5f;
        } else {
            if (StaticConstant.sWidth == 720) {
                leftMarginRatio = 0.35f;
                centerRatio = 0.54f;
                innerRatio = 0.21f;
                sizeRatio = 0.7f;
            } else if (StaticConstant.sWidth == 800) {
                leftMarginRatio = 0.35f;
                centerRatio = 0.483f;
                innerRatio = 0.179f;
                sizeRatio = 0.7f;
            } else if (StaticConstant.sWidth == 1080) {
                leftMarginRatio = 0.35f;
                centerRatio = 0.5f;
                innerRatio = 0.19f;
                sizeRatio = 0.5f;
            }
        }
        mContainer = inflate(R.layout.other_layout, null);
    }

    /**
     * Converts dip to pixels, adding 0.5 before truncating to round to nearest; at density 1.5, 7
     * dip gives (int)(10.5 + 0.5) = 11.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Replaced by the attached result list; onItemClick treats null or empty as a failed load.
     */
    public List<ChannelBean> channelBeans = new ArrayList<ChannelBean>();
    CircleLayout circleLayout;

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result)throws Exception {
        channelBeans = (List<ChannelBean>) result.list;
        // Eight channels use circle1 and hide circle; any other count does the reverse.
        if (channelBeans.size() == 8) {
            circleLayout = (CircleLayout) mContainer
                    .findViewById(R.id.circle1);
            mContainer.findViewById(R.id.circle).setVisibility(View.GONE);
        } else {
            mContainer.findViewById(R.id.circle1).setVisibility(
                    View.GONE);
            circleLayout = (CircleLayout) mContainer
                    .findViewById(R.id.circle);
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) circleLayout.getLayoutParams();
        // With minSide 720, sizeRatio 0.7 and density 2: 504 dip becomes 1008 px, and times 0.9
        // gives a height of 907; the left margin is then (int) -(907 * 0.35) = -317.
        lp.height = lp.width = (int) (dip2px(mContext, minSide * sizeRatio) * 0.9);
        lp.leftMargin = (int) -(lp.height * leftMarginRatio);
        // Width is reset to 1.1 times the height, 997 in the example above, so only the height
        // keeps the square size.
        lp.width = (int) (1.1 * lp.height);
        circleLayout.setLayoutParams(lp);
        circleLayout.setOnItemClickListener(this);

    }
    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isEmpty(String text) {
        return (text == null) || (text.trim().length() == 0);
    }

    /**
     * Parses a decimal int without throwing, returning defValue for empty text, a lone sign, any
     * non-digit, or overflow. "+42" builds -4, then -42, and returns 42. Leading spaces are not
     * trimmed here, so " 5" gives defValue.
     */
    public static int toInteger(String value, int defValue) {
        if (isEmpty(value))
            return defValue;
        int result = 0, length = value.length(), start = 0, digit;
        boolean negative = false;
        switch (value.charAt(0)) { // Check for sign
            case '-':
                negative = true;
                // fall through
            case '+':
                start++;
        }
        if (start == length) // a lone sign
            return defValue;
        while (start != length) {
            digit = analyze(value.charAt(start++));
            // accumulated as a negative number
            int scaled = result * 10;
            // Below MIN_VALUE / 10 the product wraps around, and a product within the digit of
            // MIN_VALUE wraps when the digit is taken off.
            if ((result < Integer.MIN_VALUE / 10) || (digit == -1) || (scaled < Integer.MIN_VALUE + digit)) {
                return defValue;
            }
            result = scaled - digit;
        }
        if (negative) {
            return result;
        }
        // A positive result is the negated accumulator; MIN_VALUE here means the text was
        // 2147483648, which has no positive int.
        return (result != Integer.MIN_VALUE) ? -result : defValue;
    }

    private static int analyze(char c) {
        // -1 marks a non-digit, which the loop treats as invalid input.
        return isDigit(c) ? c - '0' : -1;
    }

    private static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    @Override
    public void onItemClick(View view, int position, long id, String tag) {
        // -1 is also the parse-failure value, so a tag of "-1" is ignored like an unparseable one.
        int index = toInteger(tag, -1);
        if (index != -1) {
            if (channelBeans == null || channelBeans.isEmpty()) {
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            } else {
                // The index wraps around the list, so tag 9 with 8 channels opens the second
                // channel.
                index %= channelBeans.size();

                ChannelBean channel = channelBeans.get(index);
                skip(channel);
            }

        }

    }

    public void skip(ChannelBean bean) {
        // A null bean does nothing; any other bean opens the list screen for that channel.
        Skip skip = new Skip(mContext);
        if (bean != null) {
            //跳转是一个子栏目
            if (bean instanceof ChannelBean) {
                skip.skipToListActivity(bean);
            } else if (bean instanceof TsouBean) {//跳转到ContentShow
                skip.skipToContentActivity(bean.getType(), "", bean);
            }
        }
    }
}
