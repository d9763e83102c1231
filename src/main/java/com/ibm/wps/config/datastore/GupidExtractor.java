package com.ibm.wps.config.datastore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.JDBCTask;

/**
 * Usage: <pre>
 * &lt;taskdef name="gupid-extractor" classname="com.ibm.wps.config.datastore.GupidExtractor"
 *     classpathref="???"/&gt;
 *
 * &lt;gupid-extractor url="???" userId="???" password="???"
 *     dbSchema="???" outputFile="???"/&gt;
 * </pre> Attributes: <ul> <li>{@linkplain #setUrl(java.lang.String) Set the JDBC URL} of the WPS WAS
 * (WebSphere Application Server) database.</li> <li>{@linkplain #setUserId(java.lang.String) Set the user
 * ID} for logging in to the WPS WAS database.</li> <li>{@linkplain #setPassword(java.lang.String) Set the
 * password} for logging in to the WPS WAS database.</li> <li>{@linkplain #setDbSchema(String) Set the
 * WebSphere Portal database schema name}. If no schema name is specifed the WAS database user ID will be
 * assumed to be the same as the WPS database schema name.</li> <li>{@linkplain #setOutputFile(java.lang.String)
 * Set the name} of the property file that is to be used to store the mappings from WPS LPIDs to GUPIDs.</li>
 * </ul> Nested elements: <ul> <li><var>classpath</var> element (optional): Describes the required
 * classpath. May be a ref to an existing classpath e.g.
 * <code>&lt;classpath refid="the.id"/&gt;</code>.</li> </ul>
 * 
 */
public class GupidExtractor extends JDBCTask {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Written by Properties.store as the comment line at the top of the output file.
     */
    private static final String HEADER = "WebSphere Portal V5 'LPID to GUPID' mapping";

    private String dbSchema = null;
    private String outputFileName = null;
    private File outputFile = null;

    public GupidExtractor() {
        setTaskName("gupid-extractor");
    }

    /**
     * The name of the schema of the WPS database (WAS database). If not specified, the user ID will be
     * assumed to be the same as the schema name.
     */
    public void setDbSchema(String dbSchema) {
        this.dbSchema = dbSchema;
    }

    /**
     * The name of the file where the mapping of LPIDs to GUPIDs is to be stored.
     */
    public void setOutputFile(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    /**
     * All required attributes are checked before any connection is opened. dbSchema falls back to
     * userId.
     */
    public void execute() throws BuildException {
        log("Execution started.", Project.MSG_VERBOSE);
        if (getUrl() == null) {
            throw new BuildException("Attribute 'url' is missing.", location);
        }
        if (getUserId() == null) {
            throw new BuildException("Attribute 'userId' is missing.", location);
        }
        if (getPassword() == null) {
            throw new BuildException("Attribute 'password' is missing.", location);
        }
        if (dbSchema == null) {
            log("Attribute 'dbSchema' has not been specified and will be set to the value of attribute 'userId'.",
                    Project.MSG_VERBOSE);
            // The field itself is changed, so a later execute of the same instance keeps this
            // schema.
            dbSchema = getUserId();
        }
        if (outputFileName == null) {
            throw new BuildException("Attribute 'outputFile' is missing.", location);
        }
        outputFile = new File(outputFileName);

        log("url            = " + getUrl(), Project.MSG_VERBOSE);
        log("userId         = " + getUserId(), Project.MSG_VERBOSE);
        // The password is never written to the log.
        log("password       = [REMOVED]", Project.MSG_VERBOSE);
        log("dbSchema       = " + dbSchema, Project.MSG_VERBOSE);
        log("classpath      = " + getClasspath(), Project.MSG_VERBOSE);
        log("outputFileName = " + outputFileName, Project.MSG_VERBOSE);
        log("outputFile     = " + outputFile, Project.MSG_VERBOSE);

        // The mapping is fully loaded and the connection closed before the output file is opened.
        // A database failure therefore leaves an existing file untouched.
        Properties mapping = loadGupidMapping();
        try {
            // false truncates the file rather than appending to it.
            OutputStream out = new FileOutputStream(outputFile, false);
            try {
                mapping.store(out, HEADER);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new BuildException("Storing mapping failed.", e, location);
        }
        log("Execution completed.", Project.MSG_VERBOSE);
    }

    /**
     * Keys are LPIDs as decimal strings and values are GUPIDs as stored. A later row with the same
     * LPID replaces the earlier one. An empty table gives an empty mapping, and the file then
     * holds only the header.
     */
    private Properties loadGupidMapping() throws BuildException {
        log("Loading LPID to GUPID mapping.", Project.MSG_VERBOSE);
        Properties mapping = new Properties();
        // JDBCTask opens this connection from url, userId, password and classpath; this method
        // closes it.
        Connection connection = getConnection();
        Statement stmt = null;
        ResultSet rset = null;

        try {
            stmt = connection.createStatement();
            rset =
                    stmt.executeQuery("SELECT LOCAL_PID, GUPID FROM " + dbSchema + ".GUPID_DESC");
            int count = 0;
            while (rset.next()) {
                // Under JDBC getInt, a NULL LOCAL_PID reads as 0.
                String lpid = Integer.toString(rset.getInt(1));
                // A NULL GUPID makes Properties.put throw NullPointerException, which is reported
                // as a load failure.
                String gupid = rset.getString(2);
                log("Adding entry to mapping: {" + lpid + " --> " + gupid + "}", Project.MSG_VERBOSE);
                mapping.put(lpid, gupid);
                count++;
            }
            log("Number of mapping entries loaded: " + count, Project.MSG_VERBOSE);
        } catch (Exception e) {
            throw new BuildException("Load GUPID mapping failed.", e, location);
        } finally {
            if (rset != null) {
                try {
                    rset.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
        }
        log("Completed loading LPID to GUPID mapping.", Project.MSG_VERBOSE);
        return mapping;
    }
}
