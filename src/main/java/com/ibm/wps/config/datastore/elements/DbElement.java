package com.ibm.wps.config.datastore.elements;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.tools.ant.Task;

/**
 * A database object that DbCheckTask looks for; it logs under the checking task's name.
 */
public abstract class DbElement extends Task {

    /** True when the object is in the database the connection points at. */
    public abstract boolean exists(Connection connection) throws SQLException;
}
