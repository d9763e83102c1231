/*
 * Keeps the inherited application ObjectID setter and adds only a getter, getNewApplicationOID,
 * that returns a second ObjectID.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface ClonePortletApplicationCommand extends ApplicationsCommand
{
	com.ibm.portal.ObjectID getNewApplicationOID();	
}
