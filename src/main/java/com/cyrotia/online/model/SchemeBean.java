/*
 * Plain holder of the three scheme request fields, each bound to the same JSON key for Jackson and
 * Gson.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The scheme request: a member's purchase of a quantity under a scheme.
 */
public class SchemeBean {
    
    @JsonProperty("MemberId")
    @SerializedName("MemberId")
    private String memberId;
    
    @JsonProperty("SchemeCode")
    @SerializedName("SchemeCode")
    private String schemeCode;
    
    /**
     * A primitive, so an unset quantity is 0 rather than null; the tests send 0 for a query, where
     * only the member and scheme code matter.
     */
    @JsonProperty("Quantity")
    @SerializedName("Quantity")
    private int quantity;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
