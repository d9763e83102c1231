/*
 * Builds two rows of controls in a grid-layout parent, each with a label, an editable combo and a
 * push button. The first combo is bound to the model's EAR project name and the second to its
 * portlets EAR project name, both through one synch helper. Pressing either button makes
 * handleEvent fill a fresh EAR creation model from the current name, J2EE version and runtime
 * target. It then opens the EAR wizard in a dialog, and on a return code of 0 tells the model its
 * EARs changed and writes the new name back into the property bound to that row. Nothing is built
 * unless the parent uses a GridLayout with at least three columns.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;
import com.ibm.wtp.j2ee.ui.wizard.ApplicationProjectWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class PortalEarGroup implements Listener {

    protected PortalProjectCreationDataModel model = null;

    /**
     * Created from the same model, so edits in either combo and changes to the bound properties
     * stay in step.
     */
    protected WTPDataModelSynchHelper synchHelper = null;

    protected Combo cboPortalEAR = null;

    protected Combo cboPortletsEAR = null;

    protected Button butCreatePortalEAR = null;

    protected Button butCreatePortletsEAR = null;

    public PortalEarGroup(Composite parent, PortalProjectCreationDataModel model) {
        super();
        this.model = model;
        // The helper has to exist before buildComposites runs, because that method binds both
        // combos through it.
        synchHelper = new WTPDataModelSynchHelper(model);
        buildComposites(parent);
    }

    protected void buildComposites(Composite parent) {
        // Stays 0 when the parent has no GridLayout, so the check below returns without creating
        // anything.
        int numColumns = 0;

        // get the grid data so we know how many columns there are
        Layout tempLayout = parent.getLayout();
        if (tempLayout instanceof GridLayout) {
            GridLayout parentLayout = (GridLayout) tempLayout;
            numColumns = parentLayout.numColumns;
        }
        // Each row needs a label, a combo and a button; the combo takes the remaining numColumns -
        // 2 cells.
        if (numColumns < 3) {
            return;
        }

        // create labels
        Label lblPortalEAR = null;
        Label lblPortletsEAR = null;
        // The separator spans every column, so it fills a whole row and the portal EAR label
        // starts on a fresh row.
        Label spacer = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        GridData separatorGridData = new GridData(GridData.FILL_HORIZONTAL);
        separatorGridData.horizontalSpan = numColumns;
        spacer.setLayoutData(separatorGridData);

        // portal EAR row: label, combo, create button
        lblPortalEAR = new Label(parent, SWT.NONE);
        lblPortalEAR.setText(Messages.getString("_UI_PortalEarGroup.0")); //$NON-NLS-1$

        cboPortalEAR = new Combo(parent, SWT.BORDER);
        GridData cboPortalEARGridData = new GridData(GridData.FILL_HORIZONTAL);
        // With 4 columns, the label (1), combo (2) and button (1) add up to 4, so each row fills
        // the grid exactly and the next label wraps to a new row.
        cboPortalEARGridData.horizontalSpan = numColumns - 2;
        cboPortalEAR.setLayoutData(cboPortalEARGridData);

        butCreatePortalEAR = new Button(parent, SWT.PUSH);
        butCreatePortalEAR.setText(Messages.getString("_UI_PortalEarGroup.1")); //$NON-NLS-1$

        // portlets EAR row: label, combo, create button
        lblPortletsEAR = new Label(parent, SWT.NONE);
        lblPortletsEAR.setText(Messages.getString("_UI_PortalEarGroup.2")); //$NON-NLS-1$

        cboPortletsEAR = new Combo(parent, SWT.BORDER);
        GridData cboPortletsEARGridData = new GridData(GridData.FILL_HORIZONTAL);
        cboPortletsEARGridData.horizontalSpan = numColumns - 2;
        cboPortletsEAR.setLayoutData(cboPortletsEARGridData);

        butCreatePortletsEAR = new Button(parent, SWT.PUSH);
        butCreatePortletsEAR.setText(Messages.getString("_UI_PortalEarGroup.3")); //$NON-NLS-1$

        // add listeners to change the model when the selection changes
        Control[] listOfControls = new Control[2];
        listOfControls[0] = lblPortalEAR;
        listOfControls[1] = butCreatePortalEAR;

        // The same property name is passed in both property arguments; the label and button go in
        // as the controls tied to this combo.
        synchHelper.synchCombo(cboPortalEAR, "J2EEModuleCreationDataModel.EAR_PROJECT_NAME", "J2EEModuleCreationDataModel.EAR_PROJECT_NAME", listOfControls);

        listOfControls = new Control[2];
        listOfControls[0] = lblPortletsEAR;
        listOfControls[1] = butCreatePortletsEAR;

        synchHelper.synchCombo(cboPortletsEAR, "PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME", 
        		"PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME", listOfControls);

        // assign listeners
        butCreatePortalEAR.addListener(SWT.Selection, this);
        butCreatePortletsEAR.addListener(SWT.Selection, this);

    }

    /**
     * Run wizard to create a new EAR. if success updated model with new EAR.
     */
    public void handleEvent(Event event) {

        if (event.widget == butCreatePortalEAR) {

            EARProjectCreationDataModel earModel = new EARProjectCreationDataModel();
            // The new EAR gets the model's J2EE version and runtime target, and its name field
            // starts with whatever the portal EAR combo holds.
            earModel.setIntProperty("EARProjectCreationDataModel.EAR_VERSION", model.getJ2EEVersion());
            earModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", model.getProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME"));
            earModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", model.getProperty("ServerTargetDataModel.RUNTIME_TARGET_ID"));
            // Limits the EAR wizard to its first page.
            earModel.setBooleanProperty("EARProjectCreationDataModel.UI_SHOW_FIRST_PAGE_ONLY", true);

            ApplicationProjectWizard wizard = new ApplicationProjectWizard(earModel);
            WizardDialog dialog = new WizardDialog(getShell(), wizard);
            // JFace returns 0 (OK) when the wizard finishes; on cancel the model is left as it
            // was.
            if (0 == dialog.open()) {
                model.notifyUpdatedEARs();
                model.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", earModel.getProperty("EditModelOperationDataModel.PROJECT_NAME"));
            }
        } else if (event.widget == butCreatePortletsEAR) {

            EARProjectCreationDataModel earModel = new EARProjectCreationDataModel();
            earModel.setIntProperty("EARProjectCreationDataModel.EAR_VERSION", model.getJ2EEVersion());
            // Same flow as the portal EAR branch, but it reads and writes the portlets EAR
            // property.
            earModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", model.getProperty("PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME"));
            earModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", model.getProperty("ServerTargetDataModel.RUNTIME_TARGET_ID"));
            earModel.setBooleanProperty("EARProjectCreationDataModel.UI_SHOW_FIRST_PAGE_ONLY", true);

            ApplicationProjectWizard wizard = new ApplicationProjectWizard(earModel);
            WizardDialog dialog = new WizardDialog(getShell(), wizard);
            if (0 == dialog.open()) {
                model.notifyUpdatedEARs();
                model.setProperty("PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME", 
                					earModel.getProperty("EditModelOperationDataModel.PROJECT_NAME"));
            }
        }
    }

    /**
     * Relies on buildComposites having created the portal EAR combo.
     */
    protected Shell getShell() {
        return cboPortalEAR.getShell();
    }
}
