/*
 * Gives DigitalAssetResourceManagerPlugin implementations defaults. consumeSelectedAsset and
 * getAssetInputStream throw UnsupportedOperationException, and supportsInputStream answers false
 * to match. No serializer is supplied, and every resource type is accepted.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.workplace.wcm.api.Resource;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.InputStream;

public abstract class AbstractDigitalAssetResourceManagerPlugin implements DigitalAssetResourceManagerPlugin {

	public DigitalAsset consumeSelectedAsset(String assetID, DigitalAsset digitalAsset) throws DigitalAssetException {
		throw new UnsupportedOperationException();
	}

	public boolean supportsInputStream() {
		// Defaults to false, as getAssetInputStream throws here. A subclass that overrides
		// getAssetInputStream also overrides this to answer true.
		return false;
	}
	
	public InputStream getAssetInputStream(DigitalAsset digitalAsset) throws DigitalAssetException, PropertyRetrievalException {
		throw new UnsupportedOperationException();
	}

	/**
	 * A null result means there is no serializer; a subclass overrides this to supply one.
	 */
	public DigitalAssetResourceSerializer getDigitalAssetResourceSerializer() {
		return null;
	}

	/**
	 * Accepts any Resource subclass, even null, since the argument is never read.
	 */
	public boolean supportsType(Class<? extends Resource> resourceType) {
		return true;
	}

}
