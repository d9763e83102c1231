/*
 * Builds and edits a working SSLConfig that the caller reads back through getSSLConfig. The
 * constructor fills it by copying a given config (edit mode) or by setting JKS defaults (add
 * mode). createDialogArea then binds each widget to that working object through modify or
 * selection listeners, so every change is written into the model at once. JFace calls
 * createDialogArea before createButtonBar, and createButtonBar runs validateFields, so the OK
 * button starts disabled while the alias is empty. The dialog writes only to the copy made in the
 * constructor, never through the config passed in.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseLabelProvider;
import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind;
import com.ibm.websphere.models.config.ipc.ssl.SSLSecurityLevel;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.ipc.ssl.SslPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.websphere.models.config.security.SecurityPackage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog for adding or editing an SSL configuration.
 */
public class SSLDialog extends Dialog {
	/**
	 * Working model, created as a field initializer so it already exists when the constructor body
	 * runs right after super(parent). Every listener writes here, so it holds the user's edits
	 * even when the dialog is cancelled.
	 */
	protected SSLConfig ssl = SecurityPackage.eINSTANCE.getSecurityFactory()
			.createSSLConfig();

	/**
	 * Set by the constructor: true whenever a non-null config was passed, even one without a
	 * setting. configureShell uses it to pick the title.
	 */
	protected boolean isEdit;

	/**
	 * Stays null until createDialogArea runs. validateFields checks for null, but isPageValid
	 * dereferences it directly.
	 */
	protected Text alias;

	/**
	 * Cached on first use by setOkButtonEnabled, because getButton only returns the button once
	 * the button bar exists.
	 */
	protected Button okButton;

	/**
	 * Created by initializeBottomBar; until then setStatusMessage ignores messages.
	 */
	private Label fStatusLine;

	/**
	 * Creates the dialog; when a config is given, its values are copied into
	 * a new config and the dialog works in edit mode.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Shell
	 * @param config
	 *            SSLConfig
	 */
	protected SSLDialog(Shell parent, SSLConfig config) {
		super(parent);
		// Makes sure the setting and its crypto token exist, so createDialogArea can use ssl2 and
		// token without null checks.
		if (ssl.getSetting() == null) {
			SecureSocketLayer ssl2 = SslPackage.eINSTANCE.getSslFactory()
					.createSecureSocketLayer();
			ssl.setSetting(ssl2);
		}

		if (ssl.getSetting().getCryptoHardware() == null) {
			CryptoHardwareToken token = SslPackage.eINSTANCE.getSslFactory()
					.createCryptoHardwareToken();
			ssl.getSetting().setCryptoHardware(token);
		}

		if (config != null) {
			ssl.setAlias(config.getAlias());
			if (config.getSetting() != null) {
				// Copies the source values into the working setting one field at a time. The
				// format and level values are copied only when non-null, so a null in the source
				// keeps whatever the new object already holds.
				SecureSocketLayer newssl = ssl.getSetting();
				SecureSocketLayer oldssl = config.getSetting();
				newssl.setKeyFileName(oldssl.getKeyFileName());
				newssl.setKeyFilePassword(oldssl.getKeyFilePassword());
				if (oldssl.getKeyFileFormat() != null)
					newssl.setKeyFileFormat(oldssl.getKeyFileFormat());
				newssl.setTrustFileName(oldssl.getTrustFileName());
				newssl.setTrustFilePassword(oldssl.getTrustFilePassword());
				if (oldssl.getTrustFileFormat() != null)
					newssl.setTrustFileFormat(oldssl.getTrustFileFormat());
				newssl.setClientAuthentication(oldssl.isClientAuthentication());
				if (oldssl.getSecurityLevel() != null)
					newssl.setSecurityLevel(oldssl.getSecurityLevel());
				newssl.setEnableCryptoHardwareSupport(oldssl
						.isEnableCryptoHardwareSupport());
				// Values go into the token created above, not the source token object, so later
				// edits in the dialog never reach the caller's token.
				if (oldssl.getCryptoHardware() != null) {
					CryptoHardwareToken newToken = newssl.getCryptoHardware();
					CryptoHardwareToken oldToken = oldssl.getCryptoHardware();
					newToken.setTokenType(oldToken.getTokenType());
					newToken.setLibraryFile(oldToken.getLibraryFile());
					newToken.setPassword(oldToken.getPassword());
				}
				// Each property is rebuilt as a new Property, so add, edit and remove in the
				// properties table act on copies and the source list is left unchanged.
				if (oldssl.getProperties() != null) {
					for (Iterator i = oldssl.getProperties().iterator(); i
							.hasNext();) {
						Property oldP = (Property) i.next();
						Property newP = PropertiesPackage.eINSTANCE
								.getPropertiesFactory().createProperty();
						newP.setName(oldP.getName());
						newP.setValue(oldP.getValue());
						newP.setDescription(oldP.getDescription());
						newP.setRequired(oldP.isRequired());
						newP.setValidationExpression(oldP
								.getValidationExpression());
						newssl.getProperties().add(newP);
					}
				}
			}
			isEdit = true;
		} else {
			// The setting always exists at this point because of the check above, so add mode
			// always starts both key and trust file formats at JKS.
			if (ssl.getSetting() != null) {
				SecureSocketLayer newssl = ssl.getSetting();
				newssl.setKeyFileFormat(KeyFileFormatKind.JKS_LITERAL);
				newssl.setTrustFileFormat(KeyFileFormatKind.JKS_LITERAL);
			}
			isEdit = false;
		}
	}

	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Edit or add title, chosen by the flag set in the constructor.
		if (isEdit)
			newShell.setText(WebSpherePluginV5.getResourceStr("dialogSSLEdit"));
		else
			newShell.setText(WebSpherePluginV5.getResourceStr("dialogSSLAdd"));
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// Create parent composite
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		// Three columns: a label, then a field spanning two columns. Groups, checkboxes and the
		// table span all three.
		layout.numColumns = 3;
		c.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		c.setLayoutData(data);
		// The GridData is held by reference, so a width hint set after setLayoutData still takes
		// effect at the next layout.
		data.widthHint = 450;
		c.setFont(parent.getFont());

