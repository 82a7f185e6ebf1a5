/*
 * Shows a list of companies with one row marked and returns the tapped company to the hosting
 * activity. A tap finishes straight away or, when the "isLong" extra is set, first runs a server
 * check for the meeting room and finishes only from its success callback. The footer button opens
 * company creation with request code 1, and the created company returns through onActivityResult
 * and is appended. The "selPosition" extra is applied in createAdapter or in setIntent, whichever
 * runs once both adapter and intent exist.
 */
package cn.lanlarex.meetinganddesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class OrderCompanyFragment extends StaticListFragment<CompanyVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {
    protected Intent intent;
    /**
     * Becomes true once a company created through the footer is added to the list.
     */
    private boolean isDataChanged = false;
    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        OrderCompanyAdapter adapter = new OrderCompanyAdapter();
        adapter.setOnRecyclerViewListener(this);
        adapter.addFootView();
        // Clears any company left from an earlier pick, so the caller sees null under this key
        // unless a row is chosen.
        IntentDataUtil.put(getContext(),"CompanyVo",null);
        if(intent != null) {
            int selPosition = intent.getIntExtra("selPosition",0);
            adapter.setSelPosition(selPosition);
        }
        return adapter;
    }

    @Override
    public void onItemClick(int position) {
        // setIntent must have been called with a non-null intent before clicks arrive; a missing
        // "isLong" extra means no server check.
        boolean isLong = getIntent().getBooleanExtra("isLong",false);
        if (isLong) {
            meetingRoomCompanyLimit(position);
        }else {
            performClick(position);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    protected void meetingRoomCompanyLimit(final int position) {
        int meetingRoomId = getIntent().getIntExtra("meetingRoomId",0);
        String startTime = getIntent().getStringExtra("startTime");
        String orderTimeLength = getIntent().getStringExtra("orderTimeLength");
        // orderTimeLength must hold a decimal number such as "1.5"; a missing or non-numeric extra
        // throws here before any request is sent.
        float orderTime = Float.valueOf(orderTimeLength);
        int companyId = ((CompanyVo) getAdapter().getItem(position)).getId();

        getParentActivity().

                http(MeetingRoomRepository.

                        getInstance().

                        checkCompanyLimit(getContext(), meetingRoomId,startTime, orderTime , companyId), String.class, new INewHttpResponse<String>() {
                    @Override
                    public void onResponse(String o) {
                        performClick(position);
                    }
                });
    }

    protected void performClick(int position){
            Intent intent = new Intent();
        // Both the chosen company and a copy of the whole list, including companies created on
        // this screen, go back through IntentDataUtil; the result intent itself is empty.
        IntentDataUtil.put(getContext(),"CompanyVo",getAdapter().getItem(position));
        IntentDataUtil.put(getContext(),"CompanyList",new ArrayList<>(getAdapter().getData()));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
    }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
        if (intent == null) {
            return;
        }
        // Before the adapter exists, createAdapter picks up selPosition from the stored intent
        // instead.
        if(getAdapter() == null) return;
        int selPosition = intent.getIntExtra("selPosition",0);
        ((OrderCompanyAdapter)getAdapter()).setSelPosition(selPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code with a fragment index in its upper
        // half, such as 0x10001, still matches 1. The result must carry a "company" parcelable.
        if ((0xffff & requestCode) == 1 && resultCode == Activity.RESULT_OK && data != null) {
            CompanyVo company = data.getParcelableExtra("company");
            // Only name, id and companyId are copied into a fresh object, so other fields of the
            // returned company are not kept.
            CompanyVo companyInfo = new CompanyVo();
            companyInfo.setName(company.getName());
            companyInfo.setId(company.getId());
            companyInfo.setCompanyId(company.getCompanyId());
            getAdapter().addData(companyInfo);
            getAdapter().notifyDataSetChanged();
            isDataChanged = true;
        }
    }

    class OrderCompanyAdapter extends LoadListFragment.BaseListAdapter<CompanyVo> {
        protected int selPosition;

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_order_company,parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            ItemHolder viewHolder = (ItemHolder)holder;
            CompanyVo company = getItem(position);
            Context context = viewHolder.itemView.getContext();
            viewHolder.logoView.setText(company.getName());
            viewHolder.logoView.loadImage(UWImageLoader.getResizedUrl(company.getLogo(), DensityUtils.dpToPx(context,30),DensityUtils.dpToPx(context, 30)));
            viewHolder.nameView.setText(company.getName());
            // Only the row at selPosition is marked; it starts at 0, so the first row is marked
            // until it is set.
            viewHolder.selectedView.setSelected(position == selPosition);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(ViewGroup parent) {
            return new FooterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(Layout2.rent_select_company_create_button, parent, false));
        }

        @Override
        public void initFooter(final Context context, RecyclerView.ViewHolder viewHolder) {
            FooterHolder footHolder = (FooterHolder) viewHolder;
            footHolder.createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("isShowAli",false);
                    intent.putExtra("isShowLogo", false);
                    // Request code 1 is the value onActivityResult checks for the created company.
                    JBInterceptor.getInstance().nativeImpWithSchema(context, "CompanyCreate",intent,1);
                }
            });
        }

        class FooterHolder extends BaseHolder {
            public Button createButton;

            FooterHolder(View view) {
                super(view);
                createButton = (Button) view.findViewById(ResourceIds2.rent_company_create);
            }
        }

        public int getSelPosition() {
            return selPosition;
        }

        public void setSelPosition(int selPosition) {
            this.selPosition = selPosition;
        }

        class ItemHolder extends BaseHolder {
            UWTextImageView logoView;
            TextView nameView;
            ImageView selectedView;
            ItemHolder(View view) {
                super(view);
                logoView = (UWTextImageView) view.findViewById(ResourceIds2.order_company_logo);
                nameView = (TextView) view.findViewById(ResourceIds2.order_company_text);
                selectedView = (ImageView) view.findViewById(ResourceIds2.order_company_radio);
            }
        }
    }
}
