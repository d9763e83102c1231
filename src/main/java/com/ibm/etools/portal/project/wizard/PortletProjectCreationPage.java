/*
 * Extends the web project creation page with a portal version combo and a create-portlet checkbox,
 * placed below the project name fields. The combo is tied to PORTAL_VERSION_LBL, whose valid
 * values and side effects are defined by PortletProjectCreationDataModel. The checkbox writes
 * CREATE_PORTLET and revalidates the page. The runtime target id is added to the validated
 * properties, so portal runtime errors from the model show on this page.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.portal.project.nls.ResourceHandler;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.web.ui.wizard.WEBProjectCreationPage;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortletProjectCreationPage extends WEBProjectCreationPage {

    /**
     * Kept as a field so the selection listener can read the box's current state.
     */
    private Button createPortletButton;

    protected PortletProjectCreationPage(WebProjectCreationDataModel model, String pageName) {
        super(model, pageName);
    }

    protected void createProjectNameGroup(Composite parent) {
        // run superclass method first
        super.createProjectNameGroup(parent);

        // add a portal version group
        Composite languageGroup = new Composite(parent, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // The version row spans two columns of the parent layout; the checkbox row below spans
        // three.
        gd.horizontalSpan = 2;
        languageGroup.setLayoutData(gd);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        languageGroup.setLayout(layout);

        Label label = new Label(languageGroup, SWT.NONE);
        label.setText(ResourceHandler.getString("WebSphere_Portal_version"));
        label.setLayoutData(new GridData());

        Combo portalVersion = new Combo(languageGroup, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        portalVersion.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Ties the combo to PORTAL_VERSION_LBL, whose valid values the model reports as the
        // installed portal runtime versions and whose setting switches the runtime target.
        synchHelper.synchCombo(portalVersion, PortletProjectCreationDataModel.PORTAL_VERSION_LBL,
                PortletProjectCreationDataModel.PORTAL_VERSION_LBL, null);

        Composite createPortletComposite = new Composite(parent, SWT.NONE);
        gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 3;
        createPortletComposite.setLayoutData(gd);
        layout = new GridLayout();
        layout.marginWidth = 0;
        createPortletComposite.setLayout(layout);

        createPortletButton = new Button(createPortletComposite, SWT.CHECK);
        createPortletButton.setText(ResourceHandler.getString("Create_a_portlet"));
        // The box starts checked, but CREATE_PORTLET is written only when the user toggles it, so
        // until then the model keeps its own value.
        createPortletButton.setSelection(true);
        createPortletButton.setLayoutData(new GridData(GridData.FILL_BOTH));

        createPortletButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                model.setBooleanProperty(PortletProjectCreationDataModel.CREATE_PORTLET,
                        createPortletButton.getSelection());
                // Revalidates right away so the page state follows the new choice.
                validatePage();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

    }

    protected String[] getValidationPropertyNames() {
        // The LinkedHashSet keeps the superclass order and avoids a duplicate if the runtime
        // target id is already listed.
        Set<String> nameList = new LinkedHashSet<String>(Arrays.asList(super
                .getValidationPropertyNames()));
        nameList.add("ServerTargetDataModel.RUNTIME_TARGET_ID"); //$NON-NLS-1$
        return nameList.toArray(new String[nameList.size()]);
    }
    
    protected Composite createTopLevelComposite(Composite parent) {
        Composite composite = super.createTopLevelComposite(parent);
        // Attaches the page's context help id to its top-level composite.
        WorkbenchHelp.setHelp(composite, "com.ibm.etools.portal.project.projectCreationBase");
        return composite;
    }
}
