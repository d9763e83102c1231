/*
 * Builds the preference page where the user can turn on an explicit locale and type it in or pick
 * one from a dialog. A check box enables or disables the locale label, text field and browse
 * button together. Every edit of the text is checked by an inner validator against the ISO
 * language and country codes from Locale, and the result sets the page's error message and valid
 * state. Values are loaded from and stored to the PortalDesignerPreferenceManager singleton.
 */
package com.ibm.etools.portaledit.internal.preference;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortalDesignPreferencePage extends PreferencePage
        implements
            IWorkbenchPreferencePage {
    /**
     * The ISO code lists are fetched once per page instance and reused by every validation.
     */
    String[] langs = Locale.getISOLanguages();
    String[] countries = Locale.getISOCountries();

    class LocaleValidator implements IInputValidator {
        /**
         * Returns null when the string is acceptable and the formatted error message otherwise, as
         * IInputValidator expects.
         */
        public String isValid(String string) {
            String message = MessageFormat.format(Messages.getString("_UI_PortalDesignPreferencePage.3"), new String[]{string}); //$NON-NLS-1$

            // empty is allowed length 0
            if(string == null || string.length() == 0)
                return null;

            // ends with '_' is invalid
            if(string.endsWith("_")) //$NON-NLS-1$
                return message;

            // The earlier checks ensure at least one token exists: a non-empty string that does
            // not end in an underscore has a non-delimiter last character, so tokens[0] below is
            // safe.
            StringTokenizer st = new StringTokenizer(string, "_"); //$NON-NLS-1$
            int cntTokens = 0;
            String[] tokens = new String[st.countTokens()];
            while (st.hasMoreTokens()) {
                tokens[cntTokens] = st.nextToken();
                cntTokens++;
            }
            
            // verify language token
            boolean findlang = false;
            for ( int i = 0; i < langs.length; i++){
                // Matching is exact and case-sensitive, so en_US passes with tokens en and US,
                // while EN fails because the ISO language codes are lowercase.
                if(tokens[0].equals(langs[i])){
                    findlang = true;
                    break;
                }
            }
            if(!findlang)
                return message;
            
            // verify country token
            if (cntTokens > 1) {
                boolean findcountry = false;
                for ( int i = 0; i < countries.length; i++){
                    if(tokens[1].equals(countries[i])){
                        findcountry = true;
                        break;
                    }
                }
                if(!findcountry)
                    return message;
            }
            return null;

        }
    }
    
    LocaleValidator validator = new LocaleValidator();

    Button specifyLocaleButton;
    private Label localeLabel;
    private Text localeText;
    private Button browseButton;

    /*
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
    }
    
    /*
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    protected void performDefaults() {
        PortalDesignerPreferenceManager manager = PortalDesignerPreferenceManager.getDefault();
        // The check box is set first so that the enablement of the locale controls follows the
        // default value.
        specifyLocaleButton.setSelection(manager.getDefaultSpecifyLocale());
        setLocaleEnabled(specifyLocaleButton.getSelection());
        localeText.setText(manager.getDefaultLocale());
        super.performDefaults();
    }

    protected Control createContents(Composite parent) {
        Composite content = createPageComposite(parent);

        if (content != null) {
            WorkbenchHelp.setHelp(content, "com.ibm.etools.portaledit.internal.preference.PortalDesignPref"); //$NON-NLS-1$
        }

        Composite localeGroup = new Composite(content, SWT.NONE);
        // Three columns hold the locale label, the text field and the browse button, with the
        // check box spanning all three on its own row.
        setGroupLayout(localeGroup, 3, false);

        specifyLocaleButton = new Button(localeGroup, SWT.CHECK);
        specifyLocaleButton.setText(Messages.getString("_UI_PortalDesignPreferencePage.0")); //$NON-NLS-1$
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        specifyLocaleButton.setLayoutData(gd);
        specifyLocaleButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                setLocaleEnabled(specifyLocaleButton.getSelection());
            }
        });

        localeLabel = new Label(localeGroup, SWT.NONE);
        localeLabel.setText(Messages.getString("_UI_PortalDesignPreferencePage.1")); //$NON-NLS-1$
        gd = new GridData();
        gd.horizontalIndent = 10;
        localeLabel.setLayoutData(gd);

        localeText = new Text(localeGroup, SWT.BORDER);
        localeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        localeText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt){
                Text selection = (Text) evt.widget;

                // verify valid locale string
                String originalString = selection.getText();
                // Runs on every change, including setText from the initial load, defaults and the
                // browse dialog, so the page state always reflects the current text.
                String message = validator.isValid(originalString); 
                PortalDesignPreferencePage.this.setErrorMessage(message);
                PortalDesignPreferencePage.this.setValid(message == null);
            }
        });

        browseButton = new Button(localeGroup, SWT.PUSH);
        browseButton.setText(Messages.getString("_UI_PortalDesignPreferencePage.2")); //$NON-NLS-1$
        browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt){
                browseSelected();
            }
        });

        // Values are loaded before enablement is applied so the controls start enabled or disabled
        // according to the stored check box state.
        initializeValues();
        setLocaleEnabled(specifyLocaleButton.getSelection());

        return content;
    }

    /*
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk() {
        PortalDesignerPreferenceManager manager = PortalDesignerPreferenceManager.getDefault();
        boolean selection = specifyLocaleButton.getSelection();
        manager.setSpecifyLocale(selection);
        // When the box is unchecked an empty locale is stored, whatever text is left in the field.
        manager.setLocale(selection ? localeText.getText() : ""); //$NON-NLS-1$

        return super.performOk();
    }

    // Support routines.
    private Composite createPageComposite(Composite parent) {
        Composite content = new Composite(parent, SWT.NONE);

        // The cast assumes the parent uses a GridLayout; any other layout throws
        // ClassCastException. Its spacing is copied so this page matches the parent's spacing.
        GridLayout parentLayout = (GridLayout) parent.getLayout();

        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = parentLayout.verticalSpacing;
        layout.horizontalSpacing = parentLayout.horizontalSpacing;
        layout.numColumns = 1;
        layout.makeColumnsEqualWidth = false;
        content.setLayout(layout);

        GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        content.setLayoutData(layoutData);

        content.setFont(parent.getFont());

        return content;
    }

    private void setGroupLayout(Composite parent, int numColumns, boolean equalWidth) {
        // The group takes its font from its own parent composite.
        Composite composite = parent.getParent();

        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        layout.makeColumnsEqualWidth = equalWidth;
        parent.setLayout(layout);

        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        parent.setLayoutData(layoutData);

        parent.setFont(composite.getFont());
    }

    void setLocaleEnabled(boolean enabled) {
        localeLabel.setEnabled(enabled);
        localeText.setEnabled(enabled);
        browseButton.setEnabled(enabled);
    }

    void browseSelected() {
        SelectSingleLocaleDialog dlg = new SelectSingleLocaleDialog(getShell());
        String currentElement = localeText.getText();
        
        // The current text is preselected in the dialog only when the field is non-empty.
        if(currentElement.length() > 0){
            List selection = new ArrayList();
            selection.add(currentElement);
            dlg.setInitialElementSelections(selection);
        }

        if (dlg.open() == Window.OK) {
            Object[] result = dlg.getResult();
            // Only the first selected result is used, and setting the text triggers validation
            // through the modify listener.
            if(result.length > 0){
                localeText.setText((String)result[0]);
            }
        }
    }

    private void initializeValues() {
        PortalDesignerPreferenceManager manager = PortalDesignerPreferenceManager.getDefault();
        specifyLocaleButton.setSelection(manager.getSpecifyLocale());
        localeText.setText(manager.getLocale());
    }
}
