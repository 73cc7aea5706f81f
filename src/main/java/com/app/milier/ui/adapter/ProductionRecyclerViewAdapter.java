/*
 * Shows products in a RecyclerView with a header view first, a footer view last and one row per
 * product between them. The RecyclerView callbacks forward to createItemViewHolder and
 * bindViewHolder. Binding fills a row from its product, tags the row view with several product ids
 * and the name, and passes the row to bindClickListener. appendProducts and setProducts grow or
 * replace the shared product list. Each row's buy button sends a signed-in user to order
 * confirmation for that product's period; otherwise it shows a sign-in message and sends the
 * sign-in broadcast.
 */
package com.app.milier.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.OrderConfirmActivity;
import com.app.milier.ui.component.SquaredImageView;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ImageLoadUtil;
import com.app.milier.utils.ToastUtil;
import com.b.a.b_2;
import com.jalmerix.api.bean.ProductBean;

import java.util.HashMap;
import java.util.List;

public class ProductionRecyclerViewAdapter extends BaseRecyclerAdapter {

    private List<ProductBean> products;

    /**
     * Header and footer are both on, which the fixed offsets of 1 and 2 below rely on.
     */
    public ProductionRecyclerViewAdapter(View headerView, View footerView, List<ProductBean> products) {
        super(true, headerView, true, footerView);
        this.products = products;
    }

    /**
     * Header and footer holders reuse the constructor's views without binding, so their fields and
     * buy listener are never set.
     */
    public ProductionItemViewHolder createItemViewHolder(ViewGroup parent,int viewType) {
        ProductionItemViewHolder result;
        // 1: header, 2: footer
        if(viewType == 1){
            result = new ProductionItemViewHolder(headerView, false);
        }else if(viewType == 2){
            result = new ProductionItemViewHolder(footerView, false);
        }else{
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View productionView = inflater.inflate(R.layout.product_list_item_component, parent, false);
            result = new ProductionItemViewHolder(productionView, true);
        }
        return result;
    }

    /**
     * Products start after the header, so position 1 binds products.get(0).
     */
    public void bindViewHolder(ProductionItemViewHolder holder, int position) {
        if(isHeaderPosition(position)||isFooterPosition(position))return;
        holder.bindProduct(products.get(position-1));

        // Each value is stored on the row view under its own integer key; code that reads these
        // tags must use the same keys.
        holder.itemView.setTag(98146531,products.get(position-1).productPeriodId);
        holder.itemView.setTag(35483546, products.get(position-1).prodImgGroupId);
        holder.itemView.setTag(84514235,products.get(position-1).prodDescGroupId);
        holder.itemView.setTag(68798456, products.get(position-1).prodId);
        holder.itemView.setTag(74657223, products.get(position-1).prodName);


        // Receives the row view, holder and adapter position after the tags are in place.
        bindClickListener(holder.itemView, holder, position);
    }



    /**
     * The offset of 1 skips the header: with 20 products and 10 added, positions 21 to 30 are
     * announced. The backing list must accept addAll.
     */
    public void appendProducts(List<ProductBean> products) {
        int lastStartIndex = this.products.size();
        this.products.addAll(products);
        notifyItemRangeInserted(lastStartIndex + 1, products.size());
    }

    /**
     * Keeps the caller's list by reference and redraws all rows.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 3 products give 5 items: the header, three rows and the footer.
        int count = products.size() + 2;  //加二是加上头和加载中的view
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductionItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class ProductionItemViewHolder extends RecyclerView.ViewHolder{

        /**
         * The product bound last; the buy button reads it at click time, so a recycled row buys
         * the product it currently shows.
         */
        private ProductBean product;

        @Bind(R.id.production_list_item_cover)
        SquaredImageView cover;

        @Bind(R.id.production_list_item_title)
        TextView title;

        @Bind(R.id.tv_all_value)
        TextView allValueTv;

        @Bind(R.id.tv_product_left_time)
        TextView leftTimeTv;

        @Bind(R.id.production_list_item_progressbar)
        ProgressBar progressbar;


        @Bind(R.id.btn_buy_now)
        Button btnBuyNow;

        public ProductionItemViewHolder(final View itemView, boolean needBind) {
            super(itemView);
            if(needBind){
                ButterKnife.bind(this, itemView);
                // Set once per holder after binding, because btnBuyNow exists only then. Reading
                // product at click time lets this one listener serve every rebind.
                btnBuyNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sign-in state is checked on each click, not when the row is bound.
                        if (AppState.signedIn){
                            Intent intent = new Intent(itemView.getContext(), OrderConfirmActivity.class);
                            intent.putExtra("productPeriodId", product.productPeriodId);
                            itemView.getContext().startActivity(intent);
                            b_2.b(btnBuyNow.getContext(),"product_item_join_now");
                        }else{
                            ToastUtil.showToast(itemView.getContext(), itemView.getContext().getString(R.string.sign_in_first),Toast.LENGTH_LONG);
                            DialogHelper.sendSignInBroadcast(itemView.getContext());
                        }

                    }
                });
            }
        }

        public void bindProduct(ProductBean product){
            this.product = product;
            HashMap<String, Integer> parameterMap = new HashMap<String, Integer>();
            // A 140 by 140 size map is passed to ImageLoadUtil along with 6 and the cover URI; the
            // keys are spelled as ImageLoadUtil receives them.
            parameterMap.put("heigth", 140);
            parameterMap.put("width", 140);
            ImageLoadUtil.loadImage(this.cover, 6, parameterMap, product.coverUri);
            title.setText(product.prodName);
            // A missing timesReached is written back into the product as 0, so the subtraction and
            // setProgress below never unbox null.
            if(product.timesReached == null){
                product.timesReached = 0;
            }
            allValueTv.setText(product.timesNeed+"");
            // Remaining count is need minus reached: timesNeed 100 with timesReached 35 shows 65,
            // and the bar is set to 35 of 100.
            leftTimeTv.setText((product.timesNeed - product.timesReached)+"");
            progressbar.setMax(product.timesNeed);
            progressbar.setProgress(product.timesReached);
        }


    }
}
