package com.ibm.wps.state.services;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.util.Properties;

import java.io.IOException;

/** 
 * The StateManagerService is the service implementation for the StateManagerHome. 
 * This service class will be used to construct the state manager instance, if required.
 * 
 */
public abstract class StateManagerService extends Service implements StateManagerHome, Disposable {

	/**
	 * copyright
	 */
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp.";

	/**
	 * LOGGER
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateManagerService.class);

	/**
	 * Destroys the instance.
	 * 
	 * @throws Exception: This object does raise a exception if
	 *             anything happens during destruction.
	 */
	public void destroyService() throws Exception {
		// Service shutdown is handled by destroy().
		destroy();
	}

	/**
	 * Return an implementation of the ObjectMapper. <br>
	 * 
	 * @return The object mapper
	 */
	public abstract ObjectIDMapper getObjectIDMapper();

	/**
	 * Gets an object pool factory instance.
	 * @return Returns object pool factory instance.
	 * @throws StateManagerException In case there is a problem providing an instance. 
	 */
	public abstract ObjectPoolFactory getPoolFactory() throws StateManagerException;
	

	/**
	 * Gets a state manager instance.
	 * 
	 * @return Returns the State Manager instance.
	 * @throws StateManagerException In case there is a problem providing an instance. 
	 */
	public abstract StateManager getStateManager() throws StateManagerException;

	/**
	 * Initializes the instance.
	 * 
	 * @param aConfig The config data to Initializes the object.
	 */
	public void initService(Properties aConfig) throws Exception {
		// Defaults from newProperties() and the passed configuration are combined into one
		// PropertiesCopy before init. Subclasses that override newProperties change the defaults
		// for every configuration.
		init(new PropertiesCopy(newProperties(), aConfig));
	}
	
	/**
	 * Creates a new instance of the default properties.
	 * 
	 * @return new instance of the default properties.
	 * @throws IOException
	 */
	protected Properties newProperties() throws IOException {
		// The resource name is relative, so it is resolved in this class's package on the class
		// path. Reading it can fail with IOException, which initService passes on.
		return new PropertiesCopy(StateManagerService.class
						.getResourceAsStream("StateManagerService.properties"));
	}

	/**
	 * Returns the URLContext Instance (default) for this StateManager/ObjectIDMapper
	 * settings. (can be null if no one is available)
	 * @return URLContextInstance (default) or null if no one is available.
	 */
	public abstract URLContext getURLContextDefault();
}
