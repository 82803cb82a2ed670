/*
 * Plain holder of four public strings for one examinee record, with no logic of its own.
 */
package com.valrivik.main.data;

public class MyCetNameItemDataNo {
    public String examNumber;
    public String examineeName;
    public String idNumber;
    public String examLevel;
}
