/*
 * Attaches an LTPA token to outgoing HTTP requests. init lets the JAAS superclass store the
 * subject, then pulls an LTPATokenCredential out of the subject's private credentials. Each
 * getAuthenticatedConnection call opens a connection that carries that token's string in a cookie
 * header, so init has to succeed before any connection is requested.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.LTPATokenCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class LtpaTokenCredential extends JaasSubjectCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenCredential{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5100L;

    /**
     * Logging
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(LtpaTokenCredential.class);

    protected LTPATokenCredential ltpaToken = null;

    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(java.util.Map)
     */
    public void init(Map map) throws CredentialVaultException {

        logger.entry(112, "init");

        // Must come first, because it stores the subject secret that the extraction below reads.
        super.init(map);

        try {
            if (logger.isLogging(111))
                logger.text(111, "init", "Extracting LtpaToken)");
            Set ltpaSet = secret.getSecret().getPrivateCredentials(LTPATokenCredential.class);
            // Takes the first element the set yields. An empty set makes the indexing throw
            // ArrayIndexOutOfBoundsException, which the catch turns into
            // CredentialVaultExceptionImpl, as it does with any other failure here.
            ltpaToken = (LTPATokenCredential) ltpaSet.toArray()[0];

        } catch (Exception e) {
            if (logger.isLogging(111))
                logger.text(111, "init", "Credential secret (LTPATokenCredential) not found. Nested Exception is ", e);

            // On this path the exit trace below is skipped.
            throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
        }

        logger.exit(112, "init");
    }

    /**
     * Opens a connection to the URL carrying the LTPA token as cookie.
     */
    public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException {

        checkInitialized();

        logger.entry(112, "getAuthenticatedConnection");

        // openConnection does not contact the server yet, so the cookie header can still be set.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        if (logger.isLogging(111))
            logger.text(111, "getAuthenticatedConnection", " adding cookie header...");

        // setRequestProperty replaces any earlier "cookie" value on this connection, so the token
        // is the only cookie sent.
        connection.setRequestProperty("cookie", "LtpaToken=" + ltpaToken.getTokenString());

        logger.exit(112, "getAuthenticatedConnection");

        return connection;
    }

    public HttpURLConnection getAuthenticatedConnection(String url) throws IOException {
        // A malformed string throws MalformedURLException, which is an IOException, so it fits the
        // declared signature.
        return getAuthenticatedConnection(new URL(url));
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an unchecked Error, so callers need no catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
