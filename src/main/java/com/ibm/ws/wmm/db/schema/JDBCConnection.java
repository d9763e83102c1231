package com.ibm.ws.wmm.db.schema;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a JDBC connection from a driver class, a URL and, when given, a user and password.
 */
public class JDBCConnection {
    private String jdbcDriver;
    private String jdbcURL;
    private String jdbcUser;
    private String jdbcUserPassword;

    public void setJdbcDriver(String jdbcDriver) {
        this.jdbcDriver = jdbcDriver;
    }

    public void setJdbcURL(String jdbcURL) {
        this.jdbcURL = jdbcURL;
    }

    public void setJdbcUser(String jdbcUser) {
        this.jdbcUser = jdbcUser;
    }

    public void setJdbcUserPassword(String jdbcUserPassword) {
        this.jdbcUserPassword = jdbcUserPassword;
    }

    /** Loads the driver class and connects; without a user, with the driver's default one. */
    public Connection getConnection() throws SQLException {
        try {
            Class.forName(jdbcDriver);
        } catch (ClassNotFoundException e) {
            throw new SQLException("JDBC driver not found: " + jdbcDriver, e);
        }
        if (jdbcUser == null)
            return DriverManager.getConnection(jdbcURL);
        return DriverManager.getConnection(jdbcURL, jdbcUser, jdbcUserPassword);
    }
}
