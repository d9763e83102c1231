/*
 * Factory that hands out the one shared PropertyManagerService instance. Its init and destroy
 * methods are empty, so it sets up and releases no state of its own.
 */
package com.ibm.wps.pe.pc.std.portal;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.services.property.PropertyManagerService;

/**
 * 
 * <p>PropertyManagerServiceFactoryImpl.java
 * Factory to generate PropertyManagerService classes.  Returns the 
 * PropertyManagerService singleton.  
 *
 */
public class PropertyManagerServiceFactoryImpl implements PropertyManagerServiceFactory {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor"
        + " 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * @see PropertyManagerServiceFactory#getPropertyManagerService() 
     */
    public PropertyManagerService getPropertyManagerService() {
        // Every call returns the same object, so all callers share one service, and calling this
        // before init works the same as after.
        return PropertyManagerServiceImpl.getInstance();
    }


    /**
     * @see PropertyManagerServiceFactory#init(ServletConfig, Map) 
     */
    public void init(ServletConfig config, Map map) throws Exception {}


    /**
     * @see PropertyManagerServiceFactory#destroy() 
     */
    public void destroy() throws Exception {}

}
