package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

/**
 * Active user id and password credential for JavaMail. It connects a Transport obtained from the
 * caller's session rather than returning a connection.
 */
public class JavaMailCredential extends UserPasswordCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.JavaMailCredential {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5100L;
    
    /**
     * Logging
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(JavaMailCredential.class);

    
    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(java.util.Map)
     */
    public void init(Map map) throws CredentialVaultException {        
        // init super class
        super.init(map);        
    }
    
    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#getSecretType()
     */
    public int getSecretType() {
        return secret.getType();
    }
        
    /**
     * Connects the session's transport for the given protocol with this credential's user id and password.
     */
    public Session getAuthenticatedSession(Session session, String protocol) throws MessagingException {

        logger.entry(112, "getAuthenticatedSession");
        
        checkInitialized();
        
        // now connect with this credential
        Transport transport = session.getTransport();
        transport.connect(protocol, secret.getUserId(), new String(secret.getPassword()));
        transport.close();
        
        logger.exit(112, "getAuthenticatedSession");

        // The same session object is returned. The Transport is closed again, neither returned nor
        // kept by this class.
        return session;
    }
    
    /**
     * Connects the session's transport for the given host and port with this credential's user id and password.
     */
    public Session getAuthenticatedSession(Session session, String protocol, int port) throws MessagingException {

        logger.entry(112, "getAuthenticatedSession");
        
        checkInitialized();
        
        // now connect with this credential
        Transport transport = session.getTransport();
        transport.connect( protocol, port, secret.getUserId(), new String(secret.getPassword()));
        transport.close();
        
        logger.exit(112, "getAuthenticatedSession");

        // As above, only the session is returned; the Transport is closed again.
        return session;
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName ( name );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
