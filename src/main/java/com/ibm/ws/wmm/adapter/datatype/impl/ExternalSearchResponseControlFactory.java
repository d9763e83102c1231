/*
 * Supplies an empty search response control, a holder for one member list that stays null until
 * setExternalMemberList is called.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;

public class ExternalSearchResponseControlFactory {
    public static ExternalSearchResponseControl getInstance() {
        return new Data();
    }

    static class Data implements ExternalSearchResponseControl {
        /**
         * Holds the list it was given, not a copy, so later changes to that list show through the
         * getter.
         */
        private ExternalMemberList members;

        public ExternalMemberList getExternalMemberList() { return members; }
        public void setExternalMemberList(ExternalMemberList members) { this.members = members; }
    }
}
