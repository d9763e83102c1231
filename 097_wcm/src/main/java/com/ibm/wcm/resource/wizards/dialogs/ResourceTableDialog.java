/*
 * Shows a modal form for a resource table's schema name, table name, display name and
 * runtime-metadata flag, and edits the table object passed in. createDialogArea builds and fills
 * the fields, and each text edit then calls validateInput. validateInput shows the first failing
 * check in the error label and disables OK while that label has text. Leaving the table name field
 * copies it into an empty display name. On OK the field values are written straight into the
 * table; on cancel the table is not changed.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.impl.ResourceTableImpl;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This JFace dialog is for authoring new and editing existing resource tables.
 */
public class ResourceTableDialog
    extends Dialog
    implements ModifyListener, FocusListener {
    private final static  String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";
    private final ResourceBundle messages =
        WCMPlugin.getDefault().getDescriptor().getResourceBundle();
    private String title;
    private Composite textAreaComposite;
    private Text schemaTF;
    private Text tableTF;
    private Text displayNameTF;
    private Button supportsRuntimeMetadataCB;
    private Button okButton;
    private Label errorMessageLabel;
    /**
     * Edited in place by okPressed, and the only table the uniqueness check skips.
     */
    private ResourceTableImpl table;
    /**
     * Supplies the other tables whose names this one must not repeat.
     */
    private IResourceModel resourceModel;

    /**
     * The caller supplies the title, so the same dialog serves both creating and editing.
     */
    public ResourceTableDialog(Shell shell, ResourceTableImpl table, IResourceModel resourceModel, String title) {
      super(shell);
      this.title = title;
      this.table = table;
      this.resourceModel = resourceModel;
    }

    protected void configureShell(Shell shell) {
      super.configureShell(shell);
      if (title != null) {
        shell.setText(title);
      }
    }

    protected Control createDialogArea(Composite parent) {
      Composite composite = (Composite)super.createDialogArea(parent);
      textAreaComposite = new Composite(composite, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      textAreaComposite.setLayout(layout);
      textAreaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      //  schema name

      createLabel( messages.getString("SCHEMA_NAME_PROMPT"), textAreaComposite );

      schemaTF = createTF( textAreaComposite );

      //  table name

      createLabel( messages.getString("TABLE_NAME_PROMPT"), textAreaComposite );

      tableTF = createTF( textAreaComposite );
      tableTF.addFocusListener( this );

      //  display name

      createLabel( messages.getString("DISPLAY_NAME_PROMPT"), textAreaComposite );

      displayNameTF = createTF( textAreaComposite );

      //  supports runtime metadata 

      supportsRuntimeMetadataCB = new Button(textAreaComposite, SWT.CHECK);
      GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
      data.horizontalSpan = 2;
      supportsRuntimeMetadataCB.setLayoutData(data);
      supportsRuntimeMetadataCB.setText(messages.getString("SUPPORTS_RUNTIME_METADATA_CB"));

      //  error message display

      errorMessageLabel = new Label(composite, SWT.WRAP);
      errorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      errorMessageLabel.setFont(parent.getFont());

      //  initialization of widgets

      if (table.getSchemaName() != null) {
        schemaTF.setText(table.getSchemaName());
      }
      if (table.getName(false) != null) {
        tableTF.setText(getInputFromName(table.getName(false)));
      }

      if (table.getDisplayName() != null) {
        displayNameTF.setText(table.getDisplayName());
      }

      supportsRuntimeMetadataCB.setSelection(table.supportsRuntimeMetadata());

      // Run here because the initial values may fire no modify event at all, for example when the
      // table has no name yet.
      validateInput();

      tableTF.setFocus();

      return composite;
    }

    protected void createButtonsForButtonBar(Composite parent) {
      // create OK and Cancel buttons by default
      okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
      createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

      // The dialog area and its first validation are built before the button bar, so OK takes its
      // state from the message that run left.
      if (errorMessageLabel != null)
        okButton.setEnabled(errorMessageLabel.getText().length() == 0);
    }

    /**
     * Writes every field into the table passed in, the schema name included even when it is empty.
     */
    protected void okPressed() {
      String name = getNameFromInput(schemaTF.getText());
      table.setSchemaName(name);

      name = getNameFromInput(tableTF.getText());

      table.setName(name);
      table.setDisplayName(displayNameTF.getText());
      table.setSupportsRuntimeMetadata(supportsRuntimeMetadataCB.getSelection());

      super.okPressed();
    }

    public void modifyText(final ModifyEvent e) {
      validateInput();
    }

    public void focusGained(final FocusEvent e) {
    }

    /**
     * Attached only to the table name field. Fills an empty display name from a table name with no
     * dot past its first character, so leaving Orders makes the display name Orders.
     */
    public void focusLost(final FocusEvent e) {
      if (tableTF.getText().indexOf(".") <= 0 &&
        tableTF.getText().length() > 0 &&
        displayNameTF.getText().length() == 0) {
        displayNameTF.setText(getNameFromInput(tableTF.getText()));
      }
    }

    /**
     * Stops at the first failing check: another table in the model with the same name ignoring
     * case, a dotted schema name, an empty or dotted table name, an empty display name, and then a
     * table name that is not a valid Java type name, whose status message is shown as it is. For
     * example, Orders clashes with an existing ORDERS, and 1Orders fails the last check.
     */
    protected void validateInput() {
      setErrorMessage(null);
 
      //  uniqueness test

      String table = getNameFromInput(tableTF.getText());
      boolean uniqueOk = true;
      for (int j = 0; j < resourceModel.getResourceTables().length; j++) {
        if (resourceModel.getResourceTables()[j] != this.table
            && resourceModel.getResourceTables()[j].getName().toLowerCase().equals(table.toLowerCase())) {
          uniqueOk = false;
          break;
        }
      }
      if (!uniqueOk)
        setErrorMessage(messages.getString("UI_ER_DUPLICATE_TABLE")); //$NON-NLS-1$
      else {


        //  schema name

        if (schemaTF.getText().indexOf(".") >= 0) { //$NON-NLS-1$
          setErrorMessage(messages.getString("UI_ER_SCHEMA_NAME_MUST_BE_UNQUALIFIED")); //$NON-NLS-1$
        } else {

          //  table name

          if (table.length() == 0)
            setErrorMessage(messages.getString("UI_ER_SPECIFY_TABLE_NAME")); //$NON-NLS-1$
          else if (table.indexOf(".") >= 0)
            setErrorMessage(messages.getString("UI_ER_TABLE_NAME_UNQUALIFIED")); //$NON-NLS-1$
          else {

            //  display name
            if (displayNameTF.getText().length() == 0)
              setErrorMessage(messages.getString("UI_ER_SPECIFY_DISPLAY_NAME")); //$NON-NLS-1$
            else {

              //  check for well-formed class name

              IStatus status = JavaConventions.validateJavaTypeName(table);
              if (!status.isOK()) {
                setErrorMessage(status.getMessage());
              }
            }
          }
        }
      }

      if (okButton != null) {
        if (errorMessageLabel != null && !errorMessageLabel.getText().equals(""))
          okButton.setEnabled(false);
        else
          okButton.setEnabled(true);
      }
    }

    private void setErrorMessage(String text) {
      if (text == null)
        text = "";

      errorMessageLabel.setText(text);
      errorMessageLabel.getParent().update();
    }

    private Label createLabel(final String name, final Composite parent) {
      Label label = new Label(parent, SWT.NONE);
      label.setText(name);
      label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

      return label;
    }

    private Text createTF(final Composite parent) {
      Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      data.horizontalIndent = 10;
      data.widthHint = 200;
      // Replaces the 200-pixel hint with 300 horizontal dialog units, which depend on the font
      // metrics JFace sets up before it creates the dialog area.
      data.widthHint = convertHorizontalDLUsToPixels(300);
      text.setLayoutData(data);
      text.addModifyListener(this);

      return text;
    }

    /**
     * Returns its argument unchanged; field text becomes a stored name through this method and
     * comes back through getInputFromName.
     */
    public static String getNameFromInput(String s) {
      return s;
    }

    public static String getInputFromName(String s) {
      return s;
    }
}
