package com.ibm.wps.config.db.validation;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.util.LogContainer;

import java.io.FileInputStream;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Bean providing common methods for database target validators
 * 
 */
public abstract class ValidationBase {

	/**
	 * All subclasses share this single logger, obtained for ValidateTargetDatabaseOracle.
	 */
	protected static Logger log = com.ibm.wps.config.db.util.LogContainer
		.getLogger(ValidateTargetDatabaseOracle.class);

	/**
	 * Created up front so the setDb* setters have an object to fill before setTargetDb is called.
	 * setTargetDb replaces it and discards any values set earlier.
	 */
	protected Database targetDb = new Database();

	protected String dbName = "";

	private String properties = "";

	protected Properties props = new Properties();

	/** 
	 * loads the database specific properties file; if it cannot be read,
	 * a warning is logged and the properties are ignored
	 * 
	 * @throws DatabaseTransferException
	 */
	public final void loadProperties() throws DatabaseTransferException {
		// A file that cannot be opened or read only logs a warning. props keeps whatever it
		// already held, so callers must cope with missing keys.
		try (FileInputStream fin = new FileInputStream(properties)) {
			props.load(fin);
		} catch (Exception e) {
			log.log(Level.WARNING, "Can not load properties file '" + properties
					+ "' ignoring db specific properties", e.toString());
		}
	}

	/** 
	 * Prints product, version and driver info from database
	 * 
	 * @throws SQLException
	 *             the database metadata could not be read
	 */
	public final void printDatabaseInformation() throws SQLException, AbstractMethodError {
	    // errors from the prints are not handled here, the calling method will handle them.
	    
		// display product info
		DatabaseMetaData meta = targetDb.getConnection().getMetaData();
        // Logged at SEVERE so the information appears even when finer levels are filtered out.
        log.log(Level.SEVERE, "Product:                 " +meta.getDatabaseProductName());
        log.log(Level.SEVERE, "Product Version:         " +meta.getDatabaseProductVersion());
        // Only the version lines are guarded. The product and driver lines before and after are
        // not.
        try{
            // Database Product Version Properties
            log.log(Level.SEVERE, "Database Major Version   " +meta.getDatabaseMajorVersion());
            log.log(Level.SEVERE, "Database Minor Version   " +meta.getDatabaseMinorVersion());
            log.log(Level.SEVERE, "JDBC Major Version       " +meta.getJDBCMajorVersion());
            log.log(Level.SEVERE, "JDBC Minor Version       " +meta.getJDBCMinorVersion());
        } catch (SQLException | AbstractMethodError ne) {
            // ignored, the driver may not support these calls
        }

        // JDBC Driver Properties
        log.log(Level.SEVERE, "Driver Name:             " +meta.getDriverName());
        log.log(Level.SEVERE, "Driver Version:          " +meta.getDriverVersion());
	}

	/**
	 * 
	 * Parse command line arguments
	 * 
	 * @param args
	 *                  command line arguments
	 * @return <code>true</code> if arguments were valid otherwise <code>false</code>
	 */
	protected final boolean parseArguments(String[] args) {
		String curArg = "";
		int i = 0;
		// parse input
		while (i < args.length) {
			// Options match ignoring case, and each option consumes the next argument. The first
			// unknown option stops parsing and prints usage, keeping the values set before it.
			// -name and -properties are accepted but not listed in the usage text.
			curArg = args[i++];

			if (curArg.equalsIgnoreCase("-password"))
				setDbPwd(args[i++]);
			else if (curArg.equalsIgnoreCase("-user"))
				setDbUser(args[i++]);
			else if (curArg.equalsIgnoreCase("-url"))
				setDbUrl(args[i++]);
			else if (curArg.equalsIgnoreCase("-driver"))
				setDbDriver(args[i++]);
			else if (curArg.equalsIgnoreCase("-name"))
				setDbName(args[i++]);
			else if (curArg.equalsIgnoreCase("-properties"))
				properties = args[i++];
			else {
				log.log(Level.SEVERE, "unsupported argument " + curArg + "\n");
				log.log(Level.SEVERE, "Syntax: ValidateDbInfo");
				log.log(Level.SEVERE, "Required arguments:");
				log.log(Level.SEVERE, "  -user userid");
				log.log(Level.SEVERE, "  -password password");
				log.log(Level.SEVERE, "  -url dbURL");
				log.log(Level.SEVERE, "  -driver dbDriver");
				return false;
			}
		}
		return true;
	}

	/**
	 * Set the property file name.
	 * 
	 * @param fileName
	 */
	public final void setPropertiesFile(String fileName) {
		// Read only by loadProperties, so it must be set before that call.
		this.properties = fileName;
	}

	/**
	 * Set the database object to check
	 * 
	 * @param db
	 *                  The target database object
	 * @see Database
	 */
	public final void setTargetDb(com.ibm.wps.config.db.Database db) {
		targetDb = db;
	}

	public final void setDbName(String name) {
		dbName = name;
	}

	public final void setDbUrl(String url) {
		// Forwarded to the current targetDb, so a later setTargetDb call drops this value.
		targetDb.setDbUrl(url);
	}

	public final void setDbDriver(String driver) {
		targetDb.setDbDriver(driver);
	}

	public final void setDbPwd(String pwd) {
		targetDb.setDbPwd(pwd);
	}

	public final void setDbUser(String user) {
		targetDb.setDbUser(user);
	}
}
