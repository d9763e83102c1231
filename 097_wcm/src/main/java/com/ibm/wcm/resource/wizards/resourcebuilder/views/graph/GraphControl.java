/*
 * Shows a resource model as a GEF graph inside a JFace content viewer, drawn on an SWT canvas. The
 * constructor wires the graphical viewer, key handler, edit domain, context menu and content
 * provider. createControl is expected to run before setInput, since setInput gives the root edit
 * part whatever getControl returns at that moment. setInput builds one root edit part on first use
 * and later reuses it. That part is shared with the deferred refresh and is dropped on dispose,
 * while a nested adapter shows column tool tips as the mouse moves over the canvas.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.RDBTableDropListener;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.ColumnEditPart;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.SQLRootEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A content viewer for IResourceModels that gives a visual display.
 */

public class GraphControl extends ContentViewer
{
	/**
	 * Starts as the constructor's model and is replaced by each IResourceModel passed to setInput;
	 * the drop listener gets whatever value it holds when createControl runs.
	 */
	protected IResourceModel resourceModel;
	protected EditDomain editDomain;
	protected Control control;
	protected MyGraphicalViewerImpl graphView;
	protected GraphContextMenuProvider menuHandler;
	/**
	 * Null until the first setInput with an IResourceModel, and reset to null on dispose so a
	 * later setInput builds a fresh root part.
	 */
	SQLRootEditPart currentPart = null;
	/**
	 * The model last given to currentPart, compared by identity in setInput.
	 */
	IResourceModel currentStatement = null;

	/**
	 * Creates a GraphControl.
	 * @param resourceModel the model to display.
	 */
	public GraphControl(IResourceModel resourceModel) {
		super();
		WizardEnvironment.traceEntry(GraphControl.class, "GraphControl");
		this.resourceModel = resourceModel;
		graphView = new MyGraphicalViewerImpl(this);
		GraphicalViewerKeyHandler keyHandler = new GraphicalViewerKeyHandler(graphView);
		graphView.setKeyHandler(keyHandler);
		// The edit domain has no editor part; the selection tool must be set as default before
		// loadDefaultTool so that it becomes the active tool.
		editDomain = new DefaultEditDomain(null);
		((DefaultEditDomain) editDomain).setDefaultTool(new SelectionTool());
		editDomain.loadDefaultTool();
		// Registering the viewer lets its mouse and key events reach the domain's active tool.
		editDomain.addViewer(graphView);
        
		// The menu starts with the constructor's model; setInput re-initialises its actions only
		// when it creates the root part.
		menuHandler = new GraphContextMenuProvider(graphView, resourceModel);
		graphView.setContextMenu(menuHandler);
        
		// The content provider keeps the constructor's model and is not told about later setInput
		// calls.
		GraphControlContentProvider contentProvider = new GraphControlContentProvider();
		contentProvider.setResourceModel(resourceModel);
		setContentProvider(contentProvider);
		WizardEnvironment.traceExit(GraphControl.class, "GraphControl");
	}

	/**
	 * Returns the control that can be added to a Composite.
	 */
	public Control getControl() {
		WizardEnvironment.traceEntry(GraphControl.class, "getControl");
		WizardEnvironment.traceExit(GraphControl.class, "getControl");
		// Null until createControl has run.
		return control;
	}

