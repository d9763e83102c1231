/*
 * Keeps the design viewer's focus in step with the shared portal selection in both directions.
 * Clicks in the viewer arrive through setSelection, which moves the focus and publishes the chosen
 * model object with this object as sender. selectionChanged receives every notification; for those
 * sent by others it decides, from the selection manager's change flags and navigation levels,
 * whether to rebuild everything, one screen or one page through actions from the action factory,
 * and then moves the focus to the edit part for the selection. Each focus move climbs to the
 * nearest FocusTarget ancestor, makes its document the active one and updates the control's
 * accessible focus.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionListener;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManager;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionNotification;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.FocusTarget;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

public class PortalViewerSelectionManager implements
		PortalSelectionListener {
	
	private HTMLGraphicalViewer viewer;
	/**
	 * Current focus edit part; after showFocus it is either null or a FocusTarget.
	 */
	private EditPart focus;
	/**
	 * Shared portal selection manager taken at construction; the casts in selectionChanged require
	 * it to be a PortalSelectionManagerImpl.
	 */
	private PortalSelectionManager selectionManager;
	
	private PortalViewerActionFactory actionFactory;

	public  PortalViewerSelectionManager(HTMLGraphicalViewer viewer, PortalViewerActionFactory actionFactory) {
		selectionManager = ActionUtil.getActivePortalSelectionManager();
		if (selectionManager != null)
			selectionManager.addPortalSelectionChangeListener(this);
		this.viewer = viewer;
		this.actionFactory = actionFactory;
	}

	/**
	 * The focus is moved and its figure area repainted at once, before the selection is published
	 * with this object as sender; selectionChanged uses that sender to skip rebuilding the page
	 * for its own change.
	 */
	public void setSelection(EObject selection, boolean revealSource) {
		updateSelection(selection, revealSource);
		if (focus != null) {
			IFigure figure = ((GraphicalEditPart) focus).getFigure();
			Rectangle r = figure.getBounds();
			UpdateManager updateManager = figure.getUpdateManager();
			if (updateManager != null) {
				updateManager.performUpdate(r);
			}
		}
		
		selectionManager.setSelection(selection, this);
	}

	public void setSelection(EditPart part, boolean model, boolean okToRevealSource) {
		if (part != null) {
			updateActiveDocument(part);
		}
		
		// With model set, the model marker is looked up; otherwise the focus marker is used.
		XMLNode node = model ? PortalVCTNodeAdapterUtil.findModelMarkerNode(part) : PortalVCTNodeAdapterUtil.findMarkerNode(part, true);
		
		EObject selection = null;
		// A tab-stop marker without a model only moves the focus to its edit part, and nothing is
		// published.
		if (PortalVCTNodeAdapterUtil.tabStopNode(node)) {
			selection = PortalVCTNodeAdapterUtil.getModel(node);
			if (selection == null) {
				EditPart p = ViewerSelectionUtil.getEditPartFor(viewer, node);
				if (p != null) {
					setFocus(p, false);
				}
				return;
			}
		}
		// Any other case, including a marker that is not a tab stop, selects the whole topology of
		// the active editor.
		if (selection == null) {
			selection = TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
		}
		setSelection(selection, okToRevealSource);
	}
	
	public void setFocus(EditPart part, boolean revealSource) {
		if (focus != null) {
			clearFocus();
		}
		focus = part;
		
		showFocus(revealSource);
	}
	
	public EditPart getFocus() {
		return focus;
	}
	
	/**
	 * Reapplies the shared selection without the focus validation that selectionChanged requests.
	 */
	public void updateSelection(boolean okToRevealSource) {
		updateSelection(selectionManager.getSelection(), okToRevealSource);
	}
	
	private void updateSelection(boolean okToRevealSource, boolean currentModel) {
		updateSelection(selectionManager.getSelection(), okToRevealSource, currentModel);
	}
	
	public void selectionChanged(PortalSelectionNotification notifier) {
		EObject selection = notifier.getSelection();
		// Selections from other senders are first matched to the current focus model and, if they
		// are not marker objects, replaced by their parent marker object.
		if (notifier.getSenderData() != this) {
    		selection = ViewerSelectionUtil.validateFocusSelection(selection);
    		if (selection != null && !TopologyModelUtil.isMarkerObject(selection)) {
    			selection = TopologyModelUtil.getParentMarkerObject(selection);
    		}
		}
		NavigationElement element = TopologyModelUtil.getNavigationElementForObject(selection);
		
		// For its own notification, only the navigation selection is updated and the focus shown;
		// the page is not rebuilt.
		if (notifier.getSenderData() == this) {
			if (element != null) {
				((PortalSelectionManagerImpl)selectionManager).updateNavigationSelection(element, true, true);
			}
			
			// set focus if we are within the current page/screen
			showFocus(false);
			return;
		}
		if (element != null) {
			// Each flag is reset before acting, so the next notification takes the normal path.
			if (((PortalSelectionManagerImpl)selectionManager).isNavigationStructureChanged()) {
				((PortalSelectionManagerImpl)selectionManager).resetNavigationStructureChanged();
				updateAll(element);
			}
			else if (((PortalSelectionManagerImpl)selectionManager).isScreenStructureChanged()) {
				((PortalSelectionManagerImpl)selectionManager).resetScreenStructureChanged();
				
				// A screen change on the current navigation element only redraws the screen; on
				// another element everything is rebuilt.
				if (!element.equals(((PortalSelectionManagerImpl)selectionManager).getCurrentNavigationElement())) {
					updateAll(element);
				}
				else {
					updateScreen();
				}
			}
			else if (((PortalSelectionManagerImpl)selectionManager).isInit()) {
				((PortalSelectionManagerImpl)selectionManager).resetInit();
				
				// On the first selection, an element without a layout element reference needs a
				// full rebuild, while one with a reference only needs its focus revealed.
				if (element.getLayoutElementRef() == null) {
					updateAll(element);
				}
				else {
					revealFocus(element);
				}
			}
			else {
				// The old element, the levels and the level-1 ancestors are read before
				// updateNavigationSelection, which changes the current navigation element.
				NavigationElement itemElement = element;
				NavigationElement oldElement = ((PortalSelectionManagerImpl)selectionManager).getCurrentNavigationElement();
				int oldLevel = TopologyModelUtil.getLevel(oldElement);
				int newLevel = TopologyModelUtil.getLevel(itemElement);
				NavigationElement oldLevel1 = TopologyModelUtil.getCurrentLevel1NavigationElement();
				NavigationElement newLevel1 = TopologyModelUtil.getLevel1NavigationElement(itemElement);
				
				((PortalSelectionManagerImpl)selectionManager).updateNavigationSelection(element, true, false);
				
				NavigationElement leaf = ((PortalSelectionManagerImpl)selectionManager).getActiveNavigationElementLeaf();
				PortalDesigner designer = ActionUtil.getActivePortalDesigner();
				// When updateTheme reports a change, the rest of this method is skipped, including
				// the focus update at the end.
				boolean changed = designer.updateTheme(leaf != null ? leaf : itemElement);
				if (changed)
					return;
				
				// For example, moving from a level-2 to a level-3 element, or to an element under
				// another level-1 element, rebuilds everything. Moving from level 3 to level 2
				// under the same level-1 element updates only the page, and only when the element
				// differs or the selection is none of the four topology types.
				if (oldLevel1 != newLevel1 || oldLevel < newLevel) {
					updateAll(itemElement);
				}
				else if (!itemElement.equals(oldElement) || (!(selection instanceof Window) && !(selection instanceof Container) && !(selection instanceof LayoutElement) && !(selection instanceof NavigationElement))) {
					// update page
					updatePage(element);
				}
			}
		}
		
		Node node = null;
		List/*<EditPart>*/ editParts = null;
		// The selection's DOM node decides which document becomes active, using the first edit
		// part shown for that node.
		node = TopologyNodeMapperUtil.getTopologyNodeMapper().getNodeFor(selection);
		if (node != null) {
			editParts = viewer.getEditPartsFor(node);
		}
		if (editParts != null && !editParts.isEmpty()) {
			updateActiveDocument((EditPart) editParts.get(0));
		}

		// Reached for every foreign notification, including those where no navigation element was
		// found and nothing was rebuilt.
		updateSelection(true, true);
	}
		
	/**
	 * Turns off the visual focus only when the part is a FocusTarget; the field is cleared either
	 * way.
	 */
	private void clearFocus() {
		if (focus instanceof FocusTarget) {
			((FocusTarget)focus).setFocus(false, true);
		}
		focus = null;
	}
	
	private void updateSelection(EObject selection, boolean okToRevealSource) {
		updateSelection(selection, okToRevealSource, false);
	}
	
	private void updateSelection(EObject selection, boolean okToRevealSource, boolean currentModel) {
		clearFocus();
		
		if (currentModel) {
			// If the model changes in the topology editor, we try to find the 
			// new selection model in the current focus model. This is because the model
			// element we are selecting in the topology editor may have changed
			// even though it represents the same thing in the page.
			// Since it is in the page and the focus, if we don't find the exact 
			// element in the focus, we need to find the nearest element in the focus.
			// For example, if a selected Portlet entity is a new one, though we are trying
			// to preserve the page, we still need to select the new portlet's window
			// in focus.
			selection = ViewerSelectionUtil.validateFocusSelection(selection);
		}
		// A null selection leaves the viewer with no focus, since the old focus was already
		// cleared.
		if (selection != null)
    		setFocus(ViewerSelectionUtil.getEditPartFor(viewer, selection), okToRevealSource);
	}
	
	private void showFocus(boolean okToRevealSource) {
		// Without a usable focus, the accessible focus goes to the topmost element edit part
		// instead.
		if (focus == null || PartAnalyzer.isOrphan(focus)) {
			setFocusForAccessibility(null);
			return;
		}
		
		// Walks up from the focus until a FocusTarget is found and keeps that ancestor as the
		// focus; if none exists, the focus ends as null.
		while (focus != null) {
			if (focus instanceof FocusTarget) {
				updateActiveDocument(focus);
				((FocusTarget)focus).setFocus(true, true);
				setFocusForAccessibility(focus);
				break;
			}
			focus = focus.getParent();
		}
		
		// The reveal runs later through asyncExec. It scrolls only when the figure, in absolute
		// coordinates, does not overlap the client area at all, so a partly visible part is left
		// in place.
		if (okToRevealSource && focus != null && focus.getViewer() != null) {
			final EditPartViewer viewer = focus.getViewer();
			final Canvas canvas = (Canvas) viewer.getControl();
			
			if (canvas instanceof FigureCanvas) {
				final GraphicalEditPart part = (GraphicalEditPart) focus;
				canvas.getDisplay().asyncExec(new Runnable() {
					public void run() {
						org.eclipse.swt.graphics.Rectangle bounds = canvas.getClientArea();
						IFigure figure = part.getFigure();
						if (figure != null) {
							Rectangle r = figure.getBounds().getCopy();
							figure.translateToAbsolute(r);
							if (r.getIntersection(new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height)).isEmpty()) {
								viewer.reveal(part);
							}
						}
					}
				});
			}
		}
	}
	
	/**
	 * A null argument means the first element edit part found depth-first from the root.
	 * Accessible focus is set only while the viewer's control is live, holds keyboard focus and
	 * has an accessible object.
	 */
	public void setFocusForAccessibility(EditPart focus) {
		if (focus == null) {
			focus = getTopElementEditPart(viewer.getRootEditPart());
			if (focus == null)
				return;
		}
		
		AccessibleEditPart adapter = (AccessibleEditPart) focus.getAdapter(AccessibleEditPart.class); //$NON-NLS-1$
		if (adapter != null) {
			Control control = viewer.getControl();
			if (control == null || control.isDisposed() || !control.isFocusControl() || control.getAccessible() == null)
				return;
			control.getAccessible().setFocus(adapter.getAccessibleID());
		}
	}
	
	/**
	 * Searches depth-first in child order, returning the part itself if it is an element edit
	 * part, and null when the subtree has none.
	 */
	private EditPart getTopElementEditPart(EditPart editPart) {
		if (editPart == null)
			return null;
		if (editPart instanceof ElementEditPart)
			return editPart;
		for (Object ea : editPart.getChildren()) {
			if (ea instanceof ElementEditPart)
				return (EditPart) ea;
			EditPart child = getTopElementEditPart((EditPart) ea);
			if (child != null)
				return child;
		}
		return null;
	}
	
	/**
	 * Makes the nearest DocumentEditPart at or above the part active, but only if it differs from
	 * the current one; a part with no document ancestor changes nothing.
	 */
	private void updateActiveDocument(EditPart part) {
		DocumentEditPart docEditPart = viewer.getActiveDocumentEditPart();
		EditPart p = part;
		while (p != null) {
			if (p instanceof DocumentEditPart) {
				if (p != docEditPart) {
					((HTMLGraphicalViewerImpl)viewer).setActiveDocumentEditPart((DocumentEditPart)p);
				}
				break;
			}
			p = p.getParent();
		}
	}
	
	/**
	 * A theme change stops here, before the update-all action and the focus reveal run.
	 */
	private void updateAll(NavigationElement element) {
		((PortalSelectionManagerImpl)selectionManager).updateNavigationSelection(element);
		NavigationTagManager.getActiveNavigationTagManager().reset();
		NavigationElement leaf = ((PortalSelectionManagerImpl)selectionManager).getActiveNavigationElementLeaf();
		PortalDesigner designer = ActionUtil.getActivePortalDesigner();
		boolean changed = designer.updateTheme(leaf);
		if (changed)
			return;
		
		PortalViewerAction action = actionFactory.createUpdateAllAction();
		if (action != null) {
			action.run();
		}
		revealFocus(element);
	}
	
	private void updatePage(NavigationElement element) {
		PortalViewerAction action = actionFactory.createUpdatePageAction(element);
		if (action != null) {
			action.run();
		}
		revealFocus(element);
	}
	
	/**
	 * Unlike updateAll and updatePage, no focus reveal follows the screen update.
	 */
	private void updateScreen() {
		PortalViewerAction action = actionFactory.createUpdateScreenAction();
		if (action != null) {
			action.run();
		}
	}
	
	private void revealFocus(NavigationElement element) {
		PortalViewerAction action = actionFactory.createRevealFocusAction(element);
		if (action != null) {
			action.run();
		}
	}

}
