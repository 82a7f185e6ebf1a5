/*
 * Generic host activity that shows one fragment under a header bar. start and startForResult pack
 * a title string resource id and a Fragment class into the Intent, along with the caller's extras.
 * onCreate builds a vertical layout holding the header and a fragment_content container, then
 * initLayout sets the title. Unless the container already holds a fragment, it creates one from
 * the class by reflection, using the remaining extras as arguments.
 */
package cn.lanlarex.businessbase.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.R;

public class SimpleFragmentActivity extends BaseActivity {
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT = "key_content";

    public static void start(Context context,Class<? extends Fragment> fragmentClass,@StringRes int title,Bundle data){
        Intent intent=new Intent(context,SimpleFragmentActivity.class);
        // Caller extras are merged after the title and class, so data entries with the same keys
        // would overwrite them.
        intent.putExtra(KEY_TITLE, title);
        // Class implements Serializable, so the fragment type travels as a serializable extra.
        intent.putExtra(KEY_CONTENT, fragmentClass);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, Class<? extends Fragment> fragmentClass,@StringRes int title,Bundle data,int requestCode){
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, fragmentClass);
        intent.putExtras(data);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, so the header and the fragment_content container exist
        // before initLayout places the fragment.
        setContentView(createContentView());
        initHeadBar();
        initLayout();
    }

    private View createContentView() {
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout root=new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(rootParams);

        // Inflated against root without attaching, so the header's XML layout params apply, then
        // it is added explicitly.
        View headTitle = LayoutInflater.from(this).inflate(R.layout.head_all_layout,root,false);
        root.addView(headTitle);

        FrameLayout content=new FrameLayout(this);
        content.setLayoutParams(rootParams);
        // The fixed id lets the transaction target this container and lets a restored fragment
        // find it again.
        content.setId(R.id.fragment_content);

        root.addView(content);
        return root;
    }

    @Override
    public void initLayout() {
        // 0 means no title was passed, so the title is left unset.
        int title=getIntent().getIntExtra(KEY_TITLE,0);
        if (title!=0) {
            setHeadTitleStr(title);
        }
        // After recreation the FragmentManager restores the earlier fragment into this container,
        // so creating another would add a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) != null) {
            return;
        }
        Fragment fragment = createFragmentByClass();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.fragment_content, fragment);
        trans.commit();
    }

    @SuppressWarnings("unchecked")
    private Fragment createFragmentByClass() {
        Class<Fragment> cls = (Class<Fragment>) getIntent().getSerializableExtra(KEY_CONTENT);
        Fragment fragment = null;
        try {
            Bundle bundle = getIntent().getExtras();
            // The title and class keys are removed so the fragment's arguments hold only the
            // caller's data.
            bundle.remove(KEY_TITLE);
            bundle.remove(KEY_CONTENT);
            // newInstance needs an accessible no-argument constructor; if instantiation fails, the
            // trace is printed and null is returned.
            fragment = cls.newInstance();
            fragment.setArguments(bundle);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
