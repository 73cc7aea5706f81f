/*
 * Shows up to four red pockets described in the "data" intent extra and offers to close or to open
 * RedBagUsageActivity. onCreate splits data on ";" into items. showItems reads value, threshold,
 * validTime and expireTime from each item with extractField. It fills one tile per item and hides
 * the unused tiles.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DateUtils;

import java.util.Date;

public class RegistRedBagActivity extends Activity {
    /**
     * Must be present, because onCreate calls split on it.
     */
    private String data;

    @Bind(R.id.view_item1)
    View item1;

    @Bind(R.id.view_item2)
    View item2;

    @Bind(R.id.view_item3)
    View item3;

    @Bind(R.id.view_item4)
    View item4;

    @Bind(R.id.tv_red_bag_value_item_1)
    TextView valueItem1;

    @Bind(R.id.tv_red_bag_threshold_item_1)
    TextView thresholdItem1;

    @Bind(R.id.tv_red_bag_work_time_item_1)
    TextView workTimeItem1;

    @Bind(R.id.tv_red_bag_value_item_2)
    TextView valueItem2;

    @Bind(R.id.tv_red_bag_threshold_item_2)
    TextView thresholdItem2;

    @Bind(R.id.tv_red_bag_work_time_item_2)
    TextView workTimeItem2;

    @Bind(R.id.tv_red_bag_value_item_3)
    TextView valueItem3;

    @Bind(R.id.tv_red_bag_threshold_item_3)
    TextView thresholdItem3;

    @Bind(R.id.tv_red_bag_work_time_item_3)
    TextView workTimeItem3;

    @Bind(R.id.tv_red_bag_value_item_4)
    TextView valueItem4;

    @Bind(R.id.tv_red_bag_threshold_item_4)
    TextView thresholdItem4;

    @Bind(R.id.tv_red_bag_work_time_item_4)
    TextView workTimeItem4;

    @Bind(R.id.btn_cancel)
    Button cancelBtn;

    @Bind(R.id.btn_go_to_check)
    Button checkBtn;

    /**
     * One entry per red pocket, in display order; tile i shows items[i].
     */
    private String[] items;

    /**
     * Returns the text after name plus one separator character, up to the next comma or the end.
     * Example: for item "value=5,threshold=50,validTime=1000,expireTime=2000" and name
     * "threshold", indexOf gives 8. Adding 9 and 1 gives 18, the tail is "50,validTime=...", and
     * cutting at the comma leaves "50". The first occurrence of name in the item is used.
     */
    private String extractField(String name, String item){
        int i = item.indexOf(name) + name.length() + 1;
        String tmp = item.substring(i);
        if(tmp.contains(",")){
            int l = tmp.indexOf(",");
            tmp = tmp.substring(0,l);
        }
        else{
            // The field is last in the item, so the whole tail is kept.
            tmp = tmp.substring(0, tmp.length());
        }
        return tmp;
    }

    private void showItems(){
        // Null or empty items leave all four tiles visible as laid out.
        if(items == null )
            return;
        if(items.length <= 0)
            return;
        View[] tiles = {item1, item2, item3, item4};
        // Hides tiles past the item count; two items, for example, hide tiles 3 and 4.
        for(int i = items.length; i < tiles.length; i++)
            tiles[i].setVisibility(View.GONE);
        // Items past the fourth are ignored.
        for(int i = 0; i < items.length && i < 4; i++){
            String value = extractField("value",items[i]);
            String threshold = extractField("threshold",items[i]);
            String validTime = extractField("validTime",items[i]);
            String expireTime = extractField("expireTime",items[i]);
            // Both times are parsed before the empty-value test, so they must be numeric for every
            // item shown. Date reads them as epoch milliseconds.
            long startTime = Long.parseLong(validTime);
            long endTime = Long.parseLong(expireTime);

            switch(i){
                case 0:
                    // An empty value hides this tile instead of filling it.
                    if(TextUtils.isEmpty(value)){
                        item1.setVisibility(View.GONE);
                    }
                    else{
                        valueItem1.setText(value);
                        // threshold fills the red_bag_threshold format string.
                        thresholdItem1.setText(getString(R.string.red_bag_threshold,threshold));
                        // The two dates are formatted and joined by "--".
                        workTimeItem1.setText(DateUtils.formatDate(new Date(startTime)) + "--" + DateUtils.formatDate(new Date(endTime)));
                    }
                    break;
                case 1:
                    if(TextUtils.isEmpty(value)){
                        item2.setVisibility(View.GONE);
                    }
                    else{
                        valueItem2.setText(value);
                        thresholdItem2.setText(getString(R.string.red_bag_threshold,threshold));
                        workTimeItem2.setText(DateUtils.formatDate(new Date(startTime)) + "--" + DateUtils.formatDate(new Date(endTime)));
                    }
                    break;
                case 2:
                    if(TextUtils.isEmpty(value)){
                        item3.setVisibility(View.GONE);
                    }
                    else{
                        valueItem3.setText(value);
                        thresholdItem3.setText(getString(R.string.red_bag_threshold,threshold));
                        workTimeItem3.setText(DateUtils.formatDate(new Date(startTime)) + "--" + DateUtils.formatDate(new Date(endTime)));
                    }
                    break;
                case 3:
                    if(TextUtils.isEmpty(value)){
                        item4.setVisibility(View.GONE);
                    }
                    else{
                        valueItem4.setText(value);
                        thresholdItem4.setText(getString(R.string.red_bag_threshold,threshold));
                        workTimeItem4.setText(DateUtils.formatDate(new Date(startTime)) + "--" + DateUtils.formatDate(new Date(endTime)));
                    }
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_red_bag_activity);
        ButterKnife.bind(this);
        data = getIntent().getStringExtra("data");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the usage page and closes this one, so pressing back does not return here.
                Intent intent = new Intent(RegistRedBagActivity.this, RedBagUsageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Runs after the views are bound, so showItems can fill them.
        items = data.split(";");
        showItems();
    }
}
