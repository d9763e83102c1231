// Stand-in for the IDE's J2EE editor helper (com.ibm.etools.j2ee.common.presentation.temp, which no
// registry serves): only the members the project calls. Keeps the columns of a table sharing its
// width in the proportions they had when it was attached.
package com.ibm.etools.j2ee.common.presentation.temp;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ProportionalTableColumnResizer extends ControlAdapter {
	private final Table table;

	public ProportionalTableColumnResizer(Table table) {
		this.table = table;
		table.addControlListener(this);
	}

	public void controlResized(ControlEvent e) {
		TableColumn[] columns = table.getColumns();
		int total = 0;
		for (int i = 0; i < columns.length; i++) {
			total += columns[i].getWidth();
		}
		int width = table.getClientArea().width;
		for (int i = 0; total > 0 && i < columns.length; i++) {
			columns[i].setWidth(columns[i].getWidth() * width / total);
		}
	}
}
