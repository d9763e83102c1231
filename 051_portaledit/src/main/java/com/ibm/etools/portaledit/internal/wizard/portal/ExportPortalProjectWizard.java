/*
 * Export wizard that runs the portal export. init reads the EAR project selected in the workbench
 * and writes its name into the model. addPages builds the one ExportDetailsPage, createOperation
 * wraps the model in an ExportPortalOperation, and after a finish the page saves its destination
 * history. Without a supplied model, createDefaultModel makes a fresh ExportPortalDataModel tied
 * to the wizard's shell.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.deploy.ExportPortalDataModel;
import com.ibm.etools.portaledit.internal.deploy.ExportPortalOperation;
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
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class ExportPortalProjectWizard extends WTPWizard implements IExecutableExtension, IExportWizard
{
	private IProject project = null;
    /**
     * Assigned in addPages; postPerformFinish relies on that having run.
     */
    public ExportDetailsPage pageExportOptions;

    public ExportPortalProjectWizard()
	{
        super();

    }

    // create the wizard with a custom model
    public ExportPortalProjectWizard(ExportPortalDataModel aModel)
	{
        super(aModel);
    }

    public void setInitializationData(IConfigurationElement config, String property, Object data) throws CoreException
	{
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
	{
        // Null when the selection holds no project with the EAR nature; the page then starts
        // without a preselected name.
        this.project = UIProjectUtilities.getSelectedProject(selection,"com.ibm.wtp.j2ee.EARNature");
        // The model may not exist yet when init runs, so the name is only written when both are
        // present.
        if ((project != null) && (model != null)) {
        	model.setProperty("ExportPortalDataModel.PROJECT_NAME", this.project.getName());
        }
        setWindowTitle(J2EEUIMessages.getResourceString("67"));
    	setNeedsProgressMonitor(true);
    }


    protected WTPOperationDataModel createDefaultModel()
	{
        ExportPortalDataModel anExportPortalDataModel = new ExportPortalDataModel();
        anExportPortalDataModel.setShell(this.getShell());
        return anExportPortalDataModel;
    }

    protected WTPOperation createOperation() {
    	return new ExportPortalOperation((ExportPortalDataModel)model );
    }


    /**
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages()
	{
        // Receives the project found in init so it can preselect it; that only works when init ran
        // first.
        pageExportOptions = new ExportDetailsPage( (ExportPortalDataModel) this.model, project);
        addPage(pageExportOptions);
    }

    protected void postPerformFinish() throws InvocationTargetException
	{
        // The superclass step runs first; the directory is stored only once finishing has got this
        // far.
        super.postPerformFinish();

        // store the export directories for next time
        pageExportOptions.storeDefaultSettings();
    }
}
