// Stand-in for MultiType's ItemViewBinder: creates and binds the rows of one item class.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    MultiTypeAdapter adapter;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);

    protected final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        // This stub uses the layout position, while MultiType returns getAdapterPosition.
        return holder.getLayoutPosition();
    }

    @NonNull
    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }
}
