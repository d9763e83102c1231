/*
 * Declares a UDDI registry record: publish and inquiry URLs, a credential slot, a default flag, a
 * map from published portlet ObjectIDs to service keys, a map from names to tModel keys, and
 * per-locale text. The credential is written as a whole VaultSlot but read back as a slot id
 * string.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface UDDIRegistryDescriptor extends Resource {
	public abstract String getPublishURL();

	public abstract void setPublishURL(String publishURL);

	public abstract String getInquiryURL();

	public abstract void setInquiryURL(String inquiryURL);

	public abstract String getCredentialSlotID();

	public abstract void setVaultSlot(VaultSlot vaultSlot);

	public abstract boolean isDefault();

	public abstract void setDefault(boolean aDefault);

	/**
	 * Stores a service key against a portlet ObjectID; getServiceKey and removePublishedPortlet
	 * take the same ObjectID as their key.
	 */
	public abstract void setPublishedPortlet(ObjectID portletObjectID,
			String serviceKey);

	public abstract Collection getPublishedPortlets();

	public abstract String getServiceKey(ObjectID portletEntityID);

	public abstract void removePublishedPortlet(ObjectID portletEntityID);

	public abstract void removePublishedPortlets();

	public abstract String getTitle(Locale locale);

	public abstract void setTitle(Locale locale, String title);

	public abstract String getDescription(Locale locale);

	public abstract void setDescription(Locale locale, String description);

	public abstract void addLocale(Locale locale, String title,
			String description);

	public abstract void addLocale(Locale locale);

	public abstract Collection<Locale> getLocales();

	public abstract void removeLocale(Locale locale);

	public abstract void removeLocales();

	/**
	 * tModel keys are stored per name, read back with getTModelKey and listed through a raw
	 * Collection.
	 */
	public abstract void setTModelKey(String npName, String tModelKey);

	public abstract Collection getTModelsKeys();

	public abstract String getTModelKey(String npName);

	public abstract void removeTModelKey(String npName);

	public abstract void removeTModelKeys();
}
