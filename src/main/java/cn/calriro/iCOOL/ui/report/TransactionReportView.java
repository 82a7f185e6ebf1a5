package cn.calriro.iCOOL.ui.report;

import java.util.ArrayList;

/**
 * Implemented by TransactionReportActivity, which passes itself to ReportViewModel.
 */
public interface TransactionReportView{

    void setSubmitEnabled(boolean isSend);

    String getContent();
    ArrayList<String > getPhotos();

}
