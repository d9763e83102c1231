/* Stand-in for the application server's login callback handler
 * (com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl): answers name, password and
 * realm callbacks with the values it was made with, and the server's login with the web response
 * that a login from a web request answers. */
package com.ibm.websphere.security.auth.callback;

import com.ibm.ws.security.auth.RegistryLoginConfiguration;
import java.util.Map;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpServletResponse;

public class WSCallbackHandlerImpl implements CallbackHandler {
    private final String userName;
    private final String realm;
    private final char[] password;
    private final Map properties;
    private HttpServletResponse response;

    public WSCallbackHandlerImpl(String userName, String password) {
        this(userName, null, password, null);
    }

    public WSCallbackHandlerImpl(String userName, String realm, String password) {
        this(userName, realm, password, null);
    }

    public WSCallbackHandlerImpl(String userName, String realm, String password, Map properties) {
        this.userName = userName;
        this.realm = realm;
        this.password = password == null ? null : password.toCharArray();
        this.properties = properties;
    }

    public WSCallbackHandlerImpl(String userName, String realm, String password, HttpServletResponse response, Map properties) {
        this(userName, realm, password, properties);
        this.response = response;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (Callback cb : callbacks) {
            if (cb instanceof NameCallback) {
                ((NameCallback) cb).setName(userName);
            } else if (cb instanceof PasswordCallback) {
                ((PasswordCallback) cb).setPassword(password);
            } else if (cb instanceof TextInputCallback) {
                ((TextInputCallback) cb).setText(realm);
            } else if (cb instanceof RegistryLoginConfiguration.ResponseCallback) {
                ((RegistryLoginConfiguration.ResponseCallback) cb).setResponse(response);
            } else {
                throw new UnsupportedCallbackException(cb);
            }
        }
    }
}
