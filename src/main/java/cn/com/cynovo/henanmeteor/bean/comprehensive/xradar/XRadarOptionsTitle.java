package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

import node.GroupNode;
import node.Node;

import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class XRadarOptionsTitle extends GroupNode {
    public String title;
    public List<Node> contents;

    @Override
    public List<Node> getChildNode() {
        return contents;
    }

    // Leaves contents null, so getChildNode returns null until contents is assigned.
    public XRadarOptionsTitle(String title) {
        this.title = title;
    }

    // Stores the given list itself, so later changes to it show through getChildNode.
    public XRadarOptionsTitle(String title, List<Node> contents) {
        this.contents = contents;
        this.title = title;
    }


}
