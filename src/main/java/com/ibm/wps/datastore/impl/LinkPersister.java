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
 * Persists the links between two resources in a link table of two object ID columns, one
 * persister a table.
 */
public class LinkPersister extends ResourcePersister
{
    private static final Map persisters = new HashMap();

    final ResourceType firstType;
    final String firstColumn;
    final ResourceType secondType;
    final String secondColumn;

    private LinkPersister(String table, ResourceType firstType, String firstColumn, ResourceType secondType, String secondColumn)
    {
        super(new Mapping(table, firstColumn, secondColumn));
        theMapping.setPersister(this);
        this.firstType = firstType;
        this.firstColumn = firstColumn;
        this.secondType = secondType;
        this.secondColumn = secondColumn;
    }

    public static synchronized LinkPersister getPersister(String table, ResourceType firstType, String firstColumn, ResourceType secondType, String secondColumn)
    {
        LinkPersister persister = (LinkPersister) persisters.get(table);
        if (persister == null)
            persisters.put(table, persister = new LinkPersister(table, firstType, firstColumn, secondType, secondColumn));
        return persister;
    }

    public LinkImpl find(ObjectIDImpl firstID, ObjectIDImpl secondID) throws DataBackendException
    {
        return (LinkImpl) findSingleObject(Conditions.twoForeignOIDCondition(firstColumn, firstID, secondColumn, secondID));
    }

    public List findByFirstReference(List oIDs) throws DataBackendException
    {
        return oIDs.isEmpty() ? new ArrayList() : findInternal(Conditions.foreignOIDsCondition(firstColumn, oIDs));
    }

    /** The links of the given second resources (the data store holds one virtual portal). */
    public List findBySecondReferenceAndVP(List oIDs) throws DataBackendException
    {
        return oIDs.isEmpty() ? new ArrayList() : findInternal(Conditions.foreignOIDsCondition(secondColumn, oIDs));
    }

    public void delete(ObjectIDImpl firstID, ObjectIDImpl secondID) throws DataBackendException
    {
        deleteInternal(Conditions.twoForeignOIDCondition(firstColumn, firstID, secondColumn, secondID));
    }

    private static final class Mapping extends DataStoreMapping
    {
        Mapping(String table, String firstColumn, String secondColumn)
        {
            super(1, null, table, new String[] {firstColumn, secondColumn}, null);
        }

        public ResourceImpl getResourceImpl()
        {
            return new LinkImpl((LinkPersister) persister);
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int offset) throws SQLException
        {
            LinkImpl link = (LinkImpl) resourceImpl;
            writeObjectID(stmt, offset++, link.firstOID);
            writeObjectID(stmt, offset++, link.secondOID);
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
        {
            LinkImpl link = (LinkImpl) resourceImpl;
            link.firstOID = readObjectID(resultSet, offset++, ((LinkPersister) persister).firstType);
            link.secondOID = readObjectID(resultSet, offset++, ((LinkPersister) persister).secondType);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.UNSPECIFIED;
        }
    }
}
