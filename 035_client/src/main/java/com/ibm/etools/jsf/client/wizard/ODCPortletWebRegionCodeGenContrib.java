/*
 * Extends the inherited JSF portlet web-region code generator to register the ODC taglib before
 * files are created and to add the Faces Client portlet feature before the inherited executions.
 * doExecutions runs addFeature first with a one-unit sub-monitor, and getProcessCount adds one
 * unit for that step. addFeature first requires the WDO feature from ODCWizardUtil. It then
 * composes a feature-update runnable with the registered feature's own operation, and runs them in
 * a progress dialog once the project's edit state validates.
 */
package com.ibm.etools.jsf.client.wizard;

import com.ibm.etools.emf.workbench.ui.listeners.ValidateEditListener;
import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;
import com.ibm.etools.jsf.client.portlet.nls.ResourceHandler;
import com.ibm.etools.jsf.portlet.wizard.JSFPortletWebRegionCodeGenContrib;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.itp.wt.ui.WebSettingsStateInputProvider;
import com.ibm.iwt.webproject.WebProjectFeatureUpdateOperation;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.emf.workbench.validate.edit.ResourceStateValidatorImpl;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ODCPortletWebRegionCodeGenContrib extends JSFPortletWebRegionCodeGenContrib {


	/**
	 * The taglib entry is added before delegating, so it is already in the region data when the
	 * inherited createFiles runs.
	 */
	public void createFiles(IProgressMonitor pm) throws OperationCanceledException {
		// add taglib entry
		getJSPRegionData().addTagLibEntry(new ODCTaglibInfo());
		super.createFiles(pm);
	}
	
	/**
	 * Adds the Faces Client portlet feature to the project first, then runs
	 * the inherited executions. If adding the feature is cancelled, nothing
	 * further is executed.
	 */
	protected void doExecutions(IProgressMonitor pm) {
		try {
			// An OperationCanceledException thrown from addFeature jumps past super.doExecutions,
			// so none of the inherited executions run.
			addFeature(new SubProgressMonitor(pm, 1));
			pm.worked(1);
			super.doExecutions(pm);
		} catch (OperationCanceledException ce) {
			// cancelled: skip the remaining executions
		}
	}

	/**
	 * One extra unit for the addFeature step that doExecutions runs before the inherited
	 * executions.
	 */
	protected int getProcessCount() {
		return super.getProcessCount() + 1;
	}

	protected void addFeature(IProgressMonitor monitor) {
		IProject project = getRegionData().getProject();
		// Once the ODC feature is present, nothing below runs, including the taglib refresh at the
		// end.
		if (!ODCWizardUtil.hasODCFeatureBeenAdded(project)) {
			// A false result is treated as cancellation, and doExecutions catches the exception.
			if (!ODCWizardUtil.addWDOFeature(project, monitor)) {
				throw new OperationCanceledException();
			}
			WebProjectInfo webProjectInfo = new WebProjectInfo();
			webProjectInfo.setProject(project);

			webProjectInfo.addFeatureId("feature.odc.portlet.v600");
			// The runnables run in the order they are added: the project feature update first,
			// then the feature's own operation.
			WorkspaceModifyComposedOperation composedOperation = new WorkspaceModifyComposedOperation();
			RunnableWithProgressWrapper op = new RunnableWithProgressWrapper(new WebProjectFeatureUpdateOperation(webProjectInfo));
			composedOperation.addRunnable(op);
			WebProjectWizardRegistryReader wpReg = new WebProjectWizardRegistryReader();
			boolean success = false;
			try {
				// Scans the registry's feature data for the same id as above. success is set only
				// when a match is found and its operation appended.
				WebProjectFeatureData[] datas = wpReg.getFeatureData(2);
				for(int i = 0; i < datas.length; i++) {
					if(datas[i].getId().equals("feature.odc.portlet.v600")) {
						composedOperation.addRunnable(((IWebProjectFeature) datas[i].getFeature()).createFeatureOperation(webProjectInfo));
						success = true;
						break;
					}
				}
			} catch (CoreException e) {
				// A CoreException leaves success false, so the composed operation is skipped, but
				// the taglib registry is still refreshed afterwards.
				ErrorDialog.openError(getShell(),
						ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_2"),
						ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_adding_feature_3"),
						e.getStatus());
			}
			
			if(success) {
				try {
					ValidateEditListener valueEditListener = new ValidateEditListener(null, new ResourceStateValidatorImpl(new WebSettingsStateInputProvider(project)));
					valueEditListener.setShell(getShell());
					// If the project settings fail state validation, the composed operation is
					// silently not run.
					if(valueEditListener.validateState().isOK()) {
						ProgressMonitorDialog pmdialog = new ProgressMonitorDialog(getShell());
						// Runs in the UI thread (fork false) and cannot be cancelled (cancelable
						// false).
						pmdialog.run(false, false, composedOperation);
					}
				} catch (InvocationTargetException e) {
					// The runnable's own failure arrives wrapped. A CoreException shows its
					// status, and any other failure shows a generic message.
					Throwable target = e.getTargetException();
					if(target instanceof CoreException)
						ErrorDialog.openError(getShell(),
								ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_4"),
								ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_adding_feature_5"),
								((CoreException)target).getStatus());
					else {
						MessageDialog.openError(getShell(),
								ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_6"),
								ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_updating_Web_Properties_7"));
					}
				} catch (InterruptedException e) {
					
				}
			}
			// Need to refresh project taglibs
			J2EEWebNatureRuntime.getRuntime(project).getTaglibRegistry().refresh();
		}
	}
}
