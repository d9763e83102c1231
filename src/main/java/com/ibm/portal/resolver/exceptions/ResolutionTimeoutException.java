/*
 * Reports that resolution ran out of time. The status is HTTP_CLIENT_TIMEOUT (408) in place of the
 * inherited 400, and the message comes from a fixed code.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.WpResolverApiMessages;
import com.ibm.wps.util.MessageCode;

import java.net.HttpURLConnection;
import java.util.Locale;

public class ResolutionTimeoutException extends ResolutionException {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 1L;

	private static final MessageCode MSG_CODE = WpResolverApiMessages.WP_RESOLVER_API_RT_0;

	public ResolutionTimeoutException() {
        super();
    }
    

    @Override
    public int getStatus() {
        return HttpURLConnection.HTTP_CLIENT_TIMEOUT;
    }

    @Override
    public String getTitle(Locale aLocale) {
        // No parameters are supplied, so for a given locale the title is the same every time.
        return Helper.getTitle(MSG_CODE, new Object[0], aLocale);
    }

}
