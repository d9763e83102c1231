package com.ibm.websphere.wmm.datatype;

public interface PageControl extends java.io.Serializable {
    int getPageSize();

    /** Where the page starts: the cookie of the page before, or null for the first page. */
    byte[] getCookie();
}
