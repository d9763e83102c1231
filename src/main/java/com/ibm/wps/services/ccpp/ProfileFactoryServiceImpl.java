package com.ibm.wps.services.ccpp;

import com.ibm.wps.util.Properties;

import javax.ccpp.ProfileFactory;

/**
 * ProfileFactory service class. This manages the singleton javax.ccpp.ProfileFactory
 * used by the system.
 *
 */
public class ProfileFactoryServiceImpl extends ProfileFactoryService {
    
    /**
     * Default implementation of the javax.ccpp.ProfileFactory class.
     */
    private static final String DEFAULT_CCPP_IMPLEMENTATION="com.ibm.wps.engine.ccpp.ProfileFactoryImpl";
    
    /**
     * {@inheritDoc}
     */
    protected void init(Properties props) throws Exception{
        // The property "javax.ccpp.ProfileFactory" names the implementation class. When it is
        // absent, the built-in default class name is used.
        String implClassName = props.getString("javax.ccpp.ProfileFactory",DEFAULT_CCPP_IMPLEMENTATION);
        // The class needs a public no-argument constructor and must implement ProfileFactory.
        // Otherwise the cast or instantiation fails and init throws.
        ProfileFactory ccppService = (ProfileFactory)Class.forName(implClassName).newInstance();
        // An already installed factory is kept, and the instance created above is then discarded.
        if(ProfileFactory.getInstance()==null) {
            ProfileFactory.setInstance(ccppService);
        }
        
    }
    
    /**
     * {@inheritDoc}
     */
    protected void destroy() {
        // Clears the global factory even when this service did not install it.
        ProfileFactory.setInstance(null);
    }

}
