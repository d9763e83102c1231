package com.ibm.etools.portaledit.internal.dnd;

import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Subclasses implement only run; by default no drag object information is needed.
 */
public abstract class AbstractDropAction implements DropAction {
	
	/**
	 * Get an instance of DragObjectInfo in case this DropAction needs drag object information.
	 * @param event
	 * @return DragObjectInfo
	 */
	public DragObjectInfo getDragObjectInfo(DropTargetEvent event){
		//Null means no drag object information is needed.
		return null;
	}

}
