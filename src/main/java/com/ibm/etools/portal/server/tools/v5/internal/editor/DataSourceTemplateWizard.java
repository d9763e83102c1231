/*
 * Runs a two-page wizard: the provider and kind selection page, followed by the resource
 * properties page that the selection page also chains to its nested wizard. The properties page is
 * created first because the selection page's constructor needs it. The wizard collects nothing on
 * finish; the caller reads the chosen kind, the info objects and the properties through the
 * accessors afterwards. The accessors work only after addPages has run.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;

public class DataSourceTemplateWizard extends Wizard {
	protected DataSourceSelectWizardPage page;
	protected ResourcePropertiesWizardPage resourcesPage;
	protected JDBCProvider provider;
	protected List names;
	protected List jndiNames;
	protected DataSourceInfo dataSourceInfo;

	private String[] jaasAuthenticationAliases;

	protected boolean isExpressServer = false;

	public DataSourceTemplateWizard(JDBCProvider provider, List names, List jndiNames,
			String[] jaasAuthenticationAliases, boolean isExpressServer) {

		this.provider = provider;
		this.names = names;
		this.jndiNames = jndiNames;
		this.jaasAuthenticationAliases = jaasAuthenticationAliases;
		this.isExpressServer = isExpressServer;

		setWindowTitle(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardTitle")); //$NON-NLS-1$
		// The selection page moves on through a wizard node instead of a plain next page, so Back
		// and Next are forced on.
		setForcePreviousAndNextButtons(true);
	}

	public void addPages() {
		resourcesPage = new ResourcePropertiesWizardPage();
		page = new DataSourceSelectWizardPage(provider, names, jndiNames, resourcesPage, jaasAuthenticationAliases,
				isExpressServer);
		addPage(page);
		addPage(resourcesPage);

	}

	/**
	 * These getters delegate to the pages, so they hold the state left by the last provider or
	 * kind selection.
	 */
	public boolean isV5DataSource() {
		return page.isV5DataSource();
	}

	public DataSourceInfo getDataSourceInfo() {
		return page.getDataSourceInfo();
	}

	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return page.getWAS40DataSourceInfo();
	}

	public ResourcePropertyInfo[] getResourcePropertyInfos() {
		return resourcesPage.getResourcePropertyInfos();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// Always accepts; the results stay in the pages for the caller to read.
		return true;
	}
}
