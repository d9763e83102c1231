package com.ibm.wps.scripting.cmdifce.applications;

/**
 * Needs only the application OID inherited from ApplicationsCommand.
 */
public interface StopWebModuleCommand extends ApplicationsCommand
{
	// No setters and no getters needed.
}
