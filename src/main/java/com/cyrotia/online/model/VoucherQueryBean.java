/*
 * Holds a list of VoucherCommonBean under the key VoucherList for Gson and Jackson, and serves as
 * the base class of VoucherUtilizeBean; Jackson skips unknown keys.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class VoucherQueryBean {
        
    @JsonProperty("VoucherList")
    @SerializedName("VoucherList")
    private List<VoucherCommonBean> voucherList;

    public List<VoucherCommonBean> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<VoucherCommonBean> voucherList) {
        this.voucherList = voucherList;
    }
    
    
    

}
