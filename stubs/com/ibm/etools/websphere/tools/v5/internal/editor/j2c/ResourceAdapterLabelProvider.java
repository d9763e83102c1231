/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ResourceAdapterLabelProvider): a resource
 * adapter's name and description in the table's columns; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProvider;

public class ResourceAdapterLabelProvider extends BaseLabelProvider {
	public String getColumnText(Object element, int column) {
		if (!(element instanceof J2EEResourceProvider))
			return "";
		J2EEResourceProvider adapter = (J2EEResourceProvider) element;
		String text = column == 0 ? adapter.getName() : column == 1 ? adapter.getDescription() : null;
		return text == null ? "" : text;
	}
}
