// Stand-in for the IDE's edit model (com.ibm.wtp.emf.workbench.edit), a host framework: the models
// of a project opened for reading or writing, kept in the project's resource set, with a command
// stack and the accessors that hold it.
package com.ibm.wtp.emf.workbench.edit;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EditModel {
	private final String editModelID;
	private final EMFWorkbenchContext context;
	private final boolean readOnly;
	private final List resources = new ArrayList();
	private final List accessors = new ArrayList();
	private BasicCommandStack commandStack;
	private final List listeners = new ArrayList();

	public EditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly) {
		this.editModelID = editModelID;
		this.context = context;
		this.readOnly = readOnly;
	}

	public EditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly, boolean knownResourcesAreReadOnly) {
		this(editModelID, context, readOnly);
	}

	public String getEditModelID() {
		return editModelID;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public IProject getProject() {
		return context.getProject();
	}

	public ResourceSet getResourceSet() {
		return context.getResourceSet();
	}

	/** The resource of that URI, loaded when its file exists; null when it neither is loaded nor exists. */
	public Resource getAndLoadLocalResource(URI full) {
		Resource resource = getResourceSet().getResource(full, false);
		if (resource == null && getResourceSet().getURIConverter().exists(full, null)) {
			resource = getResourceSet().getResource(full, true);
		} else if (resource != null && !resource.isLoaded() && getResourceSet().getURIConverter().exists(full, null)) {
			try {
				resource.load(getResourceSet().getLoadOptions());
			} catch (IOException e) {
				throw new WrappedException(e);
			}
		}
		return resource;
	}

	/** The loaded resource of that URI, kept as one of this model's resources; null when there is none. */
	public Resource getResource(URI uri) {
		Resource resource = getAndLoadLocalResource(uri);
		if (resource != null) {
			processResource(resource);
		}
		return resource;
	}

	/** Keeps the resource as one of this model's resources. */
	public void processResource(Resource resource) {
		if (!resources.contains(resource)) {
			resources.add(resource);
		}
	}

	public EObject getRoot(Resource resource) {
		return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}

	/** The resources the model has loaded. */
	public List getResources() {
		return getResourceSet().getResources();
	}

	public void access(Object accessor) {
		accessors.add(accessor);
	}

	public void releaseAccess(Object accessor) {
		accessors.remove(accessor);
	}

	/** Saves this model's changed resources. */
	public void save(Object accessor) {
		for (Iterator i = resources.iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (resource.isModified() || !getResourceSet().getURIConverter().exists(resource.getURI(), null)) {
				try {
					resource.save(null);
				} catch (IOException e) {
					throw new WrappedException(e);
				}
			}
		}
		if (commandStack != null) {
			commandStack.saveIsDone();
		}
		EditModelEvent event = new EditModelEvent(EditModelEvent.SAVE, this);
		for (Object l : listeners.toArray()) {
			((EditModelListener) l).editModelChanged(event);
		}
	}

	public void addListener(EditModelListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(EditModelListener listener) {
		listeners.remove(listener);
	}

	/** Whether a command ran since the last save. */
	public boolean isDirty() {
		return commandStack != null && commandStack.isSaveNeeded();
	}

	public void save(IProgressMonitor monitor, Object accessor) {
		save(accessor);
	}

	public CommandStack getCommandStack() {
		if (commandStack == null) {
			commandStack = createCommandStack();
		}
		return commandStack;
	}

	protected BasicCommandStack createCommandStack() {
		return new BasicCommandStack();
	}
}
