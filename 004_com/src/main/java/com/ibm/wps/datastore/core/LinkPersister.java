/*
 * Persists rows that link two objects by their object IDs, one ID per reference column, so each
 * row is identified by its pair of IDs. The nested Mapping tells the base persister which two
 * columns exist, how to write and read the two IDs, and which condition pins down one row. The
 * finders and deletes build conditions on either column, or on both, and pass them to the
 * inherited findSingleObject, findInternal and deleteInternal.
 */
package com.ibm.wps.datastore.core;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class LinkPersister extends BasePersister {

	private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    	"(C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Builds a Mapping with no schema and the two reference columns in order, so the first column
     * always pairs with master1Type and the second with master2Type when IDs are read back.
     */
    public LinkPersister( String tableIdentifier, ResourceType master1Type, String master1RefColumn, ResourceType master2Type, String master2RefColumn) {
        super( new Mapping( null, tableIdentifier, new String[] { master1RefColumn, master2RefColumn }, master1Type, master2Type));
    }
    
    protected LinkPersister(DataStoreMapping theMapping) {
        super(theMapping);
    }

    /**
     * Column order follows the mapping's columns array: index 0 is the first reference and index 1
     * the second.
     */
    protected String getFirstRefColumn() {
    	return theMapping.columns[0];
    }

    protected String getSecondRefColumn() {
    	return theMapping.columns[1];
    }
    
    /**
     * Matches on both columns at once, the same condition Mapping uses to identify a row, so at
     * most one link is expected.
     */
    public LinkDO find( ObjectID firstObjectID, ObjectID secondObjectID) throws DataBackendException {
    	return (LinkDO)findSingleObject(Conditions.twoForeignOIDCondition( getFirstRefColumn(), firstObjectID, getSecondRefColumn(), secondObjectID));
    }
    
    public List findAllByFirstReference( ObjectID[] firstObjects) throws DataBackendException {
        // An empty array returns the shared empty list without building a condition or touching
        // the database; callers cannot modify that list.
        if( firstObjects.length == 0) {
            return Collections.EMPTY_LIST;
        }
        return findInternal(Conditions.foreignOIDsCondition( getFirstRefColumn(), firstObjects));
    }
    
    public List findAllBySecondReference( ObjectID[] secondObjects) throws DataBackendException {
        if( secondObjects.length == 0) {
            return Collections.EMPTY_LIST;
        }
        return findInternal(Conditions.foreignOIDsCondition( getSecondRefColumn(), secondObjects));
    }
    
    public void delete( ObjectID firstObjectID, ObjectID secondObjectID) throws DataBackendException {
        deleteInternal( Conditions.twoForeignOIDCondition( getFirstRefColumn(), firstObjectID, getSecondRefColumn(), secondObjectID));
    }
    
    /**
     * Removes every link whose first column holds this ID, whatever its second ID is.
     */
    public void deleteByFirstReference( ObjectID firstObjectID) throws DataBackendException {
        deleteInternal( Conditions.foreignOIDCondition( getFirstRefColumn(), firstObjectID));
    }
    
    public void deleteBySecondReference( ObjectID secondObjectID) throws DataBackendException {
        deleteInternal( Conditions.foreignOIDCondition( getSecondRefColumn(), secondObjectID));
    }

    public static class Mapping extends DataStoreMapping {

		protected final ResourceType firstType;
		protected final ResourceType secondType;
  
        /**
         * Passes the columns through unchanged; putValues and getValues fill exactly two of them,
         * first then second.
         */
        public Mapping(String schemaIdentifier, String tableIdentifier, String[] columns, ResourceType master1Type, ResourceType master2Type) {
            super( 1, schemaIdentifier, tableIdentifier, columns, null);
        	this.firstType = master1Type;
        	this.secondType = master2Type;
        }
    
        public DataObject getDataObject() {
            return new LinkDO();
        }
    
        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED; // we accept OIDs to anything
        }
    
        /**
         * Identifies a stored link by both IDs; a link with the same first ID but a different
         * second ID is a different row.
         */
        public Condition getIdentifyingCondition( DataObject dataObject) {
            LinkDO link = (LinkDO)dataObject;
        	return Conditions.twoForeignOIDCondition( columns[0], link.firstObjectID, columns[1], link.secondObjectID);
        }
    
        /**
         * Writes the first ID at offset and the second at offset+1, matching the column order;
         * with offset 3 they fill parameters 3 and 4.
         */
        protected void putValues( DataObject dataObject, PreparedStatement stmt, int offset) throws SQLException {
            LinkDO linkDO = (LinkDO)dataObject;
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, linkDO.firstObjectID);
	        com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, linkDO.secondObjectID);
        }
        
        /**
         * Reads in the same order as putValues and types each ID with the resource type given for
         * its column.
         */
        protected void getValues( DataObject dataObject, ResultSet resultSet, int offset) throws SQLException {
            LinkDO linkDO = (LinkDO)dataObject;
            linkDO.firstObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, firstType);
            linkDO.secondObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, secondType);
        }
    }
}
