/*
 * Loads and stores protected resource type descriptors through one shared persister whose nested
 * mapping ties descriptor fields to RES_TYPE columns and per-locale titles and descriptions to
 * RES_TYPE_LOD. Name lookups query RES_TYPE directly. The relationship finders first read link
 * records from the type-inheritance or action-set link persisters, collect the object IDs those
 * links point to, and load the descriptors in a single find call.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Conditions;
import com.ibm.wps.datastore.impl.DataStoreMapping;
import com.ibm.wps.datastore.impl.DependantMapping;
import com.ibm.wps.datastore.impl.LocaleDataMapping;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.datastore.impl.ResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProtectedResourceTypeDescriptorPersister extends ResourcePersister
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Lazily created singleton, assigned only inside getPersister.
	 */
	private static ProtectedResourceTypeDescriptorPersister persister;

	private ProtectedResourceTypeDescriptorPersister()
	{
		super(new Mapping());
        // The mapping exists before this object does, so its back link to the persister is set
        // once super returns.
        theMapping.setPersister(this);
	}

	/**
	 * Synchronized so that racing first calls cannot create two persisters.
	 */
	public static synchronized ProtectedResourceTypeDescriptorPersister getPersister()
	{
		if (persister == null)
		{
			persister = new ProtectedResourceTypeDescriptorPersister();
		}
		return persister;
	}

	public ProtectedResourceTypeDescriptorImpl findByUniqueName(String name)
		throws DataBackendException
	{
		return (ProtectedResourceTypeDescriptorImpl) findSingleObject(Conditions.stringValueCondition("NAME", name));
	}

	public List findAll() throws DataBackendException
	{
		return findInternal(Conditions.orderedCondition("NAME"));
	}
	
	public List findAllInheriting (ObjectIDImpl resourceTypeOID)
		throws DataBackendException
	{
		// Links where the given type is the inheriting side; their inherits-from IDs are the types
		// it inherits from.
		List links = LinkResourceTypeToResourceTypePersister.getPersister().findByResourceTypeID(resourceTypeOID);
		ArrayList oids = new ArrayList(links.size());
		Iterator i = links.iterator();
		while (i.hasNext())
		{
			LinkResourceTypeToResourceTypeImpl link = (LinkResourceTypeToResourceTypeImpl) i.next();
			oids.add(link.getInheritsFromResourceTypeID());
		}
		return find(oids);
	}
    
	public List findAllDependant (ObjectIDImpl resourceTypeOID)
		throws DataBackendException
	{
		// Reverse of findAllInheriting: links whose inherits-from side is the given type, so the
		// collected IDs are the types that inherit from it.
		List links = LinkResourceTypeToResourceTypePersister.getPersister().findByInheritsFromID(resourceTypeOID);
		ArrayList oids = new ArrayList(links.size());
		Iterator i = links.iterator();
		while (i.hasNext())
		{
			LinkResourceTypeToResourceTypeImpl link = (LinkResourceTypeToResourceTypeImpl) i.next();
			oids.add(link.getResourceTypeID());
		}
		return find(oids);
	}

	public List findAllByApplicability (ObjectIDImpl actionSetOID)
		throws DataBackendException
	{
		// Each link to the given action set contributes its resource type ID, giving the types the
		// action set applies to.
		List links = LinkResourceTypeToActionSetPersister.getPersister().findByActionSetID(actionSetOID);
		ArrayList oids = new ArrayList(links.size());
		Iterator i = links.iterator();
		while (i.hasNext())
		{
			LinkResourceTypeToActionSetImpl link = (LinkResourceTypeToActionSetImpl) i.next();
			oids.add(link.getResourceTypeID());
		}
		return find(oids);
	}
	
	/**
	 * OID, CREATED and MODIFIED lead the RES_TYPE columns; the remaining eight are the fields that
	 * putValues and getValues handle, in this same order.
	 */
	private static final class Mapping extends DataStoreMapping
	{
		Mapping()
		{
			// Dependant rows point at their descriptor through RES_TYPE_OID and carry one LOCALE
			// with TITLE and DESCRIPTION, which are the descriptor's two per-locale settings in
			// index order.
			super(
			    "RES_TYPE",
			    new String[] {
					"OID",
					"CREATED",
					"MODIFIED",
					"NAME",
					"ID",
					"PRI_OWN_ACTIONS",
					"SHA_OWN_ACTIONS",
					"AGGREGATION_TYPE",
					"SUPPORTS_TRAVERSE",
					"FLAGS",
					"DEFAULT_PARENT"
				},
			    new DependantMapping[]
			    {
				        new LocaleDataMapping(
				            "RES_TYPE_LOD",
				            new String[]
				            {
				                "RES_TYPE_OID", "LOCALE", "TITLE",
				                "DESCRIPTION"
				            }
				        )
			    }
		    );
		}
		
		public ResourceImpl getResourceImpl()
		{
			// Creates the empty descriptor that getValues fills, handing it the persister it later
			// uses for lazy locale reads.
			return new ProtectedResourceTypeDescriptorImpl((ProtectedResourceTypeDescriptorPersister) persister);
		}

		public ResourceType getResourceType()
		{
			return ResourceType.RESOURCE_TYPE;
		}

		/**
		 * Binds the eight values from offset on, one parameter per column, so adding a column
		 * means changing this order, getValues and the column array together. The default virtual
		 * resource ID must be an ObjectIDImpl for the cast to succeed.
		 */
		protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int offset) throws SQLException
		{
			ProtectedResourceTypeDescriptorImpl resourceTypeDescriptorImpl = (ProtectedResourceTypeDescriptorImpl) resourceImpl;
			stmt.setString(offset++, resourceTypeDescriptorImpl.getName());
			stmt.setInt(offset++, resourceTypeDescriptorImpl.getID());
			stmt.setLong(offset++, resourceTypeDescriptorImpl.getPrivateOwnerActions());
			stmt.setLong(offset++, resourceTypeDescriptorImpl.getSharedOwnerActions());
			stmt.setInt(offset++, resourceTypeDescriptorImpl.getAggregationType());
			writeBoolean(stmt, offset++, resourceTypeDescriptorImpl.getSupportsTraverse());
			stmt.setInt(offset++, resourceTypeDescriptorImpl.getFlags());
			writeObjectID(stmt, offset++,
				(ObjectIDImpl) resourceTypeDescriptorImpl.getDefaultVirtualResource()); 
		}

		protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
		{
			ProtectedResourceTypeDescriptorImpl resourceTypeDescriptorImpl = (ProtectedResourceTypeDescriptorImpl) resourceImpl;
			resourceTypeDescriptorImpl.setName(resultSet.getString(offset++));
			resourceTypeDescriptorImpl.setID(resultSet.getInt(offset++));
			resourceTypeDescriptorImpl.setPrivateOwnerActions(resultSet.getLong(offset++));
			resourceTypeDescriptorImpl.setSharedOwnerActions(resultSet.getLong(offset++));
			resourceTypeDescriptorImpl.setAggregationType(resultSet.getInt(offset++));
			resourceTypeDescriptorImpl.setSupportsTraverse(readBoolean(resultSet, offset++));
			resourceTypeDescriptorImpl.setFlags(resultSet.getInt(offset++));
			// DEFAULT_PARENT is read back as an object ID of the VIRTUAL resource type.
			resourceTypeDescriptorImpl.setDefaultVirtualResource(
				readObjectID(resultSet, offset++, ResourceType.VIRTUAL));
		}
	}
}
