/*
 * Works out where a dragged portal element may be dropped in the designer viewer, shows a caret
 * figure at that spot and performs the move on drop. Each call to canDrop rebuilds a list of
 * drop-accept records for the object under the mouse, then scans them in order and takes the first
 * zone holding the point. That zone sets the shared target, newPosition, caretRect and acceptable
 * fields. When a source object is set, the drag is a move within the editor and doDrop runs a move
 * command on the editing domain; otherwise getDropEditingInfo reports the same fields to the
 * caller.
 */
package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.MoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.project.ValidateEditUtil;
import com.ibm.etools.portaledit.internal.range.HitStateDrag;
import com.ibm.etools.portaledit.internal.range.PortalRangeTool;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapter;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.range.ViewerFeedbacker;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.internal.utils.ElementRefUtil;
import com.ibm.etools.portaledit.internal.viewer.EditPartFinder;
import com.ibm.etools.portaledit.internal.viewer.ViewerSelectionUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Portal Editor Desiner drag handler
 *  
 */
public class DragHandler extends ViewerFeedbacker {
	/**
	 * A drop target with one or more hit zones: parent receives the dropped object, rects[i] is a
	 * zone in viewer coordinates, positions[i] is the insertion index used when the mouse is in
	 * that zone, and caretRects[i] is the feedback bounds shown for it.
	 */
	class DropAcceptData {
		int size;

		EObject parent;

		Rectangle rects[];

		int positions[];

		Rectangle caretRects[];

		/**
		 * Allocates the parallel arrays only; subclasses fill them, and the zone scan expects
		 * every rects entry to be non-null once built.
		 */
		protected DropAcceptData(int size) {
			this.size = size;
			rects = new Rectangle[size];
			positions = new int[size];
			caretRects = new Rectangle[size];
		}

		/**
		 * Single zone whose caret is given by the caller; initData4Window uses it as a catch-all
		 * over a whole container.
		 */
		DropAcceptData(EObject parent, Rectangle rect, int position,
				Rectangle caretRect) {
			this(1);
			this.parent = parent;
			rects[0] = rect;
			positions[0] = position;
			caretRects[0] = caretRect;
		}
	}

	/**
	 * One zone for dropping into an element; its position stays POSITION_UNKNOWN, and doDrop turns
	 * that into index 0.
	 */
	class InsideDropAcceptData extends DropAcceptData {
		/**
		 * The position argument is not stored; the zone is the element rectangle inset by
		 * marginSize on every side, so the rim is left to sibling zones. Example: rect
		 * (10,10,100,40) with margin (5,5) gives zone (15,15,90,30), while the caret covers the
		 * whole rect.
		 */
		InsideDropAcceptData(EObject parent, Rectangle rect, int position,
				Point marginSize) {
			super(1);
			this.parent = parent;
			positions[0] = DragHandler.POSITION_UNKNOWN;
			rects[0] = new Rectangle(rect.x + marginSize.x, rect.y
					+ marginSize.y, rect.width - marginSize.x * 2, rect.height
					- marginSize.y * 2);
			caretRects[0] = new Rectangle(rect);
		}

		InsideDropAcceptData(EObject parent, Rectangle rect, int position) {
			this(parent, rect, position, new Point(0, 0));
		}
	}

	/**
	 * Builds n+1 zones for n siblings: zone i joins the first half of sibling i with the second
	 * half of sibling i-1, so the mouse anywhere between two siblings means "insert at i".
	 */
	class BeforeAfterDropAcceptData extends DropAcceptData {
		int defDirection;

		BeforeAfterDropAcceptData(Rectangle rects[], EObject parent,
				int defDirection) {
			this(rects, parent, defDirection, DragHandler.POSITION_UNKNOWN);
		}

