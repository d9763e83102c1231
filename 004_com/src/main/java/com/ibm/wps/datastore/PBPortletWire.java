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

/**
 * This is a wrapper facade class around the PBPortletWireDO class. It also contains the 
 * main logic associated to portlet wires.
 */
 public class PBPortletWire extends BackendObject
{
    /**
     * LOD_TITLE and LOD_DESCRIPTION are slot indexes into each locale's entry array. LOD_N_ENTRIES
     * is that array's length and must stay one past the highest slot, because PBPortletWireDO
     * sizes its LocaleDataMap with it.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;
    
    private PBPortletWireDO iPBPortletWireDO;

    
    /**
     * A null DO means no stored wire. It stays null instead of throwing, so callers of find must
     * check for null.
     */
    private static PBPortletWire convertFind(PBPortletWireDO aDO)
    {
        PBPortletWire c = null;

        if (aDO != null)
        {
            c = new PBPortletWire(aDO);
        }
        return c;
    }
    
    private static List convertFindAll(List aDOList)
    {
        // Null or empty input yields the shared immutable empty list, so callers must not add to
        // the returned collection.
        if ( (aDOList == null) || (aDOList.size() == 0) )
            return Collections.EMPTY_LIST;

        // Each DO gets its own facade, in the order the persister returned them.
        List l = new ArrayList(aDOList.size());
        for (Iterator it = aDOList.iterator(); it.hasNext();)
        {
            l.add(new PBPortletWire((PBPortletWireDO) it.next()));
        }

        return l;
    }
               
    /**
     * IDs of any other resource type are rejected before the query. The result is null when no
     * wire has this ID.
     */
    public static PBPortletWire find(ObjectID aObjectID) throws DataBackendException
    {
        checkResourceType(aObjectID, ResourceType.PORTLET_WIRE);
        
        // The persister takes the implementation ObjectID type. An argument of another ObjectID
        // class fails this cast with ClassCastException.
        PBPortletWireDO aDO = (PBPortletWireDO) PBPortletWirePersister.INSTANCE.find((com.ibm.wps.util.ObjectID)aObjectID);
        
        return convertFind(aDO);
    }
    
    /**
     * Get a Collection of all PBPortletWires whose source composition is the given OID.
     * 
     * @param aPageInstanceObjectID
     * @return a Collection of PBPortletWire objects; possibly empty
     * @throws DataBackendException
     */
    public static Collection findAllBySourceCompositionObjectID(ObjectID aPageInstanceObjectID) throws DataBackendException
    {
        // Source compositions are content nodes, the same type setSourceCompositionObjectID
        // checks.
        checkResourceType(aPageInstanceObjectID, ResourceType.CONTENT_NODE);
        
		List doList = (List) PBPortletWirePersister.INSTANCE.findAllBySourceCompositionOID((com.ibm.wps.util.ObjectID)aPageInstanceObjectID);
		
		return convertFindAll(doList);
    }
    
    /**
     * Setters only change the wrapped DO. Nothing reaches the persister until store() or delete()
     * passes it on.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        PBPortletWirePersister.INSTANCE.delete(iPBPortletWireDO);
    }
    
    public void store() throws DataBackendException, ConcurrentModificationException
    {
        PBPortletWirePersister.INSTANCE.store(iPBPortletWireDO);
    }

    /** Create new, empty Page Builder Portlet Wire. */
    public PBPortletWire()
    {
        // A new wire starts with all IDs, version and extra data null, ordinal 0 and no locales,
        // per the PBPortletWireDO defaults.
        this(new PBPortletWireDO());
    }

    private PBPortletWire(PBPortletWireDO aPBPortwireDO)
    {
        setDO(aPBPortwireDO);
    }

    /**
     * Both assignments are needed. The base class and the typed field must point at the same DO,
     * or an override that skips super.setDO would leave them out of step.
     */
    protected void setDO(PBPortletWireDO aPBPortletWireDO)
    {
        super.setDO(aPBPortletWireDO);
        iPBPortletWireDO = aPBPortletWireDO;
    }
        
    /** Get identifier of the user who this wire belongs to. */
    public ObjectID getUserDescriptorObjectID()
    {
        return iPBPortletWireDO.userDescriptorObjectID;
    }

    /** Set identifier of the user who this wire belongs to. */
    public void setUserDescriptorObjectID(ObjectID aUserDescriptorObjectID)
    {
        // The type is checked before assignment, so a mismatched ID never reaches the DO.
        checkResourceType(aUserDescriptorObjectID, ResourceType.USER);
        iPBPortletWireDO.userDescriptorObjectID = (com.ibm.wps.util.ObjectID)aUserDescriptorObjectID;
    }
    
    public int getOrdinal()
    {
        return iPBPortletWireDO.ordinal;
    }
    
