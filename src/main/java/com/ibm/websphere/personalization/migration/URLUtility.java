/*
 * Chooses a JDBC URL form by testing the driver class name for substrings, then joins the host,
 * port, database name and service name into it. The checks run in order and later matches replace
 * earlier ones: the first two ifs are independent, and the final if/else chain runs after them. A
 * driver name matching none of the substrings yields an empty string, and a null driver name
 * throws a NullPointerException.
 */
package com.ibm.websphere.personalization.migration;

/**
 * <p>Builds JDBC URLs from database connection settings.</p>
 */
public class URLUtility {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static String buildURL(String userid, String password, String m_strDBName, String m_dbDriver, String m_dbHostname, String m_dbPort, String m_strServiceName) {
		String m_strDBURL = "";
		// Without a hostname the URL falls back to localhost. A port is used only when a hostname
		// is also present.
		if (m_dbDriver.indexOf("jcc") != -1) {
			if (m_dbHostname != null && !m_dbHostname.equals("") && m_dbPort != null && !m_dbPort.equals("")) {

				m_strDBURL = "jdbc:db2j:net://" + m_dbHostname + ":" + m_dbPort + "/\"" + m_strDBName  + "\"";
			} else if (m_dbHostname != null && !m_dbHostname.equals("")) {
				m_strDBURL = "jdbc:db2j:net://" + m_dbHostname + "/\"" + m_strDBName  + "\"";
			} else {
				m_strDBURL = "jdbc:db2j:net://localhost/\"" + m_strDBName  + "\"";
			}
		}
		if (m_dbDriver.indexOf("db2j") != -1) {
			m_strDBURL = "jdbc:db2j:" + m_strDBName;
		}

		if (m_dbDriver.indexOf("db2") != -1 && m_dbDriver.indexOf("net") != -1) {
			if (m_dbPort != null && !m_dbPort.equals("")) {
				m_strDBURL = "jdbc:db2://" + m_dbHostname + ":" + m_dbPort + "/" + m_strDBName;
			} else {
				m_strDBURL = "jdbc:db2://" + m_dbHostname + "/" + m_strDBName;
			}
		} else if (m_dbDriver.indexOf("db2") != -1 && m_dbDriver.indexOf("app") != -1) {
			m_strDBURL = "jdbc:db2:" + m_strDBName;
		} else if (m_dbDriver.indexOf("ibm.as400") != -1) {
			m_strDBURL = "jdbc:as400://" + m_dbHostname + "/" + m_strDBName;
		} else if(m_dbDriver.indexOf("oracle") != -1) {
			// The thin form is used only when both hostname and port are non-empty. Otherwise the
			// oci8 form uses the database name alone.
			if (m_dbHostname != null && !m_dbHostname.equals("") && m_dbPort != null && !m_dbPort.equals("")) {
				m_strDBURL = "jdbc:oracle:thin:@" + m_dbHostname + ":" + m_dbPort + ":" + m_strDBName;
			} else {
				m_strDBURL = "jdbc:oracle:oci8:@" + m_strDBName;
			}
		} else if (m_dbDriver.indexOf("sqlserver") != -1) {
			m_strDBURL = "jdbc:microsoft:sqlserver://" + m_dbHostname + ":" + m_dbPort + ";DatabaseName=" + m_strDBName;
		} else if (m_dbDriver.indexOf("informix") != -1) {
			m_strDBURL = "jdbc:informix-sqli://" + m_dbHostname + ":" + m_dbPort + "/" + m_strDBName + ":INFORMIXSERVER=" + m_strServiceName;
		}

		return m_strDBURL;
	}

}
