/*
 * Attribute-view table part that lists wires, one row per WireInfo with source, property, target
 * and action text, plus Add and Remove buttons. Add opens WireDialog over the shared WiresData
 * and, on OK, fires a value change with a null value. Remove fires a value change carrying the
 * selected wire's name. update resyncs the rows from the data component. When there are neither
 * wires nor source portlets, it hides the table and buttons and swaps the title for an explanatory
 * message. enableButtons ties Add to the existence of source portlets and Remove to a table
 * selection.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVTableEditorPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.j2ee.common.presentation.temp.ProportionalTableColumnResizer;
import com.ibm.etools.portaledit.internal.attrview.WireInfo;
import com.ibm.etools.portaledit.internal.attrview.data.WiresData;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class WiresTablePart extends AVTableEditorPart {
	
	protected String[] columnNames;
	
	private static final String ADD = Messages.getString("_UI_WiresTablePart.0"); //$NON-NLS-1$
	private static final String REMOVE = Messages.getString("_UI_WiresTablePart.1"); //$NON-NLS-1$
	private static final String MSG_NO_WIRES_AND_NO_WIRABLE_PORTLETS = Messages.getString("_UI_WiresTablePart.2"); //$NON-NLS-1$
	
	private Button addButton;
	private Button removeButton;
	private String title;
	// Label showing the title of the part.
	private Label titleArea;
	
	public WiresTablePart(AVData data, Composite parent, String title, boolean numbering,
		   boolean includeEditButtons, boolean hasGeneralEditor, String[] columnNames) {
		super(data, parent, title, numbering, includeEditButtons, hasGeneralEditor);
		this.columnNames = columnNames;
		this.title = title;
		
		titleArea = getAccLabel();
		// Runs once the title label is known. It widens the label so the longer no-wires message
		// fits when hideControls swaps it in.
		adjustTitleArea();
		
		if (columnNames != null) {
			int[] columnSizes = getColumnSizes();
			int columnCountDef = getColumnCountDef();
			
			if (isHeaderVisible()) {
				table.setHeaderVisible(true);
			}
			
			// Creates getColumnCountDef columns. Names and widths are applied only where those
			// arrays reach, so shorter arrays leave later columns untitled or at their default
			// width.
			for (int i = 0; i < columnCountDef; i++) {
				TableColumn column = 
					WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NONE);
				if (i < columnNames.length) column.setText(columnNames[i]);
				if (i < columnSizes.length) column.setWidth(columnSizes[i]);
			}
			
			// Keeps the column widths proportional when the table is resized.
			new ProportionalTableColumnResizer(table);
		}
	}
	
	protected void createButtons() {
		Composite buttons =
			WidgetUtil.createAreaComposite(getWidgetFactory(), getContainer(), 1);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = 
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttons,
				ADD,
				SWT.PUSH,
				null
			);
		removeButton = 
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttons,
				REMOVE,
				SWT.PUSH,
				null
			);		
		WidgetUtil.alignWidth(new Control[] {addButton, removeButton});
	
		// Both buttons report to this part's widgetSelected, which dispatches by widget.
		addButton.addSelectionListener(this);
		removeButton.addSelectionListener(this);
		// Remove starts disabled until a table row is selected.
		removeButton.setEnabled(false);		
	}
	
	protected void enableButtons() {
		WiresData data = (WiresData)getDataComponent();
		String [] sources = data.getSourcePortlets();
		// Add needs at least one source portlet, since WireDialog fills its first list from them.
		addButton.setEnabled(sources != null && sources.length > 0);
		removeButton.setEnabled(table.getSelectionCount() > 0);
		
			
	}

	protected String[] getColumnNames() {
		return columnNames;
	}

	private void adjustTitleArea(){
		if (titleArea != null){
			Point po =
				WidgetUtil.getTextExtent(titleArea, title);
			Point pn =
				WidgetUtil.getTextExtent(titleArea, MSG_NO_WIRES_AND_NO_WIRABLE_PORTLETS);
			// Only widens: if the normal title is already at least as wide as the message, the
			// label's width is left alone.
			if (pn.x > po.x){
				WidgetUtil.setWidthHint(titleArea, pn.x);
			}
		}		
	}
	/**
	 * when there is no wire and also the wirable portlets,
	 * there will be nothing here but meaningless labels. 
	 * Hide them.
	 */
	private void hideControls() {
		table.setVisible(false);
		// The message replaces the title only when a title was given, matching showControls, which
		// restores the title only in that case.
		if (titleArea != null && title != null){
			titleArea.setText(MSG_NO_WIRES_AND_NO_WIRABLE_PORTLETS);
		} 
		if (addButton != null){
			addButton.setVisible(false);
		}
		if (removeButton != null){
			removeButton.setVisible(false);
		}
		
	}
	
	private void showControls() {
		table.setVisible(true);
		if (titleArea != null){
			if (title != null){
				titleArea.setText(title);
			} 
		}
		if (addButton != null){
			addButton.setVisible(true);
		}
		if (removeButton != null){
			removeButton.setVisible(true);
		}

	}
	
	protected void update() {
		Object[] tblItems = getCurrentWires();
		WiresData data = (WiresData)getDataComponent();
		String [] sources = data.getSourcePortlets();		
		// Controls are hidden only when both are empty; wires without sources, or sources without
		// wires, still show the table.
		if ( (tblItems == null || tblItems.length == 0) &&
			 (sources == null || sources.length == 0)){		
			hideControls();
			return;
		}
		showControls();
		TableItem currItem = null;
		WireInfo element = null;
		// Note: there will never be more than 4 columns.
		String[] elementStrings = new String[4];
		// Existing rows are rewritten in place, then rows are appended or trimmed. For example,
		// with 5 rows and 3 wires, the first loop rewrites rows 0 to 2, the second adds none, and
		// the removal loop deletes index 4 and then index 3.
		if (tblItems != null && tblItems.length > 0) {
			int idx = 0;
			int tableItems = table.getItemCount();
			int maxCount = tableItems > tblItems.length
				? tblItems.length : tableItems;
			for (; idx < maxCount; idx++) {
				currItem = table.getItem(idx);
				element = (WireInfo)tblItems[idx];
				// One array is reused for every row, so getTexts overwrites it on each pass.
				elementStrings = getTexts(elementStrings, element);
				currItem.setText(elementStrings);
			}

			for (; idx < tblItems.length; idx++) {
				currItem =
					WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
				element = (WireInfo)tblItems[idx];
				elementStrings = getTexts(elementStrings, element);
				currItem.setText(elementStrings);
			}

			// Deletes from the end so that the lower indexes stay valid while rows are removed.
			for (int i = tableItems; i > tblItems.length; i--) {
				table.remove(i - 1);
			}
			
			// Clear selection, since the existing table items were reused.
			if (table.getSelectionCount() > 0) {
				table.deselectAll();
			}
		} else {
			// Remove all since there is no data now.
			table.removeAll();
		}

		// Rechecked after every resync because the sources or the selection may have changed.
		enableButtons();
	}
	
	private Object[] getCurrentWires(){
		Object[] items = null;
		if (getDataComponent() instanceof AVTableComponent){
			items = ((AVTableComponent)getDataComponent()).getItems();
		}
		
		return items;
	}
	
	/**
	 * @return texts Array of Strings to be set into the columns of the current table item.
	 * Each string maps to one column; 
	 *
	 */
	private String[] getTexts(String [] texts, WireInfo wire){
		
		// A texts array whose length differs from the column-name count is replaced by a new
		// 4-slot array that is not filled from the wire.
		if (texts == null || texts.length != columnNames.length){
			return new String[4];
		}
		
		if (wire != null){
			texts[0] = wire.getSrcPortletTitle();
			texts[1] = wire.getPropertyCaption();
			texts[2] = wire.getTrgPortletTitle();
			texts[3] = wire.getActionCaption();
		}

		return texts;
	}
	/**
	 * return true: the table draws row/column lines 
	 * and horizontal leading spaces between elements. 
	 */
	protected boolean isLinesVisible(){
		return true;
	}
	
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == table) {
			handleTableSelected(e);
		} else if ( e.widget == addButton) {
			handleAddButton(e);
		} else if ( e.widget == removeButton) {
			handleRemoveButton();
		}
		// The base class still receives every event after the local handling.
		super.widgetSelected(e);
	}
	
	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		removeButton.setEnabled(true);
	}
	
	protected void handleAddButton(SelectionEvent e){
		WiresData wiresData = (WiresData)getDataComponent();
		WireDialog dialog = 
			new WireDialog(
				e.widget.getDisplay().getActiveShell(),
				wiresData	
			);
		int result = dialog.open();
		// On OK the dialog has already added the wire to WiresData, so a null value with
		// setModified and fireValueChange reports the change.
		if (result == Window.OK) {
			setValue(null);
			setModified(true);
			fireValueChange();
		} else if (result == Window.CANCEL) {
			// On cancel any pending new wire held by WiresData is reset and the buttons are
			// rechecked.
			wiresData.resetNewWire();
			enableButtons();
		}
	
	}
	
	protected void handleRemoveButton() {
		// The table row index is looked up in WiresData.getCurrentWires; -1 for no selection, or
		// an index past the end, fires no value change.
		int selectedIndex = table.getSelectionIndex();
		WireInfo[] currentWires = 
			((WiresData)getDataComponent()).getCurrentWires();
		if (currentWires != null) {
			if (selectedIndex >= 0 && selectedIndex < currentWires.length) {
				setValue(currentWires[selectedIndex].getWireName());
				setModified(true);
				fireValueChange();
			}
		} else {
			setValue(null);
		}		
		enableButtons();
	}
}
