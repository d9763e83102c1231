/*
 * Wizard for adding or editing a JDBC provider. Given a DatabaseInfo, it shows only
 * JDBCProviderWizardPage, preset from that info. Without one, a JDBCProviderSelectWizardPage comes
 * first and feeds its chosen template into that page. Finishing does no work of its own; callers
 * read the result through getDatabaseInfo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.Wizard;

public class JDBCProviderWizard extends Wizard {
  protected JDBCProviderSelectWizardPage page;
  protected JDBCProviderWizardPage       page2;
  
  protected List jdbcProviders;
  protected DatabaseInfo databaseInfo;
  protected IPath runtimePath;
  
  public JDBCProviderWizard(List jdbcProviders, IPath runtimePath) {
    super();
    this.jdbcProviders = jdbcProviders;
    this.runtimePath = runtimePath;
    setWindowTitle(WebSpherePluginV51.getResourceStr("L-AddJDBCProviderWizardTitle"));
    // Keeps Previous and Next shown even when only one page is added.
    setForcePreviousAndNextButtons(true);
  }
  
  public JDBCProviderWizard(List jdbcProviders, DatabaseInfo databaseInfo, IPath runtimePath) {
    super();
    this.jdbcProviders = jdbcProviders;
    this.databaseInfo = databaseInfo;
    this.runtimePath = runtimePath;
    setWindowTitle(WebSpherePluginV51.getResourceStr("L-JDBCProviderWizardTitle"));
    setForcePreviousAndNextButtons(true);
  }

  /*
   * @see Wizard#addPages
   */
  public void addPages() {
  	if (databaseInfo != null) {
 			page2 = new JDBCProviderWizardPage(jdbcProviders, databaseInfo, runtimePath);
  	} else {
	  	page2 = new JDBCProviderWizardPage(jdbcProviders, runtimePath);
	    // The select page gets page2 so its selection can push templates into it; it is added
	    // first so it opens the wizard.
	    page = new JDBCProviderSelectWizardPage(page2, runtimePath);
      addPage(page);
    }
  	addPage(page2);
  }
  
  public DatabaseInfo getDatabaseInfo() {
  	// page2 exists only after addPages has run; this reads the values that page currently holds.
  	return page2.getDatabaseInfo();
  }
  
  /*
   * @see Wizard#performFinish
   */
  public boolean performFinish() {
    return true;
  }
}
