/*
 * Drives the VP, passcode, scheme and voucher services against the server that OnlineServiceStub
 * starts, and asserts both the reply codes and what a later read shows. The server and its
 * in-memory state last for the whole class, while JUnit 4 builds a new instance for each method
 * and promises no method order. For that reason, each test that changes state uses its own member,
 * invoice, passcode, scheme standing or voucher codes. The static helpers build request beans, and
 * statuses and data read results back.
 */
package com.cyrotia.online.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.constant.PropBean;
import com.cyrotia.online.model.PasscodeBean;
import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.model.SchemeBean;
import com.cyrotia.online.model.SchemeResultBean;
import com.cyrotia.online.model.VPResultBean;
import com.cyrotia.online.model.VPTransactionBean;
import com.cyrotia.online.model.VoucherByMemberIdResultBean;
import com.cyrotia.online.model.VoucherCommonBean;
import com.cyrotia.online.model.VoucherDetailBean;
import com.cyrotia.online.model.VoucherFullDetailBean;
import com.cyrotia.online.model.VoucherQueryBean;
import com.cyrotia.online.model.VoucherUtilizeBean;
import com.cyrotia.online.stub.OnlineServiceStub;
import com.cyrotia.online.util.EncryptUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service calls against the stand-in of the remote service (stubs/), started once for the class.
 */
public class ServiceTest {

    private static HttpServer server;

