/*
 * Wraps one persisted credential-slot data object and exposes it through the vault slot and
 * portlet slot configuration interfaces. Getters and setters read and write the wrapped object's
 * fields directly, so changes stay in memory until store() validates them and hands the object to
 * the persister, and delete() removes it the same way. Localized text lives in the object's locale
 * map as a two-element array per locale, with the description at index 0 and the keywords at index
 * 1. Static finders query the persister and wrap each returned data object as it is, without
 * copying it.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.CredentialSlotDO;
import com.ibm.wps.datastore.CredentialSlotPersister;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.sso.vaultservice.Vault;
import com.ibm.wps.sso.vaultservice.VaultSegmentConfigImpl;
import com.ibm.wps.sso.vaultservice.VaultSlotConfig;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class CredentialSlot implements VaultSlotConfig, CredentialSlotConfig
{

	/**
	 * The single backing record that every accessor, equals and hashCode go through; only the
	 * constructors assign it.
	 */
	private CredentialSlotDO iCredentialSlotDO;

	public String getVaultSlotKey()
	{
		return iCredentialSlotDO.slotKey;
	}

	public void setVaultSlotKey(String key)
	{
		iCredentialSlotDO.slotKey = key;
	}

	/**
	 * Keeps any keywords already stored for the locale: an existing array only has index 0
	 * replaced, and a new array starts with null keywords. In both cases the array is then passed
	 * to addLocaleSettings.
	 */
	public void setVaultSlotDescription(String description, Locale locale)
	{
		String[] content = (String[])iCredentialSlotDO.localeData.get(locale);
		if (content == null)
		{
			content = new String[] { description, null };
		}
		else
		{
			content[0] = description;
		}
		iCredentialSlotDO.localeData.addLocaleSettings(locale, content);
	}

	/**
	 * Stores under the locale that Localizer.getDefault() returns, which is also the last fallback
	 * of getVaultSlotDescription(Locale).
	 */
	public void setVaultSlotDescription(String description)
	{
		setVaultSlotDescription(description, Localizer.getDefault());
	}

	/**
	 * A null map is ignored. Otherwise each locale key gets its description while keywords already
	 * stored for it are kept; keys must be Locale and values String, or the casts throw
	 * ClassCastException.
	 */
	public void setVaultSlotDescriptions(Map descMap)
	{
		if ((descMap != null))
		{
			Iterator localeIter = descMap.keySet().iterator();
			while (localeIter.hasNext())
			{
				Locale locale = (Locale)localeIter.next();
				setVaultSlotDescription((String)descMap.get(locale), locale);
			}

		}
	}

	/**
	 * Falls back in three steps: the exact locale, then a locale with only its language, then the
	 * default locale. For example, a request for de_AT with only de stored returns the de text; if
	 * neither exists, the default-locale text is returned, which may be null.
	 */
	public String getVaultSlotDescription(Locale locale)
	{
		String desc = null;

		desc = (String)iCredentialSlotDO.localeData.getLocaleSetting(locale, 0);
		if (null == desc)
		{
			desc = (String)iCredentialSlotDO.localeData.getLocaleSetting(new Locale(locale.getLanguage(), ""),
					0);
			if (null == desc)
			{
				desc = getVaultSlotDescription();
			}
		}
		return desc;
	}

	public String getVaultSlotDescription()
	{
		return (String)iCredentialSlotDO.localeData.getLocaleSetting(Localizer.getDefault(), 0);
	}

	/**
	 * Builds a new HashMap from the selectors that getCleanedSelectors reports, reading index 0
	 * for each, so a locale that has only keywords maps to null. Editing the returned map does not
	 * touch the slot.
	 */
	public Map getVaultSlotDescriptionsMap()
	{
		HashMap descMap = new HashMap();

		Iterator localeIter = iCredentialSlotDO.localeData.getCleanedSelectors().iterator();
		while (localeIter.hasNext())
		{
			Locale locale = (Locale)localeIter.next();
			descMap.put(locale, (String)iCredentialSlotDO.localeData.getLocaleSetting(locale, 0));
		}

		return descMap;
	}

	/**
	 * Mirror of setVaultSlotDescription for index 1: a description already stored for the locale
	 * is kept, and a new array starts with a null description.
	 */
	public void setVaultSlotKeywords(String keywords, Locale locale)
	{
		String[] content = (String[])iCredentialSlotDO.localeData.get(locale);
		if (content == null)
		{
			content = new String[] { null, keywords };
		}
		else
		{
			content[1] = keywords;
		}
		iCredentialSlotDO.localeData.addLocaleSettings(locale, content);
	}

	public void setVaultSlotKeywords(String keywords)
	{
		setVaultSlotKeywords(keywords, Localizer.getDefault());
	}

	/**
	 * A null map is ignored; each entry is written through setVaultSlotKeywords(String, Locale).
	 */
	public void setVaultSlotKeywords(Map keysMap)
	{
		if ((keysMap != null))
		{
			Iterator localeIter = keysMap.keySet().iterator();
			while (localeIter.hasNext())
			{
				Locale locale = (Locale)localeIter.next();
				setVaultSlotKeywords((String)keysMap.get(locale), locale);
			}

		}
	}

	/**
	 * Same fallback as getVaultSlotDescription(Locale) but reading index 1: exact locale, then
	 * language-only locale, then default locale.
	 */
	public String getVaultSlotKeywords(Locale locale)
	{
		String keys = null;

		keys = (String)iCredentialSlotDO.localeData.getLocaleSetting(locale, 1);
		if (null == keys)
		{
			keys = (String)iCredentialSlotDO.localeData.getLocaleSetting(new Locale(locale.getLanguage(), ""),
					1);
			if (null == keys)
			{
				keys = getVaultSlotKeywords();
			}
		}
		return keys;
	}

	public String getVaultSlotKeywords()
	{
		return (String)iCredentialSlotDO.localeData.getLocaleSetting(Localizer.getDefault(), 1);
	}

	/**
	 * Same as getVaultSlotDescriptionsMap but reading index 1, so a locale that has only a
	 * description maps to null keywords.
	 */
	public Map getVaultSlotKeywordsMap()
	{
		HashMap keysMap = new HashMap();

		Iterator localeIter = iCredentialSlotDO.localeData.getCleanedSelectors().iterator();
		while (localeIter.hasNext())
		{
			Locale locale = (Locale)localeIter.next();
			keysMap.put(locale, (String)iCredentialSlotDO.localeData.getLocaleSetting(locale, 1));
		}

		return keysMap;
	}

	public String getResourceName()
	{
		return iCredentialSlotDO.resourceName;
	}

	public void setResourceName(String resourceName)
	{
		iCredentialSlotDO.resourceName = resourceName;
	}

	public ObjectID getSegmentObjectID()
	{
		return iCredentialSlotDO.segmentObjectID;
	}

	public int getSecretType()
	{
		return iCredentialSlotDO.secretType;
	}

	public boolean isUserManaged()
	{
		return iCredentialSlotDO.userManaged;
	}

	public void setUserManaged(boolean mode)
	{
		iCredentialSlotDO.userManaged = mode;
	}

	/**
	 * True only when the slot is not user managed and its system-credential flag is set; a
	 * user-managed slot returns false whatever the flag says.
	 */
	public boolean referencesSystemCredential()
	{
		return ((!iCredentialSlotDO.userManaged) && (iCredentialSlotDO.systemCredential));
	}

	public ObjectID getUserObjectID()
	{
		return iCredentialSlotDO.userObjectID;
	}

	public ObjectID getCPIID()
	{
		return iCredentialSlotDO.portletInstanceObjectID;
	}

	/**
	 * Throws IllegalArgumentException on a null ID, and returns null rather than throwing when the
	 * persister finds nothing.
	 */
	public static CredentialSlot retrieve(String slotID) throws DataBackendException
	{
		if (slotID == null)
			throw new IllegalArgumentException("Slot ID must not be null");

		CredentialSlotDO credSlot = CredentialSlotPersister.INSTANCE.find(slotID);
		if (credSlot == null)
		{
			return null;
		}
		else
		{
			return new CredentialSlot(credSlot);
		}
	}

	/**
	 * Same contract as retrieve(String), but the lookup is by object ID.
	 */
	public static CredentialSlot retrieve(ObjectID objID) throws DataBackendException
	{
		if (objID == null)
			throw new IllegalArgumentException("Object ID must not be null");

		CredentialSlotDO credSlot = CredentialSlotPersister.INSTANCE.find(objID);
		if (credSlot == null)
		{
			return null;
		}
		else
		{
			return new CredentialSlot(credSlot);
		}
	}

	/**
	 * This method and listUserMapped() both call findUserUndefined, passing true here and false
	 * there.
	 */
	public static CredentialSlot[] listAdminDefined() throws DataBackendException
	{
		return convertList(CredentialSlotPersister.INSTANCE.findUserUndefined(true));
	}

	public static CredentialSlot[] listUserMapped() throws DataBackendException
	{
		return convertList(CredentialSlotPersister.INSTANCE.findUserUndefined(false));
	}

	/**
	 * Rejects a null user before the query; when nothing matches, the result is an empty array,
	 * never null.
	 */
	public static CredentialSlot[] listUserMapped(ObjectID userID) throws DataBackendException
	{
		if (userID == null)
			throw new IllegalArgumentException("User must not be null");

		return convertList(CredentialSlotPersister.INSTANCE.findByUser(userID));
	}

	public static CredentialSlot[] listUserMapped(ObjectID userID, ObjectID cpiID) throws DataBackendException
	{
		if (userID == null)
			throw new IllegalArgumentException("User must not be null");
		if (cpiID == null)
			throw new IllegalArgumentException("Portlet instance ID must not be null");

		return convertList(CredentialSlotPersister.INSTANCE.findByUserAndPortletInstance(userID, cpiID));
	}

	public static CredentialSlot[] listForSegment(ObjectID segmentID) throws DataBackendException
	{
		if (segmentID == null)
			throw new IllegalArgumentException("Segment ID must not be null");

		return convertList(CredentialSlotPersister.INSTANCE.findBySegment(segmentID));
	}

	/**
	 * Unlike the other finders, this passes resourceName to the persister without a null check.
	 */
	public static CredentialSlot[] listForResource(String resourceName) throws DataBackendException
	{
		return convertList(CredentialSlotPersister.INSTANCE.findByResourceName(resourceName));
	}

	/**
	 * Resolves the segment through Vault.getSegment and delegates to the main constructor, then
	 * sets the object ID, which the main constructor does not set.
	 */
	public CredentialSlot(String slotID, String resourceName, ObjectID segmentObjectID, Map slotDescriptions,
			Map slotKeywords, int secretType, boolean systemCredential, ObjectID userObjectID,
			ObjectID slotCPIID, boolean active, ObjectID objectID) throws DataBackendException
	{

		this(slotID, resourceName, Vault.getSegment(segmentObjectID), slotDescriptions, slotKeywords, secretType,
				systemCredential, userObjectID, slotCPIID, active);

		iCredentialSlotDO.objectID = objectID;

	}

	public CredentialSlot(String slotID, String resourceName, ObjectID segmentObjectID, Map slotDescriptions,
			Map slotKeywords, int secretType, boolean systemCredential, ObjectID userObjectID,
			ObjectID slotCPIID, boolean active) throws DataBackendException
	{

		this(slotID, resourceName, Vault.getSegment(segmentObjectID), slotDescriptions, slotKeywords, secretType,
				systemCredential, userObjectID, slotCPIID, active);
	}

	/**
	 * Creates a fresh data object, so nothing is persisted until store(). A non-null segment must
	 * be a VaultSegmentConfigImpl or the cast throws ClassCastException, and it supplies both the
	 * segment object ID and the user-managed flag. With a null segment both fields keep the new
	 * data object's values, and store() later rejects the missing segment ID.
	 */
	public CredentialSlot(String slotID, String resourceName, VaultSegmentConfig segmentObject,
			Map slotDescriptions, Map slotKeywords, int secretType, boolean systemCredential, ObjectID userObjectID,
			ObjectID slotCPIID, boolean active) throws DataBackendException
	{

		iCredentialSlotDO = new CredentialSlotDO();

		ObjectID segmentObjectID = null;
		if (segmentObject != null)
		{
			segmentObjectID = ((VaultSegmentConfigImpl)segmentObject).getObjectID();
		}

		iCredentialSlotDO.slotKey = slotID;
		iCredentialSlotDO.resourceName = resourceName;
		iCredentialSlotDO.segmentObjectID = segmentObjectID;
		setVaultSlotDescriptions(slotDescriptions);
		setVaultSlotKeywords(slotKeywords);
		iCredentialSlotDO.secretType = secretType;
		if (segmentObject != null)
		{
			iCredentialSlotDO.userManaged = segmentObject.isUserMapped();
		}
		iCredentialSlotDO.systemCredential = systemCredential;
		iCredentialSlotDO.userObjectID = userObjectID;
		iCredentialSlotDO.portletInstanceObjectID = slotCPIID;
		iCredentialSlotDO.active = active;
	}

	/**
	 * Validates before persisting: a slot key and a segment ID are required, a user-managed slot
	 * needs a user object ID whose resource type is USER, and an admin-defined slot must have no
	 * user. Any failed rule throws IllegalArgumentException and nothing is written.
	 */
	public void store() throws DataBackendException, ConcurrentModificationException
	{
		if (iCredentialSlotDO.slotKey == null)
			throw new IllegalArgumentException("Slot ID must not be null");
		if (iCredentialSlotDO.segmentObjectID == null)
			throw new IllegalArgumentException("Segment must be stored before calling this method");

		if (isUserManaged())
		{
			if (iCredentialSlotDO.userObjectID == null)
				throw new IllegalArgumentException("User must not be null for user managed slots");
			if (iCredentialSlotDO.userObjectID.getResourceType() != ResourceType.USER)
				throw new IllegalArgumentException("ObjectID " + iCredentialSlotDO.userObjectID
						+ " does not identify an user!");
		}
		else
		{
			if (iCredentialSlotDO.userObjectID != null)
				throw new IllegalArgumentException("User must be null for admin defined slots");
		}

		CredentialSlotPersister.INSTANCE.store(iCredentialSlotDO);
	}

	/**
	 * Passes the wrapped data object to the persister without any of the checks that store()
	 * makes.
	 */
	public void delete() throws DataBackendException, ConcurrentModificationException
	{
		CredentialSlotPersister.INSTANCE.delete(iCredentialSlotDO);
	}

	public ObjectID getObjectID()
	{
		return iCredentialSlotDO.objectID;
	}

	public String getSlotId()
	{
		return iCredentialSlotDO.slotKey;
	}

	public boolean getActive()
	{
		return iCredentialSlotDO.active;
	}

	public void setActive(boolean mode)
	{
		iCredentialSlotDO.active = mode;
	}

	private static LocaleDataMap convertMaps(Map slotDescriptions, Map slotKeywords)
	{
		LocaleDataMap content = new LocaleDataMap(2);
		if (slotDescriptions != null)
		{
			Iterator iter = slotDescriptions.entrySet().iterator();
			while (iter.hasNext())
			{
				Map.Entry entry = (Map.Entry)iter.next();

				String[] localestr = new String[] { (String)entry.getValue(), null };
				content.put(entry.getKey(), localestr);
			}
		}

		if (slotKeywords != null)
		{
			Iterator iter = slotKeywords.entrySet().iterator();
			while (iter.hasNext())
			{
				Map.Entry entry = (Map.Entry)iter.next();

				String[] localestr = (String[])content.get(entry.getKey());
				if (localestr != null)
				{
					localestr[1] = (String)entry.getValue();
				}
				else
				{
					localestr = new String[] { null, (String)entry.getValue() };
				}
				content.put(entry.getKey(), localestr);
			}
		}

		return content;
	}

	private CredentialSlot(CredentialSlotDO credentialSlotDO)
	{
		iCredentialSlotDO = credentialSlotDO;
	}

	/**
	 * Wraps each data object in iteration order. A null or empty collection yields a zero-length
	 * array, so callers can loop without a null check; every element must be a CredentialSlotDO or
	 * the cast throws.
	 */
	private static CredentialSlot[] convertList(Collection list)
	{
		CredentialSlot[] result = null;

		if ((list != null) && (list.size() != 0))
		{
			result = new CredentialSlot[list.size()];
			int i = 0;
			Iterator iter = list.iterator();
			while (iter.hasNext())
			{
				result[i++] = new CredentialSlot((CredentialSlotDO)iter.next());
			}
		}
		else
		{
			result = new CredentialSlot[0];
		}

		return result;
	}

	public String toString()
	{
		return (iCredentialSlotDO.toString());
	}

	/**
	 * Equality and hashCode both come from the wrapped data object, so two wrappers around equal
	 * records compare equal.
	 */
	public boolean equals(Object that)
	{
		if (!(that instanceof CredentialSlot))
		{
			return false;
		}
		CredentialSlot that_cast = (CredentialSlot)that;
		return DataObject.equal(this.iCredentialSlotDO, that_cast.iCredentialSlotDO);
	}

	public int hashCode()
	{
		return iCredentialSlotDO.hashCode();
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
