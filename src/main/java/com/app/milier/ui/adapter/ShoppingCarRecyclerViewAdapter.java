/*
 * Shows cart entries in a RecyclerView and lets the user select entries and set each quantity
 * between 1 and the entry's getLeftTime(). Each row holder writes its edits straight into the
 * shared cars list at its stored position. The adapter keeps every bound holder in itemHolders, so
 * bulk actions such as select all, showing checkboxes and validating quantities update the visible
 * rows as well as the model. Selection changes are reported through the single
 * ShoppingCarChangeListener, which is called without a null check and so must be set before any
 * checkbox click or bulk selection. getCars commits any quantity still being typed before it
 * returns the list.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.ui.component.MyCheckBox;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarRecyclerViewAdapter extends BaseRecyclerAdapter {

    public interface ShoppingCarChangeListener {
        void onChanged();
    }

    class ShoppingCarItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_cover) ImageView cover;
        @Bind(R.id.tv_product_name) TextView productName;
        @Bind(R.id.edit_tv_buy_person_time) EditText editTvPersonTime;
        @Bind(R.id.checkbox_shopping_car_list_item) MyCheckBox checkBox;
        @Bind(R.id.btn_remove_person_time) TextView btnRemovePersonTime;
        @Bind(R.id.btn_add_person_time) TextView btnAddPersonTime;

        /**
         * The adapter position recorded at bind time. Every click and focus handler uses it to
         * find this row's ShoppingCar in cars.
         */
        private int position;

        public ShoppingCarItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the view first, then copies its new state into the model, so view
                    // and model agree before the listener is told.
                    checkBox.setIsSelected(!checkBox.isSelected());
                    cars.get(position).setSelectState(checkBox.isSelected());
                    changeListener.onChanged();
                }
            });

            //减少数量按钮
            btnRemovePersonTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentValue = getQuantity();
                    // A quantity of 1 stays at 1. A value above the stock limit snaps to
                    // getLeftTime(), and any other value drops by one. For example, with
                    // getLeftTime() 5, 8 becomes 5 and 3 becomes 2.
                    if (currentValue == 1){
                        editTvPersonTime.setText(currentValue + "");
                    } else if (currentValue > cars.get(position).getLeftTime()) {
                        editTvPersonTime.setText(cars.get(position).getLeftTime() + "");
                    } else {
                        editTvPersonTime.setText((currentValue - 1) + "");
                    }
                    // Reads the value back through getQuantity, so the model gets the same
                    // normalized number the field now shows.
                    cars.get(position).setProductNum(getQuantity());
                }
            });

            //添加数量按钮
            btnAddPersonTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentValue = getQuantity();
                    // Clamped at getLeftTime(): with a limit of 5, 4 becomes 5 and 5 stays 5.
                    if (currentValue >= cars.get(position).getLeftTime()) {
                        editTvPersonTime.setText(cars.get(position).getLeftTime() + "");
                    } else {
                        editTvPersonTime.setText((currentValue + 1) + "");
                    }
                    cars.get(position).setProductNum(getQuantity());

                }
            });

            //输入框变化
            editTvPersonTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Runs both when the field gains focus and when it loses it. A value over the
                    // limit snaps to getLeftTime(), and empty or "0" text, which getQuantity reads
                    // as 1, is rewritten as "1".
                    if (getQuantity() > cars.get(position).getLeftTime()) {
                        editTvPersonTime.setText(cars.get(position).getLeftTime() + "");
                    } else if (getQuantity() == 1) {
                        editTvPersonTime.setText("1");
                    }

                    cars.get(position).setProductNum(getQuantity());
                }
            });
        }

        /**
         * Treats empty text and "0" as 1. Any other text is passed to Integer.parseInt, so it must
         * be a decimal integer.
         */
        private int getQuantity() {
            String personTimeStr = editTvPersonTime.getText().toString();
            if ("".equals(personTimeStr) || "0".equals(personTimeStr)) {
                return 1;
            } else {
                return Integer.parseInt(editTvPersonTime.getText().toString());
            }
        }

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * A focused field may hold a value the user is still typing, so it is normalized in place,
         * while an unfocused field is overwritten from the model. In both cases the model then
         * takes the value shown.
         */
        private void syncQuantity() {
            if (editTvPersonTime.isFocused()) {
                if (getQuantity() == 1) {
                    editTvPersonTime.setText("1");
                } else if (getQuantity() > cars.get(position).getLeftTime()) {
                    editTvPersonTime.setText(cars.get(position).getLeftTime() + "");
                }
            } else {
                editTvPersonTime.setText(cars.get(position).getProductNum() + "");
            }

            cars.get(position).setProductNum(getQuantity());
        }

        /**
         * Only the focused row can hold typed text that no handler has stored yet, so only that
         * row is normalized and committed.
         */
        private void syncQuantityIfFocused() {
            if (editTvPersonTime.isFocused()) {
                if (getQuantity() == 1) {
                    editTvPersonTime.setText("1");
                } else if (getQuantity() > cars.get(position).getLeftTime()) {
                    editTvPersonTime.setText(cars.get(position).getLeftTime() + "");
                }
                cars.get(position).setProductNum(getQuantity());
            }
        }

        public void bindCar(ShoppingCar car) {
            Picasso.with(cover.getContext())
                    .load(car.getProductCoverPicUri())
                    .into(cover);
            productName.setText(car.getTitle());
            editTvPersonTime.setText(car.getProductNum() + "");
            checkBox.setIsSelected(car.getSelectState());
            // Visibility comes from the adapter-wide showCheckBox flag, so rows bound later match
            // the last setShowCheckBox call.
            checkBox.setVisibility(showCheckBox? View.VISIBLE : View.GONE);
        }

        public void setCheckBoxVisible(boolean visible) {
            checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setChecked(boolean checked) {
            checkBox.setIsSelected(checked);
        }
    }

    /**
     * Holders are added when bound and removed when recycled; the adapter uses this list to push
     * bulk changes to rows on screen.
     */
    private List<ShoppingCarItemViewHolder> itemHolders;
    private List<ShoppingCar> cars;
    private ShoppingCarChangeListener changeListener;

    private boolean showCheckBox;

    public ShoppingCarRecyclerViewAdapter(List<ShoppingCar> cars) {
        itemHolders = new ArrayList<>();
        showCheckBox = false;
        this.cars = cars;
    }

    private void selectAll(boolean selected) {
        for (ShoppingCar car : cars) {
            car.setSelectState(selected);
        }

        changeListener.onChanged();
    }

    public ShoppingCarItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_car_list_item_component, parent, false);
        return new ShoppingCarItemViewHolder(itemView);
    }

    /**
     * Clamps every model quantity into the range 1 to getLeftTime() first, then resyncs each
     * tracked row. For example, with a limit of 3, 0 becomes 1 and 7 becomes 3.
     */
    public void validateProductNums() {
        for (ShoppingCar car : cars) {
            if (car.getProductNum() < 1) {
                car.setProductNum(1);
            } else if (car.getProductNum() > car.getLeftTime()) {
                car.setProductNum(car.getLeftTime());
            }
        }

        for (ShoppingCarItemViewHolder holder : itemHolders) {
            holder.syncQuantity();
        }
    }

    /**
     * Passes the holder to the base class's recycle handling and stops tracking it, so bulk
     * updates skip views that are now reused for other entries.
     */
    public void removeHolder(ShoppingCarItemViewHolder holder) {
        super.onViewRecycled(holder);
        itemHolders.remove(holder);
    }

    /**
     * Tracks the holder, fills its views, then records the position its handlers use, and finally
     * passes the row view to bindClickListener.
     */
    public void bindItem(ShoppingCarItemViewHolder holder, final int position) {
        itemHolders.add(holder);
        holder.bindCar(cars.get(position));
        holder.setPosition(position);
        bindClickListener(holder.itemView, holder, position);
    }

    public void setChangeListener(ShoppingCarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setCars(List<ShoppingCar> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag for future binds and changes the visibility of rows already tracked at once.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;

        for (ShoppingCarItemViewHolder holder : itemHolders) {
            holder.setCheckBoxVisible(showCheckBox);
        }
    }

    /**
     * Counts from the model rather than the views, so entries scrolled off screen are included.
     */
    public int countSelected() {
        int count = 0;
        for (ShoppingCar car : cars) {
            if (car.getSelectState()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Notifies the listener, updates the checkboxes of tracked rows, then sets every model entry
     * through selectAll, which notifies again.
     */
    public void setAllSelected(boolean b) {
        changeListener.onChanged();
        for (ShoppingCarItemViewHolder holder : itemHolders) {
            holder.setChecked(b);
        }
        selectAll(b);
    }

    /**
     * Commits a focused row's typed quantity before handing out the live list.
     */
    public List<ShoppingCar> getCars() {
        for (ShoppingCarItemViewHolder holder : itemHolders) {
            holder.syncQuantityIfFocused();
        }

        return cars;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ShoppingCarItemViewHolder
        // instances.
        bindItem((ShoppingCarItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        removeHolder((ShoppingCarItemViewHolder) holder);
    }
}
