/*
 * Runs three calls in a row for one member: a VP balance query, a listing of the member's active
 * vouchers, and the utilization of the given voucher on a newly numbered order. Each reply's code
 * and message is printed. The two services share nothing but the member id. The last call sends a
 * VoucherUtilizeBean whose voucher list holds only the one code.
 */
package com.cyrotia.online.example;

import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.model.ResultBean;
import com.cyrotia.online.model.VPResultBean;
import com.cyrotia.online.model.VoucherByMemberIdResultBean;
import com.cyrotia.online.model.VoucherCommonBean;
import com.cyrotia.online.model.VoucherFullDetailBean;
import com.cyrotia.online.model.VoucherUtilizeBean;
import com.cyrotia.online.service.VPService;
import com.cyrotia.online.service.VoucherService;

import java.util.Collections;
import java.util.Date;

/**
 * Example of the library's use: for a member id and a voucher code it queries the member's VP
 * balance, lists the member's active vouchers and utilizes the voucher on a new invoice.
 */
public class OnlineExample {

    public static void main(String[] args) throws Exception {
        // Both arguments are required, member id first; with fewer than two, indexing args throws
        // before any call is made.
        String memberId = args[0];
        String voucherCode = args[1];
        VoucherService voucherService = new VoucherService();

        VPResultBean vp = new VPService().queryVP(memberId);
        System.out.println("VP balance of " + memberId + ": " + vp.getResponseCode() + " " + vp.getVpBalance()
                + (vp.isLock() ? " (locked)" : ""));

        VoucherByMemberIdResultBean active = voucherService.getActiveVoucherByMemberId(memberId);
        System.out.println("Active vouchers: " + active.getResponseCode() + " " + active.getResponseMessage());
        // A reply may carry no list even though its code and message were printed above, so the
        // loop runs only when a list came back.
        if (active.getVoucherBeanList() != null) {
            for (VoucherFullDetailBean voucher : active.getVoucherBeanList()) {
                System.out.println("  " + voucher.getVoucherCode() + " " + voucher.getVoucherType() + " "
                        + voucher.getAmountString() + " until " + voucher.getExpiryDateString());
            }
        }

        VoucherCommonBean voucher = new VoucherCommonBean();
        voucher.setVoucherCode(voucherCode);
        VoucherUtilizeBean utilize = new VoucherUtilizeBean();
        utilize.setVoucherList(Collections.singletonList(voucher));
        // The current milliseconds make the order id differ from run to run, so a rerun does not
        // reuse the previous run's invoice number.
        utilize.setOrderId("INV" + System.currentTimeMillis());
        utilize.setOrderCreateDatetimeString(CommonConstant.DATE_FORMAT.format(new Date()));
        utilize.setMemberId(memberId);
        utilize.setStoreCode("S001");
        utilize.setModifyBy("C01");
        ResultBean result = voucherService.updateVoucher(utilize);
        System.out.println("Utilize " + voucherCode + " on " + utilize.getOrderId() + ": " + result.getResponseCode()
                + " " + result.getResponseMessage());
    }
}
