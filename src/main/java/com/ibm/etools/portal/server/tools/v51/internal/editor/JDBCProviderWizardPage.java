package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;

/**
 * The detail page of the v5.1 JDBC provider wizard: the v5 page, whose implementation class names
 * come from the provider templates of the given v5.1 runtime.
 */
public class JDBCProviderWizardPage extends com.ibm.etools.portal.server.tools.v5.internal.editor.JDBCProviderWizardPage {
	protected IPath runtimePath;

	public JDBCProviderWizardPage(List jdbcProviders, IPath runtimePath) {
		super(jdbcProviders);
		this.runtimePath = runtimePath;
	}

	public JDBCProviderWizardPage(List jdbcProviders, DatabaseInfo databaseInfo, IPath runtimePath) {
		super(jdbcProviders, databaseInfo);
		this.runtimePath = runtimePath;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		classNameCombo.setItems(JDBCProviderHelper.getInstance(runtimePath).getImplementationClassNames());
	}

	public DatabaseInfo getDatabaseInfo() {
		com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo info = super.getDatabaseInfo();
		if (info == null || info instanceof DatabaseInfo)
			return (DatabaseInfo) info;
		return new DatabaseInfo(info.getName(), info.getDescription(), info.getClassName(), info.getClasspaths(), info.getNativepaths());
	}
}
