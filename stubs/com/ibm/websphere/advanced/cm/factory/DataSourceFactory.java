/*
 * Stand-in for the application server's data source factory (com.ibm.websphere.advanced.cm.factory),
 * a host's API that is not to be had: only the members the project calls. A data source made of its
 * attributes loads the driver class and connects to the URL through the DriverManager (no pool);
 * binding puts it in the process's name space under its name.
 */
package com.ibm.websphere.advanced.cm.factory;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DataSourceFactory {

    public DataSource createJDBCDataSource(Attributes attributes) throws ClassNotFoundException {
        Class.forName(attributes.driver);
        return new JDBCDataSource(attributes.name, attributes.url);
    }

    public static void bindDataSource(DataSource dataSource) throws NamingException {
        new InitialContext().rebind(((JDBCDataSource) dataSource).name, dataSource);
    }

    static class JDBCDataSource implements DataSource {
        final String name;
        private final String url;
        private int loginTimeout;

        JDBCDataSource(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public Connection getConnection() throws SQLException { return DriverManager.getConnection(url); }
        public Connection getConnection(String user, String password) throws SQLException {
            return DriverManager.getConnection(url, user, password);
        }
        public PrintWriter getLogWriter() { return null; }
        public void setLogWriter(PrintWriter out) { }
        public void setLoginTimeout(int seconds) { loginTimeout = seconds; }
        public int getLoginTimeout() { return loginTimeout; }
        public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
        public <T> T unwrap(Class<T> type) throws SQLException { throw new SQLException("not a wrapper"); }
        public boolean isWrapperFor(Class<?> type) { return false; }
    }
}
