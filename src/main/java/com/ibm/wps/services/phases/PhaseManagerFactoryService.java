/*
 * Abstract base for services that also serve as a PhaseManagerFactory. It holds no state of its
 * own, so concrete subclasses supply the factory methods.
 */
package com.ibm.wps.services.phases;

import com.ibm.wps.services.Service;
import com.ibm.wps.state.phases.PhaseManagerFactory;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;

/**
 * Base class for services that provide a PhaseManagerFactory.
 */
public abstract class PhaseManagerFactoryService
extends Service implements PhaseManagerFactory
{

	/**
	 * Sets the license and copyright notice.
	 */
	private static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
	    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Only forwards to Service.init, so an override should still call super.init to keep the base
	 * service setup.
	 */
	public void init(ServletConfig config, Properties properties) throws Exception {
		super.init(config,properties);
	}
}
