/*
 * Supplies a navigator content extension whose content provider and label provider are each
 * created once with the instance and returned on every call. It gives no description for any
 * selection. Its edit action group is built lazily from the extension site.
 */
package com.ibm.etools.portaledit.internal;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.views.navigator.DefaultNavigatorContentExtension;
import org.eclipse.ui.views.navigator.INavigatorContentProvider;
import org.eclipse.ui.views.navigator.actions.CommonEditActionGroup;

public class PortalNavigatorContentExtension extends DefaultNavigatorContentExtension {

    protected PortalProjectNavigatorContentProvider contentProvider = new PortalProjectNavigatorContentProvider();
    protected PortalProjectNavigatorLabelProvider labelProvider = new PortalProjectNavigatorLabelProvider();
    protected CommonEditActionGroup editActionGroup = null;
    
    public void doInit() {
    }

    public String getDescription(IStructuredSelection selection) {
        return null;
    }

    public ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    public INavigatorContentProvider getContentProvider() {
        return contentProvider;
    }
    
	public CommonEditActionGroup getEditActionGroup() {
		
		// The group is created on the first request and cached, so every later call returns the
		// same instance.
		if (editActionGroup == null) {
			editActionGroup = new CommonEditActionGroup(getExtensionSite());
		}
		
		return editActionGroup;
	}

}
