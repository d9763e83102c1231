/*
 * Stores and queries portlet descriptors: rows in the PORT_DESC table, plus per-locale texts in
 * PORT_DESC_LOD, through the generic ResourcePersister find methods. Each finder builds a
 * Condition that supplies a WHERE fragment with ? placeholders and binds their values in the same
 * order in fillCondition. The nested Mapping lists the table columns and converts between a
 * PortletDescriptorImpl and a statement or result row. Rows whose TYPE column is not
 * PORTLET_DEFINITION are marked when read, and the findInternal override drops those marked rows
 * afterwards.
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

public class PortletDescriptorPersister extends ResourcePersister {
    
    private static final String COLUMN_PORT_DESC_OID = "PORT_DESC_OID";
    private static final String COLUMN_APP_DESC_OID = "APP_DESC_OID";
    private static final String COLUMN_SERV_DESC_OID = "SERV_DESC_OID";
    private static final String COLUMN_OID_AND_MODIFIED = "OID, MODIFIED";
    private static final String COLUMN_PORTLET_NAME = "PORTLET_NAME";
    private static final String COLUMN_PORT_DESC_OID_AND_TITLE =
        "PORT_DESC_OID, TITLE";
    private static final String COLUMN_PORT_DESC_OID_AND_DESCRIPTION =
        "PORT_DESC_OID, DESCRIPTION";
    private static final String COLUMN_PORT_DESC_OID_AND_KEYWORDS =
        "PORT_DESC_OID, KEYWORDS";
    private static final String TABLE_PORT_DESC = "PORT_DESC";
    private static final String TABLE_PORT_DESC_LOD = "PORT_DESC_LOD";
    /**
     * Holds the instance that getPersister creates on its first call and returns on every later
     * call.
     */
    private static PortletDescriptorPersister persister;

    public static PortletDescriptorPersister getPersister() {

        if (null == persister) {
            persister = new PortletDescriptorPersister();
        }
        return persister;
    }

    public final static PortletDescriptorPersister INSTANCE =
        new PortletDescriptorPersister();

    /**
     * The mapping gets a link back to this persister, so rows it reads can become
     * PortletDescriptorImpl objects tied to the persister.
     */
    private PortletDescriptorPersister() {
        super(new Mapping());

        theMapping.setPersister(this);
    }

