/*
 * Base adapter whose subclasses build each item holder from the RecyclerView itself, not from a
 * generic parent.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are created for the RecyclerView that shows them.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    public abstract ItemHolder onCreateViewHolder(RecyclerView rv);

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent, so the cast holds; any other ViewGroup throws
        // ClassCastException, and the view type is dropped.
        return onCreateViewHolder((RecyclerView) parent);
    }
}
