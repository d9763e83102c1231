/*
 * Picks the target of a link. It lists every layout element without the shareable filter and
 * starts from the element that a navigation element refers to. It returns the unique name of the
 * navigation element for the chosen object instead of the object's uniquename parameter. The rest
 * of the dialog behavior comes from SelectPageDialog.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

/**
 * This class implements a "Select Page" dialog which displays a list of pages
 * based on a configuration topology document.  One page may be selected by the
 * user as the target of a link.
 */
public class SelectPageForLinkDialog extends SelectPageDialog {
	
	public SelectPageForLinkDialog(Shell shell, EObject page, String uniqueName) {
		super(shell, page, uniqueName);
	}
		
	protected void getCurrentSelection() {
		// Here the incoming uniqueName names a navigation element, not a layout element; with no
		// name, nothing starts checked.
		if ( uniqueName!=null && uniqueName.length()>0 ) {
			NavigationElement navElement = ModelUtil.getNavigationElement(page, uniqueName);
			// The name must resolve to a navigation element, since navElement is used directly;
			// uniqueName is then replaced by its layout element reference.
			uniqueName = navElement.getLayoutElementRef();
			if (uniqueName != null && uniqueName.length()>0) {				
				currentSelection = ModelUtil.getLayoutElement(page, uniqueName);
			} else {
				// With no layout element reference, the navigation content is searched for an
				// application element to preselect instead.
				EList list = navElement.getNavigationContent();
				if ( list!=null ) {
					boolean found = false;
					Iterator it = list.iterator();
					// Stops at the first NavigationContent entry; any later entries are ignored.
					while ( !found && it.hasNext() ) {
						Object obj = it.next();
						if ( obj instanceof NavigationContent ) {
							uniqueName = ((NavigationContent) obj).getApplicationElementRef();
							currentSelection = ModelUtil.getApplicationElement(page, uniqueName);
							found = true;
						}
					}
				}
				
			}
		}
	}
	
	protected void initTableContentProvider() {
		
		tableContentProvider = new IStructuredContentProvider() {
			public Object[] getElements(Object parent) {
				Object[] children = null;
				Object[] shareable = null;
				if(parent instanceof IbmPortalTopology) {
					shareable = ((IbmPortalTopology) parent).getLayoutTree().getLayoutElement().toArray();
					List<Object> shareablePages = new ArrayList<Object>();
					for (int i = 0; i < shareable.length; i++) {
						// Every layout element is copied, with no check of the shareable
						// parameter.
						shareablePages.add(shareable[i]);
					}
					children = shareablePages.toArray();
				}
				return children;
			}
			
			public void dispose() {
			}
			
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}

	protected String getLabelText() {
		return Messages.getString("_UI_SelectPageDialog.3");
	}
		
	/**
	 * The result is the unique name of the navigation element linked to the selection; with no
	 * selection, a selection that is not an EObject, or no navigation element, it is "".
	 */
	public String getUniqueName() {
		uniqueName = "";
		NavigationElement link = null;
		if ( currentSelection!=null ) {
			if ( currentSelection instanceof EObject )
				link = ModelUtil.getNavigationElementFor((EObject) currentSelection);
		}
		if (link != null)
			uniqueName = link.getUniqueName();
		return uniqueName;
	}
}
