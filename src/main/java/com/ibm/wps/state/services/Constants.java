/*
 * Keys and names used by the state manager service, most built from fully qualified class names so
 * each key follows its class. Moving or renaming one of these classes changes the key string that
 * code looking it up must use.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.xml.NameMapper;

/**
 * Keys and names used by the state manager service.
 */
 
public interface Constants
extends com.ibm.wps.services.state.Constants
{
    String INSTANTIATOR                     = Instantiator.class.getName();
    
    String NAME_MAPPER                      = NameMapper.class.getName();
    
    String CHAIN_CONFIGURATOR_FACTORY       = ChainConfiguratorFactory.class.getName();
    
    String PORTLET_MODE_MAPPER              = PortletModeMapper.class.getName();
    
    String WINDOW_STATE_MAPPER              = WindowStateMapper.class.getName();
    
	String OBJECT_ID_MAPPER					= ObjectIDMapper.class.getName();
	
	String UNIQUE_NAME_MAPPER               = UniqueNameMapper.class.getName();
	
	String DIRECTION_MAPPER                 = DirectionMapper.class.getName();
    
    /**
     * The key is the class name of StateManagerServiceWithHysteresis followed by ".delta".
     */
    String KEY_DELTA_COMPACTION             = StateManagerServiceWithHysteresis.class.getName() + ".delta";

    /**
     * Built from the StateHolder class name followed by "_MAP".
     */
    String STATE_MAP                        = StateHolder.class.getName() + "_MAP";
    
    String PORTAL_STATE_MANAGER_SERVICE_JNDI_NAME = 
                                                  "portal:service/state/PortalStateManager";

    /**
     * Only a prefix; full keys are formed by appending to it.
     */
    String ACCESSOR_FACTORY_KEY_PREFIX      = "accessorFactory";
    
    /**
     * The key is the URLContext class name followed by ".enableRelative". RELATIVE_URL_DEFAULT
     * below supplies false when no value is configured.
     */
    String RELATIVE_URL_KEY                 = URLContext.class.getName() + ".enableRelative";
    boolean RELATIVE_URL_DEFAULT            = false;

    String STATE_LOGGING_TRANSFORMATION_FILE =  "StateLogging.xsl";
}
