package com.ibm.ws.wmm.ldap.control;

import java.io.IOException;
import javax.naming.ldap.BasicControl;
import javax.naming.ldap.PagedResultsResponseControl;

/**
 * The LDAP paged results control (RFC 2696): as a request, the page size and the cookie of the
 * previous page; made from a response's encoded value, the cookie of the next page (null once the
 * last page is read). The encoding is the JDK's.
 */
public class PagedResultsControl extends BasicControl {

    private byte[] cookie;

    public PagedResultsControl(int pageSize) throws IOException {
        this(pageSize, null);
    }

    public PagedResultsControl(int pageSize, byte[] cookie) throws IOException {
        super(OID, false, new javax.naming.ldap.PagedResultsControl(pageSize, cookie, false).getEncodedValue());
        this.cookie = cookie;
    }

    public PagedResultsControl(byte[] encodedResponse) throws IOException {
        super(OID, false, encodedResponse);
        cookie = new PagedResultsResponseControl(OID, false, encodedResponse).getCookie();
    }

    public byte[] getCookie() {
        return cookie == null || cookie.length == 0 ? null : cookie;
    }

    public static final String OID = javax.naming.ldap.PagedResultsControl.OID;
}
