package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.workplace.wcm.api.Resource;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAssetID;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.InputStream;

/**
 * This interface defines the methods that any OSGi Service that allows WCM authors to manage their digital resources through an external provider must
 * implement. Before using this OSGi Service the WCM authoring tools must be installed and configured to point
 * to the external management tool.
 */
public interface DigitalAssetResourceManagerPlugin {

	/**
	 * Returns the value of the symbolId attribute for this DigitalAssetResourceManager.
	 */
	public String getName();
	
    /**
     * returns the value of the <Provider> attribute included in the <ExtensionMetaData>
     * portion of the chooser.xml file in the plugin that contributed this ResourceManager.
     */
   
	public String getProviderName();
	
	/**
	 * Builds the URL used to render the selected asset. The getRenderableRenditionNameString docs
	 * point file-based paths toward this method.
	 */
	public String getRenderableDigitalAssetURLString(final DigitalAsset selectedDigitalAsset);
	
	/**
	 * Return a Digitally Signed identifier for the specified DigitalAsset. This identifier must contain all of the
	 * the properties that shall be used to render this DigitalAsset.
	 * 
	 * @param digitalAsset
	 * @return DigitalAssetID The identifier for the specified DigitalAsset
	 */
	public DigitalAssetID createDigitalAssetID(final DigitalAsset digitalAsset);

	/**
	 * Only meaningful when supportsInputStream() returns true. The abstract base throws
	 * UnsupportedOperationException here unless the method is overridden.
	 */
	public InputStream getAssetInputStream(final DigitalAsset digitalAsset) throws DigitalAssetException, PropertyRetrievalException;
	
	/**
	 * Receives the identifier of the resource the user selected, plus the asset. The abstract base
	 * throws UnsupportedOperationException unless the method is overridden.
	 */
	public DigitalAsset consumeSelectedAsset(final String resourceID, final DigitalAsset digitalAsset) throws DigitalAssetException;

	/**
	 * The WCM Authoring machinery will call this method once for each DigitalAsset in the result set in order to know to associate
	 * particular DigitalAssetResourceManagerPlugin OSGi Services to a particular DigitalAsset
	 * @param digitalAssetID The Digitally Signed identifier for the specified DigitalAsset
	 * @return whether this DigitalAssetResourceManagerPlugin can handle the specified DigitalAsset
	 */
	public boolean canHandle(final DigitalAssetID digitalAssetID);

	/**
	 * The WCM Authoring machinery will call this method once for each DigitalAsset in the result set in order to know to associate
	 * particular DigitalAssetResourceManagerPlugin OSGi Services to a particular DigitalAsset
	 * @param digitalAssetID This String should be a prefix of the DigitalAsset ID created by this DigitalAssetResourceManagerPlugin's createDigitalAssetID method
	 * @return whether this DigitalAssetResourceManagerPlugin can handle the specified DigitalAsset
	 */
	public boolean canHandle(final String digitalAssetID);
	
	/**
	 * Raw-typed return, so callers get unchecked serialize and deserialize calls for IDs and
	 * metadata. The abstract base returns null, so a null result must be expected.
	 */
	public DigitalAssetResourceSerializer getDigitalAssetResourceSerializer();
	
/**
 * The WCM Authoring machinery will call this method as needed to inform the DigitalAssetResourceManagerPlugin what types of content it may be asked
 * to process. 
 * @return whether this DigitalAssetResourceManagerPlugin can handle the specified DigitalAsset type.
 */
	public boolean supportsType(Class<? extends Resource> clazz);
	
	/**
	 * Tells callers whether getAssetInputStream may be used; the abstract base answers false.
	 */
	public boolean supportsInputStream();

	/**
	 * Returns a stream object to that you can obtain data from the specified Rendition of the selected digital asset. If the
	 * rendition is not available or not supported then return null;
	 */
	public InputStream getRenditionInputStream(String renditionName);

	/**
	 * Returns a string referencing the specified Rendition. It can be in the form of a file path, a URI, or a URL. If can be relative
	 * or absolute. If possible,the WCM Authoring machinery will attempt to render thisstring as a URL. However if this String represents
	 * a file on your local file system, you should use the getRenderableRenditionNameString method to return a string appropriate for 
	 * doing file I/O
	 */
	public String getRenderableRenditionURLString(String renditionName);

	
	/**
	 * Returns a string representing the specified Rendition. It can be in the form of a file path, a URI, or a URL. If can be relative
	 * or absolute. 
	 * If this String represents a file on your local file system, you should use this method to return a string appropriate for 
	 * doing file I/O within the getRenderableDigitalAssetURLString method
	 */
	public String getRenderableRenditionNameString(String renditionName);

}
