package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.net.PasswordAuthentication;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a simple way to pass a fixed username and password
 * to other authentication mechanisms.
 */
public class BasicPasswordAuthenticationProvider
implements PasswordAuthenticationProvider
{
    /**
     * Built once in the constructor and returned unchanged on every call, so it is never null.
     */
    private PasswordAuthentication pwa;

    private static final Log Debug = LogFactory.getLog(BasicPasswordAuthenticationProvider.class);

    /**
     * Creates a password authentication provider with a given
     * username and password.
     * @param userName User name
     * @param password Password
     */
    public BasicPasswordAuthenticationProvider(String userName, char[] password)
    {
        this.pwa = new PasswordAuthentication(userName, password);
    }

    /**
     * Returns the password authentication held by this object.
     * @return Password authentication
     */
    public PasswordAuthentication getPasswordAuthentication() throws IOException
    {
        // Always returns the same object and never actually throws the declared IOException.
        return pwa;
    }
    
}
