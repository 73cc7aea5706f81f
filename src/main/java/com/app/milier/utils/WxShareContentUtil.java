/*
 * Builds a WxShareContentBean from a random title, description and bundled icon. Each pick
 * multiplies Math.random() by the array length and truncates, so the index runs from 0 to length
 * minus one. The icon is decoded from the assets folder, with the launcher icon as fallback.
 */
package com.app.milier.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.milier.aladdin.R;
import com.app.milier.bean.WxShareContentBean;

import java.io.IOException;
import java.io.InputStream;

public class WxShareContentUtil {
    private static String[] titles = new String[]{
            "千万整点红包，24小时下不停",
            "红包在手，黄金带走",
            "神灯夺宝，让生活多一点期待",
            "神灯夺宝，让生活多一点惊喜",
    };

    private static String[] descriptions = new String[]{
            "红包仅限于实物产品夺宝优惠，话费等虚拟产品除外。",
            "抢到整点红包后，还能分享到微信群，与好友分享！"
    };

    private static String[] iconPaths = new String[]{
            "wx_icon/wx_icon_1.jpg",
            "wx_icon/wx_icon_2.jpg",
            "wx_icon/wx_icon_3.jpg",
            "wx_icon/wx_icon_4.jpg",
    };

    public static WxShareContentBean createShareContent(Context context) {
        WxShareContentBean bean = new WxShareContentBean();
        bean.setTitle(randomTitle());
        bean.setDes(randomDescription());
        bean.setIcon(randomIcon(context));
        return bean;
    }

    private static String randomTitle() {
        // With four titles, a random value of 0.6 gives 2.4 and index 2; since the value stays
        // below 1, the index never reaches the length.
        int random = (int) (Math.random() * titles.length);
        return titles[random];
    }

    private static Bitmap randomIcon(Context context) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        Bitmap icon = null;
        try {
            int random = (int) (Math.random() * iconPaths.length);
            is = am.open(iconPaths[random]);
            icon = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null after a failed open or when decodeStream cannot decode the asset; both cases use
        // the launcher icon.
        if (icon == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        return  icon;
    }

    private static String randomDescription() {
        // With two descriptions, values from 0.5 up pick index 1.
        int random = (int) (Math.random() * descriptions.length);
        return descriptions[random];
    }
}
