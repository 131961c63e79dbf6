package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The envelope of every request and reply: the encrypted data, its encrypted fingerprint and the
 * requester; a reply also carries its response code and message.
 */
public class PostBean extends ResultBean {
    
    @JsonProperty("Data")
    @SerializedName("Data")
    private String data;
    
    @JsonProperty("Fingerprint")
    @SerializedName("Fingerprint")
    private String fingerprint;
    
    @JsonProperty("Requester")
    @SerializedName("Requester")
    private String requester;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }
}