		// create alias field
		createLabel(c, WebSpherePluginV5.getResourceStr("L-SSLAlias") + ":"
				+ " *");
		alias = new Text(c, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		data2.horizontalSpan = 2;
		alias.setLayoutData(data2);
		// The text is set before the modify listener is attached, so filling in an existing alias
		// does not trigger validation.
		if (ssl.getAlias() != null)
			alias.setText(ssl.getAlias());

		// Each keystroke stores the alias in the model, updates the red status line through
		// isPageValid, and enables or disables OK through validateFields.
		alias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ssl.setAlias(alias.getText());
				isPageValid();
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(alias,
				"com.ibm.etools.websphere.tools.v5.common.cese0024");

		// Final so the anonymous listeners can capture it; never null because of the constructor.
		final SecureSocketLayer ssl2 = ssl.getSetting();

		// KeyFile Values
		Group kfGroup = new Group(c, SWT.NONE);
		kfGroup.setText(WebSpherePluginV5.getResourceStr("L-SSLKeyFile"));
		GridData data1b = new GridData(GridData.FILL_HORIZONTAL);
		data1b.horizontalSpan = 3;
		kfGroup.setLayoutData(data1b);
		GridLayout g2 = new GridLayout();
		g2.numColumns = 3;
		kfGroup.setLayout(g2);

		createLabel(kfGroup, WebSpherePluginV5
				.getResourceStr("L-SSLKeyFileName")
				+ ":", 0);
		final Text kfName = createTextField(kfGroup, ssl2.getKeyFileName());
		GridData data2b = new GridData(GridData.FILL_HORIZONTAL);
		data2b.horizontalSpan = 2;
		kfName.setLayoutData(data2b);
		kfName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				ssl2.setKeyFileName(kfName.getText());
			}
		});
		WorkbenchHelp.setHelp(kfName,
				"com.ibm.etools.websphere.tools.v5.common.cese0026");

		createLabel(kfGroup, WebSpherePluginV5
				.getResourceStr("L-SSLKeyFilePassword")
				+ ":", 0);
		final Text kfPassword = createTextField(kfGroup, ssl2
				.getKeyFilePassword());
		GridData data2d = new GridData(GridData.FILL_HORIZONTAL);
		data2d.horizontalSpan = 2;
		kfPassword.setLayoutData(data2d);
		kfPassword.setEchoChar('*');
		kfPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				ssl2.setKeyFilePassword(kfPassword.getText());
			}
		});
		WorkbenchHelp.setHelp(kfPassword,
				"com.ibm.etools.websphere.tools.v5.common.cese0028");

		// Combo items are built in VALUES index order. The initial selection uses getValue() as a
		// combo index, and the listener maps the index back through get(int), so the two agree
		// when each literal's value equals its position in VALUES.
		int x = KeyFileFormatKind.VALUES.size();
		String[] kffkItems = new String[x];
		for (int i = 0; i < x; i++) {
			KeyFileFormatKind kffk = KeyFileFormatKind.get(i);
			kffkItems[i] = kffk.getName();
		}
		createLabel(kfGroup, WebSpherePluginV5
				.getResourceStr("L-SSLKeyFileFormat")
				+ ":", 0);
		final Combo kfFormat = createCombo(kfGroup, kffkItems);
		GridData data2c = new GridData(GridData.FILL_HORIZONTAL);
		data2c.horizontalSpan = 2;
		kfFormat.setLayoutData(data2c);
		// A null format shows the first item without writing it to the model. The listener is
		// attached only after select, so the initial selection never reaches the model.
		if (ssl2.getKeyFileFormat() != null)
			kfFormat.select(ssl2.getKeyFileFormat().getValue());
		else
			kfFormat.select(0);
		kfFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				// Any exception thrown while mapping the selection index to a literal is
				// swallowed, which leaves the previous format in the model.
				try {
					ssl2.setKeyFileFormat(KeyFileFormatKind.get(kfFormat
							.getSelectionIndex()));
				} catch (Exception ex) {
				}
			}
		});
		WorkbenchHelp.setHelp(kfFormat,
				"com.ibm.etools.websphere.tools.v5.common.cese0030");

		// TrustFile Values
		Group tfGroup = new Group(c, SWT.NONE);
		tfGroup.setText(WebSpherePluginV5.getResourceStr("L-SSLTrustFile"));
		GridData data1c = new GridData(GridData.FILL_HORIZONTAL);
		data1c.horizontalSpan = 3;
		tfGroup.setLayoutData(data1c);
		GridLayout g3 = new GridLayout();
		g3.numColumns = 3;
		tfGroup.setLayout(g3);

		createLabel(tfGroup, WebSpherePluginV5
				.getResourceStr("L-SSLTrustFileName")
				+ ":", 0);
		final Text tfName = createTextField(tfGroup, ssl2.getTrustFileName());
		GridData data2e = new GridData(GridData.FILL_HORIZONTAL);
		data2e.horizontalSpan = 2;
		tfName.setLayoutData(data2e);
		tfName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				ssl2.setTrustFileName(tfName.getText());
			}
		});
		WorkbenchHelp.setHelp(tfName,
				"com.ibm.etools.websphere.tools.v5.common.cese0032");

		createLabel(tfGroup, WebSpherePluginV5
				.getResourceStr("L-SSLTrustFilePassword")
				+ ":", 0);
		final Text tfPassword = createTextField(tfGroup, ssl2
				.getTrustFilePassword());
		GridData data2f = new GridData(GridData.FILL_HORIZONTAL);
		data2f.horizontalSpan = 2;
		tfPassword.setLayoutData(data2f);
		tfPassword.setEchoChar('*');
		tfPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				ssl2.setTrustFilePassword(tfPassword.getText());
			}
		});
		WorkbenchHelp.setHelp(tfPassword,
				"com.ibm.etools.websphere.tools.v5.common.cese0034");

		createLabel(tfGroup, WebSpherePluginV5
				.getResourceStr("L-SSLTrustFileFormat")
				+ ":", 0);
		// Reuses the key-file item array, because key and trust files use the same format kinds.
		final Combo tfFormat = createCombo(tfGroup, kffkItems);
		GridData data2g = new GridData(GridData.FILL_HORIZONTAL);
		data2g.horizontalSpan = 2;
		tfFormat.setLayoutData(data2g);
		if (ssl2.getTrustFileFormat() != null)
			tfFormat.select(ssl2.getTrustFileFormat().getValue());
		else
			tfFormat.select(0);
		tfFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				try {
					ssl2.setTrustFileFormat(KeyFileFormatKind.get(tfFormat
							.getSelectionIndex()));
				} catch (Exception ex) {
				}
			}
		});
		WorkbenchHelp.setHelp(tfFormat,
				"com.ibm.etools.websphere.tools.v5.common.cese0036");

		// SecurityLevel
		int y = SSLSecurityLevel.VALUES.size();
		String[] slItems = new String[y];
		for (int i = 0; i < y; i++) {
			SSLSecurityLevel sl = SSLSecurityLevel.get(i);
			slItems[i] = sl.getName();
		}
		createLabel(c, WebSpherePluginV5
				.getResourceStr("L-SSLSecurityLevel")
				+ ":");
		final Combo securityLevel = createCombo(c, slItems);
		GridData data2h = new GridData(GridData.FILL_HORIZONTAL);
		data2h.horizontalSpan = 2;
		securityLevel.setLayoutData(data2h);
		// Same index-to-literal rule as the format combos. A null level shows the first entry but
		// leaves the model null.
		if (ssl2.getSecurityLevel() != null)
			securityLevel.select(ssl2.getSecurityLevel().getValue());
		else
			securityLevel.select(0);
		securityLevel.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				try {
					ssl2.setSecurityLevel(SSLSecurityLevel.get(securityLevel
							.getSelectionIndex()));
				} catch (Exception ex) {
				}
			}
		});
		WorkbenchHelp.setHelp(securityLevel,
				"com.ibm.etools.websphere.tools.v5.common.cese0040");

		// Created unchecked, then set from the model just below.
		final Button button = createCheckButton(c, false);
		button.setText(WebSpherePluginV5
				.getResourceStr("L-SSLClientAuthentication"));
		GridData data3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data3.horizontalSpan = 3;
		button.setLayoutData(data3);
		button.setSelection(ssl2.isClientAuthentication());
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				ssl2.setClientAuthentication(button.getSelection());
			}
		});
		WorkbenchHelp.setHelp(button,
				"com.ibm.etools.websphere.tools.v5.common.cese0038");

		// Hardware Token Checkbutton
		final Button cryptoButton = createCheckButton(c, false);
		cryptoButton.setText(WebSpherePluginV5
				.getResourceStr("L-SSLCryptographicToken"));
		GridData data4 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data4.horizontalSpan = 3;
		cryptoButton.setLayoutData(data4);
		cryptoButton.setSelection(ssl2.isEnableCryptoHardwareSupport());
		WorkbenchHelp.setHelp(cryptoButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0042");

		// Never null here, because the constructor creates the token when it is missing.
		final CryptoHardwareToken token = ssl2.getCryptoHardware();

		// The indent of 15 sets the token labels off visually under the crypto checkbox.
		Label x1 = createLabel(c, WebSpherePluginV5
				.getResourceStr("L-SSLCryptographicTokenType")
				+ ":", 15);
		final Text cryptoToken = createTextField(c, token.getTokenType());
		GridData data5 = new GridData(GridData.FILL_HORIZONTAL);
		data5.horizontalSpan = 2;
		cryptoToken.setLayoutData(data5);
		cryptoToken.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				token.setTokenType(cryptoToken.getText());
			}
		});
		WorkbenchHelp.setHelp(cryptoToken,
				"com.ibm.etools.websphere.tools.v5.common.cese0044");
		Label x2 = createLabel(c, WebSpherePluginV5
				.getResourceStr("L-SSLCryptographicTokenLibraryFile")
				+ ":", 15);
		final Text cryptoLibrary = createTextField(c, token.getLibraryFile());
		GridData data6 = new GridData(GridData.FILL_HORIZONTAL);
		data6.horizontalSpan = 2;
		cryptoLibrary.setLayoutData(data6);
		cryptoLibrary.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				token.setLibraryFile(cryptoLibrary.getText());
			}
		});
		WorkbenchHelp.setHelp(cryptoLibrary,
				"com.ibm.etools.websphere.tools.v5.common.cese0046");

		Label x3 = createLabel(c, WebSpherePluginV5
				.getResourceStr("L-SSLCryptographicTokenPassword")
				+ ":", 15);
		final Text cryptoPassword = createTextField(c, token.getPassword());
		GridData data7 = new GridData(GridData.FILL_HORIZONTAL);
		data7.horizontalSpan = 2;
		cryptoPassword.setLayoutData(data7);
		cryptoPassword.setEchoChar('*');
		cryptoPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				token.setPassword(cryptoPassword.getText());
			}
		});
		WorkbenchHelp.setHelp(cryptoPassword,
				"com.ibm.etools.websphere.tools.v5.common.cese0048");

		// These six widgets are enabled and disabled as one block by the crypto checkbox.
		final Control[] configPropertiesControls = new Control[] { x1,
				cryptoToken, x2, cryptoLibrary, x3, cryptoPassword };
		cryptoButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The listener stores the checkbox state first and reads it back from the model,
				// so the enabled state always matches what will be saved.
				ssl2.setEnableCryptoHardwareSupport(cryptoButton.getSelection());

				boolean enabled = ssl2.isEnableCryptoHardwareSupport();

				for (int i = 0; i < configPropertiesControls.length; i++) {
					configPropertiesControls[i].setEnabled(enabled);
				}
			}
		});

		// Selection listeners fire only on user clicks, so the initial enabled state must be
		// applied by hand. For example, an edited config with crypto support off starts with all
		// six widgets disabled.
		boolean enabled = cryptoButton.getSelection();
		for (int i = 0; i < configPropertiesControls.length; i++) {
			configPropertiesControls[i].setEnabled(enabled);
		}

		Label propsLabel = new Label(c, SWT.NONE);
		propsLabel.setText(WebSpherePluginV5
				.getResourceStr("L-SSLCustomProperties")
				+ ":");
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		propsLabel.setLayoutData(gridData);

		// Holds the properties table and, to its right, the column of add, edit and remove
		// buttons.
		Composite embed = new Composite(c, SWT.NONE);
		GridLayout g6 = new GridLayout();
		g6.marginHeight = 0;
		g6.marginWidth = 0;
		g6.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		g6.numColumns = 3;
		embed.setLayout(g6);
		GridData gd6a = new GridData(GridData.FILL_BOTH);
		gd6a.horizontalSpan = 3;
		embed.setLayoutData(gd6a);

		Table propertiesTable = new Table(embed, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gridData2 = new GridData(GridData.FILL_BOTH);
		gridData2.heightHint = 60;
		propertiesTable.setLayoutData(gridData2);
		propertiesTable.setHeaderVisible(true);
		TableLayout tLayout = new TableLayout();
		TableColumn column = new TableColumn(propertiesTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("L-SSLCustomPropertyNameColumn"));
		// Both columns are at least 150 pixels wide. Extra width is split by weight 15 to 17
		// between name and value, and the user can resize them.
		tLayout.addColumnData(new ColumnWeightData(15, 150, true));
		column = new TableColumn(propertiesTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("L-SSLCustomPropertyValueColumn"));
		tLayout.addColumnData(new ColumnWeightData(17, 150, true));
		propertiesTable.setLayout(tLayout);

		final TableViewer viewer = new TableViewer(propertiesTable);
		// Only a null input is checked; otherwise elements always come from ssl2's property list.
		// Any changed input value therefore just forces a reload.
		viewer.setContentProvider(new BaseContentProvider() {
			public Object[] getElements(Object inputElement) {
				if (inputElement == null)
					return new Object[0];
				List list = ssl2.getProperties();
				if (list == null)
					return new Object[0];

				Object[] results = new Object[list.size()];
				list.toArray(results);
				return results;
			}
		});
		// A non-null input is required, or getElements returns no rows.
		viewer.setInput("");
		viewer.setLabelProvider(new BaseLabelProvider() {
			public Image getColumnImage(Object o, int col) {
				return null;
			}

			// Column 0 shows the name and column 1 the value. Any other column, a non-Property
			// element or a null value shows an empty string.
			public String getColumnText(Object o, int col) {
				String result = null;
				if (o instanceof Property) {
					Property property = (Property) o;
					if (col == 0) {
						result = property.getName();
					} else if (col == 1) {
						result = property.getValue();
					}
				}
				return result == null ? "" : result;
			}
		});

		Composite buttonContainer = new Composite(embed, SWT.NONE);
		GridLayout gc = new GridLayout();
		gc.marginHeight = 0;
		gc.marginWidth = 0;
		gc.verticalSpacing = 5;
		gc.horizontalSpacing = 5;
		buttonContainer.setLayout(gc);
		buttonContainer.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING));

		// add button
		final Button addButton = new Button(buttonContainer, SWT.PUSH);
		addButton.setText(WebSpherePluginV5.getResourceStr("L-DialogAdd"));
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// open blocks until the property dialog closes. The property is added only when
				// that dialog returns OK.
				PropertyDialog pDialog = new PropertyDialog(getShell());
				pDialog.open();
				int returnCode = pDialog.getReturnCode();
				if (returnCode == Window.OK) {
					ssl2.getProperties().add(pDialog.getProperty());
					// a new input value makes the viewer reload its elements
					String testInput = Math.random() + "";
					viewer.setInput(testInput);
				}
			}
		});

		WorkbenchHelp.setHelp(addButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0052");

		// edit button
		final Button editButton = new Button(buttonContainer, SWT.PUSH);
		editButton.setText(WebSpherePluginV5.getResourceStr("L-DialogEdit"));
		editButton.setEnabled(false);
		editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection ssel = (IStructuredSelection) viewer
						.getSelection();
				// getFirstElement gives null for an empty selection, which the instanceof check
				// below turns into an early return.
				Object obj = ssel.getFirstElement();

				if (!(obj instanceof Property)) {
					return;
				}

				Property property = (Property) obj;

				// The viewer is reloaded whatever the property dialog returns, so the table shows
				// the property's current name and value.
				PropertyDialog pDialog = new PropertyDialog(getShell(), property);
				pDialog.open();
				String testInput = Math.random() + "";
				viewer.setInput(testInput);
			}
		});
		WorkbenchHelp.setHelp(editButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0052");

		// remove button
		final Button removeButton = new Button(buttonContainer, SWT.PUSH);
		removeButton.setText(WebSpherePluginV5.getResourceStr("L-DialogRemove"));
		removeButton.setEnabled(false);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection ssel = (IStructuredSelection) viewer
						.getSelection();
				Object obj = ssel.getFirstElement();

				// The table is created without SWT.MULTI, so at most one row can be selected and
				// only that property is removed.
				if (!(obj instanceof Property)) {
					return;
				}

				Property property = (Property) obj;
				EList props = ssl2.getProperties();
				props.remove(property);
				String testInput = Math.random() + "";
				viewer.setInput(testInput);

			}
		});
		WorkbenchHelp.setHelp(removeButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0052");

		// Edit and Remove are usable only while a row is selected. Both start disabled because the
		// table starts with no selection.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().isEmpty()) {
					removeButton.setEnabled(false);
					editButton.setEnabled(false);
				} else {
					removeButton.setEnabled(true);
					editButton.setEnabled(true);
				}
			}
		});

		// Added after all fields, so the required-field note and the status line sit at the
		// bottom, and fStatusLine exists from then on.
		initializeBottomBar(c);

		// Applies the dialog font to every control built above.
		applyDialogFont(c);
		return c;
	}

	private Label createLabel(Composite parent, String text) {
		// An indent of -1 tells the three-argument form to leave the label's layout data unset.
		return createLabel(parent, text, -1);
	}

	/**
	 * Creates a label; a negative indent leaves the layout data unset.
	 */
	private Label createLabel(Composite parent, String text, int indent) {
		Label label = new Label(parent, SWT.NONE);
		// Only non-negative indents get a GridData. Zero still sets one, with no indent.
		if (indent >= 0) {
			GridData gridData = new GridData();
			gridData.horizontalIndent = indent;
			label.setLayoutData(gridData);
		}
		label.setText(text);
		return label;
	}

	private Text createTextField(Composite parent, String initialValue) {
		Text textField = new Text(parent, SWT.BORDER);
		// Callers replace this layout data with a spanning GridData. A null initial value leaves
		// the field empty.
		textField.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		if (initialValue != null)
			textField.setText(initialValue);
		return textField;
	}

	private Combo createCombo(Composite parent, String[] items) {
		// READ_ONLY means the value can only be picked from the items, so getSelectionIndex is the
		// only way a value reaches the model.
		Combo combo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		if (items != null)
			combo.setItems(items);
		return combo;
	}

	private Button createCheckButton(Composite parent, boolean initialValue) {
		Button button = new Button(parent, SWT.CHECK);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		button.setSelection(initialValue);
		return button;
	}

	/**
	 * Return the SSL Config.
	 */
	public SSLConfig getSSLConfig() {
		// Returns the same working object the listeners update, so it also holds changes made
		// before a Cancel; callers must check the return code themselves.
		return ssl;
	}

	/**
	 * @see Dialog#createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		// Runs validateFields only once the OK button exists, so OK starts disabled when the alias
		// is empty, as in add mode.
		Control result = super.createButtonBar(parent);
		validateFields();
		return result;
	}

	private void setOkButtonEnabled(boolean enable) {
		// getButton returns null before the button bar is built; in that case nothing is cached
		// and the call is skipped.
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);

		if (okButton != null) {
			okButton.setEnabled(enable);
		}
	}

	void validateFields() {
		// OK is enabled exactly when the alias field holds at least one character. When the field
		// does not exist yet, enabled stays true.
		boolean enabled = true;
		if (alias != null) {
			String text = alias.getText();
			enabled &= (text != null && text.length() > 0);
		}
		setOkButtonEnabled(enabled);
	}

	public boolean isPageValid() {
		boolean valid = true;
		String aliasText = alias.getText();

		// Uses the trimmed text, so an alias of "  " counts as empty and shows the required-field
		// message. The listener ignores the returned flag.
		if (aliasText.trim().length() == 0) {
			setStatusMessage(WebSpherePlugin
					.getResourceStr("L-RequiredFieldEmpty"));
			valid = false;
		} else
			setStatusMessage("");
		return valid;
	}

	public void setStatusMessage(String msg) {
		if (fStatusLine != null)
			fStatusLine.setText(msg);
	}

	/**
	 * Adds the required-field note and the status line below the fields.
	 */
	protected Control initializeBottomBar(Composite parent) {
		// Required field text.
		Label requiredFieldLabel = new Label(parent, SWT.NONE);
		// Both labels span all three grid columns, so each takes a full row below the properties
		// area.
		requiredFieldLabel.setText(WebSpherePlugin
				.getResourceStr("L-RequiredField"));
		requiredFieldLabel.setAlignment(SWT.LEFT);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		requiredFieldLabel.setLayoutData(gd);
		// Status line.
		fStatusLine = new Label(parent, SWT.NONE);
		// Shown in the system red so validation messages stand out. It starts empty until
		// isPageValid sets a message.
		fStatusLine.setAlignment(SWT.LEFT);
		fStatusLine.setForeground(getShell().getDisplay().getSystemColor(
				SWT.COLOR_RED));
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 3;
		fStatusLine.setLayoutData(gd2);
		return parent;
	}
}
