/*
 * Gson fills the state from the seed file. Each POST below json.url then runs handle, which reads
 * the body as a PostBean and passes it to answer. answer checks the requester, that Data is
 * present and that the inherited getAuthenticateResponseCode accepts it, then decrypts Data and
 * dispatches on the path after the base path. A path it does not serve gives a bare 404. The reply
 * bean returns as encrypted JSON in Data, with its full text encrypted as Fingerprint and its code
 * and message also set outside. Voucher updates and voids change nothing unless every named
 * voucher passes.
 */
package com.cyrotia.online.stub;

import static com.cyrotia.online.constant.CommonConstant.*;

import com.cyrotia.online.constant.PropBean;
import com.cyrotia.online.model.PasscodeBean;
import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.model.ResultBean;
import com.cyrotia.online.model.SchemeBean;
import com.cyrotia.online.model.SchemeResultBean;
import com.cyrotia.online.model.VPResultBean;
import com.cyrotia.online.model.VPTransactionBean;
import com.cyrotia.online.model.VoucherByMemberIdResultBean;
import com.cyrotia.online.model.VoucherCommonBean;
import com.cyrotia.online.model.VoucherDetailBean;
import com.cyrotia.online.model.VoucherFullDetailBean;
import com.cyrotia.online.model.VoucherQueryBean;
import com.cyrotia.online.model.VoucherQueryResultBean;
import com.cyrotia.online.model.VoucherUtilizeBean;
import com.cyrotia.online.service.CommonService;
import com.cyrotia.online.util.EncryptUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Stand-in for the remote online loyalty service, which cannot be had here; for the tests and the
 * example only, it never ships in the jar. It listens where json.url points, decodes each request
 * with the project's EncryptUtil and beans, keeps its state in memory, first read from
 * stubs/seed.json, and answers each call from the request and that state with the codes of
 * CommonConstant, in the same encrypted envelope.
 */
public class OnlineServiceStub extends CommonService implements HttpHandler {

    private static final String SEED_FILE = "stubs/seed.json";
    private static final Gson GSON = new Gson();
    private static final List<String> TRANSACTION_CODES = Arrays.asList(TRANSACTION_CODE_SALES,
            TRANSACTION_CODE_RETURN, TRANSACTION_CODE_UPWARD_ADJUSTMENT, TRANSACTION_CODE_DOWNWARD_ADJUSTMENT);

    // The state: Gson fills these four from the seed file, under their own names.
    private Map<String, VPResultBean> members;
    private Map<String, PasscodeResult> passcodes;
    private Map<String, SchemeResultBean> schemes;
    private List<VoucherFullDetailBean> vouchers;
    /** InvoiceNo and TransactionCode of each VP update applied. */
    private transient Set<String> vpUpdates = new HashSet<String>();
    /** Per scheme and member: the transactions and the quantity so far. */
    private transient Map<String, int[]> standings = new HashMap<String, int[]>();
    private transient String basePath;
    private transient String key;

    /** A passcode and its status, as kept and as answered. */
    static class PasscodeResult extends ResultBean {
        @SerializedName("Passcode")
        String passcode;
        @SerializedName("Status")
        String status;
        @SerializedName("CenterID")
        String centerId;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Online service stand-in listening at " + PropBean.getJsonURL());
    }

