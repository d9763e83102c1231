package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.workplace.wcm.api.Rendition;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

import java.util.List;

/**
 * Thumbnail matching expressed as dimension matching at a fixed 118 by 118.
 */
public class RenditionStrategyMatchThumbnailDefaultImpl implements
		RenditionStrategy {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
		"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The fixed thumbnail size; changing it changes what is passed to the dimension matcher.
	 */
	private int width = 118;
	private int height = 118;
	/**
	 * Field initializers run in declaration order, so width and height are already 118 here.
	 * Moving this line above them would pass 0 and 0.
	 */
	private RenditionStrategy dimensionMatcher = new RenditionStrategyFactoryImpl().createDimensionMatcher(width,height);

	/**
	 * default constructor calls the super class default constructor
	 */
	public RenditionStrategyMatchThumbnailDefaultImpl() {
		// Fields, including the dimension matcher, are initialized after this super() call
		// returns.
		super();
	}
	
	/**
	 * return list of matched renditions using this strategy actually perform the 
	 * algorithm here
	 * 
	 * @return List<Rendition> A list of matched rendition for a particular digital asset
	 */
	public List<Rendition> getRendition(DigitalAsset digitalAsset) {
		return RenditionMatcher.match(digitalAsset, dimensionMatcher);
	}
}