    public void setOrdinal(int ordinal)
    {
        iPBPortletWireDO.ordinal = ordinal;
    }

    /** Get object identifier of the composition of the sending portlet. */
    public ObjectID getSourceCompositionObjectID()
    {
        return iPBPortletWireDO.sourceCompositionObjectID;
    }

    /** Set object identifier of the composition of the sending portlet. */
    public void setSourceCompositionObjectID(ObjectID aPageInstanceObjectID)
    {
        checkResourceType(aPageInstanceObjectID, ResourceType.CONTENT_NODE);
        iPBPortletWireDO.sourceCompositionObjectID = (com.ibm.wps.util.ObjectID)aPageInstanceObjectID;
    }

    /** Get object identifier of the portlet instance that sends the parameter. */
    public ObjectID getSourcePortletInstanceObjectID()
    {
        return iPBPortletWireDO.sourcePortletInstanceObjectID;
    }

    /** Set object identifier of the portlet instance that sends the parameter. */
    public void setSourcePortletInstanceObjectID(ObjectID aPortletInstanceObjectID)
    {
        checkResourceType(aPortletInstanceObjectID, ResourceType.PORTLET_ENTITY);
        iPBPortletWireDO.sourcePortletInstanceObjectID = (com.ibm.wps.util.ObjectID)aPortletInstanceObjectID;
    }

    /** Get object identifier of the parameter that sends the data.
     Either <code>getSourcePortletParameterObjectID()</code> or <code>getSourcePortletPropertyObjectID()</code> should return something non-null.
     */
    public ObjectID getSourcePortletParameterObjectID()
    {
        return iPBPortletWireDO.sourcePortletParameterObjectID;
    }

    /** Set object identifier of the parameter that sends the data. Clears the source property.
     * Either <code>setSourcePortletParameterObjectID()</code> or <code>setSourcePortletPropertyObjectID()</code> can be called.
     */
    public void setSourcePortletParameterObjectID(ObjectID aPBPortletParameterObjectID)
    {
        // Setting the parameter clears the property, so at most one source endpoint is set. The DO
        // requires one of the two to be null.
        checkResourceType(aPBPortletParameterObjectID, ResourceType.UNSPECIFIED);
        iPBPortletWireDO.sourcePortletParameterObjectID = (com.ibm.wps.util.ObjectID)aPBPortletParameterObjectID;
        iPBPortletWireDO.sourcePortletPropertyObjectID = null;
    }

    /** Get object identifier of the property that sends the data. 
     * Either <code>getSourcePortletParameterObjectID()</code> or <code>getSourcePortletPropertyObjectID()</code> should return something non-null.
     */
    public ObjectID getSourcePortletPropertyObjectID()
    {
        return iPBPortletWireDO.sourcePortletPropertyObjectID;
    }

    /** Set object identifier of the property that sends the data. Clears the source parameter.
     * Either <code>setSourcePortletParameterObjectID()</code> or <code>setSourcePortletPropertyObjectID()</code> can be called.
     */
    public void setSourcePortletPropertyObjectID(ObjectID aPBPortletPropertyObjectID)
    {
        checkResourceType(aPBPortletPropertyObjectID, ResourceType.UNSPECIFIED);
        // The property setter mirrors the parameter setter. The parameter is cleared so only the
        // property remains set on the source side.
        iPBPortletWireDO.sourcePortletParameterObjectID = null;
        iPBPortletWireDO.sourcePortletPropertyObjectID = (com.ibm.wps.util.ObjectID)aPBPortletPropertyObjectID;
    }

    /** Get object identifier of the composition of the receiving portlet. */
    public ObjectID getTargetCompositionObjectID()
    {
        return iPBPortletWireDO.targetCompositionObjectID;
    }

    /** Set object identifier of the composition of the receiving portlet. */
    public void setTargetCompositionObjectID(ObjectID aPageInstanceObjectID)
    {
        checkResourceType(aPageInstanceObjectID, ResourceType.CONTENT_NODE);
        iPBPortletWireDO.targetCompositionObjectID = (com.ibm.wps.util.ObjectID)aPageInstanceObjectID;
    }

    /** Get object identifier of the portlet instance that receives the parameter. */
    public ObjectID getTargetPortletInstanceObjectID()
    {
        return iPBPortletWireDO.targetPortletInstanceObjectID;
    }

    /** Set object identifier of the portlet instance that receives the parameter. */
    public void setTargetPortletInstanceObjectID(ObjectID aPortletInstanceObjectID)
    {
        checkResourceType(aPortletInstanceObjectID, ResourceType.PORTLET_ENTITY);
        iPBPortletWireDO.targetPortletInstanceObjectID = (com.ibm.wps.util.ObjectID)aPortletInstanceObjectID;
    }

