package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.domains.DatabaseDomainProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.lang.ref.SoftReference;

/**
 * Base for object ids. It caches the toString() text and holds a database domain. Once the domain
 * is set, it can be cleared but never switched to a different one.
 */
public abstract class ObjectIDBaseImpl implements ObjectID, Serializable, DatabaseDomainProvider
{
    private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger  ( ObjectIDBaseImpl.class );
    
    private static final long serialVersionUID = 3656038233955480211L;

    protected static final int UNSPECIFIED_TYPE = ObjectTypeConstants.UNSPECIFIED.getType().getOrdinalValue();
    /**
     * Serialized with the id, unlike the transient caches, which are null again after
     * deserialization.
     */
    private                DatabaseDomain databaseDomain;

	// The serializedID field is a pre-computed String that can be used by clients of ObjectIDs for serialization.
	protected transient String serializedID=null;
    protected
	final static int ROOT_VP_LPID = 0;

	/**
	 * dd may be null and can be assigned later through setDatabaseDomain.
	 */
	ObjectIDBaseImpl(DatabaseDomain dd){
		this.databaseDomain = dd;
	}

    public abstract ResourceType getResourceType();

    public abstract ObjectType getObjectType();

    @Override
	public ObjectID getObjectID() {
		return this;
	}

	protected void setSerializedID (String serializedID) {
		this.serializedID = serializedID;
	}

	public abstract String write();

	@Override
	public DatabaseDomain getDatabaseDomain(){
		return this.databaseDomain;
	}

	/**
	 * Synchronized so the check and the assignment happen together. Setting an equal domain does
	 * nothing and keeps the cached text. A different non-null domain is logged and rejected.
	 */
	@Override
	public synchronized void setDatabaseDomain(DatabaseDomain dd) throws DataBackendException{
		if (this.databaseDomain==null){
			this.databaseDomain = dd;
			// Drop the cached text so the next toString() is rebuilt with the new domain.
			this.toString = null;
		}else if (dd==null){
			this.databaseDomain = null;
			this.toString = null;
		}else if (!this.databaseDomain.equals(dd)){
            if ( logger.isLogging( 100 ) )
            {
                logger.message( 100, "setDatabaseDomain", DataStoreMessages.DIFFERENT_DOMAIN_ALREADY_SET_3, new Object[] { this, this.databaseDomain, dd });
            }
			throw new DataBackendException(DataStoreMessages.DIFFERENT_DOMAIN_ALREADY_SET_3, new Object[] { this, this.databaseDomain, dd });
		}
	}

    public String getUniqueName()
    {
        return IdentificationMgr.getIdentification().getUniqueName(this);
    }

    // Cached result of toStringInternal(), cleared when the database domain changes
    private transient SoftReference<String> toString=null;

    /**
     * The soft reference lets the garbage collector drop the cached text under memory pressure; it
     * is then recomputed. This is not synchronized, so concurrent callers may each compute and
     * store the text, and the last store wins.
     */
    @Override
    public String toString()
    {
    	String ret=null;
		SoftReference<String> ref = toString;
		if ( ref==null ){
    		ret=toStringInternal();
    		toString = new SoftReference<String>(ret);
		}else{
			ret= ref.get();
			if ( ret==null ){
	    		ret=toStringInternal();
				toString = new SoftReference<String>(ret);
			}
		}
		return ret;
    }

    protected abstract String toStringInternal ();

    /**
     * Check that the ObjectType and DatabaseDomain are compatible and log something if not.
     * <p>
     * This method exists to provide a single common place that can be broken into if
     * ids of the wrong type and domain are found. It should always return true.
     *
     * @param databaseDomain The DatabaseDomain to check if it supports the ObjectType
     * @param objectType The ObjectType that might be incompatible with the databaseDomain
     * @return true in all cases. Callers should assert on the return value.
     */
    protected static boolean checkObjectTypeAndDomain(
        DatabaseDomain databaseDomain, ObjectType objectType)
    {
        // A null domain and the "unbound" domain are never checked.
        if (databaseDomain != null
                && !"unbound".equals(databaseDomain.getDatabaseDomainID()) // compare in such a way not to blow up with NPE
                && !DatabaseDomainFactory.getDatabaseDomains(objectType).contains(databaseDomain))
        {
            logger.identifyCaller(101, "checkObjectTypeAndDomain",
                "An attempt was made to create an ObjectID of ObjectType " + objectType
                + " with database domain " + databaseDomain + ". This is invalid,"
                + " because the ObjectType " + objectType + " is only supported in"
                + " the database domains " + DatabaseDomainFactory.getDatabaseDomains(objectType),
                15);
        }
        // Always true, so an assert on the result never fails; the log entry is the only effect.
        return true;
    }

    /**
     * Forces the next toString() to recompute.
     */
    protected void clearToString() {
		toString = null;
	}

    public abstract short getShortVPID();
}
