/*
 * Picks the access-control engine for a resource type from a map given at construction, falling
 * back to a single default engine when the type has no entry. The map and the default are stored
 * as passed.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

public class EngineFactory
{
    private static final Logger logger = LogManager.getLogManager().getLogger( PermissionCollectionHelper.class );
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, " 
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. "
            + "2001, 2005 " 
            + "- All Rights reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    private HashMap resourceTypesToEngine;
    private AbstractEngine defaultEngine;
    

    /**
     * Package-private, so only code in this package builds the factory.
     */
    EngineFactory(HashMap resourceTypesToEngine, AbstractEngine defaultEngine)
    {
        super();
        
        if (logger.isLogging( 112 )) logger.text( 112, "EngineFactory constructor", "resourceTypesToEngine: " + resourceTypesToEngine + " defaultEngine: " + defaultEngine );//$NON-NLS-1$
        
        this.resourceTypesToEngine = resourceTypesToEngine;
        this.defaultEngine = defaultEngine;
    }

    AbstractEngine getEngineForResourceType(ResourceType resourceType)
    {
        // A missing key or a key mapped to null both yield the default engine.
        AbstractEngine engine = (AbstractEngine)this.resourceTypesToEngine.get(resourceType);
        
        if(engine != null)
        {
            return engine;
        }

        return this.defaultEngine; 
    }

}
