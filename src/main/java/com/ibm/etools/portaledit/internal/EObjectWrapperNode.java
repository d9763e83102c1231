package com.ibm.etools.portaledit.internal;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class is the base class for any Navigator node class that
 * provides special handling for a given EObject.
 */

public abstract class EObjectWrapperNode extends ResourceShortcutNode {
    protected EObject eObject;

    /**
     * Create a new Navigator Node for the eObject in the given project.
     *
     * @param project IProject object
     * @param eObject EObject object
     */

    public EObjectWrapperNode(IProject project, EObject eObject) {
        super(project);
        this.eObject = eObject;
    }

    /**
     * Create a new Navigator Node for the eObject in the given project.
     *
     * @param parent - the parent object
     * @param project - the project
     * @param eObject - the eObject
     */

    public EObjectWrapperNode(Object parent, IProject project, EObject eObject) {
        super(parent, project);
        this.eObject = eObject;
    }

    public String getLabel() {
        return ""; //$NON-NLS-1$
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    /**
     * Get this Node's EObject.
     * @return the Node's EObject
     */

    public EObject getEObject() {
        return eObject;
    }
} // end class EObjectWrapperNode
