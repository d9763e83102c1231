/*
 * A list accessor with no actions: getActions returns the caller's container untouched, getId
 * yields null, and dispose does nothing because the instance holds no state and never goes back to
 * a pool.
 */
package com.ibm.wps.state.accessors.action.engine;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

public class EmptyEngineActionListAccessor implements EngineActionListAccessor
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger        LOGGER    = LogManager.getLogManager()
                                                           .getLogger(EmptyEngineActionListAccessor.class);

    public List getActions(List container)
    {
        // Nothing is added, so an empty container stays empty and a null container comes back as
        // null.
        return container;
    }
    
    public String getId()
    {
        return null;
    }

    public void dispose()
    {

    }

}
