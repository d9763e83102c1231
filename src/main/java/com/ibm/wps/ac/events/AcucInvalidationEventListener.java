package com.ibm.wps.ac.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * The request only selects which user context is invalidated; nothing is returned.
 */
public interface AcucInvalidationEventListener extends EventListener
{
    /**
     * @param contextRequest - request associated with the user context to be invalidated
     */
    public void invalidate(HttpServletRequest contextRequest);
}
