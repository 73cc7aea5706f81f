/*
 * Adapts a list of feedback messages for a list view, drawing each row from one of two layouts
 * chosen by the message's type and showing its text beside an avatar. The adapter holds the
 * caller's list object itself. addMessage and prependMessages change that list in place, while
 * setMessages swaps in another. Each of them then calls notifyDataSetChanged so the list redraws.
 * getView reuses a recycled row only when that row's holder records the same type as the message.
 */
package com.app.milier.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.utils.AvatarUtil;
import com.jalmerix.api.bean.FeedbackMessageBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    private Context context;
    private List<FeedbackMessageBean> messages;

    public ChatMessageAdapter(Context context, List<FeedbackMessageBean> feedbackMessageBeans) {
        this.context = context;
        this.messages = feedbackMessageBeans;
    }

    public void addMessage(FeedbackMessageBean message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void setMessages(List<FeedbackMessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Inserts the batch at the front in its own order: existing [c, d] plus [a, b] gives [a, b, c,
     * d].
     */
    public void prependMessages(List<FeedbackMessageBean> messages) {
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackMessageBean item = messages.get(position);
        ChatViewHolder holder;
        // A recycled row is reused only if its holder's type equals the message's. Type 1 is
        // stored as 1 and every other type as 0, so a message of type 2 never matches and always
        // inflates a new row.
        if (convertView == null || ((ChatViewHolder) convertView.getTag()).messageType != item.type) {
            holder = new ChatViewHolder();
            if (item.type == 1) {
                holder.messageType = 1;
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_from, null);
            } else {
                holder.messageType = 0;
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_to, null);
            }

            holder.contentView = (TextView) convertView.findViewById(R.id.chatting_content_itv);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }


        // Every row loads the same fallback avatar URL, whichever side the message is on.
        AvatarUtil avatarUtil = new AvatarUtil(convertView.getContext());

        Picasso.with(convertView.getContext())
                .load(avatarUtil.getFallbackAvatarUrl())
                .into(holder.avatarView);
        holder.contentView.setText(item.content);

        return convertView;
    }

    static class ChatViewHolder {
        TextView contentView;
        ImageView avatarView;
        int messageType;
    }
}
