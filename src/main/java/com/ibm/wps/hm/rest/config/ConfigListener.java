/*
 * Hooks the producer's cache into configuration changes. The listener is built with a producer,
 * and start() then registers a callback with the Admin service. On each change event, the callback
 * clears the producer's cache and discards its session. Exceptions raised during registration are
 * logged and passed to FFDC instead of propagating to the caller.
 */
package com.ibm.wps.hm.rest.config;

import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Listener for changes in configuration.
 * 
 */
public class ConfigListener {

	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";
	static final Logger log = Logger.getLogger(ConfigListener.class.getName());

	private static final String CLASS_NAME = ConfigListener.class.getName();

	private Producer producer;
	
	public ConfigListener(Producer producer){

		this.producer = producer;
	}

	public void start() throws RuntimeError, RuntimeWarning {
		String methodName = "start";

		if (log.isLoggable(Level.ALL))
			log.log(Level.ALL, "Starting Configuration Cache Updater Component");

		try {
			ConfigChangeListener listener = new ConfigChangeListener() {

				@Override
				public void configChanged(ConfigRepositoryEvent event) {

					if (log.isLoggable(Level.ALL))
						log.log(Level.ALL, "Configuration has changed.");

					// Each configuration event leads straight to a full cache clear, so no partial
					// update is attempted.
					updateConfigCache();
				}
			};
			((Admin) WsServiceRegistry.getService(this, Admin.class)).addConfigChangeListener(listener);
		} catch (Exception e) {
			log.throwing(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "100");
			// The exit trace is written only on the failure path; a successful start logs no exit.
			log.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Update configuration cache.
	 */
	public void updateConfigCache() {
		
		// A listener built with a null producer still registers, but every change event then does
		// nothing.
		if(producer != null){
			
			producer.clearCache();
			producer.discardSession();
		}

	}

	
}
