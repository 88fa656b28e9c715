/** Stand-in for AndroidPicker (not served here): a named area; wheels show its name. */
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
