package com.ibm.wps.portlets.acl;

/**
 * Failure of the access control portlet's builders, filters and stores: its message is the key of
 * the error text to show (such as ErrorInvalidDate or ErrorAccessInstance), followed by the cause's
 * own message where one is given.
 */
public class AclPortletException extends Exception {

    public AclPortletException(String key) {
        super(key);
    }

    public AclPortletException(String key, String detail) {
        super(key + ": " + detail);
    }
}
