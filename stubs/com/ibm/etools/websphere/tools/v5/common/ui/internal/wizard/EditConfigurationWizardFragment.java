/* Stand-in for the application server tools' configuration wizard page
 * (com.ibm.etools.websphere.tools.v5.common.ui.internal.wizard.EditConfigurationWizardFragment), a
 * host page: a fragment with no page of its own here. */
package com.ibm.etools.websphere.tools.v5.common.ui.internal.wizard;

import com.ibm.wtp.server.ui.wizard.WizardFragment;

public class EditConfigurationWizardFragment extends WizardFragment {
}
