package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * SetSqlFilesTask.java
 * 
 * Ant task for creating a list of SQL files.
 */
public class SetSqlFilesTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private String propertyname = "";
	private String wasuserid="";
	private String wasuseridshort = "";
	private String wmmsystemid="";
	private String wmmsystemidshort = "";
	private String portaladminidshort ="";
	private String workdir="";
	private String dbtype="";
	
	private final String dbdir = "/db/";
	private final String sql1 = "/wmm_initdb_cur.sql";
	private final String sql2 = "/wmm_initdb_cur2.sql";
	private final String sql3 = "/wmm_initdb_cur3.sql";

	private String argSqlFiles = "";

	/**
	 * Set the name of the ant property in which to place the changed value.
	 *
	 * @param propname Name of property to change.
	 */
	public void setPropertyname(String propname) {
		propertyname = propname;
	}

	/**
	 * Set the wasuserid.
	 *
	 * @param wasuserid Web App server user ID.
	 */
	public void setWasuserid(String wasuserid) {
		this.wasuserid = wasuserid;
	}

	/**
	 * Set the portal admin user ID.
	 *
	 * @param portaladminidshort Short portal admin ID.
	 */
	public void setPortaladminidshort(String portaladminidshort) {
		this.portaladminidshort = portaladminidshort;
	}

	/**
	 * Set the WMM system identity.
	 *
	 * @param wmmsystemid WMM system identity.
	 */
	public void setWmmsystemid(String wmmsystemid) {
		this.wmmsystemid = wmmsystemid;
	}


	/**
	 * Set the working directory.
	 *
	 * @param workdir Working directory.
	 */
	public void setWorkdir(String workdir) {
		this.workdir = workdir;
	}

	/**
	 * Set the database type.
	 *
	 * @param dbtype Database type.
	 */
	public void setDbtype(String dbtype) {
		this.dbtype = dbtype;
	}

	/**
	 * Entry point.
	 *
	 * @exception BuildException Exception thrown when error occurs.
	 */
	public void execute() throws BuildException {

		// Get the shortened ID names for comparison.
		wasuseridshort = getShortId(wasuserid);
		// IDs are compared by short name and case-insensitively, so "uid=Admin,o=x" matches
		// "admin".
		wmmsystemidshort = getShortId(wmmsystemid);

		// Build up list of SQL files to run.

		// Portal admin = WebSphere admin = WMM identity
		if (portaladminidshort.equalsIgnoreCase(wasuseridshort) &&
				portaladminidshort.equalsIgnoreCase(wmmsystemidshort)) {
			// For example, workdir "/w" and dbtype "db2" give "/w/db/db2//wmm_initdb_cur.sql". The
			// file list is separated by spaces.
			argSqlFiles = workdir + dbdir + dbtype + sql1;

			// Portal admin = WebSphere admin != WMM identity
		} else if (portaladminidshort.equalsIgnoreCase(wasuseridshort) &&
				!portaladminidshort.equalsIgnoreCase(wmmsystemidshort)) {
			// The wmm identity differs, so script 3 is added.
			argSqlFiles = workdir + dbdir + dbtype + sql1 + " " +
				workdir + dbdir + dbtype + sql3;

			// Portal admin != WebSphere admin, WMM identity equals one of them
		} else if (!portaladminidshort.equalsIgnoreCase(wasuseridshort) &&
				(portaladminidshort.equalsIgnoreCase(wmmsystemidshort) ||
				 wasuseridshort.equalsIgnoreCase(wmmsystemidshort))) {
			// The portal admin differs from the WebSphere admin, but the wmm identity equals one
			// of them, so script 2 is added.
			argSqlFiles = workdir + dbdir + dbtype + sql1 + " " + 
				workdir + dbdir + dbtype + sql2;

		}  else { // Portal admin, WebSphere admin and WMM identity all differ
			// All three IDs differ, so all three scripts run in the order 1, 2, 3.
			argSqlFiles = workdir + dbdir + dbtype + sql1 + " " + 
				workdir + dbdir + dbtype + sql2 + " " +
				workdir + dbdir + dbtype + sql3;
		}

		//		Add the new property name and value to the ant properties 
		//		collection.
		getProject().setProperty(propertyname, argSqlFiles);
		this.project.getGlobalFilterSet().addFilter(propertyname, argSqlFiles);
		System.out.println("Property "+propertyname+" was set to "+argSqlFiles);

	}

	/**
	 * Gets the short ID value from the specified Distinguished Name. 
	 * If the specified parameter id is not in Distinguished Name format,
	 * the id specified is returned as is.
	 *
	 * @param id The Distinguished Name
	 * @return The short version of the specified id or the actual value
	 * if the specified parameter is not in Distinguished Name format.
	 */
	public String getShortId(String id) {

		String shortId = id;
		int equalsLoc = id.indexOf("=");
		int commaLoc = id.indexOf(",");

		// "uid=a,o=x" gives "a". "a,o=x" gives "a". A value with no '=' is returned unchanged.
		if (equalsLoc >= 0 && equalsLoc < id.length()) {

			shortId = id.substring(equalsLoc + 1);

			if (commaLoc>=0 && commaLoc < id.length()) {
				if (commaLoc < equalsLoc) {
					shortId = id.substring(0, commaLoc);
				} else {
					shortId = id.substring(equalsLoc + 1, commaLoc);
				}
			}
		}
		return shortId;
	}

}
