/*
 * Runs SQL Server checks on the target. The database collation is matched against the Collation
 * property and tested for case sensitivity, the user's default database is logged, and the user's
 * role memberships are compared with the UserRole property. main does the same setup as the other
 * validators, then runs the collation, default database and role checks in that order, logging any
 * exception as severe and skipping the remaining checks.
 */
package com.ibm.wps.config.db.validation;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.util.LogContainer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ValidateTargetDatabaseSQLServer extends ValidationBase {
	
	/**
	 * Expected case sensitivity of the collation. checkCaseSensitivity warns when the collation
	 * disagrees with it, and main leaves it at true.
	 */
	public boolean caseSensitive = true;

	/**
	 * Counts the sp_helprolemember rows whose second column equals the user name, ignoring case,
	 * and whose first column is exactly one of the UserRole tokens. The check passes only when
	 * count equals the token count, so with UserRole "db_owner,db_datareader" both memberships
	 * must be present. A failure is only logged.
	 */
	public void checkUserPermissionsOnDatabase() throws SQLException,
			DatabaseTransferException {

		log.log(Level.INFO, "Validating Database role....");

		StringTokenizer token = new StringTokenizer(props.getProperty("UserRole"), ",");
		LinkedList tokenList = new LinkedList();

		while (token.hasMoreTokens()) {
			tokenList.add(token.nextToken());
		}

		int count = 0;

		String command = "EXEC sp_helprolemember";
		log.finest(command);

		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		ResultSet rs = null;
		try {
		rs = prepStmt.executeQuery();
		while (rs.next()) {

			if (rs.getString(2).equalsIgnoreCase(
					targetDb.getDbUser())) {
				String in = rs.getString(2);
				log.finest(new StringBuffer(in).append(
								" has permission: ").append(rs.getString(1))
								.toString());

				if (tokenList.indexOf(rs.getString(1)) >= 0) {
					count++;
				}
			}

		}

		} finally {
			// Closing happens in finally, so the result set and statement are released even when
			// reading rows throws.
			if (rs != null) {
				rs.close();
			}
			prepStmt.close();
		}

		if (count == tokenList.size()) {
			log.log(Level.INFO, "Validation of user roles successful");
		} else {
			log.log(Level.INFO, "Validation of user roles unsuccessful");
			log
					.log(Level.FINE,
							new StringBuffer(
									"<WARNING> User roles are not set correctly for the current user ")
									.append(targetDb.getDbUser())
									.append(
											". This user must have AT LEAST the following roles set " +
											"for this database:\npublic\n")
									.append(props.getProperty("UserRole")).append(". This warning " +
											"may also be thrown if the user is a Database Administrator.  If that is the case, this message " +
											"can be safely ignored")
									.toString());
		}
	}

	/**
	 * Logs the fourth column of sp_helpuser for the user at FINEST. It checks nothing and returns
	 * true whenever no exception occurs.
	 */
	public boolean checkDefaultDatabase() throws SQLException {

		log.log(Level.INFO, "Checking default database settings...");

		String command = "EXEC sp_helpuser ?";
		log.finest(command);

		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		prepStmt.setString(1, targetDb.getDbUser());
		ResultSet rs = null;
		try {
		rs = prepStmt.executeQuery();
		while (rs.next()) {

			log.finest(new StringBuffer("Default Database set to ")
					.append(rs.getString(4)).toString());
		}

		} finally {
			if (rs != null) {
				rs.close();
			}
			prepStmt.close();
		}

		return true;
	}

	public void checkCaseSensitivity() throws SQLException,
			DatabaseTransferException {

		log.log(Level.INFO, "Validating Database Collation....");

		StringTokenizer token = new StringTokenizer(props.getProperty("Collation"), ",");
		LinkedList tokenList = new LinkedList();

		while (token.hasMoreTokens()) {
			tokenList.add(token.nextToken());
		}

		boolean collationFound = false;
		boolean collationValid = true;

		// The database name is bound as the parameter, and the result is converted to varchar so
		// that getString returns the collation name.
		String command = "select convert(varchar(100), DATABASEPROPERTYEX (?, 'Collation'))";
		log.finest(command);

		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		prepStmt.setString(1, this.dbName);
		ResultSet rs = prepStmt.executeQuery();
		while (rs.next()) {
			log.log(Level.INFO, new StringBuffer("Collation for ").append(
					this.dbName).append(" is ").append(rs.getString(1))
					.toString());

			if (tokenList.indexOf(rs.getString(1)) >= 0) {
				collationFound = true;
			}
			
			// The first row whose collation is not a Collation token logs a warning and returns at
			// once, without the success line.
			if (!collationFound) {
				log.log(Level.INFO, "Database collation is not valid for this environment.");
				log
				.log(Level.FINE,
						new StringBuffer(
							"<WARNING> Collation is not set correctly for the current database ")
							.append(this.dbName)
							.append(". This database must be using one of the following Collations:")
							.append(props.getProperty("Collation"))
							.toString());

				rs.close();
				prepStmt.close();
				return;
			}
			
			log.log(Level.INFO, "Database collation is valid for this environment. Validating the collation for case sensitivity...");
			
			// Case sensitivity is read from the substring CS, so SQL_Latin1_General_CP1_CS_AS
			// counts as sensitive and SQL_Latin1_General_CP1_CI_AS does not. A mismatch with
			// caseSensitive clears collationValid.
			if (rs.getString(1).indexOf("CS") >= 0) {
				log.log(Level.INFO, "This database is case sensitive");
				
				if (!caseSensitive) {
					collationValid = false;
					log.log(Level.INFO, "<WARNING> Collation for this database MUST be case insensitive");	
				}
			} else {
				log.log(Level.INFO, "This database is not case sensitive");
				
				if (caseSensitive) {
					collationValid = false;
					log.log(Level.INFO, "<WARNING> Collation for this database MUST be case sensitive");
				}
			}
		}

		rs.close();
		prepStmt.close();
		
		// collationValid starts true, so the success line also appears when the query returns no
		// rows. A case mismatch logs only its own warning.
		if (collationValid) {
			log.log(Level.INFO, "Validation of database collation successful");
		}
	}
	
	public static void main(String[] args) {
		// The catch below logs through this logger, obtained for this class.
		Logger log = LogContainer.getLogger(ValidateTargetDatabaseSQLServer.class);
		ValidateTargetDatabaseSQLServer v = new ValidateTargetDatabaseSQLServer();
		v.parseArguments(args);
		v.targetDb.initDbClass();
		
		try {
			v.targetDb.init();
            v.loadProperties();
            v.printDatabaseInformation();
			v.checkCaseSensitivity();
			v.checkDefaultDatabase();
			v.checkUserPermissionsOnDatabase();
			
		} catch (Exception e) {
			log.log(Level.SEVERE, "error.executing.validation", e);
		}

	}
}
