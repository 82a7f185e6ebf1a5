/*
 * Shows the app's languages as a selectable list and saves the choice. Row names and codes come
 * from two parallel string arrays, and the fragment and row layouts come from the arguments set in
 * getInstance. onFirstCreate binds the header and list and preselects the index stored by
 * LocalManageUtil, and the adapter tracks the tapped row. Save stores that index, finishes every
 * activity in ActivitityList and starts the app again through its launch intent.
 */
package cn.lanlarex.businessbase.language;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.ActivitityList;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Description:语言列表fragment
 */
public class LanguageListFragment extends BaseFragment implements View.OnClickListener {
    TextView mHeadTitle;
    TextView mHeadRight;
    RecyclerView mLanguageRecycleView;
    private List<String> languageArray;
    private List<String> languageArrayCode;

    /**
     * This is the only place the two layout ids are supplied. onCreateView and onCreateViewHolder
     * read them from getArguments(), so a fragment built with the plain constructor has no
     * arguments to read.
     */
    public static LanguageListFragment getInstance(@LayoutRes int fragmentLayout, @LayoutRes int itemLayout) {
        Bundle args = new Bundle();
        args.putInt("fragmentLayout", fragmentLayout);
        args.putInt("itemLayout", itemLayout);
        LanguageListFragment fragment = new LanguageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LanguageListAdater languageListAdater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, getArguments().getInt("fragmentLayout"));
    }

    /**
     * Finds its views through getView(), so the view returned by onCreateView must already exist.
     */
    @Override
    public void onFirstCreate() {
        mHeadTitle = (TextView) getView().findViewById(R.id.head_title);
        mHeadRight = (TextView) getView().findViewById(R.id.head_right);
        mLanguageRecycleView = (RecyclerView) getView().findViewById(R.id.language_recycle_view);
        mHeadTitle.setText(getString(R.string.language_muti));
        mHeadRight.setText(getString(R.string.save));
        mHeadRight.setOnClickListener(this);
        // Both arrays are indexed alike: row i shows languageArray[i], and languageArrayCode[i] is
        // its code.
        languageArray = Arrays.asList(getResources().getStringArray(R.array.language_array));
        languageArrayCode = Arrays.asList(getResources().getStringArray(R.array.language_array_code));

        String customLocaleString = LanguageUtil.getCustomLocaleString(getActivity());
        if (LanguageUtil.isAuto(customLocaleString)) {
            getString(R.string.language_auto);
        }

        mLanguageRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLanguageRecycleView.setHasFixedSize(true);
        languageListAdater = new LanguageListAdater(languageArray, languageArrayCode);
        // The stored selection number is used directly as the row index, so row order has to
        // follow LocalManageUtil's numbering: 0 follows the system, 1 is Chinese and 2 is English.
        languageListAdater.setSelect(LocalManageUtil.getSelectLanguage(getActivity()));
        mLanguageRecycleView.setAdapter(languageListAdater);
        //点击返回
        getView().findViewById(R.id.head_view_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, which here comes from the back view, closes the host activity.
        if (v.getId() == R.id.head_right) {
            //保存
            onSaveClick();
        } else {
            getActivity().finish();
        }
    }

    private void onSaveClick() {
        // Stores the row index as the language number, and LocalManageUtil.saveSelectLanguage also
        // applies the locale.
        LocalManageUtil.saveSelectLanguage(getActivity(), languageListAdater.getSelect());

        //跳转首页
        ActivitityList.getInstance().finishAll();
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    private Locale getLocaleBySelecion() {
        if (languageArrayCode.get(languageListAdater.getSelect()).equals(getString(R.string.language_auto))) {
            return LanguageUtil.getDefaultLocale(getActivity());
        }
        return LanguageUtil.getLocaleByString(languageArrayCode.get(languageListAdater.getSelect()));
    }


    /**
     * Keeps the selected row index; rows are built from the names list, and the codes are held
     * alongside.
     */
    public class LanguageListAdater extends BaseRecyclerAdapter {

        List<String> locales = null;
        List<String> localesCode = null;

        /**
         * Index of the highlighted row, counted from 0.
         */
        private int select;

        LanguageListAdater(List<String> languageArray, List<String> languageArrayCode) {
            locales = languageArray;
            localesCode = languageArrayCode;
        }

        public int getSelect() {
            return select;
        }

        /**
         * Negative values become 0, so -1 selects the first row; larger values are kept as given.
         */
        public void setSelect(int select) {
            if (0 > select) select = 0;
            this.select = select;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout comes from the enclosing fragment's arguments.
            View view = LayoutInflater.from(parent.getContext()).inflate(getArguments().getInt("itemLayout"), parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mLanguageName.setText(locales.get(position));
            // Only the row whose position equals select is marked selected. All others are
            // cleared, which recycled holders need.
            if (position == select) {
                viewHolder.mLanguageLayout.setSelected(true);
            } else {
                viewHolder.mLanguageLayout.setSelected(false);
            }
            viewHolder.mLanguageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. notifyDataSetChanged rebinds
                    // every row, so the previously chosen row loses its selected state.
                    select = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return locales.size();
        }

        class ViewHolder extends BaseHolder {

            TextView mLanguageName;
            ImageView mLanguageSelect;
            View mLanguageLayout;

            /**
             * Looks up the name text, the check icon and the clickable row view inside the
             * inflated item layout.
             */
            ViewHolder(View itemView) {
                super(itemView);
                mLanguageName = (TextView) itemView.findViewById(R.id.language_name);
                mLanguageSelect = (ImageView) itemView.findViewById(R.id.language_select);
                mLanguageLayout= itemView.findViewById(R.id.language_layout);
            }
        }
    }

}
