/*
 * Command-line entry point for a DB2 target that only parses arguments, initializes the
 * connection, loads properties and logs database information, reporting any exception as severe.
 */
package com.ibm.wps.config.db.validation;

import java.util.logging.Level;

public class ValidateTargetDatabaseDb2 extends ValidationBase {

	public static void main(String[] args) {

		ValidateTargetDatabaseDb2 v = new ValidateTargetDatabaseDb2();
		v.parseArguments(args);
		v.targetDb.initDbClass();
		
		try {
			v.targetDb.init();
			v.loadProperties();
			v.printDatabaseInformation();
		} catch (Exception e) {
			log.log(Level.SEVERE, "error.executing.validation", e);
		}

	}
}