		BeforeAfterDropAcceptData(Rectangle rects[], EObject parent,
				int defDirection, int currentPosition) {
			// Allocates one slot more than there are siblings for the zone after the last one.
			super(rects.length + 1);
			this.parent = parent;
			// Must be set before getObjectDirectionForSibling below, which reads it.
			this.defDirection = defDirection;

			// prepare rects
			int size = rects.length;
			int[] directions = getObjectDirectionForSibling(rects);
			Rectangle emptyRect = new Rectangle(0, 0, 0, 0);
			for (int i = 0; i < size; i++) {
				Rectangle beforeRect;
				Rectangle afterRect;
				// A sibling without an edit part has an empty rect; it gets empty halves and no
				// caret of its own, so its slots never match a point.
				if (rects[i].isEmpty()) {
					beforeRect = emptyRect;
					afterRect = emptyRect;
				} else {
					// Horizontal siblings split by width, and the caret is a thin vertical bar
					// just left of the sibling, CARET_EXT taller at each end; the before half also
					// reaches MARGINE pixels further left.
					if (directions[i] == DragHandler.LEFT_RIGHT) {
						beforeRect = new Rectangle(rects[i].x
								- DragHandler.MARGINE, rects[i].y,
								rects[i].width / 2, rects[i].height);
						afterRect = new Rectangle(rects[i].right()
								- rects[i].width / 2, rects[i].y,
								rects[i].width / 2, rects[i].height);
						caretRects[i] = new Rectangle(rects[i].x
								- DragHandler.CARET_WIDTH, rects[i].y
								- DragHandler.CARET_EXT, DragHandler.CARET_WIDTH,
								rects[i].height + DragHandler.CARET_EXT * 2);
					} else {
						// Vertical siblings split by height, with a horizontal caret bar above the
						// sibling, CARET_ENCLOSE wider on each side. Example: siblings
						// (0,0,100,20) and (0,20,100,20) give zones y -5..5 at index 0, y 10..25
						// at index 1 and y 30..40 at index 2.
						beforeRect = new Rectangle(rects[i].x, rects[i].y
								- DragHandler.MARGINE, rects[i].width,
								rects[i].height / 2);
						afterRect = new Rectangle(rects[i].x, rects[i].y
								+ rects[i].height / 2, rects[i].width,
								rects[i].height / 2);
						caretRects[i] = new Rectangle(rects[i].x
								- DragHandler.CARET_ENCLOSE, rects[i].y
								- DragHandler.CARET_WIDTH, rects[i].width
								+ DragHandler.CARET_ENCLOSE * 2,
								DragHandler.CARET_WIDTH);
					}
					positions[i] = getInsertPosition(i, currentPosition, size);
				}
				// A trailing "after" caret is made after the last sibling and also after a sibling
				// followed by an empty one.
				if (i == size - 1 || i < size - 1 && !rects[i].isEmpty()
						&& rects[i + 1].isEmpty()) {
					if (directions[i] == DragHandler.LEFT_RIGHT) {
						caretRects[i + 1] = new Rectangle(
								rects[i].right(),
								rects[i].y - DragHandler.CARET_EXT,
								DragHandler.CARET_WIDTH,
								rects[i].height + DragHandler.CARET_EXT * 2);
					} else {
						caretRects[i + 1] = new Rectangle(rects[i].x
								- DragHandler.CARET_ENCLOSE, rects[i].bottom(),
								rects[i].width + DragHandler.CARET_ENCLOSE * 2,
								DragHandler.CARET_WIDTH);
					}
					positions[i + 1] = getInsertPosition(i + 1,
							currentPosition, size);
				}
				// Slot i already holds the after half of sibling i-1 from the previous pass, so
				// the two halves are merged; slot 0 only ever gets a before half.
				if (this.rects[i] == null) {
					this.rects[i] = beforeRect;
				} else {
					this.rects[i] = this.rects[i].getUnion(beforeRect);
				}
				this.rects[i + 1] = afterRect;
			}
		}

		/**
		 * Maps zone index to insertion index. With the source at currentPosition, the slots just
		 * before and after it are invalid, since dropping there changes nothing, and later slots
		 * shift down by one. Example: currentPosition 1, size 3 gives 0, invalid, invalid, 2.
		 */
		private int getInsertPosition(int i, int currentPosition, int size) {
			if (currentPosition == DragHandler.POSITION_UNKNOWN) {
				return i;
			}
			if (i == currentPosition || i == currentPosition + 1) {
				return DragHandler.POSITION_INVALID;
			}
			if (i <= currentPosition) {
				return i;
			}
			return i - 1;
		}

		/**
		 * A pair counts as left-to-right only when the first center is strictly left of the second
		 * at the same y; any other layout is top-to-bottom. A pair with an empty rect copies the
		 * previous direction, and the last sibling copies the one before it.
		 */
		private int[] getObjectDirectionForSibling(Rectangle[] rects) {
			int size = rects.length;
			int[] directions = new int[size];
			if (size == 1) {
				directions[0] = defDirection;
			} else {
				for (int i = 0; i < size - 1; i++) {
					Point c0 = rects[i].getCenter();
					Point c1 = rects[i + 1].getCenter();
					if (rects[i].isEmpty() || rects[i + 1].isEmpty()) {
						if (i > 0) {
							directions[i] = directions[i - 1];
						} else {
							directions[i] = defDirection;
						}
					} else if (c0.x < c1.x && c0.y == c1.y) {
						directions[i] = DragHandler.LEFT_RIGHT;
					} else {
						directions[i] = DragHandler.TOP_BOTTOM;
					}
				}
				directions[size - 1] = directions[size - 2];
			}
			return directions;
		}
	}

	/**
	 * Direction codes used by zone and caret layout.
	 */
	private static final int LEFT_RIGHT = 1;

	private static final int TOP_BOTTOM = 2;

	/**
	 * Passed as the ignored position argument of InsideDropAcceptData.
	 */
	private static final int CARET_NONE = 0;
	/**
	 * How far a horizontal caret reaches past each side of a sibling.
	 */
	private static final int CARET_ENCLOSE = 5;
	/**
	 * How far a before zone reaches before a sibling; also the inset of the inside zone on
	 * navigation elements.
	 */
	private static final int MARGINE = 5;

	/**
	 * Thickness of a caret bar and of the caret figure border.
	 */
	private static final int CARET_WIDTH = 3;

	private static final int CARET_EXT = 5; /* + for each direction */

	/**
	 * Marks a zone that is hit but refused; updateAcceptable then reports the drop as not
	 * acceptable.
	 */
	private static final int POSITION_INVALID = -2;

	/**
	 * No specific index; doDrop turns it into 0, and getInsertPosition reads it as "source not
	 * among these siblings".
	 */
	private static final int POSITION_UNKNOWN = -1;

	/**
	 * Non-null only during a move within the editor; isEnabled and isLocalMove both test it.
	 */
	private EObject source;

	PortalDesigner portalDesigner;

	/**
	 * Insertion index picked by the last updateAcceptable call.
	 */
	int newPosition = POSITION_UNKNOWN;

	/**
	 * Parent picked by the last updateAcceptable call, or null when the point hit no zone; doDrop
	 * does nothing without it.
	 */
	EObject target;

