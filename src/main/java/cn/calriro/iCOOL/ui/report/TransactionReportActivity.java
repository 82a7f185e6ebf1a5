/*
 * Collects a transaction report made of a text description and up to six photos, and submits it
 * through ReportViewModel. The activity implements TransactionReportView, which ReportViewModel is
 * given, to supply the content and photos and to enable the header's submit button. Text changes
 * and photo results update the adapter or the model's fields before calling updateSubmitState, so
 * the button follows the current input. The "type" extra chooses between two header titles.
 */
package cn.calriro.iCOOL.ui.report;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ReportTransactionBinding;
import cn.lanlarex.businessbase.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionReportActivity extends BaseActivity implements ReportPhotoAdatper.OnPhotoItemClickListener, TransactionReportView {
    ReportTransactionBinding binding;
    private ReportPhotoAdatper photoAdapter;
    ReportViewModel presenter;
    private int reportType;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_report);
        presenter = new ReportViewModel(this);
        binding.setViewModel(presenter);
        photoAdapter = new ReportPhotoAdatper(this);
        photoAdapter.setOnPhotoItemClickListener(this);
        // A four-column grid, so up to six thumbnails plus the add tile wrap over two rows.
        binding.transactionPhotosRecycler.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        binding.transactionPhotosRecycler.setAdapter(photoAdapter);
        binding.etTransactionDesc.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the description length in presenter.selectedIndex before the submit state
                // is recomputed.
                presenter.selectedIndex.set(binding.etTransactionDesc.getText().length());
                presenter.updateSubmitState();
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
        String typeString = getIntent().getStringExtra("type");
        try {
            // A null or non-numeric extra is caught, which leaves reportType at 0 on a fresh
            // activity and selects the first title.
            reportType = Integer.parseInt(typeString);
        } catch (Exception e) {
        }
        presenter.type.set(reportType);
        presenter.selectStatus(binding.transactionStaticValue1,2);
        if (reportType == 0) {
            setHeadTitleStr(R.string.transaction_report_title1);
        } else {
            setHeadTitleStr(R.string.transaction_report_title2);
        }
        binding.headLayout.headRightText.setText(R.string.submit);
        binding.headLayout.headRightText.setBackgroundResource(R.drawable.selector_feed_post_publish);
        binding.headLayout.headRightText.setTextColor(getResources().getColor(android.R.color.white));
        binding.headLayout.headRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit();
            }
        });
        // The initial submit state is computed only after the type and status have been set on the
        // model.
        presenter.updateSubmitState();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The model sees every result first, before the photo request codes are checked below.
        presenter.onActivityResult(requestCode,resultCode,data);
        if (requestCode == 547 && resultCode == RESULT_OK) {
            String data2 = data.getStringExtra("data");
            // The picker returns all selected paths as one newline-separated string, and the
            // result replaces the adapter's whole list.
            String[] tempArr = data2.split("\n");
            photoAdapter.setData(Arrays.asList(tempArr));
            presenter.updateSubmitState();
        } else if (requestCode == 546 & resultCode == RESULT_OK) {
            ArrayList<String> deleteList = data.getStringArrayListExtra("data");
            List<String> photos = photoAdapter.getData();
            // Removes each path returned by the preview from the adapter's current list.
            photos.removeAll(deleteList);
            photoAdapter.notifyDataSetChanged();
            presenter.updateSubmitState();
        }
    }

    @Override
    public void setSubmitEnabled(boolean isSend) {
        binding.headLayout.headRightText.setEnabled(isSend);
    }

    @Override public void onAddPhotoClick() {

    }

    @Override public void onPhotoDelete(int position) {

    }

    @Override public void onPhotoClick(View view, int position) {

    }

    @Override
    public String getContent() {
        return binding.etTransactionDesc.getText().toString();
    }

    @Override
    public ArrayList<String> getPhotos() {
        return (ArrayList<String>) photoAdapter.getData();
    }
}
