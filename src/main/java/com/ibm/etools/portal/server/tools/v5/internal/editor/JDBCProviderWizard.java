/*
 * Runs either as a two-page wizard, where the select page feeds a provider template into the
 * detail page, or, when a DatabaseInfo is given, as the detail page alone with a different window
 * title. Finishing does no work itself; the caller reads the result through getDatabaseInfo.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard for adding a Websphere JDBC Provider to a server.
 */
public class JDBCProviderWizard extends Wizard {

  protected JDBCProviderSelectWizardPage page;
  protected JDBCProviderWizardPage page2;
  protected List jdbcProviders;

  protected DatabaseInfo databaseInfo;

  public JDBCProviderWizard(List jdbcProviders) {
    this.jdbcProviders = jdbcProviders;

    setWindowTitle(WebSpherePluginV5.getResourceStr("L-AddJDBCProviderWizardTitle"));
    setForcePreviousAndNextButtons(true);
  }

	public JDBCProviderWizard(List jdbcProviders,DatabaseInfo databaseInfo) {
		this.jdbcProviders = jdbcProviders;
		this.databaseInfo  = databaseInfo;

		setWindowTitle(WebSpherePluginV5.getResourceStr("L-JDBCProviderWizardTitle"));
		setForcePreviousAndNextButtons(true);
	}

  public void addPages() {
  	if( databaseInfo != null ){
  		page2 = new JDBCProviderWizardPage(jdbcProviders,databaseInfo);
  	}
  	else{
	    page2 = new JDBCProviderWizardPage(jdbcProviders);
	    page = new JDBCProviderSelectWizardPage(page2);
	    addPage(page);
  	}
    addPage(page2);
  }

  /**
   * Reads from the detail page, which is created in addPages, so this must not be called before
   * the pages exist.
   */
  public DatabaseInfo getDatabaseInfo(){
  	return page2.getDatabaseInfo();
  }

  public boolean performFinish() {
    return true;
  }

}
