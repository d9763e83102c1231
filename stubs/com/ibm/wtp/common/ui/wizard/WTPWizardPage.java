// Stand-in for the IDE's data model wizard page (com.ibm.wtp.common.ui.wizard), a host framework: a
// page whose controls are kept in step with properties of the wizard's data model, and which is
// complete when the properties it names are valid. It hears the model's property changes.
package com.ibm.wtp.common.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class WTPWizardPage extends WizardPage implements Listener, WTPOperationDataModelListener {
	protected WTPOperationDataModel model;
	protected WTPDataModelSynchHelper synchHelper;

	protected WTPWizardPage(WTPOperationDataModel model, String pageName) {
		super(pageName);
		this.model = model;
		this.synchHelper = initializeSynchHelper(model);
		model.addListener(this);
	}

	protected WTPWizardPage(WTPOperationDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		this(model, pageName);
		setTitle(title);
		setImageDescriptor(titleImage);
	}

	public WTPDataModelSynchHelper initializeSynchHelper(WTPOperationDataModel model) {
		return new WTPDataModelSynchHelper(model);
	}

	/** A property of the model changed: the page checks itself again once its controls are made. */
	public void propertyChanged(WTPOperationDataModelEvent event) {
		if (getControl() != null) {
			validatePage();
		}
	}

	public void createControl(Composite parent) {
		setControl(createTopLevelComposite(parent));
		validatePage();
	}

	protected abstract Composite createTopLevelComposite(Composite parent);

	/** The properties that must be valid for the page to be complete. */
	protected abstract String[] getValidationPropertyNames();

	protected void validatePage() {
		validatePage(true);
	}

	/** Completes the page when each of its properties is valid; else shows the first error. */
	protected void validatePage(boolean showMessage) {
		String[] names = getValidationPropertyNames();
		for (int i = 0; names != null && i < names.length; i++) {
			IStatus status = model.validateProperty(names[i]);
			if (!status.isOK()) {
				if (showMessage) {
					setErrorMessage(status.getMessage());
				}
				setPageComplete(false);
				return;
			}
		}
		setErrorMessage(null);
		setPageComplete(true);
	}

	public void handleEvent(Event event) {
		validatePage();
	}

	/** The page is shown. */
	protected void enter() {
	}

	/** The page is left. */
	protected void exit() {
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			enter();
		} else {
			exit();
		}
	}
}
