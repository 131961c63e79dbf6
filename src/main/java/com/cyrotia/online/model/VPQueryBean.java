/*
 * Holds one string bound to the JSON key MemberId for both Jackson and Gson, so it serializes to a
 * one-key object.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The VP balance request: the member only.
 */
public class VPQueryBean {
    
    @JsonProperty("MemberId")
    @SerializedName("MemberId")
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
