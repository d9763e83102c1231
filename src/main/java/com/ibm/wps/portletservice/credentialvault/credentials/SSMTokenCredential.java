/*
 * Attaches SSM session cookies to outgoing HTTP requests. init lets the JAAS superclass store the
 * subject, then takes an SSMCredential from the subject's private credentials. Each
 * getAuthenticatedConnection call opens a connection with two cookie values, mID from the
 * credential's GID and mAT from its auth token. The connection methods read that credential, so
 * init must succeed first.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.SSMCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * Credential releases a SSMtoken as JAAS Subject Secret credential type
 */
public class SSMTokenCredential extends JaasSubjectCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.SSMTokenCredential {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5100L;

    /**
     * Logging
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(SSMTokenCredential.class);

    
    /**
     * Stays null until init succeeds.
     */
    protected SSMCredential ssmCredential = null;


    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(java.util.Map)
     */
    public void init(Map map) throws CredentialVaultException {

        logger.entry(112, "init");
        
        // Stores the subject secret that is read below, so it has to run before the extraction.
        super.init(map);
        
        try {
            if (logger.isLogging(111))
                logger.text(111, "init", "Extracting SSMCredential" );
            Set ssmSet = secret.getSecret().getPrivateCredentials(SSMCredential.class);
            // Uses the first element the set yields. If the subject holds no SSMCredential, the
            // indexing throws and the catch reports CredentialVaultExceptionImpl with that cause
            // attached.
            ssmCredential = (SSMCredential) ssmSet.toArray()[0];
            
        }
        catch (Exception e){
            if (logger.isLogging(111))
                logger.text(111, "init", "Credential secret (SSMCredential) not found. Nested Exception is ",e );
            
            // Any failure in the block, a null subject included, ends up as this exception, and
            // the exit trace is skipped.
            throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
        }
        
        
        logger.exit(112, "init");          
    }
    
    /**
     * Opens a connection to the URL carrying the SSM id and auth token as cookies.
     */
    public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException {

        checkInitialized();
        
        logger.entry(112, "getAuthenticatedConnection");
        
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        
        if (logger.isLogging(111))
            logger.text(111, "getAuthenticatedConnection", "adding cookie header..." );
        // setRequestProperty clears any earlier cookie values, and addRequestProperty on the next
        // line appends rather than replaces. Swapping the two calls would leave only mID.
        connection.setRequestProperty( "cookie", "mID="+ ssmCredential.getGID());
        connection.addRequestProperty( "cookie", "mAT="+ ssmCredential.getAuthToken());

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
            return Class.forName ( name );
        } catch (ClassNotFoundException e) {
            // Wraps the checked lookup failure in an unchecked Error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
