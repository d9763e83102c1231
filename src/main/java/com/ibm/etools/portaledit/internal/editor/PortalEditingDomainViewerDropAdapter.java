/*
 * Limits drag and drop in the portal editor's viewer to single-object moves approved by
 * MovePolicy. dragOver first lets the EMF adapter compute the feedback, then blocks the drop if
 * the policy rejects the source, target and position. drop asks the policy for a move command and
 * executes it on the editing domain's command stack. getPosition turns the insert-before and
 * insert-after feedback into the position both of them pass to the policy.
 */
package com.ibm.etools.portaledit.internal.editor;

import com.ibm.etools.portaledit.internal.dnd.MovePolicy;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * A drop adapter with customization of position guard.
 */
class PortalEditingDomainViewerDropAdapter extends EditingDomainViewerDropAdapter {

	/**
	 * Constructor.
	 * 
	 * @param domain the editing domain
	 * @param viewer the viewer
	 */
	public PortalEditingDomainViewerDropAdapter(EditingDomain domain, Viewer viewer) {
		super(domain, viewer);
	}
	
	/*
	 * @see EditingDomainViewerDropAdapter#dragOver(DropTargetEvent)
	 */
	public void dragOver(DropTargetEvent event) {
		super.dragOver(event);
		
		// If the base adapter has already refused the drop, the policy check is skipped.
		if (event.detail == DND.DROP_NONE){
			return;
		}
		
		// disable drop if guard returns false (position constraints are not met)
		if (source != null && source.size() == 1) {
			Object source = this.source.iterator().next();
			Object target = extractDropTarget(event.item);			
			if (source instanceof EObject && target instanceof EObject) {			
				int position = getPosition(event);
				if (MovePolicy.getDefault().canDrop((EObject)source, (EObject)target, position)){				
					return;
				}
			}
			// Reached when either object is not an EObject or canDrop returns false.
			event.detail = DND.DROP_NONE;		
		}
	}

	public void drop(DropTargetEvent event) {
		// The source is extracted again from the transfer data, and only a drag of exactly one
		// object leads to any command.
		source = extractDragSource(event.data);		
		if (source != null && source.size() == 1 && event.detail != DND.DROP_NONE) {
			Object source = this.source.iterator().next();
			Object target = extractDropTarget(event.item);
			if (source instanceof EObject && target instanceof EObject) {
				int position = getPosition(event);
				Command command =  MovePolicy.getDefault().getCommand((EObject)source, (EObject)target, position);
				if (command != null) {
					// A command that cannot execute is disposed instead of being put on the
					// command stack, so it leaves no undo entry.
					if (command.canExecute()) {
						domain.getCommandStack().execute(command);
					} else {
						command.dispose();
					}
				}	
			}
			// Clears the cached drag source once a single-object drop has been handled.
			this.source = null;
		}
	}
	
	/**
	 * Maps the drop feedback to a move position: 1 before, 2 after, 3 as child.
	 */
	protected int getPosition(DropTargetEvent event) {
		// Before is tested first, so if both insert bits are set the result is 1; with neither bit
		// set, for example plain select feedback, the result is 3 (child).
		if ((event.feedback & DND.FEEDBACK_INSERT_BEFORE) != 0) {
			return 1;
		} else if ((event.feedback & DND.FEEDBACK_INSERT_AFTER) != 0) {
			return 2;
		} else {
			return 3;
		}
	}
}
