package com.ibm.workplace.wcm.api.extensions.digitalasset.util;

import com.ibm.workplace.wcm.api.Rendition;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

import java.util.List;

/**
 * One rule for picking renditions of an asset. Per its contract the result may be null when
 * nothing matches.
 */
public interface RenditionStrategy {

	/**
	 * return the Rendition associated with this digital asset
	 * null is we can't find a Rendition generated with this strategy 
	 * 
	 * @param digitalAsset The digital asset to match for renditions
	 * @return a list of possible renditions matching the digitalAsset with the particular strategy
	 */
	List<Rendition> getRendition(DigitalAsset digitalAsset);
}
