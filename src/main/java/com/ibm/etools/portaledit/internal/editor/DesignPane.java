package com.ibm.etools.portaledit.internal.editor;

import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Control;

/**
 * Design canvas of the editor. In DesignPaneImpl, getControl may return null, and the update
 * methods do nothing when no viewer action factory is active.
 */
public interface DesignPane {
    /**
     * Return Canvas pane control
     */
    public Control getControl();

    /**
     * Return Path
     */
    public IPath getPath();

    /**
     * Return Navigation Tag Manager
     */
    public NavigationTagManager getNavigationTagManager();

    /**
     * Update title
     */
    public void updateTitle(Title newTitle);

    /**
     * Update screen
     */
    public void updateScreen();

    /**
     * Update view
     */
    public void updateView(boolean updateFocus);
}
