/*
 * Base for classes that draw feedback on an HTML graphical viewer. It reaches the viewer's
 * feedback layer and scroll offset, and scrolls the viewport when a drag point nears or passes the
 * client area edge. The viewer must be set, by constructor or setViewer, before any of these is
 * called.
 */
package com.ibm.etools.portaledit.internal.range;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.widgets.Canvas;

public class ViewerFeedbacker {
	protected HTMLGraphicalViewer viewer;

	protected ViewerFeedbacker() {		
		super();
	}

	protected ViewerFeedbacker(HTMLGraphicalViewer viewer) {
		super();
		this.viewer = viewer;
	}

	protected Layer gerFeedbackLayer() {
		return (Layer)((LayerManager)viewer.getEditPartRegistry().get(LayerManager.ID)).getLayer("Feedback Layer");
	}
	
	protected Point getViewOffset() {
		return ((FigureCanvas)viewer.getControl()).getViewport().getViewLocation();
	}

	protected void setViewer(HTMLGraphicalViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * Shrinks the client area by 10 on each side and scrolls 10 beyond the crossing. With a client
	 * area from x 0 to 500, the inner right edge is 490, so startX 495 scrolls by 15 and startX 5
	 * by -15. A right or bottom overshoot is checked after left or top and overrides it.
	 */
	protected void scrollByDrag(int startX, int startY) {
		int scrollByDragX = 0;
		int scrollByDragY = 0;
		int offset = 10;
		int inset = 10;
		
		Rectangle bounds = ((HTMLGraphicalViewerImpl)viewer).getClientArea();
		bounds.shrink(inset, inset);
		if (startX < bounds.x)
			scrollByDragX = -(offset + Math.abs(startX));

		if (startY < bounds.y)
			scrollByDragY = -(offset + Math.abs(startY));

		if (startX >= bounds.right())
			scrollByDragX = offset + startX - bounds.right();

		if (startY >= bounds.bottom())
			scrollByDragY = offset + startY - bounds.bottom();

		if (scrollByDragX != 0 || scrollByDragY != 0) {
			scroll(scrollByDragX, scrollByDragY);
		}
	}

	private Point scroll(int dx,int dy) {
		Point deltaXY = new Point(0,0);
		Viewport viewport = getViewport();
		
		// Gives a zero delta and no scroll when the viewport is missing, disabled, hidden or has
		// an empty size.
		if (viewport == null || !viewport.isEnabled() || !viewport.isVisible()) {
			return deltaXY;
		} else {
			Rectangle viewBounds = viewport.getBounds();
			if (viewBounds.width <= 0 || viewBounds.height <= 0)
				return deltaXY;
		}

		if (dx != 0) {
			int old = viewport.getViewLocation().x;
			int nue = old + dx;
			if (viewport.getHorizontalRangeModel().getValue() != nue) {
				viewport.getHorizontalRangeModel().setValue(nue);
				// The delta is read back from the range model after setting, so it reflects the
				// position the model actually took; the viewer is flushed below only when
				// something moved.
				deltaXY.x = viewport.getHorizontalRangeModel().getValue() - old;
			}
		}

		if (dy != 0) {
			int old = viewport.getViewLocation().y;
			int nue = old + dy;
			if (viewport.getVerticalRangeModel().getValue() != nue) {
				viewport.getVerticalRangeModel().setValue(nue);
				deltaXY.y = viewport.getVerticalRangeModel().getValue() - old;
			}
		}

		if (deltaXY.x != 0 || deltaXY.y != 0)
			viewer.flush();

		return deltaXY;
	}
	
	private Viewport getViewport() {
		Canvas canvas = (Canvas)viewer.getControl();
		if (canvas instanceof FigureCanvas)
			return ((FigureCanvas)canvas).getViewport();
		else
			return null;
	}
}
