/*
 * Wizard page where the user picks a portlet type from the model's registry reader, with its type
 * group kept in step with the model's create-portlet flag. Each widget event re-validates the
 * selection to set page completion, and leaving the page calls commitPortletType, so the page only
 * works inside a PortletProjectWizard.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.project.nls.ResourceHandler;
import com.ibm.etools.portal.project.ui.PortletProjectTypeGroup;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortletTypeSelectionPage extends WTPWizardPage implements Listener {
    private PortletProjectTypeGroup typeGroup;
	/**
	 * Constructor for PortletTypeSelectionPage.
	 *
	 * @param pageName java.lang.String
	 */
	public PortletTypeSelectionPage(WebProjectCreationDataModel model,String pageName) {
		super(model,pageName);
		setTitle(ResourceHandler.getString("Portlet_Type_Title"));
		setDescription(ResourceHandler.getString("Portlet_Type_Description"));
	}
	
	/*
	 * @see WTPWizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Next is allowed only when the page is complete, which handleEvent sets from
		// validateType.
		return isPageComplete();
	}
	/**
	 * @see IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		return super.getNextPage();
	}

	protected String[] getValidationPropertyNames() {		
		return null;
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NULL);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		mainComposite.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;		
		layout.verticalSpacing = 10;
		mainComposite.setLayout(layout);

		PortletProjectFeatureData[] featureData = 
			PortletProjectCreationDataModel.getRegistryReader(model).getPortletFeatureData(2);

		typeGroup =
			new PortletProjectTypeGroup(
				mainComposite,
				featureData,
				getWizard(),
				this);
		
		// Keeps the group's checkbox in step when the create-portlet property changes anywhere in
		// the model.
		model.addListener(
			new WTPOperationDataModelListener() {
				public void propertyChanged(WTPOperationDataModelEvent event) {
					if (event.getPropertyName().equals("PortletProjectCreationDataModel.CREATE_PORTLET")) {
						typeGroup.setFeatureSelected(
								model.getBooleanProperty("PortletProjectCreationDataModel.CREATE_PORTLET"));
					}
				}
			});
		
		WorkbenchHelp.setHelp(mainComposite, "com.ibm.etools.portal.project.projectCreationType");
		return mainComposite;
	}
	
	private boolean validateType() {
		// The old error is cleared first so a now-valid type leaves no stale message.
		setErrorMessage(null);
		
		// Validation runs only when the group exists and its feature is selected; otherwise the
		// page counts as complete.
		if (typeGroup != null &&
				typeGroup.isFeatureSelected()) {
			// validate the selected portlet type
			String message = null;
			message = PortletProjectInfo.validateFeature(
					model, ResourceHandler.getString("Bad_server"),
					1);
			if (message != null) {
				setErrorMessage(message);
				return false;
			}
		}
		return true;
	}
	
	public void handleEvent(Event event) {
		super.handleEvent(event);
		// Completion is recomputed after the superclass has handled the event.
		setPageComplete(validateType());
	}
	protected void exit() {
		((PortletProjectWizard)getWizard()).commitPortletType();
		super.exit();
	}
	protected void enter() {
		// The group's controls are refreshed from the model before the superclass entry steps.
		if (typeGroup != null)
			typeGroup.updateFeatureControls(model);
		super.enter();
	}
	
}
