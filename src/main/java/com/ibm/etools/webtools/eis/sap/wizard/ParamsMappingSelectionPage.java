/*
 * Shows a wizard page with a three-column table that pairs each parameter of the main SAP function
 * (the target business object) with a parameter of the optional pre-function and post-function.
 * Rows come from TableContentProvider, the label provider reads the mappings held on the
 * SAPRegionDataContrib, and the combo editors plus TableCellModifier write the user's choices back
 * into that contrib, so the contrib is the single shared state. Property-change events from the
 * contrib refresh the rows or drop mappings when the target, pre- or post-function changes. On the
 * first showing while editing existing data, setVisible reloads the saved mapping from the
 * mediator metadata. performPreFinish later copies every mapping into the SAP command metadata.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.sap.SAPUtil;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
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
 * Acts as a finish listener so its mappings reach the command metadata, and as a property-change
 * listener for the contrib events registered in createPageControl.
 */
public class ParamsMappingSelectionPage extends AbstractWizardPage
    implements IWizardFinishListener, PropertyChangeListener
{
    /**
     * Built by createTableViewer; its input is set to the SAPRegionDataContrib the first time the
     * page becomes visible.
     */
    protected TableViewer tableViewer;
    
    // combo box editors. They need to be dynamic combo boxes that can be
    // updated
    // when new choice of pre or post function has been made
    private DynamicComboBoxCellEditor preEditor; 

    /**
     * Same as preEditor but for the post-function column (index 2); propertyChange resets it to -1
     * when the post-function changes.
     */
    private DynamicComboBoxCellEditor postEditor;
    
    /**
     * Links the viewer to the contrib's mappings; the "pre" and "post" properties are columns 1
     * and 2, and a combo value is an index into the parameter list of the chosen function.
     */
    private class TableCellModifier implements ICellModifier
    {
    
        /**
         * The "main" column has no editor and is never editable.
         */
        public boolean canModify(Object element, String property)
        {
            return property.equals("pre") || property.equals("post");
        }
    
    
        /**
         * Finds the parameter currently mapped for this row and returns its position in the
         * function's parameter list, or -1. For example, if the row's parameter maps to the third
         * pre-function parameter, the loop matches at i = 2 and returns 2.
         */
        public Object getValue(Object element, String property)
        {   
            SAPDiscoveryObject fromParamDO = null;
            SAPDiscoveryObject toParamDO = null;  
            
            // get the field that is currently in edit mode
            // the element could either be the tableitem or the discovery object
            if (element instanceof TableItem)
                fromParamDO = (SAPDiscoveryObject)((TableItem)element).getData();
            else
                fromParamDO = (SAPDiscoveryObject)element;
             
            Map mapping = null;
            SAPDiscoveryObject[] params = null;
            // -1 tells the combo box to show no selection.
            Integer returnIndex = new Integer(-1);
            SAPRegionDataContrib rContrib = getRContrib(); 
    
            if (property.equals("pre"))
            {
                if (rContrib.getPreFunction() == null)
                    return returnIndex;
                
                mapping = rContrib.getPreFunctionFieldMapping();
                params =
                    SAPUtil.getSAPFunctionParams(rContrib.getPreFunction());
            }
            else if (property.equals("post"))
            {
                if (rContrib.getPostFunction() == null)
                    return returnIndex;
                
                mapping = rContrib.getPostFunctionFieldMapping();
                params =
                    SAPUtil.getSAPFunctionParams(rContrib.getPostFunction());
            }
                
            // An unknown property leaves mapping null, so it also yields -1.
            if (mapping == null || !mapping.containsKey(fromParamDO.getSAPObject()))
                return returnIndex;
            
            Object toParam = mapping.get(fromParamDO.getSAPObject());
    
            // Matching is by identity, so the mapped value must be the same object that the
            // parameter's discovery object returns.
            for (int i = 0; i < params.length; i++)
            {
                if (params[i].getSAPObject() == toParam)
                {
                    return new Integer(i);
                }
            }
    
            return returnIndex;
        }
    
        /**
         * Turns the chosen combo index back into a parameter and stores the pair in the contrib,
         * keyed by the row's main-function parameter.
         */
        public void modify(Object element, String property, Object value)
        {
            SAPDiscoveryObject fromParam = null;
            if (element instanceof TableItem)
                fromParam = (SAPDiscoveryObject)((TableItem)element).getData();
            else
                fromParam = (SAPDiscoveryObject)element;
    
            // A null value becomes -1, which the range checks below treat as no choice.
            int valueIndex =  value == null ? 
                -1 : ((Integer)value).intValue();
            
            SAPDiscoveryObject[] params = null;
            SAPDiscoveryObject toParam = null;
            SAPRegionDataContrib rContrib = getRContrib(); 
    
            // only map when a pre-function is selected
            if (property.equals("pre") && rContrib.getPreFunction() != null)
            {
                params =
                    SAPUtil.getSAPFunctionParams(rContrib.getPreFunction());
                // An index outside the list gives no target. With 4 parameters, index 4 or -1
                // leaves the existing mapping untouched.
                toParam = valueIndex < 0 || valueIndex >= params.length ? 
                    null : params[valueIndex]; 
                
                // Both discovery objects must wrap ParamMetaData, or the casts fail.
                if (fromParam != null && toParam != null)
                    rContrib.setPreFunctionFieldMappping(
                        (ParamMetaData)fromParam.getSAPObject(),
                        (ParamMetaData)toParam.getSAPObject());
                     
            }
            // only map when a post-function is selected
            else if (property.equals("post") && rContrib.getPostFunction() != null)
            {
                params =
                    SAPUtil.getSAPFunctionParams(rContrib.getPostFunction());
                toParam = valueIndex < 0 || valueIndex >= params.length ?
                    null : params[valueIndex];
                
                if (fromParam != null && toParam != null)
                    rContrib.setPostFunctionFieldMappping(
                        (ParamMetaData)fromParam.getSAPObject(),
                        (ParamMetaData)toParam.getSAPObject());  
 
            }
           
            // Redraws the rows so the label provider shows the new mapping names.
            tableViewer.refresh();
        }
    } 
       
    /**
     * Supplies one row per parameter of the target business object.
     */
    private class TableContentProvider
        implements IStructuredContentProvider
    {
    
        public TableContentProvider()
        {
        }
    
        public Object[] getElements(Object inputElement)
        {
            Object[] result = null;
            // The input must be the SAPRegionDataContrib passed to setInput in setVisible.
            Object targetBO = (((SAPRegionDataContrib) inputElement).getTargetBusinessObject());
            // With no target business object the result stays null.
            if (targetBO != null)
                result = SAPUtil.getSAPFunctionParams((SAPDiscoveryObject) targetBO);
            return result;
        }

        public void dispose()
        {
        }
    
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }
    } 
    
    /**
     * Static class that reaches the contrib through the page reference it is given. Column 0 shows
     * the main parameter's name, and columns 1 and 2 show the names of its pre and post mapping
     * targets.
     */
    private static class TableLabelProvider extends LabelProvider implements
        ITableLabelProvider
    {
        private final ParamsMappingSelectionPage parentPage;
        
        public TableLabelProvider(ParamsMappingSelectionPage parentPage)
        {
            this.parentPage = parentPage;
        }
    
        public Image getColumnImage(Object element, int columnIndex)
        {
            return null;
        }
    
        public String getColumnText(Object element, int columnIndex)
        {
            // The row's SAP object is the key into both mapping maps.
            Object mappedParam = ((SAPDiscoveryObject) element).getSAPObject();
            String text = "";
           
            if (columnIndex == 0)
            {
                text = ((SAPDiscoveryObject)element).getName();
            }
            else if (columnIndex == 1)
            {
                // Keys are main-function ParamMetaData and values are pre-function ParamMetaData,
                // as stored by TableCellModifier.modify.
                Map preMapping = parentPage.getRContrib().getPreFunctionFieldMapping();
    
                if (preMapping == null || !preMapping.containsKey(mappedParam))
                {
                    return text;
                }
    
                Object toParam = preMapping.get(mappedParam);
                // A key mapped to null shows as blank.
                text = (toParam != null) ? 
                    ((ParamMetaData)toParam).getName() : "";            
            }
            else if (columnIndex == 2)
            {
                Map postMapping = parentPage.getRContrib().getPostFunctionFieldMapping();
    
                if (postMapping == null || !postMapping.containsKey(mappedParam))
                {
                    return text;
                }
    
                Object toParam = postMapping.get(mappedParam);
                // Same lookup as column 1, using the post-function map.
                text = (toParam != null) ? 
                    ((ParamMetaData)toParam).getName() : "";   
            }
    
            return text;
        }
    }
    /**
     * Starts with no items and refills them on every activation from the function selected at that
     * moment. Changing the pre- or post-function therefore changes the choices without rebuilding
     * the editor.
     */
    private static class DynamicComboBoxCellEditor extends ComboBoxCellEditor
    {
        /**
         * Chooses between the pre-function and the post-function; set by setPreFunction right
         * after construction.
         */
        private boolean preFunction;
        /**
         * Holds the parameter list from the latest activation. Item i is params[i], in the same
         * order TableCellModifier uses to turn an index back into a parameter.
         */
        private SAPDiscoveryObject[] params;
        
        private final ParamsMappingSelectionPage parentPage;
        
        public DynamicComboBoxCellEditor(ParamsMappingSelectionPage parentPage,Composite table)
        {
            super(table, new String[0]);
            this.parentPage = parentPage;
        }
    
        /**
         * Rebuilds the combo items before editing starts. If no function is selected, the items
         * from the previous activation stay.
         */
        public void activate()
        {
            SAPDiscoveryObject targetFunctionDO;

            if (preFunction)
            { 
                targetFunctionDO =
                    parentPage.getRContrib().getPreFunction();                
            }
            else
            {
                targetFunctionDO =
                    parentPage.getRContrib().getPostFunction();                
            }
    
            // get the parameter list for the specified function
            if (targetFunctionDO != null)
            {
                params = SAPUtil.getSAPFunctionParams(targetFunctionDO);
    
                if (params != null && params.length > 0)
                {
                    // The names keep the parameter order, so an index chosen in the combo maps
                    // straight back to params in modify.
                    String[] items = new String[params.length];
    
                    // get an array of string for the param names since
                    // setItems need indexes to tell which combo box item
                    // should be selected
                    for (int i = 0; i < items.length; i++)
                        items[i] = params[i].getName();
    
                    if (items != null && items.length > 0)
                    {
                        // Keeps the current index across setItems so the mapped entry stays
                        // selected.
                        Object value = getValue();
                        setItems(items);
                        
                        // reset value, otherwise, it loses the selection
                        setValue(value);
                    }
                }
                else
                {
                    // A function with no parameters gets one blank item. Choosing it gives index
                    // 0, which modify rejects because params has length 0.
                    setItems(new String[] { "" });
                }
            }
    
        }
    
        public void setPreFunction(boolean isPre)
        {
            preFunction = isPre;
        }
    }
    
    /**
     *  Constructor for the parameter mapping wizard page
     */
    public ParamsMappingSelectionPage(String name)
    {
        // The page is created with no title and no image.
        super(name,null,null);
    }
    
    /**
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#createPageControl(org.eclipse.swt.widgets.Composite)
     */
    protected void createPageControl(Composite mappingContainerComp)
    {
        // Builds the table only when the current code-gen model contributes SAP region data.
        WebRegionCodeGenModel codeGenData = getRegionData().getCurrentCodeGenModel();
        if (codeGenData != null && 
            codeGenData.getRegion_data_contrib() instanceof SAPRegionDataContrib)
        {
            Composite mappingComposite = new Composite(mappingContainerComp, SWT.NONE);
            mappingComposite.setLayout(new GridLayout(1, false));
            mappingComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
 
            // Create a title  
            Label l = new Label(mappingComposite, SWT.NONE);
            l.setText(UIResourceHandler.getString("ParamsMappingSelectionPage.UI_mapping"));
        
            // The viewer must exist before the providers are set on it.
            createTableViewer(mappingComposite);
        
            tableViewer.setContentProvider(new TableContentProvider());
            tableViewer.setLabelProvider(new TableLabelProvider(this));
        }
        
        // These property names are the ones propertyChange handles.
        getRContrib().addPropertyChangeListener("eis.targetBusObj", this);
        getRContrib().addPropertyChangeListener("eis.sap.pre", this);
        getRContrib().addPropertyChangeListener("eis.sap.post", this);
    }

    /**
     * createTableViewer
     * creates table and the table viewer and other GUI components for
     * the mapping table.
     * 
     *  
     */
    private void createTableViewer(Composite composite)
    {
        // SWT.SINGLE keeps at most one selected row, which the traverse listener reads as
        // getSelection()[0].
        tableViewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL
                | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION
                | SWT.FULL_SELECTION);
        
        Table table = tableViewer.getTable();  

        GridData data = new GridData(GridData.FILL_BOTH);
        // Asks for room for about 20 rows and 80 characters of width.
        data.heightHint = convertHeightInCharsToPixels(20); 
        data.widthHint = convertWidthInCharsToPixels(80);
        table.setLayoutData(data);
        
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        
        // Set up the columns.
        TableLayout tlayout = new TableLayout();

        TableColumn column0 = new TableColumn(table, SWT.NONE);
        column0.setText(UIResourceHandler.getString("ParamsMappingSelectionPage.UI_main_func"));
        // The weights 3:2:2 match the 3/7, 2/7 and 2/7 split that setVisible applies.
        tlayout.addColumnData(new ColumnWeightData(3, true));
        
        TableColumn column1 = new TableColumn(table, SWT.NONE);
        column1.setText(UIResourceHandler.getString("ParamsMappingSelectionPage.UI_pre_func"));
        tlayout.addColumnData(new ColumnWeightData(2, true));
        
        TableColumn column2 = new TableColumn(table, SWT.NONE);
        column2.setText(UIResourceHandler.getString("ParamsMappingSelectionPage.UI_post_func"));
        tlayout.addColumnData(new ColumnWeightData(2, true));
        
        table.setLayout(tlayout);
        table.layout(true);
        
        // These strings are the property names passed to TableCellModifier, and their order must
        // match the column indices.
        tableViewer.setColumnProperties(
            new String[] { "main", "pre", "post" });
        
        // Edits go through the modifier, which checks that a function is selected before storing
        // anything.
        tableViewer.setCellModifier(new TableCellModifier());
        
        /*
         *  The first column is for main function, the user won't be able 
         *  pick value since mapping field is determined by the initial 
         *  command selection
         *  
         *  The second and third column are the combobox cell editor. They
         *  are constructed with a reference to this page so they can look
         *  up the currently selected pre or post function
         *   
         */
        preEditor = new DynamicComboBoxCellEditor(this, table);
        // Makes this editor read the pre-function's parameters on activation.
        preEditor.setPreFunction(true);
        postEditor = new DynamicComboBoxCellEditor(this, table);
        postEditor.setPreFunction(false);
        // A null first entry gives the main column no editor.
        tableViewer.setCellEditors(new CellEditor[]
            { null, preEditor , postEditor });
        
        // Add traverse listener for the cell editors and table
        TraverseListener listener = createTraverseListener();
        // On the table, the listener starts editing; on an editor control, it moves editing to a
        // neighbouring column.
        preEditor.getControl().addTraverseListener(listener);
        postEditor.getControl().addTraverseListener(listener);
        table.addTraverseListener(listener);
    }
    
    /**
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#validatePage()
     */
    protected boolean validatePage()
    {
        // Mappings are optional, so the page is always complete.
        return true;
    }

    /**
     * 
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#getWizardPageID()
     */
    protected String getWizardPageID()
    {
        // The page supplies no ID.
        return null;
    }

    /**
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#restoreWidgetValues()
     */
    public void restoreWidgetValues()
    {
        
    }

    /**
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#saveWidgetValues()
     */
    public void saveWidgetValues()
    {
        
    }

    /**
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#initContent()
     */
    protected void initContent()
    {

    }

    /**
     * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
     */
    public void handleEvent(Event event)
    {
    }
    
    // kludge, but convenient
    private SAPRegionDataContrib getRContrib()
    {
        // Casts without checking, so callers rely on a current code-gen model whose contrib is SAP
        // region data.
        return (SAPRegionDataContrib) 
            getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
    }

    /**
     * Makes sure saved mappings are reloaded only on the first showing, so later edits are not
     * overwritten when the user returns to the page.
     */
    private boolean  firstTimeVisible = true;
    /**
     * 
     * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#setVisible(boolean)
     */
    public void setVisible(boolean visibilityFlag)
    {
        // All the work below runs only when the page is being shown.
        super.setVisible(visibilityFlag);

        if (visibilityFlag)
        {
            /*
             * Refresh the mapping table
             */
            if (tableViewer.getInput() == null)
                tableViewer.setInput(getRContrib());
            else
                tableViewer.refresh();   

            /*
             * Make the table columns an appropriate size
             */
            final Table table = tableViewer.getTable();
            // Subtracts 5 pixels for the scroll bar and splits the rest 3:2:2. For example, a
            // 705-pixel table gives 700, so the columns get 300, 200 and 200 pixels.
            final int SCROLL_BAR = 5;
            int tableSize = table.getSize().x - SCROLL_BAR;
            table.getColumn(0).setWidth(tableSize*3/7);
            table.getColumn(1).setWidth(tableSize*2/7);
            table.getColumn(2).setWidth(tableSize*2/7);
            
            /*
             * Enable cell editors
             */
            SAPRegionDataContrib rContrib = getRContrib();
            // An editor is enabled only when its function is chosen; the traverse listener uses
            // isEnabled to skip disabled columns.
            tableViewer.getCellEditors()[1].
                getControl().setEnabled(rContrib.getPreFunction() != null);
            tableViewer.getCellEditors()[2].
                getControl().setEnabled(rContrib.getPostFunction() != null);
            
            EISRegionData regionData = (EISRegionData)getRegionData();
            // The saved mapping is restored only when editing an existing configuration or using
            // an existing file.
            if ((regionData.isConfigureExistingData() || regionData.isUseExistingFile()) &&
                 firstTimeVisible)
            {
            	firstTimeVisible = false;
                
                // Only the first entry of each saved mapping list is restored. Its main path and
                // pre/post path are resolved to field metadata, and from there to the parameters
                // used as map keys and values.
                SAPMediatorMetaData mediatorMetaData = 
                    (SAPMediatorMetaData)rContrib.getMediatorMetaData();
                
                if (mediatorMetaData != null)
                {
                    FunctionMetaData mfmd, pfmd, postfmd;
                    mfmd = mediatorMetaData.getSAPCommandMetaData().getMainFunctionMetaData();
                    pfmd = mediatorMetaData.getSAPCommandMetaData().getPreFunctionMetaData();
                    postfmd =  mediatorMetaData.getSAPCommandMetaData().getPostFunctionMetaData();
                    
                    MappingMetaDataHelper helper = MappingMetaDataHelper.INSTANCE;
                    List prePostMapList = mediatorMetaData.getSAPCommandMetaData().getPreMainParamMapping();
                    
                    try
                    {
                        if(prePostMapList != null && prePostMapList.size() > 0)
                        {
                            MappingMetaData mapMD = (MappingMetaData)prePostMapList.get(0);
                            // The main path resolves against the main function's metadata and the
                            // other path against the pre-function's metadata.
                            ParamMetaData mSapItem = helper.getFieldMetaData(mfmd, mapMD.getMainPath()).getParamMetaData();
                            ParamMetaData pSapItem = helper.getFieldMetaData(pfmd, mapMD.getPrePostPath()).getParamMetaData();
                            getRContrib().setPreFunctionFieldMappping(mSapItem, pSapItem);
                        }
                        prePostMapList = mediatorMetaData.getSAPCommandMetaData().getPostMainParamMapping();
                        if(prePostMapList != null && prePostMapList.size() > 0)
                        {
                            MappingMetaData mapMD = (MappingMetaData)prePostMapList.get(0);
                            ParamMetaData mSapItem = helper.getFieldMetaData(mfmd, mapMD.getMainPath()).getParamMetaData();
                            // The post list's second path resolves against the post-function's
                            // metadata.
                            ParamMetaData pSapItem = helper.getFieldMetaData(postfmd, mapMD.getPrePostPath()).getParamMetaData();
                            getRContrib().setPostFunctionFieldMappping(mSapItem, pSapItem);
                        }
                        
                        // Redraws the rows so the restored mappings appear.
                        tableViewer.refresh();
                    
                    }
                    catch(InvalidMetaDataException e)
                    {
                        // A failed path lookup is reported, and any restore steps after it are
                        // skipped. firstTimeVisible is already false, so the restore is not
                        // retried.
                        EISToolsPlugin.handleException(e);
                    }
                        
                }
            }
        }
    }
    
    /**
     * @see org.eclipse.jface.dialogs.DialogPage#createControl(Composite)
     */
    public void createControl(Composite parent)
    {
        // The superclass builds the control first, so getControl() is non-null when the help
        // context is attached.
        super.createControl(parent);

        // Set help for the page
        WorkbenchHelp.setHelp(getControl(), 
            "com.ibm.etools.webtools.eis.sap.sapParamMapSelect"); //$NON-NLS-1$
    }
    
    // traps arrow key traversal in the table and the cell editors
    private TraverseListener createTraverseListener()
    {
        // Right arrow moves editing to the next enabled editor column and left arrow to the
        // previous one. Setting doit to false stops SWT's own arrow traversal.
        return new TraverseListener()
        {
            public void keyTraversed(TraverseEvent e)
            {
                // Only a right arrow reported as next-traversal is handled here.
                if (e.detail == SWT.TRAVERSE_ARROW_NEXT && e.keyCode == SWT.ARROW_RIGHT)
                {
                    e.doit = false;
                    
                    // if the widget is a table, then the combo box editing has
                    // not started yet. Get the discovery object of the first
                    // entry of the table and start editing it
                    if (e.widget instanceof Table)
                    {
                        // Right arrow from the table starts editing in column 1, or in column 2 if
                        // column 1 is disabled.
                        Table table = (Table)e.widget;
                        Object element = null;
                        
                        // With no selected row, editing starts on the first row; an empty table
                        // has no row to edit.
                        if (table.getItemCount() == 0)
                            return;
                        // With no selected row, editing starts on the first row.
                        if (table.getSelectionIndex() <0)
                            element = table.getItem(0).getData();
                        else // selected object
                            element = table.getSelection()[0].getData();
                       
                        if (tableViewer.getCellEditors()[1].getControl().isEnabled())
                            tableViewer.editElement(element, 1);
                        else if (tableViewer.getCellEditors()[2].getControl().isEnabled())
                            tableViewer.editElement(element, 2);
                    }
                    else
                    {
                        // The editor controls were created with the table as parent. The loop
                        // finds the editor's column by testing whether its location lies in that
                        // column's cell bounds on the selected row.
                        Table table = (Table)((Control)e.widget).getParent();
                        int columnCount = table.getColumnCount();
		                // With 3 columns: from column 1, ndx 1 matches and column 2 is edited if
		                // enabled, or editing on the row ends if it is not. From column 2, ndx 1
		                // does not match and ndx 2 takes the else branch, which ends editing on
		                // the row.
		                for(int ndx = 1; ndx < columnCount; ndx++)
		                {
		                	/* If the column currently being edited is not the last one, 
		                	 * check the following columns to see if they can be edited.
		                	 */
		                	if(ndx < columnCount - 1)
		                	{
			                	if((table.getSelection()[0].getBounds(ndx)).contains(((Control)e.widget).getLocation()))
			                	{
			                		for(int editNdx = ndx+1; editNdx < columnCount; editNdx++)
			                		{
					                    if (tableViewer.getCellEditors()[editNdx].getControl().isEnabled())
					                    {
					                    	tableViewer.editElement(table.getSelection()[0].getData(), editNdx);
				                    		return;
					                    }
					                	else
					                	{
					                		if(editNdx == (columnCount -1))
					                		{
					                			/* If there are no more cells in the row to edit, end editing on the row */
						                        table.select(table.getSelectionIndex());
							                	tableViewer.refresh();							
					                		}
					                	}
			                		}
			                		// Stops after the column containing the editor has been
			                		// handled.
			                		break;
			                	}
		                	}
		                	else
		                	{
                			/* If the column currently being edited is the last one, end editing on the row */
	                        table.select(table.getSelectionIndex());
		                	tableViewer.refresh();							
		                	}
		                }
                    }
                }
                // Left arrow mirrors the right arrow. From the table it starts in column 2, or in
                // column 1 if column 2 is disabled.
                if (e.detail == SWT.TRAVERSE_ARROW_PREVIOUS && e.keyCode == SWT.ARROW_LEFT)
                {
                    e.doit = false;
                    
                    // if the widget is a table, then the combo box editing has
                    // not started yet. Get the discovery object of the first
                    // entry of the table and start editing it
                    if (e.widget instanceof Table)
                    {
                        Table table = (Table)e.widget;
                        Object element = null;
                        
                        if (table.getItemCount() == 0)
                            return;
                        if (table.getSelectionIndex() <0)
                            element = table.getItem(0).getData();
                        else // selected object
                            element = table.getSelection()[0].getData();
                        
                        if (tableViewer.getCellEditors()[2].getControl().isEnabled())
                            tableViewer.editElement(element, 2);
                        else if (tableViewer.getCellEditors()[1].getControl().isEnabled())
                            tableViewer.editElement(element, 1);
                        
                    }
                    else
                    {
                        // Same column search as for the right arrow, walking backwards.
                        Table table = (Table)((Control)e.widget).getParent();
                        int columnCount = table.getColumnCount();
		                for(int ndx = 1; ndx < columnCount; ndx++)
		                {
		                	// ndx 1 always takes the else branch first, so the row is reselected
		                	// and refreshed before the column test at ndx 2. From column 2, column
		                	// 1 is then edited if enabled. From column 1, nothing more happens.
		                	if(ndx > 1)
		                	{
			                	if((table.getSelection()[0].getBounds(ndx)).contains(((Control)e.widget).getLocation()))
			                	{
			                		for(int editNdx = ndx-1; editNdx > 0; editNdx--)
			                		{
						                if (tableViewer.getCellEditors()[editNdx].getControl().isEnabled())
						                {
				                    		// Editing moves to the nearest enabled column to the
				                    		// left.
				                    		tableViewer.editElement(table.getSelection()[0].getData(), editNdx);
						                	return;
						                }
					                	else
					                	{
					                		if(editNdx == 1)
					                		{
						                        table.select(table.getSelectionIndex());
							                	tableViewer.refresh();							
					                		}
					                	}
			                		}
			                		break;
			                	}
		                	}
		                	else
		                	{
                        table.select(table.getSelectionIndex());
	                	tableViewer.refresh();							
		                	}
		                }
                    }
                }
            }
        };
    }
    
    /**
     * Returns without touching the metadata when neither map has entries. Otherwise the mediator
     * metadata must be present, and each non-empty map is written into its command metadata.
     */
    public void performPreFinish(IProgressMonitor monitor) throws InterruptedException 
    {
        Map preFunctionFieldMapping = getRContrib().getPreFunctionFieldMapping();
        Map postFunctionFieldMapping = getRContrib().getPostFunctionFieldMapping();
        
        if ((preFunctionFieldMapping == null || preFunctionFieldMapping.size() <= 0) &&
            (postFunctionFieldMapping == null || postFunctionFieldMapping.size() <= 0))
        {
            return;
        }
        
        SAPMediatorMetaData mediatorMetaData = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();
        SAPCommandMetaData metaData = mediatorMetaData.getSAPCommandMetaData();
        SAPCommandMetaDataHelper helper = SAPCommandMetaDataHelper.INSTANCE;
 

        // process pre function mapping map
        if (preFunctionFieldMapping != null && preFunctionFieldMapping.size() > 0)
                setPrePostMapping(preFunctionFieldMapping, metaData, helper, true);

        // process post function mapping map
        if (postFunctionFieldMapping != null && postFunctionFieldMapping.size() > 0)
                setPrePostMapping(postFunctionFieldMapping, metaData, helper, false);
    }

    /**
     * Each entry pairs a main-function parameter (key) with a pre- or post-function parameter
     * (value), and their field metadata go to the helper. The first MediatorException stops the
     * loop, so the entries after it are not written, and it is rethrown as InterruptedException to
     * abort the finish.
     */
    private void setPrePostMapping(
        Map functionFieldMapping, 
        SAPCommandMetaData metaData, 
        SAPCommandMetaDataHelper helper,
        boolean isPre
    ) throws InterruptedException
    {
        ParamMetaData mFMD, pFMD;
        String sMsg;
        Iterator itpp = functionFieldMapping.entrySet().iterator();
        while(itpp.hasNext())
        {
            Map.Entry mEntry = (Map.Entry)itpp.next();
            mFMD = (ParamMetaData)mEntry.getKey();
            pFMD = (ParamMetaData)mEntry.getValue();
            try
            {
                if(isPre)
                    helper.setPreMapping(metaData, mFMD.getFieldMetaData(), pFMD.getFieldMetaData());
                else
                    helper.setPostMapping(metaData, mFMD.getFieldMetaData(), pFMD.getFieldMetaData());
            }
            catch (MediatorException me)
            {
                me.printStackTrace();
                // Get and store error.
                sMsg = me.getLocalizedMessage();
                // Falls back to the plain message when there is no localized one.
                if (sMsg == null)
                    sMsg = me.getMessage();
    
                throw new InterruptedException(sMsg);                
            }        
        }
    }
    /**
     * @see com.ibm.etools.webtools.wizards.IWizardFinishListener#performPostFinish(IProgressMonitor)
     */
    public void performPostFinish(IProgressMonitor theMonitor) throws InterruptedException
    {

    }
   
    /**
     * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // A new target changes the rows, so both mappings are given null pairs because their keys
        // were parameters of the old function.
        if (evt.getPropertyName().equals("eis.targetBusObj"))
        {
            tableViewer.refresh();
            getRContrib().setPreFunctionFieldMappping(null, null);
            getRContrib().setPostFunctionFieldMappping(null, null);            
            // validatePage always returns true, so the page stays complete.
            setPageComplete(validatePage());
        }
        else if (evt.getPropertyName().equals("eis.sap.pre"))
        {
            getRContrib().setPreFunctionFieldMappping(null, null);
            // Clears the combo selection because the old index refers to the previous
            // pre-function's parameters.
            preEditor.setValue(new Integer(-1));   
            setPageComplete(validatePage());
        }
        else if (evt.getPropertyName().equals("eis.sap.post"))
        {
            getRContrib().setPostFunctionFieldMappping(null, null);
            // Same reset for the post-function column.
            postEditor.setValue(new Integer(-1));   
            setPageComplete(validatePage());
        }
    }
}
