/*
 * Editor page for a portal server configuration working copy that shows the application class
 * loader policy and three on/off settings (admin client, test client, make-template), and keeps
 * them in step with the model in both directions. The widget selection handlers turn user edits
 * into commands run through commandManager. listener2 copies model property changes back into the
 * widgets. Both paths share the inherited updating flag, so a change made on one side is not
 * echoed back by the other. init detaches listener2 before the base swaps config, and
 * resetPageFields fills the four controls from config.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.FixProjectsCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetApplicationClassLoaderPolicyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableAdminClientCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetIsMakeTemplateExistCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetTestClientCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.MessageHandler;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationGeneralEditorPage extends ConfigurationBaseEditorPage {

    /**
     * Combo whose item index is the policy's numeric value: index 0 is MULTIPLE and index 1 is
     * SINGLE. The index is passed to and from ClassLoaderPolicy directly.
     */
    protected CCombo applicationClassLoaderPolicyLst;

    protected Button adminClientCheckbox;
    protected Button testClientCheckbox;
    protected Button isMakeTemplateExistCheckbox;

    /**
     * Model-to-widget listener, added in addChangeListener alongside the base listener. It must be
     * removed from the same config it was added to, which happens in init and in disposePage.
     */
    protected PropertyChangeListener listener2;

    protected ConfigurationGeneralEditorPage() {
        super();
    }

    protected void addChangeListener() {
        super.addChangeListener();

        listener2 = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // Skip events raised while this page is itself writing to the model or the
                // widgets; otherwise a command's property change would re-enter and rewrite the
                // control that caused it.
                if (updating)
                    return;
                updating = true;

                // Each property name maps to one control. The new value is an Integer index for
                // the policy and a Boolean for the checkboxes, and any other property name is
                // ignored.
                if ("applicationClassLoaderPolicy".equals(event.getPropertyName())) {
                    applicationClassLoaderPolicyLst.select(((Integer)event.getNewValue()).intValue());
                }
                else if ("isEnableAdminClient".equals(event.getPropertyName())) {
                    adminClientCheckbox.setSelection(((Boolean)event.getNewValue()).booleanValue());
                }
                else if ("isEnableTestClient".equals(event.getPropertyName())) {
                    testClientCheckbox.setSelection(((Boolean)event.getNewValue()).booleanValue());
                }
                else if ("isMakeTemplateExists".equals(event.getPropertyName())) {
                    isMakeTemplateExistCheckbox.setSelection(((Boolean)event.getNewValue()).booleanValue());
                }
                updating = false;
            }
        };
        // Registered only when a config exists.
        if (config != null)
            ((WPServerConfigurationWorkingCopy)config).addPropertyChangeListener(listener2);
    }

    /**
     * Rebuilds the combo items and then selects the entry at the policy's numeric value; for
     * example, a value of 1 selects index 1, SINGLE.
     */
    private void createApplicationClassLoaderPolicyLst(ClassLoaderPolicy classLoaderPolicy) {
        applicationClassLoaderPolicyLst.removeAll();
        applicationClassLoaderPolicyLst.setItems(new String[]{"MULTIPLE", "SINGLE"});
        if (classLoaderPolicy != null) {
            int val = classLoaderPolicy.getValue();
            // A null policy, or a value outside 0..1, leaves the combo holding its items with no
            // selection.
            if (0 <= val && val <= 1)
                applicationClassLoaderPolicyLst.select(val);
        }
    }

    public void init(IEditorSite site, IEditorInput input) {
        // The base init replaces config; this listener leaves the old one first, like the base's.
        if (input instanceof IServerEditorPartInput && config != null)
            ((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener2);
        // The validation below runs only after the base has set up config for the new input.
        super.init(site, input);

        if (config != null) {
            // Stays 0 unless the user accepts the fix prompt; any nonzero value causes the project
            // fix command to run.
            int useSolution = 0;

            //	check project
            IWebSphereServerConfigValidator projValidator = WebSpherePluginV5.getServerConfigValidator("PROJECT_VALIDATOR");
            if (projValidator != null) {
                // A failed project check asks the user whether to fix the projects, with the
                // editor's shell as the dialog parent. On yes, the fix runs as an editor command
                // carrying the validator's detailed errors.
                if (!projValidator.validate(config).isOK()) {
                    if (useSolution == 0) {
                        MessageHandler.setParent(getEditorSite().getShell());
                        boolean answer = MessageHandler.showYesNoDlg(WebSpherePlugin.getResourceStr("L-FixServerConfigProjects")); //$NON-NLS-1$
                        if (answer) {
                            useSolution = 1;
                        }
                    }

                    if (useSolution != 0) {
                        commandManager.executeCommand(new FixProjectsCommand((WPServerConfigurationWorkingCopy)config, projValidator.getDetailedValidationErrors()));
                    }
                }
            }

            //	check config path
            IWebSphereServerConfigValidator configPathValidator = WebSpherePluginV5.getServerConfigValidator("CONFIG_PATH_VALIDATOR");
            if (configPathValidator != null) {

            }

            //	check security
            IWebSphereServerConfigValidator secValidator = WebSpherePluginV5.getServerConfigValidator("SECURITY_VALIDATOR");
            if (secValidator != null) {

            }

            //	check server listener
            IWebSphereServerConfigValidator serverListenerValidator = WebSpherePluginV5.getServerConfigValidator("SERVER_LISTENER_VALIDATOR");
            if (serverListenerValidator != null) {

            }

            //	check memento
            IWebSphereServerConfigValidator mementoValidator = WebSpherePluginV5.getServerConfigValidator("MEMENTO_VALIDATOR");
            if (mementoValidator != null) {

            }
        }
    }

    protected void createCellArea(Composite parent) {
    }

    /**
     * Builds the general section with three checkboxes; each one sends its new state to the model
     * as a command when it is clicked.
     */
    protected void createNodeArea(Composite parent) {
        Composite composite = createNodeComposite(parent, WebSpherePlugin.getResourceStr("L-GeneralConfigurationSection"), WebSpherePlugin.getResourceStr("L-GeneralConfigurationDescription"));
        toolkit.paintBordersFor(composite);
        WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.cege0000");

        adminClientCheckbox = toolkit.createButton(composite, WebSpherePlugin.getResourceStr("L-AdminClientCheckboxLabel"), SWT.CHECK);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // The admin client box spans three grid columns; the two boxes after it span two columns
        // each.
        data.horizontalSpan = 3;
        adminClientCheckbox.setLayoutData(data);
        adminClientCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Ignore selection events fired while resetPageFields or listener2 are setting the
                // box, so model-driven updates do not issue commands back to the model.
                if (updating)
                    return;
                updating = true;
                // With no commandManager, the click changes only the widget and not the model.
                if (commandManager != null)
                    commandManager.executeCommand(new SetEnableAdminClientCommand((WPServerConfigurationWorkingCopy)config, adminClientCheckbox.getSelection()));
                updating = false;
            }
        });

        WorkbenchHelp.setHelp(adminClientCheckbox, "com.ibm.etools.websphere.tools.v5.common.cege0003");
        isMakeTemplateExistCheckbox = toolkit.createButton(composite,
                WebSpherePluginV5Common.getResourceStr("L-IsMakeTemplateExist"), SWT.CHECK); //$NON-NLS-1$
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        isMakeTemplateExistCheckbox.setLayoutData(data);
        isMakeTemplateExistCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                if (commandManager != null)
                    commandManager.executeCommand(new SetIsMakeTemplateExistCommand((WPServerConfigurationWorkingCopy)config, isMakeTemplateExistCheckbox.getSelection()));
                updating = false;
            }
        });

        WorkbenchHelp.setHelp(isMakeTemplateExistCheckbox, "com.ibm.etools.websphere.tools.v5.common.cege0004");

        testClientCheckbox = toolkit.createButton(composite, WebSpherePlugin.getResourceStr("L-EnableUTC"), SWT.CHECK);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        testClientCheckbox.setLayoutData(data);
        testClientCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;
                if (commandManager != null)
                    commandManager.executeCommand(new SetTestClientCommand((WPServerConfigurationWorkingCopy)config, testClientCheckbox.getSelection()));
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(testClientCheckbox, "com.ibm.etools.websphere.tools.v5.common.ceej0001");
    }

    /**
     * Builds the untitled server section, which holds the class loader policy label and combo.
     */
    protected void createServerArea(Composite parent) {
        Composite composite = createServerComposite(parent, null, WebSpherePluginV5.getResourceStr("L-SetClassLoaderBehaviourDescription"));
        toolkit.paintBordersFor(composite);
        WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.cege0000");

        // ApplicationClassLoaderPolicy combo box
        toolkit.createLabel(composite, WebSpherePluginV5.getResourceStr("L-ApplicationClassLoaderPolicy"));
        applicationClassLoaderPolicyLst = createCCombo(composite);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 2;
        applicationClassLoaderPolicyLst.setLayoutData(data2);
        applicationClassLoaderPolicyLst.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (updating)
                    return;
                updating = true;

                if (commandManager != null)
                    commandManager.executeCommand(new SetApplicationClassLoaderPolicyCommand((WPServerConfigurationWorkingCopy)config, ClassLoaderPolicy.get(applicationClassLoaderPolicyLst.getSelectionIndex())));

                updating = false;
            }
        });
        WorkbenchHelp.setHelp(applicationClassLoaderPolicyLst, "com.ibm.etools.websphere.tools.v5.common.cege0004");
    }

    /**
     * Detaches listener2 from the current config, so later model changes no longer reach this
     * page's widgets.
     */
    protected void disposePage() {
        if (config != null)
            ((WPServerConfigurationWorkingCopy)config).removePropertyChangeListener(listener2);
    }

    protected String getPageTitle() {
        return WebSpherePlugin.getResourceStr("L-GeneralConfigurationPageTitle");
    }

    protected boolean isScoped() {
        return true;
    }

    protected void resetPageFields() {
        // updating stays raised for the whole refresh, so the widget setters below do not send
        // commands back to the model.
        updating = true;
        // Assumes config is non-null; nothing in this method checks it.
        createApplicationClassLoaderPolicyLst(config.getApplicationClassLoaderPolicy());
        adminClientCheckbox.setSelection(config.getIsEnabledAdminClient());

        // Without the UTC plugin, the test client box is disabled and shown unchecked, whatever
        // config holds.
        if (WebSpherePlugin.getIsUTCPluginAvailable()) {
            testClientCheckbox.setSelection(config.getIsEnabledTestClient());
        }
        else {
            testClientCheckbox.setEnabled(false);
            testClientCheckbox.setSelection(false);
        }
        isMakeTemplateExistCheckbox.setSelection(config.isMakeTemplateExist());
        updating = false;
    }
}
