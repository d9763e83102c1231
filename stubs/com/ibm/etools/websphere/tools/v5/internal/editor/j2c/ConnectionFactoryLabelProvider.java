/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ConnectionFactoryLabelProvider): a
 * connection factory's name and JNDI name in the table's columns; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;

public class ConnectionFactoryLabelProvider extends BaseLabelProvider {
	public String getColumnText(Object element, int column) {
		if (!(element instanceof J2EEResourceFactory))
			return "";
		J2EEResourceFactory factory = (J2EEResourceFactory) element;
		String text = column == 0 ? factory.getName() : column == 1 ? factory.getJndiName() : null;
		return text == null ? "" : text;
	}
}
