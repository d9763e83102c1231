/*
 * Makes an empty search response holder for a page of members, the total result count, the cookie
 * bytes and a sorted flag. Each setter stores its value without checks, and until set the total is
 * 0, sorted is false and the rest are null.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;

public class SearchResponseControlFactory {
    public static SearchResponseControl getInstance() {
        return new Data();
    }

    static class Data implements SearchResponseControl {
        private MemberList members;
        private int total;
        private byte[] cookie;
        private boolean sorted;

        public MemberList getMemberList() { return members; }
        public void setMemberList(MemberList members) { this.members = members; }
        public int getTotalNumberOfResults() { return total; }
        public void setTotalNumberOfResults(int total) { this.total = total; }
        public byte[] getCookie() { return cookie; }
        /**
         * The array is stored as given, so later changes the caller makes to it show through
         * getCookie.
         */
        public void setCookie(byte[] cookie) { this.cookie = cookie; }
        public boolean isSorted() { return sorted; }
        public void setSorted(boolean sorted) { this.sorted = sorted; }
    }
}