/**
 ** the select methods
 **/

 /**
  * Find all active PortletDefinitions
  */
  public List findAllActive() throws DataBackendException {
     return findInternal(Conditions.isActiveCondition());
  }

   /**
    * Find all PortletDefinitions "provided" to the PLT.
    */
   public List findAllProvided() throws DataBackendException {

      // The clause is a fixed literal with no placeholders, so fillCondition binds nothing.
      return findInternal(new Condition() {
         public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
         }

         public StringBuffer getConditionClause(StringBuffer sql) {
            if (sql == null) {
               // The capacity of 21 is exactly the length of "(WSP_IS_PROVIDED = 1)".
               sql = new StringBuffer(21);
            }
            sql.append("(WSP_IS_PROVIDED = ").append(1).append(")");
            return sql;
         }
     });
   }

    /**
     * Find all PortletDescriptors
     */
    public List findAll() throws DataBackendException {

        // Restricts rows to those whose TYPE column holds the integer code of PORTLET_DEFINITION,
        // the type the Mapping reports.
        return findInternal(
            Conditions.intValueCondition(
                "TYPE",
                theMapping.getResourceType().intValue()));
    }

    /**
     * Find the PortletDescriptors belonging to an ApplicationDescriptor
     */
    public List findByApplicationDescriptorOID(
        final ObjectIDImpl appDescOID)
        throws DataBackendException {

        return findInternal(
            Conditions.foreignOIDCondition(
                COLUMN_APP_DESC_OID,
                appDescOID));
    }

    /**
     * Find the PortletDescriptor belonging to an ApplicationDescriptor with given name
     */
	public List findByApplicationDescriptorOIDAndName(
		final String name,
		final ObjectIDImpl appDescOID)
		throws DataBackendException {

		// Combines two single-column conditions into "(<app-desc-OID clause> AND <name clause>)".
		Condition condition =
		    new Condition() {
		        Condition appDescOIDCondition = Conditions.singleOIDCondition(COLUMN_APP_DESC_OID, appDescOID);
		        Condition nameCondition = Conditions.stringValueCondition(COLUMN_PORTLET_NAME, name);

		        public StringBuffer getConditionClause(StringBuffer sql) {
		            if (sql == null) {
		                sql = new StringBuffer(100);
		            }
		            sql.append("(");
		      
		            appDescOIDCondition.getConditionClause(sql);
		            sql.append(" AND ");
		            nameCondition.getConditionClause(sql);

		            sql.append(")");

		            return sql;
		        }

		        // Binds the application descriptor OID and then the name, in the same order as the
		        // clause. This relies on each sub-clause using exactly one placeholder: with
		        // offset 3, the OID goes to parameter 3 and the name to parameter 4.
		        public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
		            Mapping.writeObjectID(stmt, offset++, appDescOID);
		            stmt.setString(offset++, name);
		        }
		    };

		return findInternal(condition);
	}

    /**
     * Find the PortletDescriptors belonging to an ServletDescriptor
     */
    public List findByServletDescriptorOID(
        final ObjectIDImpl servDescOID)
        throws DataBackendException {

        return findInternal(
            Conditions.foreignOIDCondition(
                COLUMN_SERV_DESC_OID,
                servDescOID));
    }

    /**
     * Find all PortletDescriptors which have been modified since a certain date
     */
    public List findModifiedSince(final long since)
        throws DataBackendException {

        // Returns object IDs from the OID and MODIFIED columns of PORT_DESC, newest first.
        return findObjectIDs(
            COLUMN_OID_AND_MODIFIED,
            TABLE_PORT_DESC,
            new Condition() {
                public StringBuffer getConditionClause(StringBuffer sql) {
                    if (sql == null) {
                        sql = new StringBuffer(21);
                    }
                        sql.append(
                            "((MODIFIED >= ?) AND TYPE = ?)");
                    return sql;
                }
                
                // Appends the ORDER BY after the base WHERE text, so rows come back by descending
                // MODIFIED.
                public StringBuffer getWhereClause(StringBuffer sql) {
	                if (sql == null) {
	                    sql = new StringBuffer(58);
	                }
                    super.getWhereClause(sql).append(" ORDER BY MODIFIED DESC");
                    return sql;
                }

                // The first placeholder takes the timestamp and the second takes the resource
                // type, matching "MODIFIED >= ?" then "TYPE = ?".
                public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                    stmt.setLong(offset++, since);

                    Mapping.writeResourceType(
                            stmt,
                            offset++,
                            theMapping.getResourceType());
                }
            },
            ResourceType.PORTLET_DEFINITION);
    }

    /**
     * check all "Title"s for being "like" a pattern - taking the classes Locale into account.
     */
    public List findByTitlePattern(
        Locale locale,
        final String pattern,
        boolean startsWith)
        throws DataBackendException {

        // Matches TITLE in PORT_DESC_LOD against the pattern for the given locale, joining
        // PORT_DESC_OID to PORT_DESC.OID and filtering on PORT_DESC.TYPE. The needsLocaleFallback
        // result for the locale is passed along as well.
        return findObjectIDs(
            COLUMN_PORT_DESC_OID_AND_TITLE,
            TABLE_PORT_DESC_LOD,
            Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
                TABLE_PORT_DESC,
                COLUMN_PORT_DESC_OID,
                "OID",
                "TYPE",
                theMapping.getResourceType(),
                "LOCALE",
                locale,
                "TITLE",
                pattern,
                startsWith),
                ResourceType.PORTLET_DEFINITION,
                needsLocaleFallback(locale));
    }

    /**
     * check all "Description"s for being "like" a pattern - taking the classes Locale into account.
     */
    public List findByDescriptionPattern(
        Locale locale,
        final String pattern,
        boolean startsWith)
        throws DataBackendException {

        // Same query shape as the title search, but on DESCRIPTION and with an extra true argument
        // to the condition factory.
        List result =
            findObjectIDs(
                COLUMN_PORT_DESC_OID_AND_DESCRIPTION,
                TABLE_PORT_DESC_LOD,
                Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
                    TABLE_PORT_DESC,
                    COLUMN_PORT_DESC_OID,
                    "OID",
                    "TYPE",
                    theMapping.getResourceType(),
                    "LOCALE",
                    locale,
                    "DESCRIPTION",
                    pattern,
                    startsWith,
                    true),
                ResourceType.PORTLET_DEFINITION,
                needsLocaleFallback(locale));

        // Only when the DBMS code is 1005 is the result reordered in place, using the locale
        // mapping (dependants[1]) and selector 2.
        if (DataStore.getDBMS() == 1005)
            orderResultByDescription(1, theMapping.dependants[1], result, locale, 2);

        return result;
    }
    
    /**
     * check all "Keywords"s for being "like" a pattern - taking the classes Locale into account.
     */
    public List findByKeywordsPattern(
        Locale locale,
        final String pattern,
        boolean startsWith)
        throws DataBackendException {

        List result =
            findObjectIDs(
                COLUMN_PORT_DESC_OID_AND_KEYWORDS,
                TABLE_PORT_DESC_LOD,
                Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(
                    TABLE_PORT_DESC,
                    COLUMN_PORT_DESC_OID,
                    "OID",
                    "TYPE",
                    theMapping.getResourceType(),
                    "LOCALE",
                    locale,
                    "KEYWORDS",
                    pattern,
                    startsWith,
                    true),
                    ResourceType.PORTLET_DEFINITION,
                    needsLocaleFallback(locale));

        // Same post-ordering step as the description search, but with selector 3.
        if (DataStore.getDBMS() == 1005)
            orderResultByDescription(1, theMapping.dependants[1], result, locale, 3);

        return result;
    }
    
    /**
     * Loads descriptors keyed by OID. Entries whose stored TYPE did not match PORTLET_DEFINITION
     * are removed, but only when an orderBy list is given. Each one is removed from both the map
     * and orderBy, so the two stay consistent.
     */
    protected Map findInternal(Condition condition, List orderBy) throws DataBackendException {
        Map all = super.findInternal(condition, orderBy);

        if ((orderBy != null) && (all != null)) {
            // Delete all found PortletDescriptors that are not of the correct ResourceType.
            Iterator itMap=all.keySet().iterator();
            while (itMap.hasNext()) {
                Object oid = itMap.next();
                PortletDescriptorImpl p= (PortletDescriptorImpl)all.get(oid);
                if (!p.correctResourceType) {
                    itMap.remove();
                    orderBy.remove(p);
                }
            }
        }

        return all;
    }


    /**
     * Column layout and row conversion for portlet descriptors. dependants[0] holds large
     * parameters, dependants[1] holds per-locale texts (used by the pattern searches) and
     * dependants[2] holds preferences.
     */
    private static final class Mapping extends DataStoreMapping {

        Mapping() {
        	// putValues and getValues read and write the columns from PORTLET_NAME to TYPE in this
        	// exact order. Reordering or adding a column means changing all three places together.
        	super(TABLE_PORT_DESC,
                new String[] {
                	"OID",
                	"CREATED",
                	"MODIFIED",
                    COLUMN_PORTLET_NAME,
                    "IS_ACTIVE",
                    "APP_DESC_OID",
                    "DEFAULT_LOCALE",
                    "SERV_DESC_OID",
                    "WSP_IS_PROVIDED",
                	"WSC_HANDLE",
                    "TYPE"},
                new DependantMapping[] {
                    new LargeParameterMapping(
                        TABLE_PORT_DESC),
                    new LocaleDataMapping(
                        TABLE_PORT_DESC_LOD,
                        new String[] {
                            COLUMN_PORT_DESC_OID,
                            "LOCALE",
                            "TITLE",
                            "TITLE_SHORT",
                            "DESCRIPTION",
                            "KEYWORDS" }),
                    new PreferencesMapping(
                        TABLE_PORT_DESC, false)});
        }

        public ResourceImpl getResourceImpl() {
            // Creates the empty object that getValues fills, bound to the mapping's persister.
            return new PortletDescriptorImpl((PortletDescriptorPersister)persister);
        }

        /**
         * Fixed type code used for TYPE writes, for the findAll filter and for the
         * correctResourceType check.
         */
        public ResourceType getResourceType() {
            return ResourceType.PORTLET_DEFINITION;  
        }

        protected void putValues(
            ResourceImpl obj,
            PreparedStatement stmt,
            int offset)
            throws SQLException {

            PortletDescriptorImpl dataObject = (PortletDescriptorImpl)obj;

            // Binds eight parameters, one per column from PORTLET_NAME through TYPE. TYPE is
            // always written as PORTLET_DEFINITION, whatever the object holds.
            stmt.setString(offset++, dataObject.getPortletName());
            writeBoolean(stmt, offset++, dataObject.isActive());
            writeObjectID(
                    stmt,
                    offset++,
                    (ObjectIDImpl)dataObject.getApplicationDescriptorObjectID());
            writeLocale(stmt, offset++, dataObject.getDefaultLocale());
            writeObjectID(
                    stmt,
                    offset++,
                    (ObjectIDImpl)dataObject.getServletDescriptorObjectID());
            writeBoolean(stmt, offset++, dataObject.isWspProvided());
            stmt.setString(offset++, dataObject.getWscHandle());
            writeResourceType(stmt, offset++, getResourceType());
        }

        protected void getValues(
            ResourceImpl obj,
            ResultSet resultSet,
            int offset)
            throws SQLException {
            
            PortletDescriptorImpl dataObject = (PortletDescriptorImpl)obj;

            dataObject.setPortletName(resultSet.getString(offset++));
            dataObject.setActive(readBoolean(resultSet, offset++));
            // The two foreign OIDs are read with their own resource types, application definition
            // and servlet definition, not the descriptor's type.
            dataObject.setApplicationDescriptorObjectID(
                readObjectID(resultSet, offset++, ResourceType.PORTLET_APPLICATION_DEFINITION));
            dataObject.setDefaultLocale(readLocale(resultSet, offset++));
            dataObject.setServletDescriptorObjectID(
                readObjectID(resultSet, offset++, ResourceType.SERVLET_DEFINITION));
            dataObject.setWspProvided(readBoolean(resultSet, offset++));
            dataObject.setWscHandle(resultSet.getString(offset++));
            // Records whether this row really is a portlet definition. findInternal uses this flag
            // to discard rows of other types.
            dataObject.correctResourceType= readResourceType(resultSet, offset++).equals(getResourceType());
        }
    }
}
