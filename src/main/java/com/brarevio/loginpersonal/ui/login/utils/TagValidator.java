package com.brarevio.loginpersonal.ui.login.utils;

import android.text.TextUtils;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;

/**
 * Checks a custom tag name, and gives the name shown for a user on the profile.
 */
public class TagValidator {

    /**
     * A tag name holds letters, digits and spaces only, and not only spaces.
     */
    public static boolean isValid(String name) {
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * The real name, or the masked mobile when there is none.
     */
    public static String getDisplayName(UserVo userVo) {
        return TextUtil.getUserName(userVo);
    }

    public static String buildNameText(UserVo userVo) {
        return getDisplayName(userVo);
    }
}
