package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.portal.devicesupport.DeviceClass;

/**
 * Default factory. Every call builds a new strategy object, so nothing is shared or cached between
 * callers.
 */
public class RenditionStrategyFactoryImpl implements RenditionStrategyFactory {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
		"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * creates an Aspect Ratio Matching strategy based on the input and returns the
	 * strategy object for consumption
	 * 
	 * @param	width The width of the rendition specified
	 * @param	height The height of the rendition specified
	 * @return RenditionStrategy
	 */
	public RenditionStrategy createAspectRatioMatcher(int width, int height) {
		// Zero or negative width and height are stored as given; nothing here rejects them.
		return new RenditionStrategyMatchAspectRatioDefaultImpl(width, height);
	}
	
	/**
	 * create a Device Class strategy and return the strategy object for consumption
	 * 
	 * @return RenditionStrategy
	 */
	public RenditionStrategy createDeviceClassMatcher(DeviceClass deviceClass) {
		// The device class is stored as given, including null.
		return new RenditionStrategyMatchDeviceClassDefaultImpl(deviceClass);
	}

	/**
	 * create a Dimension match strategy and return the strategy object for consumption
	 * 
	 * @param	width The width of the rendition specified
	 * @param	height The height of the rendition specified
	 * @return RenditionStrategy
	 */
	public RenditionStrategy createDimensionMatcher(int width, int height) {
		// The thumbnail strategy also comes through this method, with 118 by 118.
		return new RenditionStrategyMatchDimensionDefaultImpl(width, height);
	}

	/**
	 * create a Thumbnail match strategy and return the strategy object for consumption
	 * The default thumbnail is 118 X 118
	 * @return RenditionStrategy
	 */
	public RenditionStrategy createThumbnailMatcher() {
		// Takes no arguments because the thumbnail strategy fixes its own size of 118 by 118.
		return new RenditionStrategyMatchThumbnailDefaultImpl();
	}
}
