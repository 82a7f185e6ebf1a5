/*
 * Two callbacks: start payment with a DeskLongDetailVo, or close the dialog.
 */
package cn.lanlarex.lease.widget;

import cn.lanlarex.lease.bean.DeskLongDetailVo;

public interface PayDialogCallback {

    void toPay(DeskLongDetailVo deskLongDetailVo);

    void closeDialog();
}
