/*
 * First page of the add-provider wizard: the user picks a database type, then a provider template
 * of that type, and the chosen template is pushed into the following JDBCProviderWizardPage. The
 * providers come from JDBCProviderHelper when the page is built. Choosing a database row refills
 * providerTable through initializeJDBCProviders, which sorts providers into rows by matching their
 * implementation class names against the mapClassName and mapIndex tables. Choosing a provider
 * sets selected, which gates both Next and page completion; choosing another database row clears
 * it again.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

import org.eclipse.core.runtime.IPath;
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
   * Row labels of databaseTable; a row's position is the number that mapIndex values refer to.
   */
  private static final String[] groups = {WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseUser"),
                                          WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseDB2"),
                                          WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseCloudscape"),
                                          WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseInformix"),
                                          WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseSybase"),
                                          WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseOracle"),
                                          WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseMSSQL")};
                                          
  /**
   * Lowercase texts searched for anywhere in a provider's lowercased implementation class name.
   * Entry j belongs to database row mapIndex[j], so the two arrays must keep the same length and
   * stay in step.
   */
  private static final String[] mapClassName = new String[] {"com.{???}", 
                                                             "com.ibm.db2", 
                                                             "com.ibm.as400", 
                                                             "com.ibm.db2j", 
                                                             "informix", 
                                                             "sybase", 
                                                             "oracle", 
                                                             "com.merant.sequelink.jdbcx",
                                                             "com.ibm.websphere.jdbcx",
                                                             "com.microsoft.jdbcx", 
                                                             "com.ddtek.jdbcx" };
                                          
  /**
   * Several entries can share a row; for example, entries 1 and 2 both map to row 1, and entries 7
   * to 10 all map to row 6.
   */
  private static final int[] mapIndex = new int[] {0, 1, 1, 2, 3, 4, 5, 6, 6, 6, 6};                                          
  protected Table databaseTable;
  protected Table providerTable;
  protected Label  description;
  public JDBCProviderWizardPage page;
  
  public JDBCProvider[] providers;
  
  /**
   * Set only when a provider row is chosen, and cleared whenever the provider list is rebuilt.
   */
  protected boolean selected = false;
  
  public JDBCProviderSelectWizardPage(JDBCProviderWizardPage page, IPath runtimePath) {
    super("select");
    providers = JDBCProviderHelper.getJDBCProviders(runtimePath);
    this.page = page;
    setTitle(WebSpherePluginV51.getResourceStr("L-AddJDBCProviderWizardTitle"));
    setDescription(WebSpherePluginV51.getResourceStr("L-AddJDBCProviderWizardDescription"));
    setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("db_template_wiz"));
  }
  
  /**
   * Next is enabled only after a provider has been chosen; isPageComplete uses the same flag.
   */
  public boolean canFlipToNextPage() {
  	return selected;
  }

  protected IWizardContainer getContainer() {
		return super.getContainer();
  }
  
  public void createControl(Composite parent) {
    
    // Must run before the DLU conversions below, which scale spacing and size hints to the dialog
    // font.
    initializeDialogUnits(parent);

    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.marginWidth = convertHorizontalDLUsToPixels(5);
    layout.marginHeight = convertVerticalDLUsToPixels(5);
    // Two columns, so each label sits to the left of its control.
    layout.numColumns = 2;
    composite.setLayout(layout);
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.widthHint = convertHorizontalDLUsToPixels(400);
    gd.heightHint = convertVerticalDLUsToPixels(400);
    composite.setLayoutData(gd);

    Label l1 = new Label(composite, SWT.WRAP);
    l1.setText(WebSpherePluginV51.getResourceStr("L-JDBCProviderDatabaseType"));
    l1.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));

    databaseTable = new Table(composite, SWT.BORDER);
    if (providers != null) {
      for (int i = 0, size = groups.length; i < size; i++) {
        TableItem item = new TableItem(databaseTable, SWT.NONE);
        item.setText(groups[i]);
        item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
      }
    }
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.heightHint = 80;
    databaseTable.setLayoutData(gd);
    WorkbenchHelp.setHelp(databaseTable, "com.ibm.etools.websphere.tools.v5.common.dbtw0000");
           
    Label l2 = new Label(composite, SWT.WRAP);
    l2.setText(WebSpherePluginV51.getResourceStr("L-JDBCProvider"));
    l2.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));
               
    providerTable = new Table(composite, SWT.BORDER);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.heightHint = 80;
    providerTable.setLayoutData(gd);
    WorkbenchHelp.setHelp(providerTable, "com.ibm.etools.websphere.tools.v5.common.dbtw0002");
               
		Label l3 = new Label(composite, SWT.NONE);
    l3.setText(WebSpherePluginV51.getResourceStr("L-JDBCProviderDescription"));
    l3.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));
    
    description = new Label(composite, SWT.WRAP);
    description.setText("");
    gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
    gd.heightHint = 100;
    description.setLayoutData(gd);
    
    databaseTable.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent sele) {
		    int index = databaseTable.getSelectionIndex();
	      initializeJDBCProviders(index);
		  }
	  });
	   
	  providerTable.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent sele) {
		    int index = providerTable.getSelectionIndex();
		    // Table rows are a filtered subset, so a row's position is not the provider index; the
		    // index that initializeJDBCProviders stores as item data maps back into providers.
		    int index2 = ((Integer)providerTable.getItem(index).getData()).intValue();
		    if (providers != null) {
          // The template is pushed into the next page before Next is enabled, so that page already
          // shows the chosen provider's values.
          page.initializeTemplate(providers[index2]);
          description.setText(cleanString(providers[index2].getDescription()));
          selected = true;
          getContainer().updateButtons();
        }
		  }
	  });
    // providerTable has no rows yet; the next page is still primed with the first provider so it
    // holds a template before the user picks one.
    providerTable.select(0);
    if (providers != null && providers.length > 0) {
      page.initializeTemplate(providers[0]);
    }
    Dialog.applyDialogFont(composite);
    setControl(composite);
  }
          
  /**
   * Lists a provider for database row index if an entry mapped to that row occurs in its
   * lowercased class name and no longer entry for another row matches as well. Each provider
   * appears at most once, in provider order.
   */
  protected void initializeJDBCProviders(int index) {
    providerTable.removeAll();
    if (providers != null) {
      for (int i = 0, size = providers.length; i < size; i++) {
        String implementationClassName = providers[i].getImplementationClassName();
        for (int j = 0; j < mapClassName.length; j++) {
          if (
            mapIndex[j] == index  && implementationClassName.toLowerCase().indexOf(mapClassName[j]) >= 0
            && !longerPrefixMatches(implementationClassName.toLowerCase(), j)
          ) {
            // leave the inner loop so each provider is listed only once
            j = j + 100;
            TableItem item = new TableItem(providerTable, SWT.NONE);
            item.setText(cleanString(providers[i].getName()));
            item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
            item.setData(new Integer(i));
          }
         }
      }
    }
    // The earlier choice is gone with the old rows, so Next stays disabled until a provider is
    // picked again.
    selected = false;
    description.setText("");
    getContainer().updateButtons();
  }

  /**
   * True if a longer prefix that contains entry j also matches the class name but belongs to a
   * different database row.
   */
  private static boolean longerPrefixMatches(String className, int j) {
    // Entry 3's text contains entry 1's, and the two map to different rows, so any class name
    // containing entry 3's text also contains entry 1's. Returning true for j = 1 keeps such a
    // provider out of row 1 and leaves it only under entry 3's row.
    for (int k = 0; k < mapClassName.length; k++) {
      if (mapIndex[k] != mapIndex[j] && mapClassName[k].length() > mapClassName[j].length()
          && mapClassName[k].indexOf(mapClassName[j]) >= 0 && className.indexOf(mapClassName[k]) >= 0) {
        return true;
      }
    }
    return false;
  }
   
  /**
   * Collapses each run of spaces into one by removing one space from the first double space on
   * each pass; for example, "a   b" becomes "a  b" and then "a b". Null gives "", so labels never
   * receive null.
   */
  protected static String cleanString(String name) {
    if (name == null) {
      return "";
    }
    int index = name.indexOf("  ");
    while (index >= 0) {
      name = name.substring(0, index) + name.substring(index+1);
      index = name.indexOf("  ");
    }
    return name;
  }
  
  public boolean isPageComplete() {
    return selected;
  } 
}
