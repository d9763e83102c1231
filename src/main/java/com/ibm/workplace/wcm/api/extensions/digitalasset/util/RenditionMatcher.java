package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.workplace.wcm.api.Rendition;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

import java.util.List;

/**
 * Holds a single package-private entry point that applies a RenditionStrategy to an asset. The
 * class is not referenced outside this package.
 */
public class RenditionMatcher {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
		"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * perform the actual matching process of all the renditions in this digital asset
	 * using the strategy specified in the param
	 * 
	 * @param	digitalAsset The digital asset to match for renditions
	 * @param	strategy The specific rendition strategy to use for match
	 */
	static List<Rendition> match(DigitalAsset digitalAsset, RenditionStrategy strategy) {
		// Delegates entirely to the strategy, so null or empty results pass through unchanged.
		return strategy.getRendition(digitalAsset);
	}
}
