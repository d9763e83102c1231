/*
 * Serves servlet definitions by handing every lookup to the ObjectModelRegistry given to the
 * constructor, and turns both refresh calls into invalidations of that registry, so it holds no
 * state of its own beyond that reference.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinition;

import java.util.Iterator;

/**
 * Servlet registry backed by the ObjectModelRegistry.
 */
public class ServletRegistryImpl2 extends ServletRegistry {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger log = LogManager.getLogManager().getLogger(ServletRegistryImpl2.class);

	/**
	 * The only source of definitions; nothing is cached in this class, so each call reads whatever
	 * the registry holds at that moment.
	 */
	private final ObjectModelRegistry registry;

	public ServletRegistryImpl2(ObjectModelRegistry aRegistry) {
		registry = aRegistry;
	}

	@Override
    public ServletDefinition getServletDefinition(ObjectID oid) {
    	return registry.getServletDefinition(oid);
    }

	@Override
    public Iterator<ServletDefinition> getServletDefinitions() {
		return registry.getServletDefinitions().iterator();
    }

	@Override
    public Iterator<ServletDefinition> getServletDefinitionsOfWebModule(ObjectID oid) {
		// Here the oid names the web module, not a servlet.
		return registry.getServletDefinitions(oid).iterator();
    }

    /**
     * Refreshing is only an invalidation of the whole registry; no servlet is reloaded here.
     */
    public void refreshServlets() {
		registry.invalidateAll();
    }

    /**
     * Like refreshServlets, but limited to the one given oid.
     */
    public void refreshServlet(ObjectID oid) {
		registry.invalidate(oid);
    }
}
