package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.workplace.wcm.api.Rendition;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy keyed on a requested width and height. Construction only stores the values; matching
 * happens when getRendition is called.
 */
public class RenditionStrategyMatchAspectRatioDefaultImpl implements RenditionStrategy {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
		"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * -1 marks an unset dimension; the public constructor always overwrites both fields.
	 */
	private int width = -1;
	private int height = -1;
	
	/**
	 * Private, so every instance must be built with explicit dimensions.
	 */
	private RenditionStrategyMatchAspectRatioDefaultImpl() {
		//hide the default constructor
	}
	/**
	 * create new aspect ratio match strategy with the given parameters
	 * but do not actually match until getRendition() is called
	 * 
	 * @param	width The width of the rendition specified
	 * @param	height The height of the rendition specified
	 */
	public RenditionStrategyMatchAspectRatioDefaultImpl(int width, int height) {
		// Values are kept exactly as passed, with no check for zero or negative numbers.
		this.width = width;
		this.height = height;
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
