/*
 * Gives the base server-change listener a portlet wizard operation, building a new
 * ODCPortletWizardOperation on each createWizard call.
 */
package com.ibm.etools.jsf.client.wizard.server;

import com.ibm.etools.jsf.client.wizard.operation.IServerTargetWizardOperation;
import com.ibm.etools.jsf.client.wizard.operation.ODCPortletWizardOperation;

/** 
 * Supports enablement in Portlet (Portal) projects.
 */
public class ODCPortletServerChangeListener extends ODCServerChangeBaseListener{

	protected IServerTargetWizardOperation createWizard() {
		return new ODCPortletWizardOperation();
	}
}
