/*
 * Keeps a three-column table's widths at about 45%, 27% and 28% of the table's width, recomputing
 * them whenever the table is resized. The work is posted with asyncExec, so it runs later on the
 * UI thread, after the resize event has been handled. The last size applied is cached so that
 * repeated events for the same size do nothing.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

class TableResizeListener extends ControlAdapter {
	private TableViewer viewer;

	TableResizeListener( TableViewer viewer ) {
		this.viewer = viewer;
	}

	/**
	 * These hold the last applied width and height. Starting at -1 guarantees that the first real
	 * size differs.
	 */
	protected int fX = -1, fY = -1;
	protected Runnable fResizer = new Runnable() {
		public void run() {
			if( viewer != null && !viewer.getTable().isDisposed() ) {
				Table table = viewer.getTable();
				Point newSize = table.getSize();
				// A dimension of 6 pixels or less never triggers a pass, and a size already
				// applied is skipped.
				if( ( newSize.x != fX && newSize.x > 6 )
					|| ( newSize.y != fY && newSize.y > 6 ) ) {
					fX = newSize.x;
					fY = newSize.y;
					TableColumn col = table.getColumn( 0 );
					if( col != null && !col.isDisposed() ) {
						col.setWidth( (newSize.x * 45) / 100 );
					}
					col = table.getColumn( 1 );
					if( col != null && !col.isDisposed() ) {
						col.setWidth( (newSize.x * 27) / 100 );
					}
					col = table.getColumn( 2 );
					if( col != null && !col.isDisposed() ) {
						// leave room for the vertical scroll bar when it is shown
						ScrollBar bar = table.getVerticalBar();
						// A thumb spanning the whole range means nothing scrolls, so no width is
						// reserved; otherwise the bar's width plus 2 is taken off. Example: for a
						// 400-pixel table with no scrolling, the widths are 180, 108 and 112 - 4 =
						// 108.
						int bodyh = bar.getMaximum() == bar.getThumb() ? 0
							: bar.getSize().x + 2;
						col.setWidth( ( (newSize.x * 28) / 100 ) - bodyh - 4 );
					}
				}
			}
		}
	};

	public void controlResized( ControlEvent e ) {
		Display.getDefault().asyncExec( fResizer );
	}
}
