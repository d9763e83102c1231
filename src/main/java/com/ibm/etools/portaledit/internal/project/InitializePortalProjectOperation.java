/*
 * Finishes setting up a newly created portal project in three steps that execute runs in a fixed
 * order. First it asks PortalModelManager to create the initial portal models from the version,
 * default skin and default theme carried by the CreatePortalProjectInfo. Then it adds the portal
 * project nature. Last, if an EAR project was given, it removes application modules from the EAR
 * whose module project no longer resolves. The constructor stores its three arguments in fields,
 * and the private steps read them from there.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.application.Module;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation that initializes a new portal project after it has been created.
 */
public class InitializePortalProjectOperation extends WTPOperation {
    
    private IProject project;
    /**
     * May be null, in which case updateEarProject leaves the EAR untouched.
     */
    private IProject earProject;
    /**
     * Supplies the portal version and the default skin and theme unique names for the initial
     * models; createInitialModels dereferences it, so it must be non-null when execute runs.
     */
    private CreatePortalProjectInfo info;
    
    /**
     * Constructor for this operation.
     * 
     * @param project
     *          The portal project that is being created that needs to be
     *          initialized.
     */
    public InitializePortalProjectOperation(IProject project,
                                            IProject earProject,
                                            CreatePortalProjectInfo info) {
        this.project = project;
    	this.earProject = earProject;
        this.info = info;
    }
    
    protected void execute(IProgressMonitor progressMonitor)
            throws CoreException, InvocationTargetException, InterruptedException {
        // The task is sized at 2000 units, but the steps here report no work themselves; only
        // addNature hands the monitor on, to PortalProjectNatureImpl.
        progressMonitor.beginTask(
        			Messages.getString("_UI_InitializePortalProjectOperation.0"), //$NON-NLS-1$
        			2000);
        // The models are created before the nature is added, so they already exist once the
        // project carries the portal nature.
        createInitialModels();
        addNature(progressMonitor);
        updateEarProject();
        progressMonitor.done();
    }
    
    private void createInitialModels() {
        PortalModelManager.getInstance().createInitialModels(project, info.getPortalVersion(), info.getDefSkinUniqueName(), info.getDefThemeUniqueName());
    }
    
    /**
     * Adds the portal nature to the project.
     * 
     * @param progressMonitor
     *          The progress monitor to display progress.
     */
    private void addNature(IProgressMonitor progressMonitor) {
        try {
            PortalProjectNatureImpl.addNature(project, progressMonitor);
            
        } catch (CoreException e) {
            // The CoreException is logged and swallowed, so execute still goes on to update the
            // EAR project even if the nature could not be added.
            PortalEditPlugin.getDefault().log(e);
        }
    }
    
    /**
     * Removes the application modules whose projects are no longer available.
     */
    private void updateEarProject() {
        if (earProject != null) {
            EARNatureRuntime ear = EARNatureRuntime.getRuntime(earProject);
            // Maps each module key of the EAR to its project; a null value marks a module whose
            // project is not available, which is what the loop below removes.
            Map map = ear.getModuleProjects();
            Iterator iterator = map.keySet().iterator();
            // A fresh object serves as the access key for the writable edit model; the same key
            // must be passed to saveIfNecessary and releaseAccess, or the model stays held.
            Object oAccessKey = new Object();
            EAREditModel model = null;
            try {
                model = (EAREditModel)ear.getEditModelForWrite("com.ibm.wtp.application.editModel", oAccessKey); //$NON-NLS-1$
                while (iterator.hasNext()) {
                    Object oKey = iterator.next();
                    if (null == map.get(oKey)) {
                        // The map key is used as the string that finds the first matching Module
                        // in the application, and that module is then taken out of the module
                        // list.
                        Module m = model.getApplication().getFirstModule((String)oKey);
                        model.getApplication().getModules().remove(m);
                    }
                }
            } finally {
                // The finally block saves and releases the model even when a removal throws; model
                // is still null only if getEditModelForWrite itself failed, and then there is
                // nothing to release.
                if (null != model) {
                    model.saveIfNecessary(oAccessKey);
                    model.releaseAccess(oAccessKey);
                }
            }
        }
    }
}
