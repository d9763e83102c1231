package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.net.PasswordAuthentication;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A password authentication provider which works with Basic and Digest
 * HTTP authentication.
 */
public class HttpAuthHandler
implements CallbackHandler
{
    /**
     * Null fills every name and password callback. Otherwise a callback is filled only when its
     * prompt equals this value, ignoring case.
     */
    private String realm;
    private PasswordAuthenticationProvider pwap;

    private static final Log Debug = LogFactory.getLog(HttpAuthHandler.class);

    /**
     * Create a handler using a given password authentication provider.
     * <p>If no password authentication object is provided by the 
     * {@link PasswordAuthenticationProvider#getPasswordAuthentication()} method,
     * the callbacks received by the handler are left unchanged.
     * @param realm HTTP authentication realm
     * @param pwap provider for a password authentication object
     */
    public HttpAuthHandler(String realm, PasswordAuthenticationProvider pwap)
    {
        this.realm = realm;
        this.pwap = pwap;
    }

    /**
     * Create a handler using a fixed user name and password.
     * @param realm HTTP authentication realm
     * @param userName user name
     * @param password password
     */
    public HttpAuthHandler(String realm, String userName, char[] password)
    {
        this(realm, new BasicPasswordAuthenticationProvider(userName, password));
    }

    /**
     * Create a handler without a password authentication provider.
     * The handler leaves all callbacks unchanged.
     */
    public HttpAuthHandler(String realm)
    {
        // A null provider makes handle leave every callback unchanged.
        this(realm, (PasswordAuthenticationProvider) null);
    }
    
    /**
     * Handle the callbacks received from the HTTP client to perform
     * Basic and Digest authentication. The method handles names and passwords.
     * If a realm is set, only callbacks whose prompt equals the realm
     * (ignoring case) are filled in.
     * @param  callbacks Array of callbacks to process
     * @see Callback
     * @see NameCallback
     * @see PasswordCallback
     */
    public void handle(Callback[] callbacks) throws IOException,
                                                    UnsupportedCallbackException
    {
        // The provider is asked once per handle call, and an IOException from it propagates. A
        // null provider or a null result leaves all callbacks untouched.
        PasswordAuthentication pwa = (pwap != null? pwap.getPasswordAuthentication() : null);

        if(pwa != null)
        {
            // Callbacks other than name and password are skipped silently, so
            // UnsupportedCallbackException is never thrown here.
            for(int i = 0; i < callbacks.length; i++)
            {
                Callback cb = callbacks[i];
                if(cb instanceof NameCallback)
                {
                    NameCallback nm = (NameCallback) cb;
                    if(realm == null || nm.getPrompt().equalsIgnoreCase(realm))
                        nm.setName(pwa.getUserName());
                }
                else if(cb instanceof PasswordCallback) 
                {
                    PasswordCallback pm = (PasswordCallback) cb;
                    if(realm == null || pm.getPrompt().equalsIgnoreCase(realm))
                        pm.setPassword(pwa.getPassword());
                }
            }
        }
    }

}
