/*
 * Lets the user drag a column's right border and saves the result as the column container's width
 * parameter. resize captures the cell and table bounds, decides whether the stored width is in
 * percent or pixels, and adds a dotted LineFigure to the feedback layer. resizing follows the
 * pointer, moving the line and showing the new width on the status line. resized applies the last
 * position, removes the line through end and executes a SetParameterCommand on the editing
 * domain's command stack.
 */
package com.ibm.etools.portaledit.internal.range;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.PartAnalyzer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.IStatusLineManager;

/**
 * Shows a dotted line while a column is resized and stores the new width
 * as the column's width parameter.
 */
public class PortalTableCellResizeManipulator extends ViewerFeedbacker {
	private static final String PARAMNAME_WIDTH = "width";
	private IStatusLineManager statusLineMgr;
	/**
	 * Copy of the cell bounds whose width tracks the pointer; package access lets LineFigure check
	 * it.
	 */
	Rectangle cellRect ;
	Rectangle tableRect;
	private boolean enable;
	
	/**
	 * Draws a dotted vertical line down the left edge of its bounds, which updateLine places at
	 * the cell's right edge; nothing is drawn until both rectangles are set, and pushState and
	 * popState keep the dotted style out of other painting.
	 */
	static class LineFigure extends Figure {
		private final PortalTableCellResizeManipulator manipulator;
		
		LineFigure(PortalTableCellResizeManipulator manipulator) {
			this.manipulator = manipulator;
		}
		
		public void paint(Graphics g) {
			if (manipulator.tableRect == null || manipulator.cellRect == null)
				return;
			
			g.pushState();
			try {
				Rectangle bounds = getBounds();
				g.setLineStyle(Graphics.LINE_DOT);
				g.setLineWidth(lineWidth);
				g.drawLine(bounds.x, bounds.y, bounds.x, bounds.bottom());
			} finally {
				g.popState();
			}
			
		}
	}

	private LineFigure line = null;
	
	static int lineWidth = 1;
	/**
	 * Set by the first resizing call; resized ignores a release with no drag before it.
	 */
	private boolean resizing;
	private EObject owner;
	private boolean percent;
	/**
	 * Full table width in pixels derived from the cell's percent share; above 0 only in percent
	 * mode.
	 */
	private int totalWidth;
	
	public void resize(HTMLGraphicalViewer viewer, EditPart cell, EObject owner) {
		this.setViewer(viewer);
		this.owner = owner;
		 
		// Copied so that changing its width does not move the cell's figure; it must be set before
		// checkColumnWidth, which reads this width.
		this.cellRect = ((GraphicalEditPart)cell).getFigure().getBounds().getCopy();
		GraphicalEditPart table = (GraphicalEditPart)PartAnalyzer.getTableRoot(cell);
		
		checkColumnWidth(this.owner);
		
		// Without a table root nothing starts, so enable stays false, resizing does nothing and
		// resized returns at once.
		if (table != null) {
			tableRect = table.getFigure().getBounds();
			start();
		}
		statusLineMgr = ActionUtil.getActivePortalDesigner().getActionBars().getStatusLineManager();
	}

	public void resizing(int x, int y) {
		if (enable == false) return;
		
		scrollByDrag(x, y);
	
		Point viewOffset = getViewOffset();
		resizing = true;
		
		// The pointer x is converted to content coordinates; a pointer left of the cell's left
		// edge keeps the last width, so width never drops below 0.
		if (cellRect.x <= (x + viewOffset.x)) {
			cellRect.width = (x + viewOffset.x ) - cellRect.x;
		}
		updateLine();
		
		if (statusLineMgr != null) {
			// reset new value to status bar.
			String newWidth = getNewWidth();
			String message = MessageFormat.format(Messages.getString("_UI_PortalTableCellResizeManipulator.0"), new String[] {newWidth});
			statusLineMgr.setMessage(message);
		}
	}
	/**
	 * Runs the final move before end so the saved width matches the release point.
	 */
	public void resized(int x, int y) {		
		if (resizing == false) return;
		resizing(x, y);
		end();
		
		if (cellRect.width < 0 || cellRect.height < 0)
			return;
		EditingDomain domain = ActionUtil.getActivePortalDesigner().getEditingDomain();
		ArrayList values = new ArrayList();
		values.add(getNewWidth());
		Command cmd = SetParameterCommand.create(domain, owner, PARAMNAME_WIDTH, values);
		CommandStack commandStack = domain.getCommandStack();
		commandStack.execute(cmd);
	}
	
	public void end() {
		if (enable == true) {
			enable = false;
			gerFeedbackLayer().remove(line);
			line.setVisible(false);

		}
		resizing = false;
	}

	public boolean isEnabled() {
		return enable;
	}
	
	public boolean isResizing() {
		return resizing;
	}

	private void start() {
		if (enable == false) {
			enable = true;
			if (line == null)
				line = new LineFigure(this);
			updateLine();
			gerFeedbackLayer().add(line);
			line.setVisible(true);
		}
	}

	private void updateLine() {
		if (line == null || cellRect == null || tableRect == null)
			return;
		Rectangle lineRect = null;
		// Placed at cellRect.x plus its width, one lineWidth wide, spanning the table's height
		// from its top edge.
		lineRect = new Rectangle(cellRect.right(), 
		                         tableRect.y, 
		                         lineWidth, 
		                         tableRect.height);
		line.setBounds(lineRect);
	}
	/**
	 * An empty stored width or one without a trailing '%' means pixels; only a '%' value leads to
	 * totalWidth.
	 */
	private void checkColumnWidth(EObject column){
	  String width = getColumnWidth(this.owner);
	  if (width.length() == 0) {
		this.percent = false;
	  }
	  else if (width.charAt(width.length()-1) == '%') {
		  String value = width.substring(0, width.length()-1);
		  // The part before '%' may be fractional; a zero or unreadable value is treated as pixels.
		  // E.g. a 200 px cell at "40%" gives totalWidth 500.
		  try {
			  double pct = Double.parseDouble(value);
			  this.totalWidth = pct > 0 ? (int)((this.cellRect.width*100)/pct) : 0;
		  } catch (NumberFormatException e) {
			  this.totalWidth = 0;
		  }
		  this.percent = this.totalWidth > 0;
	  }
	  else {
		  this.percent = false;
	  }
	}
	
	/**
	 * The owner must be a Container; returns the first value of its first width parameter, or ""
	 * when the parameter or its values are missing.
	 */
	private String getColumnWidth(EObject column) {
	  String width = "";
	  Iterator eachParam = ((Container)column).getParameter().iterator();
	  while (eachParam.hasNext()) {
		  Parameter param = (Parameter)eachParam.next();
		  if (param.getName().equals(PARAMNAME_WIDTH)) {
		    EList values = param.getValue();
		    if (values.size() == 0)
		  	return width;
		    else
		  	return (String)values.get(0);
		  }
	  }
	  return width;
	}
	/**
	 * Pixel mode returns the cell width, e.g. "250"; percent mode uses integer division, so 250 of
	 * 500 gives "50%" and 249 gives "49%"; totalWidth is above 0 whenever percent is set.
	 */
	private String getNewWidth() {
	  String value;
	  if (this.percent == false)
	  	value = Integer.toString(this.cellRect.width);
	  else {
		int width =(this.cellRect.width*100)/this.totalWidth;
		value = Integer.toString(width)+"%";
	  }
	  return value;
	}
}
