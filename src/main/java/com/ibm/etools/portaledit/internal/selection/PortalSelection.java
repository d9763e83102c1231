package com.ibm.etools.portaledit.internal.selection;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * A structured selection that also carries the sender of the selection, so that the
 * receiver of the selection can check where it came from.
 * 
 */

public class PortalSelection extends StructuredSelection {

	private Object selectionSender;

	public PortalSelection(Object selection, Object sender) {
		super(selection);
		selectionSender = sender;
	}

	public PortalSelection(List selection, Object sender) {
		super(selection);
		selectionSender = sender;
	}

	/**
	 * Returns the sender exactly as given to the constructor. PortalSelectionManagerImpl passes
	 * itself when its caller gave null.
	 */
	public Object getSelectionSender() {
		return selectionSender;
	}

}
