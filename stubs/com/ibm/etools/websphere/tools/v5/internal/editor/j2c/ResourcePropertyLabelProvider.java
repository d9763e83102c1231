/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ResourcePropertyLabelProvider): a resource
 * property's name, type and value in the table's columns; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;

public class ResourcePropertyLabelProvider extends BaseLabelProvider {
	public String getColumnText(Object element, int column) {
		if (!(element instanceof J2EEResourceProperty))
			return "";
		J2EEResourceProperty property = (J2EEResourceProperty) element;
		String text = column == 0 ? property.getName() : column == 1 ? property.getType() : column == 2 ? property.getValue() : null;
		return text == null ? "" : text;
	}
}