	/**
	 * Updates the root edit part asynchronously on the UI thread.
	 */
	public void refresh() {
		WizardEnvironment.traceEntry(GraphControl.class, "refresh");
		// Display.getCurrent() is null off a UI thread, so refresh must be called on one; the work
		// runs later, which is why the part is checked for null again inside the runnable.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				WizardEnvironment.traceEntry(GraphControl.class, "refresh-run");
				if (currentPart != null) {
					currentPart.update(null, null);
				}
				WizardEnvironment.traceExit(GraphControl.class, "refresh-run");
			}
		});
		WizardEnvironment.traceExit(GraphControl.class, "refresh");
	}

	/**
	 * Does nothing.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
	}

	public ISelection getSelection() {
		WizardEnvironment.traceEntry(GraphControl.class, "getSelection");
		WizardEnvironment.traceExit(GraphControl.class, "getSelection");
		return null;
	}

	/**
	 * Creates the control.
	 */
	public void createControl(Composite parent) {
		// The canvas is the viewer's only widget and is handed straight to the GEF viewer, which
		// draws the figures on it.
		control = new Canvas(parent, SWT.BORDER);
		graphView.setControl(control);
        
		// setup drop target
		int dndoperations = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;
		// Only EMF local (in-process) transfers are accepted, for move, copy or link drops.
		Transfer[] trxTypes = { LocalTransfer.getInstance()};
		DropTarget dt = new DropTarget(control, dndoperations);
		dt.setTransfer(trxTypes);
		dt.addDropListener(new RDBTableDropListener(this, resourceModel));

		// The adapter registers itself as a listener in its constructor, so no reference is kept
		// here.
		new HoverTrackAdapter(this, control);
		control.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				WizardEnvironment.traceEntry(GraphControl.class, "keyPressed");
				// On the Delete character, the first selected edit part, if any, is picked out of
				// the viewer's selection.
				if (event.character == SWT.DEL) {
					List selectedEditParts = graphView.getSelectedEditParts();
					EditPart aPart = null;
					if (selectedEditParts != null) {
						Iterator iter = selectedEditParts .iterator();
						if (iter.hasNext()) {
							aPart = (EditPart) iter.next();
						}
					}
				}
				WizardEnvironment.traceExit(GraphControl.class, "keyPressed");
			}
		});
        
		// hookControl lets the viewer react to the canvas being disposed, which is how
		// handleDispose gets called.
		hookControl(control);
	}

	/**
	 * @see org.eclipse.jface.viewers.ContentViewer#handleDispose(org.eclipse.swt.events.DisposeEvent)
	 */
	protected void handleDispose(DisposeEvent event) {
		WizardEnvironment.traceEntry(GraphControl.class, "handleDispose");
		// The base class is run first, then the root part is released so that refresh and setInput
		// treat the viewer as empty.
		super.handleDispose(event);
		currentPart = null;
		WizardEnvironment.traceExit(GraphControl.class, "handleDispose");
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#setInput(java.lang.Object)
	 */
	public void setInput(Object o) {
		WizardEnvironment.traceEntry(GraphControl.class, "setInput");
		super.setInput(o);
		// Inputs that are not an IResourceModel reach only the base class and leave the graph
		// unchanged.
		if (o instanceof IResourceModel) {
			resourceModel = (IResourceModel)o;
			if (currentPart == null) {
				currentPart = new SQLRootEditPart(resourceModel);
				currentPart.setModel(o);
				// If createControl has not run yet, this passes a null control to the root part.
				currentPart.setJoinControl(getControl());
				menuHandler.initActions(resourceModel);
				graphView.setContents(currentPart);
				currentStatement = (IResourceModel)o;
				return;
			} else {
				// For the same model object only the figure is invalidated so it is laid out
				// again; for a new object the part is given that model. Either way the part is
				// refreshed afterwards.
				if (currentStatement == o) {
					currentPart.getFigure().invalidate();
				} else {
					currentPart.setModel(o);
					currentStatement = (IResourceModel)o;
				}
				currentPart.refresh();
			}
		}
		WizardEnvironment.traceExit(GraphControl.class, "setInput");
	}


	/**
	 * HoverTrackAdapter handles the mouse over and moving mouse within control.
	 */
	public static class HoverTrackAdapter extends MouseTrackAdapter
		implements MouseMoveListener, MouseListener {
		/**
		 * The column part whose tool tip is showing, or null when the pointer is over no column.
		 */
		protected ColumnEditPart currentColumnPart;
		protected Control control;
		/**
		 * True between mouseDown and mouseUp; it stops hover tracking while a button is held.
		 */
		boolean isMouseDown;

		private final GraphControl graphControl;
		/**
		 * Create a hover tracker adapter for the given control.
		 * @param aGraphControl the graph control whose viewer is searched for edit parts.
		 * @param aControl the given control to install the tracker listeners on.
		 */
		public HoverTrackAdapter(GraphControl aGraphControl, Control aControl) {
			graphControl = aGraphControl;
			currentColumnPart = null;
			isMouseDown = false;
			WizardEnvironment.traceEntry(GraphControl.class, "HoverTrackAdapter");
			control = aControl;
			control.addMouseListener(this);
			control.addMouseTrackListener(this);
			control.addMouseMoveListener(this);
			WizardEnvironment.traceExit(GraphControl.class, "HoverTrackAdapter");
		}

		/**
		 * Called when the mouse exits the control's visual bounds.
		 * @see MouseTrackAdapter#mouseExit(MouseEvent)
		 */
		public void mouseExit(MouseEvent event) {
			control.setToolTipText(null);
			currentColumnPart = null;
		}

		/**
		 * @see org.eclipse.swt.events.MouseMoveListener#mouseMove(MouseEvent)
		 */
		public void mouseMove(MouseEvent event) {
			if (!isMouseDown ) {
				WizardEnvironment.traceEntry(GraphControl.class, "mouseMove");
				// The lookup is skipped while the pointer stays inside the current column's
				// figure, so moving from (10,5) to (12,6) within one column does no search; event
				// and figure share the canvas's coordinates.
				if (currentColumnPart == null || !currentColumnPart.getFigure().containsPoint(new Point(event.x, event.y))) {
					EditPart aPart = graphControl.graphView.findObjectAt(new Point(event.x, event.y));
					// The tool tip is only reset when the part under the pointer changes, and it
					// is filled in only for column parts.
					if (aPart != currentColumnPart) {
						control.setToolTipText(null);
						if (aPart instanceof ColumnEditPart) {
							currentColumnPart = (ColumnEditPart) aPart;
							String str = currentColumnPart.getToolTip();
							control.setToolTipText(str);
						} else {
							currentColumnPart = null;
						}
					}
					WizardEnvironment.traceExit(GraphControl.class, "mouseMove");
				}
			}
		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(MouseEvent)
		 */
		public void mouseDoubleClick(MouseEvent e) {
		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseUp(MouseEvent)
		 */
		public void mouseUp(MouseEvent e) {
			isMouseDown = false;
		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseDown(MouseEvent)
		 */
		public void mouseDown(MouseEvent e) {
			// Pressing a button hides the tool tip and pauses tracking until mouseUp, so no tip
			// appears during a click or drag.
			control.setToolTipText(null);
			currentColumnPart = null;
			isMouseDown = true;
		}

	}

	/**
	 * A GEF graphical viewer that keeps a reference to its GraphControl and offers setMyControl,
	 * which wraps setControl in trace calls.
	 */
	protected static class MyGraphicalViewerImpl extends GraphicalViewerImpl {

		private final GraphControl graphControl;
		protected MyGraphicalViewerImpl(GraphControl aGraphControl) {
			super();
			graphControl = aGraphControl;
		}

		public void setMyControl(Control aControl) {
			WizardEnvironment.traceEntry(GraphControl.class, "setMyControl");
			setControl(aControl);
			WizardEnvironment.traceExit(GraphControl.class, "setMyControl");
		}
	}
}