	/**
	 * Type code of an external drag, read from DragObjectInfo in initDrag and used by
	 * getDropEditingInfo.
	 */
	int sourceType;

	/**
	 * Feedback figure on the viewer feedback layer; created on the first canDrop after drag enter
	 * and dropped on leave or reset.
	 */
	private IFigure fakeCaret = null;

	private boolean acceptable;

	private Rectangle caretRect;

	/**
	 * Drop-accept records in scan order; earlier records win where zones overlap.
	 */
	private ArrayList dropAcceptables;

	private boolean started;

	private boolean dragEnter;

	public DragHandler(HTMLGraphicalViewer v) {
		super(v);
	}

	public boolean isEnabled() {
		return source != null;
	}

	public boolean isStarted() {
		return started;
	}

	public void setSource(EObject source) {
		this.source = source;
	}

	/**
	 * Clears the source, so isLocalMove turns false, and removes zones and the caret; doDrop
	 * always ends here.
	 */
	public void resetDrag() {
		source = null;
		started = false;
		clearDropAcceptData();
		removeFakeCaret();
	}

	public EObject getSource() {
		return source;
	}

	public void setPortalDesigner(PortalDesigner portalDesigner) {
		this.portalDesigner = portalDesigner;
	}

	/**
	 * Order matters: the zones are rebuilt from the object under the mouse before the point is
	 * tested, and the caret is placed from the result.
	 */
	boolean canDrop(int mouseX, int mouseY, DragObjectInfo dragInfo) {
		if (fakeCaret == null && dragEnter) {
			createFakeCaret();
		}
		initDrag(dragInfo, mouseX, mouseY);
		Point pt = getViewerBasedPoint(mouseX, mouseY);
		updateAcceptable(pt.x, pt.y);
		updateLine();
		return acceptable;
	}

	/**
	 * Adds the view offset before turning display coordinates into control coordinates, so the
	 * point matches figure bounds in a scrolled viewer.
	 */
	private Point getViewerBasedPoint(int x, int y) {
		Point p = getViewOffset();
		org.eclipse.swt.graphics.Point p2 = viewer.getControl().toControl(
				x + p.x, y + p.y);
		return new Point(p2.x, p2.y);
	}

	/**
	 * Only a move within the editor with a target runs a command; in every case the drag state is
	 * reset afterwards.
	 */
	void doDrop() {
		if (isLocalMove() && target != null) {
			Command cmd;
			EditingDomain domain = ActionUtil.getActivePortalDesigner()
					.getEditingDomain();
			// Windows use MovePortletCommand: a reorder within the same container, or a move from
			// the current container to the target.
			if (source instanceof Window) {
				if (newPosition == POSITION_UNKNOWN)
					newPosition = 0;
				if (target.equals(source.eContainer())) {
					cmd = MovePortletCommand.create(domain, (Container) target,
							(Window) source, newPosition);
				} else {
					cmd = MovePortletCommand.create(domain, (Container) source
							.eContainer(), (Window) source, (Container) target,
							newPosition);
				}
			} else {
				if (newPosition == POSITION_UNKNOWN)
					newPosition = 0;
				// Same parent means a plain reorder with MoveCommand.
				if (target.equals(source.eContainer())) {
					cmd = MoveCommand.create(domain, target, source,
							newPosition);
				} else {
					// Moving to another parent: a navigation element with a non-empty object id
					// whose parent canChangeParent refuses needs the user's confirmation, chosen
					// by the kind of linked element.
					boolean changeParent = false;
					if (source instanceof NavigationElement) {
						String objectid = getObjectid(source);
						if (objectid != null
								&& objectid.length() > 0
								&& !canChangeParent((NavigationElement) source)) {
							EObject ele = source;
							if (ele instanceof NavigationElement) {
								ele = ElementRefUtil
										.getLinkedElement((NavigationElement) ele);
							}
							if (ele instanceof LayoutElement) {
								if (!MessageDialog
										.openQuestion(
												Display.getDefault()
														.getActiveShell(),
												Messages
														.getString("_UI_DragHandler.0"), //$NON-NLS-1$ 
												Messages
														.getString("_UI_DragHandler.1") //$NON-NLS-1$ 
														+ " " //$NON-NLS-1$ 
														+ Messages
																.getString("_UI_DragHandler.2") //$NON-NLS-1$ 
														+ " " //$NON-NLS-1$ 
														+ Messages
																.getString("_UI_DragHandler.3")
														+ "\n" //$NON-NLS-1$ 
														+ "\n" //$NON-NLS-1$ 
														+ Messages
																.getString("_UI_DragHandler.4"))) { //$NON-NLS-1$ 
									// Declining the question cancels the drop without running any
									// command.
									resetDrag();
									return;
								}
								changeParent = true;
							} else if (ele instanceof ApplicationElement) {
								ApplicationElementType type = ((ApplicationElement) ele)
										.getType();
								if (ApplicationElementType.LABEL_LITERAL
										.equals(type)) {
									if (!MessageDialog
											.openQuestion(
													Display.getDefault()
															.getActiveShell(),
													Messages
															.getString("_UI_DragHandler.5"), //$NON-NLS-1$ 
													Messages
															.getString("_UI_DragHandler.6") //$NON-NLS-1$ 
															+ " " //$NON-NLS-1$ 
															+ Messages
																	.getString("_UI_DragHandler.7") //$NON-NLS-1$ 
															+ " " //$NON-NLS-1$ 
															+ Messages
																	.getString("_UI_DragHandler.8") //$NON-NLS-1$ 
															+ "\n" //$NON-NLS-1$ 
															+ "\n" //$NON-NLS-1$ 
															+ Messages
																	.getString("_UI_DragHandler.9"))) { //$NON-NLS-1$ 
										resetDrag();
										return;
									}
									changeParent = true;
								} else if (ApplicationElementType.URL_LINK_LITERAL
										.equals(type)) {
									if (!MessageDialog
											.openQuestion(
													Display.getDefault()
															.getActiveShell(),
													Messages
															.getString("_UI_DragHandler.10"), //$NON-NLS-1$ 
													Messages
															.getString("_UI_DragHandler.11") //$NON-NLS-1$ 
															+ " " //$NON-NLS-1$ 
															+ Messages
																	.getString("_UI_DragHandler.12") //$NON-NLS-1$ 
															+ "\n" //$NON-NLS-1$ 
															+ "\n" //$NON-NLS-1$ 
															+ Messages
																	.getString("_UI_DragHandler.13"))) { //$NON-NLS-1$ 
										resetDrag();
										return;
									}
									changeParent = true;
								}
							}
						}
					}
					// changeParent stays false unless the user confirmed one of the questions
					// above.
					cmd = MoveCommand.create(domain, source.eContainer(),
							source, target, newPosition, changeParent);
				}
			}
			// Running through the command stack makes the move undoable.
			domain.getCommandStack().execute(cmd);
		}
		resetDrag();
	}

