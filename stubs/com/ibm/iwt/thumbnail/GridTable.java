// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. A canvas showing a collection of thumbnails in a grid of cells of the image size, one
// selected; here each cell shows its label.
package com.ibm.iwt.thumbnail;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class GridTable extends Canvas {
	protected Vector collection = new Vector();
	private int width = 100;
	private int height = 75;
	private int columns = 1;
	private int selection = -1;
	private Point scroll = new Point(0, 0);

	public GridTable(Composite parent, int style) {
		super(parent, style);
		addListener(SWT.Paint, e -> refresh(e));
		addListener(SWT.MouseDown, e -> setSelectionIndex(findImageIndexFromPosition(e.x, e.y), true));
	}

	public void setCollection(Vector collection) {
		this.collection = collection == null ? new Vector() : collection;
		selection = -1;
		resetRowsAndCols();
	}

	public void setImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setMaxImageSize(int width, int height) {
		setImageSize(Math.min(this.width, width), Math.min(this.height, height));
	}

	public void setScrollPos(Point scroll) {
		this.scroll = scroll;
	}

	public int getSelectionIndex() {
		return selection;
	}

	public void setSelectionIndex(int index, boolean focusTable) {
		if (index >= -1 && index < collection.size()) {
			selection = index;
			notifyListeners(SWT.Selection, new Event());
		}
		if (focusTable) {
			setFocus();
		}
	}

	/** Columns as many cells as the width holds. */
	protected void resetRowsAndCols() {
		columns = Math.max(1, getClientArea().width / width);
	}

	/** The index of the thumbnail at the point; -1 when there is none. */
	public int findImageIndexFromPosition(int x, int y) {
		int index = ((y + scroll.y) / height) * columns + (x + scroll.x) / width;
		return x < 0 || y < 0 || x + scroll.x >= columns * width || index >= collection.size() ? -1 : index;
	}

	/** The cell of that thumbnail, in display coordinates. */
	public Rectangle getDisplayBounds(int index) {
		Point p = toDisplay((index % columns) * width - scroll.x, (index / columns) * height - scroll.y);
		return new Rectangle(p.x, p.y, width, height);
	}

	protected void refresh(Event e) {
		drawOn(e);
	}

	protected void drawOn(Event e) {
		for (int i = 0; i < collection.size(); i++) {
			int x = (i % columns) * width - scroll.x;
			int y = (i / columns) * height - scroll.y;
			if (i == selection) {
				e.gc.drawRectangle(x, y, width - 1, height - 1);
			}
			e.gc.drawText(String.valueOf(((ImageItem) collection.get(i)).getLabel()), x + 2, y + 2, true);
		}
	}
}
