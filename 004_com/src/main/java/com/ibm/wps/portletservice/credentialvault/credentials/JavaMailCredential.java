package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.Service;
import javax.mail.Session;

/**
 * The JavaMailCredential class contains the userid and the password for the login required to connect to
 * a JavaMail service. The JavaMailCredential can be combined with any Mail server and JavaMail
 * protocol. 
 * It handles the connection via the underlying JavaMail API.
 * 
 * Since all protocols like IMAP, POP, SMTP use a slightly different approach
 * of connecting to the mail server, we have adopted a general approach and
 * optionally require the port and host as additional arguments to the connect
 * method. The port in particular is problematic, since using a -1 as port indicates
 * the default port of the protocol. Therefore there are two additional method -
 * one with and one w/o port.
 */
public class JavaMailCredential extends UserPasswordCredential
{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * @see UserPasswordCredential#init
     */
    public void init( Map parameters ) throws Exception
    {
        super.init( parameters );
    }

	public int getSecretType()
	{
		return secret.getType();
	}
	
    
    /**
     * Connects the transport service of the given session to the mail host.
     * 
     * @param session
     * @param host
     * @return the given session
     * @throws MessagingException
     */
    public Session getAuthenticatedSession( Session session, String host ) throws MessagingException
    {
        logger.entry(112, "getAuthenticatedSession");
        // session.getTransport() uses the session's default transport protocol and throws a
        // MessagingException if no provider is configured. This connect has no port argument, so
        // the protocol's default port is used.
        checkInitialized();
        
        Service transport = (Service)session.getTransport();
        transport.connect(host,secret.getUserId(),new String(secret.getPassword()));
        transport.close();
        logger.exit(112, "getAuthenticatedSession");
        // Returns the same session object that was passed in; the connected Transport itself is
        // not returned.
        return session;
    }

    /**
     * Connects the transport service of the given session to the mail host on the given port.
     * 
     * @param session
     * @param host
     * @param port
     * @return the given session
     * @throws MessagingException
     */
    public Session getAuthenticatedSession( Session session, String host, int port ) throws MessagingException
    {
        logger.entry(112, "getAuthenticatedSession");
        // A port of -1 selects the protocol's default, the same as the overload without a port.
        checkInitialized();
        
        Service transport = (Service)session.getTransport();
        transport.connect(host,port,secret.getUserId(),new String(secret.getPassword()));
        transport.close();
        logger.exit(112, "getAuthenticatedSession");
        return session;   
    }

    
    // Cached class object used to look up the logger
    static Class javaMailCredentialClass;

    /**
     * Runs during static initialization, while the cache field is still null, so the class is
     * always loaded by name. A failure propagates as NoClassDefFoundError and this class fails to
     * initialize.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
                (javaMailCredentialClass != null)
                ? javaMailCredentialClass
                : (javaMailCredentialClass =
                    classForName("com.ibm.wps.portletservice.credentialvault.credentials.JavaMailCredential")));

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // An Error needs no throws clause, so it can be raised from the static initializer of
            // the logger.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }    
    
    
    
    
}
