/*
 * Plain mutable holder of three strings with a getter and setter for each; no method validates its
 * input, and each field stays null until its setter runs.
 */
package com.valrivik.main.data;

public class TripleStringHolder {
    private String primary;
    private String secondary;
    private String tertiary;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }
}
