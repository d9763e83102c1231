package com.ibm.etools.portaledit.internal.selection;

import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Public Interface to the Selection Management in the PortalDesigner.
 *
 */

public interface PortalSelectionManager {

	/**
	 * Returns the current single selection.
	 *
	 * @return the current selection or null.
	 */
	public EObject getSelection();
	

	/**
	 * Returns the currently selected navigation element.
	 *
	 * @return the current navigation element.
	 */
	public NavigationElement getCurrentNavigationElement();
	
	/**
	 * Returns the currently selected portal page.
	 *
	 * @return the currently selected portal page ( layout element ) or null
	 */
	public LayoutElement getCurrentLayoutElement();

	/**
	 * Set a single selection in the Portal Designer.
	 *
	 * @param entry the object selection.
	 * @param sender the sender of the selection change request.
	 * 
	 */
	public void setSelection(EObject entry, Object sender);
	
	/**
	 * Add a listener to the selection change event for a page.
	 *
	 * @param listener selection change listener.
	 */
	public void addPortalSelectionChangeListener(PortalSelectionListener listener);

	/**
	 * Remove a listener to the selection change event for a page.
	 *
	 * @param listener selection change listener.
	 */
	public void removePortalSelectionChangeListener(PortalSelectionListener listener);

	
}