	/**
	 * Returns a view whose methods read the handler fields when called, so it reflects the latest
	 * canDrop.
	 */
	DropEditingInfo getDropEditingInfo() {
		return new DropEditingInfo() {

			public EditingDomain getEditingDomain() {
				return portalDesigner != null ? portalDesigner
						.getEditingDomain() : null;
			}

			public Shell getShell() {
				return viewer.getControl().getShell();
			}

			// With no target an error status is returned before any file check.
			public IStatus validateEdit(Shell shell) {
				if (target == null)
					return ValidateEditUtil.STATUS_ERROR;
				return ValidateEditUtil.validateEdit(target.eResource(), shell,
						true);
			}

			public EObject getTarget() {
				// 7: theme, 6: skin, 13/14: container
				if (sourceType == 7 || sourceType == 6)
					return getCommandTarget4ThemeSkin();
				else if (sourceType == 13 || sourceType == 14)
					return getCommandTarget4Container();
				return target;
			}

			// Theme and skin drops report -1; other types report the position picked by
			// updateAcceptable.
			public int getInsertLocation() {
				if (sourceType == 7 || sourceType == 6) {
					return -1;
				} else {
					return newPosition;
				}
			}
		};
	}

	void handleDragEnter() {
		dragEnter = true;
	}

	void handleDragLeave() {
		dragEnter = false;
		removeFakeCaret();
		clearDropAcceptData();
	}

	void handleDragOver(int x, int y) {
		org.eclipse.swt.graphics.Point pt = viewer.getControl().toControl(x, y);
		scrollByDrag(pt.x, pt.y);
	}

	void setStarted() {
		started = true;
	}

	/**
	 * Resolves the model a theme or skin is applied to: for a navigation element with no
	 * navigation content, the layout element it references; otherwise the application element
	 * referenced by its first content. Windows and the topology are used as they are, any other
	 * target yields null.
	 */
	EObject getCommandTarget4ThemeSkin() {
		if (target instanceof NavigationElement) {
			NavigationElement nav = (NavigationElement) target;
			EList navchildlist = nav.getNavigationContent();
			if (navchildlist.size() == 0) {
				String name = nav.getLayoutElementRef();
				return (EObject) ModelUtil.getLayoutElement(nav, name);
			} else {
				EObject navscd = (EObject) navchildlist.get(0);
				String name = ((NavigationContent) navscd)
						.getApplicationElementRef();
				return (EObject) ModelUtil.getApplicationElement(nav, name);
			}
		} else if (target instanceof com.ibm.etools.portaledit.internal.model.topology.Window) {
			return target;
		} else if (target instanceof IbmPortalTopology) {
			return target;
		}
		return null;
	}

	/**
	 * For a navigation element the referenced layout element, when it resolves; otherwise the
	 * target itself.
	 */
	EObject getCommandTarget4Container() {
		if (target instanceof NavigationElement) {
			NavigationElement nav = (NavigationElement) target;
			String name = nav.getLayoutElementRef();
			if (name != null) {
				LayoutElement layout = ModelUtil.getLayoutElement(nav, name);
				if (layout != null)
					return layout;
			}
		}
		return target;
	}

	/**
	 * A move within the editor builds zones only for navigation element and window sources; an
	 * external drag clears the old zones, records its source type and builds zones by that type,
	 * and unmatched types leave none.
	 */
	private void initDrag(DragObjectInfo dragInfo, int x, int y) {
		if (isLocalMove()) {
			EObject obj = hitTest(x, y);
			if (source instanceof NavigationElement) {
				initData4NavigationElement(obj);
			} else if (source instanceof com.ibm.etools.portaledit.internal.model.topology.Window) {
				initData4Window();
			}
		} else {
			clearDropAcceptData();
			sourceType = dragInfo.getSourceType();
			EObject obj = hitTest(x, y);
			switch (sourceType) {
			case 2:
			case 16:
				updateAcceptable4Window(obj);
				break;
			case 6: // skin
				updateAcceptable4Skin(obj);
				break;
			case 7: // theme
				updateAcceptable4Theme(obj);
				break;
			case 8:
			case 9:
			case 11:
				updateAcceptable4NavigationElement(obj);
				break;
			case 13:
				updateAcceptable4Container(obj, 0);
				break;
			case 14:
				updateAcceptable4Container(obj, 1);
				break;
			}
		}
	}


