package com.ibm.workplace.wcm.api.prerender;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * Thrown by a pre-render authenticator that could not prepare, add or clean up its tokens.
 */
public class PrerenderException extends WCMException
{
    public PrerenderException(String message)
    {
        super(message);
    }

    public PrerenderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
