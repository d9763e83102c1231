package com.ibm.wps.engine.tags.json;

import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.util.eclipse.Platform;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.InvalidRegistryObjectException;

/**
 * Dependency provider for JSON tags
 */
public class JSONTagDependencies implements AbstractJSONTag.Dependencies {

	@Override
	public JSONHandlerFactory getHandlerFactory() {
		// Returns null when the factory could not be created in the constructor, so callers must
		// handle a null factory.
		return jsonHandlerFactory;
	}

	/**
	 * Standard Singleton pattern
	 */
	public static JSONTagDependencies SINGLETON = new JSONTagDependencies();

	/**
	 * Constructor: Use the extension registry to find and create the
	 * JSONHandlerFactory instance
	 */
	private JSONTagDependencies() {
		// Get the extension; its first configuration element creates the factory
		try {
			// Only the first configuration element of the extension is used, and its "class"
			// attribute names the factory to instantiate. A registry or core failure leaves the
			// factory null instead of failing class loading of this singleton.
			jsonHandlerFactory = (JSONHandlerFactory) Platform.getExtensionRegistry()
					.getExtension("com.ibm.wps.streaming.json.JSONHandlerFactory").getConfigurationElements()[0]
					.createExecutableExtension("class");

		} catch (InvalidRegistryObjectException e) {
			// log and set to null
			Logger.getLogger(JSONTagDependencies.class.getName()).log(Level.SEVERE,
					"Could not create the JSONHandlerFactory", e);
			jsonHandlerFactory = null;
		} catch (CoreException e) {
			// log and set to null
			Logger.getLogger(JSONTagDependencies.class.getName()).log(Level.SEVERE,
					"Could not create the JSONHandlerFactory", e);
			jsonHandlerFactory = null;
		}

	}

	/**
	 * The singular JSONHanderFactory
	 */
	private JSONHandlerFactory jsonHandlerFactory;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
