/*
 * A leaf row in the expandable option list, wrapping one XRadarOption together with a selection
 * flag.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class XRadarOptionsContent extends BaseNode {
    public XRadarOption xRadarOption;
    public boolean isChose;


    /**
     * Returning null marks this node as having no children, so it never expands.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public XRadarOptionsContent(XRadarOption xRadarOption) {
        this.xRadarOption = xRadarOption;
    }
}
