/*
 * Supplies the helper class name and identifier that the process initiation body template inserts
 * into generated code.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface WBIProcessInitiationActionMethodBodyInterface extends Interface{
	public String getInitiationHelperClassName();
	public String getInitiationHelperId();
}
