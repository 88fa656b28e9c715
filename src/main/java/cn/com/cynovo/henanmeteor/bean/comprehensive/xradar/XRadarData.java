/*
 * Wraps a list of duty entries, each a flat record of CODE, ID, NAME, NODETYPE, PID and SEQ.
 * XRadarOption has a constructor that copies one such entry into an option node.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

import java.util.List;

public class XRadarData {

    /**
     * Null until setDuty is called, so callers iterating it must check for null first.
     */
    private List<DutyBean> duty;

    public List<DutyBean> getDuty() {
        return duty;
    }

    public void setDuty(List<DutyBean> duty) {
        this.duty = duty;
    }

    /**
     * Plain record with no checks; the int fields read 0 and the strings null until set.
     */
    public static class DutyBean {

        private String CODE;
        private int ID;
        private String NAME;
        private int NODETYPE;
        private int PID;
        private int SEQ;

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getNODETYPE() {
            return NODETYPE;
        }

        public void setNODETYPE(int NODETYPE) {
            this.NODETYPE = NODETYPE;
        }

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public int getSEQ() {
            return SEQ;
        }

        public void setSEQ(int SEQ) {
            this.SEQ = SEQ;
        }
    }
}
