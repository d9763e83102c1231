/*
 * Base for resolution failures that are answered with a redirect. The status is fixed at 307
 * instead of the inherited 400, and each subclass writes the redirect target into the supplied
 * writer.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.io.Writer;

public abstract class RedirectResolutionException extends ResolutionException {

	private static final String COPYRIGHT = "Copyright notice";

	protected RedirectResolutionException() {
        super();
    }
    
    protected RedirectResolutionException(Throwable cause) {
        super(cause);
    }
    

    @Override
	public int getStatus() {
		return 307; // HTTP Temporary Redirect
	}

	public abstract Writer writeRedirectURL(final Writer writer) throws IOException, StateException;

}
