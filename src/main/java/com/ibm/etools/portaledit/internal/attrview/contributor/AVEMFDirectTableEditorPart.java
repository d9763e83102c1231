/*
 * Shows the items of a table data component as rows of a two-column SWT table, each with a check
 * state, and writes cell edits and check changes back into those items. The constructor adds the
 * columns, and update() brings the rows in line with the data component's items.
 * handleTableSelected, editEntry and doDelete change the model and then call setModified and
 * fireValueChange. When editable, the second column gets a UrlLinkDialogCellEditor that
 * getCellEditors creates once. Both getCellEditors and update() point that editor at the first
 * element of the current structured selection. Buttons and up/down moves do nothing here.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.j2ee.common.presentation.temp.ProportionalTableColumnResizer;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFEditableTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableValueItem;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class AVEMFDirectTableEditorPart extends AVDirectTableEditorPart {
	protected String[] columnNames;
	protected CellEditor[] cellEditors;
	protected boolean editable;

	public AVEMFDirectTableEditorPart(AVData data, Composite parent,
			String dispText, boolean allowAdd, boolean allowDelete,
			boolean allowUpDown, boolean editable, String[] columnNames) {
		super(data, parent, dispText, allowAdd, allowDelete, allowUpDown);
		this.editable = editable;
		this.columnNames = columnNames;
		if (this.columnNames != null) {
			// set the column headers
			int[] columnSizes = getColumnSizes();
			int colCount = getColumnCountDef();
			if (isHeaderVisible())
				table.setHeaderVisible(true);
			// The column count comes from getColumnCountDef, not from columnNames, so names and
			// widths are applied only where their arrays reach. For example, three columns with
			// two names leaves the third header blank.
			for (int i = 0; i < colCount; i++) {
				TableColumn c = WidgetUtil.createTableColumn(getWidgetFactory(),
						table, SWT.NULL);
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

	protected void enableButtons() {
	}

	protected String[] getColumnNames() {
		return columnNames;
	}

	protected void update() {
		Object[] items = getAVValueItems();
		String colText = null;
		// One buffer is reused for every row. Both cells are refilled before each setText: the
		// display string, then the editable string or the plain value.
		String[] line = new String[2];
		if (items != null && items.length > 0) {
			int i = 0;
			int cnt = table.getItemCount();
			// realCnt is the smaller of the existing row count and the item count. With 5 rows and
			// 3 items, rows 0 to 2 are rewritten and rows 4 and 3 are removed. With 2 rows and 4
			// items, rows 0 and 1 are rewritten and rows 2 and 3 are created.
			int realCnt = cnt > items.length ? items.length : cnt;
			for (; i < realCnt; i++) {
				TableItem tableItem = table.getItem(i);
				line[0] = ((AVValueItem) items[i]).getDisplayString();
				if (items[i] instanceof AVEMFEditableTableValueItem)
					line[1] = ((AVEMFEditableTableValueItem) items[i])
							.getEditableString();
				else
					line[1] = ((AVValueItem) items[i]).getValue();
				tableItem.setText(line);
				// Every item must be an AVEMFTableValueItem, or this cast throws.
				tableItem.setChecked(((AVEMFTableValueItem) items[i])
						.isSelected());
			}
			for (; i < items.length; i++) {
				TableItem tableItem = WidgetUtil.createTableItem(
						getWidgetFactory(), table, SWT.NULL);
				line[0] = ((AVValueItem) items[i]).getDisplayString();
				if (items[i] instanceof AVEMFEditableTableValueItem)
					line[1] = ((AVEMFEditableTableValueItem) items[i])
							.getEditableString();
				else
					line[1] = ((AVValueItem) items[i]).getValue();
				tableItem.setText(line);
				tableItem.setChecked(((AVEMFTableValueItem) items[i])
						.isSelected());
			}
			// Removes from the last row downward so that the indexes still to be removed stay
			// valid.
			for (int i1 = cnt; i1 > items.length; i1--) {
				table.remove(i1 - 1);
			}
			// Items are non-empty only when the data component is an AVTableComponent, so the row
			// indexes here always come from that component after the old selection is cleared.
			if (table.getSelectionCount() > 0) {
				table.deselectAll();
			}
			table.select(getDataRowSelectionIndex());
		} else {
			table.removeAll();
		}
		
		// Does nothing until getCellEditors has built the editors, and only when the second slot
		// holds the URL editor, which happens only when editable. The selection must be an
		// AVEMFSelection.
		if (cellEditors != null && cellEditors[1] instanceof UrlLinkDialogCellEditor) {
			AVSelection avs = getDataComponent().getSelection();
			ISelection s = ((AVEMFSelection) avs).getSelection();
			if (s instanceof IStructuredSelection) {
				// Set the next selected object as the base.
				((UrlLinkDialogCellEditor) cellEditors[1])
						.updateContents(((IStructuredSelection) s)
								.getFirstElement());
				
			}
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
			return ((AVTableComponent) getDataComponent())
					.getRowSelectionIndex();
		}
		return null;
	}

	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		boolean changed = false;
		if (e.item instanceof TableItem) {
			// Only tables with the SWT.CHECK style are handled. The row is matched to the first
			// item whose display string equals the row's text, so with duplicate display strings
			// only the first such item is updated.
			if ((((TableItem) e.item).getParent().getStyle() & SWT.CHECK) != 0) {
				Object[] items = getAVValueItems();
				boolean foundTarget = false;
				for (int i = 0; foundTarget == false && i < items.length; i++) {
					if (((AVValueItem) items[i]).getDisplayString().equals(
							((TableItem) e.item).getText())) {
						if (((AVEMFTableValueItem) items[i]).isSelected() != ((TableItem) e.item)
								.getChecked()) {
							((AVEMFTableValueItem) items[i])
									.setSelected(((TableItem) e.item)
											.getChecked());
							changed = true;
						}
						foundTarget = true;;
					}
				}
			}
		}

		// Listeners are notified only when a check state actually differed, so a plain row click
		// fires nothing.
		if (changed) {
			setModified(changed);
			fireValueChange();
		}
	}

	/**
	 * Add a data tablePart to model. Sub-class can overwrite this method to add
	 * table part.
	 * 
	 * @param dataText
	 */
	protected void addEntry(String[] dataText) {
		// A null or empty array is ignored. The data component must be an AVEMFTableData.
		if (dataText != null && dataText.length > 0) {
			((AVEMFTableData)getDataComponent()).addEntry(dataText);
			setModified(true);
			fireValueChange();
		}
	}

	/**
	 * Deletes the table item
	 */
	public void doDelete() {
		int[] i = table.getSelectionIndices();
		if (i != null && i.length > 0) {
			((AVEMFTableData)getDataComponent()).deleteEntries(i);
			table.remove(i);
			setModified(true);
			fireValueChange();
		}
	}

	public void doDown() {
	}

	public void doUp() {
	}

	protected boolean needAddContextMenu() {
		return false;
	}
	protected boolean needDeleteContextMenu() {
		return false;
	}
	protected void createButtons() {
	}

	protected void editEntry(int tableItemIndex, int columnIndex, String text) {
		if (editable) {
			// tableItemIndex indexes the item array directly, so this relies on update() keeping
			// rows in item order.
			AVEMFEditableTableValueItem item = (AVEMFEditableTableValueItem)((AVEMFTableData)getDataComponent()).getItems()[tableItemIndex];
			boolean changed = false;
			String currentText = text;
			// Column 0 is compared with the display string and any other column with the editable
			// string. Null or unchanged text leaves changed false.
			if (columnIndex == 0)
				currentText = item.getDisplayString();
			else
				currentText = item.getEditableString();
			if (text == null || text.equals(currentText))
				;// do nothing
			else {
				//need update
				changed = true;
			}				
			if (changed) {
				// With two or more column names, each column writes its own field. With a single
				// column, the text becomes both the display string and the value.
				if (columnNames.length > 1) {
					if (columnIndex == 0)
						item.setDisplayString(text);
					else
						item.setEditableString(text);
				} else {
					item.setDisplayString(text);
					item.setValue(text);
				}
				setModified(changed);
				fireValueChange();
			}
		}
	}

	protected CellEditor[] getCellEditors() {
		if (cellEditors == null) {
			// The array is built once and cached. Slot 0 stays null, and when the part is not
			// editable both slots stay null.
			cellEditors = new CellEditor[2];
			if (editable) {
				cellEditors[0] = null;
				cellEditors[1] = new UrlLinkDialogCellEditor(table);
				
				AVSelection avs = getDataComponent().getSelection();
				ISelection s = ((AVEMFSelection) avs).getSelection();
				if (s instanceof IStructuredSelection) {
					// Set the next selected object as the base.
					((UrlLinkDialogCellEditor) cellEditors[1])
							.updateContents(((IStructuredSelection) s)
									.getFirstElement());
					
				}
			}
		}

		return cellEditors;
	}

	protected String[] createInitialValues() {
		return super.createInitialValues();
	}

	protected String[] getMenuColumnNames() {
		return null;
	}

	protected void handleDeleteButton(SelectionEvent e) {
		doDelete();
	}

	protected void handleDownButton(SelectionEvent e) {
	}

	protected void handleUpButton(SelectionEvent e) {
	}

	protected boolean isDownAvailable() {
		return false;
	}

	protected boolean isUpAvailable() {
		return false;
	}
}
