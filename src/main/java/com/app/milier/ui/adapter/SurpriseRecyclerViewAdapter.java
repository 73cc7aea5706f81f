/*
 * Lists products in a recycler view with a trailing footer row. Each row shows a cover, a title,
 * and either the winner's details or a countdown toward the draw time. createHolder and bindItem
 * back the recycler callbacks, and the footer uses the view handed to the constructor. Each holder
 * shows progress on two bars over a fixed 15-minute window and may own a running CountDownTimer.
 * That timer is cancelled on every rebind so a recycled holder stops updating for a product it no
 * longer shows.
 */
package com.app.milier.ui.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.SquaredImageView;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.ProductBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SurpriseRecyclerViewAdapter  extends BaseRecyclerAdapter{

    private List<ProductBean> productList;

    public SurpriseRecyclerViewAdapter(View footerView, List<ProductBean> productList) {
        super(false, null, true, footerView);
        this.productList = productList;
    }

    public SurpriseItemViewHolder createHolder(ViewGroup parent, int viewType) {

        SurpriseItemViewHolder holder;
        // View type 2 is the footer: its holder wraps the shared footer view instead of a new row.
        if(viewType==2){
            holder = new SurpriseItemViewHolder(footerView);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.surprise_list_item_component, parent, false);
            holder = new SurpriseItemViewHolder(view);
        }
        return holder;
    }

    public void bindItem(SurpriseItemViewHolder holder, int position) {
        if(!isFooterPosition(position)){
            holder.bindProduct(productList.get(position));
            // The product's three ids are stored on the row view under fixed integer keys so they
            // can be read back from it with the same keys.
            holder.itemView.setTag(98146531, productList.get(position).productPeriodId);
            holder.itemView.setTag(35483546, productList.get(position).prodImgGroupId);
            holder.itemView.setTag(84514235, productList.get(position).prodDescGroupId);
            bindClickListener(holder.itemView, holder, position);
        }
    }

    /**
     * Adds to the list object the adapter holds and notifies only the new range, which sits before
     * the footer. For example, 5 products plus 3 inserts positions 5 to 7 and moves the footer
     * from 5 to 8.
     */
    public void appendProducts(List<ProductBean> products) {
        int originalSize = this.productList.size();
        this.productList.addAll(products);

        notifyItemRangeInserted(originalSize, products.size());
    }

    public void setProductList(List<ProductBean> productList){
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One slot beyond the products for the footer row.
        return productList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SurpriseItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class SurpriseItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.surprise_list_item_cover)
        SquaredImageView cover;

        @Bind(R.id.surprise_list_item_title)
        TextView title;

        @Bind(R.id.surprise_list_item_countdown)
        TextView countdown;

        @Bind(R.id.progress_bar_background)
        ProgressBar progressBarBackground;

        @Bind(R.id.progress_bar)
        ProgressBar progressBar;

        @Bind(R.id.view_winner_info)
        View winnerInfoView;

        @Bind(R.id.view_time_counter)
        View timeCounterView;

        @Bind(R.id.tv_winner_name)
        TextView winnerNameTv;

        @Bind(R.id.tv_winner_lucky_num)
        TextView winnerLuckyNumTv;

        /**
         * Length of the progress window: 1000 * 60 * 15 = 900000 ms, which fits the int casts used
         * below.
         */
        long totalDuration = 1000 * 60 * 15;

        private long luckyTimeMillis = 0;

        private OpeningCountdownTimer countdownTimer;

        public SurpriseItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void cancelCountdown(){
            if(countdownTimer != null){
                countdownTimer.cancel();
                countdownTimer = null;
            }
        }

        /**
         * The two bars split the window: progress 300000 puts the front bar at 300000 and the back
         * bar at 600000, so together they fill 900000.
         */
        private void updateProgress(int progress){
            progressBarBackground.setProgress((int) (totalDuration - progress));
            progressBar.setProgress(progress);
        }

        public void bindProduct(ProductBean data){

            HashMap<String, Integer> options = new HashMap<>();
            options.put("heigth", 100);
            options.put("width", 100);
            ImageLoadUtil.loadImage(cover, 6, options, data.coverUri);

            progressBarBackground.setMax((int)totalDuration);
            progressBar.setMax((int)totalDuration);

            // Stops any timer left from the holder's previous product before this bind decides
            // whether to start one.
            cancelCountdown();
            long nowTimeMillis = Calendar.getInstance().getTimeInMillis();

            if("3".equals(data.status) && data.luckyTime != null){
                // 开奖时间未到，则重置状态
                luckyTimeMillis = data.luckyTime.getTime();
                // A status of "3" whose lucky time is still ahead is rewritten to "2" on the bean
                // itself. This bind, and later ones on the same bean, then take the countdown
                // branch.
                if(nowTimeMillis < luckyTimeMillis){
                    data.status = "2";
                }
            }

            if("3".equals(data.status)){
                // 处理公布结果的情形
                if(data.luckyTime != null){
                    luckyTimeMillis = data.luckyTime.getTime();
                }
                updateProgress((int)totalDuration);

                winnerInfoView.setVisibility(View.VISIBLE);
                timeCounterView.setVisibility(View.GONE);

                winnerNameTv.setText( " " + data.luckyNickname);
                winnerLuckyNumTv.setText(" " + data.luckyNo);
            }else{
                // 处理倒计时中的情形
                winnerInfoView.setVisibility(View.GONE);
                timeCounterView.setVisibility(View.VISIBLE);

                if(data.luckyTime == null || data.luckyTime.getTime() <= 0){
                    // 开奖时间未知
                    updateProgress(0);
                    // With no usable lucky time the row shows this fixed text with empty progress.
                    countdown.setText("59:59:99");
                    countdown.setTextSize(18);
                }else{
                    luckyTimeMillis = data.luckyTime.getTime();

                    // A lucky time at or before now means the countdown has ended, so the row
                    // shows full progress and the opening text at the smaller size.
                    if(luckyTimeMillis <= nowTimeMillis){
                        updateProgress((int)totalDuration);
                        countdown.setText(countdown.getContext().getString(R.string.opening));
                        countdown.setTextSize(15);
                    }else{
                        // Progress is the part of the window already elapsed: 5 minutes left gives
                        // 900000 - 300000 = 600000. More than 15 minutes left gives a negative
                        // value, which ProgressBar clamps to 0.
                        updateProgress((int) (totalDuration - (luckyTimeMillis - nowTimeMillis)));

                        // Ticks every 10 ms until the lucky time. CountDownTimer delivers its
                        // callbacks on the thread that created it, here the one binding the row.
                        countdownTimer = new OpeningCountdownTimer(luckyTimeMillis - nowTimeMillis, 10);
                        countdownTimer.start();
                    }
                }
            }

            title.setText(data.prodName);
        }


        /**
         * Inner rather than static, so its callbacks write to the holder's current views; that is
         * why bindProduct cancels it before rebinding.
         */
        class OpeningCountdownTimer extends CountDownTimer {

            public OpeningCountdownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                updateProgress((int)totalDuration);
                countdown.setText(countdown.getContext().getString(R.string.opening));
                countdown.setTextSize(15);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText(DateUtils.formatCountdown(millisUntilFinished));
                countdown.setTextSize(18);

                // Elapsed time against the fixed window, matching the start value computed in
                // bindProduct.
                long passedTime = totalDuration - millisUntilFinished;
                updateProgress((int)passedTime);
            }

        }
    }
}
