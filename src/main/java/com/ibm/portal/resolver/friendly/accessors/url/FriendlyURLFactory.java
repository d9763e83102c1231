package com.ibm.portal.resolver.friendly.accessors.url;

import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Creates friendly URLs from the state of the current request.
 */
public interface FriendlyURLFactory
{
    /**
     * @param aClone how much of the request's state the new URL takes over
     */
    public FriendlyURL newURL(Constants.Clone aClone) throws StateException;

    /**
     * @param aContext the context that decides on absolute or relative URLs
     * @param aClone how much of the request's state the new URL takes over
     */
    public FriendlyURL newURL(URLContext aContext, Constants.Clone aClone) throws StateException;
}
