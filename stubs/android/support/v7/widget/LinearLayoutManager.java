/*
 * Stand-in for the Android support library's LinearLayoutManager, which no registry here serves.
 * The stand-in RecyclerView always lays its rows out as one vertical list.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored here; the support class honours both.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
