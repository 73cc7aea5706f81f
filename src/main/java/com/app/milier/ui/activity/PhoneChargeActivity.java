/*
 * Lets the user type or pick a mobile number, looks up its type and price list, and sends a chosen
 * top-up item to the payment screen. As the user types, a text watcher strips non-digits and
 * regroups them as 3-4-4. Once 11 digits are present, it either reuses the last successful lookup
 * or dispatches a get_charge_info event. showChargeInfo, the ChargeInfoListener callback, takes
 * the result and splits the prices between the fee and flow fragments. Each fragment reports its
 * selected item into selectedFeeItem or selectedFlowItem, and selectedTab decides which of the two
 * the total label and the OK button use.
 */
package com.app.milier.ui.activity;

import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.ChargeInfoListener;
import com.app.milier.presenter.PhoneChargePresenter;
import com.app.milier.repository.PhoneChargeHistoryRepository;
import com.app.milier.ui.adapter.FragmentListPagerAdapter;
import com.app.milier.ui.adapter.SearchHistoryAdapter;
import com.app.milier.ui.component.PhoneChargeTabItem;
import com.app.milier.ui.fragment.PhoneFeeFragment;
import com.app.milier.ui.fragment.PhoneFlowFragment;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.PhoneChargePriceBean;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneChargeActivity extends BaseActivity implements View.OnClickListener, ChargeInfoListener {
    /**
     * Both fragments live as long as the activity; they are the two pager pages and also receive
     * the price lists and selection callbacks.
     */
    PhoneFeeFragment feeFragment = new PhoneFeeFragment();
    PhoneFlowFragment flowFragment = new PhoneFlowFragment();
    @Bind(R.id.auto_tv_input_num)
    AutoCompleteTextView input_num;
    @Bind(R.id.tv_phone_num_type)
    TextView phoneNumType;
    @Bind(R.id.tv_all_value)
    TextView allValueTv;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager_charge_tab)
    ViewPager chargeViewPager;
    @Bind(R.id.btn_delete_or_contacts)
    ImageView deleteOrContactsBtn;
    @Bind(R.id.btn_ok)
    View okBtn;
    /**
     * True when the field is empty and the side button opens the contact picker; false when the
     * side button clears the field.
     */
    private boolean contactsMode = false;
    private PhoneChargeTabItem selectedFeeItem;
    private PhoneChargeTabItem selectedFlowItem;
    /**
     * Most recent 11-digit entry; showChargeInfo copies it into queriedNum when a successful
     * result arrives.
     */
    private String lastPhoneNum;
    /**
     * Number whose lookup last succeeded; typing it again restores numType without sending a new
     * request.
     */
    private String queriedNum;
    private String numType;
    private String initialNum = "";
    /**
     * Set by lookup results and by reuse of queriedNum; the OK button refuses to continue while it
     * is false.
     */
    private boolean numValid = false;
    private boolean fromVip = false;
    /**
     * 0 for the fee tab and 1 for the flow tab; the pager's page listener keeps it current.
     */
    private int selectedTab = 0;

    /**
     * Keeps only the characters '0' to '9', in their original order; for example "138 1234-5678"
     * becomes "13812345678".
     */
    private String filterDigits(String source) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c <= '9' && c >= '0') {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Expects one combined list: six flow prices first, then five or six fee prices. Null or any
     * other size shows a long toast naming numType and then clears both fragments and both
     * selections.
     */
    private void showChargePrices(List<PhoneChargePriceBean> prices) {
        if (prices == null || (prices.size() != 11 && prices.size() != 12)) {
            ToastUtil.showToast(this, numType + "的充值渠道正在升级中，暂时不能充值，抱歉给您造成不便。", Toast.LENGTH_LONG);
            resetCharges();
        } else {
            // The auto-select flag is set from fromVip before the fee fragment receives its
            // prices.
            feeFragment.setAutoSelect(fromVip);
            // With 12 items, indices 6-11 go to fee and 0-5 to flow; with 11 items, fee gets 6-10.
            // subList returns views backed by prices, not copies.
            if (prices.size() == 12) {
                feeFragment.setPhonePrices(prices.subList(6, 12));
                flowFragment.setPrices(prices.subList(0, 6));
            } else {
                feeFragment.setPhonePrices(prices.subList(6, 11));
                flowFragment.setPrices(prices.subList(0, 6));
            }
        }
    }

    /**
     * Groups the digits as 3, 4 and the rest. For example, "13812345678" becomes "138 1234 5678"
     * and "13812" becomes "138 12". Input longer than 11 characters keeps only the first 11, and
     * empty input returns "".
     */
    private String formatPhoneNumber(String numStr) {
        String formattedNumber = "";
        if (numStr.length() > 0) {
            StringBuilder builder = new StringBuilder();
            if (numStr.length() > 11) {
                builder.append(numStr.substring(0, 3) + " " + numStr.substring(3, 7) + " " + numStr.substring(7, 11));
            } else if (numStr.length() > 7) {
                builder.append(numStr.substring(0, 3) + " " + numStr.substring(3, 7) + " " + numStr.substring(7, numStr.length()));
            } else if (numStr.length() > 3) {
                builder.append(numStr.substring(0, 3) + " " + numStr.substring(3, numStr.length()));
            } else {
                builder.append(numStr);
            }
            formattedNumber = builder.toString();
        }
        return formattedNumber;
    }

    /**
     * Returns true only when the code starts with M and the rest parses to an integer of at least
     * 50, such as "M50" or "M100". "M30" gives false, and so does "MX", through the parse failure.
     */
    private boolean isVipProduct(String numStr) {
        boolean isVip = false;
        int numPart = 0;
        try {
            numPart = Integer.parseInt(numStr.substring(1));
        } catch (NumberFormatException nfe) {
            return false;
        }
        if (numStr.startsWith("M") && numPart >= 50) {
            isVip = true;
        }
        return isVip;
    }

    /**
     * Returns the selection for the visible tab; this is null until the user picks an item there,
     * and again after resetCharges.
     */
    private PhoneChargeTabItem getSelectedCharge() {
        if (selectedTab == 0) {
            return selectedFeeItem;
        }
        return selectedFlowItem;
    }

    /**
     * Installs the formatting watcher, prefills the field, sets the side-button mode and attaches
     * the history dropdown. It reads fromVip and initialNum, so onCreate must set both before
     * calling it.
     */
    private void setupNumberInput() {
        input_num.addTextChangedListener(new TextWatcher() {
            // beforeLength holds the text length before each edit, so afterTextChanged can tell
            // typing apart from deleting.
            int beforeLength = 0;
            int afterLength = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text turns the side button into a contact picker; any text turns it into a
                // clear button.
                if (editable.toString().length() > 0) {
                    contactsMode = false;
                    deleteOrContactsBtn.setImageResource(R.drawable.ic_close);
                } else {
                    contactsMode = true;
                    deleteOrContactsBtn.setImageResource(R.drawable.bg_icon_choose_contact);
                }
                afterLength = input_num.getText().toString().length();
                String digitsOnly = filterDigits(input_num.getText().toString());
                // Reformatting only when the text grew lets a backspace remove a space without the
                // space being put back. The setText call re-enters this watcher with the same
                // formatted text.
                if (afterLength > beforeLength) {
                    input_num.setText(formatPhoneNumber(digitsOnly));
                    // Puts the caret at the end after the text has been replaced.
                    input_num.setSelection(input_num.getText().length());
                }
                // At exactly 11 digits, a number equal to queriedNum reuses the stored numType and
                // marks the number valid with no request. Any other 11-digit number is looked up.
                // Any other digit count clears the type label.
                if (digitsOnly.length() == 11) {
                    lastPhoneNum = digitsOnly;
                    if (queriedNum != null && queriedNum.equals(digitsOnly)) {
                        numValid = true;
                        phoneNumType.setText(numType);
                    } else {
                        HashMap<String, Object> para = new HashMap<>();
                        para.put("phoneNum", digitsOnly);
                        // The lookup request is sent as the get_charge_info event, with the digits
                        // under the phoneNum key.
                        getEventManager().dispatchWithData("get_charge_info", para);
                    }
                } else {
                    phoneNumType.setText("");
                }
            }
        });

        // Formats initialNum before use, so the prefilled text and the history adapter get the
        // same spaced form that the watcher produces.
        initialNum = formatPhoneNumber(initialNum);

        //load history num
        ArrayList<String> historyNums = new PhoneChargeHistoryRepository().getPhoneNumHistory(this);
        if (historyNums.size() > 0 && !fromVip) {
            // do not use history if do charge for vip user
            input_num.setText(historyNums.get(0));
        } else if (initialNum.length() > 0) {
            input_num.setText(initialNum);
        }
        // Contact mode is used only when there is neither history nor an initialNum.
        if ((historyNums == null || historyNums.size() <= 0) && initialNum.length() <= 0) {
            contactsMode = true;
            deleteOrContactsBtn.setImageResource(R.drawable.bg_icon_choose_contact);
        } else {
            contactsMode = false;
            deleteOrContactsBtn.setImageResource(R.drawable.ic_close);
        }

        // Clearing history from the dropdown wipes the stored history, closes the dropdown and
        // empties this adapter.
        final SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, R.layout.phone_charge_record_item, R.id.tv_phone_num, historyNums, initialNum);
        adapter.setOnCleanHistoryListener(new SearchHistoryAdapter.OnCleanHistoryListener() {
            @Override
            public void onClean() {
                new PhoneChargeHistoryRepository().clearPhoneNumHistory(getContext());
                input_num.dismissDropDown();
                adapter.clear();
            }
        });
        input_num.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first character is typed.
        input_num.setThreshold(1);
    }

    /**
     * Clears both price lists, both selections and the total, so the OK button needs a fresh
     * choice.
     */
    private void resetCharges() {
        feeFragment.setPhonePrices(null);
        flowFragment.setPrices(null);
        selectedFeeItem = null;
        selectedFlowItem = null;
        allValueTv.setText("");
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no view has focus there is no window token to use, so nothing is hidden.
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (input_num != null) {
            input_num.clearFocus();
        }
    }

    @Override
    public void showChargeInfo(PhoneNumChargeInfoBean chargeInfo) {
        if (chargeInfo == null) {
            numValid = false;
            phoneNumType.setText("号码不正确");
        } else {
            numValid = true;
            // queriedNum takes lastPhoneNum, the most recent 11-digit entry at the moment the
            // result arrives.
            queriedNum = lastPhoneNum;
            phoneNumType.setText(chargeInfo.numType);
            numType = chargeInfo.numType;
            showChargePrices(chargeInfo.chargePriceList);
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    String num = "";
                    // finally closes the cursor whether or not the read succeeded; a read that
                    // fails leaves num as "".
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            try {
                                num = cursor.getString(cursor.getColumnIndex("number"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    String formattedNum = formatPhoneNumber(filterDigits(num));
                    // A contact whose number holds no digits gives an empty string, which triggers
                    // the error toast.
                    if (TextUtils.isEmpty(formattedNum)) {
                        ToastUtil.showToast(this, "请选择正确的手机号码", Toast.LENGTH_LONG);
                    } else {
                        input_num.setText(formattedNum);
                    }
                    input_num.setText(formatPhoneNumber(filterDigits(num)));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, including clicks that stop at one of the checks
        // below.
        hideKeyboard();
        if (view == deleteOrContactsBtn) {
            if (contactsMode) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 0);
            } else {
                input_num.setText("");
            }
        } else if (view == okBtn) {
            if (getSelectedCharge() == null) {
                ToastUtil.showToast(this, "请选择套餐", Toast.LENGTH_LONG);
                return;
            }
            // The digit count is checked again next to numValid, because the text can change after
            // a lookup has marked it valid.
            if (!numValid || filterDigits(input_num.getText().toString()).length() != 11) {
                ToastUtil.showToast(getContext(), "请输入正确号码", Toast.LENGTH_LONG);
                return;
            }
            if (!AppState.signedIn) {
                ToastUtil.showToast(this, "请先登录", Toast.LENGTH_LONG);
                // A signed-out user gets a toast and a sign-in broadcast; nothing is opened until
                // OK is tapped again.
                DialogHelper.sendSignInBroadcast(this);
                return;
            }

            // The extras are the fee as priceTotal, the bare digits as phoneNum, a title chosen by
            // tab, the item code, orderType 3, and isVipItem derived from the item's type value.
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("priceTotal", getSelectedCharge().getFee());
            intent.putExtra("phoneNum", filterDigits(input_num.getText().toString()));
            if (selectedTab == 0) {
                intent.putExtra("productTitle", "话费充值");
            } else {
                intent.putExtra("productTitle", "流量充值");
            }
            intent.putExtra("code", getSelectedCharge().getCode());
            intent.putExtra("orderType", 3);
            intent.putExtra("isVipItem", isVipProduct(getSelectedCharge().getTypeValue()));
            // History stores the spaced form, which is the form the field shows when it is
            // prefilled from history.
            new PhoneChargeHistoryRepository().savePhoneNum(this, formatPhoneNumber(filterDigits(input_num.getText().toString())));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_charge_activity);
        ButterKnife.bind(this);
        fromVip = getIntent().getBooleanExtra("fromVip", false);
        // The number stored in AppState.phone, if logged in, prefills the field.
        if (AppState.signedIn && !TextUtils.isEmpty(AppState.phone)) {
            initialNum = AppState.phone;
        }

        deleteOrContactsBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(feeFragment);
        fragments.add(flowFragment);
        // Each callback stores the selection for its own tab and shows its fee with the 元 suffix,
        // whichever tab is visible.
        feeFragment.setOnItemSelectedListener(new PhoneFeeFragment.PhoneChargeSelectListener() {
            @Override
            public void onItemSelected(PhoneChargeTabItem item) {
                selectedFeeItem = item;
                Double fee = item.getFee();
                allValueTv.setText(DateUtils.formatAmount(fee) + "元");
            }
        });
        flowFragment.setListener(new PhoneFlowFragment.OnItemSelectListener() {
            @Override
            public void onItemSelected(PhoneChargeTabItem item) {
                selectedFlowItem = item;
                allValueTv.setText(DateUtils.formatAmount(item.getFee()) + "元");

            }
        });

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        chargeViewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates the tabs from the adapter, so the titles can only be set
        // after it runs; getTabAt(1) relies on the adapter having two pages.
        tabLayout.setupWithViewPager(chargeViewPager);
        tabLayout.getTabAt(0).setText("充话费");
        tabLayout.getTabAt(1).setText("充流量");

        chargeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching tabs shows the total for that tab's saved selection, or clears the
                // label if the tab has none.
                selectedTab = i;
                if (getSelectedCharge() == null) {
                    allValueTv.setText("");
                } else {
                    Double fee = getSelectedCharge().getFee();
                    allValueTv.setText(DateUtils.formatAmount(fee) + "元");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The presenter's constructor receives the activity; no reference to the presenter is kept
        // here.
        new PhoneChargePresenter(this);
        setupNumberInput();
        getEventManager().dispatch("view_init");

        // Returning false leaves every editor action to the default handling.
        input_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
    }
}
