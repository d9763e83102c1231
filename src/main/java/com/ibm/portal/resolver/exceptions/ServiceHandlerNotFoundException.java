/*
 * Reports that no handler was found for a service class at a given URI. The service name kept by
 * the superclass is the class's getName(). The URI also serves as the Addressable address, which
 * carries no parameters.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class ServiceHandlerNotFoundException extends ServiceNotFoundException implements Addressable {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 1L;

	protected final URI pocURI;

	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_SHNF_2;

	/**
	 * serviceClass must be non-null because getName() is called on it before anything else.
	 */
	public ServiceHandlerNotFoundException(Class serviceClass, URI pocURI) {
        super(serviceClass.getName());
        this.pocURI = pocURI;
    }

    public ServiceHandlerNotFoundException(Class serviceClass, URI pocURI, Throwable cause) {
        super(serviceClass.getName(), cause);
        this.pocURI = pocURI;
    }

    public URI getPocURI() {
        return pocURI;
    }

    @Override
    public String getTitle(Locale aLocale) {
        // Fills two message parameters: first the service name, then the URI.
        return Helper.getTitle(MSG_CODE, new Object[] { getService(), getPocURI() }, aLocale);
    }

	public URI getURI() {
		return getPocURI();
	}

	public Map<String, String[]> getParameters() {
		return Collections.emptyMap();
	}

}
