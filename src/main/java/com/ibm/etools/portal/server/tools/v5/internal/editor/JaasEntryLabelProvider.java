package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseLabelProvider;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

/**
 * Label provider for JAAS authentication entries
 */
public class JaasEntryLabelProvider extends BaseLabelProvider {

	public JaasEntryLabelProvider() {
		super();
	}

	/**
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Null or foreign elements give an empty cell. Column 0 shows the alias, column 1 the user
		// ID, and any other column is blank.
		if (element == null || !(element instanceof JAASAuthData))
			return ""; //$NON-NLS-1$
		JAASAuthData jaasAuthData = (JAASAuthData) element;
		if (columnIndex == 0)
			return getString(jaasAuthData.getAlias());
		if (columnIndex == 1)
			return getString(jaasAuthData.getUserId());

		return ""; //$NON-NLS-1$
	}

	/**
	 * Return a string appropriate for a table cell label or tree node label.
	 */
	protected static String getString(String s) {
		// Maps null to "" so a cell never receives null text.
		if (s == null)
			return "";
		return s;
	}

}
