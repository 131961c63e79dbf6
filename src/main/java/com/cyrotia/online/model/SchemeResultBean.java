/*
 * Adds five int counters to the fields inherited from ResultBean, each bound by Gson to a
 * capitalised JSON key such as Balance or MaxPerTransaction. A key absent from the JSON leaves its
 * counter at 0, since int fields cannot hold null.
 */
package com.cyrotia.online.model;

import com.google.gson.annotations.SerializedName;

public class SchemeResultBean extends ResultBean {

    @SerializedName("Balance")
    private int balance;
    @SerializedName("TotalTransaction")
    private int totalTransaction;
    /**
     * Bound to MaxQuantity, not MaxQty; only the Java side uses the short name.
     */
    @SerializedName("MaxQuantity")
    private int maxQty;
    @SerializedName("MaxTransaction")
    private int maxTransaction;
    @SerializedName("MaxPerTransaction")
    private int maxPerTransaction;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getMaxQty() {
        return maxQty;
    }

    public int getTotalTransaction() {
        return totalTransaction;
    }

    public void setTotalTransaction(int totalTransaction) {
        this.totalTransaction = totalTransaction;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public int getMaxTransaction() {
        return maxTransaction;
    }

    public void setMaxTransaction(int maxTransaction) {
        this.maxTransaction = maxTransaction;
    }

    public int getMaxPerTransaction() {
        return maxPerTransaction;
    }

    public void setMaxPerTransaction(int maxPerTransaction) {
        this.maxPerTransaction = maxPerTransaction;
    }
    
    

}
