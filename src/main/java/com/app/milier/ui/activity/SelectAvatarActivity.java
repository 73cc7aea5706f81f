/*
 * Shows sixteen avatar item views, marks the item that matches an avatar id as selected, and turns
 * user actions into events. After binding it creates an AvatarPresenter with itself as the view
 * and dispatches "view_init". Item taps become "select_item", confirm becomes "confirm", and back
 * finishes the activity. selectAvatar, the SelectAvatarView callback, sets which items are
 * highlighted.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.AvatarPresenter;
import com.app.milier.ui.component.SelectAvatarItemComponent;
import com.app.milier.view.SelectAvatarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAvatarActivity extends BaseActivity implements SelectAvatarView {

    @Bind({R.id.avatar_vip_item_1, R.id.avatar_vip_item_2, R.id.avatar_vip_item_3,
                R.id.avatar_vip_item_4, R.id.avatar_vip_item_5, R.id.avatar_vip_item_6,
                R.id.avatar_vip_item_7, R.id.avatar_vip_item_8, R.id.avatar_vip_item_9,
                R.id.avatar_vip_item_10, R.id.avatar_vip_item_11, R.id.avatar_vip_item_12,
                R.id.avatar_vip_item_13, R.id.avatar_vip_item_14, R.id.avatar_vip_item_15,
                R.id.avatar_vip_item_16
    })
    List<SelectAvatarItemComponent> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_avatar_activity);

        // Binding comes before "view_init" is dispatched, so items is already populated if a
        // handler calls back into selectAvatar.
        ButterKnife.bind(this);

        // The presenter instance is not kept in a field here.
        new AvatarPresenter(this);

        getEventManager().dispatch("view_init");
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void onConfirmClick() {
        getEventManager().dispatch("confirm");
    }

    @Override
    public void selectAvatar(String avatarId) {
        for (SelectAvatarItemComponent item : items) {
            if (avatarId.equals(item.getPayload())) {
                item.setIsSelected(true);
            } else {
                item.setIsSelected(false);
            }
        }
    }

    @OnClick({R.id.avatar_vip_item_1, R.id.avatar_vip_item_2, R.id.avatar_vip_item_3, R.id.avatar_vip_item_4, R.id.avatar_vip_item_5,
                    R.id.avatar_vip_item_6, R.id.avatar_vip_item_7, R.id.avatar_vip_item_8, R.id.avatar_vip_item_9, R.id.avatar_vip_item_10,
                    R.id.avatar_vip_item_11, R.id.avatar_vip_item_12, R.id.avatar_vip_item_13, R.id.avatar_vip_item_14, R.id.avatar_vip_item_15,
                    R.id.avatar_vip_item_16
    })
    void onItemClick(View item) {
        // The cast holds because this handler is bound only to the sixteen item IDs, which the
        // binder also casts to this type.
        SelectAvatarItemComponent itemClicked = ((SelectAvatarItemComponent) item);
        // All items are cleared first, so only the clicked one ends selected even if two items
        // share a payload.
        for (SelectAvatarItemComponent i : items) {
            i.setIsSelected(false);
        }
        itemClicked.setIsSelected(true);

        String avatarId = itemClicked.getPayload();
        Map<String, Object> data = new HashMap<>();
        data.put("avatarId", avatarId);
        // isVip is always false from this screen; avatarId is the clicked item's payload.
        data.put("isVip", false);
        getEventManager().dispatchWithData("select_item", data);
    }
}
