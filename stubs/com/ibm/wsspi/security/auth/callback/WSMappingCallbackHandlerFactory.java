/* Stand-in for the application server's mapping callback handler factory
 * (com.ibm.wsspi.security.auth.callback.WSMappingCallbackHandlerFactory): the handler hands the
 * mapping properties (such as the authentication data alias) to a principal mapping login. */
package com.ibm.wsspi.security.auth.callback;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import java.util.Map;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.callback.CallbackHandler;

public class WSMappingCallbackHandlerFactory {
    private static final WSMappingCallbackHandlerFactory INSTANCE = new WSMappingCallbackHandlerFactory();

    public static WSMappingCallbackHandlerFactory getInstance() {
        return INSTANCE;
    }

    public CallbackHandler getCallbackHandler(Map properties, ManagedConnectionFactory factory) {
        return new WSCallbackHandlerImpl(null, null, null, properties);
    }
}
