// Stand-in for the IDE's extended wizard page (com.ibm.wtp.common.ui.wizard.extensions), a host
// framework: a page that a feature adds to another plug-in's wizard.
package com.ibm.wtp.common.ui.wizard.extensions;

import org.eclipse.jface.wizard.IWizardPage;

public interface IExtendedWizardPage extends IWizardPage {
}
