/** Stand-in for AndroidPicker (not served here): fetches the address text, has the parser turn it into provinces and hands them to the receiver. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