	/**
	 * Offers a zone inside the hovered navigation element and before/after zones among its
	 * siblings. Elements that isURLLink flags get no inside zone, and no zone may lie inside the
	 * dragged element's own subtree.
	 */
	private void initData4NavigationElement(EObject obj) {
		dropAcceptables = new ArrayList();
		EObject wanted = obj;

		if (wanted instanceof NavigationElement) {
			if (!(source instanceof NavigationElement))
				return;
			// isInsideMove keeps an element from being dropped into itself or a descendant.
			if (!isURLLink((NavigationElement) wanted)) {
				if (!isInsideMove(wanted)) {
					Rectangle rect = getObjectRect(wanted);
					InsideDropAcceptData dropAccept = new InsideDropAcceptData(
							wanted, rect, POSITION_UNKNOWN, new Point(
									MARGINE, MARGINE));
					dropAcceptables.add(dropAccept);
				}
			}
			EObject parent = obj.eContainer();
			if (isInsideMove(parent))
				return;

			EList childlist = null;
			if (parent instanceof NavigationElement) {
				childlist = ((NavigationElement) parent).getNavigationElement();
			} else if (parent instanceof IbmPortalTopology) {
				childlist = ((IbmPortalTopology) parent).getNavigationElement();
			} else {
				return;
			}
			if (childlist != null) {
				Rectangle[] rects = getObjectRectsForSibling(childlist);
				// A parent with no children gives no sibling zones.
				if (rects.length == 0)
					return;
				EObject sampleObj = (EObject) childlist.get(0);
				// The first sibling decides the direction for the whole row, left to right unless
				// its marker says otherwise.
				int itemDirection = getNavigationDirection(sampleObj,
						DragHandler.LEFT_RIGHT);
				BeforeAfterDropAcceptData dropAccept;

				// When the source is already a child of this parent, its index makes the no-op
				// slots invalid.
				if (parent.equals(source.eContainer())) {
					int currentPosition = getCurrentPosition(source, childlist);
					dropAccept = new BeforeAfterDropAcceptData(rects, parent,
							itemDirection, currentPosition);
				} else {
					dropAccept = new BeforeAfterDropAcceptData(rects, parent,
							itemDirection);
				}
				dropAcceptables.add(dropAccept);
			}
		}
	}

	/**
	 * Gathers zones from every container under the current layout element; only containers with no
	 * child containers accept windows.
	 */
	private void initData4Window() {
		dropAcceptables = new ArrayList();
		EObject target = PortalSelectionUtil
				.getActivePortalSelectionManager().getCurrentLayoutElement();
		// eAllContents walks the whole subtree, so nested leaf containers are found too.
		TreeIterator iterator = target.eAllContents();
		while (iterator.hasNext()) {
			EObject next = (EObject) iterator.next();
			if (next instanceof Container) {
				initData4Window((Container) next);
			}
		}
	}

	/**
	 * Containers holding other containers get no zone.
	 */
	private void initData4Window(Container container) {
		if (container.getContainer().size() == 0) {
			EList childlist = container.getWindow();
			// An empty container accepts a drop anywhere inside it.
			if (childlist.size() == 0) {
				Rectangle rect = getObjectRect(container);
				InsideDropAcceptData dropAccept = new InsideDropAcceptData(
						container, rect, POSITION_UNKNOWN);
				dropAcceptables.add(dropAccept);
			} else {
				Rectangle[] rects = getObjectRectsForSibling(childlist);
				int currentPosition = getCurrentPosition(source, childlist);
				DropAcceptData dropAccept = new BeforeAfterDropAcceptData(
						rects, container, DragHandler.TOP_BOTTOM,
						currentPosition);
				dropAcceptables.add(dropAccept);
				Rectangle containerRect = getObjectRect(container);
				// Catch-all zone over the whole container that appends after the last window and
				// reuses the last caret. It comes after the sibling zones, so those win wherever
				// they overlap.
				dropAccept = new DropAcceptData(container, containerRect,
						childlist.size(), dropAccept.caretRects[dropAccept.size - 1]);
				dropAcceptables.add(dropAccept);
			}
		}
	}

	boolean isLocalMove() {
		return isEnabled();
	}

	/**
	 * Resets the results first, so a point outside every zone leaves target null and acceptable
	 * false. The first zone holding the point wins; a match on an invalid slot still sets target
	 * and caret but refuses the drop.
	 */
	private void updateAcceptable(int x, int y) {
		acceptable = false;
		newPosition = POSITION_UNKNOWN;
		target = null;
		caretRect = null;
		Point pt = new Point(x, y);
		if (dropAcceptables == null)
			return;
		Iterator iterator = dropAcceptables.iterator();
		while (iterator.hasNext()) {
			DropAcceptData dropAccept = (DropAcceptData) iterator.next();

			int size = dropAccept.rects.length;
			for (int i = 0; i < size; i++) {
				if (dropAccept.rects[i].contains(pt)) {
					newPosition = dropAccept.positions[i];
					target = dropAccept.parent;
					caretRect = dropAccept.caretRects[i];
					acceptable = newPosition != POSITION_INVALID;
					return;
				}
			}
		}
	}

