package fenvarel.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one colour and height between the rows of a list.
 */
public class SeparatorDecoration extends RecyclerView.ItemDecoration {

	private final Paint paint = new Paint();
	private final float height;

	public SeparatorDecoration(int color, float height) {
		paint.setColor(color);
		this.height = height;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		// The last row has no row below it, so it gets no line.
		for (int i = 0; i < parent.getChildCount() - 1; i++) {
			View child = parent.getChildAt(i);
			// The line covers the bottom height pixels inside the row and takes no extra space:
			// height 2 on a row ending at 100 fills 98 to 100.
			c.drawRect(child.getLeft(), child.getBottom() - height, child.getRight(), child.getBottom(), paint);
		}
	}
}
