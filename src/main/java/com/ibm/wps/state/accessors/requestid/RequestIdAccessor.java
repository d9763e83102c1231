package com.ibm.wps.state.accessors.requestid;

import com.ibm.portal.state.accessors.Accessor;

/**
 * An Accessor specifically for retrieving the Request Id of a specific request.
 */
public interface RequestIdAccessor extends Accessor {

    /**
     * Returns the <i>Request Id</i> of the specific Request in context.
     * @return The <i>Request Id</i> of the specific Request in context.
     */
    public String getRequestId();
    
   
}
