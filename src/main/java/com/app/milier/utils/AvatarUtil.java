/*
 * Maps avatar ids, read from string resources, to image URLs inside the app's assets/avatar
 * folder. The first constructor call reads the eighteen ids (two plain, sixteen VIP) into static
 * fields and fills a static HashMap; later calls see the map is non-null and skip loading, so
 * every instance shares one table built from the first Context's resources. Lookups of null or
 * unknown ids fall back to the first VIP avatar.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.aladdin.R;

import java.util.HashMap;

public class AvatarUtil {
    /**
     * Resource strings cached for the process; only the constructor assigns them, once.
     */
    private static String avatarId1;
    private static String avatarId2;
    private static String avatarVipId1;
    private static String avatarVipId2;
    private static String avatarVipId3;
    private static String avatarVipId4;
    private static String avatarVipId5;
    private static String avatarVipId6;
    private static String avatarVipId7;
    private static String avatarVipId8;
    private static String avatarVipId9;
    private static String avatarVipId10;
    private static String avatarVipId11;
    private static String avatarVipId12;
    private static String avatarVipId13;
    private static String avatarVipId14;
    private static String avatarVipId15;
    private static String avatarVipId16;

    /**
     * Null until the first constructor call; its nullness is the only already-loaded flag.
     */
    private static HashMap<String, String> avatarUrlMap = null;

    /**
     * Must run before any getter: getAvatarUrl and getFallbackAvatarUrl dereference the static
     * map, which is null until here.
     */
    public AvatarUtil(Context context) {
        // Because loading happens once, the ids reflect the configuration of the Context passed
        // first, not of later ones.
        if (AvatarUtil.avatarUrlMap == null) {
            AvatarUtil.avatarId1 = context.getResources().getString(R.string.avatar_id_1);
            AvatarUtil.avatarId2 = context.getResources().getString(R.string.avatar_id_2);
            AvatarUtil.avatarVipId1 = context.getResources().getString(R.string.avatar_vip_id_1);
            AvatarUtil.avatarVipId2 = context.getResources().getString(R.string.avatar_vip_id_2);
            AvatarUtil.avatarVipId3 = context.getResources().getString(R.string.avatar_vip_id_3);
            AvatarUtil.avatarVipId4 = context.getResources().getString(R.string.avatar_vip_id_4);
            AvatarUtil.avatarVipId5 = context.getResources().getString(R.string.avatar_vip_id_5);
            AvatarUtil.avatarVipId6 = context.getResources().getString(R.string.avatar_vip_id_6);
            AvatarUtil.avatarVipId7 = context.getResources().getString(R.string.avatar_vip_id_7);
            AvatarUtil.avatarVipId8 = context.getResources().getString(R.string.avatar_vip_id_8);
            AvatarUtil.avatarVipId9 = context.getResources().getString(R.string.avatar_vip_id_9);
            AvatarUtil.avatarVipId10 = context.getResources().getString(R.string.avatar_vip_id_10);
            AvatarUtil.avatarVipId11 = context.getResources().getString(R.string.avatar_vip_id_11);
            AvatarUtil.avatarVipId12 = context.getResources().getString(R.string.avatar_vip_id_12);
            AvatarUtil.avatarVipId13 = context.getResources().getString(R.string.avatar_vip_id_13);
            AvatarUtil.avatarVipId14 = context.getResources().getString(R.string.avatar_vip_id_14);
            AvatarUtil.avatarVipId15 = context.getResources().getString(R.string.avatar_vip_id_15);
            AvatarUtil.avatarVipId16 = context.getResources().getString(R.string.avatar_vip_id_16);

            AvatarUtil.avatarUrlMap = new HashMap<>();
            // Keys are the resource texts; if two resources hold the same text, the later put
            // replaces the earlier URL.
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarId1, "file:///android_asset/avatar/avatar_1.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarId2, "file:///android_asset/avatar/avatar_2.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId1, "file:///android_asset/avatar/avatar_vip_1.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId2, "file:///android_asset/avatar/avatar_vip_2.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId3, "file:///android_asset/avatar/avatar_vip_3.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId4, "file:///android_asset/avatar/avatar_vip_4.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId5, "file:///android_asset/avatar/avatar_vip_5.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId6, "file:///android_asset/avatar/avatar_vip_6.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId7, "file:///android_asset/avatar/avatar_vip_7.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId8, "file:///android_asset/avatar/avatar_vip_8.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId9, "file:///android_asset/avatar/avatar_vip_9.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId10, "file:///android_asset/avatar/avatar_vip_10.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId11, "file:///android_asset/avatar/avatar_vip_11.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId12, "file:///android_asset/avatar/avatar_vip_12.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId13, "file:///android_asset/avatar/avatar_vip_13.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId14, "file:///android_asset/avatar/avatar_vip_14.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId15, "file:///android_asset/avatar/avatar_vip_15.png");
            AvatarUtil.avatarUrlMap.put(AvatarUtil.avatarVipId16, "file:///android_asset/avatar/avatar_vip_16.png");
        }
    }

    /**
     * Same id whose URL getFallbackAvatarUrl returns.
     */
    public String getDefaultVipAvatarId() {
        return AvatarUtil.avatarVipId1;
    }

    public String getAvatarUrl(String avatarId) {
        if (avatarId == null) {
            return getFallbackAvatarUrl();
        }
        // containsKey separates an unknown id from a mapped one; a stored value is never null
        // since every put uses a literal URL.
        if (AvatarUtil.avatarUrlMap.containsKey(avatarId)) {
            return AvatarUtil.avatarUrlMap.get(avatarId);
        } else {
            return getFallbackAvatarUrl();
        }
    }

    /**
     * Keyed by avatarVipId1, so after loading this is the avatar_vip_1.png URL.
     */
    public String getFallbackAvatarUrl() {
        return AvatarUtil.avatarUrlMap.get(avatarVipId1);
    }
}
