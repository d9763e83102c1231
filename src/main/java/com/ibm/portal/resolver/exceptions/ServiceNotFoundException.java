/*
 * Not-found failure for a service identified by name. The name is the entity, the status is 404,
 * and the title fills a one-parameter message with that name.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class ServiceNotFoundException extends EntityNotFoundException {

	private static final String COPYRIGHT = "Copyright notice";
	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_SNF_1;
	private static final long serialVersionUID = 1L;

	protected final String service;

    public ServiceNotFoundException(String service) {
        super();
        this.service = service;
    }

    public ServiceNotFoundException(String service, Throwable cause) {
        super(cause);
        this.service = service;
    }

    /**
     * Reads the name through getService(), so the title and getEntity show the same value.
     */
    public String getTitle(Locale aLocale) {
        return Helper.getTitle(MSG_CODE, new Object[] { getService() }, aLocale);
    }
    
    public String getService() {
    	return service;
	}

    @Override
    public int getStatus() {
        return 404;
    }

    @Override
	protected Object getEntity() {
		return getService();
	}

}
