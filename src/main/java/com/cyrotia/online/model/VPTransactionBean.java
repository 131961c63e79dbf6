/*
 * Describes one VP transaction on top of VPQueryBean: invoice number and date, CenterID,
 * transaction code, VP earned and utilized, and a bypass flag, each named for both Gson and
 * Jackson. The invoice date is kept twice: as yyyyMMdd text that goes into the JSON, and as a
 * transient Date that setOrderDate keeps in step with that text.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;
import com.cyrotia.online.constant.CommonConstant;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class VPTransactionBean extends VPQueryBean{
    
    /**
     * Has no SerializedName and is not transient, so Gson writes it under its own field name,
     * shopperRefNo.
     */
    private int shopperRefNo;
    
    @JsonProperty("InvoiceNo")
    @SerializedName("InvoiceNo")
    private String orderId;
    
    @JsonProperty("InvoiceDate")
    @SerializedName("InvoiceDate")
    private String orderDateString;
    /**
     * Transient, so Gson never fills it. After deserialization getOrderDate returns null even when
     * InvoiceDate was present, because nothing here parses the string.
     */
    private transient Date orderDate;
    
    @JsonProperty("CenterID")
    @SerializedName("CenterID")
    private String createdBy;
    
    @JsonProperty("TransactionCode")
    @SerializedName("TransactionCode")
    private String trxCode;
    
    @JsonProperty("VPEarn")
    @SerializedName("VPEarn")
    private int vpEarn;
    
    @JsonProperty("VPUtilize")
    @SerializedName("VPUtilize")
    private int vpUtilize;
    
    @JsonProperty("ByPass")
    @SerializedName("ByPass")
    private String byPass;
    
    public VPTransactionBean(){}

    public String getOrderDateString() throws ParseException {
        return orderDateString;
    }

    public void setOrderDateString(String orderDateString) {
        this.orderDateString = orderDateString;
    }

    public Date getOrderDate() throws ParseException {
        return orderDate;
    }

    /**
     * A non-null date sets both fields, and the string becomes four year digits, two month digits
     * and two day digits with no separators. Passing null clears orderDate but keeps the previous
     * orderDateString, which still goes out as InvoiceDate.
     */
    public void setOrderDate(Date orderDate) {
        if(orderDate != null){
            setOrderDateString(CommonConstant.DATE_FORMAT.format(orderDate));
        }
        this.orderDate = orderDate;
    }

    public int getShopperRefNo() {
        return shopperRefNo;
    }

    public void setShopperRefNo(int shopperRefNo) {
        this.shopperRefNo = shopperRefNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getTrxCode() {
        return trxCode;
    }

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public int getVpEarn() {
        return vpEarn;
    }

    public void setVpEarn(int vpEarn) {
        this.vpEarn = vpEarn;
    }

    public int getVpUtilize() {
        return vpUtilize;
    }

    public void setVpUtilize(int vpUtilize) {
        this.vpUtilize = vpUtilize;
    }

    public String getByPass() {
        return byPass;
    }

    public void setByPass(String byPass) {
        this.byPass = byPass;
    }      

}
