/* Stand-in for the application server's callback handler factory
 * (com.ibm.wsspi.security.auth.callback.WSCallbackHandlerFactory). */
package com.ibm.wsspi.security.auth.callback;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import java.util.Map;
import javax.security.auth.callback.CallbackHandler;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WSCallbackHandlerFactory {
    private static final WSCallbackHandlerFactory INSTANCE = new WSCallbackHandlerFactory();

    public static WSCallbackHandlerFactory getInstance() {
        return INSTANCE;
    }

    public CallbackHandler getCallbackHandler(String userName, String password) {
        return new WSCallbackHandlerImpl(userName, password);
    }

    public CallbackHandler getCallbackHandler(String userName, String realm, String password, HttpServletRequest req,
            HttpServletResponse res, Map properties) {
        return new WSCallbackHandlerImpl(userName, realm, password, res, properties);
    }

    /** A handler for a login (or logout) with a credential token: the stand-in logins ask it for nothing. */
    public CallbackHandler getCallbackHandler(byte[] credToken, HttpServletRequest req, HttpServletResponse res,
            Map properties) {
        return new WSCallbackHandlerImpl(null, null, null, properties);
    }
}
