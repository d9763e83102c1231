/*
 * Gives each link table one shared persister, kept by table name, that finds and deletes rows made
 * of two object IDs. getPersister builds the persister on its first call for a table and hands out
 * that instance after that. The nested Mapping tells the base persister how to write the two IDs
 * into a statement and how to read them back into a LinkImpl, typed with the resource types given
 * when the persister was made. The finders build conditions on one or both ID columns; an empty ID
 * list gives an empty list and runs no query.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persists the links of a link table (such as LNK_PAGE_PORT: the portlets a page allows) as
 * LinkImpl objects: each row holds the object IDs of the two resources it links.
 */
public class LinkPersister extends ResourcePersister
{
    /**
     * Table name to persister; it is only read and written inside the synchronized getPersister,
     * so each table gets a single instance.
     */
    private static final Map persisters = new HashMap();

    /**
     * Column names used to build the finder and delete conditions; they are the same names the
     * mapping gets as its column list.
     */
    private final String firstColumn;

    private final String secondColumn;

    private LinkPersister(String table, ResourceType firstType, String firstColumn, ResourceType secondType, String secondColumn)
    {
        // The mapping cannot refer to this persister before the super call, so the link back is
        // made on the next line.
        super(new Mapping(table, firstType, firstColumn, secondType, secondColumn));
        // getResourceImpl passes this persister to each new LinkImpl, so the link must be set
        // before any row is read.
        theMapping.setPersister(this);
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
    }

    /** The persister of the link table, made on first use. */
    public static synchronized LinkPersister getPersister(String table, ResourceType firstType, String firstColumn,
                                                          ResourceType secondType, String secondColumn)
    {
        // The cache key is the table alone: a later call for the same table with other types or
        // columns gets the first persister, and its own arguments are not used.
        LinkPersister persister = (LinkPersister) persisters.get(table);
        if (persister == null) {
            persister = new LinkPersister(table, firstType, firstColumn, secondType, secondColumn);
            persisters.put(table, persister);
        }
        return persister;
    }

    public LinkImpl find(ObjectIDImpl first, ObjectIDImpl second) throws DataBackendException
    {
        // The condition pins both columns, so this looks for the one link between exactly these
        // two resources.
        return (LinkImpl) findSingleObject(Conditions.twoForeignOIDCondition(firstColumn, first, secondColumn, second));
    }

    public List findByFirstReference(List oIDs) throws DataBackendException
    {
        // An empty ID list returns a new empty list at once, without building a condition or
        // running a query.
        return oIDs.isEmpty() ? new ArrayList() : findInternal(Conditions.foreignOIDsCondition(firstColumn, oIDs));
    }

    /** The links of the second resources (their IDs carry the virtual portal; the table has no column of its own for it). */
    public List findBySecondReferenceAndVP(List oIDs) throws DataBackendException
    {
        // Same as findByFirstReference, but the IDs are matched against the second column.
        return oIDs.isEmpty() ? new ArrayList() : findInternal(Conditions.foreignOIDsCondition(secondColumn, oIDs));
    }

    public void delete(ObjectIDImpl first, ObjectIDImpl second) throws DataBackendException
    {
        // Deletes by the pair of IDs, the same condition that find uses.
        deleteInternal(Conditions.twoForeignOIDCondition(firstColumn, first, secondColumn, second));
    }

    private static final class Mapping extends DataStoreMapping
    {
        private final ResourceType firstType;

        private final ResourceType secondType;

        Mapping(String table, ResourceType firstType, String firstColumn, ResourceType secondType, String secondColumn)
        {
            // The column order here, first then second, fixes the offsets that putValues and
            // getValues use.
            super(1, null, table, new String[] {firstColumn, secondColumn}, null);
            this.firstType = firstType;
            this.secondType = secondType;
        }

        public ResourceImpl getResourceImpl()
        {
            // persister is the one set through setPersister in the LinkPersister constructor.
            return new LinkImpl((LinkPersister) persister);
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int offset) throws SQLException
        {
            LinkImpl link = (LinkImpl) resourceImpl;
            // offset is raised after each write, so the second ID goes into the next parameter;
            // for an offset of 3 the first ID is written at 3 and the second at 4.
            writeObjectID(stmt, offset++, ResourceHomeImpl.toImpl(link.getFirstObjectID()));
            writeObjectID(stmt, offset++, ResourceHomeImpl.toImpl(link.getSecondObjectID()));
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
        {
            LinkImpl link = (LinkImpl) resourceImpl;
            // The IDs read back get the resource types given when this persister was made, in
            // column order.
            link.setFirstObjectID(readObjectID(resultSet, offset++, firstType));
            link.setSecondObjectID(readObjectID(resultSet, offset++, secondType));
        }

        public ResourceType getResourceType()
        {
            // A link is reported with no specific resource type.
            return ResourceType.UNSPECIFIED;
        }
    }
}
