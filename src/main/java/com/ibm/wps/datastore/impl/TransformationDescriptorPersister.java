/*
 * Stores transformation descriptors in the PORT_DESC table, with per-locale texts in
 * PORT_DESC_LOD, and offers finders over them. Each finder builds a Condition and passes it to the
 * inherited findInternal or findObjectIDs. The nested Mapping names the columns and moves field
 * values between descriptors and JDBC statements. When reading a row, it sets a flag if the row's
 * TYPE column differs from this mapping's type. The two-argument findInternal override then drops
 * those flagged rows from both the map and the ordered list.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TransformationDescriptorPersister extends ResourcePersister 
{
    private static final String COLUMN_APP_DESC_OID            = "APP_DESC_OID";  //$NON-NLS-1$
    private static final String COLUMN_SERV_DESC_OID           = "SERV_DESC_OID";  //$NON-NLS-1$

    /**
     * Column list for findModifiedSince, which returns IDs together with their modification time.
     */
    private static final String COLUMN_OID_AND_MODIFIED        = "OID, MODIFIED";	  //$NON-NLS-1$

    private static final String COLUMN_PORT_DESC_OID           = "PORT_DESC_OID";           //$NON-NLS-1$
    private static final String COLUMN_PORT_DESC_OID_AND_TITLE = "PORT_DESC_OID, TITLE";       //$NON-NLS-1$
    private static final String COLUMN_PORT_DESC_OID_AND_DESCRIPTION = "PORT_DESC_OID, DESCRIPTION";  //$NON-NLS-1$
    private static final String COLUMN_PORT_DESC_OID_AND_KEYWORDS = "PORT_DESC_OID, KEYWORDS";  //$NON-NLS-1$

    private static final String TABLE_PORT_DESC               = "PORT_DESC";             //$NON-NLS-1$
    private static final String TABLE_PORT_DESC_LOD           = "PORT_DESC_LOD";    //$NON-NLS-1$

    private static TransformationDescriptorPersister persister;
    /**
     * Lazily creates its own instance on first call, so the object it returns is not the INSTANCE
     * object.
     */
    public static TransformationDescriptorPersister getPersister() {
      if (persister == null)
        persister = new TransformationDescriptorPersister();
      return persister;

    }

    public static final TransformationDescriptorPersister INSTANCE = new TransformationDescriptorPersister();

    private TransformationDescriptorPersister()
    {
        // The mapping gets its back reference through setPersister after super returns, because
        // this cannot be passed into the super constructor call.
        super(new Mapping());
        ((Mapping)theMapping).setPersister(this);
    }


    public List findAllActive() throws DataBackendException
    {
        return findInternal(Conditions.isActiveCondition());
    }

    public List findByApplicationDescriptorOID(ObjectIDImpl appDescOID) throws DataBackendException
    {           
         // Matches descriptors whose APP_DESC_OID column holds the given application descriptor's
         // ID.
         Condition condition = Conditions.foreignOIDCondition(COLUMN_APP_DESC_OID, appDescOID);
         return findInternal(condition);
    }
    
    public List findByServletDescriptorOID(ObjectIDImpl servDescOID) throws DataBackendException
    {
        Condition condition = Conditions.foreignOIDCondition(COLUMN_SERV_DESC_OID, servDescOID);

        return findInternal(condition);
    }
 
    /**
     * Uses an anonymous Condition whose clause text and parameter binding must stay in step: two
     * placeholders, bound in the same order.
     */
    public List findModifiedSince(final long since) throws DataBackendException
    {
        Condition condition = 
            new Condition()
            {
                public StringBuffer getConditionClause(StringBuffer buffer)
                {
                    if (buffer == null)
                        buffer = new StringBuffer(31);      
                    return buffer.append("((MODIFIED >= ?) AND TYPE = ?)"); //$NON-NLS-1$
                }
                    public StringBuffer getWhereClause(StringBuffer buffer)
                    {
                        if (buffer == null)
                            buffer = new StringBuffer(61);
                        // The superclass writes the WHERE part into the buffer, and the sort is
                        // appended after it so the most recently modified rows come first.
                        super.getWhereClause(buffer).append(" ORDER BY MODIFIED DESC"); //$NON-NLS-1$
                        return buffer;
                    }
                    public void fillCondition(PreparedStatement stmt, int startPosition) throws SQLException
                    {
                        int position = startPosition;

                        // The first placeholder gets the timestamp and the one at startPosition +
                        // 1 gets the type, matching their order in the clause.
                        stmt.setLong(position++,   since);
                        Mapping.writeResourceType(stmt,position++, TransformationDescriptorPersister.this.theMapping.getResourceType());
                    }
            };
        return  findObjectIDs(COLUMN_OID_AND_MODIFIED,TABLE_PORT_DESC,condition,ResourceType.TRANSFORMATION_DEFINITION);
    }

	/**
	 * Queries PORT_DESC_LOD joined to PORT_DESC on PORT_DESC_OID = OID, limited to this TYPE and
	 * the given LOCALE, and matches TITLE against the pattern. startsWith and the locale-fallback
	 * flag are passed through unchanged.
	 */
	public List findByTitlePattern( Locale aLocale, String aPattern,boolean startsWith) throws DataBackendException
    {
        return findObjectIDs(COLUMN_PORT_DESC_OID_AND_TITLE,TABLE_PORT_DESC_LOD,
            Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
                TABLE_PORT_DESC,COLUMN_PORT_DESC_OID,"OID","TYPE",theMapping.getResourceType(), //$NON-NLS-1$ //$NON-NLS-2$
                "LOCALE",aLocale, "TITLE",aPattern, //$NON-NLS-1$ //$NON-NLS-2$
                startsWith),ResourceType.TRANSFORMATION_DEFINITION,needsLocaleFallback(aLocale));
    }
    
    /**
     * Same as the title search but on DESCRIPTION, with an extra true argument to the condition
     * builder.
     */
    public List findByDescriptionPattern( Locale aLocale, String aPattern, boolean startsWith) throws DataBackendException
    {
        List result = findObjectIDs(COLUMN_PORT_DESC_OID_AND_DESCRIPTION,TABLE_PORT_DESC_LOD,
        		Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
        				TABLE_PORT_DESC,COLUMN_PORT_DESC_OID,"OID","TYPE",theMapping.getResourceType(), //$NON-NLS-1$ //$NON-NLS-2$
                "LOCALE",aLocale, "DESCRIPTION",aPattern,startsWith,true),ResourceType.TRANSFORMATION_DEFINITION,needsLocaleFallback(aLocale)); //$NON-NLS-1$ //$NON-NLS-2$
        // Only when the DBMS code is 1005 is the list reordered in Java. dependants[1] is the
        // LocaleDataMapping, the second entry in the Mapping's dependant array, and this call
        // passes 2 where the keyword search passes 3.
        if ( DataStore.getDBMS()== 1005) {
            orderResultByDescription(1,theMapping.dependants[1],result,aLocale,2);
        }
        return result;
    }
    
    public List findByKeywordsPattern(  Locale aLocale, String aPattern, boolean startsWith) throws DataBackendException
    {
        List result = findObjectIDs(COLUMN_PORT_DESC_OID_AND_KEYWORDS,TABLE_PORT_DESC_LOD,
        		Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
        				TABLE_PORT_DESC,COLUMN_PORT_DESC_OID,"OID","TYPE",theMapping.getResourceType(), //$NON-NLS-1$ //$NON-NLS-2$
                "LOCALE",aLocale, "KEYWORDS",aPattern,startsWith,true),ResourceType.TRANSFORMATION_DEFINITION,needsLocaleFallback(aLocale)); //$NON-NLS-1$ //$NON-NLS-2$
        if ( DataStore.getDBMS()== 1005) {
            orderResultByDescription(1,theMapping.dependants[1],result,aLocale,3);
        }
        return result;
    }
    /**
     * Return all Resources of this type.
     * @return List of DataObjects
     * @throws DataBackendException
     */
    public List findAll() throws DataBackendException
    {
        // Filters on TYPE alone, so inactive descriptors are included, unlike findAllActive.
        return this.findInternal(Conditions.intValueCondition("TYPE" ,theMapping.getResourceType().intValue())); //$NON-NLS-1$
    }
 
    protected Map findInternal(Condition condition, List orderedResult) throws DataBackendException
    {
        
        Map result = super.findInternal(condition, orderedResult);
        // A null result from the superclass is passed through without filtering.
        if (result == null) { return result; }
        
        // drop rows that belong to a different resource type
        for (Iterator it=result.keySet().iterator(); it.hasNext();)
        {
            
            Object oid = it.next();
            TransformationDescriptorImpl t = (TransformationDescriptorImpl) result.get(oid);
            if (t.correctResourceType == false)
            {
                // Removing through the key-set iterator deletes the map entry without the
                // ConcurrentModificationException that result.remove would cause mid-loop.
                it.remove();
                // Removes the same object from the ordered list so both collections stay
                // consistent.
                orderedResult.remove(t);
            }
        }
        return result;
    }

   /**
    * The column array starts with OID, CREATED and MODIFIED. putValues and getValues handle the
    * remaining six columns in the same order as their names. The dependant mappings cover large
    * parameters, locale data at index 1 and preferences.
    */
   private final static class Mapping extends DataStoreMapping
    {
        private static final String COLUMN_PORTLET_NAME = "PORTLET_NAME"; //$NON-NLS-1$

        Mapping()
        {
            super
              (
                TABLE_PORT_DESC
              , new String[] { "OID", "CREATED", "MODIFIED", COLUMN_PORTLET_NAME, "IS_ACTIVE", COLUMN_APP_DESC_OID, "DEFAULT_LOCALE", COLUMN_SERV_DESC_OID, "TYPE"} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
              , new DependantMapping[]
                {
                    new LargeParameterMapping(TABLE_PORT_DESC),
                    new LocaleDataMapping(
                      TABLE_PORT_DESC_LOD
                    , new String[] { COLUMN_PORT_DESC_OID, "LOCALE", "TITLE", "TITLE_SHORT", "DESCRIPTION", "KEYWORDS" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    ),
                    new PreferencesMapping(TABLE_PORT_DESC, false)
                }
              );
        }

       
        public ResourceImpl getResourceImpl() 
        {
            return new TransformationDescriptorImpl((TransformationDescriptorPersister)persister);
        }
        /**
         * Used both to write TYPE and to check it on read.
         */
        public ResourceType getResourceType() { return ResourceType.TRANSFORMATION_DEFINITION; }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int startPos) throws SQLException
        {
            TransformationDescriptorImpl dataObject = (TransformationDescriptorImpl) obj;
            int offset = startPos;

            // Writes from startPos in column order: PORTLET_NAME, IS_ACTIVE, APP_DESC_OID,
            // DEFAULT_LOCALE, SERV_DESC_OID, TYPE. Any change here must also change the column
            // array and getValues.
            stmt.setString(offset++, dataObject.getTransformationName());          
            writeBoolean(stmt,offset++, dataObject.isActive());
            writeObjectID(stmt,offset++, (ObjectIDImpl)dataObject.getTransformationApplicationDescriptorObjectID());
            writeLocale(stmt, offset++, dataObject.getDefaultLocale());
            writeObjectID(stmt,offset++, (ObjectIDImpl)dataObject.getServletDescriptorObjectID());
            // TYPE is always written from the mapping, not from the object.
            writeResourceType(stmt,offset++,getResourceType());
          
       }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int startPos) throws SQLException
        {
            TransformationDescriptorImpl dataObject = (TransformationDescriptorImpl) obj;
            int offset = startPos;

            dataObject.setTransformationName(resultSet.getString(offset++));
            dataObject.setActive(readBoolean(resultSet, offset++));
            // Each foreign ID is read with the resource type of the object it refers to.
            dataObject.setTransformationApplicationDescriptorObjectID(readObjectID(resultSet,offset++,ResourceType.TRANSFORMATION_APPLICATION_DEFINITION));
            dataObject.setDefaultLocale(readLocale(resultSet, offset++));
            dataObject.setServletDescriptorObjectID(readObjectID(resultSet,offset++,ResourceType.SERVLET_DEFINITION));
            // Set rather than thrown, so rows of another type can be dropped afterwards by
            // findInternal.
            dataObject.correctResourceType = readResourceType(resultSet,offset++).equals(getResourceType());
        }
    }

}
