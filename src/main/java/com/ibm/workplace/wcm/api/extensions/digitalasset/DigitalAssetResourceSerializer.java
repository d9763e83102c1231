package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.workplace.wcm.api.digitalasset.DigitalAssetID;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAssetMetaData;

/**
 * Pairs each serialize method with a deserialize method that reads the same string form. The two
 * type parameters bind the concrete ID and metadata classes.
 */
public interface DigitalAssetResourceSerializer<I extends DigitalAssetID, M extends DigitalAssetMetaData> {

	public String serializeDigitalAssetID(I assetID) throws DigitalAssetIDSerializationException;
	
	public I deserializeDigitalAssetID(String xml) throws DigitalAssetIDSerializationException;
	
	public String serializeDigitalAssetMetaData(M metaData) throws DigitalAssetMetaDataSerializationException;
	
	public M deserializeDigitalAssetMetaData(String xml) throws DigitalAssetMetaDataSerializationException;
}
