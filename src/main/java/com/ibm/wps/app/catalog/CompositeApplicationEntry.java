package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.CompositeApplicationChangeListener;
import com.ibm.wps.app.cai.guid.GUID;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Map;

public interface CompositeApplicationEntry extends CatalogEntry, Serializable {
	
	public static final String ATTRIBUTE_SUPPORTS_OFFLINE="supportsOffline";
	public static final String ATTRIBUTE_ISPUBLIC="isPublic";
	public static final String ATTRIBUTE_CLIENT_ENABLED="isClientEnabled";
	/**
	 * Attribute key for offline state. Its values are the "available" and "requested" constants
	 * below.
	 */
	public static final String ATTRIBUTE_AVAILABLE_OFFLINE="com.ibm.portal.client.availableOffline";
	public static final String ATTRIBUTE_VALUE_OFFLINE_AVAILABLE="available";
	public static final String ATTRIBUTE_VALUE_OFFLINE_REQUESTED="requested";
	/**
	 * Flag attributes hold these strings, not Boolean objects.
	 */
	public static final String ATTRIBUTE_VALUE_TRUE="true";
	public static final String ATTRIBUTE_VALUE_FALSE="false";
	
	public String getName();
	public GUID getId();
	
	public GUID getCategoryId();

	/**
	 * The lowercase-named URL getters declare MalformedURLException. The uppercase-named ones do
	 * not.
	 */
	public URL getUrl() throws MalformedURLException;
	public URL getURL();
	public URL getBrowserUrl() throws MalformedURLException;
	public URL getBrowserURL();
	
	public boolean isAvailableOffline();
	
	public void markOfflineRequested();
	
	public String getTemplateId();

	public String getOwnerName();

	public String getOwnerId();

	/**
	 * Supports being made available offline on the device
	 */
	public boolean supportsOffline();

	/**
	 * Availability in a mobile offline client
	 */
	public boolean clientEnabled();

	/**
	 * Do not restrict access to this composite application.
	 */
	public boolean isPublic();

	public Date getLastModified();

	/**
	 * Returns Map of attributes.
	 * 
	 * @return Map of attributes, never null.
	 * 
	 */
	public Map getAttributes();

	public Object getAttribute(String key);

	public void setAttribute(String key, Object value);

	public void markOfflineAvailable();

	public void markNotOfflineAvailable();

	public void addChangeListener(CompositeApplicationChangeListener listener);
	public void removeChangeListener(CompositeApplicationChangeListener listener);
	/**
	 * Returns a url in string format
	 */
	public String getUrlAsString();
	

   /**
    * Whether the caller is a manager. 
    * 
    */
   public boolean isManager();
	

}
