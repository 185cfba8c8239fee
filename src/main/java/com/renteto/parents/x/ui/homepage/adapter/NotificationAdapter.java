/*
 * Shows pushed course messages in a RecyclerView and lets the user delete one with a long press. A
 * confirmed press goes to MessagePresenter.deleteMessage with the message id and the row position.
 * The list itself changes only through addItems, setItems and removeItem. items starts as an empty
 * list, so nothing shows until data is added.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.MessageVH;
import com.renteto.parents.x.ui.homepage.presenter.MessagePresenter;
import com.renteto.parents.x.widget.SimpleTipDialog;

import java.util.ArrayList;
import java.util.List;

public  class NotificationAdapter extends RecyclerView.Adapter< MessageVH> {
    Context context;
    MessagePresenter callback;
    List<GetMessageListResponse.Result.PushCourse> items= new ArrayList<>();
    public NotificationAdapter(Context context, MessagePresenter callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,parent,false));
    }

    @Override
    public void onBindViewHolder(final MessageVH holder, final int position) {
        // The message is stored on the holder first because the delete handler below reads its id
        // from holder.pushCourse.
        holder.pushCourse =  items.get(position);
        holder.bindView(context);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Confirming passes the presenter the id and the position captured at bind time.
                // This handler removes nothing from items itself.
                new SimpleTipDialog.Builder()
                        .setContext(context)
                        .setLayoutId(R.layout.dialog_single)
                        .setTitle("提示")
                        .setMessage("确认要删除这条信息么？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setListener(new SimpleTipDialog.EmptyDismissListener(){
                            @Override
                            public void onLeftClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(DialogInterface dialog) {
                                callback.deleteMessage(holder.pushCourse.id,position);
                                dialog.dismiss();
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                super.onDismiss(dialog);

                            }
                        })
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .build()
                        .show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<GetMessageListResponse.Result.PushCourse> items) {
        // Appends to the current list, which after setItems is the caller's own list object, and
        // redraws every row.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void removeItem (int position){
        // Positions at or beyond the list size are ignored.
        if(items!= null && items.size()>position){
            items.remove(items.get(position));
            // notifyItemRemoved animates the gap. The range change then rebinds every row from
            // position onward, so each long-press handler captures its new index instead of the
            // old one.
            notifyItemRemoved(position);
            notifyItemRangeChanged(position,items.size());
        }
    }
    public void setItems(List<GetMessageListResponse.Result.PushCourse> items) {
        // A null list leaves the current items in place, but every row is still redrawn.
        if(items!=null){
            this.items = items;
        }
        notifyDataSetChanged();
    }
}
