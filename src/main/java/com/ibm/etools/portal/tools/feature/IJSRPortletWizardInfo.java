/*
 * Marker interface with no methods; implementing it only tags a wizard-info type.
 */
package com.ibm.etools.portal.tools.feature;

public interface IJSRPortletWizardInfo {
}
