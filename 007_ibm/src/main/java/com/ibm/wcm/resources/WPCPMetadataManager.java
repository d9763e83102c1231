package com.ibm.wcm.resources;

import com.ibm.wcm.resources.gen.WpcpmetadataGenManager;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.util.db.DBPortability;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.Value;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Manager for WPCPMetadata
 * This class extends WpcpmetadataGenManager
 * and provides implementation hooks so that extended metadata properties
 * can be stored in an external DB, different from the DB used by the standard
 * resource manager implementation.  We refer to the former as the "metadata DB",
 * and the latter as the "resource DB".
 */

public class WPCPMetadataManager extends WpcpmetadataGenManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted " +
                                            "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constant identifying the name of the metadata table
     */
    public static final String METADATA_TABLE_NAME = "WPCPMETADATA";

    /**
     * The logger of this class
     */
    private static final Logger log = LogFactory.getLog(WPCPMetadataManager.class);

    /**
     * The ActivationDate column
     */
    private static final String ACTIVATIONDATE_COLUMN_STRING = "WPCPACTIVATION";
    /**
     * The ActivationDate column with table name prefix
     */
    private static final String ACTIVATIONDATE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + ACTIVATIONDATE_COLUMN_STRING;

    /**
     * The first ConfigurationField column
     */
    private static final String CONFIGFIELD1_COLUMN_STRING = "WPCPCFGFLD1";
    /**
     * The first ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD1_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD1_COLUMN_STRING;

    /**
     * The tenth ConfigurationField column
     */
    private static final String CONFIGFIELD10_COLUMN_STRING = "WPCPCFGFLD10";
    /**
     * The tenth ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD10_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD10_COLUMN_STRING;

    /**
     * The second ConfigurationField column
     */
    private static final String CONFIGFIELD2_COLUMN_STRING = "WPCPCFGFLD2";
    /**
     * The second ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD2_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD2_COLUMN_STRING;

    /**
     * The third ConfigurationField column
     */
    private static final String CONFIGFIELD3_COLUMN_STRING = "WPCPCFGFLD3";
    /**
     * The third ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD3_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD3_COLUMN_STRING;

    /**
     * The fourth ConfigurationField column
     */
    private static final String CONFIGFIELD4_COLUMN_STRING = "WPCPCFGFLD4";
    /**
     * The fourth ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD4_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD4_COLUMN_STRING;

    /**
     * The fifth ConfigurationField column
     */
    private static final String CONFIGFIELD5_COLUMN_STRING = "WPCPCFGFLD5";
    /**
     * The fifth ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD5_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD5_COLUMN_STRING;

    /**
     * The sixth ConfigurationField column
     */
    private static final String CONFIGFIELD6_COLUMN_STRING = "WPCPCFGFLD6";
    /**
     * The sixth ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD6_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD6_COLUMN_STRING;

    /**
     * The seventh ConfigurationField column
     */
    private static final String CONFIGFIELD7_COLUMN_STRING = "WPCPCFGFLD7";
    /**
     * The seventh ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD7_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD7_COLUMN_STRING;

    /**
     * The eighth ConfigurationField column
     */
    private static final String CONFIGFIELD8_COLUMN_STRING = "WPCPCFGFLD8";
    /**
     * The eighth ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD8_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD8_COLUMN_STRING;

    /**
     * The ninth ConfigurationField column
     */
    private static final String CONFIGFIELD9_COLUMN_STRING = "WPCPCFGFLD9";
    /**
     * The ninth ConfigurationField column with table name prefix
     */
    private static final String CONFIGFIELD9_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CONFIGFIELD9_COLUMN_STRING;

    /**
     * The CreationDate column
     */
    private static final String CREATIONDATE_COLUMN_STRING = "WPCPCREATIONDT";
    /**
     * The CreationDate column with table name prefix
     */
    private static final String CREATIONDATE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CREATIONDATE_COLUMN_STRING;

    /**
     * The Creator column
     */
    private static final String CREATOR_COLUMN_STRING = "WPCPCREATOR";
    /**
     * The Creator column with table name prefix
     */
    private static final String CREATOR_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + CREATOR_COLUMN_STRING;

    /**
     * The IsDeleted column
     */
    private static final String DELETED_COLUMN_STRING = "WPCPDELETED";
    /**
     * The IsDeleted column with table name prefix
     */
    private static final String DELETED_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + DELETED_COLUMN_STRING;

    /**
     * The Description column
     */
    private static final String DESCRIPTION_COLUMN_STRING = "WPCPDESCRIPT";
    /**
     * The Description column with table name prefix
     */
    private static final String DESCRIPTION_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + DESCRIPTION_COLUMN_STRING;

    /**
     * The ExpirationDate column
     */
    private static final String EXPIRATIONDATE_COLUMN_STRING = "WPCPEXPIRATION";
    /**
     * The ExpirationDate column with table name prefix
     */
    private static final String EXPIRATIONDATE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + EXPIRATIONDATE_COLUMN_STRING;

    /**
     * The WPCPGuid column
     * This column is used to identify a WPCPMetadata resource uniquely.  It should be same as the resourceID of WPCPMetadata.
     */
    public static final String WPCPGUID_COLUMN_STRING = "WPCPGUID";
    /**
     * The WPCPGuid column with table name prefix
     * This column is used to identify a WPCPMetadata resource uniquely.  It should be same as the resourceID of WPCPMetadata.
     */
    public static final String WPCPGUID_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + WPCPGUID_COLUMN_STRING;

    /**
     * The keywords column
     */
    private static final String KEYWORDS_COLUMN_STRING = "WPCPKEYWORDS";
    /**
     * The keywords column with table name prefix
     */
    private static final String KEYWORDS_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + KEYWORDS_COLUMN_STRING;

    /**
     * The Language column
     */
    private static final String LANGUAGE_COLUMN_STRING = "WPCPLANGUAGE";
    /**
     * The Language column with table name prefix
     */
    private static final String LANGUAGE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + LANGUAGE_COLUMN_STRING;

    /**
     * The LastModifiedDate column
     */
    private static final String LASTMODIFIED_COLUMN_STRING = "WPCPLASTMODIFY";
    /**
     * The LastModifiedDate column with table name prefix
     */
    private static final String LASTMODIFIED_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + LASTMODIFIED_COLUMN_STRING;

    /**
     * The Modifier column
     */
    private static final String MODIFIER_COLUMN_STRING = "WPCPMODIFIER";
    /**
     * The Modifier column with table name prefix
     */
    private static final String MODIFIER_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + MODIFIER_COLUMN_STRING;

    /**
     * The ProjectID column
     */
    private static final String PROJECTID_COLUMN_STRING = "WPCPPROJECTID";
    /**
     * The ProjectID column with table name prefix
     */
    public static final String PROJECTID_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + PROJECTID_COLUMN_STRING;

    /**
     * The ResourceCollection column
     */
    private static final String RESOURCECOLLECTION_COLUMN_STRING = "WPCPRESOURCECOL";
    /**
     * The ResourceCollection column with table name prefix
     */
    private static final String RESOURCECOLLECTION_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + RESOURCECOLLECTION_COLUMN_STRING;

    /**
     * The Title column
     */
    private static final String TITLE_COLUMN_STRING = "WPCPTITLE";
    /**
     * The Title column with table name prefix
     */
    private static final String TITLE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + TITLE_COLUMN_STRING;

    /**
     * The Type column
     */
    private static final String TYPE_COLUMN_STRING = "WPCPTYPE";
    /**
     * The Type column with table name prefix
     */
    private static final String TYPE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + TYPE_COLUMN_STRING;

    /**
     * The VersionID column
     */
    private static final String VERSIONID_COLUMN_STRING = "WPCPVERSIONID";
    /**
     * The VersionID column with table name prefix
     */
    private static final String VERSIONID_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + VERSIONID_COLUMN_STRING;

    /**
     * The Workspace column
     */
    private static final String WORKSPACE_COLUMN_STRING = "WPCPWORKSPACE";
    /**
     * The Workspace column with table name prefix
     */
    public static final String WORKSPACE_TABLE_COLUMN_STRING = METADATA_TABLE_NAME + "." + WORKSPACE_COLUMN_STRING;

    /**
     * Suffix appended to a table name to form the name of its metadata mapping table.
     */
    public static String METADATA_MAPPER_TABLE_SUFFIX = "_M";

    /** used for SQL to select from this table **/
    protected String selectSQL;

    /** used for SQL to delete from this table **/
    protected String deleteSQL;

    /** used for SQL to insert into this table **/
    protected String insertSQL;

    /** used for SQL to update this table **/
    protected String updateSQL;

    /**
     * Object to retrieve DB connections for the metadata tables.
     * Generally this is different from the DB Connection retrieval
     * mechanism used by the default resource manager implementation.
     */
    private MetadataConnectionProvider connectionProvider;

    /**
     * This cache holds the select column list, keyed by the schema-dot prefix. It is static, so
     * all instances share it, and entries are never removed.
     */
    private static transient Hashtable columnListCache = null;
    /**
     * This shared instance is used only by setMetaProperties. It is built by the private
     * constructor with no connection provider, so its schema prefix is "" and its connections come
     * from the superclass.
     */
    private static transient WPCPMetadataManager instance = null;

    /**
     * dbCode stays 1 until initDBCode reads a code from a connection.
     */
    protected int dbCode = 1;
    protected boolean dbCodeInited = false;

    /**
     * Return the SQL to select the associated columns from this table.
     * This method is used by the default resource manager implementation.
     *
     * @return  The SQL
     */
    @Override
    public String getSelectSQL() {
        // The statement is built on the first call and cached in this instance. The schema prefix
        // in effect at that first call stays in it. For example, with schema "PZN" it reads
        // "SELECT PZN.WPCPMETADATA.WPCPACTIVATION, ... FROM PZN.WPCPMETADATA ".
        if (selectSQL == null)
            selectSQL = new StringBuffer()
                .append("SELECT ")
                .append(getMetadataColumnList())
                .append(" FROM ").append(getSchemaDot()).append(METADATA_TABLE_NAME)
                .append(" ")
                .toString();
        return selectSQL;
    }

    /**
     * Return the SQL to delete from this table.
     * This method is used by the default resource manager implementation.
     *
     * @return  The SQL
     */
    @Override
    public String getDeleteSQL() {
        // Like the other cached statements, this is built once per instance with the schema prefix
        // current at that time. It carries no WHERE clause, so callers append their own.
        if (deleteSQL == null)
            deleteSQL = new StringBuffer()
                .append("DELETE FROM ")
                .append(getSchemaDot())
                .append(METADATA_TABLE_NAME)
                .append(" ")
                .toString();
        return deleteSQL;
    }

    /**
     * Return the SQL to insert into this table.
     * This method is used by the default resource manager implementation.
     *
     * @return  The SQL
     */
    @Override
    public String getInsertSQL() {
        // The columns are listed in name order, with CONFIGFIELD10 directly after CONFIGFIELD1,
        // and callers must bind the 27 parameters in this same order. WPCPGUID is the 17th
        // parameter.
        if (insertSQL == null)
            insertSQL = new StringBuffer()
                .append("INSERT INTO ")
                .append(getSchemaDot())
                .append(METADATA_TABLE_NAME)
                .append(" ( ")
                .append(ACTIVATIONDATE_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD1_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD10_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD2_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD3_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD4_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD5_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD6_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD7_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD8_COLUMN_STRING)
                .append(", ")
                .append(CONFIGFIELD9_COLUMN_STRING)
                .append(", ")
                .append(CREATIONDATE_COLUMN_STRING)
                .append(", ")
                .append(CREATOR_COLUMN_STRING)
                .append(", ")
                .append(DELETED_COLUMN_STRING)
                .append(", ")
                .append(DESCRIPTION_COLUMN_STRING)
                .append(", ")
                .append(EXPIRATIONDATE_COLUMN_STRING)
                .append(", ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(", ")
                .append(KEYWORDS_COLUMN_STRING)
                .append(", ")
                .append(LANGUAGE_COLUMN_STRING)
                .append(", ")
                .append(LASTMODIFIED_COLUMN_STRING)
                .append(", ")
                .append(MODIFIER_COLUMN_STRING)
                .append(", ")
                .append(PROJECTID_COLUMN_STRING)
                .append(", ")
                .append(RESOURCECOLLECTION_COLUMN_STRING)
                .append(", ")
                .append(TITLE_COLUMN_STRING)
                .append(", ")
                .append(TYPE_COLUMN_STRING)
                .append(", ")
                .append(VERSIONID_COLUMN_STRING)
                .append(", ")
                .append(WORKSPACE_COLUMN_STRING)
                .append(" ) VALUES ( ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ? ) ")
                .toString();
        return insertSQL;
    }

    /**
     * Return the SQL to update this table.
     * This method is used by the default resource manager implementation.
     *
     * @return  The SQL
     */
    @Override
    public String getUpdateSQL() {
        // WPCPGUID is not in the SET list. The 26 SET parameters come first in the order shown,
        // and the guid is bound 27th in the WHERE clause.
        if (updateSQL == null)
            updateSQL = new StringBuffer()
                .append("UPDATE ")
                .append(getSchemaDot())
                .append(METADATA_TABLE_NAME)
                .append(" SET ")
                .append(ACTIVATIONDATE_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD1_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD10_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD2_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD3_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD4_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD5_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD6_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD7_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD8_COLUMN_STRING)
                .append(" = ?, ")
                .append(CONFIGFIELD9_COLUMN_STRING)
                .append(" = ?, ")
                .append(CREATIONDATE_COLUMN_STRING)
                .append(" = ?, ")
                .append(CREATOR_COLUMN_STRING)
                .append(" = ?, ")
                .append(DELETED_COLUMN_STRING)
                .append(" = ?, ")
                .append(DESCRIPTION_COLUMN_STRING)
                .append(" = ?, ")
                .append(EXPIRATIONDATE_COLUMN_STRING)
                .append(" = ?, ")
                .append(KEYWORDS_COLUMN_STRING)
                .append(" = ?, ")
                .append(LANGUAGE_COLUMN_STRING)
                .append(" = ?, ")
                .append(LASTMODIFIED_COLUMN_STRING)
                .append(" = ?, ")
                .append(MODIFIER_COLUMN_STRING)
                .append(" = ?, ")
                .append(PROJECTID_COLUMN_STRING)
                .append(" = ?, ")
                .append(RESOURCECOLLECTION_COLUMN_STRING)
                .append(" = ?, ")
                .append(TITLE_COLUMN_STRING)
                .append(" = ?, ")
                .append(TYPE_COLUMN_STRING)
                .append(" = ?, ")
                .append(VERSIONID_COLUMN_STRING)
                .append(" = ?, ")
                .append(WORKSPACE_COLUMN_STRING)
                .append(" = ? WHERE ( ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" = ? ) ")
                .toString();
        return updateSQL;
    }

    /**
     * Don't instantiate this constructor.  For internal use by
     * getInstance().
     */
    private WPCPMetadataManager() {
        super();
    }

    /**
     * connProvider may be null. In that case the schema prefix is "", connections and the callback
     * come from the superclass, and add writes no mapping row.
     */
    public WPCPMetadataManager(MetadataConnectionProvider connProvider) {
        this.connectionProvider = connProvider;
    }

    /**
     * Override this method in order to add metadata-to-resource mapping table entry.
     *
     * @param     metaresource - to add.
     * @param     context - transaction context.
     * @exception AddResourceException
     */
    @Override
    public void add(Resource metaresource, RequestContext context) throws AddResourceException, DuplicateResourceException {
        final String methodName = "add";
        if (log.isEntryExitEnabled()) {
            log.entering(WPCPMetadataManager.class.getName(), "add");
        }

        // If super.add throws, the method exits before any mapping row is attempted.
        super.add(metaresource, context); //-- must add new metadata resource first to WPCPMETADATA table

        // The mapping row is written only when a connection provider is set. Without one, add
        // stores only the WPCPMETADATA row through super.add.
        if (connectionProvider != null) {
            // If there is no parent resource id, the mapping row is skipped with a debug message,
            // and no exception is thrown.
            String resourceId = (String) metaresource.get("wcp.parentResourceId");
            if (resourceId != null) {
                Connection conn = getConnection(context);
                // If the provider returns no connection, the mapping row is skipped, and this too
                // is only logged at debug level.
                if (conn != null) {
                    Statement statement = null;
                    try {
                        WPCPMetadata res = (WPCPMetadata) metaresource;

                        //-- add metadata-to-resource mapping row --//
                        String tableName = new StringBuffer().append(getSchemaDot()).append(formulateMapperTableName(connectionProvider.getBaseTableName())).toString();
                        // Only the first primary key column is written to the mapper row. Its
                        // value comes from the callback's buildValue for "pzn.id", and that value
                        // is placed into the statement text as returned.
                        String value = connectionProvider.getMetadataCallback().buildValue(new Value(resourceId, "pzn.id"));
                        String guid = res.getWPCPGuid();
                        // Single quotes in the guid are doubled, so the guid stays one SQL string
                        // literal inside the VALUES list.
                        String command = new StringBuffer().append("INSERT INTO ").append(tableName).append(" (").append(WPCPGUID_COLUMN_STRING).append(", ").append(connectionProvider.getPrimaryKeyColumnNames()[0]).append(") VALUES ('").append(guid == null ? null : guid.replace("'", "''")).append("', ").append(value).append(")").toString();

                        statement = conn.createStatement();
                        // Exactly one inserted row is accepted. Any other count becomes an
                        // AddResourceException.
                        if (statement.executeUpdate(command) != 1) {
                            if (log.isDebugEnabled()) {
                                log.debug("add", "executeUpdate row count not equal to 1");
                            }
                            throw new AddResourceException("executeUpdate row count not equal to 1");
                        }
                    } catch (SQLException e) {
                        // SQLException and QueryException are both converted to
                        // AddResourceException, carrying only the localized message.
                        throw new AddResourceException(e.getLocalizedMessage());
                    } catch (QueryException e) {
                        e.printStackTrace();
                        throw new AddResourceException(e.getLocalizedMessage());
                    } finally {
                        // A failure while closing the statement is printed and ignored, so the
                        // connection is still handed back below.
                        try {
                            if (statement != null)
                                statement.close();
                        } catch (SQLException ignore) {
                            ignore.printStackTrace();
                        }
                        // The connection always goes back through closeConnection, which means the
                        // provider's closeMetadataConnection whenever a provider is set.
                        closeConnection(conn, context);
                    }
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug("add", "connection is null");
                    }
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("add", "Warning: metadata mapping table entry will not be created.  Resource id is null for metadata = " + metaresource);
                }
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(WPCPMetadataManager.class.getName(), "add");
        }
    }

    /**
     * Builds the mapper table name from a table name: the prefix up to the last
     * dot is stripped, the name is cut to 13 characters and the suffix is appended.
     */
    public String formulateMapperTableName(String authoringTemplatePath) {
        // The name is reduced to the part after its last dot, cut to 13 characters, and given
        // METADATA_MAPPER_TABLE_SUFFIX. For example "PZN.WPCPADRTA" becomes "WPCPADRTA_M", and
        // "MYAUTHORINGTEMPLATES" (20 characters) becomes "MYAUTHORINGTE_M". Two table names that
        // share their first 13 characters therefore map to the same mapper table. A null name
        // throws NullPointerException.
        authoringTemplatePath = stripColumnPrefix(authoringTemplatePath);
        if (authoringTemplatePath.length() > 13)
            authoringTemplatePath = new StringBuffer()
            .append(authoringTemplatePath.substring(0, 13))
            .append(METADATA_MAPPER_TABLE_SUFFIX)
            .toString();
        else
            authoringTemplatePath = new StringBuffer()
            .append(authoringTemplatePath)
            .append(METADATA_MAPPER_TABLE_SUFFIX)
            .toString();

        return authoringTemplatePath;
    }

    /**
     * Strip the table name prefix from table column name
     *
     * @param columnOrTableName - name of column or table.
     */
    private static String stripColumnPrefix(String columnOrTableName) {
        // Only the text after the last dot is kept. "A.B.C" gives "C", a name without a dot is
        // returned unchanged, and a trailing dot gives "".
        int lastIndex = columnOrTableName.lastIndexOf(".");
        if (lastIndex >= 0)
            columnOrTableName = columnOrTableName.substring(lastIndex + 1);
        return columnOrTableName;
    }

    /**
     * add wpcpmetadata.prop_name->column_name entries to
     * the supplied propertyColumnMap and wpcpmetadata.prop_name->type
     * entries to the supplied propertyTypeMap.
     * @param propertyColumnMap The Map of columns to update
     * @param propertyTypeMap The Map of types to update
     */
    public static void addMetadataProperties(Map propertyColumnMap, Map propertyTypeMap) {
        // Every key is prefixed with "wpcpmetadata.". Both target maps must accept put, and
        // existing entries with the same prefixed key are replaced.
        Map metaMap = WpcpmetadataGenManager.getPropertyColumnMap();
        Iterator i = metaMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) i.next();
            propertyColumnMap.put(new StringBuffer().append("wpcpmetadata.").append(mapEntry.getKey()).toString(), mapEntry.getValue());
        }
        metaMap = WpcpmetadataGenManager.getPropertyTypeMap();
        i = metaMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) i.next();
            propertyTypeMap.put(new StringBuffer().append("wpcpmetadata.").append(mapEntry.getKey()).toString(), mapEntry.getValue());
        }
    }

    /**
     * Generate ANSI SQL syntax that joins the base table of the connection provider
     * with its mapper table and the WPCPMETADATA table using LEFT OUTER JOINs.
     *
     * @return a string containing the join syntax, or an error marker if no
     * MetadataConnectionProvider is set
     */
    public String getJoinSyntax() {
        // Without a provider, a marker string is returned in place of join text, and no exception
        // is thrown. SQL built from it will not run.
        if (connectionProvider != null) {
            return getJoinSyntax(connectionProvider.getBaseTableName(), connectionProvider.getPrimaryKeyColumnNames());
        } else {
            return " <error>MetadataConnectionProvider required on WPCPMetadataManager instance</error> ";
        }
    }

    /**
     * Generate ANSI SQL syntax that joins the given table with its mapper table
     * on the given key columns, and the mapper table with the WPCPMETADATA table.
     *
     * @param authTemplPath - name of the table to join.
     * @param pkColumnNames - key columns shared by the table and its mapper table.
     * @return a string containing the join syntax
     */
    public String getJoinSyntax(String authTemplPath, String[] pkColumnNames) {
        StringBuffer buffy = new StringBuffer();
        getJoinSyntax(authTemplPath, pkColumnNames, false, buffy);

        return buffy.toString();
    }

    /**
     * authTemplPath is used two ways here. Its stripped and truncated form names the mapper table,
     * while the raw value qualifies the base table's columns. With schema "S.", table "T" and keys
     * {"ID"}, the output is " LEFT OUTER JOIN S.T_M ON ( S.T_M.ID=T.ID ) LEFT OUTER JOIN
     * S.WPCPMETADATA ON ( S.WPCPMETADATA.WPCPGUID=S.T_M.WPCPGUID ) ". An empty key array leaves
     * the first ON clause empty.
     */
    public void getJoinSyntax(String authTemplPath, String[] pkColumnNames, boolean pathInKey, StringBuffer buffy) {
        //-- add SQL for joining with the corresponding mapper table --//
        String mapTable = new StringBuffer().append(getSchemaDot()).append(formulateMapperTableName(authTemplPath)).toString();
        String metaTable = new StringBuffer().append(getSchemaDot()).append(METADATA_TABLE_NAME).toString();

        // The joins are outer joins, so base rows with no mapping row or no metadata row are still
        // returned, with null metadata columns.
        buffy.append(" LEFT OUTER JOIN ").append(mapTable).append(" ON ( ");
        for (int i = 0; i < pkColumnNames.length; i++) {
            if (i != 0) {
                buffy.append(" AND ");
            }
            buffy
            .append(mapTable)
            .append(".")
            .append(pkColumnNames[i])
            .append("=")
            .append(authTemplPath).append(".").append(pkColumnNames[i]);
        }
        // When pathInKey is true, the PATH column must also match between the base table and the
        // mapper table, on top of the key columns.
        if (pathInKey) {
            buffy.append(" AND ").append(mapTable).append(".").append("PATH").append("=").append(authTemplPath).append(".").append("PATH");
        }

        buffy.append(" )");


        buffy.append(" LEFT OUTER JOIN ").append(metaTable).append(" ON ( ")
        .append(metaTable).append(".").append(WPCPGUID_COLUMN_STRING).append("=").append(mapTable).append(".").append(WPCPGUID_COLUMN_STRING)
        .append(" ) ");
    }

    /**
     * This function is very similar to getJoinSyntax.  Instead of joins,
     * Oracle-style where-clause-based outer joins are generated.
     */
    public String getWhereJoinSyntax() {

        // This handles a missing provider the same way as getJoinSyntax(), by returning a marker
        // string rather than throwing.
        if (connectionProvider != null) {
            return getWhereJoinSyntax(connectionProvider.getBaseTableName(), connectionProvider.getPrimaryKeyColumnNames());
        } else {
            return " <error>MetadataConnectionProvider required on WPCPMetadataManager instance</error> ";
        }
    }

    public String getWhereJoinSyntax(String authTemplPath, String[] pkColumnNames) {
        StringBuffer buffy = new StringBuffer();
        getWhereJoinSyntax(authTemplPath, pkColumnNames, false, buffy);

        return buffy.toString();
    }

    /**
     * This produces the same relation as the ANSI form, with the optional side marked by (+). With
     * schema "S.", table "T" and keys {"ID"}, the output is "T.ID=S.T_M.ID(+) AND
     * S.T_M.WPCPGUID=S.WPCPMETADATA.WPCPGUID(+)". No leading WHERE or AND is written, so the
     * caller supplies it. The tables named here must also be listed in the FROM clause, which
     * getMetadataTableList provides.
     */
    public void getWhereJoinSyntax(String authTemplPath, String[] pkColumnNames, boolean pathInKey, StringBuffer buffy) {
        //-- add SQL for joining with the corresponding mapper table --//
        String mapTable = new StringBuffer().append(getSchemaDot()).append(formulateMapperTableName(authTemplPath)).toString();
        String metaTable = new StringBuffer().append(getSchemaDot()).append(METADATA_TABLE_NAME).toString();

        for (int i = 0; i < pkColumnNames.length; i++) {
            if (i != 0) {
                buffy.append(" AND ");
            }
            buffy
            .append(authTemplPath).append(".").append(pkColumnNames[i])
            .append("=")
            .append(mapTable)
            .append(".")
            .append(pkColumnNames[i])
            .append("(+)");
        }
        if (pathInKey) {
            buffy.append(" AND ").append(authTemplPath).append(".").append("PATH").append("=").append(mapTable).append(".").append("PATH").append("(+)");
        }

        // This guid condition always starts with " AND ". With an empty key array and pathInKey
        // false, the whole fragment therefore begins with AND.
        buffy.append(" AND ").append(mapTable).append(".").append(WPCPGUID_COLUMN_STRING)
        .append("=")
        .append(metaTable).append(".").append(WPCPGUID_COLUMN_STRING)
        .append("(+)");
    }

    /**
     * Generate a String containing the mapper table and the metadata table
     * for the "from" table list of a database query, e.g. " WPCPADRTA_M, WPCPMETADATA ".
     * The string does NOT include the string "from".
     *
     * @param authTemplPath - name of the table whose mapper table is listed
     * @return database table list
     */
    public String getMetadataTableList(String authTemplPath) {
        StringBuffer buffy = new StringBuffer();
        getMetadataTableList(authTemplPath, buffy);

        return buffy.toString();
    }

    /**
     * A leading and a trailing space are written, so the list can be concatenated straight into a
     * FROM clause. For example, schema "S." and table "T" give " S.T_M, S.WPCPMETADATA ".
     */
    public void getMetadataTableList(String authTemplPath, StringBuffer buffy) {
        buffy.append(" ").append(getSchemaDot()).append(formulateMapperTableName(authTemplPath)).append(", ").append(getSchemaDot()).append(METADATA_TABLE_NAME).append(" ");
    }

    /**
     * Returns a list of columns to be used in selects.
     */

    public String getMetadataColumnList() {
        return getMetadataColumnList(getSchemaDot());
    }

    private static Map getColumnListCache() {
        if (columnListCache == null) {
            columnListCache = new Hashtable();
        }
        return columnListCache;
    }
    /**
     * A null prefix is treated as "". The column order here differs from the INSERT order: CFG10
     * follows CFG9 and WPCPGUID comes last. This is harmless because convertResultRowToResource
     * reads columns by name.
     */
    protected static String getMetadataColumnList(String schemaDot) {
        if (schemaDot == null) {
            schemaDot = "";
        }
        String returnVal = (String) getColumnListCache().get(schemaDot);
        if (returnVal != null) {
            return returnVal;
        }
        StringBuffer buffy = new StringBuffer();
        buffy
        .append(schemaDot).append(ACTIVATIONDATE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD1_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD2_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD3_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD4_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD5_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD6_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD7_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD8_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD9_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CONFIGFIELD10_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CREATIONDATE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(CREATOR_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(DELETED_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(DESCRIPTION_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(EXPIRATIONDATE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(KEYWORDS_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(LANGUAGE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(LASTMODIFIED_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(MODIFIER_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(PROJECTID_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(RESOURCECOLLECTION_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(TITLE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(TYPE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(VERSIONID_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(WORKSPACE_TABLE_COLUMN_STRING)
        .append(", ")
        .append(schemaDot).append(WPCPGUID_TABLE_COLUMN_STRING);

        String result = buffy.toString();
        // There is one entry per distinct prefix. If two callers build the same entry at once,
        // both store an identical string.
        getColumnListCache().put(schemaDot, result);
        return result;
    }

    /**
     * Gets the instance of this WPCPMetadataManager.
     *
     * @return Instance of this WPCPMetadataManager.
     */
    private static WPCPMetadataManager getInstance() {
        // The instance is created on first use and kept for the life of the class.
        if (instance == null) {
            instance = new WPCPMetadataManager();
        }
        return instance;
    }

    /**
     * Sets the searchable metadata properties in a resource.
     *
     * @param resultRow result set from database access.
     * @param resource resource to use for setting WPCPMETADATA.
     * @param reqContext RequestContext passed on to the row conversion.
     */
    public static void setMetaProperties(Object resultRow, Resource resource, RequestContext reqContext) {
        // A new HashSet is passed on every call, so the duplicate check never skips a row here.
        // resultRow must be a ResultSet positioned on a row, or the cast throws
        // ClassCastException. Columns are read by their unqualified names.
        Resource metadata = getInstance().convertResultRowToResource((ResultSet) resultRow, new HashSet(), reqContext);
        if (metadata != null) {
            // The converted metadata is stored on the resource under the key "WPCPMETADATA". When
            // the conversion returns null, nothing is stored.
            resource.put("WPCPMETADATA", metadata);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("setMetaProperties", new StringBuffer().append("metadata is null for resource with id=").append(resource.getId()).toString());
            }
        }
    }

    protected Resource convertResultRowToResource(ResultSet resultRow, Set keys, RequestContext reqContext) {
        final String methodName = "convertResultRowToResource";
        if (log.isEntryExitEnabled()) {
            log.entering(WPCPMetadataManager.class.getName(), "convertResultRowToResource");
        }

        WPCPMetadata res = null;
        try {
            String key = null;

            key = resultRow.getString(WPCPGUID_COLUMN_STRING);
            // keys holds the guids already converted in one pass. A row whose guid is null, for
            // example an outer-join row with no mapping, returns null. So does a row whose guid
            // was already seen.
            if ((key != null) && (!keys.contains(key))) {
                if (log.isDebugEnabled()) {
                    log.debug("convertResultRowToResource", new StringBuffer()
                              .append("found new resource with id='")
                              .append(key)
                              .append("'").toString());
                }

                res = (WPCPMetadata) (new WPCPMetadata(key));
                // Each converted metadata resource carries this manager's resource collection name
                // under "ibmpzn:dyn.collection".
                res.put("ibmpzn:dyn.collection", getResourceCollectionName());
                res.setActivationDate(resultRow.getTimestamp(ACTIVATIONDATE_COLUMN_STRING));
                res.setConfigField1(resultRow.getString(CONFIGFIELD1_COLUMN_STRING));
                res.setConfigField10(resultRow.getString(CONFIGFIELD10_COLUMN_STRING));
                res.setConfigField2(resultRow.getString(CONFIGFIELD2_COLUMN_STRING));
                res.setConfigField3(resultRow.getString(CONFIGFIELD3_COLUMN_STRING));
                res.setConfigField4(resultRow.getString(CONFIGFIELD4_COLUMN_STRING));
                res.setConfigField5(resultRow.getString(CONFIGFIELD5_COLUMN_STRING));
                res.setConfigField6(resultRow.getString(CONFIGFIELD6_COLUMN_STRING));
                res.setConfigField7(resultRow.getString(CONFIGFIELD7_COLUMN_STRING));
                res.setConfigField8(resultRow.getString(CONFIGFIELD8_COLUMN_STRING));
                res.setConfigField9(resultRow.getString(CONFIGFIELD9_COLUMN_STRING));
                res.setCreationDate(resultRow.getTimestamp(CREATIONDATE_COLUMN_STRING));
                res.setCreator(resultRow.getString(CREATOR_COLUMN_STRING));
                res.setDeleted(resultRow.getString(DELETED_COLUMN_STRING));
                res.setDescription(resultRow.getString(DESCRIPTION_COLUMN_STRING));
                res.setExpirationDate(resultRow.getTimestamp(EXPIRATIONDATE_COLUMN_STRING));
                res.setKeywords(resultRow.getString(KEYWORDS_COLUMN_STRING));
                res.setLanguage(resultRow.getString(LANGUAGE_COLUMN_STRING));
                res.setLastModified(resultRow.getTimestamp(LASTMODIFIED_COLUMN_STRING));
                res.resetLastModifiedFlag(false);
                res.setModifier(resultRow.getString(MODIFIER_COLUMN_STRING));
                res.resetModifierFlag(false);
                res.setProjectID(resultRow.getString(PROJECTID_COLUMN_STRING));
                res.setResourceCollection(resultRow.getString(RESOURCECOLLECTION_COLUMN_STRING));
                res.setTitle(resultRow.getString(TITLE_COLUMN_STRING));
                res.setType(resultRow.getString(TYPE_COLUMN_STRING));
                res.setVersionID(resultRow.getString(VERSIONID_COLUMN_STRING));
                res.setWorkspace(resultRow.getString(WORKSPACE_COLUMN_STRING));
                // The guid is recorded only after every column has been read. If an SQLException
                // occurs partway, the key is not added and the method returns null.
                keys.add(key);
            }
        } catch (SQLException e) {
            // SQL errors are printed and not rethrown, so callers only see a null result.
            e.printStackTrace();
            res = null;
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(WPCPMetadataManager.class.getName(), "convertResultRowToResource");
        }

        return res;
    }


    /**
     * Retrieves the schema name from the connection provider, followed
     * by a dot (".") character.  The schema name should be
     * the prefix of the SQL table reference.
     *
     * @return String The schema name followed by the dot character.
     */
    protected String getSchemaDot() {
        // A null or whitespace-only schema name gives "". Otherwise the name is used untrimmed
        // with a dot appended, so "PZN" gives "PZN.".
        String retStr = null;
        if (connectionProvider != null) {
            retStr = connectionProvider.getMetadataSchemaName();
            if ((retStr != null) && (retStr.trim().length() > 0)) {
                retStr = new StringBuffer().append(retStr).append(".").toString();
            } else {
                retStr = "";
            }
        } else {
            retStr = "";
        }
        return retStr;
    }

    /**
     * Override the base resource manager implementation
     * so that connections are retrieved from the optional
     * MetadataConnectionProvider handler.
     *
     * @param rc - Refer to com.ibm.websphere.personalization.RequestContext.
     * @return Connection object to the associate with the RequestContext.
     */
    protected Connection getConnection(RequestContext rc) {
        // With a provider set, its result is cast as returned. A non-Connection object is only
        // logged before the cast throws ClassCastException, while a null result is returned as
        // null.
        if (connectionProvider != null) {
            Object obj = connectionProvider.getMetadataConnection(rc);
            if (!(obj instanceof Connection)) {
                if (log.isDebugEnabled()) {
                    log.debug("getConnection", "MetadataConnectionProvider did not return a java.sql.Connection");
                }
            }
            return (Connection) obj;
        } else {
            return super.getConnection(rc);
        }
    }

    /**
     * Override the base resource manager implementation
     * so that connections are closed by the optional
     * MetadataConnectionProvider handler.
     *
     * @param con - the connection to close.
     * @param rc - Refer to com.ibm.websphere.personalization.RequestContext.
     */
    public void closeConnection(Connection con, RequestContext rc) {
        // Connections obtained from the provider are closed by the provider, and all others by the
        // superclass, matching getConnection.
        if (connectionProvider != null) {
            connectionProvider.closeMetadataConnection(con, rc);
        } else {
            super.closeConnection(con, rc);
        }
    }

    /**
     * Override the default resource manager implementation so
     * that the metadata table is created with the statements
     * returned by getInitSQLs(Connection).
     *
     * @param rc - Refer to com.ibm.websphere.personalization.RequestContext.
     * @exception InitException Thrown if the business resource initiation fails.
     */
    public void init(RequestContext rc) throws InitException {
        Connection conn = getConnection(rc);
        String errors = "";
        if (conn != null) {
            Statement statement = null;
            try {
                //-- create statement for DB table create --//
                statement = conn.createStatement();

                //-- local method, so the table definition is chosen here --//
                String sql[] = getInitSQLs(conn);

                for (int i = 0; i < sql.length; i++) {
                    if (log.isDebugEnabled()) {
                        log.debug("init", "com.ibm.wcm.resources.WPCPMetadataManager#init - create table sql = " + sql[i]);
                    }

                    try {
                        //-- actually create the metadata table --//
                        statement.execute(sql[i]);
                    } catch (SQLException sqlEx) {

                        // The vendor code is used only to normalize the error code, so that the
                        // table-already-exists case can be recognized the same way for each
                        // database.
                        int errorCode = DBPortability.normalizeErrorCode(sqlEx, getDBPortabilityVendorCode(conn));
                        // -601: the table already exists, which is not reported
                        if (-601 != errorCode) {
                            // report error here
                            sqlEx.printStackTrace();
                            // Each failed statement adds its message followed by ";". All
                            // statements are still attempted.
                            errors = new StringBuffer().append(errors).append(sqlEx.getLocalizedMessage()).append(";").toString();
                        }
                    }
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
                // Any other failure, such as createStatement or getInitSQLs throwing, ends the
                // loop and adds its message without a trailing ";".
                errors = new StringBuffer().append(errors).append(ex.getLocalizedMessage()).toString();
            } finally {
                try {
                    if (statement != null)
                        statement.close();
                } catch (SQLException ignore) {
                    ignore.printStackTrace();
                }
                // The connection is closed with a null RequestContext, not rc.
                closeConnection(conn, null);

                // The InitException is raised from finally, after the statement and connection are
                // closed. A run whose only failures are "already exists" finishes without an
                // exception.
                if (errors != null && errors.length() > 0) {
                    throw new InitException(errors);
                }
            }
        } else {
            // With no connection, init returns without creating anything and without an error.
            if (log.isDebugEnabled()) {
                log.debug("init", "connection is null");
            }
        }
    }


    /**
     * Override the default resource manager implementation so that we provide a SQL script
     * for the creation of the metadata table, chosen by the database type of the connection.
     *
     * @param conn The connection where the CREATE TABLE script will be executed.
     */
    public String[] getInitSQLs(Connection conn) throws SQLException {
        // The CREATE TABLE text depends on the DBPortability code of the connection. Every variant
        // defines the same 27 columns, makes WPCPGUID VARCHAR(64) the primary key, and makes
        // WPCPRESOURCECOL NOT NULL. The column set must stay in step with the INSERT, UPDATE and
        // select SQL and with convertResultRowToResource.
        String[] sql = null;
        // This local is separate from the dbCode field and from initDBCode. It is read from the
        // connection metadata on every call.
        int dbCode = DBPortability.getDBCode(conn.getMetaData());

        switch (dbCode) {

            // This variant uses DATE for the four date columns.
            case 4:
                sql = new String[] {
                    new StringBuffer()
                    .append("CREATE TABLE ")
                    .append(getSchemaDot()).append(METADATA_TABLE_NAME)
                    .append(" (")
                    .append(CONFIGFIELD9_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD8_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD7_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD6_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD5_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(MODIFIER_COLUMN_STRING)
                    .append(" VARCHAR(128), ")
                    .append(TYPE_COLUMN_STRING)
                    .append(" VARCHAR(64), ")
                    .append(CONFIGFIELD4_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD3_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(VERSIONID_COLUMN_STRING)
                    .append(" VARCHAR(255), ")
                    .append(CONFIGFIELD2_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD1_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CREATOR_COLUMN_STRING)
                    .append(" VARCHAR(128), ")
                    .append(CREATIONDATE_COLUMN_STRING)
                    .append(" DATE, ")
                    .append(DELETED_COLUMN_STRING)
                    .append(" CHAR(1), ")
                    .append(ACTIVATIONDATE_COLUMN_STRING)
                    .append(" DATE, ")
                    .append(PROJECTID_COLUMN_STRING)
                    .append(" VARCHAR(32), ")
                    .append(LASTMODIFIED_COLUMN_STRING)
                    .append(" DATE, ")
                    .append(KEYWORDS_COLUMN_STRING)
                    .append(" VARCHAR(512), ")
                    .append(EXPIRATIONDATE_COLUMN_STRING)
                    .append(" DATE, ")
                    .append(WPCPGUID_COLUMN_STRING)
                    .append(" VARCHAR(64) NOT NULL, ")
                    .append(TITLE_COLUMN_STRING)
                    .append(" VARCHAR(128), ")
                    .append(WORKSPACE_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(CONFIGFIELD10_COLUMN_STRING)
                    .append(" VARCHAR(100), ")
                    .append(LANGUAGE_COLUMN_STRING)
                    .append(" VARCHAR(32), ")
                    .append(RESOURCECOLLECTION_COLUMN_STRING)
                    .append(" VARCHAR(129) NOT NULL, ")
                    .append(DESCRIPTION_COLUMN_STRING)
                    .append(" VARCHAR(500), PRIMARY KEY ( ")
                    .append(WPCPGUID_COLUMN_STRING)
                    .append(" ) )")
                    .toString()
                };
            break;

            // This variant uses DATETIME for the four date columns.
            case 5:
                sql = new String[] {
                new StringBuffer()
                .append("CREATE TABLE ")
                .append(getSchemaDot()).append(METADATA_TABLE_NAME)
                .append(" (")
                .append(CONFIGFIELD9_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD8_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD7_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD6_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD5_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(MODIFIER_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(TYPE_COLUMN_STRING)
                .append(" VARCHAR(64), ")
                .append(CONFIGFIELD4_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD3_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(VERSIONID_COLUMN_STRING)
                .append(" VARCHAR(255), ")
                .append(CONFIGFIELD2_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD1_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CREATOR_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(CREATIONDATE_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(DELETED_COLUMN_STRING)
                .append(" CHAR(1), ")
                .append(ACTIVATIONDATE_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(PROJECTID_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(LASTMODIFIED_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(KEYWORDS_COLUMN_STRING)
                .append(" VARCHAR(512), ")
                .append(EXPIRATIONDATE_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" VARCHAR(64) NOT NULL, ")
                .append(TITLE_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(WORKSPACE_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD10_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(LANGUAGE_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(RESOURCECOLLECTION_COLUMN_STRING)
                .append(" VARCHAR(129) NOT NULL, ")
                .append(DESCRIPTION_COLUMN_STRING)
                .append(" VARCHAR(500), PRIMARY KEY ( ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" ) )")
                .toString()
                };

                break;

            // This variant uses DATETIME for the dates and NVARCHAR for most text columns. The
            // version, project id, guid, workspace and resource collection columns stay VARCHAR.
            case 7:
                sql = new String[] {
                new StringBuffer()
                .append("CREATE TABLE ")
                .append(getSchemaDot()).append(METADATA_TABLE_NAME)
                .append(" (")
                .append(CONFIGFIELD9_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CONFIGFIELD8_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CONFIGFIELD7_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CONFIGFIELD6_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CONFIGFIELD5_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(MODIFIER_COLUMN_STRING)
                .append(" NVARCHAR(128), ")
                .append(TYPE_COLUMN_STRING)
                .append(" NVARCHAR(64), ")
                .append(CONFIGFIELD4_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CONFIGFIELD3_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(VERSIONID_COLUMN_STRING)
                .append(" VARCHAR(255), ")
                .append(CONFIGFIELD2_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CONFIGFIELD1_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(CREATOR_COLUMN_STRING)
                .append(" NVARCHAR(128), ")
                .append(CREATIONDATE_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(DELETED_COLUMN_STRING)
                .append(" CHAR(1), ")
                .append(ACTIVATIONDATE_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(PROJECTID_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(LASTMODIFIED_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(KEYWORDS_COLUMN_STRING)
                .append(" NVARCHAR(512), ")
                .append(EXPIRATIONDATE_COLUMN_STRING)
                .append(" DATETIME, ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" VARCHAR(64) NOT NULL, ")
                .append(TITLE_COLUMN_STRING)
                .append(" NVARCHAR(128), ")
                .append(WORKSPACE_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD10_COLUMN_STRING)
                .append(" NVARCHAR(100), ")
                .append(LANGUAGE_COLUMN_STRING)
                .append(" NVARCHAR(32), ")
                .append(RESOURCECOLLECTION_COLUMN_STRING)
                .append(" VARCHAR(129) NOT NULL, ")
                .append(DESCRIPTION_COLUMN_STRING)
                .append(" NVARCHAR(500), PRIMARY KEY ( ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" ) )")
                .toString()
                };

                break;

            // This variant uses DATETIME YEAR TO FRACTION(5) for the dates, and limits keywords
            // and description to VARCHAR(255) where the other variants allow 512 and 500.
            case 8:
                sql = new String[] {
                new StringBuffer()
                .append("CREATE TABLE ")
                .append(getSchemaDot()).append(METADATA_TABLE_NAME)
                .append(" (")
                .append(CONFIGFIELD9_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD8_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD7_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD6_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD5_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(MODIFIER_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(TYPE_COLUMN_STRING)
                .append(" VARCHAR(64), ")
                .append(CONFIGFIELD4_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD3_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(VERSIONID_COLUMN_STRING)
                .append(" VARCHAR(255), ")
                .append(CONFIGFIELD2_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD1_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CREATOR_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(CREATIONDATE_COLUMN_STRING)
                .append(" DATETIME YEAR TO FRACTION(5), ")
                .append(DELETED_COLUMN_STRING)
                .append(" CHAR(1), ")
                .append(ACTIVATIONDATE_COLUMN_STRING)
                .append(" DATETIME YEAR TO FRACTION(5), ")
                .append(PROJECTID_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(LASTMODIFIED_COLUMN_STRING)
                .append(" DATETIME YEAR TO FRACTION(5), ")
                .append(KEYWORDS_COLUMN_STRING)
                .append(" VARCHAR(255), ")
                .append(EXPIRATIONDATE_COLUMN_STRING)
                .append(" DATETIME YEAR TO FRACTION(5), ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" VARCHAR(64) NOT NULL, ")
                .append(TITLE_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(WORKSPACE_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD10_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(LANGUAGE_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(RESOURCECOLLECTION_COLUMN_STRING)
                .append(" VARCHAR(129) NOT NULL, ")
                .append(DESCRIPTION_COLUMN_STRING)
                .append(" VARCHAR(255), PRIMARY KEY ( ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" ) )")
                .toString()
                };
                break;

            // Any other code gets the TIMESTAMP variant.
            default:
                sql = new String[] {
                new StringBuffer()
                .append("CREATE TABLE ")
                .append(getSchemaDot()).append(METADATA_TABLE_NAME)
                .append(" (")
                .append(CONFIGFIELD9_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD8_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD7_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD6_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD5_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(MODIFIER_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(TYPE_COLUMN_STRING)
                .append(" VARCHAR(64), ")
                .append(CONFIGFIELD4_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD3_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(VERSIONID_COLUMN_STRING)
                .append(" VARCHAR(255), ")
                .append(CONFIGFIELD2_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD1_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CREATOR_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(CREATIONDATE_COLUMN_STRING)
                .append(" TIMESTAMP, ")
                .append(DELETED_COLUMN_STRING)
                .append(" CHAR(1), ")
                .append(ACTIVATIONDATE_COLUMN_STRING)
                .append(" TIMESTAMP, ")
                .append(PROJECTID_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(LASTMODIFIED_COLUMN_STRING)
                .append(" TIMESTAMP, ")
                .append(KEYWORDS_COLUMN_STRING)
                .append(" VARCHAR(512), ")
                .append(EXPIRATIONDATE_COLUMN_STRING)
                .append(" TIMESTAMP, ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" VARCHAR(64) NOT NULL, ")
                .append(TITLE_COLUMN_STRING)
                .append(" VARCHAR(128), ")
                .append(WORKSPACE_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(CONFIGFIELD10_COLUMN_STRING)
                .append(" VARCHAR(100), ")
                .append(LANGUAGE_COLUMN_STRING)
                .append(" VARCHAR(32), ")
                .append(RESOURCECOLLECTION_COLUMN_STRING)
                .append(" VARCHAR(129) NOT NULL, ")
                .append(DESCRIPTION_COLUMN_STRING)
                .append(" VARCHAR(500), PRIMARY KEY ( ")
                .append(WPCPGUID_COLUMN_STRING)
                .append(" ) )")
                .toString()
                };
            break;
        }
        // The result is always a one-element array, and init executes its entries in order.
        return sql;
    }

    /**
     * Gets a <code>ISelectQueryCallback</code> object for the associated <code>Resource</code>
     * @return The <code>ISelectQueryCallback</code> object containing the mapping information
     */
    public ISelectQueryCallback getCallback() {
        // The provider's callback takes precedence over the superclass callback. add uses the same
        // provider callback to format the key value of the mapping row.
        return (ISelectQueryCallback) (connectionProvider!=null?connectionProvider.getMetadataCallback():super.getCallback());
    }

    protected void initDBCode(Connection conn) {
        final String methodName = "initDBCode";
        // Once dbCodeInited is true, later calls neither read nor touch the connection they are
        // given.
        if (!dbCodeInited) {
            synchronized (this) {
                if (!dbCodeInited) {
                    try {
                        dbCode = DBPortability.getDBCode(conn.getMetaData());
                        if (conn != null) {
                            dbCode = DBPortability.getDBCode(conn .getMetaData());
                            dbCodeInited = true;
                        } else {
                            traceDebug(WPCPMetadataManager.class, methodName, "connection is null");
                        }
                    } catch (Exception e) {
                        // If reading the metadata fails, dbCode keeps its previous value and
                        // dbCodeInited stays false, so the next call tries again.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Retrieves the DBCode from a DBPortability.getDBCode(java.sql.DatabaseMetaData) call.
     *
     * @param conn DB connection
     * @return the code used by DBPortability to identify databases.
     */
    public int getDBPortabilityVendorCode(Connection conn) {
        // The returned value is the code cached on this instance, or 1 if no read has succeeded
        // yet.
        initDBCode(conn);
        return dbCode;
    }

}
