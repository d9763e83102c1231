/*
 * Extends Command directly rather than ApplicationsCommand, so no existing application ObjectID is
 * passed in; it takes a context root, resource root, WAR file name and InputStream, and returns an
 * ObjectID from getNewApplicationOID.
 */
package com.ibm.wps.scripting.cmdifce.applications;

import com.ibm.wps.scripting.cmdifce.Command;

public interface InstallPortletApplicationCommand extends Command
{
	com.ibm.portal.ObjectID	getNewApplicationOID();

	void	setContextRoot(String contextRoot);
	void	setResourceRoot(String resourceRoot);
	void	setFilename(String	warFileName);
	void 	setInputStream(java.io.InputStream in);
}
