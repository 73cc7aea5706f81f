/*
 * Pages through a list of photo URLs in a ViewPager. For each page, instantiateItem inflates a
 * layout, starts the image load through a holder, stores that holder in the view's tag and returns
 * the view itself as the page key. destroyItem takes the holder back from the tag, cancels its
 * request and removes the view. A tap on the page reports its position to the listener. A tap that
 * the PhotoViewAttacher gets after a successful load reports -1.
 */
package com.app.milier.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.utils.ImageLoadUtil;
import com.app.milier.utils.PicassoHolder;
import com.app.milier.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerAdapter extends PagerAdapter {
    private List<String> photoUrls;
    private ImagePagerAdapter.OnImageClickListener listener;

    /**
     * A null list becomes an empty one, so getCount returns 0 and no other method has to check for
     * null.
     */
    public PhotoViewPagerAdapter(List<String> photoUrls) {
        this.photoUrls = photoUrls;
        if (this.photoUrls == null) {
            this.photoUrls = new ArrayList<>(0);
        }
    }

    public void setOnPhotoClickListener(ImagePagerAdapter.OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object object) {
        View view = (View) object;
        PhotoItemViewHolder holder = (PhotoItemViewHolder) view.getTag();
        holder.recycle();

        viewPager.removeView(view);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, final int position) {
        View root = LayoutInflater.from(viewPager.getContext()).inflate(
                R.layout.photo_view_item_component, viewPager, false);

        // Fill content to root, just like a RecyclerViewHolder does.
        PhotoItemViewHolder holder = new PhotoItemViewHolder(root);
        holder.bind(photoUrls.get(position));
        root.setTag(holder);

        viewPager.addView(root);

        // The position is captured when the page is created, and the listener is read when the tap
        // happens, so a listener set later is still called.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            }
        });

        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Not static because the attacher's tap callback reads the adapter's listener field.
     */
    class PhotoItemViewHolder {
        @Bind(R.id.img)
        ImageView imageView;

        public PhotoItemViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        public void recycle() {
            // Clear image view to cancel downloading or prevent memory leak.
            PicassoHolder.getPicasso().cancelRequest(imageView);
        }

        /**
         * Passes an option map with "quality" set to 60, plus the shared Picasso instance, to
         * ImageLoadUtil, which reports back through the ResultSubscriber.
         */
        public void bind(final String photoUrl) {
            HashMap<String, Integer> option = new HashMap<>();
            option.put("quality", 60);

            ImageLoadUtil.loadImageWithCallback(imageView, 8,
                    option, photoUrl, PicassoHolder.getPicasso(), false,
                    new ResultSubscriber<ImageView>() {
                        @Override
                        public void onSuccess(ImageView result) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            // The attacher is only attached to the view after a successful load.
                            // Its tap callback reports position -1 instead of the page index, so
                            // the listener can tell these taps apart from taps on the root view.
                            PhotoViewAttacher attacher = new PhotoViewAttacher(result);
                            attacher.k();
                            attacher.a(new PhotoViewAttacher.f_2() {
                                @Override
                                public void a(View view, float x, float y) {
                                    if (listener != null) {
                                        listener.onItemClick(-1, view);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showFetchFailed(imageView.getContext(), e);
                        }
                    });
        }
    }

}
