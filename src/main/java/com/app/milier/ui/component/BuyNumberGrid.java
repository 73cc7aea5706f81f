/*
 * A vertical block that shows a user's purchased numbers: a NumberGrid on top and, below it, a
 * tappable row of dots that appears when there are more than four numbers. In that case setContent
 * shows only the first four, and it keeps both the full list and a comma-joined copy. Tapping the
 * dots row, or a grid item when there are over four numbers, opens OtherUserLuckyNumActivity with
 * the stored user details when setUserInfo has supplied an avatar. Otherwise the tap expands the
 * grid to the full list in place, so setUserInfo must run before the tap for the activity path to
 * be taken.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.OtherUserLuckyNumActivity;
import com.app.milier.utils.DensityUtils;

import java.util.List;

public class BuyNumberGrid extends LinearLayout
{
    private FrameLayout moreContainer;
    private NumberGrid numberGrid;
    private ImageView moreDots;
    private List<Integer> numbers;
    private boolean showAll;
    private String avatar;
    private String userNickname;
    private int userId;
    private String productName;
    private int batchNo;
    private String luckNumbers;

    public BuyNumberGrid(Context context)
    {
        this(context, null);
    }

    public BuyNumberGrid(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BuyNumberGrid(final Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        numberGrid = new NumberGrid(context);
        numberGrid.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreDots = new ImageView(context);
        moreDots.setImageResource(R.drawable.img_dots);
        // The dots image is 12dp tall inside a 20dp container, which gives the tap target some
        // extra height.
        moreDots.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 12.0F)));

        moreContainer = new FrameLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 20.0F));
        layoutParams.gravity = Gravity.CENTER;
        moreContainer.setLayoutParams(layoutParams);
        moreContainer.addView(moreDots);
        // The row stays hidden until setContent finds more than four numbers.
        moreContainer.setVisibility(GONE);

        addView(numberGrid);
        addView(moreContainer);

        numberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // This needs setContent to have run first. With four or fewer numbers the grid
                // already shows everything, so item taps do nothing.
                if (numbers.size() <= 4)
                {
                    return;
                }

                // A non-null avatar from setUserInfo turns taps from in-place expansion into
                // opening the full number list; the extras carry the user, batch and product
                // details and the comma-joined numbers.
                if (avatar != null)
                {
                    Intent intent = new Intent(moreContainer.getContext(), OtherUserLuckyNumActivity.class);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("userNickname", userNickname);
                    intent.putExtra("userId", userId);
                    intent.putExtra("batchNo", batchNo);
                    intent.putExtra("productName", productName);
                    intent.putExtra("luckNum", luckNumbers);
                    moreContainer.getContext().startActivity(intent);
                    return;
                }

                // showAll is true when setContent already displayed every number.
                if (showAll)
                {
                    return;
                }
                else
                {
                    // Replaces the four-number preview with the full list and hides the dots row,
                    // since nothing is left to reveal.
                    numberGrid.setContent(numbers);
                    moreContainer.setVisibility(GONE);
                }
            }
        });

        moreContainer.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The routing matches an item tap but skips the size check, because setContent
                // makes this row visible only when there are more than four numbers.
                if (avatar != null)
                {
                    Intent intent = new Intent(moreContainer.getContext(), OtherUserLuckyNumActivity.class);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("userNickname", userNickname);
                    intent.putExtra("userId", userId);
                    intent.putExtra("batchNo", batchNo);
                    intent.putExtra("productName", productName);
                    intent.putExtra("luckNum", luckNumbers);
                    moreContainer.getContext().startActivity(intent);
                    return;
                }

                if (showAll)
                {
                    return;
                }
                else
                {
                    numberGrid.setContent(numbers);
                    moreContainer.setVisibility(GONE);
                }
            }
        });
    }


    /**
     * Builds luckNumbers with the numbers separated by commas and no comma after the last one: [3,
     * 15, 42] gives "3,15,42".
     */
    private void joinLuckNumbers(List<Integer> numbers) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < numbers.size(); i++) {
            if (i != numbers.size() - 1)
                stringBuilder.append(String.valueOf(numbers.get(i)) + ",");
            else
                stringBuilder.append(numbers.get(i));
        }

        luckNumbers = stringBuilder.toString();
    }

    public void setUserInfo(String avatar, String userNickname, int userId, String productName, int batchNo)
    {
        this.avatar = avatar;
        this.userNickname = userNickname;
        this.userId = userId;
        this.productName = productName;
        this.batchNo = batchNo;
    }

    public void setContent(List<Integer> numbers)
    {
        this.numbers = numbers;

        // Four or fewer numbers are all shown, so the "more" row is hidden.
        if (numbers.size() <= 4)
        {
            numberGrid.setContent(numbers);
            moreContainer.setVisibility(GONE);
            showAll = true;
        }
        else
        {
            // Example: with eight numbers the grid shows the first four here, while numbers keeps
            // all eight for the expand tap.
            List<Integer> subList = this.numbers.subList(0, 4);
            numberGrid.setContent(subList);
            moreContainer.setVisibility(VISIBLE);
            showAll = false;
        }
        // Runs in both branches so the activity extras carry every number, not just the preview.
        joinLuckNumbers(numbers);
    }
}
