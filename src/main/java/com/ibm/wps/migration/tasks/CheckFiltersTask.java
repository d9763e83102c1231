/*
 * When both attributes are given, sets the Ant property named by proptoset to "true" only if the
 * filters string holds no non-empty '#'-separated token; for example "##" sets it, while "a#" does
 * not.
 */
package com.ibm.wps.migration.tasks;

import java.util.StringTokenizer;

public class CheckFiltersTask extends MigrationTask {
	private String m_propToSet;
	private String m_filters;

	public boolean inputComplete() {
		if (m_filters == null || m_propToSet == null) {
			return false;
		} else {
			return true;
		}
	}

	public void execute() {
		boolean setProp = true;

		if (inputComplete()) {
			StringTokenizer st = new StringTokenizer(m_filters, "#");
			while (st.hasMoreTokens()) {
				String filter = st.nextToken();
				if (!"".equals(filter)) {
					setProp = false;
				}
			}
		}
		if (setProp) {
			getProject().setProperty(m_propToSet, "true");
		}
	}

	public void setFilters(String filters) {
		m_filters = filters;
	}

	public void setProptoset(String prop) {
		m_propToSet = prop;
	}
}
