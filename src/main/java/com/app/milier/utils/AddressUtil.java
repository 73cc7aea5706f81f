/*
 * Formats an AddressIndoBean into one line: the localized postcode label and value, then province
 * and city, each part skipped when null or empty; formatFullAddress adds the detail after a space.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.aladdin.R;
import com.jalmerix.api.bean.AddressIndoBean;

public class AddressUtil {

    public static String formatAddress(AddressIndoBean data, Context context) {
        StringBuilder addressBuilder = new StringBuilder();

        if (data.postcode != null && !data.postcode.isEmpty()) {
            addressBuilder.append(context.getString(R.string.post_code) + ":");
            addressBuilder.append(data.postcode);
        }
        // Later parts start with a space, so with no postcode, province A and city B give " A B".
        if (data.province != null && !data.province.isEmpty()) {
            addressBuilder.append(" " + data.province);
        }
        if (data.city != null && !data.city.isEmpty()) {
            addressBuilder.append(" ");
            addressBuilder.append(data.city);
        }

        return addressBuilder.toString();
    }

    public static String formatFullAddress(AddressIndoBean data, Context context) {
        return formatAddress(data, context) + " " + data.addressDetail;
    }
}
