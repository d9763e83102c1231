package com.ibm.portal.community;

/**
 * Entry point of the community service, bound in JNDI under JNDI_NAME. It hands out three objects:
 * the controller for changes, the locator for lookups, and the object factory for building the
 * value objects the controller accepts.
 */
public interface CommunityHome
{
	/**
	 * JNDI name for external references. The Community Home should
	 * be bound in JNDI according to this reference name.
	 */
    public static final String JNDI_NAME = "portal:service/community/home";
    
    /**
     * Returns a controller which is used for management of communities.
     * @return controller object.
     */
    public CommunityController getController() ;
    
    /**
     * Returns a locator which is used for retrieval of objects managed by the CommunityService.
     * @return locator object.
     */
    public CommunityLocator getLocator();
    
    /**
     * Returns a factory which provides access to object creation functionalities needed by the CommunityService.
     * @return factory object.
     */
    public CommunityObjectFactory getObjectFactory();
}
