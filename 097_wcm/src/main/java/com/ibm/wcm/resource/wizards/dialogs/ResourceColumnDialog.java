/*
 * Builds a modal form for defining one resource column of a table, either starting blank for a new
 * column or filled from an existing column. createDialogArea lays out the widgets, fills them
 * through initialize and runs a first validation. After that, every text edit, SQL type change or
 * default-value toggle reaches this object as listener and calls enableDisableFields and then
 * validateInput. validateInput writes at most one error into the error label, and OK is enabled
 * only while that label is empty. Leaving the column name field copies it into an empty display
 * name. okPressed writes the form back, creating or, on rename, replacing the column object in the
 * table's domain, resource and primary-key lists.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This JFace dialog is for authoring new and editing existing resource columns.
 */
public class ResourceColumnDialog 
	extends Dialog 
	implements ModifyListener, SelectionListener, FocusListener {
		
  private final static String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";

  /**
   * Localized prompts and error strings come from the plug-in descriptor's bundle; this
   * initializer runs before either constructor reads its title from it.
   */
  private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
  
  private String title;
  
  private IResourceTable table; // table for which column is being built
  /**
   * Null while creating, otherwise the column being edited; okPressed replaces it with the object
   * it builds on create or rename, so after OK it refers to the column the table now holds.
   */
  private ResourceColumnImpl               column;
  
  // composite holding all widgets
  private Composite	      textAreaComposite;
  
  // entry fields and labels
  private Text		      columnNameTF;
  private Text		      displayNameTF;
  private Combo		      sqlTypeCombo;
  private Button	      defaultValueCB;
  private Text		      defaultValueTF;
  private Button	      isNullableRB;
  private Button	      isNotNullableRB;
  private Text		      lengthTF;
  private Text		      precisionTF;
  private Text		      scaleTF;
  private Button	      isLazyInitRB;
  private Button	      isRegularInitRB;
  private Label 	      errorMessageLabel;
  
  // buttons
  private Button	      okButton;
  
  /**
   * Becomes true only once createDialogArea has built, filled and validated every widget.
   */
  private boolean uiInitialized = false;

  /**
   * Create mode: with no column, initialize keeps the widget defaults and okPressed builds a new
   * column for this table.
   */
  public ResourceColumnDialog(Shell shell, IResourceTable table) {
    super(shell);
    title  = messages.getString("CREATE_COLUMN_ACTION");
    this.table = table;
	}
  
  /**
   * Edit mode: the table is taken from the column, so uniqueness checks and list updates act on
   * the table that already owns it.
   */
  public ResourceColumnDialog(Shell shell, ResourceColumnImpl column) {
		super(shell);
		title = messages.getString("EDIT_COLUMN_ACTION");
		this.column = column;
		this.table = column.getOwningTable();
  }
  
  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    if (title != null) 
    	shell.setText(title);
  }
  
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons by default
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// JFace builds the dialog area before the button bar, so the first validateInput ran with
		// no OK button; this applies the error state that run left.
		if (errorMessageLabel != null) {
			okButton.setEnabled(errorMessageLabel.getText().length() == 0);
		}
	}  

	/**
	 * Lays out a two-column grid of prompts and fields, with full-width rows for separators, radio
	 * groups, the default-value box and its field, then puts the error label below the grid. The
	 * filling of the widgets and the first validation come last, after every widget they touch
	 * exists.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		textAreaComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		textAreaComposite.setLayout(layout);
		textAreaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// columnName
		createLabel(messages.getString("COLUMN_NAME_PROMPT"), textAreaComposite);
		columnNameTF = createTF(textAreaComposite);
		columnNameTF.addFocusListener(this);

		// displayName
		createLabel(messages.getString("DISPLAY_NAME_PROMPT"), textAreaComposite);
		displayNameTF = createTF(textAreaComposite);

		// sqlTypeCB
		createLabel(messages.getString("SQL_TYPE_PROMPT"), textAreaComposite);
		// Read-only, so the SQL type can only be one of the names added below.
		sqlTypeCombo = new Combo(textAreaComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 10;
		sqlTypeCombo.setLayoutData(data);
		sqlTypeCombo.add("BIGINT");
		sqlTypeCombo.add("BINARY");
		sqlTypeCombo.add("BIT");
		sqlTypeCombo.add("BLOB");
		sqlTypeCombo.add("CHAR");
		sqlTypeCombo.add("CLOB");
		sqlTypeCombo.add("DATE");
		sqlTypeCombo.add("DECIMAL");
		sqlTypeCombo.add("DOUBLE");
		sqlTypeCombo.add("FLOAT");
		sqlTypeCombo.add("INTEGER");
		sqlTypeCombo.add("LONGVARBINARY");
		sqlTypeCombo.add("LONGVARCHAR");
		sqlTypeCombo.add("NUMERIC");
		sqlTypeCombo.add("REAL");
		sqlTypeCombo.add("SMALLINT");
		sqlTypeCombo.add("TIME");
		sqlTypeCombo.add("TIMESTAMP");
		sqlTypeCombo.add("TINYINT");
		sqlTypeCombo.add("VARBINARY");
		sqlTypeCombo.add("VARCHAR");

		sqlTypeCombo.setText("VARCHAR");
		// Attached only after the initial VARCHAR is set: a modify event at that point would run
		// enableDisableFields while lengthTF and the later fields are still null.
		sqlTypeCombo.addModifyListener(this);

		// separator
		Label separator = new Label(textAreaComposite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		separator.setLayoutData(data);

		// isNullable and isNotNullable radio buttons
		Composite nullComposite = new Composite(textAreaComposite, SWT.NONE);
		data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		nullComposite.setLayoutData(data);
		GridLayout nullLayout = new GridLayout();
		nullLayout.numColumns = 2;
		nullComposite.setLayout(nullLayout);
		isNullableRB = createRB(messages.getString("NULLABLE_RB"), nullComposite);
		isNotNullableRB = createRB(messages.getString("NOT_NULLABLE_RB"), nullComposite);
		// New columns default to nullable; initialize overrides this in edit mode.
		isNullableRB.setSelection(true);

		// defaultValue check box
		defaultValueCB = new Button(textAreaComposite, SWT.CHECK);
		data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		defaultValueCB.setLayoutData(data);
		defaultValueCB.setText(messages.getString("DEFAULT_VALUE_CB"));
		defaultValueCB.addSelectionListener(this);

		// defaultValue text field
		defaultValueTF = createTF(textAreaComposite);
		((GridData) defaultValueTF.getLayoutData()).horizontalSpan = 2;
		((GridData) defaultValueTF.getLayoutData()).horizontalIndent = 0;

		// separator
		separator = new Label(textAreaComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		separator.setLayoutData(data);

		// length
		createLabel(messages.getString("LENGTH_PROMPT"), textAreaComposite);
		lengthTF = createTF(textAreaComposite);
		// precision
		createLabel(messages.getString("PRECISION_PROMPT"), textAreaComposite);
		precisionTF = createTF(textAreaComposite);
		// scale
		createLabel(messages.getString("SCALE_PROMPT"), textAreaComposite);
		scaleTF = createTF(textAreaComposite);


		// separator
		Label separator3 = new Label(textAreaComposite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		separator3.setLayoutData(data);

		// isLazyInit and isRegularInit radio buttons
		Composite initComposite = new Composite(textAreaComposite, SWT.NONE);
		data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		initComposite.setLayoutData(data);
		GridLayout initLayout = new GridLayout();
		initLayout.numColumns = 2;
		initComposite.setLayout(initLayout);
		isRegularInitRB = createRB(messages.getString("REGULAR_INITIALIZATION_RB"),
				initComposite);
		isLazyInitRB = createRB(messages.getString("LAZY_INITIALIZATION_RB"),
				initComposite);
		// Regular initialization is the default; this pair is enabled only for BLOB and CLOB.
		isRegularInitRB.setSelection(true);

		// error message display
		errorMessageLabel = new Label(composite, SWT.WRAP);
		errorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// initialization of widgets
		initialize(column);

		// Needed in create mode, where initialize sets no text and so fires no modify event; an
		// empty form therefore opens showing the missing-name error.
		validateInput();
		
		uiInitialized = true;
		
		return composite;
	}

	/**
	 * Copies each property the column has into its widget and leaves the default wherever a getter
	 * returns null. A null column (create mode) goes straight to enableDisableFields, so the field
	 * states match VARCHAR and an unchecked default box. The combo is read-only, so a stored type
	 * missing from the list leaves the current selection in place.
	 */
	private void initialize(IResourceColumn column) {
		if (column != null) {
			if (column.getName() != null) {
				columnNameTF.setText(getInputFromName(column.getName(false, false)));
			}

			if (column.getDisplayName() != null) {
				displayNameTF.setText(column.getDisplayName());
			}

			String sqlType = column.getSQLTypeString();
			if (sqlType != null && sqlType.length() > 0) {
				sqlTypeCombo.setText(sqlType);
			}

			isNullableRB.setSelection(column.isNullable());
			isNotNullableRB.setSelection(!column.isNullable());

			// A non-null default, even an empty one, checks the box; null leaves it unchecked, so
			// okPressed will store null.
			if (column.getDefaultValue() != null) {
				defaultValueCB.setSelection(true);
				defaultValueTF.setText( column.getDefaultValue());
			} else {
				defaultValueCB.setSelection(false);
			}

			String length = column.getLength();
			if (length != null) {
				lengthTF.setText(length);
			}

			String s = column.getPrecision();
			if (s != null) {
				precisionTF.setText(s);
			}

			s = column.getScale();
			if (s != null) {
				scaleTF.setText(s);
			}

			isRegularInitRB.setSelection(!column.isInitializedWhenNeeded());
			isLazyInitRB.setSelection(column.isInitializedWhenNeeded());
		}
		
		enableDisableFields();
	}

	/**
	 * Field states are refreshed before validating, because validateInput checks length, precision
	 * and scale only while their fields are enabled.
	 */
	public void modifyText(final ModifyEvent e) {
		enableDisableFields();
		validateInput();
	}

	// focusGained
	// focusLost
	public void focusGained(final FocusEvent e) {
	}

	/**
	 * Attached only to the column name field. Fills the display name from the column name when
	 * that name has no dot past its first character and the display name is still empty. Leaving
	 * ORDER_ID with a blank display name sets it to ORDER_ID, while A.B, or a display name already
	 * typed, is left as it is.
	 */
	public void focusLost(final FocusEvent e) {
		if (columnNameTF.getText().indexOf(".") <= 0
				&& columnNameTF.getText().length() > 0
				&& displayNameTF.getText().length() == 0) {
			displayNameTF.setText(getNameFromInput(columnNameTF.getText()));
		}
	}

	/**
	 * Reached from the default-value check box; toggling it enables or disables the default field
	 * and revalidates.
	 */
	public void widgetSelected(final SelectionEvent e) {
		enableDisableFields();
		validateInput();
	}

	/**
	 * Enables each field only for the SQL types that use it: length for BINARY, BLOB, CHAR, CLOB,
	 * VARBINARY and VARCHAR, precision and scale for DECIMAL and NUMERIC, and the init radios for
	 * BLOB and CLOB. Choosing DECIMAL enables precision and scale and disables length. okPressed
	 * reads these enabled states to decide which values to store.
	 */
	private void enableDisableFields() {
		String type = sqlTypeCombo.getText();
		lengthTF.setEnabled(type.equals("BINARY") || type.equals("BLOB")
				|| type.equals("CHAR") || type.equals("CLOB")
				|| type.equals("VARBINARY") || type.equals("VARCHAR"));
		precisionTF.setEnabled(type.equals("DECIMAL") || type.equals("NUMERIC"));
		scaleTF.setEnabled(type.equals("DECIMAL") || type.equals("NUMERIC"));
		defaultValueTF.setEnabled(defaultValueCB.getSelection());
		// isLazyInit and isRegularInit only enabled if column is type of CLOB or
		// BLOB
		boolean b = sqlTypeCombo.getText().equals("BLOB")
				|| sqlTypeCombo.getText().equals("CLOB");
		isLazyInitRB.setEnabled(b);
		isRegularInitRB.setEnabled(b);
	}

	public void widgetDefaultSelected(final SelectionEvent e) {
	}

	/**
	 * Runs the checks in a fixed order: empty name, dotted name, reserved name, a name matching
	 * another domain column ignoring case, empty display name, then non-integer length, precision
	 * or scale. Checks after the uniqueness loop run only while the label is still empty. The
	 * uniqueness loop itself always runs, so its message replaces a reserved-name message when
	 * both apply.
	 */
	private void validateInput() {

		// Cleared first because the label text is itself the pass/fail state that the later checks
		// and the OK button read.
		setErrorMessage(null);

		// validate column name field
		String name = columnNameTF.getText();
		name = getNameFromInput(name);

		if (name.length() == 0) {

			setErrorMessage(messages.getString("UI_ER_SPECIFY_A_COLUMN_NAME")); //$NON-NLS-1$
			
		} else if (name.indexOf(".") >= 0) {

			setErrorMessage(messages.getString("UI_ER_COLUMN_NAME_MUST_BE_UNQUALIFIED")); //$NON-NLS-1$
			
		} else {

			// check for reserved column names
			for (int i=0; i< IResourceColumn.RESERVED_COLUMN_NAMES.length; i++) {
				if (name.equalsIgnoreCase(IResourceColumn.RESERVED_COLUMN_NAMES[i])) {
					setErrorMessage(messages.getString("UI_ER_RESERVED_COLUMN_NAME")); //$NON-NLS-1$
					break;
				}
			}
			
			// uniqueness check for column name
			IResourceColumn[] dcols = table.getDomainColumns();
			for (int i=0; i<dcols.length; i++) {
				// Skips the column being edited, so keeping its own name is not reported as a
				// duplicate; in create mode every domain column is compared.
				if (column == null || !column.equals(dcols[i])) {
					if (name.equalsIgnoreCase(dcols[i].getName(false, false))) {	
						setErrorMessage(MessageFormat.format(
								messages.getString("UI_ER_COLUMN_NAME_IS_NOT_UNIQUE"), //$NON-NLS-1$
								new String[] {table.getName(true)}));
						break;
					}
				}
			}
			
			// check required display name
			if (errorMessageLabel.getText().length() == 0
					&& displayNameTF.getText().length() == 0) 
				setErrorMessage(messages.getString("UI_ER_SPECIFY_DISPLAY_NAME")); //$NON-NLS-1$
			
			// validate length field, if used
			if (errorMessageLabel.getText().length() == 0
					&& lengthTF.isEnabled()) {
				String length = lengthTF.getText();
				if (length.length() > 0) {
					try {
						// Only whether the text parses matters: an empty field is accepted, and a
						// value such as 12a fails.
						Integer.parseInt(length);
					} catch (NumberFormatException e) {
						setErrorMessage(messages.getString("UI_ER_NON_INTEGER_LENGTH")); //$NON-NLS-1$
					} 
				}
			}
	
			// validate precision field, if used
			if (errorMessageLabel.getText().length() == 0
					&& precisionTF.isEnabled()) {
				String precision = precisionTF.getText();
				if (precision.length() > 0) {
					try {
						Integer.parseInt(precision);
					} catch (NumberFormatException e) {
						setErrorMessage(messages.getString("UI_ER_NON_INTEGER_PRECISION")); //$NON-NLS-1$
					} 
				}
			}
	
			// validate scale field, if used
			if (errorMessageLabel.getText().length() == 0
					&& scaleTF.isEnabled()) {
				String scale = scaleTF.getText();
				if (scale.length() > 0) {
					try {
						Integer.parseInt(scale);
					} catch (NumberFormatException e) {
						setErrorMessage(messages.getString("UI_ER_NON_INTEGER_SCALE")); //$NON-NLS-1$
					} 
				}
			}
		}

		// Null during the first validation inside createDialogArea; createButtonsForButtonBar
		// applies the state at that point instead.
		if (okButton != null) {
			okButton.setEnabled(errorMessageLabel.getText().length() == 0);
		}

	}

	/**
	 * Null clears the message; the parent is updated at once so the text appears while the user is
	 * still typing.
	 */
	private void setErrorMessage(String text){
		if(text == null)
			text = "";
		errorMessageLabel.setText(text);
		errorMessageLabel.getParent().update();
	}
	
	/**
	 * In create mode, builds a new column and registers it as both a domain and a resource column
	 * of the table. In edit mode with a changed name, builds a new column, copies the old one's
	 * properties into it, takes the old one out of both lists and out of the primary key it was
	 * in, and adds the new one in its place. The remaining settings are then written to whichever
	 * object column now holds.
	 */
	protected void okPressed() {
		String name = getNameFromInput(columnNameTF.getText());
		
		// create/configure column
		if (column == null) {
			column = new ResourceColumnImpl(name, table);
			table.addDomainColumn(column);
			table.addResourceColumn(column);

		} else if (!name.equals(column.getName(false, false))) {
			
			ResourceColumnImpl oldColumn = column;
			
			column = new ResourceColumnImpl(name, table);
			column.setColumnProperties(oldColumn);
			
			table.removeResourceColumn(oldColumn);
			table.removeDomainColumn(oldColumn);
			
			// keep the renamed column in the primary key if the old one was there
			if (Arrays.asList(table.getResourcePrimaryKeyColumns()).contains(oldColumn)) {
				table.removeResourcePrimaryKeyColumn(oldColumn);
				table.addResourcePrimaryKeyColumn(column);
			}
			table.addDomainColumn(column);
			table.addResourceColumn(column);
		}
		column.setDisplayName(displayNameTF.getText());
		column.setSQLType(sqlTypeCombo.getText());

		// Unchecking the default value box clears any default the column being edited already
		// had.
		if (defaultValueTF.isEnabled())
			column.setDefaultValue(defaultValueTF.getText());
		else
			column.setDefaultValue(null);

		// The lazy flag is written for BLOB and CLOB only when it differs from the selection; for
		// every other type it is set to false.
		if (isLazyInitRB.isEnabled()) {
			if (column.isInitializedWhenNeeded() != isLazyInitRB.getSelection())
				column.setInitializedWhenNeeded(new Boolean(isLazyInitRB.getSelection()));
		} else {
			column.setInitializedWhenNeeded(new Boolean(false));
		}

		// Values of disabled fields are not written, so changing a VARCHAR column to INTEGER keeps
		// its earlier length on the column.
		if (lengthTF.isEnabled())
			column.setLength(lengthTF.getText());

		if (precisionTF.isEnabled())
			column.setPrecision(precisionTF.getText());

		if (scaleTF.isEnabled())
			column.setScale(scaleTF.getText());
		
		if (isNullableRB.isEnabled())
			column.setNullable(isNullableRB.getSelection());
		
		super.okPressed();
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
		text.setLayoutData(data);
		text.addModifyListener(this);

		return text;
	}

	private Button createRB(final String name, final Composite parent) {

		Button button = new Button(parent, SWT.RADIO);
		button.setText(name);
		button.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		return button;
	}
	
	/**
	 * Returns its argument unchanged; every conversion in this dialog between field text and
	 * stored names goes through this pair.
	 */
	public static String getNameFromInput(String s) {
		return s;
	}
	
	public static String getInputFromName(String s) {
		return s;
	}
	
}
