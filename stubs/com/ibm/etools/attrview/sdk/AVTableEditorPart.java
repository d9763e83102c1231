// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a table
// of the rows of its data component, each with a check box.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public abstract class AVTableEditorPart extends AVPart {
	protected Table table;

	protected AVTableEditorPart(AVData data, Composite parent, String title, boolean allowAdd, boolean allowDelete, boolean allowUpDown) {
		super(data, parent, title);
		if (title != null) {
			createLabel();
		}
		table = new Table(getContainer(), SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.addSelectionListener(this);
		setControls(new org.eclipse.swt.widgets.Control[] {table});
		createButtons();
	}

	protected String[] getColumnNames() {
		return null;
	}

	/** One column a column name; one when there are none. */
	protected int getColumnCountDef() {
		String[] names = getColumnNames();
		return names == null || names.length == 0 ? 1 : names.length;
	}

	protected int[] getColumnSizes() {
		int[] sizes = new int[getColumnCountDef()];
		java.util.Arrays.fill(sizes, 100);
		return sizes;
	}

	public boolean isHeaderVisible() {
		return true;
	}

	protected void createButtons() {
	}

	protected void enableButtons() {
	}

	public String getValue() {
		AVData data = getDataComponent();
		return data == null ? null : data.getValue();
	}

	/** The value the part hands to its data: it is the data's value. */
	public void setValue(String value) {
		AVData data = getDataComponent();
		if (data != null) {
			data.setValue(value);
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == table) {
			handleTableSelected(e);
		}
	}

	protected void handleTableSelected(SelectionEvent e) {
		enableButtons();
	}
}
