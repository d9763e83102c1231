/* Stand-in for the IDE's server wizard (com.ibm.wtp.server.ui.wizard.IWizardHandle): the wizard a
 * page of a fragment shows in; only the members the project calls. */
package com.ibm.wtp.server.ui.wizard;

public interface IWizardHandle {
	void setTitle(String title);

	void setMessage(String message, int type);

	void setImageDescriptor(org.eclipse.jface.resource.ImageDescriptor image);
}
