/*
 * Wraps a PBPortletParameterDO record describing a named parameter that links a stored portlet
 * action to a stored portlet property with an invocation binding type. Lookups go through
 * PBPortletParameterPersister.INSTANCE and the results are wrapped by convertFind and
 * convertFindAll; lookups by action or property take the wrapper objects, pass them through
 * checkIsStored, then query by their object IDs. Getters and setters act on the single data object
 * in iPBPortletParameterDO, and store and delete pass that object to the persister. Localized
 * title and description live per locale in localeData, indexed by the LOD_ constants.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PBPortletParameter
    extends BackendObject
{
	// Locale data
	
	public static final int LOD_TITLE = 0;
	public static final int LOD_DESCRIPTION = LOD_TITLE + 1;
	public static final int LOD_N_ENTRIES = LOD_DESCRIPTION + 1;

	// Invocation Binding Types
	public static final short REQUEST_ATTRIBUTE = 31;
	public static final short REQUEST_PARAMETER = 32;
	public static final short ACTION_PARAMETER = 33;
	public static final short SESSION = 34;

	/**
	 * The data object this wrapper reads and writes, assigned only through setDO so the base class
	 * sees the same object.
	 */
	private PBPortletParameterDO iPBPortletParameterDO;

	/************************************************************************************************/
	// static helpers that convert the data objects read from the
	// persistent store into wrapper objects. Wherever possible this
	// is done centralized with these methods.
	/************************************************************************************************/
	private static PBPortletParameter convertFind(PBPortletParameterDO dataObject)
	{
		// A missing record yields null rather than an exception, so callers must check the result.
		if (dataObject == null)
		{
			return null;
		}
		return new PBPortletParameter(dataObject);
	}
	
	/**
	 * Wraps each data object in order; a null or empty list returns the immutable
	 * Collections.EMPTY_LIST, while a non-empty one returns a new ArrayList.
	 */
	private static List convertFindAll(List list)
	{
		if ((list == null) || (list.size() == 0))
		{
			return Collections.EMPTY_LIST;
		}
		List result = new ArrayList(list.size());
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			// The cast assumes the persister returns only PBPortletParameterDO elements; any other
			// element throws ClassCastException.
			PBPortletParameterDO in = (PBPortletParameterDO) iterator.next();
			result.add(new PBPortletParameter(in));
		}
		return result;
	}

	/************************************************************************************************/
	// Usual Find methods
	/************************************************************************************************/

	public static PBPortletParameter find(ObjectID aObjectID) throws DataBackendException
	{
		// The ID is checked against UNSPECIFIED, as for action IDs, before the cast to the util
		// ObjectID the persister takes.
		checkResourceType(aObjectID, ResourceType.UNSPECIFIED);
		final PBPortletParameterDO aDO = PBPortletParameterPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aObjectID);
		return convertFind(aDO);
	}

	/**
	 * Lists the parameters of one action; the action is passed through checkIsStored before its
	 * object ID is used as the query key.
	 */
	public static Collection findAll(PBPortletAction aPBPortletAction) throws DataBackendException
	{
		checkIsStored(aPBPortletAction);
		return convertFindAll(PBPortletParameterPersister.INSTANCE.findAllByPortletActionOID((com.ibm.wps.util.ObjectID) aPBPortletAction.getObjectID()));
	}

	/**
	 * Same as the action variant, but the query key is the property's object ID.
	 */
	public static Collection findAll(PBPortletProperty aPBPortletProperty) throws DataBackendException
	{
		checkIsStored(aPBPortletProperty);
		return convertFindAll(
			PBPortletParameterPersister.INSTANCE.findAllByPortletPropertyOID((com.ibm.wps.util.ObjectID) aPBPortletProperty.getObjectID()));
	}

	/**
	 * Checks run in this order: the action through checkIsStored, then the name, which throws
	 * IllegalArgumentException when null or empty.
	 */
	public static PBPortletParameter find(PBPortletAction aPBPortletAction, String aName) throws DataBackendException
	{
		checkIsStored(aPBPortletAction);
		if ((aName == null) || aName.length() == 0)
		{
			throw new IllegalArgumentException("Name must not be null or empty String!");
		}
		final PBPortletParameterDO aDO =
			PBPortletParameterPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aPBPortletAction.getObjectID(), aName);
		return convertFind(aDO);
	}

	/************************************************************************************************/
	// usual store and delete methods
	/************************************************************************************************/
	public void delete() throws DataBackendException, ConcurrentModificationException
	{
		// Passes the held data object to the persister for removal; the wrapper keeps the data
		// object afterwards.
		PBPortletParameterPersister.INSTANCE.delete(iPBPortletParameterDO);
	}

	public void store() throws DataBackendException, ConcurrentModificationException
	{
		// Persists the current field values of the held data object; setter changes stay in memory
		// until this runs.
		PBPortletParameterPersister.INSTANCE.store(iPBPortletParameterDO);
	}

	/************************************************************************************************/
	// Constructor
	/************************************************************************************************/
	public PBPortletParameter(PBPortletAction aPortletAction,
		PBPortletProperty aPortletProperty,
		String aName,
		short aInvocationBindingType)
	{
		// Java requires the delegating call first, so a blank data object is attached before
		// checkIsStored runs on both related objects and before the name and type are validated.
		this(new PBPortletParameterDO());
		checkIsStored(aPortletAction);
		checkIsStored(aPortletProperty);
		if ((aName == null) || aName.length() == 0)
		{
			throw new IllegalArgumentException("Name must not be null or empty String!");
		}
		// Only the codes 31 to 34 pass; for example 30 or 35 throws IllegalArgumentException with
		// the value in the message.
		if ((aInvocationBindingType != REQUEST_ATTRIBUTE)
			&& (aInvocationBindingType != REQUEST_PARAMETER)
			&& (aInvocationBindingType != ACTION_PARAMETER)
			&& (aInvocationBindingType != SESSION))
		{
			throw new IllegalArgumentException("InvocationBindingType '" + aInvocationBindingType + "' is not valid!");
		}
		// Stores the object IDs of the action and the property, not the objects themselves,
		// narrowed to the util ObjectID the data object holds.
		iPBPortletParameterDO.portletActionObjectID = (com.ibm.wps.util.ObjectID) aPortletAction.getObjectID();
		iPBPortletParameterDO.portletPropertyObjectID = (com.ibm.wps.util.ObjectID) aPortletProperty.getObjectID();
		iPBPortletParameterDO.parameterName = aName;
		iPBPortletParameterDO.invocationBindingType = aInvocationBindingType;
	}

	/**
	 * Used by the find helpers to wrap a data object read from the store, without the public
	 * constructor's checks.
	 */
	private PBPortletParameter(PBPortletParameterDO aPBPortletParameterDO)
	{
		setDO(aPBPortletParameterDO);
	}

	/**
	 * Sets both the base-class reference and the typed field so they point to the same data
	 * object.
	 */
	protected void setDO(PBPortletParameterDO aPBPortletParameterDO)
	{
		super.setDO(aPBPortletParameterDO);
		iPBPortletParameterDO = aPBPortletParameterDO;
	}

	/************************************************************************************************/
	// Getter / Setter
	/************************************************************************************************/
	public ObjectID getPortletActionObjectID()
	{
		return iPBPortletParameterDO.portletActionObjectID;
	}

	public ObjectID getPortletPropertyObjectID()
	{
		return iPBPortletParameterDO.portletPropertyObjectID;
	}

	public String getParameterName()
	{
		return iPBPortletParameterDO.parameterName;
	}

	/**
	 * May be null; a new data object starts with null here.
	 */
	public String getVersion()
	{
		return iPBPortletParameterDO.version;
	}

	public void setVersion(String aVersion)
	{
		iPBPortletParameterDO.version = aVersion;
	}

	/**
	 * No method in this class changes the binding type after construction.
	 */
	public short getInvocationBindingType()
	{
		return iPBPortletParameterDO.invocationBindingType;
	}

	public String getExtraData()
	{
		return iPBPortletParameterDO.extraData;
	}
	public void setExtraData(String data)
	{
		iPBPortletParameterDO.extraData = data;
	}

	/**
	 * Reads slot LOD_TITLE, index 0, of the settings stored for aLocale.
	 */
	public String getTitle(Locale aLocale)
	{
		return iPBPortletParameterDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
	}

	public void setTitle(Locale aLocale, String aTitle)
	{
		iPBPortletParameterDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
	}

	/**
	 * Reads slot LOD_DESCRIPTION, index 1, of the settings stored for aLocale.
	 */
	public String getDescription(Locale aLocale)
	{
		return iPBPortletParameterDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
	}

	public void setDescription(Locale aLocale, String aDescription)
	{
		iPBPortletParameterDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
	}

	/**
	 * Adds settings for aLocale as a two-element array, title then description, matching the LOD_
	 * indices.
	 */
	public void addLocale(Locale aLocale, String title, String description)
	{
		iPBPortletParameterDO.localeData.addLocaleSettings(aLocale, new String[] { title, description });
	}

	/**
	 * Adds the locale with both values null.
	 */
	public void addLocale(Locale aLocale)
	{
		addLocale(aLocale, null, null);
	}

	public Collection getLocales()
	{
		return iPBPortletParameterDO.localeData.getCleanedSelectors();
	}

	public void removeLocale(Locale aLocale)
	{
		iPBPortletParameterDO.localeData.remove(aLocale);
	}

	public void removeLocales()
	{
		iPBPortletParameterDO.localeData.clear();
	}

}
