/*
 * Plain holder pairing an item id with its display name, both as strings.
 */
package com.valrivik.main.data;

public class OptionNetTypeDataItem {
    public String itemId;
    public String itemName;
}
