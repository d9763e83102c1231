/*
 * An SWT panel that collects a DB2 database name (or a CM server name), a user id and a password,
 * plus EIP and DB2 class locations on the federated entity type. Edits in the text fields flow
 * straight into the bound EIPDomainSettings. The connect button opens a JDBC connection through
 * the RDB library and builds an EIPDomain with that connection's class loader. It then connects or
 * test-connects and passes the domain to listeners through propagateDomain. Values are loaded by
 * init(IDomainSettings), which runs again on each show, or by init(IPreferenceStore). Both end in
 * initClassLoaderSettings, which fills in and locks the classpath fields from values already
 * known.
 */
package com.ibm.wcm.resource.wizards.model.providers.eip;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.eip.EIPDomain;
import com.ibm.wcm.resource.wizards.model.eip.EIPDomainSettings;
import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class EIPDomainProviderComposite extends AbstractDomainProviderComposite 
{
    /**
     * This bundle belongs to this class; the parent's private bundle is not visible here.
     */
    private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
    
    /**
     * These preference keys are shared by storePreferences and init(IPreferenceStore).
     */
    private static final String STORE_EIP_DATABASE = "EIP_DATABASE";
    private static final String STORE_EIP_USER_ID = "EIP_USER_ID";
    private static final String STORE_EIP_PASSWORD = "EIP_PASSWORD";
    private static final String STORE_EIP_CLASSPATH = "EIP_CLASSPATH";
    private static final String STORE_EIP_DB_CLASSPATH = "EIP_DB_CLASSPATH";
    
    /**
     * The DB2 driver class name is used both to set up the connection and to find the registered
     * driver's jar in initClassLoaderSettings.
     */
    protected static final String EIP_DB_DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";

    public static final short FEDERATED_ENTITY_PANEL_TYPE = 0;
    public static final short CM_PANEL_TYPE = 1;
    /**
     * The panel type chooses the label keys and whether the classpath fields and the connect
     * button are built. The protected constructor leaves it at the federated entity type.
     */
    private short eipConnectionType = FEDERATED_ENTITY_PANEL_TYPE;

    private Text eipAdminDBTF;
    private Text eipUserIdTF;
    private Text eipPasswordTF;
    private Button eipConnectPB;
    private Text eipClasspathTF;
    private Text eipDBClasspathTF;
  
    /**
     * The settings object stays null until init(IDomainSettings) binds one; while it is null, the
     * modify listeners write nothing.
     */
    private EIPDomainSettings domainSettings;

    // available file types are:
    protected String[] fileExtensions = new String[] { "*.jar", "*.zip" };

      
    /**
     * EIPDomainProviderComposite constructor comment.
     * @param parent org.eclipse.swt.widgets.Composite
     */
    protected EIPDomainProviderComposite(Composite parent, int style, boolean testPanel)
    {
        super(parent, style, testPanel);
        setLayout(new GridLayout());
        createEIPSelectionUI();
    }

    public EIPDomainProviderComposite(Composite parent, int style, boolean testPanel, short connectionType)
    {
        super(parent, style, testPanel);
        
        // The type must be set before createEIPSelectionUI, because the UI is built from it.
        this.eipConnectionType = connectionType;
                
        setLayout(new GridLayout());
        createEIPSelectionUI();
    }
    
    private void createEIPSelectionUI()
    {   
        Composite group = null;
        
        // A normal panel wraps its fields in an extra group with a heading label. A test panel
        // places them directly on this composite.
        if (!isTestPanel()) {
            group = new Composite(this, SWT.NONE);
            group.setLayoutData(new GridData(
                GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
            group.setLayout(new GridLayout());
    
            createLabel(group, isTestPanel()
    							? messages.getString(eipConnectionType == CM_PANEL_TYPE ? "SPECIFY_CM_SERVER" : "SPECIFY_EIP_DATABASE")
    							: messages.getString(eipConnectionType == CM_PANEL_TYPE ? "CONNECT_TO_CM" : "CONNECT_TO_EIP"));
        }
		else {
		    group = this;
		}

        // In the two-column grid, each prompt label sits in column one and its text field in
        // column two.
        Composite propertyGroup = new Composite(group, SWT.NONE);
        propertyGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        layout.numColumns = 2;
        propertyGroup.setLayout(layout);

        createLabel(propertyGroup, messages.getString(eipConnectionType == CM_PANEL_TYPE ? "CM_SERVER_PROMPT" : "EIP_DATABASE_PROMPT"));
        eipAdminDBTF = new Text(propertyGroup, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalIndent = 10;
        eipAdminDBTF.setLayoutData(data);
        eipAdminDBTF.setText("");
        // Each keystroke copies the field into the bound settings, so those settings always match
        // what is on screen.
        eipAdminDBTF.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                if(domainSettings != null)
                    domainSettings.setDatabaseName(eipAdminDBTF.getText());
            }
        });

        // create user id label and value
        createLabel(propertyGroup, messages.getString("USER_ID_PROMPT"));
        eipUserIdTF = new Text(propertyGroup, SWT.BORDER);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalIndent = 10;
        eipUserIdTF.setLayoutData(data2);
        eipUserIdTF.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                if (domainSettings != null)
                    domainSettings.setUserId(eipUserIdTF.getText());
            }
        });
                
        // create password label and value    
        createLabel(propertyGroup, messages.getString("PASSWORD_PROMPT"));
        eipPasswordTF = new Text(propertyGroup, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalIndent = 10;
        eipPasswordTF.setLayoutData(data);
        // The echo character hides the password as it is typed.
        eipPasswordTF.setEchoChar('*');
        eipPasswordTF.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                if (domainSettings != null)
                    domainSettings.setPassword(eipPasswordTF.getText());
            }
        });
        
        // classpath fields and the connect button exist only on the federated entity panel
        if(eipConnectionType == FEDERATED_ENTITY_PANEL_TYPE) {
            // create classpath label and widget
            createLabel(propertyGroup, messages.getString(eipConnectionType == CM_PANEL_TYPE ? "CM_CLASS_LOCATION_PROMPT" : "EIP_CLASS_LOCATION_PROMPT"));
            eipClasspathTF = new Text(propertyGroup, SWT.BORDER);
            data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalIndent = 10;
            eipClasspathTF.setLayoutData(data);
            
            
            // create DB2 classpath label and widget

            createLabel(propertyGroup, messages.getString("DB2_CLASS_LOCATION_PROMPT"));
            eipDBClasspathTF = new Text(propertyGroup, SWT.BORDER);
            data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalIndent = 10;
            eipDBClasspathTF.setLayoutData(data);
    
                    
            // The button spans both columns and is right-aligned, so it sits below the last field.
            eipConnectPB = new Button(propertyGroup, SWT.PUSH);
            eipConnectPB.setText(isTestPanel() ? messages.getString("TEST_CONNECTION_PB") : messages.getString("CONNECT_PB"));
            data = new GridData(GridData.HORIZONTAL_ALIGN_END);
            data.horizontalSpan = 2;
            eipConnectPB.setLayoutData(data);
            SelectionListener selectionListener = new SelectionListener()
            {
                public void widgetSelected(SelectionEvent e)
                {
                    doEIPConnect();
                }
    
                public void widgetDefaultSelected(SelectionEvent e)
                {
                }
            };
            eipConnectPB.addSelectionListener(selectionListener);
            
        }
   }
    
    /**
     * This is reachable only from the connect button, which exists only on the federated entity
     * type, so the classpath fields used here are never null. The work is measured in 3 progress
     * units: one at the start, one once JDBC connects, and one at the end, even after a failure.
     */
    private void doEIPConnect()
    {
        IRunnableWithProgress connectRunnable = new IRunnableWithProgress()
        {
            public void run(IProgressMonitor monitor)
            {
                monitor.beginTask(messages.getString(eipConnectionType == CM_PANEL_TYPE ? "CM_CONNECTING_TASK" : "EIP_CONNECTING_TASK"), 3);
                monitor.worked(1);
                Connection con = null;
                try
                {
                    
                    monitor.subTask(messages.getString("EIP_JDBC_CONNECTING_SUBTASK"));
                                            
                    RDBConnection rdb = getEIP_RDBConnection();
                    con = rdb.getSQLConnection();
                    // The loader that defined the driver's connection class is handed to
                    // EIPDomain.
                    ClassLoader classloader = con.getClass().getClassLoader();
                    
                    monitor.worked(1);
                    monitor.subTask(messages.getString(eipConnectionType == CM_PANEL_TYPE ? "CM_DRIVER_CONNECTING_SUBTASK" : "EIP_DRIVER_CONNECTING_SUBTASK"));
                     EIPDomain eipDomain = new EIPDomain(
                     	eipAdminDBTF.getText(), eipUserIdTF.getText(),
                     	eipPasswordTF.getText(), eipClasspathTF.getText(), classloader);
                    // Test mode calls testConnect and shows a success dialog; otherwise connect is
                    // called and no dialog follows.
                    if (isTestPanel()) {
                        eipDomain.testConnect();
                    } else {
                        eipDomain.connect();
                    }
                    // If no listener is registered, propagateDomain disconnects the domain at
                    // once.
                    propagateDomain(eipDomain);
                    if (isTestPanel()) {
                        showTestConnectionSuccess();
                    }
                }
                catch(Throwable throwable)
                {
                    // Every failure, Errors included, is logged and then shown with its class
                    // name, and nothing is rethrown, so the runnable always completes.
                    WizardEnvironment.handleThrowable(throwable);
                    showError(messages.getString("UI_ER_ERROR_WHILE_CONNECTING"), throwable, true);
                }
                finally
                {
                    // The JDBC connection is closed in every case; a failure while closing is only
                    // logged.
                    try {
                        if(con != null)
                            con.close();
                    } catch (Exception e) {
                        WizardEnvironment.handleThrowable(e);
                    }
                }
                monitor.worked(1);
            }
        };
        
        IRunnableContext runnableContext = getRunnableContext();
        try
        {
            if (runnableContext != null) {
                // With fork false and cancel disabled, the runnable runs in the UI thread and
                // blocks, which lets the dialogs inside it open directly. Without a context, it
                // runs at once with a progress monitor that does nothing.
                runnableContext.run(false, false, connectRunnable);
            } else {
                connectRunnable.run(new NullProgressMonitor());
            }
        }
        catch(InterruptedException e)
        {
            // Exceptions raised by the context itself are only logged, and no dialog is shown.
            WizardEnvironment.handleThrowable(e);
        }
        catch(InvocationTargetException e)
        {
            WizardEnvironment.handleThrowable(e);
        }
    }
    
    /** 
     * Store preferences
     */
    public void storePreferences(IPreferenceStore store)
    {
        // The database and user id fields exist on every panel type, so they are stored without a
        // check.
        store.setValue(STORE_EIP_DATABASE, eipAdminDBTF.getText());
        store.setValue(STORE_EIP_USER_ID, eipUserIdTF.getText());
        
        if(eipClasspathTF != null) { // created only on the federated entity panel
            store.setValue(STORE_EIP_CLASSPATH, eipClasspathTF.getText());
            store.setValue(STORE_EIP_DB_CLASSPATH, eipDBClasspathTF.getText());
        }
    }

    /** 
     * Restore preferences
     */
    public void init(IPreferenceStore store)
    {
        // setText fires the modify listeners, so a bound settings object also takes the restored
        // values.
        eipAdminDBTF.setText(store.getString(STORE_EIP_DATABASE));
            
        eipUserIdTF.setText(store.getString(STORE_EIP_USER_ID));
        eipPasswordTF.setText(store.getString(STORE_EIP_PASSWORD));
           
        if(eipClasspathTF != null) { // created only on the federated entity panel
            eipClasspathTF.setText(store.getString(STORE_EIP_CLASSPATH));
            eipDBClasspathTF.setText(store.getString(STORE_EIP_DB_CLASSPATH));
        }
        
        // This runs last, so a known class location overrides the classpath text just restored
        // from the store.
        initClassLoaderSettings();
   }


   protected void initClassLoaderSettings() 
   {
       // The two classpath fields are created together, so this check covers eipClasspathTF as
       // well.
       if(eipDBClasspathTF != null) { // if not created, leave alone
           // Once EIPDomain holds a class loader, its classpath is shown and the field is made
           // read-only.
           if (EIPDomain.getClassLoader() != null) {
               String s = EIPDomain.getEIPClasspath();
               if (s != null) {
                   eipClasspathTF.setText(s);
               }
               eipClasspathTF.setEditable(false);
           }
           
           // The first registered driver whose class name matches the DB2 driver, ignoring case,
           // supplies the DB2 jar location and locks that field. If none matches, the field stays
           // editable with its current text.
           RDBDriver[] drives = RDBConnectionAPI.getInstance().getAvailableDrivers();
           for(int i = 0; i< drives.length; i++) {
               if(drives[i].getClassName().equalsIgnoreCase(
               								EIPDomainProviderComposite.EIP_DB_DRIVER)) {
                   eipDBClasspathTF.setText(drives[i].getClassLocation());
                   eipDBClasspathTF.setEditable(false);
                   break;
               }
           }
               
       }
   }
   
    
    private RDBConnection getEIP_RDBConnection() throws Exception
    {
        RDBConnection rdbCon = new RDBSchemaFactoryImpl().createRDBConnection();

        rdbCon.setName("wcpeip");
        rdbCon.setDriver(EIP_DB_DRIVER);
        // For example, database "EIPADMIN" gives the URL "jdbc:db2:EIPADMIN".
        rdbCon.setUrl(MessageFormat.format("jdbc:db2:{0}",
        								new String[] {eipAdminDBTF.getText()}));
        
        rdbCon.setClassLocation(eipDBClasspathTF.getText());
        
        // on a local machine, you don't even need a user id or password, but it can't hurt
        try {
            // On an SQLException, the connection is retried once with the user id and password. A
            // second failure, or any other exception, goes up to doEIPConnect's catch.
            RDBConnectionAPI.getInstance().openConnection(rdbCon);
        } catch(SQLException e) {
            rdbCon.setUserid(eipUserIdTF.getText());
            rdbCon.setPassword(eipPasswordTF.getText()); 
            RDBConnectionAPI.getInstance().openConnection(rdbCon);
        }
        
        return rdbCon;
    }

  

    public void init(IDomainSettings domainSettings)
    {
        // Settings of another type, or null, leave the fields alone. Null values also keep the
        // current text.
        if(domainSettings != null && domainSettings instanceof EIPDomainSettings) {
            
            String userId = ((EIPDomainSettings)domainSettings).getUserId();
            if(userId != null)
                eipUserIdTF.setText(userId);
            String pwd = ((EIPDomainSettings)domainSettings).getPassword();
            if(pwd != null)
                eipPasswordTF.setText(pwd);
            String adminDB = ((EIPDomainSettings)domainSettings).getDatabaseName();
            if(adminDB != null)
                eipAdminDBTF.setText(adminDB);
        }
        
        // The new object is bound only after the fields are filled, so the listeners fired by
        // those setText calls write into the previously bound settings, or nowhere if there were
        // none.
        this.domainSettings = (EIPDomainSettings)domainSettings;
        initClassLoaderSettings();
    }
    /**
     * @see org.eclipse.swt.widgets.Control#setVisible(boolean)
     */
    public void setVisible(boolean visible)
    {
        // Each time the panel is shown, the fields and locked classpaths are refreshed from the
        // bound settings.
        if(visible)
            init(domainSettings);
        super.setVisible(visible);
    }

    /**
     * The key is the fully qualified class name of EIPDomainSettings.
     */
    public String getDomainSettingsKey()
    {
        return EIPDomainSettings.class.getName();
    }

    /**
     *
     * Get the file chosen by the user
     */
 private File getFile()
    {
        FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);

        if (fileExtensions != null)
        {
            dialog.setFilterExtensions(fileExtensions);
        }

        String selectionName = dialog.open();

        if (selectionName != null)
        {
            selectionName = selectionName.trim();

            if (selectionName.length() > 0)
                return new File(selectionName);
        }
		return null;
    }
        
	public IDomainSettings createDomainSettings()
	{
        // Each call returns a new, separate settings object.
        return new EIPDomainSettings();
	}
}
