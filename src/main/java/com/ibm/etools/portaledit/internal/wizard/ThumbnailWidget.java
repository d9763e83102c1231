/*
 * Extends GridTable, a thumbnail grid, with keyboard, paint and accessibility behaviour. The
 * constructor wires the listeners: Tab-next traversal is let through, gaining focus reports the
 * selected thumbnail (or the control itself) to the accessibility layer, each paint goes through
 * refresh, and mouse enter and exit toggle isMouseOn. initAccessible answers screen-reader queries
 * by treating each entry of the inherited collection as a list item whose child ID is its index,
 * with the control itself as the list. The first paint runs a one-time layout pass guarded by
 * isRefresh.
 */
package com.ibm.etools.portaledit.internal.wizard;

import com.ibm.iwt.thumbnail.GridTable;
import com.ibm.iwt.thumbnail.ImageItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;

public class ThumbnailWidget extends GridTable {
	/**
	 * Fallback accessible name used when neither an item label nor a tooltip applies.
	 */
	static final String THUMBNAIL = Messages.getString("_UI_ThumbnailWidget.0");

	/**
	 * True while the pointer is over the control; getName offers the tooltip text as the name only
	 * in that case.
	 */
	protected boolean isMouseOn = false;
	/**
	 * Set by the first paint so the layout pass and selection reapplication in refresh happen only
	 * once.
	 */
	private boolean isRefresh = false;

	public ThumbnailWidget(Composite parent, int style) {
		super(parent, style);
		addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				switch (e.detail) {
					case SWT.TRAVERSE_TAB_NEXT :
						// Setting doit lets Tab move focus out of the grid instead of the widget
						// keeping the key.
						e.doit = true;
				}
			}
		});

		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent event) {
				Accessible accessible = getAccessible();
				if (accessible != null) {
					int index = getSelectionIndex();
					// A negative index means no thumbnail is selected, so focus is reported on the
					// control as a whole.
					if (index < 0) {
						accessible.setFocus(ACC.CHILDID_SELF);
					} else {
						accessible.setFocus(index);
					}
				}
			}
			public void focusLost(FocusEvent event) {
			}
		});

		addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event event) {
				refresh(event);
			}
		});

		addListener(SWT.MouseEnter, new Listener() {
			public void handleEvent(Event event) {
				isMouseOn = true;
			}
		});

		addListener(SWT.MouseExit, new Listener() {
			public void handleEvent(Event event) {
				isMouseOn = false;
			}
		});

		initAccessible();
	}

	private void initAccessible() {
		Accessible accessible = getAccessible();
		accessible.addAccessibleListener(
			new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					// Child IDs are indices into collection; IDs outside 0..size-1, such as
					// ACC.CHILDID_SELF, fall through to the control-level name. With five items,
					// childID 2 yields the third item's label.
					if (0 <= e.childID
						&& e.childID < collection.size()) {
						ImageItem item = (ImageItem) collection.get(e.childID);
						if (item != null) {
							e.result = item.getLabel();
							return;
						}
					}
					if (isMouseOn) {
						String text = getToolTipText();
						if (text != null && text.length() > 0) {
							e.result = text;
							return;
						}
					}
					e.result = THUMBNAIL;
				}

				public void getHelp(AccessibleEvent e) {
					// Only in-range items get a help string, their tooltip text; for any other ID
					// the result is left as the event supplied it.
					if (0 <= e.childID
						&& e.childID < collection.size()) {
						ImageItem item = (ImageItem) collection.get(e.childID);
						if (item != null) {
							e.result = item.getTooltipText();
						}
					}
				}
			});

		accessible.addAccessibleControlListener(
			new AccessibleControlAdapter() {
				public void getSelection(AccessibleControlEvent e) {
					e.childID = getSelectionIndex();
					// No selection gives index -1, which is reported as no selected child.
					if (e.childID < 0) {
						e.childID = ACC.CHILDID_NONE;
					}
				}

				public void getChildAtPoint(AccessibleControlEvent e) {
					// Accessibility coordinates arrive in display space and are converted to
					// control space before the grid's hit test.
					Point pt = toControl(new Point(e.x, e.y));
					e.childID = findImageIndexFromPosition(pt.x, pt.y);
					if (e.childID < 0) {
						e.childID = ACC.CHILDID_NONE;
					}
				}

				public void getLocation(AccessibleControlEvent e) {
					Rectangle location = null;
					int index = getSelectionIndex();
					// With no selection and no specific child asked for, the whole control is
					// reported; otherwise the requested child's bounds are used, falling back to
					// the selected item when childID is negative.
					if (index < 0 && e.childID < 0) {
						Point p = getSize();
						if (p != null) {
							location = new Rectangle(0, 0, p.x, p.y);
						} else {
							location = getBounds();
						}
					} else {
						if (e.childID >= 0) {
							location = getDisplayBounds(e.childID);
						} else {
							location = getDisplayBounds(index);
						}
					}
					if (location != null) {
						// Only the origin is converted to display coordinates; width and height
						// carry over unchanged.
						Point pt = toDisplay(new Point(location.x, location.y));
						e.x = pt.x;
						e.y = pt.y;
						e.width = location.width;
						e.height = location.height;
					}
				}

				public void getChildCount(AccessibleControlEvent e) {
					e.detail = collection.size();
				}

				public void getRole(AccessibleControlEvent e) {
					if (0 <= e.childID
						&& e.childID < collection.size()) {
						e.detail = ACC.ROLE_LISTITEM;
					} else {
						e.detail = ACC.ROLE_LIST;
					}
				}

				public void getState(AccessibleControlEvent e) {
					// The selected item is SELECTED and FOCUSED, other items are SELECTABLE and
					// FOCUSABLE, and the control itself is FOCUSED only while it holds keyboard
					// focus; every child and the control are READONLY.
					e.detail = ACC.STATE_NORMAL;
					if (0 <= e.childID
						&& e.childID < collection.size()) {
						if (e.childID == getSelectionIndex()) {
							e.detail |=
								(ACC.STATE_SELECTED | ACC.STATE_FOCUSED);
						} else {
							e.detail |=
								(ACC.STATE_SELECTABLE | ACC.STATE_FOCUSABLE);
						}
					} else if (isFocusControl()) {
						e.detail |= ACC.STATE_FOCUSED;
					}
					e.detail |= ACC.STATE_READONLY;
				}
			});
	}

	protected void refresh(Event e) {
		// The first paint recomputes rows and columns and reapplies a selection at index 1 or
		// higher with focus; later paints only draw.
		if (!isRefresh) {
			updateLayout();
			int n = getSelectionIndex();
			if (n > 0)
				setSelectionIndex(n, true);
			isRefresh = true;
		}
		drawOn(e);
	}

	/**
	 * Recomputes the rows and columns of the table and redraws it.
	 */
	public void updateLayout() {
		setVisible(true);
		resetRowsAndCols();
		redraw();
	}

	/**
	 * True only when a vertical scroll bar exists and is both enabled and visible.
	 */
	public boolean isVScrollEnable() {
		ScrollBar scroll = getVerticalBar();
		if (scroll == null) {
			return false;
		} else {
			return scroll.isEnabled() && scroll.isVisible();
		}
	}

	public void setSelectionIndex(int index, boolean focusTable) {
		super.setSelectionIndex(index, focusTable);
		// Repaints the grid after the selection changes.
		redraw();
	}

}
