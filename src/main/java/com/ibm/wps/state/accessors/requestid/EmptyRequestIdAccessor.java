package com.ibm.wps.state.accessors.requestid;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * A RequestIdAccessor that never holds a request id.
 */
public class EmptyRequestIdAccessor implements RequestIdAccessor
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyRequestIdAccessor.class);

    /** Singleton Instance of Empty Request Id Accessor using this Implementation */
    public static final RequestIdAccessor SINGLETON = new EmptyRequestIdAccessor();

    /**
    * Empty Constructor 
    *
    */
    protected EmptyRequestIdAccessor()
    {
    }
    
    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Return <code>null</code></li>
     * </ul>
     * @see RequestIdAccessor#getRequestId()
     */
    public String getRequestId()
    {
        // Callers must handle null here. RequestIdAccessorImpl also returns null when there is no
        // node or an empty value, so both accessors read the same way when no id is set.
        return null;
    }

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Do nothing.</li>
     * </ul>
     * @see com.ibm.portal.state.accessors.Accessor#dispose()
     */
    public void dispose()
    {
    }

}
