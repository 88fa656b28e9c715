/** Stand-in for AndroidPicker (not served here): a county, the last address level. */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
