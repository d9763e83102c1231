/*
 * Declares a vault slot record: a slot key, a resource name, localized descriptions and keywords,
 * a segment ObjectID, a user ObjectID and a getCPIID ObjectID, a secret type, a system credential
 * flag, a slot id and an active flag. Descriptions and keywords each have a per-Locale setter and
 * getter, a Locale-free pair, and a whole Map form.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Locale;
import java.util.Map;

public interface VaultSlot extends Resource {
	public abstract String getVaultSlotKey();

	public abstract void setVaultSlotKey(String vaultSlotKey);

	public abstract void setVaultSlotDescription(String description,
			Locale locale);

	public abstract void setVaultSlotDescription(String description);

	public abstract void setVaultSlotDescriptions(Map<Locale, String> descriptions);

	public abstract String getVaultSlotDescription(Locale locale);

	public abstract String getVaultSlotDescription();

	public abstract Map<Locale, String> getVaultSlotDescriptionsMap();

	public abstract void setVaultSlotKeywords(String keywords, Locale locale);

	public abstract void setVaultSlotKeywords(String keywords);

	public abstract void setVaultSlotKeywords(Map<Locale, String> keywords);

	public abstract String getVaultSlotKeywords(Locale locale);

	public abstract String getVaultSlotKeywords();

	public abstract Map<Locale, String> getVaultSlotKeywordsMap();

	public abstract String getResourceName();

	public abstract void setResourceName(String resourceName);

	/**
	 * Segment, secret type, system credential flag, user and CPI ids have getters only on this
	 * type; they are passed in through VaultSlotHome.create.
	 */
	public abstract ObjectID getSegmentObjectID();

	public abstract int getSecretType();

	public abstract boolean referencesSystemCredential();

	public abstract ObjectID getUserObjectID();

	public abstract ObjectID getCPIID();

	public abstract String getSlotId();

	public abstract boolean getActive();

	public abstract void setActive(boolean active);
}
