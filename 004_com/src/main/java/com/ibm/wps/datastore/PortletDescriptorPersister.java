/*
 * A singleton persister binds PortletDescriptorDO to the PORT_DESC table and its dependant tables
 * and runs the queries behind PortletDescriptor's finders. Finders that return whole objects call
 * findInternal with a Condition and return DO lists. The timestamp and text searches call
 * findObjectIDs over a chosen table and column pair and return IDs typed PORTLET_DEFINITION. The
 * nested Mapping declares the column list and the three dependant mappings, and converts between
 * DO fields and JDBC statement or result-set positions.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LargeParameterMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.datastore.core.PreferencesMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class PortletDescriptorPersister extends BasePersister {

    private static final String COPYRIGHT = 
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved.";


    /**
     * The only instance, since the constructor is private; PortletDescriptor reaches the datastore
     * solely through it.
     */
    public static final PortletDescriptorPersister INSTANCE = new PortletDescriptorPersister();

    private PortletDescriptorPersister() {
        super(new Mapping());
    }


    public PortletDescriptorDO find(ObjectID aOID) throws DataBackendException {
        // The cast assumes the base persister builds objects through Mapping.getDataObject, which
        // yields PortletDescriptorDO.
        return (PortletDescriptorDO) findInternal(aOID);
    }


    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    public List findAllActive() throws DataBackendException {
        return findInternal(Conditions.isActiveCondition());
    }

    
    public List findAllProvided() throws DataBackendException {
        // Inline condition with no bound parameters, so fillCondition leaves the statement
        // untouched and the clause is a fixed literal match on 'Y'.
        return findInternal (
            new Condition() {
                public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                    // do nothing
                }
                
                public String getConditionClause() {
                    return "(WSP_IS_PROVIDED = 'Y')";
                }
                            
                public String getWhereClause() {
                    return "WHERE "  + getConditionClause();
                }
            }
        );
    }


    public List findAllByApplicationDescriptorOID (ObjectID aApplicationDescriptorOID) throws DataBackendException {
        // Both foreign-key finders use the same helper with a different column name.
        return findInternal(Conditions.foreignOIDCondition("APP_DESC_OID", aApplicationDescriptorOID));
    }


    public List findAllByServletDescriptorOID (ObjectID aServletDescriptorOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition("SERV_DESC_OID", aServletDescriptorOID));
    }


    public List findAllModifiedSince (long aTimeStamp) throws DataBackendException {
        // Selects OID and MODIFIED from PORT_DESC through an ordered condition on the timestamp
        // and returns IDs rather than full objects.
        return findObjectIDs("OID, MODIFIED", "PORT_DESC",
                             Conditions.orderedModifiedSinceCondition(aTimeStamp), ResourceType.PORTLET_DEFINITION);
    }

    public List findAllTitleContains(Locale aLocale, String aPattern) throws DataBackendException {
        // Queries the per-locale table, whose PORT_DESC_OID column links back to the descriptor,
        // for rows of the locale whose TITLE contains the pattern.
        return findObjectIDs (
                "PORT_DESC_OID, TITLE", 
                "PORT_DESC_LOD", 
                Conditions.orderedLocaleAndColumnContainsCondition("LOCALE", aLocale, "TITLE", aPattern), ResourceType.PORTLET_DEFINITION);
    }

    public List findAllDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException {

        // Same query shape as the title search, matching DESCRIPTION.
        return findObjectIDs (
                "PORT_DESC_OID, DESCRIPTION", 
                "PORT_DESC_LOD", 
                Conditions.orderedLocaleAndColumnContainsCondition("LOCALE", aLocale, "DESCRIPTION", aPattern), ResourceType.PORTLET_DEFINITION);

    }

    public List findAllKeywordsContains(Locale aLocale, String aPattern) throws DataBackendException {
        // Same query shape again, matching KEYWORDS.
        return findObjectIDs (
                "PORT_DESC_OID, KEYWORDS", 
                "PORT_DESC_LOD", 
                Conditions.orderedLocaleAndColumnContainsCondition("LOCALE", aLocale, "KEYWORDS", aPattern), ResourceType.PORTLET_DEFINITION);
    }

   /*-
    * OID attribute
    * CREATED attribute
    * MODIFIED attribute
    * String PORTLET_NAME attribute
    * Boolean IS_ACTIVE attribute
    * ObjectID APP_DESC_OID attribute
    * Locale DEFAULT_LOCALE attribute
    * ObjectID SERV_DESC_OID attribute
    * Boolean WSP_IS_PROVIDED attribute
    * String WSC_HANDLE attribute
    * 
    * Parameter map
    * 
    * LocaleData map:
    *	Locale LOCALE selector
    *	String TITLE attribute
    *	String TITLE_SHORT attribute
    *	String DESCRIPTION attribute
    *	String KEYWORDS attribute
    * 
    * Preference map
    */
    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order matters: after OID, CREATED and MODIFIED, the remaining seven columns
            // follow the order that putValues and getValues use. The locale table's four text
            // columns follow the LOD_ index order, and the dependants are large parameters, locale
            // data and preferences, in that order.
            super (
                "PORT_DESC",
                new String[] {
                    "OID",
                    "CREATED",
                    "MODIFIED",
                    "PORTLET_NAME",
                    "IS_ACTIVE",
                    "APP_DESC_OID",
                    "DEFAULT_LOCALE",
                    "SERV_DESC_OID",
                    "WSP_IS_PROVIDED",
                    "WSC_HANDLE"
                },
                new DependantMapping[] {
                    new LargeParameterMapping("PORT_DESC"),
                    new LocaleDataMapping (
                        "PORT_DESC_LOD", 
                        new String[] {
                            "PORT_DESC_OID",
                            "LOCALE",
                            "TITLE",
                            "TITLE_SHORT",
                            "DESCRIPTION",
                            "KEYWORDS"
                        }
                    ),
                    new PreferencesMapping("PORT_DESC", false)
                }
            );          
        }

        public DataObject getDataObject() {
            // Supplies the empty DO that getValues fills when a row is read.
            return new PortletDescriptorDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.PORTLET_DEFINITION;
        }

        /**
         * Writes the seven mapped columns from offset upward, one position each; with offset 1,
         * PORTLET_NAME goes to 1, IS_ACTIVE to 2 and WSC_HANDLE to 7, so reordering these calls
         * breaks the column binding.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException {

            PortletDescriptorDO dataObject = (PortletDescriptorDO) obj;

            // PORTLET_NAME attribute (String)
            stmt.setString(offset++, dataObject.portletName);

            // IS_ACTIVE attribute (Boolean)
            writeBoolean(stmt, offset++, dataObject.isActive);

            // APP_DESC_OID attribute (ObjectID)
            writeObjectID(stmt, offset++, dataObject.applicationDescriptorObjectID);

            // DEFAULT_LOCALE attribute (Locale)
            writeLocale(stmt, offset++, dataObject.defaultLocale);

            // SERV_DESC_OID attribute (ObjectID)
            writeObjectID(stmt, offset++, dataObject.servletDescriptorObjectID);

            // WSP_IS_PROVIDED attribute (Boolean)
            writeBoolean(stmt, offset++, dataObject.wspIsProvided);

            // WSC_HANDLE attribute (String)
            stmt.setString(offset++, dataObject.wscHandle);
        }

        /**
         * Reads columns in exactly the putValues order; the two foreign IDs are read with their
         * own resource types, PORTLET_APPLICATION_DEFINITION and SERVLET_DEFINITION.
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {

            PortletDescriptorDO dataObject = (PortletDescriptorDO) obj;

            // PORTLET_NAME attribute (String)
            dataObject.portletName = resultSet.getString(offset++);

            // IS_ACTIVE attribute (Boolean)
            dataObject.isActive = readBoolean(resultSet, offset++);

            // APP_DESC_OID attribute (ObjectID)
            dataObject.applicationDescriptorObjectID = readObjectID (
                    resultSet, offset++, ResourceType.PORTLET_APPLICATION_DEFINITION);

            // DEFAULT_LOCALE attribute (Locale)
            dataObject.defaultLocale = readLocale(resultSet, offset++);

            // SERV_DESC_OID attribute (ObjectID)
            dataObject.servletDescriptorObjectID = readObjectID (
                    resultSet, offset++, ResourceType.SERVLET_DEFINITION);
            
            // WSP_IS_PROVIDED attribute (Boolean)
            dataObject.wspIsProvided = readBoolean(resultSet, offset++);

            // WSC_HANDLE attribute (String)
            dataObject.wscHandle = resultSet.getString(offset++);
        }

    } // class Mapping

}
