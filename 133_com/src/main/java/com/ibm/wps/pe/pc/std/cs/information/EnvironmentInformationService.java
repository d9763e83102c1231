package com.ibm.wps.pe.pc.std.cs.information;

import java.util.Collection;

import org.apache.pluto.services.ContainerService;

/**
 * <p>
 * This container service gives access to information on the container they
 * implement as well as the features they support.
 * </p>
 */
public interface EnvironmentInformationService extends ContainerService {

	/** Copyright notice. */
	String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "  //$NON-NLS-1$
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
			+ "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
			+ " Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Get a <code>Collection</code> of information on all standard features supported by this container.
	 * 
	 * @return a collection of all current standard features supported by this container.
	 */
	public Collection getStdFeatureInformation();
	
	/**
	 * Get a <code>Collection</code> of information on all legacy features supported by this container.
	 * 
	 * @return a collection of all current legacy features supported by this container.
	 */
	public Collection getLegacyFeatureInformation();
}
