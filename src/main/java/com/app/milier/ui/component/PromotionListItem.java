/*
 * Shows a promotion row with a cover image, a title and a subtitle taken from an inflated layout.
 * The constructor inflates and binds the views, then fills the texts from XML attributes when they
 * are present. The setters let code replace the texts and the cover afterwards.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PromotionListItem extends FrameLayout {

    private View contentView;

    @Bind(R.id.promotion_list_item_cover)
    ImageView cover;

    @Bind(R.id.promotion_list_item_title)
    TextView title;

    @Bind(R.id.promotion_list_item_subtitle)
    TextView subtitle;

    public PromotionListItem(Context context) {
        this(context, null);
    }

    public PromotionListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so the layout's views become its children before the fields are
        // bound.
        contentView = inflater.inflate(R.layout.promotion_list_item_component, this, true);
        ButterKnife.bind(this, contentView);

        // Items built in code pass null attrs and keep whatever text the layout holds.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PromotionListItem);
            a.getResourceId(0, -1);
            // Index 2 supplies the title and index 1 the subtitle.
            String mTitle = a.getString(2);
            String mSubtitle = a.getString(1);
            a.recycle();


            title.setText(mTitle);
            subtitle.setText(mSubtitle);
        }
    }

    /**
     * The parsed Uri goes straight to the ImageView's own setImageURI, with no image library
     * involved.
     */
    public void setIconUri(String uriStr) {
        Uri uri = Uri.parse(uriStr);
        cover.setImageURI(uri);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

}
