/*
 * Shows one selectable avatar choice whose image comes from a payload attribute. The constructor
 * inflates the layout into itself and binds the avatar view. It then turns the payload into a URL
 * through AvatarUtil and loads it through Picasso, resized and passed through a
 * CircleTransformation. setIsSelected then shows or clears a highlight background, picking the VIP
 * variant when the vip attribute is set.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.CircleTransformation;
import com.app.milier.utils.AvatarUtil;
import com.squareup.picasso.Picasso;

public class SelectAvatarItemComponent extends FrameLayout {

    /**
     * Holds the inflate result, which is this view itself since the layout is attached to it, so
     * selection backgrounds land on the component.
     */
    private View rootView;

    @Bind(R.id.img_avatar)
    ImageView avatar;

    private boolean selected;

    private boolean vip;

    /**
     * Returned by getPayload exactly as read from attribute index 1, null when the attribute is
     * absent.
     */
    private String payload;

    private final int avatarSize;

    public SelectAvatarItemComponent(Context context) {
        this(context, null);
    }

    public SelectAvatarItemComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAvatarItemComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.select_avatar_item_component, this, true);
        ButterKnife.bind(this);

        avatarSize = getResources().getDimensionPixelSize(R.dimen.select_avatar_img_size);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectAvatarItemComponent);
        // Index 1 supplies the payload and index 0 the vip flag, which defaults to false.
        payload = a.getString(1);
        vip = a.getBoolean(0, false);

        a.recycle();

        AvatarUtil avatarUtil = new AvatarUtil(context);
        String avatarUrl = avatarUtil.getAvatarUrl(payload);

        // Skipped in the layout editor preview and when AvatarUtil gives no URL, leaving the
        // layout's own image. A target height of 0 makes Picasso scale the height to keep the
        // aspect ratio.
        if(avatarUrl != null && !isInEditMode()) {
            Picasso.with(context)
                    .load(avatarUrl)
                    .resize(avatarSize, 0)
                    .transform(new CircleTransformation())
                    .into(avatar);
        }
    }

    public String getPayload() {
        return payload;
    }

    /**
     * Resource 0 removes the background entirely when deselected.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
        if(selected) {
            rootView.setBackgroundResource(vip ? R.drawable.bg_select_avatar_vip_active : R.drawable.bg_select_avatar_active);
        }else {
            rootView.setBackgroundResource(0);
        }
    }
}
