/*
 * List binder for name and value info rows: each holder inflates one row layout, and binding sets
 * its two texts.
 */
package com.zenlemex.chatapp.friends.otheruser.itembinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fujinyumo.ug.R;
import com.zenlemex.chatapp.friends.model.BaseInfoModel;

import me.drakeet.multitype.ItemViewBinder;

public class OtherBaseInfoItemViewBinder extends ItemViewBinder<BaseInfoModel, OtherBaseInfoItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_other_base_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BaseInfoModel item) {
        // A null name or value shows as empty text.
        holder.tvName.setText(item.getName());
        holder.tvValue.setText(item.getValue());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row only sets text.
            tvName = itemView.findViewById(R.id.tvName);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
