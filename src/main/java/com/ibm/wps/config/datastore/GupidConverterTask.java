package com.ibm.wps.config.datastore;

import com.ibm.wps.datastore.id.ObjectIDUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Sets a property to the encoded GUPID of the virtual portal with the local PID 0 (zero).
 * 
 * Either the portal ID in the raw form (20 hexadecimal characters) or a database connection to the
 * configuration database can be used. When the database is used and multiple virtual portals have been
 * defined, the task aborts.
 */
public class GupidConverterTask extends Task {

    private String property = null;
    private DbConnectionElement dbConn = null;
    private String portalID = null;

    /**
     * @param property name of the property which gets set to the encoded portalID
     */
    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * @param dbConn access details for the configuration database
     */
    public void addDbConn(DbConnectionElement dbConn) {
        if (this.dbConn != null) {
            // we accept only one dbconn element
            throw new BuildException("Only one dbconn element is allowed!", location);
        }
        this.dbConn = dbConn;
    }

    /**
     * @param portalID the raw value (20 hexadecimal characters) of the specific GUPID holding the portal ID
     */
    public void setPortalID(String portalID) {
        this.portalID = portalID;
    }

    /**
     * Exactly one source is used: the dbConn element wins over portalID when both are given. The
     * property attribute is checked first, so a missing property fails before any database work.
     */
    public void execute() throws BuildException {
        if (property == null) {
            throw new BuildException("Attribute property missing!!", location);
        }
        byte[] rawGUPID = null;
        if (dbConn != null) {
            // using dbConn element
            dbConn.setTaskName(this.getTaskName());
            // The nested element runs under this task's name before its connection is requested.
            dbConn.execute();
            Connection c = null;
            try {
                c = dbConn.getConnection();
                log("Connected to " + dbConn.getUrl());
                rawGUPID = getPortalIdFromDb(c);
            } catch (SQLException e) {
                throw new BuildException("Database error occurred!", e, location);
            } finally {
                // The connection is closed whatever the outcome. A failing close is ignored so it
                // cannot replace the SQLException or BuildException already being thrown.
                if (c != null) {
                    try {
                        c.close();
                    } catch (SQLException e) {
                        // ignore
                    }
                }
            }

        } else if (portalID != null) {
            // using raw value (portalID)
            if (portalID.matches("[0-9a-fA-F]{20}")) {
                // believe it is a valid GUPID
                rawGUPID = TaskUtils.convertToBytes(portalID);
            } else {
                throw new BuildException("PortalID must consist of 20 hexadecimal characters!");
            }
        } else {
            // no dbConn and no portalID
            throw new BuildException("Attribute or element missing!", location);
        }

        if (rawGUPID == null) {
            throw new BuildException("No GUPID with local PID 0 found in database!", location);
        }
        log("PortalID raw value: " + TaskUtils.convertToString(rawGUPID));
        // Twenty hex characters always give 10 bytes, so a raw portalID passes this check. Only a
        // value read from the database can fail here.
        if (rawGUPID.length != 10) {
            // Portal GUPIDs are always 10 bytes long
            String message =
                "Number of bytes (" + rawGUPID.length + ") does not match GUPID length (10)!";
            throw new BuildException(message, location);
        }
        // 30 is only the initial capacity; the buffer grows if the encoding is longer.
        StringBuffer encodedPortalID = new StringBuffer(30);
        ObjectIDUtils.encode(encodedPortalID, rawGUPID);
        log("PortalID encoded value: " + encodedPortalID);
        project.setProperty(property, encodedPortalID.toString());
    }

    /**
     * Uses the GUPID table (column GUPID_DESC.LOCAL_PID) to retrieve the GUPID for the 
     * virtual portal with the local PID of 0 (zero).
     * 
     * @param c a DB connection
     * @return <code>byte[]</code> containing raw value of the GUPID holding the portal ID
     * @throws SQLException in case of DB errors
     * @throws BuildException in case multiple virtual portals have been defined
     */
    private byte[] getPortalIdFromDb(Connection c) throws SQLException, BuildException {
        // DB objects
        PreparedStatement ps = null;
        ResultSet rs = null;
        byte[] rawGUPID = null;
        // The first query counts rows whose GUPID is not among those with LOCAL_PID 0. Any such
        // row means another virtual portal exists. An empty table counts 0 and passes.
        try {
            // using a SQL statement which only returns a non-zero value in case there are GUPIDs with local PIDs other than 0
            ps =
                c
                    .prepareStatement("SELECT COUNT(*) FROM GUPID_DESC WHERE GUPID NOT IN (SELECT GUPID FROM GUPID_DESC WHERE LOCAL_PID = ?)");
            ps.setInt(1, 0); // We are interested in the GUPID with local PID 0 (zero)
            rs = ps.executeQuery();
            // COUNT(*) yields a single row, so this loop checks exactly one value.
            while (rs.next()) {
                if (rs.getInt(1) > 0) {
                    String message = "Multiple virtual portals have been defined on this system. Aborting.";
                    throw new BuildException(message, location);
                }
            }

            rs.close();
            ps.close();
            // Only the first row with LOCAL_PID 0 is used. If there is none, the method returns
            // null.
            ps = c.prepareStatement("SELECT GUPID FROM GUPID_DESC WHERE LOCAL_PID = ?");
            ps.setInt(1, 0); // We are interested in the GUPID with local PID 0 (zero)
            rs = ps.executeQuery();
            if (rs.next()) {
                String encodedGUPID = rs.getString(1);
                log("Value from database: '" + encodedGUPID + "'...", Project.MSG_VERBOSE);
                // The database holds the hex form, which is turned back into raw bytes here.
                rawGUPID = TaskUtils.convertToBytes(encodedGUPID);
            }
        } finally {
            // close the DB objects
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
        }
        return rawGUPID;
    }
}
