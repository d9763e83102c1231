package com.ibm.wps.pe.pc.std.cs;

import java.util.Properties;

import org.apache.pluto.PortletContainerException;

/**
 * This interface is used to enhance the PortletContainerEnvironment interface from Pluto with the  
 * additional initializeServices function.
 * 
 * 
 */
public interface PortletContainerEnvironment extends org.apache.pluto.services.PortletContainerEnvironment {

	/**
	 * Initialize the service environment 
	 * @param environment a collection of initialization parameters which are used to initialize the service evironment
	 */
	public void initializeServices(Properties environment) throws PortletContainerException;

}
