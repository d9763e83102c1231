/*
 * Builds one wizard page that edits a JDBC provider's settings held in a DatabaseInfo object:
 * name, description, implementation class, classpath entries and native path entries.
 * createControl lays out the widgets and then calls initialize to copy the DatabaseInfo values
 * into them. After that, the widget listeners and the add and remove handlers write each change
 * back into the same DatabaseInfo, and most of them ask the container to refresh its buttons.
 * initializeTemplate can later overwrite the fields from an existing JDBCProvider, but only once
 * the controls exist. Names are checked against a list of existing providers, and isPageComplete
 * combines that check with a non-blank name and class name; the page never offers a next page.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v5.common.internal.util.StringClasspathDialog;
import com.ibm.wtp.server.java.ui.JavaImages;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The JDBC Provider wizard page allows setting the name, description,
 * implementation class, classpath and native path of a JDBC provider.
 */
public class JDBCProviderWizardPage extends WizardPage {

	/**
	 * Model the page reads at start-up and writes on every edit; getDatabaseInfo hands this same
	 * object to callers, and initialize replaces it with a fresh one if it is null.
	 */
	protected DatabaseInfo databaseInfo;
	/**
	 * Name the model held when the page was built; validateName exempts this exact name from the
	 * duplicate check, so an entry can keep its own name.
	 */
	protected String initialName = null;

	/**
	 * Guard set while a listener or initialize is writing, so text changes made by code do not
	 * re-enter the name and class name listeners.
	 */
	protected boolean updating = false;

	protected Text nameText;
	protected Text descriptionText;
	protected Combo classNameCombo;
	/**
	 * Both of these are tables with one row per path entry, rebuilt by initializeTable from the
	 * model's arrays.
	 */
	protected Table classpathText;
	protected Table nativepathText;

	/**
	 * Existing providers that a new name must not match; null turns the duplicate check off.
	 */
	protected List /* of JDBCProvider */ jdbcProviders;

	/**
	 * Result of the last duplicate-name check; validateName changes the error message only when
	 * this flips, and isPageComplete returns false while it is set.
	 */
	protected boolean hasError = false;
	
	/**
	 * Starts from an empty DatabaseInfo; the title and description set here replace those set by
	 * the two-argument constructor, because they run after it.
	 */
	public JDBCProviderWizardPage(List jdbcProviders) {
		this(jdbcProviders, new DatabaseInfo());
		
		setTitle(WebSpherePluginV5.getResourceStr("L-AddJDBCProviderDetailsWizard"));
		setDescription(WebSpherePluginV5.getResourceStr("L-AddJDBCProviderDetailsWizardDescription"));

	}

