package com.ibm.wps.services.dispatcher;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.Service;

import java.io.IOException;

/**
 * DispatcherService.
 *
 * This service allows dispatching (request chaining) to resources in the WAS container.
 */
public abstract class DispatcherService extends Service {
    
    /**
     * Implementations dispatch through the servlet container. In DispatcherServiceImpl, include
     * and forward share one path. Only IOException reaches the caller; other dispatch failures are
     * logged and swallowed, and a template with no dispatcher is logged, not thrown.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        /**
         * include the content of the resource supplied as aTemplateName
         * 
         * @param aRunData the RunData object of the current request
         * @param aTemplateName the name of the resource to be included
         * @throws IOException passes IOException occurring durring servlet command execution
         *         on directly
         */
    public abstract void include(RunData aRunData, String aTemplateName)
        throws IOException;

        /**
         * forward the given aRunData-Object to the WAS container processing the destination 
         * indicated by aTemplateName 
         * 
         * @param aRunData the RunData object of the current request
         * @param aTemplateName the name of the resource to be forwarded to
         * @throws IOException passes IOException occurring durring servlet command execution
	 *    on directly
         */
    public abstract void forward(RunData aRunData, String aTemplateName)
        throws IOException;
}
