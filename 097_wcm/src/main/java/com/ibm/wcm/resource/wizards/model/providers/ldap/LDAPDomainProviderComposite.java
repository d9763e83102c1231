/*
 * Builds an SWT panel where the user enters an LDAP URL, user ID and password, then presses a
 * button to connect, or, on a test panel, to test the connection. Each text field's modify
 * listener copies its value into the attached LDAPDomainSettings, so that object follows the
 * fields once init(IDomainSettings) has attached it. init(IPreferenceStore) and storePreferences
 * fill the fields from, and save them to, a preference store. setVisible re-reads the attached
 * settings whenever the panel is shown, and the button builds an LDAPDomain from the current field
 * text and passes it to propagateDomain on success.
 */
package com.ibm.wcm.resource.wizards.model.providers.ldap;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.ldap.LDAPDomain;
import com.ibm.wcm.resource.wizards.model.ldap.LDAPDomainSettings;
import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.lang.reflect.InvocationTargetException;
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
import org.eclipse.swt.widgets.Text;

public class LDAPDomainProviderComposite extends AbstractDomainProviderComposite {
   private final static String copyright =
      "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

   /**
    * Localized strings are looked up here by key for the labels, button text, progress task name
    * and connection error.
    */
   private final ResourceBundle messages =
      WCMPlugin.getDefault().getDescriptor().getResourceBundle();

   // ## preferences ##
   private final static String STORE_LDAP_URL = "LDAP_URL";
   /**
    * Preference-store keys read by init(IPreferenceStore); storePreferences writes the URL and
    * user ID keys.
    */
   private final static String STORE_LDAP_USER_ID = "LDAP_USER_ID";
   private final static String STORE_LDAP_PASSWORD = "LDAP_PASSWORD";

   private Text ldapUrlTF;
   private Text ldapUserIdTF;
   private Text ldapPasswordTF;
   private Button ldapConnectPB;
   /**
    * The settings object the fields write into. It stays null until init(IDomainSettings) supplies
    * one, and while it is null the modify listeners change nothing.
    */
   private LDAPDomainSettings domainSettings;

   public LDAPDomainProviderComposite(
      Composite parent,
      int style,
      boolean isTestPanel) {

      super(parent, style, isTestPanel);
      setLayout(new GridLayout());

      // The widgets must exist before init or setVisible run, because both read and write the text
      // fields.
      createLDAPSelectionUI();
   }

   /**
    * Actually do the LDAP connect.  This is called by the event handler 
    * on push of the Connect button.
    */
   private void doLDAPConnect() {

      // The runnable reads widget text directly, which SWT allows only on the UI thread. The
      // run(false, ...) call below keeps it on that thread instead of forking.
      IRunnableWithProgress op = new IRunnableWithProgress() {
         public void run(IProgressMonitor monitor) {

            // There are two units of work: one is reported before the connect attempt and one
            // after it, whether or not the attempt failed, because the catch block does not
            // rethrow.
            monitor.beginTask(
               messages.getString("LDAP_CONNECTING_TASK"),
               2);
            monitor.worked(1);
            
            try {
               LDAPDomain ldapDomain =
                  new LDAPDomain(
                     ldapUserIdTF.getText(),
                     ldapPasswordTF.getText(),
                     ldapUrlTF.getText());
                     
                     // A test panel only tests the connection, while a regular panel performs the
                     // full connect. Either way, a domain that gets this far is propagated.
                     if (isTestPanel()) ldapDomain.testConnect();
                     else ldapDomain.connect();
                     
                     propagateDomain(ldapDomain);
                     
                     if (isTestPanel()) showTestConnectionSuccess();
            }
            catch (Throwable t) {
               // Any failure, including an Error, goes to the wizard environment's handler and is
               // then shown to the user with the connection error message.
               WizardEnvironment.handleThrowable(t);

               showError(
                  messages.getString("UI_ER_ERROR_WHILE_CONNECTING"),
                  t,
                  true);

            }

            monitor.worked(1);
         }
      };

      // Without a runnable context, the operation still runs synchronously, and a
      // NullProgressMonitor discards its progress.
      IRunnableContext runnableContext = getRunnableContext();

      try {
         // The arguments are fork=false and cancelable=false, so the operation blocks the UI
         // thread and cannot be cancelled.
         if (runnableContext != null)
            runnableContext.run(false, false, op);
         else
            op.run(new NullProgressMonitor());
      } catch (InterruptedException e) {
         WizardEnvironment.handleThrowable(e);

      } catch (InvocationTargetException e) {
         WizardEnvironment.handleThrowable(e);
      }

   }

   /**
    * Creates the screen UI for connecting to LDAP
    */
   private void createLDAPSelectionUI() {

      ModifyListener ml;
      Composite top = null;

      // Only a regular panel gets its own wrapper composite and heading label. A test panel puts
      // the connection fields directly on this composite.
      if (!isTestPanel()) {
         top = new Composite(this, SWT.NONE);
         top.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

         GridLayout gl = new GridLayout();
         top.setLayout(gl);

         createLabel(top, isTestPanel() ? messages.getString("SPECIFY_LDAP_DIRECTORY") : messages.getString("CONNECT_TO_LDAP"));

      }
      else top = this;

      //  LDAP connection details
      Composite middle = new Composite(top, SWT.NONE);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);