	/**
	 * Keeps the given model and records its current name as initialName; the widgets do not exist
	 * yet, so nothing is shown until createControl runs.
	 */
	public JDBCProviderWizardPage(List jdbcProviders, DatabaseInfo databaseInfo) {
		
		super("select2");
		this.jdbcProviders = jdbcProviders;
		setTitle(WebSpherePluginV5.getResourceStr("L-JDBCProviderDetailsWizard"));
		setDescription(WebSpherePluginV5.getResourceStr("L-JDBCProviderDetailsWizardDescription"));		
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("db_template_wiz"));
		this.databaseInfo = databaseInfo;
		initialName = databaseInfo.getName();
	}
	
	/**
	 * Copies a template provider into both the widgets and the model, and does nothing before
	 * createControl has built the combo. The description is the provider's name with runs of
	 * spaces collapsed by cleanString, and a null class name becomes an empty string. The
	 * classpath and native path lists replace, rather than extend, the model's entries. Since
	 * updating is not set here, setting the combo text also fires its modify listener, which
	 * stores the trimmed text again.
	 */
	public void initializeTemplate(JDBCProvider provider) {
		
		if (provider == null || classNameCombo == null) return;
		setTextFieldValue(descriptionText, cleanString(provider.getName()));
		databaseInfo.setDescription(cleanString(provider.getName()));
		
		if (provider.getImplementationClassName() != null) {
			classNameCombo.setText(provider.getImplementationClassName());
			databaseInfo.setClassName(provider.getImplementationClassName());
		} else {
			classNameCombo.setText("");
			databaseInfo.setClassName("");
		}
		String[] classpaths = convertPath(provider.getClasspath());
		databaseInfo.setClasspaths(classpaths);
		initializeTable(classpathText, classpaths);
		String[] nativepaths = convertPath(provider.getNativepath());
		databaseInfo.setNativepaths(nativepaths);
		initializeTable(nativepathText, nativepaths);
	}

	/*
	 * Can not go to next page... only allow go to finish
	 */
	public boolean canFlipToNextPage() {
		// Always false, so the wizard can only finish from this page.
		return false;
	}

	protected IWizardContainer getContainer(){
		return super.getContainer();
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		
		// Three columns: a label, the input widget, and a third cell that holds either an empty
		// filler label or a column of buttons.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.dbdg0000");

		new Label(composite, SWT.NONE).setText(WebSpherePlugin.getResourceStr("L-DatabaseName"));
		nameText = createTextField(composite);
		// Stores the trimmed name, rechecks it for duplicates and refreshes the buttons; the
		// updating flag stops nested modify events from repeating this.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				databaseInfo.setName(nameText.getText().trim());
				validateName();
				getContainer().updateButtons();
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(nameText, "com.ibm.etools.websphere.tools.v5.common.dbdg0001");
		
		// Empty label fills the third column so the next label starts a new grid row.
		new Label(composite, SWT.NONE);
		
		new Label(composite, SWT.NONE).setText(WebSpherePlugin.getResourceStr("L-DatabaseDescription"));
		descriptionText = createTextField(composite);
		// This listener skips the updating guard and the button refresh; the description plays no
		// part in isPageComplete.
		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				databaseInfo.setDescription(descriptionText.getText());
			}
		});
		WorkbenchHelp.setHelp(descriptionText, "com.ibm.etools.websphere.tools.v5.common.dbdg0002");
		
		new Label(composite, SWT.NONE);
		
		new Label(composite, SWT.NONE).setText(WebSpherePlugin.getResourceStr("L-DatabaseClassName"));
		classNameCombo = new Combo(composite, SWT.NONE);
		GridData cgd = new GridData(GridData.FILL_HORIZONTAL);
		classNameCombo.setLayoutData(cgd);
		classNameCombo.setItems(JDBCProviderHelper.getInstance().getImplementationClassNames());
		// Picking a listed class and typing one both store the trimmed text; the two listeners
		// differ only in the event they handle.
		classNameCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				databaseInfo.setClassName(classNameCombo.getText().trim());
				getContainer().updateButtons();
				updating = false;
			}
		});
		classNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				databaseInfo.setClassName(classNameCombo.getText().trim());
				getContainer().updateButtons();
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(classNameCombo, "com.ibm.etools.websphere.tools.v5.common.dbdg0003");

		new Label(composite, SWT.NONE);
		
		final Label classpathLabel = new Label(composite, SWT.NONE);
		classpathLabel.setText(WebSpherePlugin.getResourceStr("L-Classpath"));
		classpathLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));		
		classpathText = createTable(composite);
		WorkbenchHelp.setHelp(classpathText, "com.ibm.etools.websphere.tools.v5.common.dbdg0004");

		// Button column for the classpath table, placed in the third grid column.
		Composite cgrp = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = 0;
		cgrp.setLayout(layout);
		cgrp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		final Button addJarToClasspath = new Button(cgrp, SWT.PUSH);
		addJarToClasspath.setText(WebSpherePlugin.getResourceStr("L-WsExtDirsAddExternalJars"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Fixed button height in pixels, unlike the margins above, which are converted from dialog
		// units.
		gd.heightHint = 22;
		addJarToClasspath.setLayoutData(gd);		
		addJarToClasspath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fdialog = new FileDialog(getShell(), SWT.MULTI);
				fdialog.setText(WebSpherePlugin.getResourceStr("L-AddExternalJarDialog"));
				fdialog.setFilterExtensions(new String[]{"*.jar;*.zip"});
				fdialog.setFilterPath(null);
				fdialog.open();
				// getFileNames gives bare file names, all inside the folder returned by
				// getFilterPath, so each one is joined to that folder.
				String[] _jarNames = fdialog.getFileNames();
				if (_jarNames == null) return;
				String _jarPath = fdialog.getFilterPath();
				// Adds a separator only if the folder does not already end with one, counting both
				// slash kinds. For folder C:\drivers and names a.jar and b.zip this yields
				// C:\drivers\a.jar and C:\drivers\b.zip on Windows, each added in turn; with an
				// empty folder the names are added as they are.
				if (_jarPath != null && _jarPath.length() > 0) {
					if (!_jarPath.replace('\\', '/').endsWith("/"))
						_jarPath += File.separator;
				} else {
					_jarPath = "";
				}
				for (int i = 0; i < _jarNames.length; ++i) {
					if ((_jarNames[i] == null) || (_jarNames[i].length() == 0))
						continue;
					String _lpath = _jarPath + _jarNames[i];
					addClasspath(_lpath);
				}						 
			}
		});
		
		final Button addPathToClasspath = new Button(cgrp, SWT.PUSH);
		addPathToClasspath.setText(WebSpherePlugin.getResourceStr("L-WsExtDirsAddPath"));
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.heightHint = 22;
		addPathToClasspath.setLayoutData(gd2);		
		addPathToClasspath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A typed classpath string is added as a single entry, only when the dialog closes
				// with OK.
				StringClasspathDialog dialog = new StringClasspathDialog(getShell(), false);
				int  _result = dialog.open();
				if (_result == Dialog.OK)
					addClasspath(dialog.getClasspath());
			}
		});

		final Button remClasspath = new Button(cgrp, SWT.PUSH);
		remClasspath.setText(WebSpherePlugin.getResourceStr("L-Remove"));
		GridData remClasspathgd2 = new GridData(GridData.FILL_HORIZONTAL);
		remClasspathgd2.heightHint = 22;
		remClasspath.setLayoutData(remClasspathgd2);		
		// Disabled until the table has a selection; the table's selection listener below turns it
		// on and off.
		remClasspath.setEnabled(false);
		remClasspath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selIdx[] = classpathText.getSelectionIndices();
				if (selIdx != null)
					removeClasspath(selIdx);
			}
		});

		classpathText.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (classpathText.getSelectionCount() > 0) {
					remClasspath.setEnabled(true);
				} else
					remClasspath.setEnabled(false);
			}
		});				
	
		final Label nativePathLabel = new Label(composite, SWT.NONE);
		nativePathLabel.setText(WebSpherePluginV5.getResourceStr("L-Nativepath"));
		nativePathLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));		
		nativepathText = createTable(composite);
		WorkbenchHelp.setHelp(nativepathText, "com.ibm.etools.websphere.tools.v5.common.dbdg0005");

		Composite cgrp1 = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = 0;
		cgrp1.setLayout(layout);
		cgrp1.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		final Button addJarToNativePath = new Button(cgrp1, SWT.PUSH);
		addJarToNativePath.setText(WebSpherePlugin.getResourceStr("L-WsExtDirsAddExternalJars"));
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		gd3.heightHint = 22;
		addJarToNativePath.setLayoutData(gd3);		
		addJarToNativePath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Single-file dialog; open returns the chosen full path, or null when cancelled,
				// in which case nothing is added.
				FileDialog fdialog = new FileDialog(getShell(), SWT.SINGLE);
				fdialog.setText(WebSpherePluginV5.getResourceStr("L-AddNativePathDialog"));
				fdialog.setFilterPath(null);
				String newNativePath = fdialog.open();
				if (newNativePath != null)
					addNativepath(newNativePath);
			}
		});

		final Button addPathToNativePath = new Button(cgrp1, SWT.PUSH);
		addPathToNativePath.setText(WebSpherePlugin.getResourceStr("L-WsExtDirsAddPath"));
		GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
		gd4.heightHint = 22;
		addPathToNativePath.setLayoutData(gd4);		
		addPathToNativePath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Reuses the classpath string dialog so a native path can be typed by hand.
				StringClasspathDialog dialog = new StringClasspathDialog(getShell(), false);
				int  _result = dialog.open();
				if (_result == Dialog.OK)
					addNativepath(dialog.getClasspath());
			}
		});

		final Button remNativePath = new Button(cgrp1, SWT.PUSH);
		remNativePath.setText(WebSpherePlugin.getResourceStr("L-Remove"));
		GridData remNativePathgd2 = new GridData(GridData.FILL_HORIZONTAL);
		remNativePathgd2.heightHint = 22;
		remNativePath.setLayoutData(remNativePathgd2);		
		remNativePath.setEnabled(false);
		remNativePath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selIdx[] = nativepathText.getSelectionIndices();
				if (selIdx != null)
					removeNativepath(selIdx);
			}
		});

		nativepathText.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (nativepathText.getSelectionCount() > 0) {
					remNativePath.setEnabled(true);
				} else
					remNativePath.setEnabled(false);
			}
		});				

		// Fills the widgets from the model once all of them exist, and before setControl hands the
		// page to the wizard.
		initialize();

		Dialog.applyDialogFont(composite);

		setControl(composite);
	}

	/**
	 * Reports a duplicate when the raw name text equals the name of any provider in jdbcProviders,
	 * unless it is exactly initialName. For example, with providers A and B and initialName A,
	 * typing A gives no error and typing B does.
	 */
	protected void validateName() {
		
		if (jdbcProviders == null)
			return;			// return immediately, without calling setErrorMessage
		String name = nameText.getText();
		if (name == null)
			return;			// return immediately, without calling setErrorMessage
		
		boolean usedAlready = false;
		if (initialName == null || (!initialName.equals(name))) {
			for (Iterator i = jdbcProviders.iterator(); !usedAlready && i.hasNext();) {
				if (name.equals(((JDBCProvider)i.next()).getName())) {
					usedAlready = true;
				}
			}
		}	
		// Nothing changes if the result matches the last one, so repeated keystrokes do not reset
		// the message or refresh the buttons.
		if (usedAlready == hasError)
			return;
		hasError = usedAlready;
		if (usedAlready)
			setErrorMessage(WebSpherePlugin.getResourceStr("L-DuplicateJdbcDriverName", name));
		else
			setErrorMessage(null);
		
		getContainer().updateButtons();
	}

	private Text createTextField(Composite composite) {
		Text t = new Text(composite, SWT.SINGLE | SWT.BORDER);
		// Text fields get a 300-pixel width hint; createTable below adds a 60-pixel height hint
		// and scrolling in both directions.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		t.setLayoutData(gd);
		return t;
	}
	
	private Table createTable(Composite composite) {
		Table t = new Table(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		gd.heightHint = 60;
		t.setLayoutData(gd);
		return t;
	}
	
	/**
	 * Sets updating for the whole copy so the name and class name listeners ignore these changes
	 * made by code; the description listener still writes back the same value.
	 */
	private void initialize() {
		
		updating = true;
		if (databaseInfo != null) {
			setTextFieldValue(nameText, databaseInfo.getName());
			setTextFieldValue(descriptionText, databaseInfo.getDescription());
			if (databaseInfo.getClassName() != null) {
				classNameCombo.setText(databaseInfo.getClassName());
			} else {
				classNameCombo.setText("");
			}			
			String[] paths = databaseInfo.getClasspaths();
			initializeTable(classpathText, paths);
			paths = databaseInfo.getNativepaths();
			initializeTable(nativepathText, paths);
		} else {
			nameText.setText("");
			descriptionText.setText("");
			classNameCombo.setText("");
			// A null model is replaced here, so later handlers can use databaseInfo without
			// checking it.
			databaseInfo = new DatabaseInfo();
			initializeTable(classpathText, new String[0]);
			initializeTable(nativepathText, new String[0]);
		}
		updating = false;
	}


	/**
	 * Clean the given string:  Remove extra adjacent blanks.
	 */
	protected static String cleanString(String v){
		// Each pass removes the first of two adjacent spaces, so every run shrinks to one: "a   b"
		// becomes "a  b" and then "a b". Tabs and single leading or trailing spaces are kept, and
		// null gives an empty string.
		if( v == null )
			return "";

		int bp_len = 2;
		while( true ){
			int idx = v.indexOf("  ");
			if( idx >= 0 )
				v = new StringBuffer(v.substring(0,idx)).append(
					v.substring(idx+bp_len-1)).toString();
			else
				break;
		}
		return v;
	}
	

	private void setTextFieldValue(Text field, String value) {
		if (field == null)
			return;
		if (value != null)
			field.setText(value);
		else
			field.setText("");
	}

	/**
	 * Clears the table and adds one row per entry, each with the same jar icon; a null array
	 * leaves it empty. Callers pass the model's array, so the table mirrors it.
	 */
	private void initializeTable(Table table, String[] items) {
		
		table.removeAll();
		if (items == null)
			return;
		int size = items.length;
		for (int i = 0; i < size; ++i) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(items[i]);
			item.setImage(JavaImages.getImage("classpathJar"));
		}
	}
	
	public DatabaseInfo getDatabaseInfo() {
		return databaseInfo;
	}

	/**
	 * Complete only when both the class name and the name have non-blank text and the last
	 * duplicate check passed.
	 */
	public boolean isPageComplete() {
		
		if (classNameCombo.getText().trim().length() == 0) {
			return false;
		} else if (nameText.getText().trim().length() == 0) {
			return false;
		}
		return !hasError;
	}
	
	/**
	 * Copies a list into a new String array; a null list gives an empty array. Elements must be
	 * Strings, or toArray throws ArrayStoreException.
	 */
	protected static String[] convertPath(List list) {
		
		if (list == null)
			return new String[0];
		String[] classpaths = new String[list.size()];
		list.toArray(classpaths);
		return classpaths;
	}
	
	/**
	 * Builds a new array one longer with the entry appended, stores it in the model and redraws
	 * the table from it; a null model array counts as empty, and duplicates are not rejected.
	 */
	protected void addClasspath(String newClasspath) {
		
		String[] paths = databaseInfo.getClasspaths();
		if (paths == null)
			paths = new String[0];
		String[] newpaths = new String[paths.length + 1];
		System.arraycopy(paths, 0, newpaths, 0, paths.length);
		newpaths[paths.length] = newClasspath;
		databaseInfo.setClasspaths(newpaths);
		initializeTable(classpathText, newpaths);
		getContainer().updateButtons();
	}
	
	/**
	 * Keeps each entry whose position is not among idxs, ignoring positions outside the array. For
	 * entries a, b, c and idxs {0, 2} the result is just b. The new array replaces the model's,
	 * and rebuilding the table also clears its selection.
	 */
	protected void removeClasspath(int[] idxs) {
		
		String[] paths = databaseInfo.getClasspaths();
		if (paths == null)
			paths = new String[0];
		int len = paths.length;
		
		List nlist = new ArrayList();
		int index = 0;
		boolean remove = false;
		for (int i = 0; i < len; i++) {
			remove = false;
			for (int j = 0; remove == false && j < idxs.length; j++) {
				index = idxs[j];
				if ((index >= 0) && (index < len)) {
					if (i == index)
						remove = true;
				}
			}
			if (remove == false)
				nlist.add(paths[i]);
		}
		String[] npaths = (String[])nlist.toArray(new String[nlist.size()]);
		databaseInfo.setClasspaths(npaths);
		initializeTable(classpathText, npaths);
		getContainer().updateButtons();
	}
	
	/**
	 * Same append as addClasspath, applied to native paths, without refreshing the wizard buttons.
	 */
	protected void addNativepath(String newPath) {
		String[] paths = databaseInfo.getNativepaths();
		if (paths == null)
			paths = new String[0];
		String[] newpaths = new String[paths.length + 1];
		System.arraycopy(paths, 0, newpaths, 0, paths.length);
		newpaths[paths.length] = newPath;
		databaseInfo.setNativepaths(newpaths);
		initializeTable(nativepathText, newpaths);
	}
	
	/**
	 * Same filtering as removeClasspath, applied to the native path entries.
	 */
	protected void removeNativepath(int[] idxs) {
		
		String[] paths = databaseInfo.getNativepaths();
		if (paths == null)
			paths = new String[0];
		int len = paths.length;
		
		List nlist = new ArrayList();
		int index = 0;
		boolean remove = false;
		for (int i = 0; i < len; i++) {
			remove = false;
			for (int j = 0; remove == false && j < idxs.length; j++) {
				index = idxs[j];
				if ((index >= 0) && (index < len)) {
					if (i == index)
						remove = true;
				}
			}
			if (remove == false)
				nlist.add(paths[i]);
		}
		String[] npaths = (String[])nlist.toArray(new String[nlist.size()]);
		databaseInfo.setNativepaths(npaths);
		initializeTable(nativepathText, npaths);
		getContainer().updateButtons();
	}

}
