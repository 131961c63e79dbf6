/*
 * Adds a VP balance and a lock flag to ResultBean, named VPBalance and Lock for both Gson and
 * Jackson. Jackson reads and writes the fields directly, ignores the getters and setters, and
 * skips unknown JSON keys instead of failing. shopperRefNo and orderIdLock are transient, so Gson
 * leaves them out of the JSON and only their setters fill them.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonAutoDetect(fieldVisibility=Visibility.ANY, getterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE, creatorVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE)
public class VPResultBean extends ResultBean{
    
    @JsonProperty("VPBalance")
    @SerializedName("VPBalance")
    private int vpBalance;
    
    /**
     * A JSON body without a Lock key leaves lock false.
     */
    @JsonProperty("Lock")
    @SerializedName("Lock")
    private boolean lock;
    
    private transient int shopperRefNo;
    private transient String orderIdLock;

    public int getVpBalance() {
        return vpBalance;
    }

    public void setVpBalance(int vpBalance) {
        this.vpBalance = vpBalance;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public int getShopperRefNo() {
        return shopperRefNo;
    }

    public void setShopperRefNo(int shopperRefNo) {
        this.shopperRefNo = shopperRefNo;
    }

    public String getOrderIdLock() {
        return orderIdLock;
    }

    public void setOrderIdLock(String orderIdLock) {
        this.orderIdLock = orderIdLock;
    }
}
