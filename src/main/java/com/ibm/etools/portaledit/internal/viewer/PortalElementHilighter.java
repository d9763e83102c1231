/*
 * Draws a thick border around one element edit part and follows it: a figure listener on the
 * target resets the highlight bounds whenever the target figure moves.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.ElementHighlighter;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.swt.widgets.Display;

public class PortalElementHilighter extends ElementHighlighter {

	FigureListener listener = new FigureListener() {
		public void figureMoved(IFigure source) {
			if (target != null)
				setBounds(target.getFigure().getBounds());
		}
	};
	ElementEditPart target;

	public PortalElementHilighter() {
		//line border in the list selection system color
		setBorder(new LineBorder(Display.getCurrent().getSystemColor(26), 3));
	}

	/**
	 * The listener is taken off the old figure first so that its moves no longer reposition the
	 * highlight; null clears the target and leaves the bounds unchanged.
	 */
	public void setEditPart(ElementEditPart target) {
		if (this.target != null)
			this.target.getFigure().removeFigureListener(listener);
		this.target = target;
		if (this.target != null) {
			setBounds(this.target.getFigure().getBounds());
			this.target.getFigure().addFigureListener(listener);
		}
	}

	public boolean isSingle() {
		return true;
	}
}
