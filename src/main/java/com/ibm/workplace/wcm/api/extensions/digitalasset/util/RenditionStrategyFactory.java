package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.portal.devicesupport.DeviceClass;

/**
 * Creates rendition strategies. Width and height are passed to the implementations as given,
 * without range checks. The thumbnail variant takes no size because it fixes 118 by 118 itself.
 */
public interface RenditionStrategyFactory {

	/**
	 * creates an Aspect Ratio Matching strategy based on the input and returns the
	 * strategy object for consumption
	 * 
	 * @param	width The width of the rendition specified
	 * @param	height The height of the rendition specified
	 * @return RenditionStrategy
	 */
	RenditionStrategy createAspectRatioMatcher(int width, int height);
	
	/**
	 * create a Device Class strategy and return the strategy object for consumption
	 * 
	 * @return RenditionStrategy
	 */
	RenditionStrategy createDeviceClassMatcher(DeviceClass deviceClass);
	
	/**
	 * create a Dimension match strategy and return the strategy object for consumption
	 * 
	 * @param	width The width of the rendition specified
	 * @param	height The height of the rendition specified
	 * @return RenditionStrategy
	 */
	RenditionStrategy createDimensionMatcher(int width, int height);
	
	/**
	 * create a Thumbnail Class strategy and return the strategy object for consumption
	 * The default thumbnail is 118 X 118
	 * 
	 * @return RenditionStrategy
	 */
	RenditionStrategy createThumbnailMatcher();
}
