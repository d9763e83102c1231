/*
 * Extends the web project wizard to create a portal project, with the settings held in a
 * PortalProjectCreationDataModel. The wizard listens to that model (registered in the model
 * constructor or in createDefaultModel) and stops listening after finish. It adds the main
 * creation page, adds theme and skin pages only for non-empty projects, and then lets the
 * superclass add a modules page if one is needed. A change to the portal version refreshes the
 * theme page and then the skin page. After a successful finish on a non-empty project, the
 * topology file is opened in an editor.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;
import com.ibm.wtp.web.ui.wizard.WEBProjectWizard;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

/**
 * Wizard for creating a portal project
 *
 */
public class CreatePortalProjectWizard extends WEBProjectWizard implements WTPOperationDataModelListener {

	private ThemeSelectionPage themePage;
	private SkinSelectionPage skinPage;

	/**
	 * @param model
	 */
	public CreatePortalProjectWizard(PortalProjectCreationDataModel model) {
		// A null model is handed to the superclass without registering this wizard as a listener.
		super(model);
		if (model != null)
			model.addListener(this);
	}

	public CreatePortalProjectWizard() {
		super();
	}
	
	public String getWizardID() {
		return "com.ibm.etools.portaledit.internal.wizard.CreatePortalProjectWizard"; //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Casts model, so the model must be a PortalProjectCreationDataModel; the window title
		// depends on whether the project is empty.
		if (!((PortalProjectCreationDataModel)model).isEmptyProject())
			setWindowTitle(Messages.getString("_UI_CreatePortalProjectWizard.0")); //$NON-NLS-1$ 
		else
			setWindowTitle(Messages.getString("_UI_CreatePortalProjectWizard.1")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor("wizban/newportalproj_wiz")); //$NON-NLS-1$
	}

	protected void doAddPages() {
		//	specify the page instances to use...
		addPage(new PortalProjectCreationPage((PortalProjectCreationDataModel) getModel(), "main")); //$NON-NLS-1$
		// themePage and skinPage exist only for non-empty projects. themeChanged dereferences
		// them, and versionChanged does nothing when these pages were not created.
		if (!((PortalProjectCreationDataModel)model).isEmptyProject()) {
			addPage(createThemePage());
			addPage(createSkinPage());
		}
		addModulesPageIfNecessary();
	}

	protected WTPOperationDataModel createDefaultModel() {
		WTPOperationDataModel newModel = new PortalProjectCreationDataModel();
		// Add this as a listener
		((PortalProjectCreationDataModel) newModel).addListener(this);
		return newModel;
	}

	/**
	 * The creation operation works on the same model the pages edit.
	 */
	protected WTPOperation createBaseOperation() {
		return new ExtendedPortalProjectCreationOperation((PortalProjectCreationDataModel)getModel());
	}

	protected void postPerformFinish() {
		super.postPerformFinish();
		// Unregistering after the superclass finish steps means later model changes no longer
		// reach the theme and skin pages.
		model.removeListener(this);

		if (!((PortalProjectCreationDataModel)model).isEmptyProject()) {			
			// open topology design editor
			try {
				IWorkbenchPage activePage =
					PortalEditPlugin
						.getDefault()
						.getWorkbench()
						.getActiveWorkbenchWindow()
						.getActivePage();
				// The file path is relative to the target project. A PartInitException is only
				// logged, so the project still exists without an open editor.
				IDE.openEditor(activePage, ((PortalProjectCreationDataModel)model).getTargetProject().getFile("PortalConfiguration/ibm-portal-topology.xml"), true); //$NON-NLS-1$
			} catch (PartInitException e) {
				UiPlugin.getDefault().log(e);
			}

		}
	}

	/**
	 * Resolves the bundle's root entry to a local file-system path: take the root URL, strip the
	 * trailing separator, convert it with Platform.asLocalURL, and keep its file part. Returns
	 * null if that conversion throws IOException.
	 */
	public static IPath getPluginDir(String bundleID) {
		Bundle portalUiBundle = Platform.getBundle(bundleID);

		URL url = portalUiBundle.getEntry("/"); //$NON-NLS-1$
		IPath pluginPath = new Path(url.toExternalForm());
		pluginPath = pluginPath.removeTrailingSeparator();
		try {
			url = Platform.asLocalURL(new URL(pluginPath.toString()));
			pluginPath = new Path(url.getFile());
		} catch (IOException e) {
			pluginPath = null;
		}
		return pluginPath;
	}
	
	/**
	 * Requires skinPage, which exists only for non-empty projects.
	 */
	protected void themeChanged() {
		skinPage.themeChanged();	
	}
	
	private IWizardPage createThemePage() {
		themePage = new ThemeSelectionPage((PortalProjectCreationDataModel)model, "Select Theme"); //$NON-NLS-1$
		themePage.setTitle(Messages.getString("_UI_CreatePortalProjectWizard.2")); //$NON-NLS-1$
		themePage.setDescription(Messages.getString("_UI_CreatePortalProjectWizard.3")); //$NON-NLS-1$
		return themePage;
	}
	
	private IWizardPage createSkinPage() {
		skinPage = new SkinSelectionPage((PortalProjectCreationDataModel)model, "Select Skin"); //$NON-NLS-1$
		skinPage.setTitle(Messages.getString("_UI_CreatePortalProjectWizard.4")); //$NON-NLS-1$
		skinPage.setDescription(Messages.getString("_UI_CreatePortalProjectWizard.5")); //$NON-NLS-1$
		return skinPage;
	}

	/**
	 * Empty projects have no theme or skin pages, so there is nothing to refresh.
	 */
	protected void versionChanged() {
		if (themePage == null || skinPage == null)
			return;
		themePage.versionChanged();		
		// The theme page is refreshed first, and then the skin page is told the theme changed.
		themeChanged();
	}
	
	public void propertyChanged(WTPOperationDataModelEvent event) {
		String p = event.getPropertyName();
		int flag = event.getFlag();
		
		// Events for any other property are ignored.
		if ("PortalProjectCreationDataModel.PORTAL_VERSION".equals(p)) { //$NON-NLS-1$
			// ignore events that only load the default value
			if (flag != 3) {
				versionChanged();
			}
		}

	}
	
}
