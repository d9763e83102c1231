/*
 * Lets the user pick a database group and then a provider template from the loaded JDBC providers,
 * and passes the chosen template to the following wizard page. Selecting a group row calls
 * initializeJDBCProviders, which refills the provider table with the providers whose lowercased
 * implementation class contains a fragment mapped to that group. Each row stores the provider's
 * array index as its data. Selecting a provider row hands that provider to
 * page.initializeTemplate, shows its description and sets selected, which canFlipToNextPage and
 * isPageComplete both report. Choosing another group clears selected again, so Next stays disabled
 * until a provider is picked.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class JDBCProviderSelectWizardPage extends WizardPage {

  /**
   * Row labels of the database table; their order must match the M_ constants, because the
   * selected row index is compared with mapIndex values.
   */
  private static final String[] groups = {
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseUser"),
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseDB2"),
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseCloudscape"),
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseInformix"),
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseSybase"),
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseOracle"),
    WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseMSSQL")
  };

  private static final int M_USER       =  0;
  private static final int M_DB2        =  1;
  private static final int M_CLOUDSCAPE =  2;
  private static final int M_INFORMIX   =  3;
  private static final int M_SYBASE     =  4;
  private static final int M_ORACLE     =  5;
  private static final int M_MSSQL      =  6;

  /**
   * Parallel to mapIndex: entry j is a fragment searched for in lowercased implementation class
   * names, and mapIndex[j] is the group row it belongs to. Several fragments can map to one row,
   * and a fragment can contain a shorter one that maps to another row.
   */
  private static final String[] mapClassName = {
    "com.{???}",  //$NON-NLS-1$
    "com.ibm.db2",  //$NON-NLS-1$
    "com.ibm.as400",  //$NON-NLS-1$
    "com.ibm.db2j",  //$NON-NLS-1$
    "informix",  //$NON-NLS-1$
    "sybase",  //$NON-NLS-1$
    "oracle",  //$NON-NLS-1$
    "com.merant.sequelink.jdbcx",  //$NON-NLS-1$
    "com.ibm.websphere.jdbcx",  //$NON-NLS-1$
    "com.microsoft.jdbcx",  //$NON-NLS-1$
    "com.ddtek.jdbcx"  //$NON-NLS-1$
  };

  private static final int[] mapIndex = {M_USER, M_DB2, M_DB2, M_CLOUDSCAPE, M_INFORMIX, M_SYBASE, M_ORACLE, M_MSSQL, M_MSSQL, M_MSSQL, M_MSSQL};

  protected Table           databaseTable;
  protected Table           providerTable;
  protected Label           description;

  public  JDBCProviderWizardPage page;
  public  JDBCProvider[]    providers;

  /**
   * True once a provider row has been chosen for the current group; this value drives the Next
   * button.
   */
  protected boolean         selected  = false;

  public JDBCProviderSelectWizardPage(JDBCProviderWizardPage page) {
    super("select");
    // Shared array from the helper, indexed by the Integer stored on each provider row.
    providers = JDBCProviderHelper.getJDBCProviders();

    this.page = page;

    setTitle(WebSpherePluginV5.getResourceStr("L-AddJDBCProviderWizardTitle"));
    setDescription(WebSpherePluginV5.getResourceStr("L-AddJDBCProviderWizardDescription"));
    setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("db_template_wiz"));
  }

  public boolean canFlipToNextPage() {
    return selected;
  }

  protected IWizardContainer getContainer() {
    return super.getContainer();
  }

  /**
   * See IDialogPage for a description of this method.
   */
  public void createControl(Composite parent) {
    initializeDialogUnits(parent);

    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.marginWidth = convertHorizontalDLUsToPixels(5);
    layout.marginHeight = convertVerticalDLUsToPixels(5);
    layout.numColumns = 2;
    composite.setLayout(layout);

    GridData data = new GridData(GridData.FILL_BOTH);
    data.widthHint = convertHorizontalDLUsToPixels(400);
    data.heightHint = convertVerticalDLUsToPixels(400);
    composite.setLayoutData(data);

    Label label = new Label(composite, SWT.WRAP);
    label.setText(WebSpherePluginV5.getResourceStr("L-JDBCProviderDatabaseType"));
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

    databaseTable = new Table(composite, SWT.BORDER);
    if( providers != null ){
      int n = groups.length;
      for( int i=0; i<n; ++i ){
        TableItem item = new TableItem(databaseTable, SWT.NONE);
        item.setText(groups[i]);
        item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
      }
    }
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.heightHint = 80;
    databaseTable.setLayoutData(data);
    WorkbenchHelp.setHelp(databaseTable,"com.ibm.etools.websphere.tools.v5.common.dbtw0000");

    label = new Label(composite, SWT.WRAP);
    label.setText(WebSpherePluginV5.getResourceStr("L-JDBCProvider"));
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

    providerTable = new Table(composite, SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.heightHint = 80;
    providerTable.setLayoutData(data);
    WorkbenchHelp.setHelp(providerTable,"com.ibm.etools.websphere.tools.v5.common.dbtw0002");

    label = new Label(composite, SWT.NONE);
    label.setText(WebSpherePluginV5.getResourceStr("L-JDBCProviderDescription"));
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

    description = new Label(composite, SWT.WRAP);
    description.setText("");
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    data.heightHint = 100;
    description.setLayoutData(data);

    databaseTable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        int index = databaseTable.getSelectionIndex();
        initializeJDBCProviders(index);
      }
    });
    providerTable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        int index = providerTable.getSelectionIndex();
        TableItem item = providerTable.getItem(index);
        // The row's data is the provider's index in providers, set in initializeJDBCProviders, and
        // not the row position.
        int p = ((Integer)item.getData()).intValue();

        if( providers != null ){
          page.initializeTemplate(providers[p]);
          description.setText(cleanString(providers[p].getDescription()));

          selected = true;
          // updateButtons makes the container query canFlipToNextPage again, which now returns
          // true.
          getContainer().updateButtons();
      	}
      }
    });

    providerTable.select(0);

    // The second page is pre-filled from the first provider, but selected stays false, so Next is
    // still disabled.
    if( providers != null && providers.length > 0 ) {
      page.initializeTemplate(providers[0]);
    }

    Dialog.applyDialogFont(composite);
    setControl(composite);
  }

  protected void initializeJDBCProviders(int index){
    providerTable.removeAll();

    if( providers != null ){
      int n = providers.length;
      for( int i=0; i<n; ++i ){
        String className = providers[i].getImplementationClassName();

        int count = mapClassName.length;
        for( int j=0; j<count; ++j ){
          // A provider is listed under the row if a fragment of that row occurs in its lowercased
          // class and no longer fragment of another row that contains it also occurs. This keeps a
          // class that matches a longer fragment out of the shorter fragment's row.
          if( mapIndex[j] == index && className.toLowerCase().indexOf(mapClassName[j]) >= 0
              && !longerPrefixMatches(className.toLowerCase(), j) ){
            // leave the inner loop so each provider is listed only once
            j += 100;

            TableItem item = new TableItem(providerTable, SWT.NONE);
            item.setText(cleanString(providers[i].getName()));
            item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
            item.setData(new Integer(i));
          }
        }
      }
    }

    // A new group discards any earlier provider choice, so the description is cleared and Next is
    // disabled.
    selected = false;
    description.setText("");

    getContainer().updateButtons();
  }

  /**
   * True if a longer prefix that contains entry j also matches the class name but belongs to a
   * different database row.
   */
  private static boolean longerPrefixMatches( String className, int j ){
    // Example: for j = 1 (com.ibm.db2, row 1) and class com.ibm.db2j.x, k = 3 (com.ibm.db2j, row
    // 2) is longer, contains entry 1 and occurs in the class, so this returns true and the
    // provider is listed only under row 2.
    for( int k=0; k<mapClassName.length; ++k ){
      if( mapIndex[k] != mapIndex[j] && mapClassName[k].length() > mapClassName[j].length()
          && mapClassName[k].indexOf(mapClassName[j]) >= 0 && className.indexOf(mapClassName[k]) >= 0 ){
        return true;
      }
    }
    return false;
  }

  /**
   * Returns an empty string for null; otherwise it keeps removing one space from a double space
   * until none remain, so "a   b" becomes "a b".
   */
  protected static String cleanString(String text){
    if( text == null ){
      return "";
    }
    for( int i=text.indexOf("  "); i>=0; i=text.indexOf("  ")){
      text = text.substring(0,i)+text.substring(i+1);
    }
    return text;
  }

  public boolean isPageComplete() {
    return selected;
  }

}
