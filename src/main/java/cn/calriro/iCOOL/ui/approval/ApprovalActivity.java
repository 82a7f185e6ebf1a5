/*
 * Hosts an approval form in a list, in create or detail mode chosen by the intent's "type" extra.
 * Create mode builds ApprovalCreateViewModel and shows a save button bound to commit. Detail mode
 * builds ApprovalDetailViewModel, starts read-only, and uses the header's right button to either
 * turn editing on or commit and turn it off. Both modes render through the model's adapter. Image
 * pick and show requests arrive as intents over LiveDataBus and are started for results 547 and
 * 546; only 547 results are written back into the form.
 */
package cn.calriro.iCOOL.ui.approval;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ButtonListBinding;
import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * 审批详情和创建
 */
public class ApprovalActivity extends BaseActivity {
    ButtonListBinding binding;
    /**
     * Stays null when "type" is neither "create" nor "detail", and then the getAdapter call in
     * initContent throws.
     */
    ApprovalSubmitHelper viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_create_approval);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initContent();
    }

    private void initContent() {
        String type=getIntent().getStringExtra("type");
        int status=getIntent().getIntExtra("status",0);
        if("create".equals(type)){
            viewModel=new ApprovalCreateViewModel(this);
            binding.buttonLayout.setVisibility(View.VISIBLE);
            binding.button.setText(R.string.save);
            binding.headLayout.headTitle.setText(R.string.create_approval);
            binding.button.setOnClickListener(v -> viewModel.commit());
        }else if("detail".equals(type)){
            binding.headLayout.headTitle.setText(R.string.detail_approval);
            binding.buttonLayout.setVisibility(View.GONE);
            ApprovalDetailViewModel detailViewModel=new ApprovalDetailViewModel(this);
            viewModel=detailViewModel;
            detailViewModel.setEditing(false);
            // For status 1 the header label is never set to Save or Edit, though the header tap
            // handler is still attached.
            if(status!=1){
                refreshEditButton();
            }
            binding.headLayout.headRightLayout.setOnClickListener(v -> {
                // While editing, a tap commits and leaves edit mode at once, before any server
                // reply; otherwise it enters edit mode. The label is refreshed in both cases.
                if(detailViewModel.isEditing()){
                    detailViewModel.commit();
                    detailViewModel.setEditing(false);
                }else{
                    detailViewModel.setEditing(true);
                }
                refreshEditButton();
            });
        }
        binding.recyclerView.setAdapter(viewModel.getAdapter());
        // Both observers take this activity as lifecycle owner, so forwarded intents are started
        // from this screen.
        LiveDataBus.get().with("selectImage", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                startActivityForResult(intent, 547);
            }
        });
        LiveDataBus.get().with("showImage", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                startActivityForResult(intent,546);
            }
        });
    }

    private void refreshEditButton(){
        // The cast holds only in detail mode; every call to this method is on that path.
        boolean isEdit=((ApprovalDetailViewModel)viewModel).isEditing();
        binding.headLayout.headRight.setText(isEdit? R.string.save:R.string.edit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a 547 result, the "data" text has its newlines replaced by commas, so "a\nb" becomes
        // "a,b". It is stored in the content item at "position" (default 0), and then the whole
        // list is redrawn.
        if(resultCode== Activity.RESULT_OK&&requestCode==547){
            String temp=data.getStringExtra("data");
            int position=data.getIntExtra("position",0);
            ((ApprovalContentVo)viewModel.getAdapter().getDetail().getContent().get(position)).setValue(temp.replace("\n",","));
            viewModel.getAdapter().notifyDataSetChanged();
        }
    }
}
