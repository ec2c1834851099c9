/*
 * Parsed form of the progress response in LeagueMatchFragment. choice_list holds the selectable
 * stages and curr_choice picks one of them. roundtype goes with the chosen stage's stageid and
 * switchid into the follow-up switch request. Gson fills the fields by name, so the field names
 * must match the response keys exactly.
 */
package com.telrador.lotterynews.activity.league.dto;

import java.util.List;

public class LeagueProgressDto {

    /**
     * Zero-based index into choice_list, so with three stages, 2 selects the third. It must be
     * below the list size.
     */
    private int curr_choice;
    private String roundtype;
    private List<ChoiceListBean> choice_list;

    public int getCurr_choice() {
        return curr_choice;
    }

    public void setCurr_choice(int curr_choice) {
        this.curr_choice = curr_choice;
    }

    public String getRoundtype() {
        return roundtype;
    }

    public void setRoundtype(String roundtype) {
        this.roundtype = roundtype;
    }

    public List<ChoiceListBean> getChoice_list() {
        return choice_list;
    }

    public void setChoice_list(List<ChoiceListBean> choice_list) {
        this.choice_list = choice_list;
    }

    public static class ChoiceListBean {

        private String stageid;
        private String switchid;
        private String stagegbname;

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        public String getSwitchid() {
            return switchid;
        }

        public void setSwitchid(String switchid) {
            this.switchid = switchid;
        }

        public String getStagegbname() {
            return stagegbname;
        }

        public void setStagegbname(String stagegbname) {
            this.stagegbname = stagegbname;
        }
    }
}
