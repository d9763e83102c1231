package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.SearchResponseControlFactory;

/**
 * The answer to a paged or sorted search: one page of members and how to get the next.
 */
public interface SearchResponseControl extends java.io.Serializable {
    SearchResponseControlFactory Factory = new SearchResponseControlFactory();

    MemberList getMemberList();

    void setMemberList(MemberList members);

    int getTotalNumberOfResults();

    void setTotalNumberOfResults(int total);

    byte[] getCookie();

    void setCookie(byte[] cookie);

    boolean isSorted();

    void setSorted(boolean sorted);
}
