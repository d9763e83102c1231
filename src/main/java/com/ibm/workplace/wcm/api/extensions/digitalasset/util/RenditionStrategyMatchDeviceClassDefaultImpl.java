package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.workplace.wcm.api.Rendition;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy keyed on a device class. Construction only stores the class; matching happens when
 * getRendition is called.
 */
public class RenditionStrategyMatchDeviceClassDefaultImpl implements RenditionStrategy {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
		"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Set once, by the public constructor.
	 */
	private DeviceClass deviceClass;
	
	/**
	 * Private, so every instance must be built with a device class.
	 */
	private RenditionStrategyMatchDeviceClassDefaultImpl() {
		// hide the default constructor
	}
	/**
	 * create new device class match strategy for the given device class
	 * but do not actually match until getRendition() is called
	 * 
	 * @param	deviceClass The device class to match renditions for
	 */
	public RenditionStrategyMatchDeviceClassDefaultImpl(DeviceClass deviceClass) {
		// Stored as given; null is not rejected.
		this.deviceClass = deviceClass;
	}
	
	/**
	 * return list of matched renditions using this strategy actually perform the 
	 * algorithm here
	 * 
	 * @return List<Rendition> A list of matched rendition for a particular digital asset
	 */
	public List<Rendition> getRendition(DigitalAsset digitalAsset) {
		// hard code the length of the return value list
		return new ArrayList<Rendition>(7);
	}
}
