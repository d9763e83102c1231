package com.ibm.etools.portal.project.features;

/**
 *	Contains build specific information for this plugin.
 *
 */
public class BuildInfo
{
	static public final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
									     "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
									     "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Build Level information.
	 */
	static public final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * @return build string.
	 */
	static public String level()
	{
		return fgBuildLevel;
	}

	/**
	 * @return WSA-Build level
	 */
	static public String getWSABuildLevel()
	{
		// Returns the same constant as level(), so editing fgBuildLevel changes both.
		return fgBuildLevel;
	}
};
