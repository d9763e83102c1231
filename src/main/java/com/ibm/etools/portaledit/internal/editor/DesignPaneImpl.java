/*
 * Hosts an HTMLViewer driven by a PortalViewerController and carries out design-view updates by
 * running actions from the controller's active action factory. createPane must run before the
 * other methods that use the viewer or controller, because both fields are set only there. load
 * clears selection and navigation tags before showing a new path. Each update method silently does
 * nothing when no factory is active or the factory returns no action. dispose releases the viewer
 * and the tag manager.
 */
package com.ibm.etools.portaledit.internal.editor;

import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.viewer.PortalViewerAction;
import com.ibm.etools.portaledit.internal.viewer.PortalViewerActionFactory;
import com.ibm.etools.portaledit.internal.viewer.PortalViewerController;
import com.ibm.etools.webedit.viewer.HTMLViewer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DesignPaneImpl implements DesignPane {
    private HTMLViewer viewer;
    private PortalViewerController viewerController;
    private PortalSelectionManagerImpl selectionManager;
    private NavigationTagManager navigationTagManager;
    private IPath currentPath;
    private PortalDesigner portalDesigner;

    public DesignPaneImpl(PortalDesigner portalDesigner, PortalSelectionManagerImpl selectionManager) {
        this.portalDesigner = portalDesigner;
        this.selectionManager = selectionManager;
        // The tag manager exists from construction, so getNavigationTagManager works before
        // createPane, unlike getControl.
        this.navigationTagManager = new NavigationTagManager();
    }
    
    /*
     * Creates the HTML viewer inside the given parent
     */
    public void createPane(Composite parent) {
        viewer = new HTMLViewer("PortalDesigner");
        // The controller must exist before init, which receives it.
        viewerController = new PortalViewerController(portalDesigner);
        viewer.init(parent, viewerController, true);
    }

    /*
     * @see DesignPane#getControl
     */
    public Control getControl() {
        // Returns null before createPane or after dispose.
        return viewer != null ? viewer.getControl() : null;
    }

    /*
     * Loads the given path into the viewer
     */
    public void load(IPath currentPath) {
        // Clear selection
        if (selectionManager != null) {
            // selectionManager may be null, as the constructor accepts any value.
            selectionManager.initialize();
        }
        
        // Show design view
        this.currentPath = currentPath;
        // Order matters here: the viewer is moved off the old file, the tags are reset, and only
        // then is the new path set, so the new file loads with a freshly reset tag manager.
        viewer.setFile("");
        navigationTagManager.reset();
        viewer.setFile(currentPath.toString());
    }
    
    /*
     * @see DesignPane#getPath
     */
    public IPath getPath() {
        return currentPath;
    }

    /*
     * @see DesignPane#getNavigationTagManager
     */
    public NavigationTagManager getNavigationTagManager() {
        return navigationTagManager;
    }
    
    /*
     * @see DesignPane#updateTitle
     */
    public void updateTitle(Title newTitle) {
        // Requires createPane to have run, since viewerController is assigned only there.
        PortalViewerActionFactory actionFactory = viewerController.getActivePortalViewerActionFactory();
        if (actionFactory != null) {
            PortalViewerAction action = actionFactory.createUpdateTitleAction(newTitle);
            if (action != null) {
                action.run();
            }
        }        
    }

    /*
     * @see DesignPane#updateScreen
     */
    public void updateScreen() {
        PortalViewerActionFactory actionFactory = viewerController.getActivePortalViewerActionFactory();
        if (actionFactory != null) {
            PortalViewerAction action = actionFactory.createUpdateScreenAction();
            if (action != null) {
                action.run();
            }
        }
    }
    
    /*
     * @see DesignPane#updateView
     */
    public void updateView(boolean updateFocus) {
        PortalViewerActionFactory actionFactory = viewerController.getActivePortalViewerActionFactory();
        if (actionFactory != null) {
            PortalViewerAction action = actionFactory.createUpdateAllAction();
            if (action != null) {
                // The focus flag must be set on the action before run, which reads it.
                action.setUpdateFocus(updateFocus);
                action.run();
            }
        }
    }
    
    /**
     * Reveals navigation element.
     */
    public void revealNavigationElement(NavigationElement element) {
        // Focus navigation element
        PortalViewerActionFactory actionFactory = viewerController.getActivePortalViewerActionFactory();
        if (actionFactory != null) {
            // Unlike the other update methods, this one passes the target element to the factory
            // so the created action can focus it.
            PortalViewerAction action = actionFactory.createRevealFocusAction(element);
            if (action != null) {
                action.run();
            }
        }
    }

    /*
     * Disposes
     */
    void dispose() {
        if (viewer != null) {
            viewer.dispose();
            // Nulling the field makes a second dispose a no-op and makes getControl return null.
            viewer = null;
        }
        
        if (navigationTagManager != null) {
            navigationTagManager.reset();
            // After this, getNavigationTagManager returns null.
            navigationTagManager = null;
        }
    }
}
