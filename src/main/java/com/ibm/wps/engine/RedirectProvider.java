package com.ibm.wps.engine;

import java.io.IOException;

/**
 * A response that can hold a redirect back until the engine sends it: the engine's response
 * wrapper implements it, and the phases and the authentication filters set, read and submit the
 * pending location through it.
 */
public interface RedirectProvider {

    /**
     * @param aAllowImmediateRedirect <code>true</code> to send a redirect at once,
     *        <code>false</code> to keep it pending until {@link #submitRedirect()}
     */
    void allowRedirect(boolean aAllowImmediateRedirect);

    /** @return the pending redirect location, or <code>null</code> */
    String getRedirectURL();

    /** @param aRedirectURL the location to redirect to */
    void setRedirectURL(String aRedirectURL);

    /** @return <code>true</code> if a redirect location is pending */
    boolean isRedirectPending();

    /** Sends the pending redirect. */
    void submitRedirect() throws IOException;
}
