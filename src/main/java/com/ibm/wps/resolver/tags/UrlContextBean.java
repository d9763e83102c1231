package com.ibm.wps.resolver.tags;

import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Java Bean interface exposing a URL context.
 */
public interface UrlContextBean extends UrlGenerationBean {

    /**
     * Returns the URL context.
     * 
     * @return Returns the URL context. <b>WATCHOUT!</b> This <b>CAN BE NULL</b>.
     */
    public UrlContext getUrlContext();

    /**
     * Resets the Java Bean to a URL context built from the given flags and request.
     * 
     * @param aRelativeUrlsAreAllowedFlag
     *            Indicates if relative URLs are allowed.
     * @param aSecureUrlsRenderSecure
     *            Indicates if secure URLs render as "https" (if true) or "http" (if false).
     * @param aServletRequest
     *            the current servlet request.
     * 
     * @throws ServerContextException
     * @throws IOException
     */
    public void reset(boolean aRelativeUrlsAreAllowedFlag, boolean aSecureUrlsRenderSecure,
            HttpServletRequest aServletRequest)
            throws ServerContextException, IOException;

}
