/** Stand-in for AndroidPicker (not served here): gives a linkage wheel layout its first-level items and the items under a chosen one. */
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
