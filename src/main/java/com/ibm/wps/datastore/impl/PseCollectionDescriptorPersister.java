/*
 * Stores PSE collection descriptors (host name, collection name and a security reference) in the
 * PSE_DESC table. Every query is scoped to the virtual portal that VirtualPortalIdentification
 * reports at call time. One lazily created persister owns a nested Mapping, which names the
 * columns and converts between rows and PseCollectionDescriptorImpl objects. The public finders
 * only build Condition objects and pass them to the inherited findInternal, findValues or
 * existsInternal. Rows are read and written through Mapping.getValues and putValues, which must
 * follow the column order the Mapping declares.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PseCollectionDescriptorPersister extends ResourcePersister
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PseCollectionDescriptorPersister.class);

    /**
     * Shared by the host-name finder, the hand-built existence condition and the Mapping's column
     * list, so all three refer to the same column.
     */
    private static final String COLUMN_HOST_NAME = "HOST_NAME";
    /**
     * Passed where a column name is expected, so the SQL keyword DISTINCT collapses host names
     * that occur in several rows into one value each.
     */
    private static final String COLUMN_DISTINCT_HOST_NAME = "DISTINCT HOST_NAME";
    
    /**
     * The single instance, created by getPersister on first use; Mapping.getResourceImpl also
     * reads it.
     */
    private static PseCollectionDescriptorPersister persister;

    public static PseCollectionDescriptorPersister getPersister()
    {
        if (persister == null)
            persister = new PseCollectionDescriptorPersister();
        return persister;
    }

    private PseCollectionDescriptorPersister()
    {
        // The Mapping has to exist before this persister does, so it is created here and linked
        // back afterwards.
        super(new Mapping());
        // Without this back link the Mapping would hold no persister, although the base class has
        // already stored the Mapping in theMapping.
        theMapping.setPersister(this);
    }

    /**
     * Gets a list of PseCollectionDescriptorImpl objects for a given host
     *
     * @param hostName the host name
     * @return the list of PseCollectionDescriptorImpl objects.
     * @throws DataBackendException
     */
    public List findByHostName(String hostName) throws DataBackendException
    {
        // Matches the host name exactly and limits the result to rows of the virtual portal
        // returned by getVirtualPortalID(null).
        return findInternal(
            Conditions.stringValueVPCondition(
                theMapping,
                COLUMN_HOST_NAME,
                hostName,
                (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)));
    }
    
    /**
     * Gets a list of all hostNames for which a PSE collection exists.
     * 
     * @return the list of hostnames.
     * @throws DataBackendException
     */
    public List getHostNames() throws DataBackendException
    {
        // Returns the host-name values themselves, not descriptor objects, for the current virtual
        // portal only.
        return findValues(COLUMN_DISTINCT_HOST_NAME,
                          Conditions.vpCondition(theMapping, (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)));
    }

    /**
     * @param pattern    the collectionName pattern to search for.
     * @param startsWith if the pattern is matched at begining.
     * @return the matching collections
     * @throws DataBackendException
     */
    public List findByCollectionNamePattern(String pattern, boolean startsWith) throws DataBackendException
    {
        // Per the javadoc, startsWith decides whether the pattern must match at the start of
        // COLL_NAME; the virtual-portal scope is added as in the other finders.
        return findInternal(
            Conditions.orderedColumnPatternVPCondition(
                theMapping,
                "COLL_NAME",
                pattern, 
                startsWith,
                (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)));       
    }
    
    public List findBySecurityReferenceID(ObjectIDImpl securityID) throws DataBackendException
    {
        // The condition helper takes a list of object IDs, so the single ID is wrapped in a
        // one-element list.
        List ids = new ArrayList(1);
        ids.add(securityID);
        
        // Matches both the security reference's object ID column and its resource-type column, and
        // restricts VP_DESC_OID to the current virtual portal.
        return findInternal(
            Conditions.multipleOIDsResTypesVPOIDCondition(        
                "SEC_REF_OID",
                "SEC_REF_RES_TYPE",
                "VP_DESC_OID", 
                (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null),
                ids));
    }
    
    /**
     * @param hostName the host name
     * @param collectionName collection name
     * @return if a PSE collection with the name already exists for this host
     */
    public boolean exists( String hostName, String collectionName ) throws DataBackendException
    {
        try
        {
            // Requires host name and collection name to match in the same row, within the current
            // virtual portal's ranges.
            Condition cond = new Condition() {
                // Computed once when the condition is created, so the clause text and
                // fillCondition work from the same array and the placeholder counts agree.
                private final int[] lpids = Conditions.vpidsForVP((ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null));
                
                public StringBuffer getConditionClause(StringBuffer buffer) {
                    // The initial capacity is only an estimate: 19 characters plus, per range, 19
                    // plus the scoping column's length; for example, two ranges and an
                    // 11-character column give 19 + 2 * 30 = 79.
                    if( buffer == null ) buffer = new StringBuffer(
                            19 + lpids.length * ( 19 + theMapping.getVPScopingRelevantOIDColumn().length() ) );
                    
                    buffer.append( "( " );
                    buffer.append( COLUMN_HOST_NAME );
                    buffer.append( " = ? AND ");
                    buffer.append( "COLL_NAME" );
                    buffer.append( " = ? AND ");
                   
                    // Appends the range clause for lpids; its placeholders follow the two string
                    // placeholders and are filled by writeVPRanges.
                    Conditions.computeVPRangeText(buffer, 
                                                  theMapping.getVPScopingRelevantOIDColumn(),
                                                  lpids);
                    buffer.append( ")" );
                    
                    return buffer;
                }

                /**
                 * @see com.ibm.wps.datastore.impl.Condition#fillCondition(java.sql.PreparedStatement, int)
                 */
                public void fillCondition(PreparedStatement stmt, int index) throws SQLException {
                    // The bind order must follow the clause: with index 1, the host name goes to
                    // 1, the collection name to 2, and the virtual-portal ranges start at 3.
                    stmt.setString(index++, hostName);
                    stmt.setString(index++, collectionName);
                    Conditions.writeVPRanges(lpids, stmt, index);
                }};

            // True when at least one row satisfies the combined condition.
            return existsInternal(cond);
        }
        catch (DataBackendException e)
        {
            throw e;
        }
    }
    
    /**
     * Describes the PSE_DESC table; putValues and getValues handle the columns from HOST_NAME on,
     * in the order listed here, starting at the offset the caller passes.
     */
    private static final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            
            super("PSE_DESC", 
                  new String[] { "OID", 
                                 "CREATED",
                                 "MODIFIED",
                                 COLUMN_HOST_NAME, 
                                 "COLL_NAME", 
                                 "VP_DESC_OID",
                                 "SEC_REF_RES_TYPE", 
                                 "SEC_REF_OID"},
                  new DependantMapping[] { new ParameterMapping("PSE_DESC")});
        }

        public ResourceImpl getResourceImpl()
        {
            // Returns an empty descriptor tied to the singleton persister; getValues then fills it
            // from a row.
            return new PseCollectionDescriptorImpl((PseCollectionDescriptorPersister) persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.PSE_COLLECTION;

        }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException
        {
            final PseCollectionDescriptorImpl dataObject = (PseCollectionDescriptorImpl) obj;
            stmt.setString(offset++, dataObject.getHostName());
            stmt.setString(offset++, dataObject.getCollectionName());
            // The virtual-portal column is taken from the current virtual portal, not from the
            // descriptor, so the row belongs to whichever portal is active when it is written.
            ObjectIDImpl.write((ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null), stmt, offset++);
                
            // Writes the security reference as its resource type and object ID, filling the last
            // two columns, SEC_REF_RES_TYPE and SEC_REF_OID.
            writeResourceTypeAndObjectID(stmt, offset, (ObjectIDImpl) dataObject.getSecurityReferenceID());
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException
        {
            final PseCollectionDescriptorImpl dataObject = (PseCollectionDescriptorImpl) obj;
            // The offsets follow putValues: with offset 4, the host name is read from 4 and the
            // collection name from 5, column 6 (the virtual portal) is skipped, and the security
            // reference is read from 7.
            dataObject.setHostName(resultSet.getString(offset++));
            dataObject.setCollectionName(resultSet.getString(offset++));
            // skip the virtual portal column
            dataObject.setSecurityReferenceID(readResourceTypeAndObjectID(resultSet, ++offset));
        }
    }
}
