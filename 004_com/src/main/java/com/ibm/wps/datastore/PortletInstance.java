/*
 * Wraps one persisted portlet instance record and offers lookups, creation, storage and preference
 * access over it. The static finders validate their arguments, turn them into persister object IDs
 * and queries on PortletInstancePersister.INSTANCE, and wrap each returned data object through
 * convertFind or convertFindAll. Each instance method reads or writes fields of the single wrapped
 * data object in memory. Only store and delete hand that object to the persister. Preference reads
 * go through _getPreference, which loads entries still marked as placeholders on first access.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.PreferenceDO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PortletInstance extends BackendObject implements PreferencesSupport, LegacyPreferencesSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * The Class object is resolved once through classForName and cached in portletInstanceClass,
     * and the logger obtained from it is shared by all instances.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletInstance.portletInstanceClass == null ? (PortletInstance.portletInstanceClass = classForName("com.ibm.wps.datastore.PortletInstance")) : PortletInstance.portletInstanceClass);

    /**
     * Always the same object the superclass holds, because both constructors assign it through
     * setDO. Setters change it only in memory until store is called.
     */
    private PortletInstanceDO iPortletInstanceDO;

    /**
     * Maps a missing record (null) to null, so single-object finders return null rather than
     * throwing when nothing matches.
     */
    private static PortletInstance convertFind(PortletInstanceDO dataObject)
    {

        if(dataObject == null)
            return null;
        else
            return new PortletInstance(dataObject);
    }

    /**
     * Never returns null: a null or empty list gives a zero-length array, so callers can iterate
     * the result without checks. Every list element must be a PortletInstanceDO, or the cast
     * throws ClassCastException.
     */
    private static PortletInstance[] convertFindAll(List list)
    {

        PortletInstance aresult[];
        if(list == null || list.size() == 0)
        {
            aresult = new PortletInstance[0];
        } else
        {
            aresult = new PortletInstance[list.size()];
            int i = 0;
            PortletInstanceDO entityDO;
            // The body casts the next element and the update clause then stores its wrapper at i.
            // For a two-element list this fills indexes 0 and 1 in iteration order.
            for(Iterator iterator = list.iterator(); iterator.hasNext(); aresult[i++] = new PortletInstance(entityDO))
                entityDO = (PortletInstanceDO)iterator.next();

        }
        return aresult;
    }

    /**
     * The ID is checked against PORTLET_ENTITY before it is cast to the persister's ObjectID type.
     * The result is null when no record has that ID.
     */
    public static PortletInstance find(ObjectID anOID)
        throws DataBackendException
    {

        checkResourceType(anOID, ResourceType.PORTLET_ENTITY);
        PortletInstanceDO aDO = PortletInstancePersister.INSTANCE.find((com.ibm.wps.util.ObjectID) anOID);
        return convertFind(aDO);
    }

    /**
     * A component with no portlet instance ID yields null without any backend call.
     */
    public static PortletInstance find(ComponentInstance aComponentInstance)
        throws DataBackendException
    {

        if(aComponentInstance.getPortletInstanceObjectID() == null)
            return null;
        else
            return find(aComponentInstance.getPortletInstanceObjectID());
    }

    /**
     * Components without a portlet instance ID are skipped, so the result can be shorter than the
     * input. Results follow the order of the persister's list and are not matched to input
     * positions.
     */
    public static PortletInstance[] find(ComponentInstance aComponentInstance[])
        throws DataBackendException
    {

        if(aComponentInstance == null)
            throw new IllegalArgumentException("ComponentInstances must not be null!");
        if(aComponentInstance.length == 0)
            return new PortletInstance[0];
        com.ibm.wps.util.ObjectID anOID[] = new com.ibm.wps.util.ObjectID[aComponentInstance.length];
        int i = 0;
        for(int j = 0; j < aComponentInstance.length; j++)
        {
            com.ibm.wps.util.ObjectID anObjectID = (com.ibm.wps.util.ObjectID) aComponentInstance[j].getPortletInstanceObjectID();
            if(anObjectID != null)
                anOID[i++] = anObjectID;
        }

        com.ibm.wps.util.ObjectID aresult[];
        // Compacts the filled prefix when some IDs were null. For example, three components with
        // the middle one lacking an ID leave i = 2, so a two-element array is passed on. If no IDs
        // are present, an empty array is passed.
        if(i != anOID.length)
        {
            aresult = new com.ibm.wps.util.ObjectID[i];
            for(int k = 0; k < i; k++)
                aresult[k] = anOID[k];

        } else
        {
            aresult = anOID;
        }
        List list = PortletInstancePersister.INSTANCE.find(aresult);
        return convertFindAll(list);
    }

    /**
     * The descriptor must already be stored, since its object ID is the foreign key value that is
     * queried.
     */
    public static PortletInstance[] findAll(PortletDescriptor aPortletDescriptor)
        throws DataBackendException
    {

        checkIsStored(aPortletDescriptor);
        List list = PortletInstancePersister.INSTANCE.findAllByPortletDescriptorOID((com.ibm.wps.util.ObjectID) aPortletDescriptor.getObjectID());
        return convertFindAll(list);
    }

    /**
     * The application instance must already be stored, since its object ID is the foreign key
     * value that is queried.
     */
    public static PortletInstance[] findAll(ApplicationInstance aApplicationInstance)
        throws DataBackendException
    {

        checkIsStored(aApplicationInstance);
        List list = PortletInstancePersister.INSTANCE.findAllByApplicationInstanceOID((com.ibm.wps.util.ObjectID) aApplicationInstance.getObjectID());
        return convertFindAll(list);
    }

    /**
     * Every element must be a PageInstance. A null collection throws IllegalArgumentException, and
     * an empty one returns an empty array without querying.
     */
    public static PortletInstance[] findAllByPageInstances(Collection aList)
        throws DataBackendException
    {

        if(aList == null)
            throw new IllegalArgumentException("List must not be null!");
        if(aList.isEmpty())
            return new PortletInstance[0];
        com.ibm.wps.util.ObjectID anOID[] = new com.ibm.wps.util.ObjectID[aList.size()];
        int i = 0;
        for(Iterator iter = aList.iterator(); iter.hasNext();)
        {
            PageInstance page = (PageInstance)iter.next();
            anOID[i] = (com.ibm.wps.util.ObjectID)page.getObjectID();
            i++;
        }

        List list = PortletInstancePersister.INSTANCE.findAllByPages(anOID);
        return convertFindAll(list);
    }

    /**
     * Every ID must be of type NAVIGATION_NODE, and the check runs before each cast, so one ID of
     * the wrong type stops the whole call before any query.
     */
    public static PortletInstance[] findAllByAncestorComponents(ObjectID anOID[])
        throws DataBackendException
    {

        if(anOID == null)
            throw new IllegalArgumentException("ObjectsIDs must not be null!");
        if(anOID.length == 0)
            return new PortletInstance[0];
        com.ibm.wps.util.ObjectID anOID1[] = new com.ibm.wps.util.ObjectID[anOID.length];
        for(int i = 0; i < anOID.length; i++)
        {
            checkResourceType(anOID[i], ResourceType.NAVIGATION_NODE);
            anOID1[i] = (com.ibm.wps.util.ObjectID) anOID[i];
        }

        List list = PortletInstancePersister.INSTANCE.findAllByAncestorComponents(anOID1);
        return convertFindAll(list);
    }

    /**
     * Hands the wrapped data object to the persister. It may throw ConcurrentModificationException
     * if the backend detects a conflicting change.
     */
    public void delete()
        throws DataBackendException, ConcurrentModificationException
    {

        PortletInstancePersister.INSTANCE.delete(iPortletInstanceDO);
    }

    public void store()
        throws DataBackendException, ConcurrentModificationException
    {

        PortletInstancePersister.INSTANCE.store(iPortletInstanceDO);
    }

    /**
     * Builds an unsaved instance whose two parent IDs are copied from the arguments. Both parents
     * must already be stored, because their object IDs become the foreign keys written by store.
     * The handle starts as null and the preferences start empty.
     */
    public PortletInstance(PortletDescriptor aPortletDescriptor, ApplicationInstance aApplicationInstance)
        
    {

        this(new PortletInstanceDO());
        checkIsStored(aPortletDescriptor);
        checkIsStored(aApplicationInstance);
        iPortletInstanceDO.portletDescriptorObjectID = (com.ibm.wps.util.ObjectID) aPortletDescriptor.getObjectID();
        iPortletInstanceDO.applicationInstanceObjectID = (com.ibm.wps.util.ObjectID) aApplicationInstance.getObjectID();
    }

    /**
     * Used by the finders and by clone to wrap a data object that already exists.
     */
    private PortletInstance(PortletInstanceDO aPortletInstanceDO)
    {

        setDO(aPortletInstanceDO);
        iPortletInstanceDO = aPortletInstanceDO;
    }

    /**
     * Keeps the superclass's data object and the typed field pointing at the same object, so a
     * later setDO cannot leave them out of step.
     */
    protected void setDO(PortletInstanceDO aPortletInstanceDO)
    {

        super.setDO(aPortletInstanceDO);
        iPortletInstanceDO = aPortletInstanceDO;
    }

    public ObjectID getPortletDescriptorObjectID()
    {

        return iPortletInstanceDO.portletDescriptorObjectID;
    }

    public ObjectID getApplicationInstanceObjectID()
    {

        return iPortletInstanceDO.applicationInstanceObjectID;
    }

    public String getWscInstanceHandle()
    {

        return iPortletInstanceDO.wscInstanceHandle;
    }

    public void setWscInstanceHandle(String aString)
    {

        iPortletInstanceDO.wscInstanceHandle = aString;
    }

    public Collection getPreferenceNames()
    {

        return iPortletInstanceDO.preferences.getCleanedSelectors();
    }

    public Object getPreferenceValueAsObject(String aName)
    {

        PreferenceDO aPreferenceDO = _getPreference(aName);

        if(aPreferenceDO == null) return null;

        return aPreferenceDO.getValueAsObject();
    }

    /**
     * Returns null both for an unknown name and for stored data that cannot be read. The second
     * case is logged with the name, and callers cannot tell the two apart.
     */
    public Collection getPreferenceValue(String aName)
    {

        PreferenceDO aPreferenceDO = _getPreference(aName);
        if(aPreferenceDO == null)
            return null;
        try
        {
            return aPreferenceDO.getValue();
        }
        catch(DataBackendException dbe)
        {
            logger.message(100, "getPreferenceValue", DataStoreMessages.INVALID_PREFERENCE_DATA_1, new Object[] {
                aName
            }, dbe);
        }
        return null;
    }

    /**
     * An existing entry is updated in place and put again, which marks the map dirty; otherwise
     * the map receives a new PreferenceDO(true, aValue) under aName.
     */
    public void setPreference(String aName, Collection aValue)
    {

        PreferenceDO aPreferenceDO = _getPreference(aName);
        if(aPreferenceDO != null)
            aPreferenceDO.setValue(aValue);
        else
            aPreferenceDO = new PreferenceDO(true, aValue);
        iPortletInstanceDO.preferences.put(aName, aPreferenceDO);
    }

    /**
     * Same update-or-create logic as the Collection overload, with a single object as the value.
     */
    public void setPreference(String aName, Object aValue)
    {

        PreferenceDO aPreferenceDO = _getPreference(aName);
        if(aPreferenceDO != null)
            aPreferenceDO.setValue(aValue);
        else
            aPreferenceDO = new PreferenceDO(true, aValue);
        iPortletInstanceDO.preferences.put(aName, aPreferenceDO);
    }

    /**
     * An unknown name counts as not read-only.
     */
    public boolean isPreferenceReadOnly(String aName)
    {

        PreferenceDO aPreferenceDO = _getPreference(aName);
        if(aPreferenceDO == null)
        {
            return false;
        } else
        {
            boolean result = !aPreferenceDO.isModifiable;
            return result;
        }
    }

    /**
     * Unlike the read-only check, an unknown name throws IllegalArgumentException. The flag is
     * stored inverted in isModifiable.
     */
    public void setPreferenceReadOnly(String aName, boolean isReadOnly)
    {

        PreferenceDO aPreferenceDO = _getPreference(aName);
        if(aPreferenceDO == null)
            throw new IllegalArgumentException((new StringBuffer()).append("Unknown preference ").append(aName).toString());
        aPreferenceDO.isModifiable = !isReadOnly;
    }

    /**
     * These remove methods change only the in-memory preferences map of the wrapped data object.
     */
    public void removePreference(String aName)
    {

        iPortletInstanceDO.preferences.remove(aName);
    }

    public void removePreferences()
    {

        iPortletInstanceDO.preferences.clear();
    }

    /**
     * An entry that still holds a placeholder is replaced by the result of readLazyDependant.
     * Index 0 is the position of the persister Mapping's only dependant, its PreferencesMapping.
     */
    private PreferenceDO _getPreference(String aName)
    {

        PreferenceDO aPreferenceDO = (PreferenceDO)iPortletInstanceDO.preferences.get(aName);
        if(aPreferenceDO != null && aPreferenceDO.hasPlaceHolder())
            aPreferenceDO = (PreferenceDO)PortletInstancePersister.INSTANCE.readLazyDependant(0, iPortletInstanceDO, aName);
        return aPreferenceDO;
    }

    public Object clone()
    {

        // Looks up every preference name and discards the value. Each entry holding a placeholder
        // therefore goes through readLazyDependant before the data object is copied.
        for(Iterator iter = getPreferenceNames().iterator(); iter.hasNext(); getPreferenceValueAsObject((String)iter.next()));
        // PortletInstanceDO.clone copies the preferences map. The copy's identifier is then reset
        // before it is wrapped, and null from the clone yields null here.
        PortletInstanceDO newDO = (PortletInstanceDO)iPortletInstanceDO.clone();
        if(newDO != null)
        {
            newDO.resetIdentifier();
            return new PortletInstance(newDO);
        } else
        {
            return null;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * method can be used while the static logger field is initialised.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Empty until the logger initializer first fills it through classForName.
     */
    static Class portletInstanceClass;
}
