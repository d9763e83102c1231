/*
 * Wraps one data source page in a JFace wizard and chooses a V5 or a V4 page by whichever info
 * object the constructor received. Only the V5 constructor sets dataSourceInfo, so addPages and
 * isV5DataSource both branch on it being non-null. getNextPage falls back to a page set from
 * outside once the wizard's own pages run out. performFinish only returns true, and callers read
 * the info objects through the getters.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class DataSourceWizard extends Wizard {
	protected List names;
	protected List jndiNames;
	protected boolean isExpressServer = false;
	protected boolean create;
	protected DataSourceInfo dataSourceInfo;
	protected WAS40DataSourceInfo was40dataSourceInfo;
	protected IWizardPage nextPage;
	private String[] jaasAuthenticationAliases;
	
	/**
	 * The V5 constructor always uses the generic title, whatever the value of create.
	 */
	public DataSourceWizard(List dsNames, List jndiNames, DataSourceInfo dataSourceInfo, String[] jaasAuthenticationAliases, boolean isExpressServer, boolean create) {
		this.names = dsNames;
		this.jndiNames = jndiNames;
		this.dataSourceInfo = dataSourceInfo;
		this.jaasAuthenticationAliases = jaasAuthenticationAliases;
		this.isExpressServer = isExpressServer;
		this.create = create;
		setWindowTitle(WebSpherePluginV5.getResourceStr("L-DataSourceWizardTitle"));
		this.setForcePreviousAndNextButtons(true);	
	}

	public DataSourceWizard(List dsNames, List jndiNames, WAS40DataSourceInfo was40dataSourceInfo, boolean create) {
		this.names = dsNames;
		this.jndiNames = jndiNames;
		this.was40dataSourceInfo = was40dataSourceInfo;
		this.create = create;
		// Only the V4 path has a separate "add" title when create is true.
		if (create)
			setWindowTitle(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardTitle"));
		else
			setWindowTitle(WebSpherePluginV5.getResourceStr("L-DataSourceWizardTitle"));
		this.setForcePreviousAndNextButtons(true);	
	}

	/**
	 * Lets a caller chain a page after this wizard's single page; getNextPage returns it as the
	 * fallback.
	 */
	protected void setNextPage(IWizardPage nextPage) {
		this.nextPage = nextPage;
	}
	
	public void addPages() {
		if (dataSourceInfo != null)
			addPage(new DataSourceV5WizardPage(names, jndiNames, dataSourceInfo, jaasAuthenticationAliases, isExpressServer, create));
		else
			addPage(new DataSourceV4WizardPage(names, jndiNames, was40dataSourceInfo, create));
	}
	
	public IWizardPage getNextPage(IWizardPage page) {
		// The base wizard returns null after its last page, so the externally set page is offered
		// instead, which keeps Next usable.
		IWizardPage retVal = super.getNextPage(page);
		if (retVal == null)
			retVal = nextPage;
		return retVal;
	}	

	public boolean isV5DataSource() {
		return(dataSourceInfo != null);
	}
	
	public boolean performFinish() {
		return true;
	}	

	public DataSourceInfo getDataSourceInfo() {
		return dataSourceInfo;
	}	

	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return was40dataSourceInfo;
	}	
}
