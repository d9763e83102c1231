/*
 * Collects and edits the settings of one JDBC data source in a scrolling two-column form, writing
 * each widget change straight into a shared DataSourceInfo. createControl builds the widgets and
 * attaches listeners, then initialize fills them from the info while the updating flag holds off
 * the name and JNDI listeners. Those two listeners record errors in the four-slot valid array, and
 * validatePage picks which message to show. isPageComplete is true only when all four slots are
 * null. The static getDataSourceInfo builds an info from an existing DataSource model object,
 * using cleanString to turn null into "" and collapse runs of spaces.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page that collects information about a JDBC data source.
 */
public class DataSourceV5WizardPage extends WizardPage {
  /**
   * The object every widget listener writes into and that the instance getDataSourceInfo hands
   * back; when null is passed in, initialize replaces it with a new DataSourceInfo.
   */
  protected DataSourceInfo dataSourceInfo;

  /**
   * Existing data source names used by validateName for the duplicate check; when null,
   * validateName returns at once and leaves valid[0] and valid[1] untouched.
   */
  protected List names;

  /**
   * Existing JNDI names that validateJNDIName searches for duplicates of a non-blank JNDI name.
   */
  protected List jndiNames;

  /**
   * When true, the CMP checkbox is created but hidden.
   */
  protected boolean isExpressServer = false;

  // Widgets
  protected Text dsNameText;

  protected Text dsJndiNameText;

  protected Text dsDescriptionText;

  protected Text dsCategoryText;

  protected Text dsStatementCacheSizeText;

  protected Combo dsDatasourceHelperClassnameCombo;

  protected Text dsConnectionTimeoutText;

  protected Text dsMaxConnectionsText;

  protected Text dsMinConnectionsText;

  protected Text dsReapTimeText;

  protected Text dsUnusedTimeoutText;

  protected Text dsAgedTimeoutText;

  /**
   * Read-only combo whose item index stands for a PurgePolicyKind; initialize selects by
   * getValue() and the listener maps back with PurgePolicyKind.get(index).
   */
  protected CCombo dsPurgePolicyCombo;

  protected Combo dsComponentManagedAuthenticationAliasCombo;

  protected Combo dsContainerManagedAuthenticationAliasCombo;

  protected Button dsIsUseInCmpCheckbox;

  protected boolean isEdit;

  /**
   * Guard set while initialize fills the widgets, so the name and JNDI listeners skip storing and
   * validating programmatic text changes.
   */
  protected boolean updating = false;

  /**
   * Name at construction time; a typed name equal to it is exempt from the duplicate search, so
   * editing an existing entry does not clash with its own name.
   */
  protected String initialName = null;

  /**
   * JNDI name at construction time, exempt from the JNDI duplicate search for the same reason as
   * initialName.
   */
  protected String initialJndiName = null;

  /**
   * Error message slots, null meaning no error: 0 empty name, 1 duplicate name, 2 empty JNDI name,
   * 3 duplicate JNDI name. They start all null, so the page counts as complete before any edit.
   */
  protected String[] valid = new String[4];

  /**
   * Aliases offered in both authentication combos; when null, the combos start with no items but
   * still accept typed text.
   */
  private String[] jaasAuthenticationAliases;

  /*
   * the status line at the bottom.
   */
  private Label fStatusLine;

