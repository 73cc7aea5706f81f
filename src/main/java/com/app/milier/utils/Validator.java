/*
 * Small input checks for forms: parsing a leading integer, length and character checks, and three
 * validators that show a toast and return false when a field is rejected.
 */
package com.app.milier.utils;

import android.content.Context;
import android.widget.Toast;

import com.app.milier.aladdin.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator
{
    /**
     * 获取字符串开头的数字信息，并将数字转化成int型
     * @param input  输入字符串
     * @return int型数字
     */
    public static int parseLeadingInt(String input) 
    {
        int result = 0;
        if (input == null) {
            return result;
        }
        // Only the text before the first space is parsed: "42 items" gives 42, while "x 42", ""
        // and "4.2" all give 0.
        String actionStr = input.indexOf(" ") < 0 ? input : input.substring(0, input.indexOf(" "));
        try {
            result = Integer.parseInt(actionStr);
        }
        catch (NumberFormatException e)
        {
            //ignore
        }
        return result;
    }
    
    /**
     * 校验手机号码
     * @return 为空时提示用户输入手机号码并返回false
     */
    public static boolean validatePhone(Context context, String phoneNum)
    { 
       if (phoneNum == null || phoneNum.length() == 0) {
           ToastUtil.showToast(context, context.getString(R.string.please_input_phone_num), Toast.LENGTH_LONG);
           return false;
       }
       return true;
    }

    /**
     * 校验长度，min或max为-1时表示不限制
     */
    public static boolean isLengthInRange(String s, int min, int max) {
        // -1 disables a bound; with min 2 and max -1, "ab" passes and "a" fails, and null always
        // fails.
        return s != null && (min == -1 || s.length() >= min) && (max == -1 || s.length() <= max);
    }
    /**
     * 校验密码，密码为6到20位ASCII字符
     * @return 不符合时提示密码规则并返回false
     */
    public static boolean validatePassword (Context context, String pw)
    {
        // The regex allows 6 to 20 characters, each in 0x00-0x7f, so any non-ASCII letter or a
        // 21st character is rejected.
        if (pw == null || pw.length() == 0 || !pw.matches("^[\\x00-\\x7f]{6,20}$")) {
            ToastUtil.showToast(context, context.getString(R.string.password_rule), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }
    
    public static boolean containsUnsafeChars (String value) {
        boolean unsafe = false;
        if (value != null) {
            value = value.trim();
            // Returns true when ;, < or > appears anywhere in the value; null returns false.
            Pattern unsafeCharsPattern = Pattern.compile(";|>|<",Pattern.CASE_INSENSITIVE);
            Matcher matcher = unsafeCharsPattern.matcher(value);
            unsafe = matcher.find();
        }
        return unsafe;
    }
    
    /**
     * 校验验证码
     * @return 为空时提示用户输入验证码并返回false
     */
    public static boolean validateSecurityCode (Context context,  String securityCode)
    {
        // Only emptiness is checked here; the code's content and length are not.
        if (securityCode == null || securityCode.length() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.please_input_security), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }
}
