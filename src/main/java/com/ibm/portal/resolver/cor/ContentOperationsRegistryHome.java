package com.ibm.portal.resolver.cor;

/**
 * Main interface of component module to JNDI.<br>
 * Create an object of this interface and use it to retrieve an instance of {@link Context}.
 */
public interface ContentOperationsRegistryHome {
	
	/**
	 * JNDI lookup name for this home. Clients locate it by this exact string, so renaming it
	 * breaks every existing lookup. Obtain the Context through getContext on the home found here
	 * rather than createContext.
	 */
	public static final String JNDI_NAME = "portal:service/resolver/ContentOperationsRegistryService";
    
    /**
     * @deprecated
     * Create a new implementation {@link Context} instance.
     * This method must not be called directly.  The object caller has to use the particular {@link ContentOperationsRegistryHome}
     * instance to obtain this {@link Context} object
     * 
     * 
     * @return a newly instantiated {@link Context}.
     */
	@Deprecated
	public Context createContext();
	
    /**
     * Obtain a handle on the {@link Context} object for this component.
     * 
     * 
     * @return {@link Context} implementation.
     */
	public Context getContext();
	
	/**
	 * Obtain the registry dependency broker
	 * 
	 * @return registry dependency broker
	 */
	public ContentOperationsRegistryDependencies getDependencies();
}
