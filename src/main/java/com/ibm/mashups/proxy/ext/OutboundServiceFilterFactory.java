package com.ibm.mashups.proxy.ext;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * A factory to provide {@link OutboundServiceFilter} implementations. These factories must be registered as a new-style
 * Eclipse extension.
 *
 */
public interface OutboundServiceFilterFactory {

     /**
      * Create a new {@link OutboundServiceFilter} for this connection or return {@code null}. Implementations must not implement
      * any state that is shared amongst different threads.
      *
      * @param url the requested URL
     * @param config proxy configuration
      * @param parameters the parameters from the servlet requests.  Can be used by the providers to intercept proxy requests
      * in order to introspect caller parameters.
      * @param context the Context of the proxy request
      * @return a new OutboundServiceFilter or null
      * @throws IOException any unexpected errors
      */
     OutboundServiceFilter newOutboundServiceFilter(URL url, AjaxProxyConfiguration config, Map<String, String> parameters, Context context)
         throws IOException;

}
