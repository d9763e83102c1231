/* Stand-in for the application server tools' editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseLabelProvider): the base of the
 * editor's table label providers, which show no icons; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public abstract class BaseLabelProvider extends LabelProvider implements ITableLabelProvider {
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
