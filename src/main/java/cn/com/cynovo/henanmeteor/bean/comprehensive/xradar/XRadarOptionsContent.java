package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

import node.Node;

import java.util.List;

public class XRadarOptionsContent extends Node {
    public XRadarOption xRadarOption;
    /**
     * Defaults to false.
     */
    public boolean isChose;


    /**
     * Returns null, not an empty list. This node is always treated as having no children.
     */
    @Override
    public List<Node> getChildNode() {
        return null;
    }

    public XRadarOptionsContent(XRadarOption xRadarOption) {
        this.xRadarOption = xRadarOption;
    }
}