    /** Starts the stand-in where json.url points, with the state of the seed file. */
    public static HttpServer start() throws Exception {
        URL url = new URL(PropBean.getJsonURL());
        OnlineServiceStub stub;
        try (Reader seed = new InputStreamReader(new FileInputStream(SEED_FILE), "UTF-8")) {
            stub = GSON.fromJson(seed, OnlineServiceStub.class);
        }
        stub.basePath = url.getPath();
        stub.key = PropBean.getOnlineKey();
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), stub);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            ResultBean reply;
            try {
                String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                reply = answer(exchange.getRequestURI().getPath().substring(basePath.length()),
                        GSON.fromJson(body, PostBean.class));
            } catch (Exception e) {
                reply = fail(RESPONSE_CODE_SYSTEM_ERROR, String.valueOf(e));
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            PostBean out = new PostBean();
            out.setData(EncryptUtil.encryptPKCS7(GSON.toJson(reply), key));
            out.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(out.getData()), key));
            out.setResponseCode(reply.getResponseCode());
            out.setResponseMessage(reply.getResponseMessage());
            byte[] json = GSON.toJson(out).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    /** The reply to one call; null for a path that the service does not serve. */
    private ResultBean answer(String method, PostBean in) {
        if (!REQUESTER_ONLINE.equals(in.getRequester())) {
            return fail(RESPONSE_CODE_UNAUTHORIZE, RESPONSE_MESSAGE_UNAUTHORIZE);
        }
        if (isEmpty(in.getData())) {
            return fail(RESPONSE_CODE_OBJECT_REQUIRED, "Data is required.");
        }
        boolean authentic;
        try {
            authentic = getAuthenticateResponseCode(key, in);
        } catch (Exception e) {
            authentic = false;
        }
        if (!authentic) {
            return fail(RESPONSE_CODE_UNAUTHORIZE, RESPONSE_MESSAGE_UNAUTHORIZE);
        }
        try {
            String data = EncryptUtil.decryptPKCS7(in.getData(), key);
            switch (method) {
            case "pointService/queryVPBalance": return queryVPBalance(GSON.fromJson(data, VPTransactionBean.class));
            case "pointService/lockVP": return lockVP(GSON.fromJson(data, VPTransactionBean.class));
            case "pointService/updateVP": return updateVP(GSON.fromJson(data, VPTransactionBean.class));
            case "passcodeService/queryPasscode": return queryPasscode(GSON.fromJson(data, PasscodeBean.class));
            case "passcodeService/utilizePasscode": return utilizePasscode(GSON.fromJson(data, PasscodeBean.class));
            case "schemeService/queryScheme": return queryScheme(GSON.fromJson(data, SchemeBean.class));
            case "schemeService/updateScheme": return updateScheme(GSON.fromJson(data, SchemeBean.class));
            case "voucherNewService/getVoucherByMemberId":
            case "voucherNewService/getVoucherByMemberIdVoucherType":
                return listVouchers(GSON.fromJson(data, VoucherDetailBean.class), false);
            case "voucherNewService/getActiveVoucherByMemberId":
                return listVouchers(GSON.fromJson(data, VoucherDetailBean.class), true);
            case "voucherNewService/getActiveVoucherByVoucherCode":
                return getActiveVoucherByVoucherCode(GSON.fromJson(data, VoucherCommonBean.class));
            case "voucherNewService/queryVoucher": return queryVoucher(GSON.fromJson(data, VoucherQueryBean.class));
            case "voucherNewService/updateVoucher": return updateVoucher(GSON.fromJson(data, VoucherUtilizeBean.class));
            case "voucherNewService/voidVoucher": return voidVoucher(GSON.fromJson(data, VoucherUtilizeBean.class));
            default: return null;
            }
        } catch (Exception e) {
            return fail(RESPONSE_CODE_INVALID_OBJECT_FORMAT, "Data cannot be read: " + e.getMessage());
        }
    }

    private ResultBean queryVPBalance(VPTransactionBean in) {
        VPResultBean member = members.get(in.getMemberId());
        if (member == null) {
            return notFound("Member");
        }
        return success(copy(member, VPResultBean.class));
    }

    private ResultBean lockVP(VPTransactionBean in) {
        VPResultBean member = members.get(in.getMemberId());
        if (member == null) {
            return notFound("Member");
        }
        if (member.isLock()) {
            return fail(RESPONSE_CODE_FAIL_LOCK, "VP is locked already.");
        }
        if (insufficient(member.getVpBalance() - in.getVpUtilize(), in)) {
            return fail(RESPONSE_CODE_POINT_INSUFFICIENT, "VP is insufficient.");
        }
        member.setLock(true);
        member.setOrderIdLock(in.getOrderId());
        return success(copy(member, VPResultBean.class));
    }

    private ResultBean updateVP(VPTransactionBean in) {
        VPResultBean member = members.get(in.getMemberId());
        if (member == null) {
            return notFound("Member");
        }
        if (member.isLock() && !member.getOrderIdLock().equals(in.getOrderId())) {
            return fail(RESPONSE_CODE_TRANSACTION_LOCKED, "VP is locked for another invoice.");
        }
        String update = in.getOrderId() + HASH_SEPERATOR + in.getTrxCode();
        if (vpUpdates.contains(update)) {
            return fail(RESPONSE_CODE_DUPLICATE, "Transaction is done already.");
        }
        if (!TRANSACTION_CODES.contains(in.getTrxCode())) {
            return fail(RESPONSE_CODE_INVALID_OBJECT_FORMAT, "Unknown transaction code.");
        }
        int balance = member.getVpBalance() + in.getVpEarn() - in.getVpUtilize();
        if (insufficient(balance, in)) {
            return fail(RESPONSE_CODE_POINT_INSUFFICIENT, "VP is insufficient.");
        }
        vpUpdates.add(update);
        member.setVpBalance(balance);
        member.setLock(false);
        member.setOrderIdLock(null);
        return success(copy(member, VPResultBean.class));
    }

    private static boolean insufficient(int balance, VPTransactionBean in) {
        return balance < 0 && !BY_PASS_ALLOW_NEGATIVE.equals(in.getByPass());
    }

    private ResultBean queryPasscode(PasscodeBean in) {
        PasscodeResult passcode = passcodes.get(in.getPasscode());
        if (passcode == null) {
            return notFound("Passcode");
        }
        return success(copy(passcode, PasscodeResult.class));
    }

    private ResultBean utilizePasscode(PasscodeBean in) {
        PasscodeResult passcode = passcodes.get(in.getPasscode());
        if (passcode == null) {
            return notFound("Passcode");
        }
        if (!VOUCHER_STATUS_ACTIVE.equals(passcode.status)) {
            return fail(RESPONSE_CODE_INVALID_VOUCHER, "Passcode is not active.");
        }
        passcode.status = VOUCHER_STATUS_UTILIZED;
        passcode.centerId = in.getCreatedBy();
        return success(copy(passcode, PasscodeResult.class));
    }

    private ResultBean queryScheme(SchemeBean in) {
        SchemeResultBean scheme = schemes.get(in.getSchemeCode());
        if (scheme == null) {
            return notFound("Scheme");
        }
        return success(standing(scheme, in));
    }

    private ResultBean updateScheme(SchemeBean in) {
        SchemeResultBean scheme = schemes.get(in.getSchemeCode());
        if (scheme == null) {
            return notFound("Scheme");
        }
        SchemeResultBean now = standing(scheme, in);
        if (in.getQuantity() > scheme.getMaxPerTransaction() || in.getQuantity() > now.getBalance()
                || now.getTotalTransaction() >= scheme.getMaxTransaction()) {
            return fail(RESPONSE_CODE_POINT_INSUFFICIENT, "Scheme limit reached.");
        }
        standings.put(in.getSchemeCode() + HASH_SEPERATOR + in.getMemberId(), new int[] {
                now.getTotalTransaction() + 1, scheme.getMaxQty() - now.getBalance() + in.getQuantity() });
        return success(standing(scheme, in));
    }

    /** The scheme's limits with the member's transactions and balance so far. */
    private SchemeResultBean standing(SchemeResultBean scheme, SchemeBean in) {
        int[] sofar = standings.get(in.getSchemeCode() + HASH_SEPERATOR + in.getMemberId());
        SchemeResultBean standing = copy(scheme, SchemeResultBean.class);
        standing.setTotalTransaction(sofar == null ? 0 : sofar[0]);
        standing.setBalance(scheme.getMaxQty() - (sofar == null ? 0 : sofar[1]));
        return standing;
    }

    /** The member's vouchers, of the request's type where it names one. */
    private ResultBean listVouchers(VoucherDetailBean in, boolean activeOnly) {
        List<VoucherFullDetailBean> found = new ArrayList<VoucherFullDetailBean>();
        for (VoucherFullDetailBean voucher : vouchers) {
            if (voucher.getMemberId().equals(in.getMemberId()) && (!activeOnly || active(voucher))
                    && (in.getVoucherType() == null || in.getVoucherType().equals(voucher.getVoucherType()))) {
                found.add(voucher);
            }
        }
        if (found.isEmpty()) {
            return notFound("Voucher");
        }
        VoucherByMemberIdResultBean reply = new VoucherByMemberIdResultBean();
        reply.setVoucherBeanList(found);
        return success(reply);
    }

    private ResultBean getActiveVoucherByVoucherCode(VoucherCommonBean in) {
        VoucherFullDetailBean voucher = find(in.getVoucherCode());
        if (voucher == null) {
            return fail(RESPONSE_CODE_VOUCHER_NOT_EXIST, "Voucher does not exist.");
        }
        if (!active(voucher)) {
            return fail(RESPONSE_CODE_INVALID_VOUCHER, "Voucher is not active.");
        }
        VoucherByMemberIdResultBean reply = new VoucherByMemberIdResultBean();
        reply.setVoucherBeanList(Collections.singletonList(voucher));
        return success(reply);
    }

    private ResultBean queryVoucher(VoucherQueryBean in) {
        if (in.getVoucherList() == null || in.getVoucherList().isEmpty()) {
            return fail(RESPONSE_CODE_OBJECT_REQUIRED, "VoucherList is required.");
        }
        List<VoucherDetailBean> details = new ArrayList<VoucherDetailBean>();
        for (VoucherCommonBean asked : in.getVoucherList()) {
            VoucherFullDetailBean voucher = find(asked.getVoucherCode());
            VoucherDetailBean detail = copy(voucher == null ? asked : voucher, VoucherDetailBean.class);
            if (voucher == null) {
                detail.setStatus(VOUCHER_STATUS_NOT_EXIST);
            } else if (VOUCHER_STATUS_ACTIVE.equals(voucher.getStatus()) && expired(voucher)) {
                detail.setStatus(VOUCHER_STATUS_EXPIRED);
            }
            details.add(detail);
        }
        VoucherQueryResultBean reply = new VoucherQueryResultBean();
        reply.setVoucherList(details);
        return success(reply);
    }

    /** All or nothing: every voucher named must be active. */
    private ResultBean updateVoucher(VoucherUtilizeBean in) throws ParseException {
        Date invoiceDate = in.getOrderCreateDatetime();
        List<VoucherFullDetailBean> found = new ArrayList<VoucherFullDetailBean>();
        for (VoucherCommonBean asked : in.getVoucherList()) {
            VoucherFullDetailBean voucher = find(asked.getVoucherCode());
            if (voucher == null) {
                return fail(RESPONSE_CODE_VOUCHER_NOT_EXIST, "Voucher does not exist: " + asked.getVoucherCode());
            }
            if (!active(voucher)) {
                return fail(RESPONSE_CODE_INVALID_VOUCHER, "Voucher is not active: " + asked.getVoucherCode());
            }
            found.add(voucher);
        }
        for (VoucherFullDetailBean voucher : found) {
            utilize(voucher, VOUCHER_STATUS_UTILIZED, in.getStoreCode(), in.getOrderId(),
                    invoiceDate, in.getMemberId());
        }
        return success(new ResultBean());
    }

    /** All or nothing: every voucher named must be utilized on the request's invoice. */
    private ResultBean voidVoucher(VoucherUtilizeBean in) {
        List<VoucherFullDetailBean> found = new ArrayList<VoucherFullDetailBean>();
        for (VoucherCommonBean asked : in.getVoucherList()) {
            VoucherFullDetailBean voucher = find(asked.getVoucherCode());
            if (voucher == null || !VOUCHER_STATUS_UTILIZED.equals(voucher.getStatus())
                    || !voucher.getUtilizeInvoiceNo().equals(in.getOrderId())) {
                return fail(RESPONSE_CODE_INVALID_VOUCHER, "Voucher is not utilized on this invoice: " + asked.getVoucherCode());
            }
            found.add(voucher);
        }
        for (VoucherFullDetailBean voucher : found) {
            utilize(voucher, VOUCHER_STATUS_ACTIVE, null, null, null, null);
        }
        return success(new ResultBean());
    }

    private static void utilize(VoucherFullDetailBean voucher, String status, String storeCode, String invoiceNo,
            Date invoiceDate, String memberId) {
        voucher.setStatus(status);
        voucher.setUtilizeStoreCode(storeCode);
        voucher.setUtilizeInvoiceNo(invoiceNo);
        voucher.setUtilizeInvoiceDate(invoiceDate);
        voucher.setUtilizeMemberId(memberId);
    }

    private VoucherFullDetailBean find(String voucherCode) {
        for (VoucherFullDetailBean voucher : vouchers) {
            if (voucher.getVoucherCode().equals(voucherCode)) {
                return voucher;
            }
        }
        return null;
    }

    private static boolean active(VoucherDetailBean voucher) {
        return VOUCHER_STATUS_ACTIVE.equals(voucher.getStatus()) && !expired(voucher);
    }

    private static boolean expired(VoucherDetailBean voucher) {
        return voucher.getExpiryDateString().compareTo(DATE_FORMAT.format(new Date())) < 0;
    }

    private static <T> T copy(Object bean, Class<T> type) {
        return GSON.fromJson(GSON.toJson(bean), type);
    }

    private static <T extends ResultBean> T result(T bean, String code, String message) {
        bean.setResponseCode(code);
        bean.setResponseMessage(message);
        return bean;
    }

    private static <T extends ResultBean> T success(T bean) {
        return result(bean, RESPONSE_CODE_SUCCESS, "SUCCESS.");
    }

    private static ResultBean fail(String code, String message) {
        return result(new ResultBean(), code, message);
    }

    private static ResultBean notFound(String what) {
        return fail(RESPONSE_CODE_RECORD_NOT_FOUND, what + " not found.");
    }
}
