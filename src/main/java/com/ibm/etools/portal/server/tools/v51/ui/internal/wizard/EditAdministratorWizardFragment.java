package com.ibm.etools.portal.server.tools.v51.ui.internal.wizard;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.swt.widgets.Composite;

/**
 * EditAdministratorWizardFragment- define the operation when user want to
 * invoke edit configuration wizard to Administrator and loginInfo.
 */
public class EditAdministratorWizardFragment extends WizardFragment {
    /**
     * Panel of edit administrator and loginInfo.
     */
    protected EditAdministratorWizardComposite comp;

    /**
     * Set all the widgets to current configuration so that user can view and
     * edit them.
     * 
     * @see WizardFragment#enter()
     */
    public void enter() {

        // comp must already be set by createComposite. Without a configuration in the task model,
        // the panel is left unchanged and is not made visible here.
        IServerConfigurationWorkingCopy serverConfigWC = (IServerConfigurationWorkingCopy) getTaskModel()
                .getObject("server-configuration");

        if (serverConfigWC != null) {
            comp.setConfiguration(serverConfigWC);
            comp.setDefaultValues();
            this.comp.setVisible(true);
        }

    }

    /**
     * Store the administrator and login values of the panel into the portal
     * server information.
     * 
     * @see WizardFragment#exit()
     */
    public void exit() {
        IServerConfigurationWorkingCopy serverConfigWC = (IServerConfigurationWorkingCopy) getTaskModel()
                .getObject("server-configuration");
        // Stores nothing unless the configuration delegate is a WPServerConfigurationWorkingCopy
        // that has a WPSInfo and the panel exists.
        if (serverConfigWC == null
                || !(serverConfigWC.getDelegate() instanceof WPServerConfigurationWorkingCopy))
            return;

        WPSInfo wpsInfo = ((WPServerConfigurationWorkingCopy) serverConfigWC
                .getWorkingCopyDelegate()).getWpsInfo();
        if (wpsInfo == null || comp == null)
            return;

        // All five values are written, and the login id and password are written even when
        // automatic login is unchecked.
        wpsInfo.setAdminId(comp.getAdminId());
        wpsInfo.setAdminPassword(comp.getAdminPassword());
        wpsInfo.setDebuggerId(comp.getLoginId());
        wpsInfo.setDebuggerPassword(comp.getLoginPassword());
        wpsInfo.setIsUseAutomaticLogin(comp.getAutoLogin());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets.Composite,
     *      com.ibm.wtp.server.ui.wizard.IWizardHandle)
     */
    public Composite createComposite(Composite parent, IWizardHandle handle) {
        // Kept so that enter and exit can reach the same panel.
        comp = new EditAdministratorWizardComposite(parent, handle);
        return comp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wtp.server.ui.wizard.WizardFragment#hasComposite()
     */
    public boolean hasComposite() {
        return true;
    }
}
