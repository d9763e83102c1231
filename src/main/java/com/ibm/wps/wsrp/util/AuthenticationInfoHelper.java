package com.ibm.wps.wsrp.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Maps the WSRP authentication types of a consumer's user context ("wsrp:none", "wsrp:password",
 * "wsrp:certificate") to the servlet API's authentication types.
 */
public final class AuthenticationInfoHelper {

    public static final String WSRP_NONE = "wsrp:none";

    public static final String WSRP_PASSWORD = "wsrp:password";

    public static final String WSRP_CERTIFICATE = "wsrp:certificate";

    private AuthenticationInfoHelper() {
    }

    /**
     * Returns the servlet authentication type of a WSRP authentication type: BASIC for a
     * password, CLIENT_CERT for a certificate, null for none or an unknown type.
     */
    public static String getServletFromWsrp(String wsrpAuthType) {
        if (WSRP_PASSWORD.equals(wsrpAuthType)) {
            return HttpServletRequest.BASIC_AUTH;
        }
        if (WSRP_CERTIFICATE.equals(wsrpAuthType)) {
            return HttpServletRequest.CLIENT_CERT_AUTH;
        }
        return null;
    }
}
