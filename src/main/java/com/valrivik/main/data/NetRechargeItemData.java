/*
 * Plain holder for one recharge item, with the price kept as text rather than as a number.
 */
package com.valrivik.main.data;

public class NetRechargeItemData {
    public String itemId;
    public String itemName;
    public String price;
    public String description;
}
