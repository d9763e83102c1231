/*
 * Declares the same four inputs and the same getNewApplicationOID getter as
 * InstallPortletApplicationCommand, but through ApplicationsCommand it also takes the ObjectID of
 * an existing application.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface UpdatePortletApplicationCommand extends ApplicationsCommand
{
	com.ibm.portal.ObjectID	getNewApplicationOID();

	void	setContextRoot(String contextRoot);
	void	setResourceRoot(String resourceRoot);
	void	setFilename(String	warFileName);
	void 	setInputStream(java.io.InputStream in);
}
