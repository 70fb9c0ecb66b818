/*
 * Reports a voucher request's result: success or failure, each with its output text.
 */
package com.dratatec.ownconnectsdk;

public interface VoucherListener {
    void onVoucherSuccess(String output);
    void onVoucherFailed(String output);
}
