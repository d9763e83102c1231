package com.ibm.mashups.proxy.ext;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * A factory to provide {@link CookieTransformer} implementations. These factories must be registered as a new-style
 * Eclipse extension.
 *
 */
public interface CookieTransformerFactory {

     /**
      * Create a new {@link CookieTransformer} for this connection or return {@code null}. Implementations must not implement
      * state that is shared amongst different threads.
      *
      * @param url the requested URL
      * @param parameters the parameters from the servlet requests.  Can be used by the providers to intercept proxy requests
      * in order to introspect caller parameters.
      * @return a new CookieTransformer or null
      * @throws IOException any unexpected errors
      */
     CookieTransformer newCookieTransformer(URL url, Map<String, String> parameters) throws IOException;

}
