/*
 * Holds a pointer hit state as combinable bit flags, plus the EMF object under the pointer; the
 * no-argument constructor gives NO_STATE with no target.
 */
package com.ibm.etools.portaledit.internal.range;

import org.eclipse.emf.ecore.EObject;

public class SelectionState {
	public static final int NO_STATE = 0;
	public static final int ON_CELL_RIGHTBORDER = 1;
	public static final int ON_MOVABLEOBJECT = 1 << 1;
	public static final int ON_VIEWMARKER = 1 << 2;

	private int type;
	private EObject target;

	SelectionState() {
		type = NO_STATE;
	}
	
	SelectionState(int type, EObject element) {
		this.type = type;
		this.target = element;
	}
	
	public boolean isMovableObject() {
		return (type & ON_MOVABLEOBJECT) != 0;
	}

	public boolean isOnCellRightBorder() {
		return (type & ON_CELL_RIGHTBORDER) != 0;
	}
	
	// Returns SWT cursor style ids
	public int getCursorStyle() {
		// The right-border flag is tested first, so it decides the cursor when both flags are set;
		// 0 means neither is set.
		if ((type & ON_CELL_RIGHTBORDER) != 0)
			return 13;

		if ((type & ON_VIEWMARKER) != 0)
			return 21;

		return 0;
	}

	public EObject getTarget() {
		return target;
	}

}
