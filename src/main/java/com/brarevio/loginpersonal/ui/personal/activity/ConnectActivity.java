/*
 * Shows a contact screen with three phone rows and an email row. callTel1, callTel2 and callTel3
 * each read their own number from string resources and pass it to showCallDialog. That method
 * opens a UWDownDialog with a single confirm item. Choosing the item calls callPhone and closes
 * the dialog. callPhone asks for CALL_PHONE through RxPermissions and starts an ACTION_CALL intent
 * only if the permission is granted.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.widget.UWDownDialog;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * describe:   联系我们
 */

public class ConnectActivity extends BaseActivity{

    /**
     * These are looked up in onCreate but get no listeners in this class.
     */
    private LinearLayout telLayout1,telLayout2,telLayout3,emailLayout;
    private TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_connect);
        telLayout1 = (LinearLayout) findViewById(IdRes.ll_tel);
        telLayout2 = (LinearLayout) findViewById(IdRes.ll_tel2);
        telLayout3 = (LinearLayout) findViewById(IdRes.ll_tel3);
        emailLayout = (LinearLayout) findViewById(IdRes.ll_email);
        headTitle = (TextView) findViewById(IdRes.head_title);

        // setText with a resource id shows that string resource, not the number as text.
        headTitle.setText(StringResources.personal_connect_us_text);
    }

    /**
     * Each callTel method is public, returns void and takes one View, which is the signature a
     * layout's onClick attribute needs.
     */
    public void callTel1(View view){
        showCallDialog(getString(StringResources.connect_tel));
    }
    public void callTel2(View view){
        showCallDialog(getString(StringResources.connect_tel2));
    }
    public void callTel3(View view){
        showCallDialog(getString(StringResources.connect_tel3));
    }

    /**
     * phoneNum is final so the anonymous item listener can capture it. The dialog has only one
     * item, so any item click means confirm.
     */
    public void showCallDialog(final String phoneNum){
        final UWDownDialog downDialog= new UWDownDialog(this);
        downDialog.setStrs(new String[]{getString(StringResources.confirm)});
        downDialog.setTitle(StringResources.text_connect_is_call);
        downDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                callPhone(phoneNum);
                downDialog.dismiss();
            }
        });
        downDialog.show();
    }


    /**
     * requestEach emits one Permission result for each permission it asks for, here only
     * CALL_PHONE. If that permission is denied, nothing happens.
     */
    public void callPhone(final String phoneNum){
        RxPermissions rxPermissions=new RxPermissions(this);
        rxPermissions.requestEach(android.Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if(permission.granted){
                    // Builds a tel URI by prefixing the number, so a number such as 12345 becomes
                    // tel:12345.
                    String uri="tel:"+phoneNum;
                    Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                    // Checks the permission again through ContextCompat just before dialing. If it
                    // is not held at this point, the method returns without starting a call.
                    if (ContextCompat.checkSelfPermission(ConnectActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
            }
        });
    }
}
