package com.ibm.wps.vmm.adapter.softgroups.impl;

import com.ibm.wps.vmm.adapter.softgroups.Softgroup;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * SoftgroupPersistenceHandler handles the persistence of soft groups to the database. The class assembles the SQL
 * statements once the data source has been looked up. The SQL strings contain:
 * <ul>
 * <li>the database schema,</li>
 * <li>the table name and</li>
 * <li>the column names</li>
 * </ul>
 */
public class SoftgroupPersistenceHandler
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                                            + "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The class name is passed as the source class to logp, entering and exiting.
     */
    private static final String LOG_CLASS = SoftgroupPersistenceHandler.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * This guard level controls entry and exit tracing and the detailed cleanup logs.
     * Logger.entering and exiting write at FINER, but they run only when FINEST is enabled.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;

    // column names in database table
    private static final String COLUMN_GROUPNAME = "GROUPNAME";
    private static final String COLUMN_RULE = "RULE";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_ID = "ID";

    private static final String DATASOURCE_NOT_AVAILABLE = "Datasource was not found, could a possible JNDI lookup problem";

    // variables for database access
    /**
     * Prepared statement string to insert a new soft group into the SOFTGROUPS table
     */
    protected String INSERT_SOFTGROUP;
    /**
     * Prepared statement string to select a soft group from the SOFTGROUPS table by name
     */
    protected String SELECT_SOFTGROUP;
    /**
     * Prepared statement string to select a soft group from the SOFTGROUPS table by unique id
     */
    protected String SELECT_SOFTGROUP_BY_ID;
    /**
     * Prepared statement string to update a soft group in the SOFTGROUPS table
     */
    protected String UPDATE_SOFTGROUP;
    /**
     * Prepared statement string to delete a soft group in the SOFTGROUPS table
     */
    protected String DELETE_SOFTGROUP;
    /**
     * Prepared statement string to select all soft groups from the SOFTGROUPS table
     */
    protected String SELECT_ALL_SOFTGROUPS;
    /**
     * Prepared statement string to select the count and last modified information from the SOFTGROUPS table
     */
    protected String SELECT_COUNT_AND_LAST_MODIFIED;

    /**
     * This stays null until a JNDI lookup succeeds. Every public method checks it after
     * verifyDatasource.
     */
    private DataSource dataSource;
    /**
     * JNDI name of the data source to be used
     */
    protected String dataSourceJNDIName;
    /**
     * DB Schema to be used
     */
    protected String dbSchema;

    /**
     * Constructor.
     * 
     * @param dataSourceJNDIName
     *            String with the JNDI name of the data source.
     * @param dbSchema
     *            String with the database schema to be used.
     */
    public SoftgroupPersistenceHandler(String dataSourceJNDIName, String dbSchema)
    {
        this.dataSourceJNDIName = dataSourceJNDIName;
        this.dbSchema = dbSchema;
        // The lookup runs eagerly, but a NamingException does not escape. dataSource stays null,
        // and every public method retries through verifyDatasource.
        loadDataSource();
    }

    /**
     * Create the SQL strings for the prepared statements.
     * 
     * @param dbSchema
     *            String with the database schema to be used.
     */
    protected void createSQLStrings(String dbSchema)
    {
        // The level is read once per call, so a change to the logger level during the call does
        // not switch tracing on or off midway.
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "createSQLStrings(dbSchema)";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { dbSchema }); //$NON-NLS-1$
        }

        // ID is not in the column list, so its value comes from the table definition. LASTMODIFIED
        // is set by the database, not by the caller.
        INSERT_SOFTGROUP = "INSERT INTO " + dbSchema + ".SOFTGROUPS (" + COLUMN_GROUPNAME + "," + COLUMN_RULE + ","
                           + COLUMN_DESCRIPTION + ",LASTMODIFIED) VALUES (?,?,?,CURRENT_TIMESTAMP)";
        // The name comparison ignores case: LOWER on both sides lets "Admins" find "ADMINS". The
        // CAST gives the parameter marker a declared type for LOWER to work on.
        SELECT_SOFTGROUP = "SELECT " + COLUMN_ID + "," + COLUMN_GROUPNAME + "," + COLUMN_RULE + "," + COLUMN_DESCRIPTION
                           + " FROM " + dbSchema + ".SOFTGROUPS WHERE LOWER(" + COLUMN_GROUPNAME + ") = LOWER(CAST(? AS VARCHAR(128)))";
        SELECT_SOFTGROUP_BY_ID = "SELECT " + COLUMN_ID + "," + COLUMN_GROUPNAME + "," + COLUMN_RULE + "," + COLUMN_DESCRIPTION + " FROM "
                                 + dbSchema + ".SOFTGROUPS WHERE " + COLUMN_ID + " = ?";
        // Parameters 1 to 3 are the new values. Parameter 4 is the current name, matched without
        // regard to case. updateSoftgroup binds them in that order.
        UPDATE_SOFTGROUP = "UPDATE " + dbSchema + ".SOFTGROUPS SET " + COLUMN_GROUPNAME + "=?," + COLUMN_RULE + "=?,"
                           + COLUMN_DESCRIPTION
                           + "=?,LASTMODIFIED=CURRENT_TIMESTAMP WHERE LOWER(" + COLUMN_GROUPNAME + ") = LOWER(CAST(? AS VARCHAR(128)))";
        // Every row whose name matches without regard to case is removed, not just one.
        DELETE_SOFTGROUP = "DELETE FROM " + dbSchema + ".SOFTGROUPS WHERE LOWER(" + COLUMN_GROUPNAME + ")=LOWER(CAST(? AS VARCHAR(128)))";
        SELECT_ALL_SOFTGROUPS = "SELECT " + COLUMN_ID + "," + COLUMN_GROUPNAME + "," + COLUMN_RULE + "," + COLUMN_DESCRIPTION + " FROM "
                                + dbSchema + ".SOFTGROUPS";
        SELECT_COUNT_AND_LAST_MODIFIED = "SELECT COUNT(*), MAX(LASTMODIFIED) FROM " + dbSchema + ".SOFTGROUPS";

        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD); //$NON-NLS-1$
        }
    }

    /**
     * Creates a group with the specified group definition. A group with the same name, must not exist. The rule
     * expression contained in the group definition is NOT checked for syntactical correctness nor is it verified, if any
     * attributes in it are valid.
     * 
     * @param softgroup
     *            the group definition of the group to be created (must not be <code>null</code>)
     * 
     * @throws SQLException
     */
    public void createSoftgroup(Softgroup softgroup) throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "createSoftgroup(softgroup)";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { softgroup }); //$NON-NLS-1$
        }
        // Check if group definition contains a group name
        if (softgroup.getGroupName() == null)
        {
            throw new IllegalArgumentException("Group name for group to create must not be null.");
        }

        if (softgroup.getRuleExpression() == null)
        {
            throw new IllegalArgumentException("Rule expression for group to create must not be null.");
        }

        verifyDatasource();
        // With no data source the create is skipped after a warning, and no exception is thrown.
        // The caller cannot tell that nothing was stored.
        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            return;
        }
        // create group in DB
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                pStat = dbConnection.prepareStatement(INSERT_SOFTGROUP);
                // Indexes follow the column order in INSERT_SOFTGROUP: name, rule, description.
                pStat.setString(1, softgroup.getGroupName());
                pStat.setString(2, softgroup.getRuleExpression());
                pStat.setString(3, softgroup.getDescription());
                pStat.execute();
            }
            finally
            {
                // Resources close innermost first: result set, then statement, then connection.
                // Each has its own finally, so a failure closing one does not skip the others.
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        // Close failures are swallowed so they do not replace an exception already
                        // thrown from the try body. The WARNING is always written, but the stack
                        // trace appears only at FINEST.
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    // Same rule as for the statement: a failed close is logged but never thrown.
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD); //$NON-NLS-1$
        }
    }

    /**
     * Reads the soft group specified by the group name.
     * 
     * @param groupName
     *            the name of the the group to be read
     * @return the group definition of the soft group requested; may be <code>null</code> if group was not found.
     * @throws SQLException
     */
    public Softgroup readSoftgroup(String groupName) throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "readSoftgroup(groupName)";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { groupName }); //$NON-NLS-1$
        }
        verifyDatasource();
        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            // Null is returned both when the data source is missing and when no group matches.
            // Callers cannot tell the two cases apart.
            return null;
        }

        Softgroup returnGroup = null;

        // read soft group data from DB
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                // select soft group data from SOFTGROUPS table
                pStat = dbConnection.prepareStatement(SELECT_SOFTGROUP);
                pStat.setString(1, groupName);

                ResultSet result = null;

                // execute query and evaluate result
                try
                {
                    result = pStat.executeQuery();
                    // At most one row is expected, and the second next() below checks that.
                    // Matching ignores case, so stored names "Sales" and "SALES" would both match
                    // "sales" and raise IllegalStateException. The finally blocks still close the
                    // result set, statement and connection on that path.
                    if (result.next())
                    {
                        returnGroup = new Softgroup();
                        returnGroup.setId(result.getLong(COLUMN_ID));
                        returnGroup.setGroupName(result.getString(COLUMN_GROUPNAME));
                        returnGroup.setRuleExpression(result.getString(COLUMN_RULE));
                        returnGroup.setDescription(result.getString(COLUMN_DESCRIPTION));
                        // if there are multiple rows for a single group in the DB
                        if (result.next())
                        {
                            // this is a severe problem, as one name must match
                            // only one group
                            LOGGER.logp(Level.SEVERE, LOG_CLASS, METHOD,
                                        "More than one row was returned querying for group name: " + groupName + ".");
                            // so we throw an illegal state exception
                            throw new IllegalStateException("More than one row was returned.");
                        }
                    }
                }
                finally
                {
                    if (result != null)
                    {
                        try
                        {
                            result.close();
                        }
                        catch (SQLException ignore)
                        {
                            LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.");
                            if (isLogging)
                            {
                                LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.", ignore);
                            }
                        }
                    }
                }
            }
            finally
            {
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD, returnGroup); //$NON-NLS-1$
        }
        return returnGroup;
    }

    /**
     * Reads the soft group specified by the group Id.
     * 
     * @param id
     *            the id of the the group to be read
     * @return the group definition of the soft group requested; may be <code>null</code> if group was not found.
     * @throws SQLException
     */
    public Softgroup readSoftgroupById(long id) throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "readSoftgroupById(id)";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { Long.valueOf(id) }); //$NON-NLS-1$
        }
        verifyDatasource();
        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            // As in readSoftgroup, null means either no data source or no row with this id.
            return null;
        }

        Softgroup returnGroup = null;

        // read soft group data from DB
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                // select soft group data from SOFTGROUPS table
                pStat = dbConnection.prepareStatement(SELECT_SOFTGROUP_BY_ID);
                pStat.setLong(1, id);

                ResultSet result = null;

                // execute query and evaluate result
                try
                {
                    result = pStat.executeQuery();
                    // An id should match at most one row. A second row is treated as an
                    // inconsistent table and raises IllegalStateException below.
                    if (result.next())
                    {
                        returnGroup = new Softgroup();
                        returnGroup.setId(result.getLong(COLUMN_ID));
                        returnGroup.setGroupName(result.getString(COLUMN_GROUPNAME));
                        returnGroup.setRuleExpression(result.getString(COLUMN_RULE));
                        returnGroup.setDescription(result.getString(COLUMN_DESCRIPTION));
                        // if there are multiple rows for a single group in the DB
                        if (result.next())
                        {
                            // this is a severe problem, as one id must match
                            // only one group
                            LOGGER.logp(Level.SEVERE, LOG_CLASS, METHOD, "More than one row was returned querying for group id: " + id + ".");
                            // so we throw an illegal state exception
                            throw new IllegalStateException("More than one row was returned.");
                        }
                    }
                }
                finally
                {
                    if (result != null)
                    {
                        try
                        {
                            result.close();
                        }
                        catch (SQLException ignore)
                        {
                            LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.");
                            if (isLogging)
                            {
                                LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.", ignore);
                            }
                        }
                    }
                }
            }
            finally
            {
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD); //$NON-NLS-1$
        }
        return returnGroup;
    }

    // verifies the DataSource is created 
    private void verifyDatasource()
    {
        // The lookup is retried on each call while it keeps failing. After it succeeds, it is
        // never repeated.
        if (dataSource == null)
        {
            loadDataSource();
        }
    }    
    
    // loads the data source and sets up SQL Strings
    private void loadDataSource()
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        try
        {

            Context ctx = new InitialContext();

            if (isLogging)
            {
                // This logs at INFO, but the FINEST guard means it appears only when FINEST is
                // enabled.
                LOGGER.info("DataSourceName" + dataSourceJNDIName);
            }

            dataSource = (DataSource) ctx.lookup(dataSourceJNDIName);

            if (isLogging)
            {
                LOGGER.info("DataSource" + dataSource);
            }

            // This is reached only when the lookup did not throw. Since every public method checks
            // dataSource before using the SQL fields, those fields are set whenever they are used.
            createSQLStrings(dbSchema);
        }
        catch (NamingException e)
        {
            // A failed lookup is logged only at FINE. The DATASOURCE_NOT_AVAILABLE warning in the
            // callers is the visible trace.
            LOGGER.log(Level.FINE, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Updates the specified soft group. The rule expression contained in the group definition is NOT checked for
     * syntactical correctness nor is it verified, if any attributes in it are valid.
     * 
     * @param groupName
     *            the name of the the group to be updated
     * @param modifiedSoftgroup
     *            the group definition to be used to update the group
     */
    public void updateSoftgroup(String groupName, Softgroup modifiedSoftgroup) throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "updateSoftgroup(String groupName, Softgroup modifiedSoftgroup)";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { groupName, modifiedSoftgroup }); //$NON-NLS-1$
        }

        verifyDatasource();
        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            return;
        }

        // updates group in DB
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                pStat = dbConnection.prepareStatement(UPDATE_SOFTGROUP);
                // If the new name differs from groupName, the matched row is renamed.
                pStat.setString(1, modifiedSoftgroup.getGroupName());
                pStat.setString(2, modifiedSoftgroup.getRuleExpression());
                pStat.setString(3, modifiedSoftgroup.getDescription());
                // This is the current name used in the WHERE clause. A name that matches no row
                // updates nothing and raises no error.
                pStat.setString(4, groupName);

                pStat.execute();
            }
            finally
            {
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD); //$NON-NLS-1$
        }
    }

    /**
     * Deletes (removes) the soft group specified by the group name.
     * 
     * @param groupName
     *            the name of the the group to be deleted
     */
    public void deleteSoftgroup(String groupName) throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "deleteSoftgroup";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { groupName }); //$NON-NLS-1$
        }

        verifyDatasource();
        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            return;
        }

        // deletes group in DB
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                pStat = dbConnection.prepareStatement(DELETE_SOFTGROUP);
                pStat.setString(1, groupName);

                // A name with no matching row deletes nothing and raises no error.
                pStat.execute();
            }
            finally
            {
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD); //$NON-NLS-1$
        }
    }

    /**
     * Reads all soft groups defined in the database.
     * 
     * @return a set of Softgroup objects with all groups defined in the database
     * @throws SQLException
     */
    public Set<Softgroup> loadAllSoftGroups() throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "loadAllSoftGroups";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD); //$NON-NLS-1$
        }

        verifyDatasource();

        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            // This empty set is immutable, whereas the normal path returns a mutable HashSet.
            // Callers that add to the result must handle both cases.
            return Collections.emptySet();
        }

        // HashSet keeps no order, so iteration order is not the row order of the query.
        Set<Softgroup> returnList = new HashSet<>();
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                pStat = dbConnection.prepareStatement(SELECT_ALL_SOFTGROUPS);
                ResultSet result = null;

                // execute query and evaluate result
                try
                {
                    result = pStat.executeQuery();
                    while (result.next())
                    {
                        Softgroup currentGroup = new Softgroup();
                        currentGroup.setId(result.getLong(COLUMN_ID));
                        currentGroup.setGroupName(result.getString(COLUMN_GROUPNAME));
                        currentGroup.setRuleExpression(result.getString(COLUMN_RULE));
                        currentGroup.setDescription(result.getString(COLUMN_DESCRIPTION));
                        returnList.add(currentGroup);
                    }
                }
                finally
                {
                    if (result != null)
                    {
                        try
                        {
                            result.close();
                        }
                        catch (SQLException ignore)
                        {
                            LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.");
                            if (isLogging)
                            {
                                LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.", ignore);
                            }
                        }
                    }
                }
            }
            finally
            {
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD, returnList); //$NON-NLS-1$
        }
        return returnList;
    }

    /**
     * Reads a modified flag for all soft groups defined in the database. This flag consists of the date when the last
     * group was modified and the number of groups in the table. If the table is empty, the current time of the
     * application is returned as date.
     * 
     * @return a modified flag object consisting of date and count or <code>null</code>, if the data source is not
     *         available
     * @throws SQLException
     */
    public ModifiedFlag getLastModified() throws SQLException
    {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getLastModified";

        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, METHOD); //$NON-NLS-1$
        }

        verifyDatasource();

        if (dataSource == null)
        {
            LOGGER.warning(DATASOURCE_NOT_AVAILABLE);
            // Here the method returns null rather than throwing. The data source check comes
            // before the query, so a null result always means the data source was unavailable.
            return null;
        }

        ModifiedFlag modifiedFlagResult = null;
        Connection dbConnection = null;
        try
        {
            dbConnection = dataSource.getConnection();
            PreparedStatement pStat = null;
            try
            {
                pStat = dbConnection.prepareStatement(SELECT_COUNT_AND_LAST_MODIFIED);
                ResultSet result = null;

                // execute query and evaluate result
                try
                {
                    // COUNT(*) with no GROUP BY always yields exactly one row, even on an empty
                    // table, so a single next() is enough here.
                    result = pStat.executeQuery();
                    // There should be only one result, because of the COUNT
                    if (result.next())
                    {
                        // Columns are read by position, not by name, because the aggregate columns
                        // in SELECT_COUNT_AND_LAST_MODIFIED carry no fixed labels.
                        int count = result.getInt(1);
                        // If table is empty MAX(LASTMODIFIED) returns null.
                        // In this case we use the current local time.
                        Timestamp lastModified;
                        // On an empty table MAX(LASTMODIFIED) is NULL, and ModifiedFlag rejects
                        // null, so the application clock stands in. Each call on an empty table
                        // therefore gets a new timestamp. Calls at 10:00:00.000 and 10:00:05.000
                        // give flags that are not equal, although both have count 0.
                        if (count == 0)
                        {
                            lastModified = new Timestamp(System.currentTimeMillis());
                        }
                        else
                        {
                            // This value comes from the database clock, because the insert and
                            // update statements set LASTMODIFIED with CURRENT_TIMESTAMP. The
                            // empty-table branch above uses the application clock instead.
                            lastModified = result.getTimestamp(2);
                        }

                        // The timestamp is non-null on both branches when a row exists, except
                        // when the count is non-zero and the database returns a NULL maximum.
                        modifiedFlagResult = new ModifiedFlag(lastModified, count);
                    }
                    else
                    {
                        throw new IllegalArgumentException("Database query unexpectedly did not return a result.");
                    }
                }
                finally
                {
                    if (result != null)
                    {
                        try
                        {
                            result.close();
                        }
                        catch (SQLException ignore)
                        {
                            LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.");
                            if (isLogging)
                            {
                                LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of ResultSet.", ignore);
                            }
                        }
                    }
                }
            }
            finally
            {
                if (pStat != null)
                {
                    try
                    {
                        pStat.close();
                    }
                    catch (SQLException ignore)
                    {
                        LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.");
                        if (isLogging)
                        {
                            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of PreparedStatement.", ignore);
                        }
                    }
                }
            }
        }
        finally
        {
            if (dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch (SQLException ignore)
                {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.");
                    if (isLogging)
                    {
                        LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Exception ignored during cleanup of Connection.", ignore);
                    }
                }
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, METHOD, modifiedFlagResult); //$NON-NLS-1$
        }
        return modifiedFlagResult;
    }

    /**
     * This class holds the modified flag for the set of groups.
     */
    class ModifiedFlag
    {
        /**
         * Both parts are needed to detect changes. A delete does not touch LASTMODIFIED on the
         * remaining rows, so only the count shows it. With 5 groups last modified at T, deleting
         * an older one gives (T, 4) instead of (T, 5).
         */
        private final Timestamp lastModified;
        private final int count;

        public Timestamp getLastModified()
        {
            return lastModified;
        }

        public int getCount()
        {
            return count;
        }

        public ModifiedFlag(Timestamp lastModified, int count)
        {
            super();
            // The constructor enforces a non-null lastModified, so equals and hashCode can
            // dereference it without checks.
            if (lastModified == null)
            {
                throw new IllegalArgumentException("Parameter lastModified must not be null.");
            }
            this.lastModified = lastModified;
            this.count = count;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode()
        {
            // The hash is built from the same two fields that equals compares, so equal flags
            // always hash alike.
            return lastModified.hashCode() ^ count;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj)
        {
            // instanceof is false for null, so equals(null) returns false here.
            if (!(obj instanceof ModifiedFlag))
            {
                return false;
            }

            ModifiedFlag other = (ModifiedFlag) obj;

            return lastModified.equals(other.lastModified) && count == other.count;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder(100);
            // Object.toString adds the class name and identity hash, so two equal flags still
            // print differently.
            sb.append(super.toString());
            sb.append("[Date: ");
            sb.append(lastModified);
            sb.append(", count: ");
            sb.append(count);
            sb.append("]");
            return sb.toString();
        }
    }
}
