/*
 * Shows a company's permission list in an embedded CompanyPermissionListFragment and filters it
 * with a search box. onCreate resolves the company, and initLayout hands it to the fragment. Only
 * then are the search listeners bound, because they call the fragment. Each text change sets or
 * clears the fragment's search term and reloads from page 1. The clear button empties the box,
 * which runs the same reload.
 */
package cn.lanlarex.company.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.fragment.CompanyPermissionListFragment;
import cn.lanlarex.company.models.UserCompanyVo;

public class CompanyPermissionActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitleView;
    EditText searchEdit;
    Button clearButton;
    private UserCompanyVo userCompanyVo;
    private CompanyPermissionListFragment permissionListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_permission);
        // Without a "UserCompanyVo" extra, one is built holding only a company whose id comes from
        // the "companyId" extra. That extra must then be present and numeric, since
        // Integer.parseInt throws otherwise.
        userCompanyVo = getIntent().getParcelableExtra("UserCompanyVo");
        if (userCompanyVo == null) {
            userCompanyVo = new UserCompanyVo();
            userCompanyVo.setCompany(new CompanyVo());
            String id = getIntent().getStringExtra("companyId");
            userCompanyVo.getCompany().setId(Integer.parseInt(id));
        }
        initLayout();
        initTitle();
        bindSearchListeners();

    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitleView = (TextView) findViewById(IdRes.head_title);
        searchEdit = (EditText) findViewById(IdRes.et_search_name);
        clearButton = (Button) findViewById(IdRes.et_search_delete);
        findViewById(IdRes.et_search_delete).setOnClickListener(this);
        // The fragment comes from the layout and must be a CompanyPermissionListFragment. It
        // receives the company before any search runs.
        permissionListFragment = (CompanyPermissionListFragment) getSupportFragmentManager().findFragmentById(IdRes.company_permission_list_fragment);
        permissionListFragment.setUserCompanyVo(userCompanyVo);
    }

    private void bindSearchListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // swallow the enter key
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, spaces included, becomes the search term, while empty text
                // sets it to null so the full list loads. Both paths reload from page 1 and show
                // or hide the clear button to match.
                if (editable.length() > 0) {
                    String name = searchEdit.getText().toString();
                    permissionListFragment.setSearch(name);
                    permissionListFragment.loadData(1);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    permissionListFragment.setSearch(null);
                    permissionListFragment.loadData(1);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTitle() {
        headTitleView.setText(getString(StringRes2.company_permission));
    }

    /**
     * Only the clear button is registered here. Emptying the text fires the watcher's empty path,
     * which reloads the unfiltered list.
     */
    @Override
    public void onClick(View v) {
        searchEdit.setText("");
    }
}
