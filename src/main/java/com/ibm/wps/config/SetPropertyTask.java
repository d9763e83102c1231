package com.ibm.wps.config;

import java.io.File;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * SetPropertyTask.java
 * 
 * Ant task for setting parameterized variables based on command-line
 * settings, such as database library paths.
 */
public class SetPropertyTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private String propertyname;
	private String dblibrary;
	private String dblibraryproperty;
	private String newdblibrary;
	private String ldapsuffix;
	private String ldapcontainer;
	private String newldapsuffix;
	private String lookaside;
	private String wmmconfig;
	private String configif;
	private String wasuserid;
	private String wasuseridshort;
	private String distinguishedName;
	private String distinguishedNameNormalized;

	public SetPropertyTask() {
		propertyname = "";
		dblibrary = "";
		dblibraryproperty = "";
		newdblibrary = "";
		// "-1" means "not given". This keeps an empty suffix or container as a valid value.
		ldapsuffix = "-1";
		ldapcontainer = "-1";
		newldapsuffix = "";
		lookaside = "";
		wmmconfig = "";
		configif = "";
		wasuserid = "";
		wasuseridshort = "";
		distinguishedName = "";
		distinguishedNameNormalized = "";
	}

	/**
	 * Set the name of the ant property in which to place the changed value.
	 *
	 * @param propname Name of property to change.
	 */
	public void setPropertyname(String propname) {
		propertyname = propname;
	}

	/**
	 * Set the database library.
	 *
	 * @param newdblibrary New value for the database library.
	 */
	public void setDblibrary(String newdblibrary) {
		dblibrary = newdblibrary;
	}

	/**
	 * Set the name of the ant property that contains the value of the 
	 * database library.
	 *
	 * @param dbprop Name of database library ant property.
	 */
	public void setDblibraryproperty(String dbprop) {
		dblibraryproperty = dbprop;
	}

	/**
	 * Set the container for on-the-fly entries.  It is placed in front
	 * of the LDAP suffix.
	 *
	 * @param continer Container for on-the-fly entries.
	 */
	public void setLdapcontainer (String continer) {
		ldapcontainer = continer;
	}

	/**
	 * Set the base LDAP suffix for this system.
	 *
	 * @param suffix Base suffix.
	 */
	public void setLdapsuffix (String suffix) {
		ldapsuffix = suffix;
	}

	/**
	 * Set the attribute indicating whether or not to enable lookaside.
	 *
	 * @param look Boolean value indicating if lookaside should be enabled.
	 */
	public void setLookaside(String look) {
		lookaside = look;
	};

	/**
	 * Set the flag that clears the property when it is "true" or "yes".
	 *
	 * @param setup Flag value.
	 */
	public void setSetif(String setup) {
		configif = setup;
	};

	/**
	 * Set the wasuserid, which may be a distinguished name such as cn=admin,o=example
	 *
	 * @param wsid wasuserid attribute.
	 */
	public void setWasuserid (String wsid) {
		wasuserid = wsid;
	}
	
		/**
	 * Set the complete DistinguishedName attribute.
	 *
	 * @param distinguishedName DistinguishedName in LDAP format.
	 */
		public void setDistinguishedName(String distinguishedName) {
			this.distinguishedName = distinguishedName;
		}

	/**
	 * Entry point.
	 *
	 * @exception BuildException Exception thrown when error occurs.
	 */
	public void execute() throws BuildException {

		// Handle the attributes other than the database library first.
		if (dblibrary.equals("") && dblibraryproperty.equals("")) {
			// The branches are exclusive and checked in this order: LDAP suffix (needs both suffix
			// and container), lookaside, setif, wasuserid, distinguishedName. They apply only when
			// neither dblibrary attribute is set.
			if (!ldapsuffix.equals("-1") && !ldapcontainer.equals("-1") ) {
				// Handle on-the-fly container
				if (ldapcontainer.equals(""))
					newldapsuffix = ldapsuffix;
				else if (ldapsuffix.equals(""))
					newldapsuffix = ldapcontainer;
				else
					newldapsuffix = ldapcontainer + "," + ldapsuffix;
				getProject().setProperty(propertyname, newldapsuffix);
				this.project.getGlobalFilterSet().addFilter(propertyname, newldapsuffix);
				System.out.println("Property "+propertyname+" was set to "+newldapsuffix);
			} else if (!this.lookaside.equals("")) {

				// Handle lookaside attribute
				if (lookaside.equals("true"))
					wmmconfig = "3";
				else
					wmmconfig = "1";

				getProject().setProperty(propertyname, wmmconfig);
				this.project.getGlobalFilterSet().addFilter(propertyname, wmmconfig);
				System.out.println("Property "+propertyname+" was set to "+wmmconfig);

			} else if (!this.configif.equals("")) {

				// Handle setif flag attribute

				if (configif.toLowerCase().equals("true") || configif.toLowerCase().equals("yes")) {
					// The property is cleared only for "true" or "yes" in any case. Other values
					// set nothing, and no filter token is added.
					getProject().setProperty(propertyname, "");
				} 

			} else {

				// Handle setting the portal admin id

				if (!wasuserid.equals("")) {
					int equalsLoc = wasuserid.indexOf("=");
					int commaLoc = wasuserid.indexOf(",");
					wasuseridshort = wasuserid;

					// "uid=admin,o=example" gives "admin". "admin,o=example" (comma before the
					// first '=') gives "admin". A value with no '=' is used unchanged.
					if (equalsLoc >= 0 && equalsLoc < wasuserid.length()) {

						wasuseridshort = wasuserid.substring(equalsLoc + 1);

						if (commaLoc>=0 && commaLoc < wasuserid.length()) {
							if (commaLoc < equalsLoc) {
								wasuseridshort = wasuserid.substring(0, commaLoc);

							} else {
								wasuseridshort = wasuserid.substring(equalsLoc + 1, commaLoc);

							}
						}
					}

					getProject().setProperty(propertyname, wasuseridshort);
					this.project.getGlobalFilterSet().addFilter(propertyname, wasuseridshort);
					System.out.println("Property "+propertyname+" was set to "+wasuseridshort);

				} else {
					// Handle normalizing user attributes

					if (!distinguishedName.equals("")) {
						distinguishedNameNormalized = prepareId(distinguishedName);
						getProject().setProperty(propertyname, distinguishedNameNormalized);
						this.project.getGlobalFilterSet().addFilter(propertyname, distinguishedNameNormalized);
						System.out.println("Property "+propertyname+" was set to "+distinguishedNameNormalized);
					}
				}
			}
		}

		// Handle the database library entries next.

		else {

			// Otherwise, we know we are building a new lib
			// path for the DbLibrary property.
			String newdblibrary = "";
			String thisDblibrary = "";
			char lineSep;
			// The path separator is ';' on Windows and ':' elsewhere.
			boolean winOS = -1 !=
				System.getProperty("os.name").toLowerCase().indexOf("windows");
			if (winOS)
				lineSep=';';
			else
				lineSep=':';

			// Get the value of the dblibraryproperty property
			if (!this.dblibraryproperty.equals("")) {
				// dblibraryproperty takes precedence over dblibrary. An unset property yields
				// null, which is handled below.
				this.dblibrary = getProject().getProperty(dblibraryproperty);
			}

			// Be nice and check for project property existence
			if (this.dblibrary != null) {

				// StringTokenizer skips empty segments, so "a;;b" yields two entries.
				for (StringTokenizer st =
						new StringTokenizer(this.dblibrary, lineSep+""); 
						st.hasMoreElements(); ) {

					// Enclose paths in double quotes.
					thisDblibrary = (String)st.nextElement();
					// Each entry is quoted. On Windows, "a;b" becomes "\"a\";\"b\"".
					if (this.newdblibrary.equals(""))
						this.newdblibrary = this.newdblibrary + 
							"\"" + thisDblibrary + "\"";
					else
						this.newdblibrary = this.newdblibrary + lineSep + 
							"\"" + thisDblibrary + "\"";

					// A missing file only prints a message; the property is still set.
					if (!(new File(thisDblibrary)).exists())
						System.out.println
							("DbLibrary file "+thisDblibrary+" does not exist.");
				}

				// Take newdblibrary path and set property
				getProject().setProperty(propertyname, this.newdblibrary);
				this.project.getGlobalFilterSet().addFilter(propertyname, this.newdblibrary);
				System.out.println("Property "+propertyname+" was set to "+this.newdblibrary);
			} else {
				System.out.println("Warning: Property "+this.dblibraryproperty+
						" does not exist. "+propertyname+" will not be set.");
			}
		}
	}

	/**
	 * DistinguishedName may have the following form on some systems:
	 * <ul>
	 * <li>domainName/CN=portaladmin.
	 * <li>CN=Portal Administrator, DC="localhost"
	 * </ul>
	 * This prepares the DistinguishedName attribute by only including the string after the '/' (the actual DN),
	 * It then removes the space after each unescaped comma.
	 *
	 * @param id The user's DistinguishedName
	 * @return the DistinguishedName in correct LDAP format
	 */
	protected String prepareId(String id) {
		int slashLoc;

		// if there is a slash, remove the domain name

		if ((slashLoc = id.indexOf("/")) != -1) {
			int equalsLoc = id.indexOf("=");

			if (equalsLoc == -1 || slashLoc < equalsLoc) {               
				id = id.substring(slashLoc + 1);
			}
		}
		String newId = null;
		int spaceLoc = id.indexOf(", ");
		if (-1 == spaceLoc) {
			newId = id;
		} else {
			// remove the whitespaces
			StringBuffer _newId = new StringBuffer(id);
			// Removes every space following a comma that is not preceded by a backslash. For
			// example, "CN=a, DC=b" gives "CN=a,DC=b", and "\, " is kept. The scan starts at the
			// first ", ".
			while (spaceLoc < _newId.length()-1) {
				if (!(0 <= spaceLoc-1 && '\\' == _newId.charAt(spaceLoc-1)) && 
						',' == _newId.charAt(spaceLoc) && ' ' == _newId.charAt(spaceLoc + 1)) {
					_newId.deleteCharAt(spaceLoc+1);
				} else {
					++spaceLoc;
				}
				// Stops once spaceLoc is the last index, so charAt(spaceLoc + 1) is never read
				// past the end.
				if (spaceLoc + 1 == _newId.length()) break;
			}
			newId = _newId.toString();
		}
		return newId;
	} 

}
