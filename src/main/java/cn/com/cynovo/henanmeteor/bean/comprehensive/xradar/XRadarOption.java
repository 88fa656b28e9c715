/*
 * Models a node in an option tree: each option carries the same six fields as a
 * XRadarData.DutyBean plus its own list of child options. The copying constructor turns a duty
 * entry into a node with no children, and callers grow the tree by adding to getNodeList.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class XRadarOption {

    private String
            CODE,
            NAME;
    private int NODETYPE;
    private int PID;
    private int ID;
    /**
     * Starts as an empty list so children can be added without a null check; setNodeList can still
     * replace it with null.
     */
    private List<XRadarOption> nodeList = new ArrayList<>();
    private int SEQ;

    public XRadarOption() {
    }

    public String getCODE() {
        return CODE;
    }

    public int getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public int getNODETYPE() {
        return NODETYPE;
    }

    public List<XRadarOption> getNodeList() {
        return nodeList;
    }

    public int getPID() {
        return PID;
    }

    public int getSEQ() {
        return SEQ;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setNODETYPE(int NODETYPE) {
        this.NODETYPE = NODETYPE;
    }

    public void setNodeList(List<XRadarOption> nodeList) {
        this.nodeList = nodeList;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public void setSEQ(int SEQ) {
        this.SEQ = SEQ;
    }

    /**
     * Copies the six fields from the entry, while nodeList keeps its fresh empty list. A null
     * argument throws NullPointerException at the first getter call.
     */
    public XRadarOption(XRadarData.DutyBean haha) {
        this.CODE = haha.getCODE();
        this.NODETYPE = haha.getNODETYPE();
        this.PID = haha.getPID();
        this.ID = haha.getID();
        this.SEQ = haha.getSEQ();
        this.NAME = haha.getNAME();

    }
}
