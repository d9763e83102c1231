/*
 * Wizard page that lets the user choose whether to create a resource bundle for a Struts portlet
 * and, if so, set its Java package and name. Each edit is written straight into the
 * StrutsPortletTypeFeatureModel. createControls builds the widgets from the model's current
 * values. The two listeners push text edits and browse-dialog picks back into the model, then
 * refresh widget state and rerun validatePage. setVisible moves the chosen package onto the
 * model's default package prefix when that prefix has changed since the page was last shown.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.EnablementGroup;
import com.ibm.etools.model2.base.util.EnablementGroupListener;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;
import com.ibm.etools.portal.tools.feature.IPortletTypeFeature;
import com.ibm.etools.struts.portlet.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureModel;
import com.ibm.etools.struts.wizards.project.AbstractStrutsFeaturePage;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class StrutsPortletTypeFeaturePage extends AbstractStrutsFeaturePage {

	/**
	 * Checkbox-headed group whose selection mirrors the model's create-resource-bundle flag;
	 * validatePage checks the fields inside it only while it is selected.
	 */
	private EnablementGroup resourceBundleGroup;
	private Text packageText;
	/**
	 * Shown only while the package text is empty, as set by updateEnablementAndVisibility.
	 */
	private Label defaultPackageLabel;
	private Button packageBrowseButton;
	private Text nameText;

	/**
	 * One listener serves both nameText and packageText and tells them apart by the event's
	 * widget.
	 */
	private TextModifyListener textModifyListener = new TextModifyListener();
	/**
	 * The listener is a static nested class, so it is given this page explicitly to reach the
	 * page's private members.
	 */
	private ButtonSelectionListener buttonSelectionListener = new ButtonSelectionListener(this);

	/**
	 * Create a new Struts portlet feature page
	 * 
	 * @param model
	 * @param pageName
	 * @param feature
	 */
	public StrutsPortletTypeFeaturePage(StrutsPortletTypeFeatureModel model, String pageName, IPortletTypeFeature feature) {
		super(model, pageName);
		super.setTitle(ResourceHandler.getString("wizard.project.feature.page.title"));
		super.setDescription(ResourceHandler.getString("wizard.project.feature.page.description"));
	}

	/**
	 * Relies on the constructor having received a StrutsPortletTypeFeatureModel as the base model.
	 */
	protected StrutsPortletTypeFeatureModel getConfiguration() {
		return (StrutsPortletTypeFeatureModel) getModel();
	}

	protected void createControls(Composite parent) {
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.struts.portlet.infopop.STRP0100");
		super.createControls(parent);
		resourceBundleGroup = new EnablementGroup(parent, SWT.NONE,
				ResourceHandler.getString("wizard.project.feature.page.label.bundleButton"), ResourceHandler
						.getString("wizard.project.feature.page.label.bundleGroup"));
		// Toggling the group writes the flag to the model, then refreshes the browse button and
		// the default label.
		resourceBundleGroup.addEnablementListener(new EnablementGroupListener() {
			public void handleEnablement(EnablementGroup enablement) {
				if (enablement == resourceBundleGroup) {
					StrutsPortletTypeFeatureModel config = getConfiguration();
					config.setCreateResourceBundle(resourceBundleGroup.getSelection());
					updateEnablementAndVisibility();
				}
			}
		});
		Group group = resourceBundleGroup.getGroup();
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		group.setLayout(groupLayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The package row is built first, so it fills the group's two columns (label, then the
		// composite) above the name row.
		createPackageSelectionControl(group);
		Label nameLabel = new Label(group, SWT.NONE);
		nameLabel.setText(ResourceHandler.getString("wizard.project.feature.page.label.bundleLabel"));
		nameText = new Text(group, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The initial name is set before the listener is attached, so loading it neither writes
		// back to the model nor triggers validation.
		nameText.setText(getConfiguration().getResourceBundleName());
		nameText.addModifyListener(textModifyListener);
		// Restores the checkbox from the model once all child widgets exist.
		resourceBundleGroup.setSelection(getConfiguration().isCreateResourceBundle());
	}

	public void setVisible(boolean visible) {
		if (getControl() != null && visible) {
			// see if the default package prefix has changed since the page was last shown
			StrutsPortletTypeFeatureModel model = getConfiguration();
			String currentPortletPackage = model.getResourceBundlePackage();
			String previousDefault = model.getDefaultPackagePrefix();
			String newDefault = model.getCurrentDefaultPackagePrefix();
			// Example: with previous default "com.a" and new default "com.b", a package "com.a"
			// becomes "com.b" and "com.a.bundle" becomes "com.b.bundle", while "org.x" is kept as
			// is. Matching on the trailing "." keeps "com.ab" from being treated as a subpackage.
			if (!newDefault.equals(previousDefault)) {
				model.setDefaultPackagePrefix(newDefault);
				if (currentPortletPackage.equals(previousDefault))
					model.setResourceBundlePackage(newDefault);
				else if (currentPortletPackage.startsWith(previousDefault + ".")) {
					// The suffix keeps its leading dot, e.g. ".bundle", so plain concatenation
					// gives a valid name.
					String portletSuffix = currentPortletPackage.substring(previousDefault.length());
					model.setResourceBundlePackage(newDefault + portletSuffix);
				}
			}
			// packageText starts empty in createControls and is filled here. The setText fires
			// TextModifyListener, which writes the same value back to the model and revalidates.
			packageText.setText(model.getResourceBundlePackage());
			updateEnablementAndVisibility();
		}
		// The base class is told about both showing and hiding; the refresh above runs only when
		// the page is shown after its controls exist.
		super.setVisible(visible);
	}

	private void createPackageSelectionControl(Composite parent) {
		// Create package selection control
		Label label = new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.getString("wizard.project.feature.page.label.javaPackage"));
		Composite pkg = new Composite(parent, SWT.NONE);
		GridLayout pkgLayout = new GridLayout();
		// Three columns: package text, default label and browse button.
		pkgLayout.numColumns = 3;
		pkgLayout.marginHeight = 0;
		pkgLayout.marginWidth = 0;
		pkg.setLayout(pkgLayout);
		pkg.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		packageText = new Text(pkg, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		packageText.setLayoutData(gridData);
		packageText.setText("");
		packageText.addModifyListener(textModifyListener);
		defaultPackageLabel = new Label(pkg, SWT.NONE);
		defaultPackageLabel.setText(ResourceHandler.getString("wizard.project.feature.page.label.default"));
		packageBrowseButton = WidgetUtils.createPushButton(pkg, ResourceHandler
				.getString("wizard.project.feature.page.browse"));
		packageBrowseButton.addSelectionListener(buttonSelectionListener);
	}

	/**
	 * Starts from a complete page with no message, then checks in order: empty name, a dot in the
	 * name, Java type name validity and package name. It stops at the first error. An info or
	 * warning from the type-name check still lets the package check run, and a non-OK package
	 * status replaces that message.
	 */
	protected void validatePage() {
		setErrorMessage(null);
		setMessage(null);
		setPageComplete(true);
		// Don't validate fields if the resource bundle button is not selected.
		if (resourceBundleGroup.getSelection()) {
			String portletName = nameText.getText();
			String packageName = packageText.getText();
			if (portletName.length() == 0)
				updatePageStatus(NewWizardMessages.getString("NewTypeWizardPage.error.EnterTypeName"),
						IStatus.ERROR);
			else if (portletName.indexOf('.') != -1)
				updatePageStatus(NewWizardMessages.getString("NewTypeWizardPage.error.QualifiedName"),
						IStatus.ERROR);
			else {
				if (checkStatus(JavaConventions.validateJavaTypeName(portletName))) {
					IStatus status = Model2Util.validatePackageName(packageName);
					checkStatus(status);
				}
			}
		}
	}

	private boolean checkStatus(IStatus source) {
		return updatePageStatus(source.getMessage(), source.getSeverity());
	}

	/**
	 * Returns whether validation may go on: true for OK, INFO and WARNING, false for ERROR. OK
	 * leaves the current message and completion state untouched.
	 */
	private boolean updatePageStatus(String message, int severity) {
		switch (severity) {
		case IStatus.OK:
			return true;
		case IStatus.INFO:
			setErrorMessage(null);
			setMessage(message, DialogPage.INFORMATION);
			setPageComplete(true);
			return true;
		case IStatus.WARNING:
			setErrorMessage(null);
			setMessage(message, DialogPage.WARNING);
			setPageComplete(true);
			return true;
		case IStatus.ERROR:
			setMessage(null);
			setErrorMessage(message);
			setPageComplete(false);
			return false;
		default:
			Assert.notReached();
			return true;
		}
	}

	private void updateEnablementAndVisibility() {
		// The browse button is changed only while the group is enabled, and then it follows
		// whether the model found a project; while the group is disabled the button keeps its last
		// state.
		if (resourceBundleGroup.getGroup().getEnabled())
			packageBrowseButton.setEnabled(getConfiguration().isProjectFound());
		defaultPackageLabel.setVisible(packageText.getText().length() == 0);
	}

	/**
	 * Opens a selection dialog that allows to select a package.
	 * 
	 * @return returns the selected package or null if the dialog has been
	 *         canceled. The caller typically sets the result to the text field.
	 */
	private IPackageFragment handleJavaPackageBrowseButtonPressed() {
		// A null root or a JavaModelException leaves an empty element list, so the dialog shows
		// its empty-list message.
		IPackageFragmentRoot root = getConfiguration().getPackageFragmentRoot();
		IJavaElement[] packages = null;
		try {
			if (root != null)
				packages = root.getChildren();
		} catch (JavaModelException e) {
		}
		if (packages == null)
			packages = new IJavaElement[0];
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT));
		dialog.setTitle(ResourceHandler.getString("wizard.project.feature.dialog.package.title"));
		dialog.setMessage(ResourceHandler.getString("wizard.project.feature.dialog.package.message"));
		dialog.setEmptyListMessage(ResourceHandler.getString("wizard.project.feature.dialog.package.emptyListMessage"));
		dialog.setElements(packages);
		if (dialog.open() == ElementListSelectionDialog.OK) {
			// Only the first selected element is returned.
			return (IPackageFragment) dialog.getFirstResult();
		}
		return null;
	}

	/**
	 * Reads the parent creation model's portlet feature data and returns the selection state of
	 * the entry with this feature's id. It returns false when no entry has that id.
	 */
	protected boolean isFeatureSelected() {
		PortletProjectCreationDataModel mainModel = (PortletProjectCreationDataModel) ((AbstractStrutsFeatureModel) this
				.getModel()).getParentModel();
		// 2 selects the portlet type features
		PortletProjectFeatureData[] data = PortletProjectCreationDataModel.getRegistryReader(mainModel)
				.getPortletFeatureData(2);
		for (int i = 0; i < data.length; i++) {
			WebProjectFeatureData fd = data[i];
			// Compared against a fixed id string, so renaming the feature class does not change
			// the match.
			if ("com.ibm.etools.struts.portlet.wizards.project.StrutsPortletTypeFeature".equals(fd.getId()))
				return fd.isSelected();
		}
		return false;
	}

	private static class ButtonSelectionListener extends SelectionAdapter {
		private final StrutsPortletTypeFeaturePage page;

		private ButtonSelectionListener(StrutsPortletTypeFeaturePage page) {
			this.page = page;
		}

		/**
		 * Every selection event this listener receives, not just one from the browse button,
		 * refreshes widget state and revalidates.
		 */
		public void widgetSelected(SelectionEvent event) {
			if (event.widget == page.packageBrowseButton) {
				IPackageFragment pkgFragment = page.handleJavaPackageBrowseButtonPressed();
				if (pkgFragment != null) {
					// Setting the text also fires TextModifyListener, which writes the same
					// package to the model again.
					page.packageText.setText(pkgFragment.getElementName());
					page.getConfiguration().setResourceBundlePackage(pkgFragment.getElementName());
				}
			}
			page.updateEnablementAndVisibility();
			page.validatePage();
		}
	}

	/**
	 * Non-static inner class, so it reads the page's text fields directly.
	 */
	private class TextModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent event) {
			if (event.widget == nameText) {
				StrutsPortletTypeFeatureModel config = getConfiguration();
				config.setResourceBundleName(nameText.getText());
			} else if (event.widget == packageText) {
				StrutsPortletTypeFeatureModel config = getConfiguration();
				config.setResourceBundlePackage(packageText.getText());
			}
			updateEnablementAndVisibility();
			validatePage();
		}
	}
}