	/**
	 * A theme may go onto a navigation element at level below 3, refused when isURLLink holds. A
	 * last zone over the viewer bounds catches every other point and targets the topology.
	 */
	private void updateAcceptable4Theme(EObject obj) {
		dropAcceptables = new ArrayList();
		if (obj instanceof NavigationElement) {
			int level = TopologyModelUtil
					.getLevel((NavigationElement) obj);
			if (level < 3) {
				Rectangle rect = getObjectRect(obj);
				InsideDropAcceptData dropAccept = new InsideDropAcceptData(
						obj, rect, CARET_NONE);
				dropAcceptables.add(dropAccept);
				if (isURLLink((NavigationElement) obj)) {
					dropAccept.positions[0] = POSITION_INVALID;
				}
			}
		}
		IbmPortalTopology t = TopologyModelUtil
				.getIbmPortalTopologyForActiveEditor();
		org.eclipse.swt.graphics.Rectangle bnd = viewer.getControl().getBounds();
		Rectangle viewerRect = new Rectangle(bnd.x, bnd.y, bnd.width,
				bnd.height);
		InsideDropAcceptData dropAccept = new InsideDropAcceptData(t,
				viewerRect, CARET_NONE);
		dropAcceptables.add(dropAccept);
	}

	/**
	 * A skin may go onto a hovered window; otherwise the viewer-wide zone targets the topology.
	 */
	private void updateAcceptable4Skin(EObject obj) {
		dropAcceptables = new ArrayList();
		if (obj instanceof com.ibm.etools.portaledit.internal.model.topology.Window) {
			Rectangle rect = getObjectRect(obj);
			InsideDropAcceptData dropAccept = new InsideDropAcceptData(
					obj, rect, CARET_NONE);
			dropAcceptables.add(dropAccept);
		}
		IbmPortalTopology t = TopologyModelUtil
				.getIbmPortalTopologyForActiveEditor();
		org.eclipse.swt.graphics.Rectangle bnd = viewer.getControl().getBounds();
		Rectangle viewerRect = new Rectangle(bnd.x, bnd.y, bnd.width,
				bnd.height);
		InsideDropAcceptData dropAccept = new InsideDropAcceptData(t,
				viewerRect, CARET_NONE);
		dropAcceptables.add(dropAccept);
	}

	/**
	 * Same zones as initData4NavigationElement, without the subtree and current-position checks,
	 * since the source is not in this model.
	 */
	private void updateAcceptable4NavigationElement(EObject obj) {
		EList childlist;
		dropAcceptables = new ArrayList();
		if (obj instanceof NavigationElement) {
			if (!isURLLink((NavigationElement) obj)) {
				Rectangle rect = getObjectRect(obj);
				InsideDropAcceptData dropAccept = new InsideDropAcceptData(
						obj, rect, POSITION_UNKNOWN, new Point(
								MARGINE, MARGINE));
				dropAcceptables.add(dropAccept);
			}
			EObject parent = obj.eContainer();
			childlist = null;
			if (parent instanceof NavigationElement) {
				childlist = ((NavigationElement) parent).getNavigationElement();
			} else if (parent instanceof IbmPortalTopology) {
				childlist = ((IbmPortalTopology) parent).getNavigationElement();
			}
			if (childlist != null) {
				Rectangle[] rects = getObjectRectsForSibling(childlist);
				if (rects.length == 0)
					return;
				EObject sampleObj = (EObject) childlist.get(0);
				int itemDirection = getNavigationDirection(sampleObj,
						DragHandler.LEFT_RIGHT);
				BeforeAfterDropAcceptData dropAccept = new BeforeAfterDropAcceptData(
						rects, parent, itemDirection);
				dropAcceptables.add(dropAccept);
			}
		} else if (obj instanceof IbmPortalTopology) {
			childlist = ((IbmPortalTopology) obj).getNavigationElement();
			if (childlist.size() == 0) {
				RootEditPart editPart = viewer.getRootEditPart();
				if (editPart instanceof GraphicalEditPart) {
					Rectangle rect = ((GraphicalEditPart) editPart).getFigure()
							.getBounds().getCopy();
					InsideDropAcceptData dropAccept = new InsideDropAcceptData(
							obj, rect, CARET_ENCLOSE);
					dropAcceptables.add(dropAccept);
				}
			}
			return;
		}
	}

	/**
	 * The type argument is 0 or 1, chosen in initDrag from the source type and compared with
	 * Container.getType().getValue().
	 */
	private void updateAcceptable4Container(EObject obj, int type) {
		dropAcceptables = new ArrayList();
		if (obj instanceof Container) {
			updateAcceptable4ContainerOnContainer((Container) obj, type);
		} else if (obj instanceof com.ibm.etools.portaledit.internal.model.topology.Window) {
			updateAcceptable4ContainerOnContainer((Container) obj.eContainer(),
					type);
		} else if (obj instanceof LayoutElement) {
			Rectangle rect = getObjectRect(obj);
			InsideDropAcceptData dropAccept = new InsideDropAcceptData(
					obj, rect, CARET_ENCLOSE);
			dropAcceptables.add(dropAccept);
			LayoutElement element = (LayoutElement) obj;
			EList colList = element.getContainer();
			// A layout element that already has containers shows its caret but refuses the drop.
			if (!colList.isEmpty()) {
				dropAccept.positions[0] = POSITION_INVALID;
			}
		} else if (obj instanceof NavigationElement) {
			// A navigation element accepts the drop when its layout element has no containers, or
			// when the first one is of a different type than the dragged one; otherwise the zone
			// is marked invalid.
			boolean enableToAdd = false;
			NavigationElement element = (NavigationElement) obj;
			String name = element.getLayoutElementRef();
			if (name != null) {
				LayoutElement layout = ModelUtil.getLayoutElement(obj, name);
				if (layout != null) {
					EList containerList = layout.getContainer();
					if (containerList.isEmpty()) {
						enableToAdd = true;
					} else {
						Container container = (Container) containerList.get(0);
						enableToAdd = container.getType().getValue() != type;
					}
				}
			}
			Rectangle rect = getObjectRect(obj);
			InsideDropAcceptData dropAccept = new InsideDropAcceptData(
					obj, rect, CARET_ENCLOSE);
			dropAcceptables.add(dropAccept);
			if (!enableToAdd) {
				dropAccept.positions[0] = POSITION_INVALID;
			}
		}
	}

