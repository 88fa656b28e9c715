/*
 * An expandable group row whose title heads a list of child rows; the children are exactly
 * whatever contents holds.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class XRadarOptionsTitle extends BaseExpandNode {
    public String title;
    public List<BaseNode> contents;

    @Override
    public List<BaseNode> getChildNode() {
        return contents;
    }

    // Leaves contents null, so the group has no children until contents is assigned.
    public XRadarOptionsTitle(String title) {
        this.title = title;
    }

    public XRadarOptionsTitle(String title, List<BaseNode> contents) {
        this.contents = contents;
        this.title = title;
    }


}
