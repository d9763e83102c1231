// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a table
// whose cells are edited in place with the cell editors of their column.
package com.ibm.etools.attrview.sdk;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public abstract class AVDirectTableEditorPart extends AVTableEditorPart {

	protected AVDirectTableEditorPart(AVData data, Composite parent, String title, boolean allowAdd, boolean allowDelete, boolean allowUpDown) {
		super(data, parent, title, allowAdd, allowDelete, allowUpDown);
		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				editCellAt(new Point(e.x, e.y));
			}
		});
	}

	/** Opens the cell editor of the cell at the point, if its column has one; its value goes to editEntry. */
	private void editCellAt(Point point) {
		TableItem item = table.getItem(point);
		CellEditor[] editors = getCellEditors();
		for (int column = 0; item != null && editors != null && column < editors.length; column++) {
			if (editors[column] != null && item.getBounds(column).contains(point)) {
				final CellEditor editor = editors[column];
				final int row = table.indexOf(item);
				final int col = column;
				TableEditor tableEditor = new TableEditor(table);
				tableEditor.grabHorizontal = true;
				editor.setValue(item.getText(column));
				editor.addListener(new ICellEditorListener() {
					public void applyEditorValue() {
						editEntry(row, col, String.valueOf(editor.getValue()));
						editor.deactivate();
					}

					public void cancelEditor() {
						editor.deactivate();
					}

					public void editorValueChanged(boolean oldValid, boolean newValid) {
					}
				});
				tableEditor.setEditor(editor.getControl(), item, column);
				editor.activate();
				editor.setFocus();
			}
		}
	}

	protected CellEditor[] getCellEditors() {
		return null;
	}

	protected void editEntry(int row, int column, String text) {
	}

	protected String[] createInitialValues() {
		String[] values = new String[getColumnCountDef()];
		java.util.Arrays.fill(values, ""); //$NON-NLS-1$
		return values;
	}
}
