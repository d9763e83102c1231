/*
 * Eclipse import wizard that shows a single ImportPortalProjectPage and on finish runs an
 * ImportPortalOperation over the same ImportPortalDataModel, forked, with a progress monitor and
 * cancel. The wizard's shell is pushed into the model each time the model is fetched through
 * getImportPortalProjectDataModel. init prefills the project name from a selected project with the
 * portal project nature. setInitializationData keeps the extension's config element so
 * postPerformFinish can switch perspective and reveal the target project.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.deploy.ImportPortalDataModel;
import com.ibm.etools.portaledit.internal.deploy.ImportPortalOperation;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.j2ee.ui.J2EEUIMessages;
import com.ibm.wtp.j2ee.ui.UIProjectUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Import wizard that runs the ImportPortal operation into a portal project.
 */
public class ImportPortalProjectWizard extends WTPWizard implements IExecutableExtension, IImportWizard {
	private static final String MAIN_PG		 		= "main";	//$NON-NLS-1$

	/**
	 * Set by setInitializationData and read in postPerformFinish to update the perspective.
	 */
	private IConfigurationElement configData;

	/**
	 * Constructor for ImportPortalProjectWizard.
	 */
	public ImportPortalProjectWizard() {
		super();
	}

	/**
	 * Progress monitor, forked run and cancel are all turned on so the import runs off the UI
	 * thread and can be stopped.
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	protected boolean runForked() {
		return true;
	}

	protected boolean isCancelable() {
		return true;
	}
	
	public ImportPortalProjectWizard(ImportPortalDataModel model){
		super(model);
	}
	
	protected WTPOperationDataModel createDefaultModel() {
		ImportPortalDataModel dm = new ImportPortalDataModel();
        dm.setShell(getShell());
        return dm;
	}
	
	/**
	 * Sets the current shell on every access, so the page and the operation get a model holding
	 * this wizard's shell.
	 */
	protected ImportPortalDataModel getImportPortalProjectDataModel() {
		((ImportPortalDataModel)model).setShell(getShell());
		return (ImportPortalDataModel)model;
	}
	
	protected WTPOperation createOperation() {
		return new ImportPortalOperation(getImportPortalProjectDataModel());
	}

	public void addPages() {
		addPage(new ImportPortalProjectPage(getImportPortalProjectDataModel(), MAIN_PG));
	}
	

	/**
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		this.configData = config;
	}

	/*
	 * (Non Java-doc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only a selection that resolves to a project with this nature fills in PROJECT_NAME; with
		// a null model the name is skipped but the title and image are still set.
		IProject project = UIProjectUtilities.getSelectedProject(selection, "com.ibm.etools.portaledit.portalprojectnature");
		if (project != null) {
			if(model != null)
				model.setProperty(ImportPortalDataModel.PROJECT_NAME, project.getName());
		}
		setWindowTitle(J2EEUIMessages.getResourceString("38"));//$NON-NLS-1$
		setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/wizban/impportalproj_wiz"));//$NON-NLS-1$
	}
	
	protected void postPerformFinish() throws InvocationTargetException {
		super.postPerformFinish();
		
		IWorkbenchWindow window = PortalEditPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		// With no active window the method returns before the perspective switch and the reveal.
		if (window == null)
			return;

		// Open the perspective for this wizard.
		BasicNewProjectResourceWizard.updatePerspective(configData);
		
		BasicNewResourceWizard.selectAndReveal(model.getTargetProject(), window);
	}
	
	/**
	 * An ImportPortalOperation reports its own success; any other operation falls back to the
	 * inherited check.
	 */
	protected boolean isSuccessfulFinish(WTPOperation op) {
		if (op instanceof ImportPortalOperation) 
        {
            return ((ImportPortalOperation) op).isSuccessfulFinish(); 
        } 
        return super.isSuccessfulFinish(op);
	}
}
