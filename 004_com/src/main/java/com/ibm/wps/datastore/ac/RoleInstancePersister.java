/*
 * Maps role instance data objects to the ROLE_INST table and runs the queries RoleInstance uses to
 * load them. The single INSTANCE is built with the nested Mapping, which gives the inherited
 * BasePersister the table, its columns and how to bind and read the per-row fields. Lookup methods
 * pass a Condition to the inherited findInternal or findSingleObject. The two custom conditions
 * add one ? placeholder per value and bind values in the same order from the offset they are
 * given, so clause text and binding code must change together.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RoleInstancePersister extends BasePersister
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Shared instance that all callers use; the private constructor prevents any other instance.
     */
    public static final RoleInstancePersister INSTANCE = new RoleInstancePersister();

    private RoleInstancePersister()
    {
        super(new Mapping());
    }
    
    public RoleInstanceDO find(ObjectID aOID) throws DataBackendException
    {
        return (RoleInstanceDO) findInternal(aOID);
    }

    public List find(ObjectID[] oIDs) throws DataBackendException
    {
        return findInternal(oIDs);
    }
    
    public List findAll() throws DataBackendException
    {
        return findAllInternal();
    }


	public RoleInstanceDO find(ObjectID protectedResourceOID, ObjectID actionSetOID) throws DataBackendException
	{
		// Matches on both foreign keys, PROT_RES_OID and ACTION_SET_OID, and casts the single
		// object found to RoleInstanceDO.
		return (RoleInstanceDO) findSingleObject(Conditions.twoForeignOIDCondition("PROT_RES_OID", protectedResourceOID, "ACTION_SET_OID", actionSetOID));
	}



    public List findAllByProtectedResourceOIDs(ObjectID[] ids) throws DataBackendException
    {
        // Returns the rows whose PROT_RES_OID equals any of the given ids.
        return findInternal(Conditions.foreignOIDsCondition("PROT_RES_OID", ids));
    }
    
    public List findAllByOIDsAndResourceTypes(ObjectID[] oids, Collection resourceTypes) throws DataBackendException
    {
        // With no OIDs the query is skipped and the shared immutable empty list is returned, so
        // callers must not add to the result.
        if (oids.length == 0)
        {
            return Collections.EMPTY_LIST;
        }

        Condition condition = new Condition()
        {
            // Built on the first request and reused afterwards, so the placeholder counts reflect
            // the sizes of oids and resourceTypes at that moment.
            private String whereClause = null;

            public String getConditionClause()
            {
                if (whereClause == null )
                {
                    // The capacity is only a starting size; the buffer grows as needed.
                    StringBuffer buf = new StringBuffer(50 + (oids.length * 2));
                    // For two OIDs and one type the finished clause is " ( OID IN (?, ?) AND
                    // RES_TYPE IN (?))".
                    buf.append(" ( OID IN (");
                    // add in oid list
                    for (int i = 0; i < oids.length; i++)
                    {
                        buf.append("?");
                        if (i < oids.length - 1)
                        {
                            buf.append(", ");
                        }
                    }

                    buf.append(") AND RES_TYPE IN (");
                    // add in the resource types list
    				int resourceTypesSize = resourceTypes.size();
    				int lastIndex = resourceTypesSize - 1;
                    for (int i = 0; i < resourceTypesSize; i++) {
                        buf.append("?");                        
                        if (i < lastIndex)
                        {
                            buf.append(", ");
                        }
                    }

                    buf.append("))");
                    whereClause = buf.toString();
                }
                return whereClause;
            }

            // Binds the OIDs first and then the types, in placeholder order; with offset 1, two
            // OIDs and one type this fills parameters 1, 2 and 3.
            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
            {
                int counter = 0;
                // add in oid list
                for (int i = 0; i < oids.length; i++)
                {
                    com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset + counter, oids[i]);
                    counter++;
                }

                // add in the resource types
                Iterator i = resourceTypes.iterator();
                while (i.hasNext())
                {
                    ResourceType type = (ResourceType) i.next();
                    com.ibm.wps.datastore.core.Mapping.writeResourceType(stmt, offset + counter, type);
                    counter++;
                }
            }
        };

        // Now run the query
        List list = findInternal(condition);

        return list;
    }

	public List findAllByResourceTypes(Collection resourceTypes) throws DataBackendException
	{
		int counter = 0;
		// Copies the collection into an array in iteration order, the form ResourceTypeCondition
		// takes.
		ResourceType[] types = new ResourceType[resourceTypes.size()];
		// add in the resource types
		Iterator i = resourceTypes.iterator();
		while (i.hasNext()) {
		
			types[counter] = (ResourceType) i.next();
			counter++;
		}
        return findInternal(new ResourceTypeCondition(types));
	}


    private static final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // Table name and column order; putValues and getValues handle the five columns from
            // PROT_RES_OID onward, in this order, starting at the offset they are given, and leave
            // OID, CREATED and MODIFIED to other code.
            super("ROLE_INST", new String[] {
                    "OID", 
                    "CREATED", 
                    "MODIFIED", 
                    "PROT_RES_OID",
                    "ACTION_SET_OID", 
                    "NAME", 
                    "RES_TYPE",
                    "ALIAS" });
        }

        public DataObject getDataObject()
        {
            // A new empty object for each row, which getValues then fills.
            return new RoleInstanceDO();
        }

        public ResourceType getResourceType()
        {
            return ResourceType.ROLE_INSTANCE;
        }

        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
        {
            RoleInstanceDO dataObject = (RoleInstanceDO) obj;
            // Each offset++ moves to the next parameter, so these five writes must keep the column
            // order of the mapping or values land in the wrong columns.
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt,offset++, dataObject.protectedResourceOID);
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt,offset++, dataObject.actionSetOID);
            stmt.setString(offset++, dataObject.name);
            com.ibm.wps.datastore.core.Mapping.writeResourceType(stmt,offset++,dataObject.resourceType);
            stmt.setString(offset++, dataObject.alias);
        }

        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
        {
            RoleInstanceDO dataObject = (RoleInstanceDO) obj;
            // The OIDs read back are tagged with the resource type of what they point to:
            // protected resource info and action set.
            dataObject.protectedResourceOID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++,ResourceType.PROTECTED_RESOURCE_INFO);
            dataObject.actionSetOID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.ACTION_SET);
            dataObject.name = resultSet.getString(offset++);
            dataObject.resourceType = com.ibm.wps.datastore.core.Mapping.readResourceType(resultSet, offset++);
            dataObject.alias = resultSet.getString(offset++);
        }

    }
    // Matches the role instances whose resource type is one of the given types.
    private final static class ResourceTypeCondition extends Condition {

		private ResourceType[] resourceTypes;

		/**
		 * Creates a condition for the given resource types.
		 * @param resourceTypes
		 */
		public ResourceTypeCondition(ResourceType[] resourceTypes)
		{
			super();			
			this.resourceTypes = resourceTypes;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.wps.datastore.core.Condition#getWhereClause()
		 */
		public String getWhereClause() {
			// Same clause as getConditionClause, with "WHERE " in front.
			StringBuffer buf = new StringBuffer(100);
			buf.append("WHERE ");
			createConditionClause(buf);
			return buf.toString();
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.wps.datastore.core.Condition#getConditionClause()
		 */
		public String getConditionClause() {
			StringBuffer buf = new StringBuffer(100);
			createConditionClause(buf);
			return buf.toString();
		}
		
		public void createConditionClause(StringBuffer buf) {
			// A separator goes before every placeholder except the first; three types give
			// "(RES_TYPE IN (?, ?, ?))".
			buf.append("(RES_TYPE IN (");
			for (int i = 0; i < resourceTypes.length; i++) {
				if (i > 0){
					buf.append(", ");
				}
				buf.append("?");
			}
			buf.append("))");
		}

			/* (non-Javadoc)
			 * @see com.ibm.wps.datastore.core.Condition#fillCondition(java.sql.PreparedStatement, int)
			 */
			public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
				for (int i = 0; i < resourceTypes.length; i++) {
					// Binds the types in array order, one parameter each from offset, matching the
					// placeholders.
					com.ibm.wps.datastore.core.Mapping.writeResourceType(stmt, offset++, resourceTypes[i]);
				}						
			} 		
		
	}

}
