/*
 * Ant task that checks whether one database login is listed as a member of the server's 'sysadmin'
 * role and stores "true" or "false" in a project property. Both attributes must be set before
 * execute runs, and the connection comes from the inherited JDBC settings.
 */
package com.ibm.wps.config.datastore;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.JDBCTask;

public class AdminCheckTask extends JDBCTask {

	/** The output property to set */
	String propertyName = null;

	/** The name of the user to check */
	String user2check = null;

	/**
	 * Ant maps this setter to the isadminproperty attribute.
	 */
	public void setIsAdminProperty(String isadminproperty) {
		propertyName = isadminproperty;
	}

	public void setUser2Check(String user2check) {
		this.user2check = user2check;
	}

	public void execute() throws BuildException {
		if (propertyName == null) {
			throw new BuildException("The output property 'isadminproperty' must be specified.");
		}
		if (user2check == null) {
			throw new BuildException("The name of the database user to check must be specified.");
		}

		boolean isAdmin = false;
		Connection conn = getConnection();
		Statement stmt = null;
		ResultSet rset = null;

		try {
			String membername = null;
			log("Reading list of members that share the 'server admin' role...", Project.MSG_VERBOSE);
			stmt = conn.createStatement();
			rset = stmt.executeQuery("EXEC sp_helpsrvrolemember @srvrolename = 'sysadmin'");
			// Stops at the first match. The comparison is exact and case-sensitive, so "SA" does
			// not match a member named "sa".
			while (rset.next() && !isAdmin) {
				membername = rset.getString("MemberName");
				log("Read server admin role member '" + membername + "'.", Project.MSG_VERBOSE);
				if (membername.equals(user2check)) {
					isAdmin = true;
				}
			}
		} catch (SQLException ex) {
			// On a query failure the property is never set.
			throw new BuildException(ex);
		} finally {
			// Close failures are swallowed so they cannot hide the result or an earlier exception.
			if (rset != null) {
				try {
					rset.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}

		getProject().setProperty(propertyName, Boolean.toString(isAdmin));
	}

}