      middle.setLayoutData(gd);
      GridLayout gl = new GridLayout();
      gl.marginHeight = 10;
      gl.marginWidth = 10;
      // The two columns pair each prompt label with its text field, and the button below spans
      // both columns.
      gl.numColumns = 2;
      middle.setLayout(gl);

      createLabel(middle, messages.getString("LDAP_URL_PROMPT"));

      // Each of these listeners writes its field's new text into domainSettings on every edit or
      // setText call.
      ml = new ModifyListener() {
         public void modifyText(ModifyEvent e) {
            if (domainSettings != null) {
               domainSettings.setLDAPUrl(ldapUrlTF.getText());
            }
         }
      }; // modifyText

      ldapUrlTF = new Text(middle, SWT.BORDER);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalIndent = 10;
      ldapUrlTF.setLayoutData(gd);
      ldapUrlTF.addModifyListener(ml);

      createLabel(middle, messages.getString("USER_ID_PROMPT"));

      ml = new ModifyListener() {
         public void modifyText(ModifyEvent e) {
            if (domainSettings != null) {
               domainSettings.setUserId(ldapUserIdTF.getText());
            }
         }
      }; // modifyText

      ldapUserIdTF = new Text(middle, SWT.BORDER);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalIndent = 10;
      ldapUserIdTF.setLayoutData(gd);
      ldapUserIdTF.addModifyListener(ml);

      createLabel(middle, messages.getString("PASSWORD_PROMPT"));
      ml = new ModifyListener() {
         public void modifyText(ModifyEvent e) {
            if (domainSettings != null) {
               domainSettings.setPassword(ldapPasswordTF.getText());
            }
         }
      }; // modifyText
      ldapPasswordTF = new Text(middle, SWT.BORDER);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalIndent = 10;
      ldapPasswordTF.setLayoutData(gd);
      // Masks the typed password with asterisks.
      ldapPasswordTF.setEchoChar('*');
      ldapPasswordTF.addModifyListener(ml);

      ldapConnectPB = new Button(middle, SWT.PUSH);
      ldapConnectPB.setText(isTestPanel() ? messages.getString("TEST_CONNECTION_PB") : messages.getString("CONNECT_PB"));
      gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
      // Spanning both columns with end alignment puts the button at the right edge, below the
      // fields.
      gd.horizontalSpan = 2;
      ldapConnectPB.setLayoutData(gd);

      SelectionListener cl = new SelectionListener() {
         public void widgetSelected(SelectionEvent e) {
            doLDAPConnect();
         }
         public void widgetDefaultSelected(SelectionEvent e) {
         }
      };

      ldapConnectPB.addSelectionListener(cl);

   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite#storePreferences(org.eclipse.jface.preference.IPreferenceStore)
    */
   public void storePreferences(IPreferenceStore store) {
      // Saves the current field text, so a later init(IPreferenceStore) restores it.
      store.setValue(STORE_LDAP_URL, ldapUrlTF.getText());
      store.setValue(STORE_LDAP_USER_ID, ldapUserIdTF.getText());

   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite#init(org.eclipse.jface.preference.IPreferenceStore)
    */
   public void init(IPreferenceStore store) {

      String ldapUrl = store.getString(STORE_LDAP_URL);
      if (ldapUrl != null)
         ldapUrlTF.setText(ldapUrl);

      // An empty URL field gets a template showing the expected URL shape for the user to fill in.
      if (ldapUrlTF.getText().length() == 0)
         ldapUrlTF.setText("ldap[s]://[host]:[port]/[dn][???filter]"); //  default to a template string

      String ldapUserId = store.getString(STORE_LDAP_USER_ID);
      if (ldapUserId != null)
         ldapUserIdTF.setText(ldapUserId);

      String ldapPassword = store.getString(STORE_LDAP_PASSWORD);
      if (ldapPassword != null)
         ldapPasswordTF.setText(ldapPassword);

   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite#init(com.ibm.wcm.resource.wizards.model.IDomainSettings)
    */
   public void init(IDomainSettings d) {
      if (d != null && (d instanceof LDAPDomainSettings)) {
         ldapUserIdTF.setText(((LDAPDomainSettings) d).getUserId());
         ldapPasswordTF.setText(((LDAPDomainSettings) d).getPassword());
         ldapUrlTF.setText(((LDAPDomainSettings) d).getLDAPUrl());
      }

      // The same template fallback is applied when the settings leave the URL empty, or when d is
      // null.
      if (ldapUrlTF.getText() == null || (ldapUrlTF.getText().length() == 0))
         ldapUrlTF.setText("ldap[s]://[host]:[port]/[dn][???filter]"); //  default to a template string

      // This is assigned after the setText calls, so the modify events those calls fire go to the
      // previously attached settings, or nowhere on the first init.
      domainSettings = (LDAPDomainSettings) d;

   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite#setVisible(boolean)
    */
   public void setVisible(boolean makeVisible) {

      if (makeVisible) {
         // Refreshes the fields from the attached settings each time the panel is shown, so values
         // changed in that object elsewhere appear here.
         init(domainSettings);

      }
      super.setVisible(makeVisible);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite#getDomainSettingsKey()
    */
   public String getDomainSettingsKey() {
      // Returns the settings class name as the key.
      return LDAPDomainSettings.class.getName();
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite#createDomainSettings()
    */
   public IDomainSettings createDomainSettings() {
      // Returns a new settings object on each call. It is not attached to the fields until it is
      // passed to init(IDomainSettings).
      return new LDAPDomainSettings();
   }

}
