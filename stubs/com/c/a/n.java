// Stand-in for the divider library's builder (com.c.a.n), which Maven Central does not serve:
// new n(context).b() builds a RecyclerView.ItemDecoration that draws a thin horizontal line
// between rows.
package com.c.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class n
{
    private final Context context;

    public n(Context context)
    {
        this.context = context;
    }

    public RecyclerView.ItemDecoration b()
    {
        final int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        final Paint paint = new Paint();
        paint.setColor(0x1F000000);
        return new RecyclerView.ItemDecoration()
        {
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
        };
    }
}
