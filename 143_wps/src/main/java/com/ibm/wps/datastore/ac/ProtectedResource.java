package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.drafts.DeletionMarker;
import com.ibm.wps.datastore.drafts.ResourceDraft;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * It is important to understand the difference between a <code>ProtectedResource</code> entry in the datastore
 * and a protected resource <b>object</b>. The former is only a piece of information about a protected resource,
 * stored in the DB, while the latter is an implementation of the <code>ProtectedResource</code> 
 * Access Control API interface, holding all the interdependent data between couple of
 * <code>ProtectedResource</code> entries. Protected resource entries should only be created through the
 * <code>ProtectedResourceHome</code> class. This interface is only meant to be used in passing or equivallent
 * actions.
 * 
 */
public interface ProtectedResource extends ResourceDraft, DeletionMarker, ProtectedResourceRO
{
	@Override
	public long  getInheritanceFlags();

	/**
	 * The inheritance flags are a long, the same width as the propagation flags.
	 */
	public void setInheritanceFlags(long inheritanceFlags);

	@Override
	public long getPropagationFlags();
	
	/**
	 * The setter pairs with getPropagationFlags, which is declared in ProtectedResourceRO.
	 */
	public void setPropagationFlags(long propagationFlags);

	/**
	 * Returns true if the resource is external
	 */
	@Override
	public boolean isExternalized();

	/**
	 * Pairs with isExternalized, which is declared in ProtectedResourceRO.
	 */
	public void setExternalized(boolean isExternalized);

	/**
	 * Declared first in ProtectedResourceBaseRO. setPrivate below is the only writer this
	 * interface exposes.
	 */
	@Override
	public boolean  isPrivate();

	/**
	 * Set the resource private
	 * A private resource is owned by one user and others are not allowed to "see" it
	 *
	 */
	public void setPrivate(boolean isPrivate);

	/**
	 * Returns true if the resource is a leaf; a leaf resource cannot have any children under it.
	 *
	 */
	@Override
	public boolean isLeaf();

	/**
	 * Make the resource a leaf
	 * A leaf resource is expected not to have any children any time during its lifespan
	 *
	 */
	public void setLeaf(boolean leaf);

	/**
	 * @category getter
	 * @return the object type
	 */
	@Override
	public ObjectType getObjectType();
	
	/**
	 * Set the name of this resource; it is a human-readable identifier useful for searches
	 * @category setter
	 * @param name the name of the resource
	 */
	public void setName(String name);
	
	/**
	 * @category getter
	 * @return the name of the resource
	 */
	@Override
	public String getName();
	
	/** @category setter */
	public void setParentOID(ObjectID parentOID);
	
	/** @category getter */
	@Override
	public ObjectID getParentOID();
	
	/** @category setter */
	public void setOwnerOID(ObjectID ownerOID);
	
	/** @category getter */
	@Override
	public ObjectID getOwnerOID();
	
	/** @category setter */
	public void setExternalOID(ObjectID extOID);
	
	/** @category getter */
	@Override
	public ObjectID getExternalOID();
	
	/**
     * Delete this object and all its children.
     * 
     * @category method
     * @throws DataBackendException
	 * @throws ConcurrentModificationException
     */
    public void forcedDelete()
        			throws DataBackendException, ConcurrentModificationException;
    
}