	private void updateAcceptable4ContainerOnContainer(Container container,
			int type) {
		// When the hovered container has the dragged type, the new one goes among its siblings;
		// when the type differs, it goes inside the hovered container.
		if (container.getType().getValue() == type) {
			EObject parent = container.eContainer();
			EList childlist = null;
			if (parent instanceof Container) {
				EList windowList = ((Container) parent).getWindow();
				if (windowList != null && windowList.size() > 0) {
					return; /* columns can't mix with portlet */
				}
				childlist = ((Container) parent).getContainer();
				if (childlist != null) {
					Rectangle[] rects = getObjectRectsForSibling(childlist);
					if (rects.length == 0)
						return;
					// Type 1 lays siblings left to right, type 0 top to bottom.
					int itemDirection = type == 1 ? DragHandler.LEFT_RIGHT
							: DragHandler.TOP_BOTTOM;
					BeforeAfterDropAcceptData dropAccept = new BeforeAfterDropAcceptData(
							rects, parent, itemDirection);
					dropAcceptables.add(dropAccept);
				}
			} else if (parent instanceof LayoutElement) {
				childlist = ((LayoutElement) parent).getContainer();
				if (childlist != null) {
					Rectangle[] rects = getObjectRectsForSibling(childlist);
					if (rects.length == 0)
						return;
					int itemDirection = type == 1 ? DragHandler.LEFT_RIGHT
							: DragHandler.TOP_BOTTOM;
					BeforeAfterDropAcceptData dropAccept = new BeforeAfterDropAcceptData(
							rects, parent, itemDirection);
					dropAcceptables.add(dropAccept);
					// Under a layout element the first two slots are refused: before the first
					// container and between the first two.
					dropAccept.positions[0] = POSITION_INVALID;
					dropAccept.positions[1] = POSITION_INVALID;
				}
			}
		} else {
			EList childlist = container.getWindow();
			if (childlist != null && childlist.size() > 0) {
				return; /* columns can't mix with portlet */
			}
			Rectangle rect = getObjectRect(container);
			InsideDropAcceptData dropAccept = new InsideDropAcceptData(
					container, rect, CARET_ENCLOSE);
			dropAcceptables.add(dropAccept);
		}
	}

	/**
	 * A hovered window gives top-to-bottom sibling zones in its container; a hovered container
	 * gets the same zones as a move within the editor.
	 */
	private void updateAcceptable4Window(EObject obj) {
		dropAcceptables = new ArrayList();
		if (obj instanceof com.ibm.etools.portaledit.internal.model.topology.Window) {
			EObject parent = obj.eContainer();
			if (parent instanceof Container) {
				EList childlist = ((Container) parent).getWindow();
				if (childlist != null) {
					Rectangle[] rects = getObjectRectsForSibling(childlist);
					if (rects != null && rects.length > 0) {
						BeforeAfterDropAcceptData dropAccept = new BeforeAfterDropAcceptData(
								rects, parent, DragHandler.TOP_BOTTOM);
						dropAcceptables.add(dropAccept);
					}
				}
			}
		} else if (obj instanceof Container) {
			initData4Window((Container) obj);
		}
	}

	/**
	 * Uses the control coordinates without the scroll offset that getViewerBasedPoint adds. A
	 * plain model hit returns that model, a layout hit returns the current layout element, and
	 * anything else falls back to the topology.
	 */
	private EObject hitTest(int x, int y) {
		org.eclipse.swt.graphics.Point p = viewer.getControl().toControl(x, y);
		Point pt = new Point(p.x, p.y);
		HitStateDrag hitState = PortalRangeTool.hitTestDrag(
				EditPartFinder.findObjectAt(pt, viewer), pt);
		
		if (hitState.isNormalModel()) {
			return hitState.getModel();
		} else if (hitState.isLayoutElement()) {
			return PortalSelectionUtil.getActivePortalSelectionManager().getCurrentLayoutElement();
		}
		return TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
	}

	/**
	 * Moves the caret to the picked zone and repaints that area at once; with no zone the caret is
	 * hidden.
	 */
	private void updateLine() {
		if (fakeCaret != null) {
			if (caretRect != null) {
				Rectangle rect = new Rectangle(caretRect.x, caretRect.y,
						caretRect.width, caretRect.height);
				fakeCaret.setBounds(rect);
				fakeCaret.setVisible(true);
				UpdateManager um = fakeCaret.getUpdateManager();
				if (um != null) {
					um.performUpdate(rect);
				}
			} else {
				fakeCaret.setVisible(false);
			}
		}
	}

