/*
 * Wizard info for legacy portlets, exposing only an application name.
 */
package com.ibm.etools.portal.tools.feature;

public interface ILegacyPortletWizardInfo {
	public String getApplicationName();
}
