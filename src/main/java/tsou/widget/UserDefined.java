/*
 * A plain LinearLayout subclass used as the cell type; it adds only the inflation constructor.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 一个格子：图片 user_defined_iv 和标题 user_defined_tv
 */
public class UserDefined extends LinearLayout {

	public UserDefined(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