	/**
	 * Keeps one entry per child, with an empty placeholder for children that have no edit part, so
	 * array indices match list indices for getInsertPosition.
	 */
	private Rectangle[] getObjectRectsForSibling(EList childList) {
		ArrayList rectList = new ArrayList();
		Iterator iterator = childList.iterator();

		Rectangle emptyRect = new Rectangle(0, 0, 0, 0);
		while (iterator.hasNext()) {
			EObject element = (EObject) iterator.next();
			Rectangle rect = getObjectRect(element);
			if (rect != null) {
				rectList.add(rect);
			} else {
				rectList.add(emptyRect);
			}
		}
		int size;
		if ((size = rectList.size()) == 0) {
			return new Rectangle[0];
		}
		Rectangle[] rects = new Rectangle[size];
		rectList.toArray(rects);
		return rects;
	}

	/**
	 * Returns a copy so zone math never changes the figure's own bounds; null when the object has
	 * no edit part.
	 */
	private Rectangle getObjectRect(EObject obj) {
		GraphicalEditPart part = (GraphicalEditPart) ViewerSelectionUtil
				.getEditPartFor(viewer, obj);
		if (part != null) {
			return part.getFigure().getBounds().getCopy();
		}
		return null;
	}

	/**
	 * The caret starts hidden and becomes visible only when updateLine has a caret rect.
	 */
	private void createFakeCaret() {
		fakeCaret = new Figure();
		LayerManager lm = (LayerManager) viewer.getEditPartRegistry().get(
				LayerManager.ID);
		Layer fl = (Layer) lm
				.getLayer(LayerConstants.FEEDBACK_LAYER);
		fl.add(fakeCaret);
		fakeCaret.setVisible(false);
		fakeCaret.setBorder(new LineBorder(Display.getCurrent().getSystemColor(
				21), DragHandler.CARET_WIDTH));
	}

	/**
	 * Setting the field to null lets canDrop create a fresh caret after the next drag enter.
	 */
	private void removeFakeCaret() {
		if (fakeCaret != null) {
			LayerManager lm = (LayerManager) viewer.getEditPartRegistry().get(
					LayerManager.ID);
			Layer fl = (Layer) lm
					.getLayer(LayerConstants.FEEDBACK_LAYER);
			fl.remove(fakeCaret);
			fakeCaret = null;
		}
	}

	private void clearDropAcceptData() {
		if (dropAcceptables != null) {
			dropAcceptables.clear();
			dropAcceptables = null;
		}
		caretRect = null;
	}

	/**
	 * Index of source in the list by equals, or POSITION_UNKNOWN when either is null or source is
	 * absent.
	 */
	private int getCurrentPosition(EObject source, EList parentList) {
		if (source != null && parentList != null) {
			for (int i = 0; i < parentList.size(); i++) {
				if (source.equals(parentList.get(i))) {
					return i;
				}
			}
		}
		return POSITION_UNKNOWN;
	}

	/**
	 * True when the first navigation content references an application element whose type value is
	 * 8; an element with no content or an empty reference gives false.
	 */
	private boolean isURLLink(NavigationElement obj) {
		EList list = obj.getNavigationContent();
		if (list.size() > 0) {
			NavigationContent content = (NavigationContent) list.get(0);
			String name = content.getApplicationElementRef();
			if (name.length() > 0) {
				ApplicationElement ele = ModelUtil.getApplicationElement(
						content, name);
				if (ele.getType().getValue() == 8)
					return true;
			}
		}
		return false;
	}

	/**
	 * Walks the container chain up from target; true when it reaches the source, that is when
	 * target is the source or lies inside it.
	 */
	private boolean isInsideMove(EObject target) {
		while (target != null) {
			if (target.equals(source))
				return true;
			target = target.eContainer();
		}
		return false;
	}

	/**
	 * Changing the parent is allowed unless ProjectUtil's portal-version check on the element is
	 * true.
	 */
	private boolean canChangeParent(NavigationElement source) {
		return !ProjectUtil.isPortalVersion502x(source);
	}

	/**
	 * The object id comes from the linked element for navigation elements, otherwise from the
	 * object itself.
	 */
	private String getObjectid(EObject source) {
		EObject ele = source;
		if (ele instanceof NavigationElement) {
			ele = ElementRefUtil.getLinkedElement((NavigationElement) ele);
		}
		return ModelUtil.getObjectId(ele);
	}

	/**
	 * Reads the Boolean "horizontal" attribute from the edit part's navigationDirection marker
	 * node; a missing part, marker, adapter or non-Boolean value keeps the default.
	 */
	private int getNavigationDirection(EObject sample, int defaultDirection) {
		int dir = defaultDirection;
		GraphicalEditPart part = (GraphicalEditPart) ViewerSelectionUtil
				.getEditPartFor(viewer, sample);
		if (part != null) {
		    XMLNode markerNode = PortalVCTNodeAdapterUtil.findMarkerNode(part, "navigationDirection");
		    if(markerNode != null){
				PortalVCTNodeAdapter adapter = (PortalVCTNodeAdapter) markerNode
						.getAdapterFor(PortalVCTNodeAdapter.class);

				if (adapter != null) {
					Object result = adapter
							.getAttribute("horizontal");
					if (result instanceof Boolean) {
						if (((Boolean) result).booleanValue()) {
							dir = DragHandler.LEFT_RIGHT;
						} else {
							dir = DragHandler.TOP_BOTTOM;
						}
					}
				}
			}	
		}
		return dir;
	}

}
