package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Wraps a single PortalURLDO. All accessors read and write that object directly, and store()
 * persists it.
 */
public class PortalURL extends BackendObject
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " + 
	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users "+
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Example Vendor.";

	private PortalURLDO iPortalURLDO;

	
    /** 
     *  Convert a find result to the return type.
     *  @param dataObject 		A data object
     *  @return					The converted find result
     */
	private static PortalURL convertFind(PortalURLDO dataObject)
	{
		// A missing row is passed on to callers of find as null.
		if (dataObject == null)
		{
			return null;
		}

		return new PortalURL(dataObject);
	}


    /** 
     *  Convert a find result to the return type.
     *  @param list	 List of PortalURLDO objects
     *  @return      PortalURL list
     */
	private static PortalURL[] convertFindAll(List list)
	{
		if (list == null || list.size() == 0)
		{
			return new PortalURL[0];
		}

		PortalURL[] result = new PortalURL[list.size()];
		int i = 0;
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			result[i++] = new PortalURL((PortalURLDO)iterator.next());
		}

		return result;
	}
	

    /**
     * Finds an object by its object id.
     * 
     * @param objectID The ObjectID of the item to find.
     * @return The Object for the objectID.
     * @throws DataBackendException if anything goes wrong.
     */
    public static PortalURL find(ObjectID objectID) throws DataBackendException
    { 
        // Checked before the cast below. That cast accepts only the com.ibm.wps.util.ObjectID
        // implementation and throws ClassCastException for any other.
        BackendObject.checkResourceType( objectID, ResourceType.PORTAL_URL );
        
        PortalURLDO aPortalURLDO = PortalURLPersister.INSTANCE.find((com.ibm.wps.util.ObjectID)objectID);
        return convertFind(aPortalURLDO);
    }

    
    public void store() throws DataBackendException, ConcurrentModificationException 
	{
		PortalURLPersister.INSTANCE.store(iPortalURLDO);
	}


    public void delete() throws DataBackendException, ConcurrentModificationException
	{
		PortalURLPersister.INSTANCE.delete(iPortalURLDO);
	}

    
    /**
     * Delete the data items for the given IDs.
     * 
     * @param oids The Object IDs of the data items to delete.
     * @throws DataBackendException if anything goes wrong.
     * @throws ConcurrentModificationException if anything goes wrong.
     */
    public static void delete(Collection oids) throws DataBackendException, ConcurrentModificationException
    {
        PortalURLPersister.INSTANCE.delete(oids);
    }
    
    
    // constructors
    public PortalURL(ObjectID aResourceObjectID)
	{
		// Starts from an empty data object, so setResourceObjectID enforces its non-null rule from
		// construction on.
		this(new PortalURLDO());
		
		setResourceObjectID(aResourceObjectID);
	}


    private PortalURL(PortalURLDO aPortalURLDO)
	{
		setDO(aPortalURLDO);
	}

    
    // protected methods
    /**
     * Local method to set the data object away from the constructor. This sets
     * the base class reference and the local reference of the correct class type.
     */
    protected void setDO(PortalURLDO aPortalURLDO)
    {
        // The base reference and the typed field must point to the same object, so both are set
        // together.
        super.setDO(aPortalURLDO);
        iPortalURLDO = aPortalURLDO;
    }
    
	// Access methods
    
    public ObjectID getResourceObjectID()
	{
		return iPortalURLDO.resourceObjectID;
	}


	public void setResourceObjectID(ObjectID aResourceObjectID)
	{
		if (aResourceObjectID == null)
		{
			throw new IllegalArgumentException("ObjectID must not be null!");
		}

		// Same cast rule as find: only the com.ibm.wps.util.ObjectID implementation is accepted.
		iPortalURLDO.resourceObjectID = (com.ibm.wps.util.ObjectID)aResourceObjectID;
	}


	public Locale getLocale()
	{
		return iPortalURLDO.locale;
	}


	public void setLocale(Locale locale)
	{
		iPortalURLDO.locale = locale;
	}


    public Collection getParameterNames()
	{
		return iPortalURLDO.parameters.getCleanedSelectors();
	}


	public Object getParameterValue(String name)
	{
		// The value is returned as stored, whatever object type was passed to setParameter.
		return iPortalURLDO.parameters.getParameterValue(name);
	}


	public void setParameter(String name, Object value)
	{
		iPortalURLDO.parameters.setParameter(name, value);
	}


    public void removeParameter(String name)
	{
		iPortalURLDO.parameters.removeParameter(name);
	}


	public void removeParameters()
	{
		iPortalURLDO.parameters.removeParameters();
	}
}
