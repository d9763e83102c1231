package com.ibm.portal.um;

/**
 * Gives access to the PUMA controller, locator and profile.
 */
public interface PumaAdminHome {

    /**
     * The Portal JNDI name that can be used to retrieve an implementation of the PumaAdminHome interface from the
     * runtime environment.
     */
    public static final String JNDI_NAME = "portal:service/usermanagement/PumaAdmin";

    /**
     * Returns the PumaController.
     * 
     * @return the PumaController object.
     */
    public PumaController getController();

    /**
     * Returns the PumaLocator.
     * 
     * @return the PumaLocator object.
     */
    public PumaLocator getLocator();

    /**
     * Returns the implementation of the PumaProfile interface.
     * 
     * @return the PumaProfile object.
     */
    public PumaProfile getProfile();
    
}
