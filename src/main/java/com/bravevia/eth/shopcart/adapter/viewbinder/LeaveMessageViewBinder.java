/*
 * Lets the buyer type a remark on the settlement page and keeps it in the bound MessageResult.
 * Each holder subscribes once, in its constructor, to text changes of its EditText. Every change
 * goes through updateMessage into the MessageResult that onBindViewHolder last stored in the
 * holder's item field, so the model follows what the user types.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.MessageResult;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 填写留言
 */
public final class LeaveMessageViewBinder extends BaseItemBinder
{
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root)
    {
        return new LeaveMessageViewBinder.ViewHolder(inflater.inflate(R.layout.item_leave_message, root, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item)
    {
        LeaveMessageViewBinder.ViewHolder vh      = (LeaveMessageViewBinder.ViewHolder) holder;
        final MessageResult     message = (MessageResult) item;
        // Later text changes write to this item, so a recycled holder stops writing to the message
        // it was bound to before, and it shows this item's remark.
        vh.item = message;
        // setText itself fires a text change, which writes the same text back into message. A null
        // remark is shown as empty and comes back as "".
        vh.mEtMessage.setText(message.message);
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.et_message)
        EditText      mEtMessage;

        private MessageResult item;

        ViewHolder(View itemView)
        {
            super(itemView);
            // Views must be bound before the subscription below, because it reads mEtMessage.
            ButterKnife.bind(this, itemView);
            // 输入内容变化时写回当前留言数据
            RxTextView.textChanges(mEtMessage).subscribe(new Consumer<CharSequence>()
            {
                @Override
                public final void accept(CharSequence s) throws Exception
                {
                    updateMessage(s);
                }
            });
        }

        final void updateMessage(CharSequence s)
        {
            // Skips updates while no item is bound, including the value textChanges emits right
            // after subscribing in the constructor.
            if(item != null && s != null) {
                item.message = s.toString();
            }
        }
    }
}
