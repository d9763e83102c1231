/*
 * Wraps a PBPortletActionDO record so callers can find, create, change, store and delete portlet
 * actions without touching the persistence layer. The static find methods ask
 * PBPortletActionPersister.INSTANCE for data objects and turn them into wrappers through
 * convertFind and convertFindAll, while the public constructor builds a fresh data object and
 * fills its required fields. Every getter and setter reads or writes the one data object held in
 * iPBPortletActionDO, and store and delete hand that same object to the persister, so setter
 * changes stay in memory until store is called. Localized title and description are kept per
 * locale in the data object's localeData map, indexed by the LOD_ constants.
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

public class PBPortletAction
    extends BackendObject
{
	// Locale data
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = LOD_TITLE + 1;
    public static final int LOD_N_ENTRIES = LOD_DESCRIPTION + 1;

    // Portlet Action Types
    public static final short DEFAULT_PORTLET_ACTION = 21;
    public static final short SIMPLE_PORTLET_ACTION = 22;
    public static final short PROPERTY_PROVIDER_ACTION = 23;
    public static final short STRUTS_ACTION = 24;

    /**
     * The data object this wrapper reads and writes; it is assigned only through setDO, so the
     * base class and this field refer to the same object.
     */
    private PBPortletActionDO iPBPortletActionDO;

	/************************************************************************************************/
    // static helpers that convert the data objects read from the
    // persistent store into wrapper objects. Wherever possible this
    // is done centralized with these methods.
	/************************************************************************************************/
    private static PBPortletAction convertFind(PBPortletActionDO dataObject)
    {
        // A missing record yields null rather than an exception, so callers of the find methods
        // must check the result.
        if (dataObject == null) {
            return null;
        }
        return new PBPortletAction(dataObject);
    }

    /**
     * Wraps each data object of a persister result in a new PBPortletAction, keeping the
     * persister's order. A null or empty list returns the shared immutable Collections.EMPTY_LIST,
     * while a non-empty one returns a new ArrayList, so callers must not rely on being able to
     * modify the result.
     */
    private static List convertFindAll(List list)
    {
        if ((list == null) || (list.size() == 0)) {
            return Collections.EMPTY_LIST;
        }
        List result = new ArrayList(list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // The cast assumes the persister returns only PBPortletActionDO elements; any other
            // element throws ClassCastException.
            PBPortletActionDO in = (PBPortletActionDO) iterator.next();
            result.add(new PBPortletAction(in));
        }
        return result;
    }

	/************************************************************************************************/
    // Usual Find methods
	/************************************************************************************************/

    public static PBPortletAction find(ObjectID aObjectID)
        throws DataBackendException
    {
        // The ID is checked against UNSPECIFIED, which is the resource type the persister's
        // mapping reports for action records, and is then cast to the util ObjectID that the
        // persister signature takes.
        checkResourceType(aObjectID, ResourceType.UNSPECIFIED);
        final PBPortletActionDO aDO =
            PBPortletActionPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aObjectID);
        return convertFind(aDO);
    }

    /**
     * Returns every action belonging to one portlet definition; the ID is checked as a
     * PORTLET_DEFINITION and the persister matches it against the PORT_DESC_OID column.
     */
    public static Collection findAll(ObjectID aPortletDescriptorObjectID)
        throws DataBackendException
    {
        checkResourceType(aPortletDescriptorObjectID,
            ResourceType.PORTLET_DEFINITION);
        return convertFindAll(PBPortletActionPersister.INSTANCE
            .findAllByPortletDescriptorOID((com.ibm.wps.util.ObjectID) aPortletDescriptorObjectID));
    }

    public static PBPortletAction find(ObjectID aPortletDescriptorObjectID, String aName)
        throws DataBackendException
    {
        checkResourceType(aPortletDescriptorObjectID,
            ResourceType.PORTLET_DEFINITION);
        // The name is validated before any database access, so a null or empty name fails with
        // IllegalArgumentException without running a query.
        if ((aName == null) || aName.length() == 0) {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }
        // Looks up the action with this name under the given portlet definition; convertFind turns
        // a null result into a null return.
        final PBPortletActionDO aDO =
            PBPortletActionPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aPortletDescriptorObjectID, aName);
        return convertFind(aDO);
    }

	/************************************************************************************************/
    // usual store and delete methods
	/************************************************************************************************/
    public void delete()
        throws DataBackendException, ConcurrentModificationException
    {
        // Passes the held data object to the persister, which declares
        // ConcurrentModificationException; the wrapper keeps its data object afterwards.
        PBPortletActionPersister.INSTANCE.delete(iPBPortletActionDO);
    }

    public void store()
        throws DataBackendException, ConcurrentModificationException
    {
        // Writes the current field values of the held data object through the persister; nothing
        // set through the setters is persisted before this runs.
        PBPortletActionPersister.INSTANCE.store(iPBPortletActionDO);
    }

	/************************************************************************************************/
    // Constructor
	/************************************************************************************************/
    public PBPortletAction(ObjectID aPortletDescriptorObjectID, String aName, short aType)
    {
        // The delegating call must come first in a Java constructor, so a blank data object is
        // attached before the arguments are checked; if a check throws, the half-built wrapper
        // never reaches the caller.
        this(new PBPortletActionDO());
        checkResourceType(aPortletDescriptorObjectID,
            ResourceType.PORTLET_DEFINITION);
        if ((aName == null) || aName.length() == 0) {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }
        // Only the four type codes 21 to 24 pass; for example 25 or 0 throws
        // IllegalArgumentException with the value in the message.
        if ((aType != DEFAULT_PORTLET_ACTION)
            && (aType != SIMPLE_PORTLET_ACTION)
            && (aType != PROPERTY_PROVIDER_ACTION)
            && (aType != STRUTS_ACTION)) {
            throw new IllegalArgumentException("Type '" + aType + "' is not valid!");
        }
        // The cast narrows the portal ObjectID to the util ObjectID that the data object stores;
        // an ID of another implementation would throw ClassCastException.
        iPBPortletActionDO.portletDescriptorObjectID =
            (com.ibm.wps.util.ObjectID) aPortletDescriptorObjectID;
        iPBPortletActionDO.actionName = aName;
        iPBPortletActionDO.actionType = aType;
    }

    /**
     * Used by the find helpers to wrap a data object read from the store, without the validation
     * the public constructor applies.
     */
    private PBPortletAction(PBPortletActionDO aPBPortletActionDO)
    {
        setDO(aPBPortletActionDO);
    }

    /**
     * Hands the object to BackendObject and also keeps the typed reference; both assignments are
     * needed so base-class operations and this class's getters work on the same data.
     */
    protected void setDO(PBPortletActionDO aPBPortletActionDO)
    {
        super.setDO(aPBPortletActionDO);
        iPBPortletActionDO = aPBPortletActionDO;
    }

	/************************************************************************************************/
    // Getter / Setter
	/************************************************************************************************/
    public ObjectID getPortletDescriptorObjectID()
    {
        return iPBPortletActionDO.portletDescriptorObjectID;
    }

    public String getActionName()
    {
        return iPBPortletActionDO.actionName;
    }

    public short getActionType()
    {
        return iPBPortletActionDO.actionType;
    }

    /**
     * May be null; a new data object starts with null here.
     */
    public String getVersion()
    {
        return iPBPortletActionDO.version;
    }
    public void setVersion(String aVersion)
    {
        iPBPortletActionDO.version = aVersion;
    }
    /**
     * A new data object starts with this flag set to true.
     */
    public boolean isActiveOnStartup()
    {
        return iPBPortletActionDO.activeOnStartup;
    }
    public void setActiveOnStartup(boolean state)
    {
        iPBPortletActionDO.activeOnStartup = state;
    }
    /**
     * Reads the field spelled invokeOnMulipleMatch in the data object, which a new data object
     * sets to true.
     */
    public boolean isInvokedOnMultipleMatch()
    {
        return iPBPortletActionDO.invokeOnMulipleMatch;
    }
    public void setInvokedOnMultipleMatch(boolean state)
    {
        iPBPortletActionDO.invokeOnMulipleMatch = state;
    }
    public String getExtraData()
    {
        return iPBPortletActionDO.extraData;
    }

    public void setExtraData(String data)
    {
        iPBPortletActionDO.extraData = data;
    }

    /**
     * Reads slot LOD_TITLE, index 0, of the settings stored for aLocale.
     */
    public String getTitle(Locale aLocale)
    {
        return iPBPortletActionDO.localeData.getLocaleSetting(
            aLocale,
            LOD_TITLE);
    }

    /**
     * Writes slot LOD_TITLE, index 0, for aLocale.
     */
    public void setTitle(Locale aLocale, String aTitle)
    {
        iPBPortletActionDO.localeData.setLocaleSetting(
            aLocale,
            LOD_TITLE,
            aTitle);
    }

    /**
     * Reads slot LOD_DESCRIPTION, index 1, of the settings stored for aLocale.
     */
    public String getDescription(Locale aLocale)
    {
        return iPBPortletActionDO.localeData.getLocaleSetting(
            aLocale,
            LOD_DESCRIPTION);
    }

    /**
     * Writes slot LOD_DESCRIPTION, index 1, for aLocale.
     */
    public void setDescription(Locale aLocale, String aDescription)
    {
        iPBPortletActionDO.localeData.setLocaleSetting(
            aLocale,
            LOD_DESCRIPTION,
            aDescription);
    }

    /**
     * Adds settings for aLocale as a two-element array whose order, title then description, must
     * match LOD_TITLE and LOD_DESCRIPTION.
     */
    public void addLocale(Locale aLocale, String title, String description)
    {
        iPBPortletActionDO.localeData.addLocaleSettings(
            aLocale,
            new String[] {
                title,
                description });
    }

    /**
     * Adds the locale with both title and description null, to be filled later through setTitle
     * and setDescription.
     */
    public void addLocale(Locale aLocale)
    {
        addLocale(aLocale, null, null);
    }

    /**
     * Returns the locales as given by the map's getCleanedSelectors.
     */
    public Collection getLocales()
    {
        return iPBPortletActionDO.localeData.getCleanedSelectors();
    }

    public void removeLocale(Locale aLocale)
    {
        iPBPortletActionDO.localeData.remove(aLocale);
    }

    /**
     * Drops the settings of every locale from the map.
     */
    public void removeLocales()
    {
        iPBPortletActionDO.localeData.clear();
    }

}
