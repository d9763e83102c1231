/*
 * Maps an edit part under the pointer to portal model objects through marker nodes and their
 * PortalVCTNodeAdapter. hitTest builds a selection bit mask, hitTestDrag picks a drag state, and
 * findEObjectAt returns the model behind a part. The private helpers detect a column container and
 * whether the pointer sits on a table cell's right border.
 */
package com.ibm.etools.portaledit.internal.range;

import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * To find model for selection.
 *  
 */
public class PortalRangeTool {
	
	/**
	 * To find model for the specified part.
	 * 
	 * @param part EditPart to find
	 * @return model found.
	 */
	public static EObject findEObjectAt(EditPart part) {
		// Null when the part has no model marker node.
		EObject result = null;
		XMLNode node = PortalVCTNodeAdapterUtil.findModelMarkerNode(part);
		if (node != null) {
			result = PortalVCTNodeAdapterUtil.getAdapter(node).getModel();
		}
		return result;
	}

	/**
	 * Tests what lies under the specified point for selection.
	 * 
	 * @param part EditPart to test
	 * @return selection state found.
	 */
	public static SelectionState hitTest(EditPart part, Point point) {
		XMLNode node = null;
		EObject model = null;
		// Bits combine with OR: a navigationShift or expandIcon marker sets 4, a NavigationElement
		// sets 6, a Window sets 2, and a column cell pointer within 4 pixels of its right border
		// sets 1; a shift marker on a Window gives 6.
		int state = 0;
		node = PortalVCTNodeAdapterUtil.findMarkerNode(part, true);
		if (node != null) {
			if (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, MarkerConstants.MARK_NAVIGATIONSHIFT) || PortalVCTNodeAdapterUtil.isMakerNodeFor(node, MarkerConstants.MARK_EXPANDICON)) {
				state |= 4;
			}
		}
		if (node != null) {
			model = PortalVCTNodeAdapterUtil.getAdapter(node).getModel();
			if (model != null) {
				if (model instanceof NavigationElement) {
					state |= 6;
				} else if (model instanceof Window) {
					state |= 2;
				} else if (isColumn(model) && isOnRightBorder(part, point)) {
					state |= 1;
				}
			}
		}
		// Without a marker node the default SelectionState is returned, carrying no model.
		if (node == null) {
			return new SelectionState();
		}
		return new SelectionState(state, model);
	}
	
	/**
	 * Tests what lies under the specified point for dragging.
	 * 
	 * @param part EditPart to test
	 * @return drag state found.
	 */
	public static HitStateDrag hitTestDrag(EditPart part, Point point) {
		XMLNode node = null;
	    // A model marker wins over a composition marker; the model passed on may be null.
	    node = PortalVCTNodeAdapterUtil.findModelMarkerNode(part);
		if (node != null) {
	        EObject model = PortalVCTNodeAdapterUtil.getAdapter(node).getModel();
	        return new HitStateDrag(HitStateDrag.ON_NORMALMODEL, model);
		}
		
	    node = PortalVCTNodeAdapterUtil.findMarkerNode(part, false);
		if (node != null && (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, MarkerConstants.MARK_COMPOSITION))){
		  return new HitStateDrag(HitStateDrag.ON_LAYOUTELEMENT);
		}
	    return new HitStateDrag(HitStateDrag.ON_ROOT);
	}
	
	private static boolean isColumn(EObject model) {
		if (model != null && model instanceof Container) {
			// type value 1 denotes a column container
			if (((Container)model).getType().getValue() == 1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The point is in viewport coordinates, so the scroll offset is added first: x 100, view x 50
	 * and right edge 153 give d 3, which counts as on the border.
	 */
	private static boolean isOnRightBorder(EditPart part, Point point) {
		if (isTableCell(part)) {
			Point h = ((GraphicalEditPart)part).getFigure().getBounds().getRight();
			Point view = getViewOffset(part);
			int d = Math.abs((point.x + view.x) - h.x);
			if (d < 5) {
				return true;
			}
		}
		return false;
	}
	
	private static boolean isTableCell(EditPart part) {
		return PartAnalyzer.isTableCel(part);
	}
	
	private static Point getViewOffset(EditPart part) {
		// The viewer's control must be a FigureCanvas, or the cast throws ClassCastException.
		FigureCanvas canvas = (FigureCanvas)(part.getViewer().getControl());
		return canvas.getViewport().getViewLocation();
	}
}
