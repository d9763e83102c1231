/*
 * Extends the handler-not-found case with the ServiceHandler involved. The title uses its own
 * message code with three parameters: handler, service name and URI, in that order. Status 404 and
 * the Addressable URI are inherited.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.util.Locale;

public class ServiceNotAvailableException extends ServiceHandlerNotFoundException {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 1L;

	protected final ServiceHandler handler;

	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_SNA_3;

	/**
	 * Takes no cause, so the parent's two-argument constructor is used.
	 */
	public ServiceNotAvailableException(Class serviceClass, ServiceHandler handler, URI pocURI) {
        super(serviceClass, pocURI);
        this.handler = handler;
    }

    public ServiceHandler getHandler() {
        return handler;
    }

    @Override
    public String getTitle(Locale aLocale) {
        return Helper.getTitle(MSG_CODE, new Object[] { getHandler(), getService(), getPocURI() }, aLocale);
    }

}
