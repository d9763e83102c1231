/*
 * Base for the application commands in this package: extends Command with a setter for the
 * ObjectID of the portlet application the command works on.
 */
package com.ibm.wps.scripting.cmdifce.applications;

import com.ibm.wps.scripting.cmdifce.Command;

public interface ApplicationsCommand extends Command
{
	void	setApplicationOID(com.ibm.portal.ObjectID applOID);
}
