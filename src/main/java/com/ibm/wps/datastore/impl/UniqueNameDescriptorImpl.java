package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Note: an <code>UniqueNameDescriptor</code> object has a <code>VP OID</code> member to
 * handle VP scoped objects. The <code>VP OID</code> is filled with the <code>current VP OID</code>
 * by the constructor.
 */
public class UniqueNameDescriptorImpl extends ResourceImpl implements UniqueNameDescriptor {
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, " +
    "5724-E76, 5724-E77, " +
    "and " +
    "5655-M44, " +
    "(C) Copyright Acme Software 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Software.";
    
    
	/**
	 * Maps a unique name to an object ID. Equality also depends on the virtual portal OID when the
	 * target's resource type is scoped by virtual portal.
	 */
	private static final long serialVersionUID = -2387462386492354658L;

	private String uniqueName = null;
	private ObjectID oid = null;
	private ObjectID vpOID = null;
	
	/**
	 * Cached once resolved. It stays null until a descriptor is created while no identification
	 * service is registered.
	 */
	private static ObjectIDImpl defaultVPOID = null;
    
	/**
	 * Retrieves the VP OID of the current VP.
	 * 
	 * The VP service is queried first.
     * If there is no VP service existing the default VP OID is returned.
	 * 
	 * @return VirtualPortalID of current VP
	 */
	static ObjectIDImpl getVPOID() {
        ObjectIDImpl returnVPOID = null;
        // With the identification service registered, the current virtual portal comes from it.
        // Otherwise every descriptor gets the same default VP OID.
        if (ServiceManager.getService(VirtualPortalIdentificationService.class) != null) {
            returnVPOID = (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null);
        } else {
            returnVPOID = getDefaultVPOID();
        }
        return returnVPOID;
    }
    
    private static ObjectIDImpl getDefaultVPOID() {
        if (defaultVPOID == null) {
            try {
                // The descriptor's return value is not used. A DataBackendException from either
                // call becomes an Error, since the constructor that reaches here declares no
                // checked exception.
                IDFactory.getInstance().getPortalIdDescriptor();
                defaultVPOID = PortalIdDescriptor.getDefaultVPOID();
            } catch (DataBackendException ex) {
                throw new Error("Could not retrieve default VP", ex);
            }
        }
        return defaultVPOID;
    }
 
	/**
	 * Creates a new <code>UniqueNameDescriptorImpl</code> object.
	 * 
	 * @param persister the persister
	 */
	public UniqueNameDescriptorImpl(UniqueNameDescriptorPersister persister) {
		super(persister);

		// vpOID is fixed to the portal current at construction. The persister can replace it
		// through setVPObjectID.
		vpOID = getVPOID();
	}

	/*
	 * @see com.ibm.wps.datastore.UniqueNameDescriptor#store()
	 */
	public void store() throws DataBackendException, ConcurrentModificationException {
	    // store() keeps the inherited signature, so a duplicate name is reported as a
	    // DataBackendException with the same message code and arguments.
	    try {
            storeUniqueName();
        } catch (DuplicateNameException ex) {
            throw new DataBackendException(ex.getMessageCode(), ex.getMessageArguments(),
                    ex);
        }
	}

	/*
	 * @see com.ibm.wps.datastore.UniqueNameDescriptor#storeUniqueName()
	 */
	public void storeUniqueName() throws DataBackendException, DuplicateNameException {
	    // A concurrent modification becomes a DataBackendException. A DataBackendException caused
	    // by DuplicateKeyException becomes a DuplicateNameException naming this unique name. Any
	    // other DataBackendException is rethrown unchanged.
	    try {
	        ((UniqueNameDescriptorPersister) persister).store(this);
	    }
	    catch (ConcurrentModificationException cme) {
            throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0, null, cme);
	    }
	    catch (DataBackendException dbe) {
	        if (dbe.getCause() instanceof DuplicateKeyException)
	            throw new DuplicateNameException(DataStoreMessages.DUPLICATE_NAME_1,
	                    new Object[] {getUniqueName() }, dbe);
	        else
	            throw dbe;
	    }
	}

	/**
	 * Get the unique name of this descriptor.
	 * 
	 * @return the name
	 */
	/** Unique names are not kept in drafts: each one is the published version, of no project. */
	public ObjectID getProjectID() {
		return null;
	}

	public boolean isPublishedVersion() {
		return true;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	/**
	 * Returns registered the <code>ObjectID</code> that was registered with this name.
	 * 
	 *@return the registered <code>ObjectID</code> or null.
	 */
	public ObjectID getObjectID() {
		return oid;
	}

	void setOID(ObjectID oid) {
		this.oid = oid;
	}

	/**
	 * Returns the <code>ObjectID</code> of the Virtual Portal the object is associated with.
	 *  
	 * @return ObjectID
	 */
	ObjectID getVPObjectID() {
		return vpOID;
	}
	
	void setVPObjectID(ObjectID vpOID) {
		// Only IDs of resource type VIRTUAL_PORTAL_DEFINITION are accepted.
		checkResourceType(vpOID, ResourceType.VIRTUAL_PORTAL_DEFINITION);
		
		this.vpOID = vpOID;
	}

	void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        toStringBuffer(buf);
        return buf.toString();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.impl.ResourceImpl#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer) {
        // super.toStringBuffer is not called, so only these three fields are printed.
        buffer.append("\tuniqueName: ").append(uniqueName); newLine(buffer);
        buffer.append("\toid: ");
            printOID(getObjectID(), buffer); newLine(buffer);
        buffer.append("\tvpOID: ");
            printOID(vpOID, buffer); newLine(buffer);
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.wps.datastore.impl.ResourceImpl#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (! (obj instanceof UniqueNameDescriptorImpl))
			return false;
			
		UniqueNameDescriptorImpl other = (UniqueNameDescriptorImpl) obj;
		
		// oid must be set before comparing, because its resource type decides whether vpOID takes
		// part in equality.
		if (!ResourceTypeUtil.isScopedByVirtualPortal(oid.getResourceType())) {
			// General:
			// one unique name points to one object ID
			return equal(uniqueName, other.uniqueName) &&
			       equal(oid, other.oid);
		} else {
			// VP scoped resources:
			// combination of VP OID, unique name (in VP scope) points to one object ID
			return equal(uniqueName, other.uniqueName) &&
				   equal(oid, other.oid) &&
				   equal(vpOID, other.vpOID);
		}
	}

}
