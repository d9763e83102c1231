package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.InvalidationStrategy;
import com.ibm.portal.cache.InvalidationStrategyProvider;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.TmpOIDIF;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.domains.DatabaseDomainProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;

/**
 * Base implementation of an <code>ObjectID</code> and the <code>TmpOIDIF</code> interface,
 * holding the database domain of the ID.
 */
public abstract class ObjectIDBaseImpl implements ObjectID, Serializable, TmpOIDHandleIF, TmpOIDIF, DatabaseDomainProvider, InvalidationStrategyProvider {

    // logger
    private static final Logger logger = LogManager.getLogManager().getLogger(
            ObjectIDBaseImpl.objectIDBaseImplClass == null ? (ObjectIDBaseImpl.objectIDBaseImplClass = classForName("com.ibm.wps.datastore.id.ObjectIDBaseImpl"))
                    : ObjectIDBaseImpl.objectIDBaseImplClass);
    
    /**
     * Int value of ResourceType.UNSPECIFIED. Subclasses treat it as a type that matches any other
     * type.
     */
    protected final static int UNSPECIFIED_TYPE = ResourceType.UNSPECIFIED.intValue(); 

    /**
     * Saves an initialized DatabaseDomain object.
     * @serial A valid database domain instance.
     */
    private DatabaseDomain databaseDomain;

    /**
     * Saves the latest computed serializedID String, which is the serialized uid for this id.
     */
    protected transient String serializedID = null;
    
    /**
     * The standard LPID given for the VP root.
     */
    protected static final int ROOT_VP_LPID = 0;


    /**
     * Set the database domain.
     * If the passed database domain is not <code>null</code> and there is already a different (non-<code>null</code>) database domain set
     * it will throw a <code>DataBackendException</code>.
     * 
     * @param databaseDomain <code>DatabaseDomain</code>, the database domain of this ID.
     * 
     * @throws DataBackendException
     * 
     * @see com.ibm.wps.datastore.domains.DatabaseDomainProvider#setDatabaseDomain(com.ibm.wps.datastore.domains.DatabaseDomain)
     */
    public synchronized void setDatabaseDomain(DatabaseDomain databaseDomain) throws DataBackendException {
        // Rules: an unset domain takes any value, null erases the current one, and an equal domain
        // changes nothing. A different non-null domain is logged and refused with
        // DataBackendException.
        if (this.databaseDomain == null) {
            this.databaseDomain = databaseDomain;
            // Set variable to null, so that lazy initialization
            // works (but only if something changed!).
            this.toString = null;
        } else if (databaseDomain == null) {
            // Erase the database domain.
            this.databaseDomain = databaseDomain;
            // Set variable to null, so that lazy initialization
            // works (but only if something changed!)
            this.toString = null;
        } else if (!this.databaseDomain.equals(databaseDomain)) {
            if (logger.isLogging(100)) {
                logger.message(100, "setDatabaseDomain", DataStoreMessages.DIFFERENT_DOMAIN_ALREADY_SET_3, 
                        new Object[] { this, this.databaseDomain, databaseDomain} );
            }
            // The current domain stays in place when this exception is thrown.
            throw new DataBackendException(DataStoreMessages.DIFFERENT_DOMAIN_ALREADY_SET_3, new Object[] { this, 
                    this.databaseDomain, databaseDomain} );
        }
    }

    /**
     * Returns the stored <code>DatabaseDomain</code> of this 
     * <code>ObjectIDBaseImpl</code> instance.
     * 
     * @return a <code>DatabaseDomain</code> object - this may be <code>null</code>.
     * 
     * @see com.ibm.wps.datastore.domains.DatabaseDomainProvider#getDatabaseDomain()
     */			
    public DatabaseDomain getDatabaseDomain() {
        // May be null, because setDatabaseDomain(null) erases the domain.
        return this.databaseDomain;
    }

    /**
     * Passes the writing of the serialized value to the 
     * {@link ObjectIDBaseImpl#write()} method.
     * {@inheritDoc}
     */
    public void write(StringBuffer buffer) {
        buffer.append(this.write());
    }

