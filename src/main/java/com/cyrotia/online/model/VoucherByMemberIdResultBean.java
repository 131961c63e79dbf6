/*
 * Wraps ResultBean with a list of full voucher details under the key VoucherList for both Gson and
 * Jackson. Jackson skips unknown keys, and a response without VoucherList leaves the list null.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class VoucherByMemberIdResultBean extends ResultBean {
    
    @SerializedName("VoucherList")
    @JsonProperty("VoucherList")
    List<VoucherFullDetailBean> voucherBeanList;

    public List<VoucherFullDetailBean> getVoucherBeanList() {
        return voucherBeanList;
    }

    public void setVoucherBeanList(List<VoucherFullDetailBean> voucherBeanList) {
        this.voucherBeanList = voucherBeanList;
    }
   
    
    
    


}
