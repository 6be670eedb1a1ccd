/*
 * Stand-in for the Android support library's RecyclerView, which no registry here serves. It is
 * Android's own ListView, which scrolls and asks for the row views; each row gets a holder made
 * and bound through the adapter's getItemViewType, onCreateViewHolder and onBindViewHolder. Every
 * notify call of the adapter redraws the list, and the item decorations are drawn over the rows.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the support class, which is a plain ViewGroup, this is a ListView, so getCount and
 * getFirstVisiblePosition exist only here.
 */
public class RecyclerView extends ListView {
    private final List<ItemDecoration> itemDecorations = new ArrayList<ItemDecoration>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are parted by item decorations alone, as in the support library.
        setDivider(null);
    }

    /**
     * Rows are always laid out as one vertical list.
     */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setAdapter(final Adapter adapter) {
        adapter.listAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                int viewType = adapter.getItemViewType(position);
                ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
                // A recycled row is bound again only when it was made for the same view type.
                if (holder == null || holder.itemViewType != viewType) {
                    holder = adapter.onCreateViewHolder(parent, viewType);
                    holder.itemViewType = viewType;
                    holder.itemView.setTag(holder);
                }
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        super.setAdapter(adapter.listAdapter);
    }

    public void addItemDecoration(ItemDecoration decor) {
        itemDecorations.add(decor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decor : itemDecorations) {
            // Drawn after the rows, so over them; the support class calls onDraw before the rows,
            // beneath them.
            decor.onDraw(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        BaseAdapter listAdapter;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}
