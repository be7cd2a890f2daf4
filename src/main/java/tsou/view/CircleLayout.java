/*
 * Lays its children out evenly on a circle and reports taps on them. onMeasure measures each child
 * at its natural size, and onLayout centres child i at angle 2πi/count, starting from the top.
 * setOnItemClickListener attaches a listener to the children present at the time of the call, so
 * it must be called after they are added.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把子 View 均匀地排在一个圆上；点击子 View 时报告其位置和 tag
 */
public class CircleLayout extends ViewGroup {

	public interface OnItemClickListener {
		void onItemClick(View view, int position, long id, String tag);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		for (int i = 0; i < getChildCount(); i++) {
			final int position = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast expects each child's tag to be a String or null; any other tag type
					// throws ClassCastException when that child is tapped.
					listener.onItemClick(v, position, v.getId(), (String) v.getTag());
				}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		// With no children the loop never runs, so the division by count cannot happen.
		int cx = (r - l) / 2, cy = (b - t) / 2;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The radius is reduced by half the child's larger side so the child stays inside the
			// bounds; for example, a 400×300 layout with 60×40 children gives min(200,150) − 30 =
			// 120.
			int radius = Math.min(cx, cy) - Math.max(w, h) / 2;
			// Subtracting π/2 puts child 0 at the top; with 4 children the angles are −90°, 0°,
			// 90° and 180°, which runs clockwise in screen coordinates.
			double angle = 2 * Math.PI * i / count - Math.PI / 2;
			int x = cx + (int) (radius * Math.cos(angle)), y = cy + (int) (radius * Math.sin(angle));
			child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
		}
	}
}
