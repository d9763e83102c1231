// Stand-in for the IDE's J2EE module project nature (com.ibm.etools.j2ee.j2eeproject), a host
// framework: a project nature whose models open as edit models, by key, in the project's context.
package com.ibm.etools.j2ee.j2eeproject;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContextBase;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.wtp.emf.workbench.edit.EditModelRegistry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.WrappedException;

public abstract class J2EEModuleNature implements IProjectNature {
	protected EMFWorkbenchContextBase emfContext;
	private IProject project;
	private EditModel cacheEditModel;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	/** The project's workspace path. */
	public IPath getProjectPath() {
		return project.getFullPath();
	}

	/** Makes the project's models context. */
	protected abstract void createEmfContext() throws CoreException;

	protected abstract EditModel createCacheEditModel();

	protected void initializeCacheEditModel() {
		cacheEditModel = createCacheEditModel();
	}

	/** The nature's own read model, made with the project's context. */
	public EditModel getCacheEditModel() {
		context();
		return cacheEditModel;
	}

	public EditModel getEditModelForRead(String key, Object requestor) {
		EditModel model = EditModelRegistry.getFactory(key).createEditModelForRead(key, context(), null);
		model.access(requestor);
		return model;
	}

	public EditModel getEditModelForWrite(String key, Object requestor) {
		EditModel model = EditModelRegistry.getFactory(key).createEditModelForWrite(key, context(), null);
		model.access(requestor);
		return model;
	}

	private EMFWorkbenchContext context() {
		if (emfContext == null) {
			try {
				createEmfContext();
			} catch (CoreException e) {
				throw new WrappedException(e);
			}
		}
		return (EMFWorkbenchContext) emfContext;
	}
}