  /**
   * Constructor when we know what the info is.
   * 
   * @param names
   *          java.util.List
   * @param dataSourceInfo
   *          DataSourceInfo
   */
  public DataSourceV5WizardPage(List names, List jndiNames,
      DataSourceInfo dataSourceInfo, String[] jaasAuthenticationAliases,
      boolean isExpressServer, boolean isAddWizard) {
    // Registers the page under the name "dataSourceWiz"; title and description then come from
    // resource strings chosen by isAddWizard.
    super("dataSourceWiz");

    if (isAddWizard) {
      setTitle(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardTitle"));
      setDescription(WebSpherePluginV5
          .getResourceStr("L-AddDataSourceWizardDescription"));
    } else {
      setTitle(WebSpherePluginV5.getResourceStr("L-DataSourceWizardTitle"));
      setDescription(WebSpherePluginV5
          .getResourceStr("L-DataSourceWizardDescription"));
    }
    ImageDescriptor image = WebSpherePluginGraphicResources
        .getImageDescriptor("jdbc_driver_wiz");

    setImageDescriptor(image);

    this.dataSourceInfo = dataSourceInfo;
    this.names = names;
    this.jndiNames = jndiNames;
    // The initial names are captured only when an info is supplied; otherwise both stay null and
    // every typed name goes through the duplicate search.
    if (dataSourceInfo != null) {
      initialName = dataSourceInfo.getDsName();
      initialJndiName = dataSourceInfo.getDsJndiName();
    }
    this.isExpressServer = isExpressServer;
    this.jaasAuthenticationAliases = jaasAuthenticationAliases;
    isEdit = true;
  }

  /**
   * Get the needed info for the data source info object from an existing
   * DataSource object.
   * 
   * @param ds
   *          Datasource
   * @return DataSourceInfo
   */
  public static DataSourceInfo getDataSourceInfo(DataSource ds) {
    // A null DataSource yields a fresh info with whatever defaults DataSourceInfo has.
    DataSourceInfo dsi = new DataSourceInfo();
    if (ds == null) {
      return dsi;
    }
    // Each string field goes through cleanString, so a null name becomes "" and "My  DS" becomes
    // "My DS".
    dsi.setDsName(cleanString(ds.getName()));
    dsi.setDsJndiName(cleanString(ds.getJndiName()));
    dsi.setDsDescription(cleanString(ds.getDescription()));
    dsi.setDsCategory(cleanString(ds.getCategory()));
    dsi.setDsStatementCacheSize(ds.getStatementCacheSize());
    dsi.setDsDatasourceHelperClassname(cleanString(ds
        .getDatasourceHelperClassname()));
    // Pool settings are copied only when a pool exists, otherwise the info keeps its defaults.
    // Authentication aliases and the CMP flag are not read from ds here.
    if (ds.getConnectionPool() != null) {
      ConnectionPool cp = ds.getConnectionPool();
      dsi.setDsConnectionTimeout(cp.getConnectionTimeout());
      dsi.setDsMaxConnections(cp.getMaxConnections());
      dsi.setDsMinConnections(cp.getMinConnections());
      dsi.setDsReapTime(cp.getReapTime());
      dsi.setDsUnusedTimeout(cp.getUnusedTimeout());
      dsi.setDsAgedTimeout(cp.getAgedTimeout());
      dsi.setDsPurgePolicy(cp.getPurgePolicy());
    }
    return dsi;
  }

  /**
   * Return the wizard container.
   */
  protected IWizardContainer getContainer() {
    return super.getContainer();
  }

  /**
   * Create the composite for the wizard page.
   * 
   * @param parent
   *          the Composite
   */
  public void createControl(Composite parent) {
    // Must precede the convert*DLUsToPixels calls below, which rely on the font metrics it
    // records.
    initializeDialogUnits(parent);
    GridLayout layout;
    GridData data;

    // The form sits inside a vertically scrolling composite; setSize later gives it a minimum size
    // so it scrolls rather than clips.
    ScrolledComposite sc = new ScrolledComposite(parent, SWT.V_SCROLL);
    data = new GridData(GridData.FILL_BOTH);
    sc.setLayoutData(data);

    Composite composite = new Composite(sc, SWT.NONE);

    layout = new GridLayout();
    // Two columns, one for the label and one for its input widget; the checkbox spans both.
    layout.numColumns = 2;
    layout.marginHeight = convertVerticalDLUsToPixels(7);
    layout.marginWidth = convertHorizontalDLUsToPixels(7);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    composite.setLayout(layout);
    data = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(data);
    composite.setFont(parent.getFont());

    WorkbenchHelp.setHelp(composite,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0000");

    sc.setContent(composite);

    // All rows are added to this alias of composite; the combos below use composite directly,
    // which is the same object.
    Composite parent2 = composite;

    // Data source name
    Label l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePlugin.getResourceStr("L-DsNameLabel") + " *");
    dsNameText = createTextField(parent2);
    // Stores the trimmed name, refreshes the status line through isPageValid, then validateName
    // sets slots 0 and 1 and shows the chosen error.
    dsNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        if (updating) {
          return;
        }

        dataSourceInfo.setDsName(dsNameText.getText().trim());
        isPageValid();
        getContainer().updateButtons();
        validateName();
      }
    });
    WorkbenchHelp.setHelp(dsNameText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0001");

    // Data source JNDI name
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePlugin.getResourceStr("L-DsJndiNameLabel") + " *");
    dsJndiNameText = createTextField(parent2);
    dsJndiNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        if (updating) {
          return;
        }

        // Unlike the name, the JNDI name is stored untrimmed; validateJNDIName trims its own copy
        // for the blank and duplicate checks.
        dataSourceInfo.setDsJndiName(dsJndiNameText.getText());
        isPageValid();
        getContainer().updateButtons();
        validateJNDIName();
      }
    });
    WorkbenchHelp.setHelp(dsJndiNameText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0002");

    // Data source description
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePlugin.getResourceStr("L-DsDescriptionLabel"));
    dsDescriptionText = createTextField(parent2);
    dsDescriptionText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        // Description and category have no updating guard and no validation, so initialize's
        // setText simply writes the same value back.
        dataSourceInfo.setDsDescription(dsDescriptionText.getText());
      }
    });
    WorkbenchHelp.setHelp(dsDescriptionText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0003");

    // Data source category
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePlugin.getResourceStr("L-DsCategoryLabel"));
    dsCategoryText = createTextField(parent2);
    dsCategoryText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        dataSourceInfo.setDsCategory(dsCategoryText.getText());
      }
    });
    WorkbenchHelp.setHelp(dsCategoryText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0004");

    // Statement cache size
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsStatementCacheSizeLabel"));
    dsStatementCacheSizeText = createTextField(parent2);
    dsStatementCacheSizeText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        int temp;
        // getText never returns null, so the check always passes. A parse failure is ignored and
        // the last good value stays in the info: typing "12a" after "12" leaves 12, and clearing
        // the field also leaves the last parsed number.
        String str = dsStatementCacheSizeText.getText();
        if (str != null) {
          try {
            temp = Integer.parseInt(str);
            dataSourceInfo.setDsStatementCacheSize(temp);
          } catch (NumberFormatException exc) {
          }
        }
      }
    });
    WorkbenchHelp.setHelp(dsStatementCacheSizeText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0017");

    // Data source helper class name
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsDatasourceHelperClassnameLabel"));
    dsDatasourceHelperClassnameCombo = new Combo(composite, SWT.NONE);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    dsDatasourceHelperClassnameCombo.setLayoutData(data);
    // The helper combo is editable, so its items are only suggestions; both the selection and
    // modify listeners store the trimmed text, typed or picked.
    dsDatasourceHelperClassnameCombo.setItems(JDBCProviderHelper.getInstance()
        .getHelperClassNames());
    dsDatasourceHelperClassnameCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt) {
        dataSourceInfo.setDsDatasourceHelperClassname(dsDatasourceHelperClassnameCombo
            .getText().trim());
      }
    });
    dsDatasourceHelperClassnameCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        dataSourceInfo.setDsDatasourceHelperClassname(dsDatasourceHelperClassnameCombo
            .getText().trim());
      }
    });
    WorkbenchHelp.setHelp(dsDatasourceHelperClassnameCombo,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0016");

    // Connection timeout
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsConnectionTimeoutLabel"));
    dsConnectionTimeoutText = createTextField(parent2);
    dsConnectionTimeoutText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        try {
          // Same rule as the cache size, but parsed as long; non-numeric or empty text leaves the
          // previous timeout in the info.
          long temp = Long.parseLong(dsConnectionTimeoutText.getText());
          dataSourceInfo.setDsConnectionTimeout(temp);
        } catch (NumberFormatException exc) {
        }
      }
    });
    WorkbenchHelp.setHelp(dsConnectionTimeoutText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0018");

    // Maximum number of connections
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsMaxConnectionsLabel"));
    dsMaxConnectionsText = createTextField(parent2);
    dsMaxConnectionsText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        try {
          int temp = Integer.parseInt(dsMaxConnectionsText.getText());
          dataSourceInfo.setDsMaxConnections(temp);
        } catch (NumberFormatException exc) {
        }
      }
    });
    WorkbenchHelp.setHelp(dsMaxConnectionsText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0019");

    // Minimum number of connections
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsMinConnectionsLabel"));
    dsMinConnectionsText = createTextField(parent2);
    dsMinConnectionsText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        try {
          int temp = Integer.parseInt(dsMinConnectionsText.getText());
          dataSourceInfo.setDsMinConnections(temp);
        } catch (NumberFormatException exc) {
        }
      }
    });
    WorkbenchHelp.setHelp(dsMinConnectionsText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0020");

    // Reap time
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsReapTimeLabel"));
    dsReapTimeText = createTextField(parent2);
    dsReapTimeText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        try {
          long temp = Long.parseLong(dsReapTimeText.getText());
          dataSourceInfo.setDsReapTime(temp);
        } catch (NumberFormatException exc) {
        }
      }
    });
    WorkbenchHelp.setHelp(dsReapTimeText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0021");

    // Unused timeout
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsUnusedTimeoutLabel"));
    dsUnusedTimeoutText = createTextField(parent2);
    dsUnusedTimeoutText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        try {
          long temp = Long.parseLong(dsUnusedTimeoutText.getText());
          dataSourceInfo.setDsUnusedTimeout(temp);
        } catch (NumberFormatException exc) {
        }
      }
    });
    WorkbenchHelp.setHelp(dsUnusedTimeoutText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0022");

    // Aged timeout
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsAgedTimeoutLabel"));
    dsAgedTimeoutText = createTextField(parent2);
    dsAgedTimeoutText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt) {
        try {
          long temp = Long.parseLong(dsAgedTimeoutText.getText());
          dataSourceInfo.setDsAgedTimeout(temp);
        } catch (NumberFormatException exc) {
        }
      }
    });
    WorkbenchHelp.setHelp(dsAgedTimeoutText,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0023");

    // Purge policy
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5.getResourceStr("L-DsPurgePolicyLabel"));
    // Item ii is the name of PurgePolicyKind.get(ii), so the combo order follows the kinds'
    // integer values that initialize and the selection listener use.
    String[] list = new String[PurgePolicyKind.VALUES.size()];
    for (int ii = 0; ii < list.length; ii++) {
      PurgePolicyKind purgePolicyKind = PurgePolicyKind
          .get(ii);
      list[ii] = purgePolicyKind.getName();
    }
    dsPurgePolicyCombo = createReadOnlyCCombo(composite, list);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    dsPurgePolicyCombo.setLayoutData(data);
    dsPurgePolicyCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt) {
        dataSourceInfo.setDsPurgePolicy(PurgePolicyKind
            .get(dsPurgePolicyCombo.getSelectionIndex()));
      }
    });
    WorkbenchHelp.setHelp(dsPurgePolicyCombo,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0026");

    // Authentication alias for component-managed signon
    l = new Label(parent2, SWT.NONE);
    l
        .setText(WebSpherePluginV5
            .getResourceStr("L-DsComponentManagedAuthenticationAlias"));
    dsComponentManagedAuthenticationAliasCombo = new Combo(composite,
        SWT.NONE);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    dsComponentManagedAuthenticationAliasCombo.setLayoutData(data);
    // Without aliases the combo has no items, but typed text still reaches the info through the
    // modify listener.
    if (jaasAuthenticationAliases != null)
      dsComponentManagedAuthenticationAliasCombo
          .setItems(jaasAuthenticationAliases);
    dsComponentManagedAuthenticationAliasCombo
        .addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent evt) {
            dataSourceInfo
                .setDsComponentManagedAuthenticationAlias(dsComponentManagedAuthenticationAliasCombo
                    .getText().trim());
          }
        });
    dsComponentManagedAuthenticationAliasCombo
        .addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent evt) {
            dataSourceInfo
                .setDsComponentManagedAuthenticationAlias(dsComponentManagedAuthenticationAliasCombo
                    .getText().trim());
          }
        });
    WorkbenchHelp.setHelp(dsComponentManagedAuthenticationAliasCombo,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0016");

    // Authentication alias for container-managed signon
    l = new Label(parent2, SWT.NONE);
    l.setText(WebSpherePluginV5
        .getResourceStr("L-DsContainerManagedAuthenticationAlias"));
    dsContainerManagedAuthenticationAliasCombo = new Combo(composite, SWT.NONE);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    dsContainerManagedAuthenticationAliasCombo.setLayoutData(data);
    if (jaasAuthenticationAliases != null)
      dsContainerManagedAuthenticationAliasCombo
          .setItems(jaasAuthenticationAliases);
    dsContainerManagedAuthenticationAliasCombo
        .addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent evt) {
            dataSourceInfo
                .setDsContainerManagedAuthenticationAlias(dsContainerManagedAuthenticationAliasCombo
                    .getText().trim());
          }
        });
    dsContainerManagedAuthenticationAliasCombo
        .addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent evt) {
            dataSourceInfo
                .setDsContainerManagedAuthenticationAlias(dsContainerManagedAuthenticationAliasCombo
                    .getText().trim());
          }
        });
    WorkbenchHelp.setHelp(dsContainerManagedAuthenticationAliasCombo,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0017");

    // Use in container-managed persistence (CMP) checkbox
    dsIsUseInCmpCheckbox = createCheckbox(parent2, 2);
    dsIsUseInCmpCheckbox.setText(WebSpherePluginV5
        .getResourceStr("L-DsIsUseInCmp"));
    dsIsUseInCmpCheckbox.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt) {
        dataSourceInfo.setDsIsUseInCmp(dsIsUseInCmpCheckbox.getSelection());
      }
    });
    // Only hidden, not removed; its selection listener remains attached.
    if (isExpressServer) {
      dsIsUseInCmpCheckbox.setVisible(false);
    }
    WorkbenchHelp.setHelp(dsIsUseInCmpCheckbox,
        "com.ibm.etools.websphere.tools.v5.common.dsdg0027");
    // Create button bar
    createButtonBar(composite);

    // Initialize the widgets
    initialize();

    // Set the size
    setSize(composite);

    // Apply the dialog font
    Dialog.applyDialogFont(composite);
    // The scrolled composite, not the inner form, is the page control the wizard lays out.
    setControl(sc);
  }

  protected void validateName() {
    String s;

    if (names == null) {
      return;
    }

    s = dataSourceInfo.getDsName();
    // An empty name sets slot 0 and returns before the duplicate search, so slot 1 keeps its
    // previous value until a non-empty name is checked again.
    if (s == null || s.length() == 0) {
      valid[0] = WebSpherePluginV5.getResourceStr("L-DataSourceError");
      validatePage(0);
      return;
    }
    valid[0] = null;

    // This must be a new or changed name -- check for
    // uniqueness
    s = s.trim();
    boolean found = false;

    // Example: editing "DS1" with names containing "DS1" and "DS2", typing "DS1" skips the search
    // and clears slot 1, while typing "DS2" finds a match and fills slot 1 with the duplicate
    // message.
    if (initialName == null || !initialName.equals(s)) {
      Iterator it = names.iterator();
      while (!found && it.hasNext()) {
        String ds = (String) it.next();
        if (s.equals(ds)) {
          found = true;
        }
      }
    }
    if (!found) {
      valid[1] = null;
    } else {
      valid[1] = WebSpherePlugin.getResourceStr("L-DuplicateDsName", s);
    }

    validatePage(1);
  }

  protected void validateJNDIName() {
    String s;

    s = dataSourceInfo.getDsJndiName();
    // Unlike validateName, a name of only spaces counts as blank here because the check trims
    // first.
    if (s == null || s.trim().length() == 0) {
      valid[2] = WebSpherePluginV5.getResourceStr("L-DataSourceError");
      validatePage(2);
      return;
    }
    valid[2] = null;

    // This must be a new or changed JNDI name -- check for
    // uniqueness
    s = s.trim();
    boolean found = false;

    // The search is skipped when the trimmed JNDI name equals the one the page started with.
    if (initialJndiName == null || !initialJndiName.equals(s)) {
      Iterator it = jndiNames.iterator();
      while (!found && it.hasNext()) {
        String ds = (String) it.next();
        if (s.equals(ds)) {
          found = true;
        }
      }
    }
    if (!found) {
      valid[3] = null;
    } else {
      valid[3] = WebSpherePlugin.getResourceStr("L-DuplicateDsJndiName", s);
    }

    validatePage(3);

  }

  /**
   * Validate the page.
   * 
   * @param n
   *          an entry point from which validation must occur
   */
  protected void validatePage(int n) {
    // Report the given entry first if it is an error
    if (valid[n] != null) {
      setErrorMessage(valid[n]);
      // Each branch calls updateButtons so the wizard asks isPageComplete again after the slots
      // change.
      getContainer().updateButtons();
      return;
    }

    // Check to see if any other entries denote an error
    for (int ii = 0; ii < 4; ii++) {
      if (valid[ii] != null) {
        setErrorMessage(valid[ii]);
        getContainer().updateButtons();
        return;
      }
    }

    // No previous errors and no new errors
    setErrorMessage(null);
    getContainer().updateButtons();
  }

  /**
   * Convenience method to create a text field.
   */
  private Text createTextField(Composite parent) {
    Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    text.setLayoutData(gridData);

    return text;
  }

  /**
   * Create a check box.
   * 
   * @param parent
   *          the parent composite
   */
  private Button createCheckbox(Composite parent, int span) {
    Button b = new Button(parent, SWT.CHECK);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    gridData.verticalAlignment = GridData.CENTER;
    gridData.grabExcessVerticalSpace = false;
    gridData.horizontalSpan = span;
    b.setLayoutData(gridData);

    return b;
  }

  /**
   * Convenience method to create a CCombo.
   * 
   * @param parent
   *          the parent composite
   * @param items
   *          the string list for the combo
   */
  private CCombo createReadOnlyCCombo(Composite parent, String[] items) {
    // Create it
    CCombo combo = new CCombo(parent, SWT.BORDER | SWT.READ_ONLY);

    // Set the contents
    if (items != null) {
      combo.setItems(items);
    }

    // Set the colors
    Display display = Display.getCurrent();
    if (display != null) {
      // The read-only combo gets the system list background and foreground colors.
      Color backgroundColor = display
          .getSystemColor(SWT.COLOR_LIST_BACKGROUND);
      Color foregroundColor = display
          .getSystemColor(SWT.COLOR_LIST_FOREGROUND);
      if (backgroundColor != null) {
        combo.setBackground(backgroundColor);
      }
      if (foregroundColor != null) {
        combo.setForeground(foregroundColor);
      }
    }

    // Set the layout
    GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    combo.setLayoutData(gridData);

    return combo;
  }

  /**
   * Perform dialog field initialization.
   */
  private void initialize() {
    // Returns if already filling, and sets the flag so the guarded listeners ignore the setText
    // calls below.
    if (updating) {
      return;
    }
    updating = true;

    if (dataSourceInfo != null) {
      setTextFieldValue(dsNameText, dataSourceInfo.getDsName());
      setTextFieldValue(dsJndiNameText, dataSourceInfo.getDsJndiName());
      setTextFieldValue(dsDescriptionText, dataSourceInfo.getDsDescription());
      setTextFieldValue(dsCategoryText, dataSourceInfo.getDsCategory());
      // Numeric values are shown as decimal text through the int and long overloads, so a zero
      // default appears as "0" rather than an empty field.
      setTextFieldValue(dsStatementCacheSizeText, dataSourceInfo
          .getDsStatementCacheSize());
      if (dataSourceInfo.getDsDatasouceHelperClassname() != null) {
        dsDatasourceHelperClassnameCombo.setText(dataSourceInfo
            .getDsDatasouceHelperClassname());
      } else {
        dsDatasourceHelperClassnameCombo.setText("");
      }
      setTextFieldValue(dsConnectionTimeoutText, dataSourceInfo
          .getDsConnectionTimeout());
      setTextFieldValue(dsMaxConnectionsText, dataSourceInfo
          .getDsMaxConnections());
      setTextFieldValue(dsMinConnectionsText, dataSourceInfo
          .getDsMinConnections());
      setTextFieldValue(dsReapTimeText, dataSourceInfo.getDsReapTime());
      setTextFieldValue(dsUnusedTimeoutText, dataSourceInfo
          .getDsUnusedTimeout());
      setTextFieldValue(dsAgedTimeoutText, dataSourceInfo.getDsAgedTimeout());
      // With no purge policy stored, the first item is selected; the info's policy stays null
      // until the user selects one.
      if (dataSourceInfo.getDsPurgePolicy() != null) {
        dsPurgePolicyCombo.select(dataSourceInfo.getDsPurgePolicy().getValue());
      } else {
        dsPurgePolicyCombo.select(0);
      }
      if (dataSourceInfo.getDsComponentManagedAuthenticationAlias() != null) {
        dsComponentManagedAuthenticationAliasCombo.setText(dataSourceInfo
            .getDsComponentManagedAuthenticationAlias());
      } else {
        dsComponentManagedAuthenticationAliasCombo.setText("");
      }
      if (dataSourceInfo.getDsContainerManagedAuthenticationAlias() != null) {
        dsContainerManagedAuthenticationAliasCombo.setText(dataSourceInfo
            .getDsContainerManagedAuthenticationAlias());
      } else {
        dsContainerManagedAuthenticationAliasCombo.setText("");
      }
      dsIsUseInCmpCheckbox.setSelection(dataSourceInfo.getDsIsUseInCmp());
    } else {
      // With no info supplied, a fresh one is created and every field is cleared; the unguarded
      // listeners may then write into this new object as the fields change.
      dataSourceInfo = new DataSourceInfo();
      dsNameText.setText("");
      dsJndiNameText.setText("");
      dsDescriptionText.setText("");
      dsCategoryText.setText("");
      dsStatementCacheSizeText.setText("");
      dsDatasourceHelperClassnameCombo.setText("");
      dsConnectionTimeoutText.setText("");
      dsMaxConnectionsText.setText("");
      dsMinConnectionsText.setText("");
      dsReapTimeText.setText("");
      dsUnusedTimeoutText.setText("");
      dsAgedTimeoutText.setText("");
      dsPurgePolicyCombo.select(0);
      dsComponentManagedAuthenticationAliasCombo.setText("");
      dsContainerManagedAuthenticationAliasCombo.setText("");
      dsIsUseInCmpCheckbox.setSelection(true);
    }

    // Cleared so later user edits run the name and JNDI validation again.
    updating = false;
  }

  protected static String cleanString(String s) {
    // Null becomes "", so callers always store a non-null string.
    if (s == null) {
      return "";
    }

    int ii;
    // Each pass drops one space from the first double space until none remains: "a   b" becomes "a
    // b", then "a b". Only the space character is affected; tabs and single leading or trailing
    // spaces stay.
    while ((ii = s.indexOf("  ")) >= 0) {
      s = s.substring(0, ii) + s.substring(ii + 1);
    }
    return s;
  }

  private void setSize(Composite composite) {
    if (composite != null) {
      // Preferred size of the fully built form; used as the scroll minimum so smaller windows
      // scroll, while the expand flags stretch the form to fill larger ones.
      Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      composite.setSize(p);

      if (composite.getParent() instanceof ScrolledComposite) {
        ScrolledComposite sc = (ScrolledComposite) composite
            .getParent();
        sc.setMinSize(p);
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);
      }
    }
  }

  private void setTextFieldValue(Text tf, String s) {
    if (tf != null) {
      // Null becomes an empty field, so widgets never receive null text.
      if (s != null) {
        tf.setText(s);
      } else {
        tf.setText("");
      }
    }
  }

  private void setTextFieldValue(Text tf, long l) {
    // String concatenation formats the number in decimal, for example 30 becomes "30".
    setTextFieldValue(tf, l + "");
  }

  private void setTextFieldValue(Text tf, int i) {
    setTextFieldValue(tf, i + "");
  }

  /**
   * Return the data source info object.
   * 
   * @return DataSourceInfo
   */
  public DataSourceInfo getDataSourceInfo() {
    // The same object the listeners have been updating, so it reflects the widgets' last valid
    // values.
    return dataSourceInfo;
  }

  public boolean isPageComplete() {
    // Depends only on the four validation slots; the empty-field check in isPageValid affects just
    // the status line.
    return valid[0] == null && valid[1] == null && valid[2] == null
        && valid[3] == null;
  }

  public void setVisible(boolean b) {
    super.setVisible(b);
    // Puts the cursor in the name field each time the page is shown.
    if (b) {
      dsNameText.setFocus();
    }
  }

  /**
   * Ensures that all required fields are filled in.
   * 
   * @return true if all required fields are non-empty
   */
  protected boolean isPageValid() {
    // Reads the widgets directly rather than the info; the name is checked before the JNDI name,
    // and both failures show the same message.
    String nameStr = dsNameText.getText().trim();
    String jndiNameStr = dsJndiNameText.getText().trim();

    if (nameStr.length() == 0) {
      setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
      return false;
    }

    if (jndiNameStr.length() == 0) {
      setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
      return false;
    }
    // Clears any earlier required-field message once both fields are filled.
    setStatusMessage("");
    return true;

  }

  public void setStatusMessage(String message) {
    // Does nothing if called before createButtonBar has made the status line.
    if (fStatusLine != null) {
      fStatusLine.setText(message);
    }
  }

  protected Control createButtonBar(Composite parent) {
    // Create required field message label
    Label star = new Label(parent, SWT.NONE);
    star.setText(WebSpherePlugin.getResourceStr("L-RequiredField"));
    star.setAlignment(SWT.LEFT);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 3;
    star.setLayoutData(data);

    // Create status line
    fStatusLine = new Label(parent, SWT.NONE);
    fStatusLine.setAlignment(SWT.LEFT);
    // Red text for status messages, taken from the system colors of the page's display.
    fStatusLine.setForeground(getShell().getDisplay().getSystemColor(
        SWT.COLOR_RED));
    GridData statusLineData = new GridData(GridData.FILL_HORIZONTAL);
    statusLineData.horizontalSpan = 3;
    fStatusLine.setLayoutData(statusLineData);

    // No separate bar is made; the given parent is returned.
    return parent;
  }

}
