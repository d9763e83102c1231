/*
 * Builds a wizard page that collects a portal administrator ID and password plus separate
 * automatic-login credentials, and exposes the entered values through getters. The composite
 * listens to all four text fields and the checkbox itself, so every edit goes through handleEvent.
 * That method mirrors administrator values into the login fields until the user edits a login
 * field directly, then revalidates the page. The wizard handle must be stored before createControl
 * runs, because the setText calls in initPage already fire Modify events that reach validatePage
 * and the handle's setMessage.
 */
package com.ibm.etools.portal.server.tools.v51.ui.internal.wizard;

import com.ibm.etools.portal.server.tools.v51.WPSDebugPluginV51;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonRemoteServerWorkingCopy;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Define layout in which edit Administrator and login information in the wizard
 * panel. Listens to its own widgets to copy the administrator values into the
 * login fields and to validate the page.
 */
public class EditAdministratorWizardComposite extends Composite implements
        Listener {
    protected IServerWorkingCopy serverWC;

    protected IServerConfigurationWorkingCopy serverConfigWC;

    protected IWASV5CommonRemoteServerWorkingCopy remoteServer;

    protected IWASV5CommonServerConfigurationWorkingCopy config;

    /**
     * The admin fields sit in the administrator group; the login fields sit in the automatic-login
     * group and are enabled or disabled by the checkbox.
     */
    private Text txtAdminId, txtAdminPassword, txtLoginId, txtLoginPassword;

    private Button chkAutoLogin;

    /**
     * copyAdmin stays true until the user types into a login field, and while it holds, admin
     * edits are mirrored to the login fields; isCopyingAdmin is set just before such a copy so the
     * resulting login Modify event is not taken for a user edit.
     */
    private boolean copyAdmin, isCopyingAdmin;

    private IWizardHandle wizard;

    /**
     * Title, message and image are set on the handle before any widget exists; validatePage then
     * replaces the message according to the initial field values.
     */
    public EditAdministratorWizardComposite(Composite parent, IWizardHandle wizard) {
        super(parent, SWT.NONE);
        this.wizard = wizard;
        wizard.setTitle(WPSDebugPluginV51
                .getResourceStr("EditAdministratorWizardComposite.0"));
        wizard.setMessage(WPSDebugPluginV51
                .getResourceStr("EditAdministratorWizardComposite.1"),
                IMessageProvider.NONE);
        wizard
                .setImageDescriptor(WebSpherePluginGraphicResources
                        .getImageDescriptor("configWiz"));
        createControl();
        validatePage();
    }

    /**
     * Create the widgets of the panel.
     */
    public void createControl() {
        Composite main = this;

        // One column stacks the administrator group, the checkbox and the login group vertically,
        // while each group uses two columns for label and field.
        main.setLayout(new GridLayout(1, false));

        Group grpAdministrator = new Group(main, SWT.NONE);
        grpAdministrator.setText(WPSDebugPluginV51
                .getResourceStr("EditAdministratorWizardComposite.2"));
        grpAdministrator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        grpAdministrator.setLayout(new GridLayout(2, false));

        new Label(grpAdministrator, SWT.NONE)
                .setText(WPSDebugPluginV51
                        .getResourceStr("EditAdministratorWizardComposite.3"));
        txtAdminId = new Text(grpAdministrator, SWT.BORDER | SWT.SINGLE);
        txtAdminId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        WorkbenchHelp.setHelp(txtAdminId,
                "com.ibm.etools.portal.server.tools.common.wpsinfo0010");

        new Label(grpAdministrator, SWT.NONE)
                .setText(WPSDebugPluginV51
                        .getResourceStr("EditAdministratorWizardComposite.4"));
        txtAdminPassword = new Text(grpAdministrator, SWT.BORDER | SWT.SINGLE);
        txtAdminPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Masks the typed characters on screen only; getAdminPassword still returns the plain
        // text.
        txtAdminPassword.setEchoChar('*');
        WorkbenchHelp.setHelp(txtAdminPassword,
                "com.ibm.etools.portal.server.tools.common.wpsinfo0020");

        chkAutoLogin = new Button(main, SWT.CHECK);
        chkAutoLogin
                .setText(WPSDebugPluginV51
                        .getResourceStr("EditAdministratorWizardComposite.5"));
        GridData gd = new GridData();
        gd.horizontalSpan = 1;
        chkAutoLogin.setLayoutData(gd);
        WorkbenchHelp.setHelp(chkAutoLogin,
                "com.ibm.etools.portal.server.tools.common.automaticlogin0010");

        Group grpAutoLogin = new Group(main, SWT.NONE);
        grpAutoLogin.setText(WPSDebugPluginV51
                .getResourceStr("EditAdministratorWizardComposite.6"));
        grpAutoLogin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        grpAutoLogin.setLayout(new GridLayout(2, false));

        new Label(grpAutoLogin, SWT.NONE)
                .setText(WPSDebugPluginV51
                        .getResourceStr("EditAdministratorWizardComposite.7"));
        txtLoginId = new Text(grpAutoLogin, SWT.BORDER | SWT.SINGLE);
        txtLoginId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        WorkbenchHelp.setHelp(txtLoginId,
                "com.ibm.etools.portal.server.tools.common.wpsinfo0030");

        new Label(grpAutoLogin, SWT.NONE)
                .setText(WPSDebugPluginV51
                        .getResourceStr("EditAdministratorWizardComposite.8"));
        txtLoginPassword = new Text(grpAutoLogin, SWT.BORDER | SWT.SINGLE);
        txtLoginPassword
                .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtLoginPassword.setEchoChar('*');
        WorkbenchHelp.setHelp(txtLoginPassword,
                "com.ibm.etools.portal.server.tools.common.wpsinfo0040");

        // Listeners are added only after every widget exists, because handleEvent and validatePage
        // read all the fields; adding them before initPage lets its setText calls run the copy
        // logic that fills the login fields.
        txtAdminId.addListener(SWT.Modify, this);
        txtAdminPassword.addListener(SWT.Modify, this);
        txtLoginId.addListener(SWT.Modify, this);
        txtLoginPassword.addListener(SWT.Modify, this);

        chkAutoLogin.addListener(SWT.Selection, this);

        initPage();
    }

    public void initPage() {
        // Resetting both flags first makes the setText calls below copy into the login fields:
        // setting the ID to wpsadmin fires Modify, handleEvent copies wpsadmin into the login ID,
        // and that nested Modify sees isCopyingAdmin true, so copyAdmin stays true and the flag is
        // cleared.
        copyAdmin = true;
        isCopyingAdmin = false;

        txtAdminId.setText("wpsadmin");
        txtAdminPassword.setText("wpsadmin"); //$NON-NLS-1$
        // setSelection fires no Selection event, so the login fields are enabled here directly to
        // match the checked box.
        chkAutoLogin.setSelection(true);
        txtLoginId.setEnabled(true);
        txtLoginPassword.setEnabled(true);
    }

    /**
     * Test if the combination is valid.
     * 
     * @return <code>true</code> if the page is valid and <code>false</code>
     *         otherwise
     */
    private boolean validatePage() {
        // Only the administrator fields are checked, ID before password, so the first empty one
        // picks the error message; empty login fields are accepted.
        if (getAdminId().equals(""))//$NON-NLS-1$
        {
            wizard.setMessage(WPSDebugPluginV51
                    .getResourceStr("EditAdministratorWizardComposite.12"),
                    IMessageProvider.ERROR);
            return false;
        }

        else if (getAdminPassword().equals("")) {
            wizard.setMessage(WPSDebugPluginV51
                    .getResourceStr("EditAdministratorWizardComposite.14"),
                    IMessageProvider.ERROR);
            return false;
        }

        else {
            // A valid page still sets a message, of type NONE, which replaces any earlier error.
            wizard.setMessage(
                    WPSDebugPluginV51
                            .getResourceStr("EditAdministratorWizardComposite.15"),
                    IMessageProvider.NONE);
            return true;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {
        if (event.widget == txtAdminId) {
            // Copies whenever copyAdmin holds, even while the login fields are disabled, so
            // unchecking the box does not stop the mirroring.
            if (copyAdmin) {
                isCopyingAdmin = true;
                txtLoginId.setText(getAdminId());
            }
        } else if (event.widget == txtAdminPassword) {
            if (copyAdmin) {
                isCopyingAdmin = true;
                txtLoginPassword.setText(getAdminPassword());
            }
        } else if (event.widget == txtLoginId) {
            // A login Modify not caused by the copy above is a user edit and turns mirroring off
            // until initPage runs again; the flag is cleared either way so the next login event is
            // judged fresh.
            if (!isCopyingAdmin)
                copyAdmin = false;
            isCopyingAdmin = false;
        } else if (event.widget == txtLoginPassword) {
            if (!isCopyingAdmin)
                copyAdmin = false;
            isCopyingAdmin = false;
        } else if (event.widget == chkAutoLogin) {
            // Disabling only grays the fields out; their text is kept and the getters still return
            // it.
            txtLoginId.setEnabled(chkAutoLogin.getSelection());
            txtLoginPassword.setEnabled(chkAutoLogin.getSelection());
        }
        // Runs after every handled event, nested ones from the copy included, so the message
        // always matches the current admin fields.
        validatePage();
    }

    /**
     * Get adminId.
     * 
     * @return adminId
     */
    public String getAdminId() {
        return txtAdminId.getText();
    }

    /**
     * Get adminPassword.
     * 
     * @return adminPassword
     */
    public String getAdminPassword() {
        return txtAdminPassword.getText();
    }

    /**
     * Get AutoLogin.
     * 
     * @return boolean
     */
    public boolean getAutoLogin() {
        return chkAutoLogin.getSelection();
    }

    /**
     * Get loginId.
     * 
     * @return loginId
     */
    public String getLoginId() {
        return txtLoginId.getText();
    }

    /**
     * Get loginPassword.
     * 
     * @return loginPassword
     */
    public String getLoginPassword() {
        return txtLoginPassword.getText();
    }

    /**
     * Need not real finish.
     * 
     * @return always <code>true</code>
     */
    public boolean performFinish() {
        // Nothing is saved here; the entered values are read through the getters instead.
        return true;
    }

    /**
     * Set serverConfigurationWorkingCopy.
     * 
     * @param serverConfigWC
     *            set serverConfigurationWorkingCopy
     */
    public void setConfiguration(IServerConfigurationWorkingCopy serverConfigWC) {
        // A null working copy clears both references; otherwise the delegate is cast, which throws
        // ClassCastException if it is not a WebSphere V5 common configuration working copy.
        if (serverConfigWC == null) {
            this.serverConfigWC = null;
            this.config = null;
        } else {
            this.serverConfigWC = serverConfigWC;
            this.config = (IWASV5CommonServerConfigurationWorkingCopy) this.serverConfigWC
                    .getWorkingCopyDelegate();
        }
    }

    /**
     * Set default value of panel.
     */
    public void setDefaultValues() {
        // no default values need to be set
    }
}
