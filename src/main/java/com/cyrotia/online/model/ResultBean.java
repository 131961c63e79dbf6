/*
 * Carries two plain strings, each bound to the same capitalized JSON key through both Jackson's
 * JsonProperty and Gson's SerializedName, so either library writes and reads the same wire form;
 * subclasses add their fields beside these.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The response code and message that every reply carries; base of the result beans.
 */
public class ResultBean {
    
    @JsonProperty("ResponseCode")
    @SerializedName("ResponseCode")
    private String responseCode;
    
    @JsonProperty("ResponseMessage")
    @SerializedName("ResponseMessage")
    private String responseMessage;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