    private final VPService vpService = new VPService();
    private final PasscodeService passcodeService = new PasscodeService();
    private final SchemeService schemeService = new SchemeService();
    private final VoucherService voucherService = new VoucherService();

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = OnlineServiceStub.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop(0);
    }

    @Test
    public void queryVP() throws Exception {
        VPResultBean result = vpService.queryVP("M001");
        assertEquals("00000", result.getResponseCode());
        // Read only: no test locks or updates M001's VP, so the balance and lock state show as
        // seeded.
        assertEquals(1000, result.getVpBalance());
        assertFalse(result.isLock());
    }

    @Test
    public void lockVP() throws Exception {
        VPResultBean result = vpService.lockVP(transaction("M002", "INV-L1", 100));
        assertEquals("00000", result.getResponseCode());
        // Locking 100 VP for invoice INV-L1 leaves M002 locked; no test releases it.
        assertTrue(result.isLock());
    }

    @Test
    public void updateVP() throws Exception {
        VPTransactionBean earn = transaction("M003", "INV-U1", 100);
        earn.setVpEarn(20);
        // The net change is +20 earned −100 utilized, so the expected 220 is M003's balance before
        // the call less 80.
        VPResultBean result = vpService.updateVP(earn);
        assertEquals("00000", result.getResponseCode());
        assertEquals(220, result.getVpBalance());
    }

    @Test
    public void vpRules() throws Exception {
        assertEquals("01000", vpService.queryVP("M999").getResponseCode());
        // M004 cannot cover 80 here. The identical lock succeeds three lines on only because
        // BY_PASS_ALLOW_NEGATIVE lets the balance go below zero.
        assertEquals("10300", vpService.lockVP(transaction("M004", "INV-B1", 80)).getResponseCode());
        VPTransactionBean byPass = transaction("M004", "INV-B1", 80);
        byPass.setByPass(CommonConstant.BY_PASS_ALLOW_NEGATIVE);
        assertEquals("00000", vpService.lockVP(byPass).getResponseCode());
        // M004 is now locked for INV-B1, so a second lock for INV-B2 is refused, and so is an
        // update for INV-B2.
        assertEquals("10130", vpService.lockVP(transaction("M004", "INV-B2", 1)).getResponseCode());
        assertEquals("10131", vpService.updateVP(transaction("M004", "INV-B2", 1)).getResponseCode());
        // Even on the locking invoice, the update is refused without the by-pass, since the
        // balance would fall below zero.
        assertEquals("10300", vpService.updateVP(transaction("M004", "INV-B1", 80)).getResponseCode());
        VPResultBean done = vpService.updateVP(byPass);
        assertEquals("00000", done.getResponseCode());
        // A balance of -30 after utilizing 80 means M004 started at 50; the successful update also
        // releases the lock.
        assertEquals(-30, done.getVpBalance());
        assertFalse(done.isLock());
        // The same invoice and transaction code a second time is rejected as already done.
        assertEquals("10127", vpService.updateVP(byPass).getResponseCode());
    }

    @Test
    public void queryPasscode() throws Exception {
        PostBean result = passcodeService.queryPasscode("P100");
        assertEquals("00000", result.getResponseCode());
        // The passcode status is not a field of PostBean; it sits in the encrypted Data, which
        // data() decrypts.
        assertEquals("A", data(result).get("Status"));
    }

    @Test
    public void utilizePasscode() throws Exception {
        PasscodeBean passcode = new PasscodeBean();
        passcode.setPasscode("P300");
        passcode.setCreatedBy("C01");
        assertEquals("00000", passcodeService.utilizePasscode(passcode).getResponseCode());
        assertEquals("U", data(passcodeService.queryPasscode("P300")).get("Status"));
    }

    @Test
    public void queryScheme() throws Exception {
        // Quantity 0 only reads M001's standing. An untouched member sees the scheme's full
        // quantity of 10 as balance and no transactions.
        SchemeResultBean result = schemeService.queryScheme(scheme("S01", "M001", 0));
        assertEquals("00000", result.getResponseCode());
        assertEquals(10, result.getBalance());
        assertEquals(0, result.getTotalTransaction());
        assertEquals(4, result.getMaxPerTransaction());
    }

    @Test
    public void updateScheme() throws Exception {
        // Buying 3 records one transaction and 3 units for M002, so the balance drops from 10 to
        // 7.
        assertEquals("00000", schemeService.updateScheme(scheme("S01", "M002", 3)).getResponseCode());
        SchemeResultBean result = schemeService.queryScheme(scheme("S01", "M002", 0));
        assertEquals(7, result.getBalance());
        assertEquals(1, result.getTotalTransaction());
    }

    @Test
    public void passcodeAndSchemeRules() throws Exception {
        // P999 and S99 are unknown codes, and P200 is refused because it is not active. M003
        // asking for 5 exceeds the 4 per transaction that queryScheme reports, and gets the same
        // code as a negative VP balance.
        assertEquals("01000", passcodeService.queryPasscode("P999").getResponseCode());
        PasscodeBean used = new PasscodeBean();
        used.setPasscode("P200");
        assertEquals("10119", passcodeService.utilizePasscode(used).getResponseCode());
        assertEquals("01000", schemeService.queryScheme(scheme("S99", "M001", 0)).getResponseCode());
        assertEquals("10300", schemeService.updateScheme(scheme("S01", "M003", 5)).getResponseCode());
    }

    @Test
    public void listMemberVouchers() throws Exception {
        // The full list, the active ones and the GIFT ones, each in the order the state keeps
        // them; V1002 and V1003 drop out of the active list.
        assertEquals(Arrays.asList("V1001", "V1002", "V1003", "V1004"),
                codes(voucherService.getVoucherByMemberId("M001")));
        assertEquals(Arrays.asList("V1001", "V1004"), codes(voucherService.getActiveVoucherByMemberId("M001")));
        assertEquals(Arrays.asList("V1004"), codes(voucherService.getVoucherByMemberIdVoucherType("M001", "GIFT")));
    }

    @Test
    public void getActiveVoucherByVoucherCode() throws Exception {
        VoucherByMemberIdResultBean result = voucherService.getActiveVoucherByVoucherCode("V1004");
        assertEquals("00000", result.getResponseCode());
        assertEquals("100.00", result.getVoucherBeanList().get(0).getAmountString());
    }

    @Test
    public void queryVoucher() throws Exception {
        // statuses returns one status per code, in the order asked, including the code that exists
        // nowhere.
        assertEquals(Arrays.asList("A", "U", "E", "X"), statuses("V1001", "V1002", "V1003", "V9999"));
    }

    @Test
    public void updateVoucher() throws Exception {
        assertEquals("00000", voucherService.updateVoucher(utilize("INV-V1", "V2001")).getResponseCode());
        // Found again through the member-and-type listing, the first M002 GIFT voucher must now
        // carry status U and the invoice number it was utilized on.
        VoucherFullDetailBean voucher = voucherService.getVoucherByMemberIdVoucherType("M002", "GIFT")
                .getVoucherBeanList().get(0);
        assertEquals("U", voucher.getStatus());
        assertEquals("INV-V1", voucher.getUtilizeInvoiceNo());
    }

    @Test
    public void voidVoucher() throws Exception {
        assertEquals("00000", voucherService.updateVoucher(utilize("INV-V2", "V2002")).getResponseCode());
        assertEquals(Arrays.asList("U"), statuses("V2002"));
        assertEquals("00000", voucherService.voidVoucher(utilize("INV-V2", "V2002")).getResponseCode());
        assertEquals(Arrays.asList("A"), statuses("V2002"));
    }

    @Test
    public void voucherRules() throws Exception {
        assertEquals("01000", voucherService.getVoucherByMemberId("M999").getResponseCode());
        assertEquals("01000", voucherService.getActiveVoucherByMemberId("M999").getResponseCode());
        // A voucher that exists but is not active gets a different code from one that does not
        // exist at all.
        assertEquals("10119", voucherService.getActiveVoucherByVoucherCode("V1002").getResponseCode());
        assertEquals("10351", voucherService.getActiveVoucherByVoucherCode("V9999").getResponseCode());
        // V1001 is active but V1002 is not, so the whole request fails and V1001 stays unutilized,
        // as the next line checks.
        assertEquals("10119", voucherService.updateVoucher(utilize("INV-V3", "V1001", "V1002")).getResponseCode());
        assertEquals(Arrays.asList("A"), statuses("V1001"));
        assertEquals("10119", voucherService.voidVoucher(utilize("INV-V3", "V1002")).getResponseCode());
    }

    @Test
    public void expiryDatesSetFromSeveralThreads() throws Exception {
        // Eight threads each set one date on 2000 new beans and read the string back, counting
        // every mismatch. The dates lie 400 days apart, so each thread has its own expected text,
        // and a date formatter shared between threads shows up as a nonzero count.
        final AtomicInteger wrong = new AtomicInteger();
        List<Thread> threads = new ArrayList<Thread>();
        for (int t = 0; t < 8; t++) {
            final Date date = new Date(t * 400L * 24 * 3600 * 1000);
            final String expected = new SimpleDateFormat("yyyyMMdd").format(date);
            Thread thread = new Thread() {
                public void run() {
                    for (int i = 0; i < 2000; i++) {
                        VoucherDetailBean voucher = new VoucherDetailBean();
                        voucher.setExpiryDate(date);
                        if (!expected.equals(voucher.getExpiryDateString())) {
                            wrong.incrementAndGet();
                        }
                    }
                }
            };
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(0, wrong.get());
    }

    private static VPTransactionBean transaction(String memberId, String invoiceNo, int vpUtilize) {
        VPTransactionBean bean = new VPTransactionBean();
        bean.setMemberId(memberId);
        bean.setOrderId(invoiceNo);
        bean.setOrderDate(new Date());
        bean.setTrxCode(CommonConstant.TRANSACTION_CODE_SALES);
        bean.setVpUtilize(vpUtilize);
        return bean;
    }

    private static SchemeBean scheme(String schemeCode, String memberId, int quantity) {
        SchemeBean bean = new SchemeBean();
        bean.setSchemeCode(schemeCode);
        bean.setMemberId(memberId);
        bean.setQuantity(quantity);
        return bean;
    }

    /**
     * Always member M002 and store S002 with a fixed date text; the codes become a voucher list in
     * the order given.
     */
    private static VoucherUtilizeBean utilize(String invoiceNo, String... voucherCodes) {
        VoucherUtilizeBean bean = new VoucherUtilizeBean();
        bean.setVoucherList(vouchers(voucherCodes));
        bean.setOrderId(invoiceNo);
        bean.setOrderCreateDatetimeString("20261217");
        bean.setMemberId("M002");
        bean.setStoreCode("S002");
        return bean;
    }

    private static List<VoucherCommonBean> vouchers(String... voucherCodes) {
        List<VoucherCommonBean> list = new ArrayList<VoucherCommonBean>();
        for (String code : voucherCodes) {
            VoucherCommonBean voucher = new VoucherCommonBean();
            voucher.setVoucherCode(code);
            list.add(voucher);
        }
        return list;
    }

    /**
     * Asks queryVoucher about the codes and collects the status of each returned detail, in reply
     * order.
     */
    private List<String> statuses(String... voucherCodes) throws Exception {
        VoucherQueryBean query = new VoucherQueryBean();
        query.setVoucherList(vouchers(voucherCodes));
        List<String> statuses = new ArrayList<String>();
        for (VoucherDetailBean voucher : voucherService.queryVoucher(query).getVoucherList()) {
            statuses.add(voucher.getStatus());
        }
        return statuses;
    }

    private static List<String> codes(VoucherByMemberIdResultBean result) {
        List<String> codes = new ArrayList<String>();
        for (VoucherFullDetailBean voucher : result.getVoucherBeanList()) {
            codes.add(voucher.getVoucherCode());
        }
        return codes;
    }

    /**
     * Decrypts the reply's Data with the online key from the settings and parses the JSON into a
     * map, for fields the envelope does not carry.
     */
    private static Map<?, ?> data(PostBean reply) throws Exception {
        return new Gson().fromJson(EncryptUtil.decryptPKCS7(reply.getData(), PropBean.getOnlineKey()), Map.class);
    }
}
