/*
 * Adds dates, an amount and a member id to VoucherCommonBean, and keeps each date and the amount
 * twice: as strings that go into the JSON and as transient typed values. The public typed setters
 * write both copies, formatting dates with DATE_FORMAT and the amount with MyUtil.FormatNumber.
 * Deserialization fills only the strings, so the typed getters return null or 0 until those
 * setters run.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;
import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.util.MyUtil;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Jackson uses fields only and skips unknown keys. When writing, the listed keys come first in the
 * order given, and MemberId, which is not listed, follows them.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonAutoDetect(fieldVisibility=Visibility.ANY, getterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE, creatorVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE)
@JsonPropertyOrder({"VoucherCode", "VoucherType", "Status", "Amount", "EffectiveDate", "ExpiryDate"})
public class VoucherDetailBean extends VoucherCommonBean{
    
    @SerializedName("EffectiveDate")
    @JsonProperty("EffectiveDate")
    private String effectiveDateString;
    private transient Date effectiveDate;
    
    @SerializedName("ExpiryDate")
    @JsonProperty("ExpiryDate")
    private String expiryDateString;
    private transient Date expiryDate;    
    
    @SerializedName("Amount")
    @JsonProperty("Amount")
    private String amountString;
    private transient double amount;
    
    @JsonProperty("MemberId")
    @SerializedName("MemberId")
    private String memberId;
    
    /**
     * Note: this field is not return by 3rdParty, do not use this field for any function
     */
    private transient int lockPeriod;   
        

    public String getEffectiveDateString() {
        return effectiveDateString;
    }

    // Private, so the effective date text changes only through setEffectiveDate or
    // deserialization; that keeps it matching effectiveDate whenever the date is set in code.
    private void setEffectiveDateString(String effectiveDateString) {
        this.effectiveDateString = effectiveDateString;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    // Expects a non-null date, because nothing checks for null before DATE_FORMAT.format is
    // called, unlike the date setters in VoucherFullDetailBean.
    public void setEffectiveDate(Date effectiveDate) {
        setEffectiveDateString(CommonConstant.DATE_FORMAT.format(effectiveDate));
        this.effectiveDate = effectiveDate;
    }

    public String getExpiryDateString() {
        return expiryDateString;
    }

    private void setExpiryDateString(String expiryDateString) {
        this.expiryDateString = expiryDateString;
    }
    
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        setExpiryDateString(CommonConstant.DATE_FORMAT.format(expiryDate));
        this.expiryDate = expiryDate;
    }

    public String getAmountString() {
        return amountString;
    }

    // Public, unlike the date string setters, so amountString can be set without changing amount.
    public void setAmountString(String amountString) {
        this.amountString = amountString;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        setAmountString(MyUtil.FormatNumber(amount));
        this.amount = amount;
    }
    
    public int getLockPeriod() {
        return lockPeriod;
    }
    
    public void setLockPeriod(int lockPeriod) {
        this.lockPeriod = lockPeriod;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }    
    

}
