/*
 * Hosts LanguageListFragment in the content container of its own layout. On first creation it
 * builds the fragment from a fragment layout and an item layout. When the activity is recreated,
 * it reuses the fragment already in the container.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.language.LanguageListFragment;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;

public class LanguageListActivity extends BaseActivity {
    private LanguageListFragment languageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.language_list_layout);

        FragmentManager fm=getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragment into the
        // container, so adding a new one here would stack a second copy.
        if (fm.findFragmentById(IdRes.content) instanceof LanguageListFragment) {
            languageFragment = (LanguageListFragment) fm.findFragmentById(IdRes.content);
            return;
        }
        languageFragment = LanguageListFragment.getInstance(LayoutResources.language_fragment_layout, LayoutResources.language_item);
        FragmentTransaction ft=fm.beginTransaction();
        ft.add(IdRes.content,languageFragment);
        ft.commit();
    }

}
