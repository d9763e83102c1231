package com.ibm.etools.portal.server.tools.v51.ui.internal.wizard;

import com.ibm.etools.websphere.tools.v5.common.ui.internal.wizard.EditConfigurationWizardFragment;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import java.util.List;

/**
 * Complex fragment which displays all pages needed to configure a Portal
 * configuration. Contains the WebSphere EditConfigurationWizardFragment and the
 * WP EditAdministratorWizardFragment.
 */
public class EditPortalConfigurationWizardFragment extends WizardFragment {
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createSubFragments(java.util.List)
     */
    public void createSubFragments(List list) {
        // The WebSphere configuration fragment is listed first and the administrator fragment
        // second.
        list.add(new EditConfigurationWizardFragment());
        list.add(new EditAdministratorWizardFragment());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wtp.server.ui.wizard.WizardFragment#hasComposite()
     */
    public boolean hasComposite() {
        // Shows no page of its own; only the sub-fragments provide composites.
        return false;
    }
}
