package com.ibm.wps.scripting.cmdifce.applications;

/**
 * Needs only the application OID inherited from ApplicationsCommand.
 */
public interface DeletePortletApplicationCommand extends ApplicationsCommand
{
	// No setters and no getters needed.
}
