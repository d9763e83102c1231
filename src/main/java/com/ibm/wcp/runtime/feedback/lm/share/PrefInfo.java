/*
 * Stores a name, a description and version parts, and when no full version string is given it
 * builds one from the major, minor and build label. Only getName is public; the other getters can
 * be called only from within this package.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class PrefInfo {
private static final String COPYRIGHT       = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " 
                                              + "(C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. " 
                                              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                              + "by GSA ADP Schedule Contract with Northwind Systems";


	/**
	 * Leaves every field null.
	 */
	public PrefInfo() {
		}
	public PrefInfo(String strName, String strDesc, String strMajor,
	                String strMinor, String strLabel, String strVersion) {
		m_strName = strName;
		m_strDescription = strDesc;
		m_strMajorVersion = strMajor;
		m_strMinorVersion = strMinor;
		m_strBuildLabel = strLabel;
		// Null and empty both lead to the composed form. Major "2", minor "1" and label "7" give
		// "2.1 Build 7", and a null part appears as the text null.
		if ((strVersion == null) || strVersion.equals("")) {
			m_strVersion =  m_strMajorVersion + "." + m_strMinorVersion
			                + " Build " + m_strBuildLabel;
			}
		else {
			m_strVersion = strVersion;
			}
		}
	public String getName() {
		return m_strName;
		}
	String getDescription() {
		return m_strDescription;
		}
	String getMajorVersion() {
		return m_strMajorVersion;
		}
	String getMinorVersion() {
		return m_strMinorVersion;
		}
	String getBuildLabel() {
		return m_strBuildLabel;
		}
	String getVersion() {
		return m_strVersion;
		}
	String m_strName;
	String m_strDescription;
	String m_strMajorVersion;
	String m_strMinorVersion;
	String m_strBuildLabel;
	String m_strVersion;
}
