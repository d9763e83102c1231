/*
 * Supplies the label text and icon for Column rows in a table viewer. Every column index shows the
 * column's name, with an icon that depends on whether the column is a primary key. Any other
 * element gets null for both. The two images are fetched from the plug-in when the provider is
 * created. Listeners are not stored and dispose does nothing.
 */
package com.ibm.etools.xmltosql.ui.wizards;

import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This is the label provider for the column table.
 */
class ColumnLabelProvider implements ITableLabelProvider {

	private Image columnImage;
	private Image pkColumnImage;
	
	public ColumnLabelProvider() {
		super();
		columnImage = SQLToXMLPlugin.getImage("icons/obj16/rdbcolumn.gif");
		pkColumnImage = SQLToXMLPlugin.getImage("icons/obj16/rdbpk.gif");
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// columnIndex is ignored, so every cell in a row shows the same icon. For example, a
		// primary-key column gets the rdbpk image and any other column gets the rdbcolumn image.
		if (element != null && element instanceof Column) {
			Column column = (Column) element;
			if (column.isPrimaryKey()) {
				return pkColumnImage;
			}
			else {
				return columnImage;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element != null && element instanceof Column ) {
			Column column = (Column) element;
			return column.getName();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String prop) {
		// No property is reported as affecting a label, so the viewer does not relabel an element
		// when one of its properties is updated.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		
	}

}
