/*
 * Adds invoice, member, store and CenterID fields to the inherited voucher list, named for Gson
 * and Jackson, with unknown keys skipped by Jackson. The invoice date arrives as text and becomes
 * a Date only when getOrderCreateDatetime is first called.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;
import com.cyrotia.online.constant.CommonConstant;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class VoucherUtilizeBean extends VoucherQueryBean{
    
    
    @JsonProperty("InvoiceNo")
    @SerializedName("InvoiceNo")
    private String orderId;
    
    @JsonProperty("InvoiceDate")
    @SerializedName("InvoiceDate")
    private String orderCreateDatetimeString;
    private transient Date orderCreateDatetime;
    
    @JsonProperty("MemberId")
    @SerializedName("MemberId")
    private String memberId;
    
    @JsonProperty("StoreCode")
    @SerializedName("StoreCode")
    private String storeCode;
    
    /**
     * The CenterID key lands in modifyBy here, whereas PasscodeBean and VPTransactionBean store it
     * as createdBy.
     */
    @JsonProperty("CenterID")
    @SerializedName("CenterID")
    private String modifyBy;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCreateDatetimeString() {
        return orderCreateDatetimeString;
    }

    public void setOrderCreateDatetimeString(String orderCreateDatetimeString) {
        this.orderCreateDatetimeString = orderCreateDatetimeString;
    }

    /**
     * On the first call the InvoiceDate string is parsed with DATE_FORMAT and the result cached.
     * Later changes to the string are not seen. Text that is absent or does not parse throws
     * ParseException.
     */
    public Date getOrderCreateDatetime() throws ParseException {        
        if(orderCreateDatetime == null){
            // Checked here because passing null to DATE_FORMAT.parse would fail with
            // NullPointerException rather than the ParseException this method declares.
            if(orderCreateDatetimeString == null) throw new ParseException("InvoiceDate is absent", 0);
            // The formatter is lenient and stops reading after the eight digits, so trailing text
            // is ignored, and an out-of-range month or day rolls over instead of throwing.
            setOrderCreateDatetime(CommonConstant.DATE_FORMAT.parse(orderCreateDatetimeString));
        } 
        return orderCreateDatetime;
    }

    /**
     * Private, so only getOrderCreateDatetime writes the cached Date; setOrderCreateDatetimeString
     * does not reset it.
     */
    private void setOrderCreateDatetime(Date orderCreateDatetime) {
        this.orderCreateDatetime = orderCreateDatetime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }
}
