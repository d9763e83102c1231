// Stand-in for the IDE's extended wizard page (com.ibm.wtp.common.ui.wizard.extensions), a host
// framework: a page that a feature adds to another plug-in's wizard, in a group of its pages.
package com.ibm.wtp.common.ui.wizard.extensions;

import org.eclipse.jface.wizard.IWizardPage;

public interface IExtendedWizardPage extends IWizardPage {
	/** The group of pages the wizard shows this one in; a page that keeps none ignores it. */
	default void setGroupID(String groupID) {
	}

	/** Whether the wizard may finish as far as this page goes. */
	default boolean canPageFinish() {
		return isPageComplete();
	}
}
