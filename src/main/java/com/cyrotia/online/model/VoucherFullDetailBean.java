/*
 * Extends the voucher detail with where and when the voucher was earned and where and when it was
 * utilized: store code, invoice number, invoice date and member id for each side, all named for
 * Gson and Jackson. Each invoice date follows the same two-copy scheme as VoucherDetailBean. A
 * yyyyMMdd string goes into the JSON, and beside it sits a transient Date set through a public
 * setter, while the string setters are private.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;
import com.cyrotia.online.constant.CommonConstant;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Only ignoreUnknown is declared here, so Jackson skips any key that neither this class nor its
 * parents map.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class VoucherFullDetailBean extends VoucherDetailBean{
    
    @SerializedName("EarnStoreCode")
    @JsonProperty("EarnStoreCode")
    private String earnStoreCode;
    
    @SerializedName("EarnInvoiceNo")
    @JsonProperty("EarnInvoiceNo")
    private String earnInvoiceNo;
    
    @SerializedName("EarnInvoiceDate")
    @JsonProperty("EarnInvoiceDate")
    private String earnInvoiceDateString;
    /**
     * Transient and never parsed from earnInvoiceDateString, so it stays null after
     * deserialization.
     */
    private transient Date earnInvoiceDate;
    
    @SerializedName("EarnMemberId")
    @JsonProperty("EarnMemberId")
    private String earnMemberId;    
    
    @SerializedName("UtilizeStoreCode")
    @JsonProperty("UtilizeStoreCode")
    private String utilizeStoreCode;
    
    @SerializedName("UtilizeInvoiceNo")
    @JsonProperty("UtilizeInvoiceNo")
    private String utilizeInvoiceNo;

    @SerializedName("UtilizeInvoiceDate")
    @JsonProperty("UtilizeInvoiceDate")
    private String utilizeInvoiceDateString;
    /**
     * Transient like earnInvoiceDate; only setUtilizeInvoiceDate fills it.
     */
    private transient Date utilizeInvoiceDate;
    
    @SerializedName("UtilizeMemberId")
    @JsonProperty("UtilizeMemberId")
    private String utilizeMemberId;
    
    public String getEarnStoreCode() {
        return earnStoreCode;
    }

    public void setEarnStoreCode(String earnStoreCode) {
        this.earnStoreCode = earnStoreCode;
    }
    
    public String getEarnInvoiceNo() {
        return earnInvoiceNo;
    }

    public void setEarnInvoiceNo(String earnInvoiceNo) {
        this.earnInvoiceNo = earnInvoiceNo;
    }
    
    public String getEarnInvoiceDateString() {
        return earnInvoiceDateString;
    }

    private void setEarnInvoiceDateString(String earnInvoiceDateString) {
        this.earnInvoiceDateString = earnInvoiceDateString;
    }

    public Date getEarnInvoiceDate() {
        return earnInvoiceDate;
    }

    /**
     * Null is accepted here: it clears earnInvoiceDate but keeps any earlier string, so
     * EarnInvoiceDate can still be written with the old value.
     */
    public void setEarnInvoiceDate(Date earnInvoiceDate) {
        if(earnInvoiceDate != null){
            setEarnInvoiceDateString(CommonConstant.DATE_FORMAT.format(earnInvoiceDate));            
        }
        this.earnInvoiceDate = earnInvoiceDate;
    }
    
    public String getEarnMemberId() {
        return earnMemberId;
    }

    public void setEarnMemberId(String earnMemberId) {
        this.earnMemberId = earnMemberId;
    }
    
    public String getUtilizeStoreCode() {
        return utilizeStoreCode;
    }

    public void setUtilizeStoreCode(String utilizeStoreCode) {
        this.utilizeStoreCode = utilizeStoreCode;
    }
    
    public String getUtilizeInvoiceNo() {
        return utilizeInvoiceNo;
    }

    public void setUtilizeInvoiceNo(String utilizeInvoiceNo) {
        this.utilizeInvoiceNo = utilizeInvoiceNo;
    } 
    
    public String getUtilizeInvoiceDateString() {
        return utilizeInvoiceDateString;
    }

    private void setUtilizeInvoiceDateString(String utilizeInvoiceDateString) {
        this.utilizeInvoiceDateString = utilizeInvoiceDateString;
    }

    public Date getUtilizeInvoiceDate() {
        return utilizeInvoiceDate;
    }

    /**
     * Null clears both copies, unlike setEarnInvoiceDate. Gson skips null fields by default, so a
     * bean given null here goes out without a UtilizeInvoiceDate key.
     */
    public void setUtilizeInvoiceDate(Date utilizeInvoiceDate) {
        if(utilizeInvoiceDate != null){
            setUtilizeInvoiceDateString(CommonConstant.DATE_FORMAT.format(utilizeInvoiceDate));            
        }else{
            setUtilizeInvoiceDateString(null);
        }
        this.utilizeInvoiceDate = utilizeInvoiceDate;
    }
    
    public String getUtilizeMemberId() {
        return utilizeMemberId;
    }

    public void setUtilizeMemberId(String utilizeMemberId) {
        this.utilizeMemberId = utilizeMemberId;
    }
}