    /** Get object identifier of the parameter that receives the data. 
     Either <code>getTargetPortletParameterObjectID()</code> or <code>getTargetPortletPropertyObjectID()</code> should return something non-null.
     */
    public ObjectID getTargetPortletParameterObjectID()
    {
        return iPBPortletWireDO.targetPortletParameterObjectID;
    }

     /**
     * Set object identifier of the parameter that receives the data. Clears the target property.
     * Either <code>setTargetPortletParameterObjectID()</code> or <code>setTargetPortletPropertyObjectID()</code> can be called.
     */
    public void setTargetPortletParameterObjectID(ObjectID aPBPortletParameterObjectID)
    {
        checkResourceType(aPBPortletParameterObjectID, ResourceType.UNSPECIFIED);
        // Setting the parameter clears the property, so at most one target endpoint is set. This
        // is the same rule as on the source side.
        iPBPortletWireDO.targetPortletParameterObjectID = (com.ibm.wps.util.ObjectID)aPBPortletParameterObjectID;
        iPBPortletWireDO.targetPortletPropertyObjectID = null;
    }

     /**
     * Get object identifier of the property that receives the data. 
     * Either <code>getTargetPortletParameterObjectID()</code> or <code>getTargetPortletPropertyObjectID()</code> should return something non-null.
     */
    public ObjectID getTargetPortletPropertyObjectID()
    {
        return iPBPortletWireDO.targetPortletPropertyObjectID;
    }

     /**
     * Set object identifier of the property that receives the data. Clears the target parameter.
     * Either <code>setTargetPortletParameterObjectID()</code> or <code>setTargetPortletPropertyObjectID()</code> can be called.
     */
    public void setTargetPortletPropertyObjectID(ObjectID aPBPortletPropertyObjectID)
    {
        checkResourceType(aPBPortletPropertyObjectID);
        // The target parameter is cleared so only the property remains set. This mirrors
        // setTargetPortletParameterObjectID.
        iPBPortletWireDO.targetPortletParameterObjectID = null;
        iPBPortletWireDO.targetPortletPropertyObjectID = (com.ibm.wps.util.ObjectID)aPBPortletPropertyObjectID;
    }

    /** Get the portlet wire version. */
    public String getVersion()
    {
        return iPBPortletWireDO.version;
    }

    /** Set the portlet wire version. */
    public void setVersion(String aVersion)
    {
        iPBPortletWireDO.version = aVersion;
    }
    

    /** Get the stored extra information. */
    public String getExtraData()
    {
         return iPBPortletWireDO.extraData;   
    }
    
    /** Set the extra information to store. */
    public void setExtraData(String data)
    {
         iPBPortletWireDO.extraData = data;
    }
        

    /** Get title for given locale. */
    public String getTitle(java.util.Locale aLocale)
    {
        // The title is slot LOD_TITLE of the locale's entries, and the description is slot
        // LOD_DESCRIPTION.
        return iPBPortletWireDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }

    /** Set title for given locale. */
    public void setTitle(java.util.Locale aLocale, String aTitle)
    {
        iPBPortletWireDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }

    /** Get description for given locale. */
    public String getDescription(java.util.Locale aLocale)
    {
        return iPBPortletWireDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
    }

    /** Set description for given locale. */
    public void setDescription(java.util.Locale aLocale, String aDescription)
    {
        iPBPortletWireDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
    }

    /** Add support for the given locale with the given title and description. */
    public void addLocale(java.util.Locale aLocale, String title, String description)
    {
        // The array is sized by LOD_N_ENTRIES and filled by slot constant, so adding a slot means
        // adding an assignment here. Null title or description is accepted; the one-argument
        // overload passes both as null.
        String[] entries = new String[LOD_N_ENTRIES];
        entries[PBPortletWire.LOD_TITLE] = title;
        entries[PBPortletWire.LOD_DESCRIPTION] = description;
        iPBPortletWireDO.localeData.addLocaleSettings(aLocale, entries);
    }

   /** Add support for the given locale. Note that the title and description for the new locale is initialized as null.*/
    public void addLocale(java.util.Locale aLocale)
    {
        addLocale(aLocale, null, null);
    }

    /** 
     * Get a <code>Collection</code> of locales supported by this portlet wire.
     */
    public Collection getLocales()
    {
        // The locales come from the locale data map, not from any list kept in this class.
        return iPBPortletWireDO.localeData.getCleanedSelectors();
    }

    /** Remove support for the given locale. */
    public void removeLocale(java.util.Locale aLocale)
    {
        iPBPortletWireDO.localeData.remove(aLocale);
    }

    /** Remove support for all locales. */
    public void removeLocales()
    {
        // This drops the title and description of every locale at once.
        iPBPortletWireDO.localeData.clear();
    }
}
