/*
 * Opens the system contact picker through ACTION_PICK and sets request code 1035, so an Activity
 * caller starts it for a result; no login check applies.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * 选择手机通讯录
 */
public class JumpTochoosePhoneContact extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        setRequestCode(1035);
        return intent;
    }

}
