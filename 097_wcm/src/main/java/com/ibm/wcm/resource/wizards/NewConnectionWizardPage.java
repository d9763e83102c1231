/*
 * Wizard page that opens a database connection through the RDB schema tooling, keeps it together
 * with its SQLDomainSettings, and records its details in the plugin preference store. connect()
 * first releases any earlier connection, tells the method page to select the database, creates a
 * fresh RDBConnection and fills it by running getRunnable in the wizard container. On success it
 * builds the settings, completes the page, initializes the notebook page's model and advances.
 * closeRDBConnection() releases everything, and NewResourceWizard calls saveState() after
 * generation when the protocol is "SQL".
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.wcm.resource.wizards.model.sql.SQLDomainSettings;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Button;

public class NewConnectionWizardPage extends com.ibm.etools.sqlwizard.NewConnectionWizardPage {
    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Inc.  2001, 2002";

    /**
     * Preference keys written by saveState; each one is stored only when the matching connection
     * value is non-null, so an absent value keeps whatever was saved before.
     */
    private static final String STORE_CONNECTION_NAME = "SQL_CONNECTION_NAME";
    private static final String STORE_URL             = "SQL_URL";
    private static final String STORE_USER_ID         = "SQL_USER_ID";
    private static final String STORE_HOST            = "SQL_HOST";
    private static final String STORE_DATABASE        = "SQL_DATABASE";
    private static final String STORE_DRIVER_CLASS_NAME = "SQL_DRIVER_CLASS_NAME";
    private static final String STORE_LITERAL_DOMAIN_TYPE = "RDB_LITERAL_DOMAIN_TYPE";

    private Button button;

    private RDBConnection rdbcon = null;
    private SQLDomainSettings databaseSettings;

    /**
     * Set the first time the page becomes visible, through setVisible calling init.
     */
    private boolean isInitialized = false;

    public NewConnectionWizardPage(String pageName) {
        super(pageName);
    }

    /**
     * Gets the rDBConnection.
     * @return Returns a RDBConnection
     */
    public RDBConnection getConnection() {
        return rdbcon;
    }

    /**
     * Unregisters the connection from RDBConnectionAPI, then, in the finally block, closes the
     * JDBC connection even if unregistering threw. Does nothing when no connection is held;
     * afterwards getConnection and getRDBDatabase return null.
     */
    public void closeRDBConnection() {
        WizardEnvironment.traceEntry(NewConnectionWizardPage.class, "closeRDBConnection");

        if (rdbcon != null) {
            try {
                RDBConnectionAPI.getInstance().removeConnection(rdbcon);
            } catch (Exception e) {
                WizardEnvironment.handleThrowable(e);
            } finally {
                java.sql.Connection conn = rdbcon.getSQLConnection();
                // assume the connection is still open if its state cannot be read
                boolean isClosed = false;
                if (conn != null) {            
                    try {
                        isClosed = conn.isClosed();
                    } catch (SQLException t) {
                        WizardEnvironment.handleThrowable(t);
                    } finally {
                        // The SQL connection reference is cleared only on this path, after a close
                        // has been attempted; an already closed connection keeps its reference.
                        if (!isClosed) {
                            try {
                                conn.close();
                            } catch (SQLException t) {
                                WizardEnvironment.handleThrowable(t);
                            }
                            rdbcon.setSQLConnection(null);
                        }
                    }
                }
                rdbcon = null;
            }
        }

        WizardEnvironment.traceExit(NewConnectionWizardPage.class, "closeRDBConnection");
    }

    protected boolean connect() {
        WizardEnvironment.traceEntry(NewConnectionWizardPage.class, "connect");

        // Releasing first means repeated connect attempts do not leave the previous connection
        // registered or open.
        closeRDBConnection();

        ((NewResourceWizard) getWizard()).getMethodPage().selectDatabase();

        try {
            rdbcon = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBConnection();
            // Runs in the UI thread (fork false) and can be cancelled; a cancellation or any
            // failure reaches the catch below.
            getWizard().getContainer().run(false, true, getRunnable(rdbcon, true));
            databaseSettings = new SQLDomainSettings(rdbcon);
        } catch (Exception exp) {
            // Clearing rdbcon makes getRDBDatabase return null after a failed attempt;
            // databaseSettings is not reset here.
            rdbcon = null;
            WizardEnvironment.handleThrowable(exp);
            MessageDialog.openError(
                null,
                RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZARD_ERRTITLE_UI_"), //$NON-NLS-1$
                exp.getMessage());
        }

        boolean isDatabaseLoaded = isDatabaseLoaded();
        setPageComplete(isDatabaseLoaded);

        // Only a loaded database builds the notebook model and moves on; otherwise the page stays
        // incomplete and shown.
        if (isDatabaseLoaded) {
            ((NewResourceWizard) getWizard()).getNotebookPage().initializeModelAndPages();

            getContainer().showPage(getNextPage());
        }

        WizardEnvironment.trace("exiting with isDatabaseLoaded=" + isDatabaseLoaded, ITraceHandler.FINE);
        WizardEnvironment.traceExit(NewConnectionWizardPage.class, "connect");

        return isDatabaseLoaded;
    }

    public RDBDatabase getRDBDatabase() {
        // Takes the first database of the connection; iterator().next() throws
        // NoSuchElementException if the connection holds none.
        return (rdbcon != null) ? (RDBDatabase) rdbcon.getDatabase().iterator().next() : null;
    }

    /**
     * Returns the databaseSettings.
     * @return SQLDomainSettings
     */
    public SQLDomainSettings getSQLDatabaseSettings() {
        return databaseSettings;
    }

    public boolean canFlipToNextPage() {
        // Forward navigation is allowed whenever the notebook page already has a resource model,
        // for example when the wizard opens on the notebook page without connecting here.
        return ((NewResourceWizard) getWizard()).getNotebookPage().getResourceModel() != null || super.canFlipToNextPage();
    }
    /**
     * Copies the current connection's name, database name, host, URL and driver class into the
     * preference store, plus the domain type of its first database; does nothing when no
     * connection exists.
     */
    public void saveState() {
      com.ibm.wcm.resource.wizards.plugin.WCMPlugin plugin = com.ibm.wcm.resource.wizards.plugin.WCMPlugin.getDefault();

      com.ibm.etools.rdbschema.RDBConnection conn = this.getConnection();
      IPreferenceStore store = plugin.getPreferenceStore();

      String connectionStr            = null;
      String databaseStr              = null;
      String hostStr                  = null;
      String urlStr                   = null;
      String driverClassNameStr       = null;
            
      if (conn != null) {
        if ((connectionStr = conn.getName()) != null) {
          store.setValue(STORE_CONNECTION_NAME, connectionStr);
        }
        if ((databaseStr = conn.getDbName()) != null) {
          store.setValue(STORE_DATABASE, databaseStr);
        }
      
        if ((hostStr = conn.getHost()) != null) {
          store.setValue(STORE_HOST, hostStr);
        }
        if ((urlStr  = conn.getUrl()) != null) {
          store.setValue(STORE_URL,  urlStr);
        }
      
        com.ibm.etools.rdbschema.JDBCDriver driver = conn.getJdbcDriver();
        if (driver != null) {
          if ((driverClassNameStr  = driver.getDriverClassName()) != null) {
            store.setValue(STORE_DRIVER_CLASS_NAME, driverClassNameStr);
          }
        }
        String domainStr = null;
        Integer domainType = null;
        // A freshly constructed Integer is never null, so the loop stores the domain type value of
        // the first database and stops.
        Iterator it = conn.getDatabase().iterator();
        while (it.hasNext()) {
            com.ibm.etools.rdbschema.RDBDatabase db = (com.ibm.etools.rdbschema.RDBDatabase)it.next();
            domainStr  =  db.getDomain().getDomainType().getName();
            domainType =  new Integer(db.getDomain().getDomainType().getValue());
            if (domainType != null) {
                store.setValue(STORE_LITERAL_DOMAIN_TYPE, domainType.intValue());
                break;
            }
        }
        
      }
    }
    
    public void init() {
        isInitialized = true;
    }

    /**
     * Calls init lazily on the first visibility change, whether the page is being shown or hidden.
     */
    public void setVisible(boolean visible) {
        if (!isInitialized) {
            init();
        }
        super.setVisible(visible);
    }

}
