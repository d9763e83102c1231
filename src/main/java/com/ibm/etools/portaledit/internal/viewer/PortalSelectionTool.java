/*
 * Turns mouse and key events in the portal viewer into selection changes, table cell resizing,
 * drag starts, action runs and tab navigation. The constructor builds one selection manager and
 * shares it with the navigation manager and the action factory, so all of them work on the same
 * selection and focus. A left press selects the hit part and marks a pending click. The matching
 * release runs the factory's action, unless a drag or a table resize took over first. Each cursor
 * created while hovering is kept in lastCursor and disposed when it is replaced or when the tool
 * is deactivated.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.dnd.DragHandler;
import com.ibm.etools.portaledit.internal.range.PortalRangeTool;
import com.ibm.etools.portaledit.internal.range.PortalTableCellResizeManipulator;
import com.ibm.etools.portaledit.internal.range.SelectionState;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.viewer.HTMLViewPane;
import com.ibm.etools.webedit.viewer.utils.HTMLViewerUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Cursor;

public class PortalSelectionTool extends SelectionTool {
	private PortalViewerSelectionManager selectionManager;
	private PortalNavigationManager navigationManager;
	private PortalTableCellResizeManipulator tableResize;
	private PortalViewerActionFactory actionFactory;
	
	private boolean isClicked;
	private DragHandler dragHandler;

	/**
	 * Creates the selection tool for the portal viewer.
	 */
	public PortalSelectionTool(PortalViewerController controller,
			HTMLViewPane pane, PortalViewerActionFactory actionFactory) {
		super();
		HTMLGraphicalViewer viewer = pane.getViewer();
		// The selection manager has to exist before the navigation manager, which takes it in its
		// constructor.
		selectionManager = new PortalViewerSelectionManager(viewer, actionFactory);
		navigationManager = new PortalNavigationManager(viewer, selectionManager);
		this.actionFactory = actionFactory;
		dragHandler = new DragHandler(viewer);
		
		// the action factory uses the same selection manager
		actionFactory.setSelectionManager(selectionManager);
	}
	
	public DragHandler getDragHandler() {
		return dragHandler;
	}

	protected boolean handleButtonDown(int button) {
		EditPartViewer v = getCurrentViewer();
		v.getControl().setFocus();
		
		// A drag tracker left over from an earlier press is dropped, so each press starts without
		// one.
		if (getDragTracker() != null) {
			setDragTracker(null);
		}
		Point p = getLocation();
		
		// these code is just for table editing
		//
		EditPart hover = EditPartFinder.findObjectAt(p, v);
		
		// Only the left button can start resizing at a cell's right border; when it does, the
		// press ends here and the selection is not changed.
		if (button == 1 && startTableManipulation(p, hover)) {
			return true;
		}

		// these code is just for selection
		//
		boolean select = true;
		// For other buttons, the selection is changed only when the point lies outside the focused
		// part's figure. This lets a context menu act on the current focus. The point is made
		// relative to the figure before it is tested against the figure's bounds. Clearing
		// isClicked means the release will run no action.
		if (button != 1) { 		// context menu
			EditPart focus = selectionManager.getFocus();
			if (focus != null) {
				IFigure figure = ((GraphicalEditPart)focus).getFigure();
				Rectangle r = figure.getBounds();
				Point pp = new Point(p);
				figure.translateToRelative(pp);
				select = !r.contains(pp) ? true : false;
			}
			isClicked = false;
		}
		else {
			/* the action runs on button up */
			isClicked = true;
		}
		if (select) {
			selectionManager.setSelection(hover, (button != 1), false);
		}
		// startObjectMovement only records the drag source, and the press is reported as handled
		// whether or not it finds one.
		if (startObjectMovement(p, hover)) {
			return true;
		}

		return true;
		
	}
	
	/**
	 * Handles a mouse button release.
	 */
	protected boolean handleButtonUp(int button) {
		// When drag handling is enabled, a drag that has started cancels the pending click action;
		// otherwise the drag state is reset.
		if (dragHandler.isEnabled()) {
			if (dragHandler.isStarted()) {
				isClicked = false;
			}
			else {
				dragHandler.resetDrag();
			}
		}
		// An active table resize takes the release: the last location is applied if resizing was
		// under way, the manipulator is ended, and no click action runs.
		if (tableResize != null && tableResize.isEnabled()) {
			if (tableResize.isResizing()) {
				Point p = getLocation();
				tableResize.resized(p.x, p.y);
			}
			tableResize.end();
			return true;
		}
		else {
			if (isClicked) {
				runAction();
				isClicked = false;
				return true;
			}
			return super.handleButtonUp(button);
		}
	}
	
	/**
	 * Called while dragging.
	 */
	protected boolean handleDragInProgress() {
		// Any drag movement cancels the pending click, so the release after a drag runs no action.
		isClicked = false;
		if (tableResize != null && tableResize.isEnabled()) {
			Point p = getLocation();
			tableResize.resizing(p.x, p.y);
			return true;
		}
		return super.handleDragInProgress();
	}
	
	/**
	 * Called when the mouse moves without a button pressed.
	 */
	protected boolean handleMove() {
		EditPartViewer v = getCurrentViewer();

		Point p = getLocation();
		EditPart hover = EditPartFinder.findObjectAt(p, v);
		Cursor cursor = null;
		SelectionState selState = PortalRangeTool.hitTest(hover, p);
		// A cursor is created only when the hit test names a cursor style; otherwise null sets the
		// viewer back to its default cursor.
		if (selState.getCursorStyle() != SWT.NONE) {
			cursor = new Cursor(hover.getViewer().getControl().getDisplay(),
								selState.getCursorStyle());
		}
		v.setCursor(cursor);
		// The old cursor is disposed only after the viewer has been given the new one, so the
		// viewer never keeps a disposed cursor.
		if (lastCursor != null) {
			lastCursor.dispose();
		}
		lastCursor = cursor;
		return true;
	}
	private Cursor lastCursor;
	
	/**
	 * Handles a key press.
	 */
	protected boolean handleKeyDown(KeyEvent e) {
		
		// any drag-tracker is alive, it should be ignored.
		boolean ignore = false;
		
		// If the drag-tracker created, the key events might effect drag operation.
		if (getDragTracker() != null) {
			// Keys marked as ignored skip tab navigation and key scrolling, but they are still
			// passed on to the superclass.
			ignore = true;
		}
		else if ((e.keyCode) == SWT.F5) {
			// F5 runs the update-all action
			ignore = true;
			// F5 runs the factory's update-all action, when the factory returns one.
			PortalViewerAction action = actionFactory.createUpdateAllAction();
			if (action != null) {
				action.run();
			}
		}
		// Insert, modifier and function keys are ignored
		else if ((e.keyCode) == SWT.INSERT || (e.keyCode) == SWT.SHIFT
				|| (e.keyCode) == SWT.CTRL
				|| (e.keyCode) == SWT.ALT
				|| (SWT.F1 <= e.keyCode && e.keyCode <= SWT.F12)) {
			ignore = true;
		}
		else if (e.character == 0x1b) { // ESC
			ignore = true;
		}
		else if ((e.stateMask & SWT.CTRL) == SWT.CTRL) {
			// Ctrl combinations are not handled here
			ignore = true;
		}
		else if (e.character == SWT.LF || e.character == SWT.CR) {
			// Enter or Return runs the same action that a left click runs on release.
			ignore = true;
			runAction();
		}
		
		if (!ignore) {
			// The viewer control takes keyboard focus before the key is used for navigation or
			// scrolling.
			if (!getCurrentViewer().getControl().isFocusControl()) {
				getCurrentViewer().getControl().setFocus();
			}
			if (e.character == SWT.TAB) {
				// Shift+Tab walks the tab stops backwards and Tab walks them forwards; either way
				// the key is consumed.
				if (getCurrentInput().isShiftKeyDown()) {
					navigationManager.movePrev();
				}
				else {
					navigationManager.moveNext();
				}
				return true;
			}
			// If the key scrolled the viewer, it is consumed and not passed on.
			if (HTMLViewerUtil.scrollByKey(getCurrentViewer(), e.keyCode)) {
				return true;
			}
		}
		return super.handleKeyDown(e);
	}

	/**
	 * Starts the table cell resize manipulator if applicable.
	 * @param location	Mouse location.
	 * @param hover		hit EditPart.
	 */
	protected boolean startTableManipulation(Point location, EditPart hover) {
		SelectionState selState = PortalRangeTool.hitTest(hover, location);

		boolean consumed = false;			
		if (selState.isOnCellRightBorder()) {
			// The resize manipulator is created on the first border hit and reused after that.
			if (tableResize == null) {
				tableResize = new PortalTableCellResizeManipulator();
			}
			tableResize.resize((HTMLGraphicalViewer)getCurrentViewer(), hover, selState.getTarget());
			consumed = true;
		}
		return consumed;
	}
	
	/**
	 * Runs the action for the clicked EditPart.
	 */ 
	private void runAction() {
		PortalViewerAction action = actionFactory.createAction();
		if (action != null) {
			action.run();
		}	
	}
	
	/**
	 * Starts moving an object if one was hit.
	 */
	private boolean startObjectMovement(Point p, EditPart hover) {
		SelectionState selState = PortalRangeTool.hitTest(hover, p);
		if (selState.isMovableObject()) {
			dragHandler.setSource(selState.getTarget());
			return true;
		}
		return false;
	}
	
	/**
	 * @see org.eclipse.gef.Tool#activate()
	 */
	public void activate() {
		// Activation and deactivation switch the action factory's active flag on and off with the
		// tool.
		if (actionFactory != null) {
			actionFactory.setActive(true);
		}
		super.activate();
	}
	
	/**
	 * @see org.eclipse.gef.Tool#deactivate()
	 */
	public void deactivate() {
		if (actionFactory != null) {
			actionFactory.setActive(false);
		}
		// The viewer's cursor is reset before the last cursor is disposed, so the viewer is not
		// left holding a disposed cursor.
		if (lastCursor != null) {
			EditPartViewer v = getCurrentViewer();
			if (v != null) {
				v.setCursor(null);
			}
			lastCursor.dispose();
			lastCursor = null;
		}
		super.deactivate();
	}
}
