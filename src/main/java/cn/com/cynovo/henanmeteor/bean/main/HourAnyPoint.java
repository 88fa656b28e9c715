package cn.com.cynovo.henanmeteor.bean.main;

import cn.com.cynovo.henanmeteor.bean.AnyPoint;

/**
 * 规定的一些点对应的 小时级别 的 数据
 */
public class HourAnyPoint extends AnyPoint {
}
