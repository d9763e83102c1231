/*
 * Runs a fixed sequence of select queries against an Oracle target. It logs compatibility levels,
 * compares the database and national character sets and the session roles with comma-separated
 * lists from the loaded properties, lists session privileges, checks select access on
 * DBA_PENDING_TRANSACTIONS and dumps v$parameter. Each check takes its connection from targetDb
 * and reads props, so main runs parseArguments, initDbClass, init and loadProperties first.
 * Outcomes are reported through the logger. Only the parameter dump turns a query failure into a
 * false return; in every other check an exception ends the whole run in main.
 */
package com.ibm.wps.config.db.validation;

import com.ibm.wps.config.DatabaseTransferException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class ValidateTargetDatabaseOracle extends ValidationBase {

	/**
	 * Logs every name/value pair from v$parameter at FINE. A SQLException from preparing,
	 * executing or reading is treated as missing DBA authority: it is logged, whatever was opened
	 * is closed, and the method returns false instead of throwing, so main does not abort on it.
	 */
	public boolean validateDatabaseParameters() throws SQLException {
		
		log.log(Level.INFO, "Validating Database Parameters...");
		
		String command = "select name, value from v$parameter";
		log.finest(command);
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		
		try {
			prepStmt = targetDb.getConnection().prepareStatement(command);
			rs = prepStmt.executeQuery();
			
			log.fine("Database Parameters:");
			
			String property = "";
			while (rs.next()) {
				// String.valueOf turns a null name into "null" and StringBuffer.append does the
				// same for a null value, so building the line does not fail on null columns.
				property = new StringBuffer(String.valueOf(rs.getString(1))).append(" = ").append(rs.getString(2)).toString();
				
				log.fine(property);	
			}

		} catch (SQLException sql) {
			log.log(Level.INFO, "<WARNING> User does not have permission to display Database Parameters.  If you would like to display these parameters, please connect to this application with a user that has DBA Authority.");
			log.log(Level.FINE, "<WARNING>", sql);
			if (rs != null) rs.close();
			if (prepStmt != null) prepStmt.close();
			return false;
		}

		prepStmt.close();
		rs.close();
		
		return true;
	}

	/**
	 * Passes when any NLS_NCHAR_CHARACTERSET row equals one of the NCS tokens; a failure is only
	 * logged, never thrown.
	 */
	public void validateNationalCharacterSet() throws SQLException,
			DatabaseTransferException {
            
		log.log(Level.INFO, "Validating National Character Set...");

		// NCS must be present. Only commas split it, so "AL16UTF16, UTF8" yields the token " UTF8"
		// with its leading space, and matching is exact and case-sensitive.
		StringTokenizer token = new StringTokenizer(props.getProperty("NCS"), ",");
		LinkedList tokenList = new LinkedList();

		while (token.hasMoreTokens()) {
			tokenList.add(token.nextToken());
		}

		boolean correctlySet = false;

		String command = "select value from nls_database_parameters "
				+ "where parameter = 'NLS_NCHAR_CHARACTERSET'";
		log.fine(command);

		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);

		ResultSet rs = prepStmt.executeQuery();
		while (rs.next()) {
			log.log(Level.FINE,
					new StringBuffer("National Character Set: ").append(
							rs.getString(1)).toString());

			// indexOf compares with equals, so a match needs identical text, and a null column
			// value matches no token.
			if (tokenList.indexOf(rs.getString(1)) >= 0) {
				correctlySet = true;

			}
		}

		prepStmt.close();
		rs.close();

		if (correctlySet) {
			log.log(Level.INFO,
					"Validation of the National Character Set successful");
		} else {
			log.log(Level.INFO,
					"Validation of the National Character Set unsuccessful");
			// The detailed warning, naming the database and the accepted sets, appears only when
			// FINE logging is enabled.
			log
					.fine(new StringBuffer(
							"<WARNING> National Character Set is not set correctly for the current database ")
							.append(this.dbName).append(
									". This character set " + "must be using one of the following: ")
							.append(props.getProperty("NCS"))
							.toString());
		}
	}

	/**
	 * Logs every row of the DATABASE_COMPATIBLE_LEVEL table.
	 * 
	 * @return always true
	 * @throws SQLException if the table cannot be queried
	 */
	public boolean displayDatabaseCompatibleLevel() throws SQLException {
		String command = "select * from DATABASE_COMPATIBLE_LEVEL";
		log.finest(command);
		boolean results = true;

		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		ResultSet rs = prepStmt.executeQuery();
		while (rs.next()) {
			// Only the first two columns are logged, in the form "first - second".
			log.log(Level.INFO, new StringBuffer(String.valueOf(rs.getString(1))).append(" - ")
					.append(rs.getString(2)).toString());
		}

		prepStmt.close();
		rs.close();

		return results;
	}

	public void validateCharacterSet() throws SQLException,
			DatabaseTransferException {

		log.log(Level.INFO, "Validating Character Set...");

		// LCS follows the same comma-splitting and exact-match rules as NCS in
		// validateNationalCharacterSet.
		StringTokenizer token = new StringTokenizer(props.getProperty("LCS"), ",");
		LinkedList tokenList = new LinkedList();

		while (token.hasMoreTokens()) {
			tokenList.add(token.nextToken());
		}

		boolean correctlySet = false;

		String command = "select value from nls_database_parameters "
				+ "where parameter = 'NLS_CHARACTERSET'";
		log.finest(command);

		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);

		ResultSet rs = prepStmt.executeQuery();
		while (rs.next()) {
			log.log(Level.FINE, new StringBuffer("Character Set: ").append(
					rs.getString(1)).toString());

			if (tokenList.indexOf(rs.getString(1)) >= 0) {
				correctlySet = true;
			}
		}

		prepStmt.close();
		rs.close();

		if (correctlySet) {
			log.log(Level.INFO,
					"Validation of the Character Set successful!");
		} else {
			log.log(Level.INFO,
					"Validation of the Character Set unsuccessful");
			log
					.fine(new StringBuffer(
							"<WARNING> Character Set is not set correctly for the current database ")
							.append(this.dbName).append(
									". This character set must " +
											"be using one of the following: ")
							.append(props.getProperty("LCS")).append(
									". **NOTE** This warning could be caused by " +
									"a user with DBA authority. If it has been," +
									" this warning can be ignored").toString());

		}
	}

	/**
	 * Checks that the session holds every role listed in UserRole. If DBA is among the session
	 * roles, it returns without logging either a success or a failure line.
	 */
	public void validateRolePermissions() throws SQLException,
			DatabaseTransferException {

		log.log(Level.INFO, "Validating user roles....");

		StringTokenizer token = new StringTokenizer(props
				.getProperty("UserRole"), ",");
		LinkedList tokenList = new LinkedList();

		while (token.hasMoreTokens()) {
			tokenList.add(token.nextToken());
		}

		// count is the number of session_roles rows that equal some token. With UserRole
		// "CONNECT,RESOURCE" and rows CONNECT, RESOURCE and OTHER, count reaches 2, which equals
		// the token count, so the check passes. An empty UserRole yields zero tokens and also
		// passes.
		int count = 0;
		boolean isDBA = false;

		String command = "select * from session_roles";
		log.finest(command);
		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		ResultSet rs = prepStmt.executeQuery();
		
		log.log(Level.FINE,
				new StringBuffer("Roles for ").append(
						targetDb.getDbUser()).append(":").toString());

		while (rs.next()) {
			log.log(Level.FINE, rs.getString(1));

			if (tokenList.indexOf(rs.getString(1)) >= 0) {
				count++;
			}

			// The DBA test is exact and case-sensitive. A DBA row still adds to count if DBA is
			// also listed in UserRole.
			if ("DBA".equals(rs.getString(1))) {
				log.log(Level.FINE,
						"DBA permission has been granted to this user");
				isDBA = true;
			}
		}

		if (isDBA) {
			prepStmt.close();
			rs.close();
			return;
		} else {
			prepStmt.close();
			rs.close();
			if (count == tokenList.size()) {
				log.log(Level.INFO,
						"Validation of user roles successful");
			} else {
				log.log(Level.INFO,
						"Validation of user roles unsuccessful");
				log
						.fine(new StringBuffer(
								"<WARNING> User roles are not set correctly for the current user ")
								.append(targetDb.getDbUser()).append(
										". This user must AT LEAST have the following roles set: ")
								.append(props.getProperty("UserRole"))
								.toString());
			}
		}
	}

	/**
	 * Only lists session_privs at FINE. Nothing is compared, so this step ends abnormally only
	 * through a SQLException.
	 */
	public void validateSessionPermissions() throws SQLException,
			DatabaseTransferException {

		log.log(Level.INFO, "Validating session permissions...");

		String command = "select * from session_privs";
		log.finest(command);
		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		ResultSet rs = prepStmt.executeQuery();

		log.log(Level.FINE,
				new StringBuffer("Privledges for ").append(
						targetDb.getDbUser()).append(":").toString());

		while (rs.next()) {
			log.log(Level.FINE, rs.getString(1));
		}

		prepStmt.close();
		rs.close();
	}

	/**
	 * Binds the user name as the grantee. Each returned row logs success when select_priv is Y, in
	 * any case, and failure otherwise; if no row is returned, neither outcome is logged.
	 */
	public void validateDBATransactionAccess() throws SQLException,
			DatabaseTransferException {

		log.log(Level.INFO, "Validating dba_pending_transactions authority...");

		String command = "select select_priv from TABLE_PRIVILEGES where grantee = ?"
				+ " and table_name = 'DBA_PENDING_TRANSACTIONS'";
		log.finest(command);
		PreparedStatement prepStmt = targetDb.getConnection().prepareStatement(command);
		prepStmt.setString(1, targetDb.getDbUser());
		ResultSet rs = prepStmt.executeQuery();

		while (rs.next()) {
			// The column value must be non-null, because equalsIgnoreCase is called on it.
			if (rs.getString(1).equalsIgnoreCase("Y")) {
				log.log(Level.FINE,
						new StringBuffer(
								"Select privileges have been granted for user ")
								.append(targetDb.getDbUser()).append(
										" on dba_pending_transactions")
								.toString());
				log
						.log(Level.INFO,
								"\nValidation of dba_pending_transactions successful");
			} else {
				log.log(Level.INFO,
						"Validation of dba_pending_transactions unsuccessful");

				log
						.fine(new StringBuffer(
								"<WARNING> Select privileges have NOT been granted for user ")
								.append(targetDb.getDbUser()).append(
										" on dba_pending_transactions").toString());
			}
		}

		prepStmt.close();
		rs.close();
	}
		
	/**
	 * parseArguments runs before targetDb is initialized and opened, and loadProperties must
	 * precede the checks that read NCS, LCS and UserRole. Any exception skips all later checks and
	 * is logged as severe.
	 */
	public static void main(String[] args) {
		ValidateTargetDatabaseOracle v = new ValidateTargetDatabaseOracle();
		v.parseArguments(args);
		v.targetDb.initDbClass();		
		
		try
        {
            v.targetDb.init();
            v.loadProperties();
            v.printDatabaseInformation();
			v.displayDatabaseCompatibleLevel();
			v.validateCharacterSet();
            v.validateNationalCharacterSet();
            v.validateRolePermissions();
            v.validateSessionPermissions();
            v.validateDBATransactionAccess();
			v.validateDatabaseParameters();
        }
        catch(Exception e)
        {
            log.log(Level.SEVERE, "error.executing.validation", e);
        }
	}
}
