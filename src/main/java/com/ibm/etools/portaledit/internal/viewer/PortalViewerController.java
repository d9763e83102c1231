/*
 * Sets up each HTML view pane of a portal designer when it is initialized and tears it down when
 * it is disposed. For each pane it installs the design-time tag manager, a context menu, a
 * selection tool backed by a new action factory, drag and drop adapters that share the tool's drag
 * handler, and a traverse listener. It tracks panes and factories in lists so that disposal can
 * remove the factory whose viewer matches the pane. The highlighter and the view option are
 * created lazily and then shared by all panes. getActivePortalViewerActionFactory lets other code
 * find the factory whose active flag is set.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.dnd.PortalDragSourceAdapter;
import com.ibm.etools.portaledit.internal.dnd.PortalDropTargetAdapter;
import com.ibm.etools.portaledit.internal.editor.PortalContextMenuProvider;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.webedit.editparts.ElementHighlighter;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.DefaultHTMLViewerController;
import com.ibm.etools.webedit.viewer.HTMLViewPane;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;

public class PortalViewerController extends DefaultHTMLViewerController {
	/**
	 * One listener instance is shared by all panes, so disposed removes the same object that
	 * initialized added.
	 */
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			// Cancels Tab and Shift+Tab traversal unless Ctrl is held, so Ctrl+Tab still moves
			// focus out of the control.
			if ((e.stateMask & SWT.CTRL) != SWT.CTRL && (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)) {
				e.doit = false;
			}
		}
	};
	
	private ViewOption option;
	private List viewPanes;
	private PortalElementHilighter highlighter;
	
	/**
	 * Holds one factory per initialized pane; the initial capacity of 3 only sizes the list.
	 */
	private List/*<PortalViewerActionFactory>*/ actionFactories;
	
	private PortalDesigner portalDesigner;
	
	public PortalViewerController(PortalDesigner portalDesigner) {
		this.portalDesigner = portalDesigner;
	}

	/**
	 * @see com.ibm.etools.webedit.viewer.DefaultHTMLViewerController#initialized(com.ibm.etools.webedit.viewer.HTMLViewPane)
	 */
	public void initialized(HTMLViewPane viewPane) {
		if (viewPanes == null) {
			viewPanes = new ArrayList();
		}
		// Lists each pane once, even if initialized is called again for it.
		if (!viewPanes.contains(viewPane)) {
			viewPanes.add(viewPane);
		}

		viewPane.setDesignTimeTagManager(new DesignTimeTagManagerImpl(viewPane.getViewer()));
		viewPane.getViewOption().setVisualizingTagMode(true);

		PortalContextMenuProvider contextMenuProvider = new PortalContextMenuProvider(viewPane.getViewer());
		viewPane.getViewer().setContextMenu(contextMenuProvider);
		
		// set a selection tool
		PortalViewerActionFactory actionFactory = new PortalViewerActionFactory(viewPane);
		PortalSelectionTool selectionTool = new PortalSelectionTool(this, viewPane, actionFactory);
		if (actionFactories == null) {
			actionFactories = new ArrayList/*<PortalViewerActionFactory>*/(3);
		}
		actionFactories.add(actionFactory);
		viewPane.setTool(selectionTool);
		selectionTool.getDragHandler().setPortalDesigner(portalDesigner);
		
		// dnd
		int WIDGET_DND_OPERATION = DND.DROP_MOVE;
		
		PortalDragSourceAdapter _dsa;
		DragSource _dtSource;

		// drag source
		_dsa = new PortalDragSourceAdapter(selectionTool.getDragHandler());
		// The drag source allows move only, while the drop target below accepts move or copy. The
		// listener added is a second adapter on the same drag handler, and _dsa only supplies the
		// transfer types.
		_dtSource = new DragSource(viewPane.getViewer().getControl(), WIDGET_DND_OPERATION);
		_dtSource.setTransfer(_dsa.getTransfers());
		_dtSource.addDragListener(new PortalDragSourceAdapter(selectionTool.getDragHandler()));
		
		PortalDropTargetAdapter _dta = new PortalDropTargetAdapter(portalDesigner, selectionTool.getDragHandler());
		DropTarget dropTarget = new DropTarget(viewPane.getViewer().getControl(), WIDGET_DND_OPERATION | DND.DROP_COPY);
		dropTarget.setTransfer(_dta.getTransfers());
		dropTarget.addDropListener(_dta);
		
		// keep plain tab traversal inside the design surface
		Control container = viewPane.getViewer().getControl();
		// A disposed control would throw on addTraverseListener, so the listener is added only to
		// a live control.
		if (container != null && !container.isDisposed()) {
			container.addTraverseListener(traverseListener);
		}
	}

	public void disposed(HTMLViewPane viewPane) {
		Control container = viewPane.getViewer().getControl();
		if (container != null && !container.isDisposed()) {
			container.removeTraverseListener(traverseListener);
		}
		// Factories are searched only when the pane was registered.
		if (viewPanes != null && viewPanes.contains(viewPane)) {
			if (actionFactories != null) {
				for (Iterator iter = actionFactories.iterator(); iter.hasNext();) {
					PortalViewerActionFactory actionFactory = (PortalViewerActionFactory) iter.next();
					if (actionFactory.isFactoryFor(viewPane)) {
						// Breaking right after the removal ends the loop before the iterator's
						// next call, which would otherwise fail because the list changed under it.
						// Only the first matching factory is removed.
						actionFactories.remove(actionFactory);
						break;
					}
				}
			}
			viewPanes.remove(viewPane);
		}
	}

	public ElementHighlighter getElementHighlighter() {
		if (highlighter == null) {
			highlighter = new PortalElementHilighter();
		}
		return highlighter;
	}

	public ViewOption getViewOption() {
		if (option == null) {
			option = new PortalViewOption();
		}
		return option;
	}
	
	/**
	 * Returns the first factory in registration order whose active flag is set, or null when none
	 * is active or no pane has been initialized.
	 */
	public PortalViewerActionFactory getActivePortalViewerActionFactory() {
		if (actionFactories != null) {
			for (Iterator iter = actionFactories.iterator(); iter.hasNext();) {
				PortalViewerActionFactory actionFactory = (PortalViewerActionFactory) iter.next();
				if (actionFactory.isActive()) {
					return actionFactory;
				}
			}
		}
		
		return null;
	}
}
