/*
 * Shows a table data component's items as checked two-column rows, with the display string and the
 * value, and writes check toggles back into the items. update() reuses, adds and removes rows to
 * match the item list, then reapplies the component's row selection. The header is shown only when
 * there are two or more column names.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVTableEditorPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.j2ee.common.presentation.temp.ProportionalTableColumnResizer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableValueItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class AVEMFTableEditorPart extends AVTableEditorPart {
	protected String[] columnNames;

	public AVEMFTableEditorPart(AVData data, Composite parent, String dispText,
		boolean allowAdd, boolean allowDelete, boolean allowUpDown, String[] columnNames)
	{
		super(data, parent, dispText, allowAdd, allowDelete, allowUpDown);
		this.columnNames = columnNames;
		if (this.columnNames != null) {
			// set the column headers
			int[] columnSizes = getColumnSizes();
			// Column count, names and widths are combined as in the direct editor. A name or width
			// is set only where its array has an entry for that column.
			int colCount = getColumnCountDef();
			if (isHeaderVisible())
				table.setHeaderVisible(true);
			for (int i = 0; i < colCount; i++) {
				TableColumn c = WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NULL);
				if (i < columnNames.length) {
					c.setText(columnNames[i]);
				}
				if (i < columnSizes.length)
					c.setWidth(columnSizes[i]);
				
			}
			// the resizer attaches itself to the table
			new ProportionalTableColumnResizer(table);

		}
	}

	protected void createButtons() {
	}

	protected void enableButtons() {
	}


    protected String[] getColumnNames() {
        return columnNames;
    }

	protected void update() {
		Object[] items = getAVValueItems();
		String colText = null;
		String[] line = new String[2];
		if (items != null && items.length > 0) {
			int i = 0;
			int cnt = table.getItemCount();
			// For example, with 4 rows and 2 items, rows 0 and 1 are rewritten and rows 3 and 2
			// are removed from the end. With 1 row and 3 items, row 0 is rewritten and two rows
			// are created.
			int realCnt = cnt > items.length ? items.length : cnt;
			for (; i < realCnt; i++) {
				TableItem tableItem = table.getItem(i);
				line[0] = ((AVValueItem) items[i]).getDisplayString();
				line[1] = ((AVValueItem) items[i]).getValue();
				tableItem.setText(line);
				tableItem.setChecked(((AVEMFTableValueItem) items[i]).isSelected());
			}
			for (; i < items.length; i++) {
				TableItem tableItem = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NULL);
				line[0] = ((AVValueItem) items[i]).getDisplayString();
				line[1] = ((AVValueItem) items[i]).getValue();
				tableItem.setText(line);
				tableItem.setChecked(((AVEMFTableValueItem) items[i]).isSelected());
			}
			for (int i1 = cnt; i1 > items.length; i1--) {
				table.remove(i1 - 1);
			}
			if (table.getSelectionCount() > 0) {
				table.deselectAll();
			}
			// The old selection is cleared first so that only the component's row indexes remain
			// selected.
			table.select(getDataRowSelectionIndex());
		}
		else {
			table.removeAll();
		}
	}

	protected Object[] getAVValueItems() {
		if (getDataComponent() instanceof AVTableComponent) {
			return ((AVTableComponent) getDataComponent()).getItems();
		}
		return null;
	}

	protected int[] getDataRowSelectionIndex() {
		if (getDataComponent() instanceof AVTableComponent) {
			return ((AVTableComponent) getDataComponent()).getRowSelectionIndex();
		}
		return null;
	}

	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		boolean changed = false;
		if (e.item instanceof TableItem) {
			Object[] items = getAVValueItems();
			boolean foundTarget = false;
			// Unlike the direct editor, there is no SWT.CHECK style test here. The first item
			// whose display string matches the row text is the one compared, and the loop stops
			// there.
			for (int i = 0; foundTarget == false && i < items.length; i++) {
				if (((AVValueItem) items[i]).getDisplayString().equals(((TableItem) e.item).getText())) {
					if (((AVEMFTableValueItem) items[i]).isSelected() != ((TableItem) e.item).getChecked()) {
						((AVEMFTableValueItem) items[i]).setSelected(((TableItem) e.item).getChecked());
						changed = true;
					}
					foundTarget = true;
				}
			}
		}
		
		// setModified and fireValueChange run only when a check state really changed.
		if (changed) {
			setModified(changed);
			fireValueChange();
		}
	}
	public boolean isHeaderVisible() {
		boolean ret = true;
		// If only one column.. forget it.. don't show header
		if (columnNames == null || columnNames.length < 2) {
			ret = false;
		}
		return ret;
	}
}