    /**
     * Dump diag information into <code>String buffer</code>.
     * @param buffer <code>StringBuffer</code>, the <code>String Buffer</code> to be appended with dump info
     * @see com.ibm.wps.datastore.TmpOIDHandleIF#dump(java.lang.StringBuffer)
     * @see #toString()
     */
    public void dump(StringBuffer buffer) {
        buffer.append(this.toString());
    }

    /**
     * Returns <code>this</code>.
     * 
     * @see com.ibm.wps.datastore.TmpOIDHandleIF#getImplementation()
     */
    public Object getImplementation() {
        return this;
    }
    
    public void writeLocal(StringBuffer buffer) {
        this.write(buffer);
    }

    /**
     * Sets the unique name of this ID through the identification service.
     */
    public void setUniqueName(String uniqueName) throws ConcurrentModificationException, DataBackendException,
            DuplicateNameException {
        // Passes this ID itself, so the name is bound to this exact ID value.
        IdentificationMgr.getIdentification().setUniqueName(this, uniqueName);
    }

    /**
     * Returns the unique name of this ID from the identification service.
     */
    public String getUniqueName() {
        return IdentificationMgr.getIdentification().getUniqueName(this);
    }

    /**
     * Constructor, to be used where an empty (<code>null</code>) database domain 
     * is allowed.
     * (Use a setXXX method to set the database domain a bit later 
     * after construction.) 
     * 
     * @param databaseDomain <code>DatabaseDomain</code>, the database domain.
     */
    ObjectIDBaseImpl(DatabaseDomain databaseDomain) {
        // Package-private, so only classes of this package can subclass it. No null check is made;
        // subclasses that need a domain must check it themselves.
        this.databaseDomain = databaseDomain;
    }
    
    /**
     * Protected setter-method for the serialized id.
     * Usually it shall be easier to call {@link ObjectIDBaseImpl#write()}.
     * 
     * @param serializedID <code>String</code>, the serialized ID 
     */
    protected void setSerializedID(String serializedID) {
        this.serializedID = serializedID; 
    }
    
    /**
     * 
     * @return <code>this</code>
     * @see com.ibm.portal.ObjectID#getObjectID()
     */
    public ObjectID getObjectID() {
        return this;    
    }

    /**
     * Returns the resource type of this <code>TmpOIDIF</code>
     * 
     * @see TmpOIDIF#getResourceType()
     */
	public abstract ResourceType getResourceType();
    
    /**
     * Returns the object type associated with this id.
     * 
     * @return the ObjectType associated with this id.
     */
	public abstract ObjectType getObjectType();

    /** 
     * Writes all atomic data which are necessary to serialize this OID to the string.
     * 
     * @return A <code>String</code> representing the serialized ID.
     */
    public abstract String write();

    /**
     * Transient lazy cache for toString(). It is rebuilt after deserialization and after a domain
     * change.
     */
    private transient String toString;
    
    /**
	 * Appends a new reasonable new text for this ObjectID.
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString() {
        if (this.toString == null) {
            this.toString = this.toStringInternal();
        }
        return this.toString;
    }
    
    /**
     * Implements String toString(void).
     * 
     * @see java.lang.Object#toString()
     */
    protected abstract String toStringInternal();

	/**
	 * @see com.ibm.wps.datastore.TmpOIDIF#getShortVPID()
	 */
	public abstract short getShortVPID();

	/**
	 * Returns a response cache invalidation strategy that depends on the <code>ObjectID</code>'s
	 * own database domain.
	 * 
	 * @return The InvalidationStrategy found with this database domain.
	 * 
	 * @see InvalidationStrategyProvider#getInvalidationStrategy()
	 * @see InvalidationStrategy
	 * @see DatabaseDomainFactory#getInvalidationStrategy(DatabaseDomainProvider)
	 */
	public InvalidationStrategy getInvalidationStrategy() {
		// Passes this instance, so the strategy is chosen by this ID's current database domain.
		return DatabaseDomainFactory.getInvalidationStrategy(this);		
	}

static Class objectIDBaseImplClass;
/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping the cause, so static
 * field initializers can call it.
 */
static Class classForName(String className) {
	try {
		return Class.forName(className);
	}
	catch(ClassNotFoundException e) {
		throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
	}
}
}
