// Stand-in for the divider library, which Maven Central does not serve:
// new HorizontalDividerItemDecoration.Builder(context).build() builds a RecyclerView.ItemDecoration
// that draws a thin horizontal line between rows.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration
{
    private final int height;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Context context)
    {
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        // The stub always uses this fixed translucent black, while the library's Builder by
        // default draws the theme's android:listDivider drawable and offers colour, size and
        // margin settings.
        paint.setColor(0x1F000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // A line under every row but the last.
        for (int i = 0; i < parent.getChildCount() - 1; i++)
        {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    public static class Builder
    {
        private final Context context;

        public Builder(Context context)
        {
            this.context = context;
        }

        public HorizontalDividerItemDecoration build()
        {
            return new HorizontalDividerItemDecoration(context);
        }
    }
}
