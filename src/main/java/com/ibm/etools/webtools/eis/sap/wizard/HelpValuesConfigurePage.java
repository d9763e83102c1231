/*
 * Provides a wizard page that lists the help values of the chosen SAP business object in a
 * five-column table and lets the user bind each one to a selection field, an external name, a sign
 * and an operator. Cell edits go through the cell modifier into the entries map, keyed by each
 * row's help value metadata, which the label provider and validatePage also read. setVisible fills
 * the table from the region contribution's help value list, and for existing data it first reloads
 * saved metadata and earlier selections. performPreFinish writes the entries into the metadata and
 * registers one auxiliary metadata record per help value.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.pagedata.SAPCBDataNode;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.model.AuxiliaryMediatorMetaDataInfo;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import commonj.sdo.DataObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Listens only for the target business object property it registers for in createPageControl; as a
 * finish listener its work happens in performPreFinish, while performPostFinish does nothing.
 */
public class HelpValuesConfigurePage extends AbstractWizardPage implements IWizardFinishListener,
		PropertyChangeListener {

	/**
	 * Choices shown by the sign combo; the chosen text itself is stored in an entry and later
	 * handed to addSelection, so combo indexes and this array must keep the same order.
	 */
	private static String[] signItems = new String[] { "Include", "Exclude" };
	/**
	 * Operator choices, used the same way as signItems: getValue maps a stored string back to its
	 * index here and modify maps an index back to the string.
	 */
	private static String[] opItems = new String[] { "EQ", "NE", "GT", "LT",
			"LE", "CP", "NP" };

	/**
	 * Column property names; their order in setColumnProperties matches the cell editor array and
	 * the column indexes 0 to 4 used by the label provider, so all three must change together.
	 */
	private static String COL_MAIN = "main";
	private static String COL_SELECT = "select";
	private static String COL_EXT = "ext";
	private static String COL_OP = "op";
	private static String COL_SIGN = "sign";

	/**
	 * Shared by all instances and created lazily in setVisible; its cached model is set to null
	 * before each reuse so every lookup works from the file name just set.
	 */
	private static SAPSDOToolsFactory factory;
	protected TableViewer tableViewer;

	private DynamicComboBoxCellEditor selectEditor;
	private TextCellEditor extEditor;
	private ComboBoxCellEditor signEditor;
	private ComboBoxCellEditor opEditor;

	/**
	 * Holds the user's choices per help value, keyed by the HelpValueMetaData of a table row; rows
	 * without a key here show blank cells. Entries are created on the first non-empty edit,
	 * removed by validatePage once all four fields are null again, and emptied by clearEntries.
	 */
	private Map/* <HelpValueMetaData,HelpValueConfigEntry> */entries = new HashMap(
			0);

	/**
	 * Last target business object the table was filled for; setVisible compares it by identity to
	 * skip rebuilding when nothing changed.
	 */
	private SAPDiscoveryObject targetBO = null;

	/**
	 * One row's pending selection; any field may be null while editing, but validatePage accepts
	 * an entry only when all four are set or all four are null.
	 */
	private class HelpValueConfigEntry {
		public String fieldName;
		public String externalName;
		public String sign;
		public String op;

		public HelpValueConfigEntry(String fieldName, String externalName,
				String sign, String op) {
			this.fieldName = fieldName;
			this.externalName = externalName;
			this.sign = sign;
			this.op = op;
		}
	}

	/**
	 * Combo editor for the selection-field column whose choices depend on the row: they are the
	 * result field names of the help value currently selected in the viewer.
	 */
	private static class DynamicComboBoxCellEditor extends ComboBoxCellEditor {
		private final HelpValuesConfigurePage page;

		public DynamicComboBoxCellEditor(HelpValuesConfigurePage page,
				Composite parent) {
			super(parent, new String[0]);
			this.page = page;
		}

		/**
		 * Replaces the item list just before editing while keeping the current index value; when
		 * no row is selected the items stay as they were.
		 */
		public void activate() {
			String[] items = this.page.getHelpValueSelectionFields();
			if (items != null) {
				Object value = getValue();
				setItems(items);
				setValue(value);
			}
		}
	}

	/**
	 * Bridges the cell editors and the entries map: combo columns exchange Integer indexes, with
	 * -1 meaning no choice, and the text column exchanges strings, with an empty string standing
	 * for null.
	 */
	private class TableCellModifier implements ICellModifier {

		/**
		 * The first column only shows the help value's parameter, so it has no editor and stays
		 * read-only.
		 */
		public boolean canModify(Object element, String property) {
			return property.equals(COL_SELECT) || property.equals(COL_EXT)
					|| property.equals(COL_SIGN) || property.equals(COL_OP);
		}

		/**
		 * The element may arrive as a TableItem or as the row's SAPMediatorMetaData, so both are
		 * unwrapped to the same metadata before the entry is looked up.
		 */
		public Object getValue(Object element, String property) {
			SAPMediatorMetaData metaData = null;
			if (element instanceof TableItem)
				metaData = (SAPMediatorMetaData) ((TableItem) element).getData();
			else
				metaData = (SAPMediatorMetaData) element;

			Object result = null;
			HelpValueMetaData key = metaData.getHelpValueMetaData();
			HelpValueConfigEntry value = (HelpValueConfigEntry) entries.get(key);
			if (property.equals(COL_MAIN))
				result = HelpValuesConfigurePage.this.getHelpValueObjectLabel(key);
			else
				if (property.equals(COL_SELECT)) {
					if (value == null || value.fieldName == null) {
						result = new Integer(-1);
					}
					else {						
						// The index is taken in the field list of the viewer's selected row, the
						// same list the DynamicComboBoxCellEditor shows.
						String[] selFields = getHelpValueSelectionFields();
						result = new Integer(getItemIndex(selFields, value.fieldName));
					}
				}
			else if (property.equals(COL_EXT))
				if (value == null || value.externalName == null)
					result = "";
				else
					result = value.externalName;
			else if (property.equals(COL_SIGN)){
				if (value == null || value.sign == null)
					result = new Integer(-1);
				else
					result = new Integer(getItemIndex(signItems, value.sign));
			}
			else if (property.equals(COL_OP)){
				if (value == null || value.op == null)
					result = new Integer(-1);
				else
					result = new Integer(getItemIndex(opItems, value.op));
			}
			return result;
		}

		/**
		 * Linear search by exact string comparison; a string absent from items yields 0, the first
		 * choice, not -1. Example: for opItems and "GT" the loop stops at i = 2 and returns 2.
		 */
		private int getItemIndex(String[] items, String item) {
			int result = 0;
			for (int i = 0; i < items.length; i++)
				if (items[i].compareTo(item) == 0) {
					result = i;
					break;
				}
			return result;
		}

		/**
		 * Writes an edited value into the row's entry, creating one only when the first value is
		 * non-empty, then refreshes that row and recomputes page completion. Example: choosing
		 * index 1 in the sign combo for a row with no entry stores a new entry with sign "Exclude"
		 * and the other three fields null, which makes validatePage return false until the row is
		 * filled.
		 */
		public void modify(Object element, String property, Object value) {
			SAPMediatorMetaData metaData = null;
			if (element instanceof TableItem)
				metaData = (SAPMediatorMetaData) ((TableItem) element).getData();
			else
				metaData = (SAPMediatorMetaData) element;
			HelpValueMetaData key = metaData.getHelpValueMetaData();
			HelpValueConfigEntry config = (HelpValueConfigEntry) entries.get(key);

			if (property.equals(COL_SELECT)) {
				// The selection index maps into the field list of the viewer's selected row, not
				// of element itself.
				int index = (value == null) ? -1 : ((Integer) value).intValue();
				if (config != null)
					config.fieldName = (index == -1) ? null : HelpValuesConfigurePage.this
							.getHelpValueSelectionFields()[index];
				else if (index != -1)
					entries.put(key, new HelpValueConfigEntry(
							HelpValuesConfigurePage.this
									.getHelpValueSelectionFields()[index],
							null, null, null));
			} else if (property.equals(COL_EXT)) {
				// convert the empty string back to null
				String extValue = value.equals("") ? null : (String) value;
				if (config != null)
					config.externalName = extValue;
				else
					entries.put(key, new HelpValueConfigEntry(null, extValue,
							null, null));
			} else if (property.equals(COL_SIGN)) {
				// Unboxing relies on the combo editor supplying an Integer for this column.
				int index = (Integer) value;
				if (config != null)
					config.sign = (index == -1) ? null : signItems[index];
				else if (index != -1)
					entries.put(key, new HelpValueConfigEntry(null, null,
							signItems[index], null));
			} else if (property.equals(COL_OP)) {
				int index = (Integer) value;
				if (config != null)
					config.op = (index == -1) ? null : opItems[index];
				else if (index != -1)
					entries.put(key, new HelpValueConfigEntry(null, null, null,
							opItems[index]));
			}
			// Refreshes only the edited row; its label text comes from entries, so the change
			// shows at once.
			HelpValuesConfigurePage.this.tableViewer.refresh(metaData);
			HelpValuesConfigurePage.this.setPageComplete(validatePage());
		}
	}

	/**
	 * The input is the help value list set in setVisible; each element becomes one row.
	 */
	private class TableContentProvider implements IStructuredContentProvider {
		public Object[] getElements(Object inputElement) {
			return ((List) inputElement).toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Maps columns 0 to 4 to the parameter name and the four entry fields; a missing entry or a
	 * null field shows as an empty string.
	 */
	private static class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		private final HelpValuesConfigurePage page;

		public TableLabelProvider(HelpValuesConfigurePage page) {
			this.page = page;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			SAPMediatorMetaData metaData = (SAPMediatorMetaData) element;
			String result = "";

			HelpValueMetaData key = metaData.getHelpValueMetaData();
			HelpValueConfigEntry entry = null;
			if (columnIndex == 0)
				result = page.getHelpValueObjectLabel(key).toString();
			else if (columnIndex == 1) {
				entry = (HelpValueConfigEntry) page.entries.get(key);
				if (entry != null && entry.fieldName != null)
					result = entry.fieldName;
			} else if (columnIndex == 2) {
				entry = (HelpValueConfigEntry) page.entries.get(key);
				if (entry != null && entry.externalName != null)
					result = entry.externalName;
			} else if (columnIndex == 3) {
				entry = (HelpValueConfigEntry) page.entries.get(key);
				if (entry != null && entry.sign != null)
					result = entry.sign;
			} else if (columnIndex == 4) {
				entry = (HelpValueConfigEntry) page.entries.get(key);
				if (entry != null && entry.op != null)
					result = entry.op;
			}

			return result;
		}
	}


	
	/**
	 * The row label is the help value's parameter, used by both the label provider and the cell
	 * modifier.
	 */
	private String getHelpValueObjectLabel(HelpValueMetaData data) {
		return data.getParameter();
	}
	
	public HelpValuesConfigurePage(String name) {
		super(name, null, null);
	}

	/**
	 * Builds the table only when the current code generation model carries an
	 * SAPRegionDataContrib; in every case it then registers for target business object changes.
	 */
	protected void createPageControl(Composite parent) {

		WebRegionCodeGenModel codeModel = getRegionData()
				.getCurrentCodeGenModel();
		if (codeModel != null
				&& codeModel.getRegion_data_contrib() instanceof SAPRegionDataContrib) {
			Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new GridLayout(1, false));
			GridData data = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(data);

			Label label = new Label(container, SWT.NONE);
			label
					.setText(UIResourceHandler
							.getString("HelpValuesConfigurePage.UI_message"));
			Table table = this.createTable(container);
			this.createTableViewer(table);
			this.tableViewer.setContentProvider(new TableContentProvider());
			this.tableViewer.setLabelProvider(new TableLabelProvider(this));
		}
		// listen for changes of the target business object
		this.getRContrib().addPropertyChangeListener(
				"eis.targetBusObj", this);
	}

	/**
	 * Five columns with weights 5, 5, 5, 3, 3 in the same order as the column properties; the size
	 * hints ask for about 20 character heights and 80 character widths.
	 */
	private Table createTable(Composite parent) {
		Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessVerticalSpace = true;
		data.heightHint = this.convertHeightInCharsToPixels(20);
		data.widthHint = convertWidthInCharsToPixels(80);
		table.setLayoutData(data);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableLayout layout = new TableLayout();
		TableColumn col = new TableColumn(table, SWT.NONE);
		col
				.setText(UIResourceHandler
						.getString("HelpValuesConfigurePage.UI_help_value"));
		layout.addColumnData(new ColumnWeightData(5, true));

		col = new TableColumn(table, SWT.NONE);
		col
				.setText(UIResourceHandler
						.getString("HelpValuesConfigurePage.SelectionField"));
		layout.addColumnData(new ColumnWeightData(5, true));

		col = new TableColumn(table, SWT.NONE);
		col.setText(UIResourceHandler.getString("HelpValuesConfigurePage.UI_ext"));
		layout.addColumnData(new ColumnWeightData(5, true));

		col = new TableColumn(table, SWT.NONE);
		col.setText(UIResourceHandler
				.getString("HelpValuesConfigurePage.UI_sign"));
		layout.addColumnData(new ColumnWeightData(3, true));

		col = new TableColumn(table, SWT.NONE);
		col.setText(UIResourceHandler.getString("HelpValuesConfigurePage.UI_op"));
		layout.addColumnData(new ColumnWeightData(3, true));

		table.setLayout(layout);

		return table;
	}

	/**
	 * Hash lookup lets refresh(metaData) find a row from its element. Column 0 gets a null editor,
	 * and one traverse listener is added to every editor control and to the table so arrow keys
	 * can move between cells.
	 */
	private void createTableViewer(Table table) {
		this.tableViewer = new TableViewer(table);
		this.tableViewer.setUseHashlookup(true);
		this.tableViewer.setColumnProperties(new String[] { COL_MAIN,
				COL_SELECT, COL_EXT, COL_SIGN, COL_OP });

		this.tableViewer.setCellModifier(new TableCellModifier());

		this.selectEditor = new DynamicComboBoxCellEditor(this, table);
		this.extEditor = new TextCellEditor(table);
		this.signEditor = new ComboBoxCellEditor(table, signItems);
		this.opEditor = new ComboBoxCellEditor(table, opItems);

		this.tableViewer.setCellEditors(new CellEditor[] { null,
				this.selectEditor, this.extEditor, this.signEditor,
				this.opEditor });

		TraverseListener traverseListener = this.createTraverseListener();
		this.selectEditor.getControl().addTraverseListener(traverseListener);
		this.extEditor.getControl().addTraverseListener(traverseListener);
		this.signEditor.getControl().addTraverseListener(traverseListener);
		this.opEditor.getControl().addTraverseListener(traverseListener);
		this.tableViewer.getTable().addTraverseListener(traverseListener);

	}

	protected String getWizardPageID() {
		return null;
	}

	public void restoreWidgetValues() {
	}

	public void saveWidgetValues() {
	}

	/**
	 * Accepts the page when every entry is either fully filled or fully empty. Fully empty entries
	 * are removed through the iterator while iterating; the loop stops at the first partly filled
	 * entry, so entries after it are neither checked nor removed. Example: fieldName and sign set,
	 * externalName and op null gives count 2 and returns false.
	 */
	protected boolean validatePage() {
		boolean result = true;
		if (!this.entries.isEmpty()) {
			Iterator it = this.entries.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				HelpValueConfigEntry value = (HelpValueConfigEntry) entry.getValue();
				if (value != null) {
					int count = 0;

					if (value.externalName == null)
						count++;
					if (value.fieldName == null)
						count++;
					if (value.op == null)
						count++;
					if (value.sign == null)
						count++;

					if (count == 4) // all are null, it means that user assigned
									// a value first and then clear all
										// selections, so we need to remove this
										// entry
						it.remove();
					else if (count > 0) { // the selection is incomplete
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}

	protected void initContent() {
	}

	public void handleEvent(Event event) {
	}

	/**
	 * The cast requires the current code generation model to exist and hold an
	 * SAPRegionDataContrib.
	 */
	private SAPRegionDataContrib getRContrib() {
		return (SAPRegionDataContrib) getRegionData().getCurrentCodeGenModel()
				.getRegion_data_contrib();
	}

	/**
	 * Rebuilds the table only when shown with a different target business object than last time,
	 * compared by identity; since targetBO starts null, a null target on first display also counts
	 * as unchanged.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			SAPDiscoveryObject currentBO = (SAPDiscoveryObject) this.getRContrib()
					.getTargetBusinessObject();
			if (this.targetBO == currentBO)
				// no change in target business object
				return;
			else
				this.targetBO = currentBO;

			// Nothing is loaded or laid out when there are no help values; the table then keeps
			// whatever rows it had.
			List helpValues = this.getRContrib().getHelpValues();
			if (helpValues != null && helpValues.size() > 0) {
				// for existing data, read the help value meta data back from
				// the matching page data nodes
				EISRegionData regionData = (EISRegionData) this.getRegionData();
				// For existing data, each help value is matched to the first SAPCBDataNode child
				// of the page data root whose UI label starts with its base name from
				// HelpValueNamingConventions.
				if (regionData.isConfigureExistingData()) {
					List children = PageDataModelUtil.getPageDataModel(regionData
							.getHTMLEditDomain().getActiveModel().getDocument())
							.getRoot().getChildren();
					List ourChildren = new ArrayList();
					for (int i = 0; children != null && i < children.size(); i++)
						if (children.get(i) instanceof SAPCBDataNode)
							ourChildren.add(children.get(i));
					for (int i = 0; i < helpValues.size(); i++) {
						HelpValueMetaData metaData = ((SAPMediatorMetaData) helpValues
								.get(i)).getHelpValueMetaData();
						String helpValueName = HelpValueNamingConventions
								.getHelpValueBaseName(regionData.getId(), metaData);
						SAPCBDataNode found = null;
						for (int j = 0; j < ourChildren.size(); j++) {
							SAPCBDataNode node = (SAPCBDataNode) ourChildren
									.get(j);
							IPageDataNodeUIAttribute attr = (IPageDataNodeUIAttribute) node
									.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
							if (attr != null
									&& attr.getLabel(node).startsWith(
											helpValueName)) {
								found = node;
								break;
							}
						}
						if (found != null)
							try {
								// The metadata file path is read from the node's code-behind
								// method and loaded through the shared factory; if that yields
								// SAPMediatorMetaData with help value metadata, it replaces the
								// list element, so the row and its entry key are the same loaded
								// metadata.
								String metaDataFileName = CBModelUtil
										.readSDOMetadataFilePath(found
												.getCodeBehindMethod());
								if (factory == null)
									factory = new SAPSDOToolsFactory();

								factory.setMetaDataModel(null);
								factory.setMetadataFileName(metaDataFileName);
								factory.setProject(regionData.getProject());
								Object obj = factory.getMetaDataModel();
								if (obj instanceof SAPMediatorMetaData) {
									SAPMediatorMetaData mediatorMetaData = (SAPMediatorMetaData) obj;
									HelpValueMetaData hvMetaData = mediatorMetaData
											.getHelpValueMetaData();
									if (hvMetaData != null) {
										helpValues.set(i, obj);
										List selectionMetaData = hvMetaData
												.getSelectionMetaData();
										// Only the first selection metadata is turned into an
										// entry; any further selections are not shown on this
										// page.
										if (selectionMetaData != null
												&& selectionMetaData.size() > 0) {
											HVSelectionMetaData md = (HVSelectionMetaData) selectionMetaData
													.get(0);
											this.entries
													.put(
															hvMetaData,
															new HelpValueConfigEntry(
																	md
																			.getSelectFieldName(),
																	md
																			.getExternalFieldName(),
																	md
																			.getSign()
																			.toString(),
																	md
																			.getOperatorType()
																			.toString()));
										}
									}
								}
							} catch (JavaModelException e) {
								// A failure reading the code-behind is reported, and that help
								// value keeps its discovered metadata with no entry.
								EISToolsPlugin.handleException(e);
							}
					}
				}
				// Input is set whenever the list itself changes. Otherwise the viewer is refreshed
				// against the list, whose entries may have been replaced above.
				if (this.tableViewer.getInput() != helpValues)
					this.tableViewer.setInput(helpValues);
				else
					this.tableViewer.refresh();
				// Splits the table width minus 5 pixels in the ratio 5:5:5:3:3 out of 21. Example:
				// a 215-pixel table gives w = 210 and widths 50, 50, 50, 30, 30.
				Table table = this.tableViewer.getTable();
				int w = table.getSize().x - 5;
				table.getColumn(0).setWidth(w * 5 / 21);
				table.getColumn(1).setWidth(w * 5 / 21);
				table.getColumn(2).setWidth(w * 5 / 21);
				table.getColumn(3).setWidth(w * 3 / 21);
				table.getColumn(4).setWidth(w * 3 / 21);
			}
		}

	}

	/**
	 * Attaches the context help ID to the page control after the base class has created it.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		WorkbenchHelp.setHelp(getControl(),
				"com.ibm.etools.webtools.eis.sap.sapHelpValuesConfig");
	}

	/**
	 * Skips all work when an existing SDO from scope is used. Otherwise it first writes each entry
	 * into its help value metadata through HelpValueMetaDataHelper, turning
	 * InvalidMetaDataException into InterruptedException so finishing stops, and then rebuilds the
	 * auxiliary metadata list from the help values.
	 */
	public void performPreFinish(IProgressMonitor monitor)
			throws InterruptedException {
		if (((ISDOData)getRegionData()).isUseExistingSDOFromScope()) {
			return;
		}

		// apply any selection changes back to the help value meta data
		if (this.entries != null && this.entries.size() > 0) {
			HelpValueMetaDataHelper helper = HelpValueMetaDataHelper.INSTANCE;
			Set entrySet = this.entries.entrySet();
			Iterator it = entrySet.iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				HelpValueMetaData key = (HelpValueMetaData) entry.getKey();
				HelpValueConfigEntry value = (HelpValueConfigEntry) entry.getValue();
				try {
					helper.addSelection(key, value.fieldName, value.externalName,
							value.sign, value.op);
				} catch (InvalidMetaDataException e) {
					throw new InterruptedException(e.getLocalizedMessage());
				}
			}
		}

		EISSDOToolsFactory mainSDOToolsFactory = this.getRContrib()
				.getMainSDOToolsFactory();
		String mediatorMetaDataFile = mainSDOToolsFactory.getMetadataFileName();

		List helpValues = this.getRContrib().getHelpValues();
		if (helpValues != null) {
			// The auxiliary list is reset before one record per help value is added, so finishing
			// again does not pile up records from the earlier run.
			this.getRContrib().setAuxiliaryMeidatorMetaDataInfo(null);
			for (int i = 0; i < helpValues.size(); i++) {
				SAPMediatorMetaData metadata = (SAPMediatorMetaData) helpValues
						.get(i);
				AuxiliaryMediatorMetaDataInfo info = new AuxiliaryMediatorMetaDataInfo();
				try {
					// Each help value's metadata file path is derived from the main mediator
					// metadata file name; if that throws IllegalArgumentException, the error is
					// reported and the remaining help values are not added.
					info.metaDataFilePath = HelpValueNamingConventions
							.getHelpValueMetaDataResourcePath(mediatorMetaDataFile,
									metadata.getHelpValueMetaData());
				} catch (IllegalArgumentException e) {
					EISToolsPlugin.handleException(e);
					return;
				}
				info.sdoToolsFactory = mainSDOToolsFactory;
				info.metadata = metadata;
				this.getRContrib().addAuxiliaryMediatorMetaDataInfo(info);
			}
		}
	}

	public void performPostFinish(IProgressMonitor monitor)
			throws InterruptedException {
	}

	/**
	 * Returns the result field names of the help value in the viewer's first selected row, in
	 * result metadata order, or null when nothing is selected; the dynamic combo treats null as a
	 * cue to keep its current items.
	 */
	private String[] getHelpValueSelectionFields() {
		IStructuredSelection selection = (IStructuredSelection) this.tableViewer
				.getSelection();
		if (selection != null && !selection.isEmpty()) {
			String[] items = null;
			Object obj = selection.getFirstElement();
			SAPMediatorMetaData metaData = null;
			if (obj instanceof TableItem)
				metaData = (SAPMediatorMetaData) ((TableItem) obj).getData();
			else
				metaData = (SAPMediatorMetaData) obj;

			HelpValueMetaData helpValueMetaData = metaData.getHelpValueMetaData();
			List list = helpValueMetaData.getResultMetaData();
			List nameList = new ArrayList(1);
			for (int i = 0; i < list.size(); i++) {
				HVResultMetaData resultMetaData = (HVResultMetaData) list.get(i);
				nameList.add(resultMetaData.getFieldName());
			}

			items = (String[]) nameList.toArray(new String[0]);
			return items;
		}
		return null;
	}

	/**
	 * Does nothing when already empty; otherwise it blanks every row's editable cells and
	 * recomputes completion, which then becomes true.
	 */
	public void clearEntries() {
		if (!this.entries.isEmpty()) {
			this.entries.clear();
			this.tableViewer.refresh();

			this.setPageComplete(validatePage());
		}
	}

	/**
	 * Right and left arrows move between editable cells of the selected row: inside an editor, the
	 * column whose bounds contain the editor control's location is found and its neighbour is
	 * edited; from the table itself, editing starts at column 1 or column 4. Setting doit to false
	 * stops the default arrow traversal.
	 */
	private TraverseListener createTraverseListener() {
		return new TraverseListener() {

			public void keyTraversed(TraverseEvent e) {
				// the right arrow key moves on to the next cell editor
				if (e.detail == SWT.TRAVERSE_ARROW_NEXT
						&& e.keyCode == SWT.ARROW_RIGHT) {
					e.doit = false;
					// traverse next cell
					if (!(e.widget instanceof Table)) {
						Table table = (Table) ((Control) e.widget).getParent();

						int colCount = table.getColumnCount();
						for (int i = 1; i < colCount; i++) {
							// locate next column
							if (table.getSelection()[0].getBounds(i).contains(
									((Control) e.widget).getLocation())) {
								// At the last column, instead of moving further, the row is
								// reselected and the viewer refreshed.
								if (i < colCount - 1)
									HelpValuesConfigurePage.this.tableViewer.editElement(
											table.getSelection()[0].getData(), i + 1);
								else {
									table.select(table.getSelectionIndex());
									HelpValuesConfigurePage.this.tableViewer.refresh();
								}
								break;
							}
						}
					}
					// traverse from the table into the first editable cell of
					// the selected (or first) table item
					else {
						Table table = (Table) e.widget;
						// With no selected row, editing starts at the first row's selection-field
						// column; an empty table has no row to edit.
						if (table.getItemCount() == 0)
							return;
						if (table.getSelectionIndex() < 0)
							HelpValuesConfigurePage.this.tableViewer.editElement(
									table.getItem(0).getData(), 1);
						else
							HelpValuesConfigurePage.this.tableViewer.editElement(
									table.getSelection()[0].getData(), 1);
					}
					return;
				}
				// the left arrow key moves back to the previous cell editor
				if (e.detail == SWT.TRAVERSE_ARROW_PREVIOUS
						&& e.keyCode == SWT.ARROW_LEFT) {
					e.doit = false;
					// traverse previous cell
					if (!(e.widget instanceof Table)) {
						Table table = (Table) ((Control) e.widget).getParent();

						int colCount = table.getColumnCount();
						for (int i = 1; i < colCount; i++) {
							if (table.getSelection()[0].getBounds(i).contains(
									((Control) e.widget).getLocation())) {
								// Column 1 is the first editable column, so from there the row is
								// reselected rather than moving into the read-only column 0.
								if (i > 1)
									HelpValuesConfigurePage.this.tableViewer.editElement(
											table.getSelection()[0].getData(), i - 1);
								else {
									table.select(table.getSelectionIndex());
									HelpValuesConfigurePage.this.tableViewer.refresh();
								}
								return;
							}
						}
					}
					// traverse from the table into the last cell of the
					// selected (or first) table item
					else {
						Table table = (Table) e.widget;
						if (table.getItemCount() == 0)
							return;
						if (table.getSelectionIndex() < 0)
							HelpValuesConfigurePage.this.tableViewer.editElement(
									table.getItem(0).getData(), 4);
						else
							HelpValuesConfigurePage.this.tableViewer.editElement(
									table.getSelection()[0].getData(), 4);
					}
				}
			}

		};
	}

	/**
	 * On a new target business object the rows are removed and the cached help values set to null,
	 * so retrieveHelpValuesForMainFunction queries again; entries are not cleared here.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals("eis.targetBusObj")) {
			// clear UI
			this.tableViewer.getTable().removeAll();
			// clear help values
			this.getRContrib().setHelpValues(null);
		}
	}

	/**
	 * Queries the discovery agent only when no help values are cached, and stores the result in
	 * the finally block even when a call fails, which leaves it null. Returns true if help values
	 * were already cached or the query returned a list, possibly empty, and false if the query
	 * gave none.
	 */
	public boolean retrieveHelpValuesForMainFunction() {
		if (this.getRContrib().getHelpValues() == null) {
			List helpValues = null;
			try {
				SAPFunctionDiscoveryAgent agent = (SAPFunctionDiscoveryAgent) this
						.getRContrib().getBusinessObjectDiscoveryAgent();
				agent.setBusinessObjectDiscoveryInput(new BusinessObjectDiscoveryInput(
						this.getRContrib().getSelectedConnection(),
						this.getRContrib().getTargetBusinessObject()));
				helpValues = agent.getHelpValues();
			} catch (MediatorException e) {
				// A MediatorException with a fault object is reported unless that fault's type
				// string matches the check below; one without a fault object is always reported.
				DataObject fault = e.getFaultObject();
				if (fault != null) {
					String faultType = fault
							.getString(1);
					// an object type that is not found is not reported
					if (!"objectTypeNotFound"
							.equals(faultType)) {
						EISToolsPlugin.handleException(e);
					}
				} else {
					EISToolsPlugin.handleException(e);
				}
			} catch (CoreException e) {
				EISToolsPlugin.handleException(e);
			} catch (ResourceException e) {
				EISToolsPlugin.handleException(e);
			} finally {
				this.getRContrib().setHelpValues(helpValues);
			}
			return helpValues != null;
		}
		return true;
	}
}
