/*
 * Carries a passcode and a CenterID value, mapped by Gson to the JSON keys Passcode and CenterID;
 * the CenterID value is stored in the field createdBy.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

public class PasscodeBean{
    
    @SerializedName("Passcode")
    private String passcode;
    @SerializedName("CenterID")
    private String createdBy;
    
    public PasscodeBean(){}    
    
    public String getPasscode() {
        return passcode;
    }
    
    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }
    
    public String getCreatedBy() {
        return createdBy;
    }
    
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    
    
}
