/*
 * Shows an array of resource properties in a two-column table of name and description, with the
 * selected row's name, type, required flag, value and description in a detail area below it.
 * setResourceProperties stores the array and rebuilds the table through initialize, which does
 * nothing until createControl has built the widgets. createControl calls initialize at its end, so
 * the array may be set before or after the control exists. Selecting a row, or showing the page
 * with no row selected, fills the detail area through handleSelection. Edits to the value and
 * description fields are written straight into the shared array, which getResourcePropertyInfos
 * returns, and the updating flag keeps the listeners from reacting to text that the code itself
 * sets.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ResourcePropertiesWizardPage extends WizardPage {	
	/**
	 * Edited in place by the modify listeners; table row i always shows properties[i], because
	 * initialize adds rows in array order.
	 */
	protected ResourcePropertyInfo[] properties;
	
	protected Table table;
	protected Label nameValue;
	protected Label typeValue;
	protected Text descriptionValue;
	protected Text valueValue;
	protected Label requiredValue;
	protected Label[] labels;
	protected Label noProperties;
	/**
	 * Re-entrancy guard that initialize, handleSelection and both modify listeners set while they
	 * run, so setText calls made by code return early in the listeners and are not written back
	 * into properties.
	 */
	protected boolean updating = false;

	public ResourcePropertiesWizardPage() {
		super("resourceProperties");
		setTitle(WebSpherePluginV5.getResourceStr("L-ResourcePropertyWizardTitle"));
		setDescription(WebSpherePluginV5.getResourceStr("L-ResourcePropertyWizardDescription"));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("jdbc_driver_wiz"));
		// Nothing on this page is validated, so the page counts as complete from the start.
		setPageComplete(true);
	}

	/**
	 * Only the reference is stored, so edits made on the page change the caller's
	 * ResourcePropertyInfo objects.
	 */
	public void setResourceProperties(ResourcePropertyInfo[] properties) {
		this.properties = properties;
		initialize();
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Must run before the convert*DLUsToPixels calls below, which rely on the font metrics
		// gathered here.
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.marginWidth = convertHorizontalDLUsToPixels(5);
		layout.marginHeight = convertVerticalDLUsToPixels(5);
		layout.numColumns = 2;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertHorizontalDLUsToPixels(500);
		data.heightHint = convertVerticalDLUsToPixels(600);
		composite.setLayoutData(data);

		// The six captions are kept in an array so initialize can enable or disable them all
		// together.
		labels = new Label[6];
		labels[0] = new Label(composite, SWT.NONE);
		labels[0].setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyList"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		labels[0].setLayoutData(data);

		table = new Table(composite, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		TableLayout tlayout = new TableLayout();

		TableColumn refColumn = new TableColumn(table, SWT.NONE);
		refColumn.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		// The two weights share the width 40:100, so the name column gets 40/140 of it, with a
		// minimum of 40 pixels; both columns are resizable.
		tlayout.addColumnData(new ColumnWeightData(40, 40, true));

		TableColumn utilColumn = new TableColumn(table, SWT.NONE);
		utilColumn.setText(WebSpherePluginV5.getResourceStr("L-DescriptionColumn"));
		tlayout.addColumnData(new ColumnWeightData(100, 100, true));

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 100;
		data.widthHint = 200;
		data.horizontalSpan = 2;
		table.setLayoutData(data);
		table.setLayout(tlayout);

		labels[1] = new Label(composite, SWT.NONE);
		labels[1].setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyName"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[1].setLayoutData(data);

		nameValue = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		nameValue.setLayoutData(data);

		labels[2] = new Label(composite, SWT.NONE);
		labels[2].setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyType"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[2].setLayoutData(data);

		typeValue = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		typeValue.setLayoutData(data);

		labels[3] = new Label(composite, SWT.NONE);
		labels[3].setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyRequired"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[3].setLayoutData(data);

		requiredValue = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		requiredValue.setLayoutData(data);
		
		labels[4] = new Label(composite, SWT.NONE);
		labels[4].setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyValueLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[4].setLayoutData(data);

		valueValue = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		valueValue.setLayoutData(data);

		// Saves the field's initial echo character so handleSelection can restore it after a row
		// named "password" has masked the field.
		defaultEchoChar = valueValue.getEchoChar();

		labels[5] = new Label(composite, SWT.NONE);
		labels[5].setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyDescriptionLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 22;
		labels[5].setLayoutData(data);

		descriptionValue = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		descriptionValue.setLayoutData(data);

		// Writes the typed value into the property at the selected row. initialize clears this
		// field while updating is set, so that reset is never stored.
		valueValue.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;

				int selectionIndex = table.getSelectionIndex();
				properties[selectionIndex].setValue(valueValue.getText());

				updating = false;
			}
		});

		// Stores the raw text, then refreshes the row so the description column follows the
		// typing; the row shows the trimmed text produced by cleanString.
		descriptionValue.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;

				int selectionIndex = table.getSelectionIndex();
				properties[selectionIndex].setDescription(descriptionValue.getText());

				TableItem item = table.getItem(selectionIndex);
				item.setText(getResourcePropertyStr(properties[selectionIndex]));

				updating = false;
			}
		});

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleSelection();
			}
		});

		// Empty label spanning both columns, giving space above the no-properties message.
		Label spacer = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		spacer.setLayoutData(data);

		noProperties = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		noProperties.setLayoutData(data);
		
		// Covers the case where setResourceProperties ran before the widgets existed and its
		// initialize call returned early.
		initialize();
		Dialog.applyDialogFont(composite);
		setControl(composite);
	}

	/**
	 * Index 0 fills the name column and index 1 the description column; null becomes empty and
	 * other text is trimmed, e.g. " url " shows as "url".
	 */
	protected String[] getResourcePropertyStr(ResourcePropertyInfo resourceProperty) {
		return new String[] {
				cleanString(resourceProperty.getName()),
				cleanString(resourceProperty.getDescription())
		};
	}

	/**
	 * A null table means createControl has not run yet, so there is nothing to rebuild.
	 */
	protected void initialize() {
		if (table == null || updating) {
			return;
		}
		updating = true;
		table.removeAll();

		// For a null or empty array, every control is disabled and the message label explains why.
		if (properties == null || properties.length == 0) {
			nameValue.setEnabled(false);
			typeValue.setEnabled(false);
			requiredValue.setEnabled(false);
			descriptionValue.setEnabled(false);
			valueValue.setEnabled(false);
			table.setEnabled(false);
			for (int i=0; i<labels.length; i++) {
				labels[i].setEnabled(false);
			}
			noProperties.setText(WebSpherePluginV5.getResourceStr("L-NoResourceProperties"));
		} else {
			noProperties.setText(""); //$NON-NLS-1$
			nameValue.setEnabled(true);
			typeValue.setEnabled(true);
			requiredValue.setEnabled(true);
			table.setEnabled(true);
			for (int i=0; i<labels.length; i++) {
				labels[i].setEnabled(true);
			}	
	
			if (properties != null) {
				int size = properties.length;
				for (int i=0; i<size; i++) {
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(getResourcePropertyStr(properties[i]));
					item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
				
			}
			nameValue.setText("");
			typeValue.setText("");
			requiredValue.setText("");
			descriptionValue.setText("");
			// Value and description stay disabled until a row is selected, because their listeners
			// index properties by the table selection.
			descriptionValue.setEnabled(false);
			valueValue.setText("");
			valueValue.setEnabled(false);
		}			
		updating = false;
	}

	public ResourcePropertyInfo[] getResourcePropertyInfos() {
		return properties;
	}

	/**
	 * Fills the detail area from the selected row; the selection index doubles as the array index.
	 */
	protected void handleSelection() {
		if (updating) {
			return;
		}
		updating = true;
		
		int selectionIndex = table.getSelectionIndex();
		nameValue.setText(cleanString(properties[selectionIndex].getName()));
		typeValue.setText(cleanString(properties[selectionIndex].getType()));
		descriptionValue.setEnabled(true);
		descriptionValue.setText(cleanString(properties[selectionIndex].getDescription()));
		// Only a property whose trimmed name is exactly "password" gets a masked value field;
		// every other row restores the saved echo character.
		if("password".equals(nameValue.getText())){ //$NON-NLS-1$
			valueValue.setEchoChar('*');
		} else {
			valueValue.setEchoChar(defaultEchoChar);
		}
		valueValue.setEnabled(true);
		// Runs while updating is set, so the value listener does not write the trimmed text back
		// into the property.
		valueValue.setText(cleanString(properties[selectionIndex].getValue()));
		
		if (properties[selectionIndex].isRequired()) {
			requiredValue.setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyRequiredTrue"));
		} else {
			requiredValue.setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyRequiredFalse"));
		}
		
		updating = false;
	}
	/**
	 * Maps null to "" and trims other text, so the widgets never receive null.
	 */
	protected String cleanString(String str) {
		if (str == null) {
			return ""; //$NON-NLS-1$
		}
		return str.trim();
	}
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			// SWT's setSelection does not fire a selection event, so handleSelection is called
			// directly to fill the detail area for the first row.
			if (table.getSelectionCount() == 0) {
				if (table.getItemCount() > 0) {
					table.setSelection(0);
					handleSelection();
				}
			}
		}
	}

	private transient char defaultEchoChar;
}
