/*
 * Builds a wizard page where the user sets up portlet modes (view, edit, help, configure) and a
 * subclass option, and writes each choice into the shared WTPOperationDataModel.
 * createTopLevelComposite lays out one block per mode: a checkbox, an initial JSP path text box
 * and a code generation model combo. The page is the listener on every control, and handleEvent
 * sends selection events to updateControls and text edits to updatePageNames. Each time the page
 * is shown, setVisible refills the path boxes from the model. Next and Back skip an inactive
 * project feature page.
 */
package com.ibm.etools.jsf.portlet.wizard;

import com.ibm.etools.jsf.portlet.ResourceHandler;
import com.ibm.etools.portal.feature.ui.PortletProjectFeaturePage;
import com.ibm.etools.portal.tools.feature.IPortletWizardInfo;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.ExtendedWizardPage;

import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Every mode block uses the same three-column grid. One row holds the checkbox and a label
 * spanning two columns. Each following row starts with an empty filler label so that its label and
 * its control line up under the checkbox text.
 */
public class JSFPortletInitialSettingsPage extends ExtendedWizardPage {
    /**
     * Only the view checkbox starts selected, and only the view controls start enabled. The edit,
     * help and configure controls are created disabled.
     */
    protected Button viewModeCheckbox;
    protected Button editModeCheckbox;
    protected Button helpModeCheckbox;
    protected Button configModeCheckbox;
    protected Button subclassCheckbox;
	private Text viewPageNameTextbox;
	private Text editPageNameTextbox;
	private Text helpPageNameTextbox;
	private Text configPageNameTextbox;
	private Label initialViewPageLabel;
	private Label initialEditPageLabel;
	private Label initialHelpPageLabel;
	private Label initialConfigPageLabel;
	private Label viewPageModelLabel;
	private Label editPageModelLabel;
	private Label helpPageModelLabel;
	private Label configPageModelLabel;
    private Combo viewPageModel;
	private Combo editPageModel;
	private Combo helpPageModel;
	private Combo configPageModel;
    /**
     * Supplies the class name prefix that getPortletName turns into default JSP names. It may be
     * null; the page then uses an empty portlet name.
     */
    private IPortletWizardInfo portletWizardInfo;
	/**
	 * codeGenModelLabels and codeGenModelIds are parallel arrays, both filled by initModels from
	 * the same pruned model list. A combo's selection index is used directly as an index into
	 * codeGenModelIds, so every combo's items must be exactly codeGenModelLabels, in the same
	 * order.
	 */
	private String [] codeGenModelLabels;
	private String [] codeGenModelIds;
 
	/**
	 * Model property names this page returns from getValidationPropertyNames.
	 */
	private static final String[] properties = new String[] { 
		"view-mode.initial-page", //$NON-NLS-1$
		"edit-mode.initial-page", //$NON-NLS-1$
		"help-mode.initial-page", //$NON-NLS-1$
		"config-mode.initial-page", //$NON-NLS-1$
        "subclass" //$NON-NLS-1$
	};

	public JSFPortletInitialSettingsPage(WTPOperationDataModel model, String name, IPortletWizardInfo pwi) {
		super(model, name);
		setPortletWizardInfo(pwi);
		setTitle(ResourceHandler.getString("MiscSettingsPage.Title")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("MiscSettingsPage.Desc")); //$NON-NLS-1$
 	}
    
	/**
	 * Finishing depends on the whole model being valid, not only on this page's own properties.
	 */
	public boolean canPageFinish(){
        return getModel().isValid();
    }

	public IWizardPage getNextPage(){
		return scanPage(true);
	}
	
	public IWizardPage getPreviousPage(){
		return scanPage(false);
	}
	
	// Skips over an inactive project feature page in the given direction
	private IWizardPage scanPage(boolean next){		
		IWizardPage result = null;
		if (next == true){
			result = super.getNextPage();
		}else{
			result = super.getPreviousPage();
		}
		if (result != null && result instanceof PortletProjectFeaturePage){
			PortletProjectFeaturePage theProjectFeaturePage = (PortletProjectFeaturePage)result;
			if (theProjectFeaturePage.isActive() == false){
				if (next == true){
					return theProjectFeaturePage.getNextPage();
				}else{
					return theProjectFeaturePage.getPreviousPage();
				}				
			}
		}
		return result;
	}

	/**
	 * Gives the text a path box starts with before the page is first shown. If the model has no
	 * path, or an empty one, the default is the portlet name, the mode suffix and ".jsp", with no
	 * leading slash: prefix "StockPortlet" with "View" gives "StockView.jsp". initPageNames later
	 * replaces this with a slash-prefixed form.
	 */
	private String getInitialPagePath(String modeProperty, String mtpName){
        IPath path = (IPath)getModel().getProperty(modeProperty);
		if (path == null || path.segmentCount() <= 0){
				return getPortletName() + mtpName + ".jsp"; //$NON-NLS-1$
		}
        return path.toString();
	}
	
    private void createViewModeControl(Composite parent) {
		viewModeCheckbox = new Button(parent, SWT.CHECK);
		// setSelection(true) below raises no Selection event, so "view-mode" is not written to the
		// model here. The model keeps its own value until the user toggles the box.
		viewModeCheckbox.addListener(SWT.Selection, this);
		viewModeCheckbox.setSelection(true);
		viewModeCheckbox.setLayoutData(new GridData());
		
		Label profileLabel = new Label(parent, SWT.NONE);
		profileLabel.setText(ResourceHandler.getString("MiscSettingsPage.ViewMode.Label")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		profileLabel.setLayoutData(gd);
		// Clicking the label text also toggles the box. Setting the selection in code raises no
		// Selection event, so updateControls is called directly to keep the dependent controls and
		// the model in step.
		profileLabel.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent arg0) {
				viewModeCheckbox.setSelection(!viewModeCheckbox.getSelection());
				updateControls(viewModeCheckbox);
			}
		});
		
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
	    this.initialViewPageLabel = new Label(parent, SWT.NONE);
		initialViewPageLabel.setText(ResourceHandler.getString("MiscSettingsPage.InitialPage.Label")); //$NON-NLS-1$
		initialViewPageLabel.setLayoutData(new GridData());

		// The text is set before the Modify listener is added, so this initial value does not
		// reach updatePageNames.
		viewPageNameTextbox = new Text(parent, SWT.SINGLE | SWT.BORDER);		
		viewPageNameTextbox.setText(getInitialPagePath("view-mode.initial-page", "View")); //$NON-NLS-1$ //$NON-NLS-2$ 
		viewPageNameTextbox.addListener(SWT.Modify, this);
		viewPageNameTextbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		viewPageModelLabel = new Label(parent, SWT.NONE);
		viewPageModelLabel.setText(ResourceHandler.getString("MiscSettingsPage.Model.Label")); //$NON-NLS-1$
		viewPageModelLabel.setLayoutData(new GridData());
		
		viewPageModel = new Combo(parent, SWT.READ_ONLY);
		viewPageModel.addListener(SWT.Selection, this);
		viewPageModel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The region data must be non-null, because initModelCombo dereferences it. Filling the
		// combo may also change the region data's model id.
		initModelCombo(viewPageModel, (JSPRegionData)getModel().getProperty("view-mode.region-data")); //$NON-NLS-1$
	}
	
	private void createEditModeControl(Composite parent) {
		editModeCheckbox = new Button(parent, SWT.CHECK);
		editModeCheckbox.addListener(SWT.Selection, this);
		editModeCheckbox.setLayoutData(new GridData());

		Label profileLabel = new Label(parent, SWT.NONE);
		profileLabel.setText(ResourceHandler.getString("MiscSettingsPage.EditMode.Label")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		profileLabel.setLayoutData(gd);
		profileLabel.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent arg0) {
				editModeCheckbox.setSelection(!editModeCheckbox.getSelection());
				updateControls(editModeCheckbox);
			}
		});
		
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		this.initialEditPageLabel = new Label(parent, SWT.NONE);
		initialEditPageLabel.setText(ResourceHandler.getString("MiscSettingsPage.InitialPage.Label")); //$NON-NLS-1$
		// The edit block starts disabled, matching its unselected checkbox. updateControls enables
		// all four of its controls together once the box is checked.
		initialEditPageLabel.setEnabled(false);
		initialEditPageLabel.setLayoutData(new GridData());

		editPageNameTextbox = new Text(parent, SWT.SINGLE | SWT.BORDER);
		editPageNameTextbox.setText(getInitialPagePath("edit-mode.initial-page", "Edit")); //$NON-NLS-1$  //$NON-NLS-2$ 
		editPageNameTextbox.addListener(SWT.Modify, this);
		editPageNameTextbox.setEnabled(false);
		editPageNameTextbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		editPageModelLabel = new Label(parent, SWT.NONE);
		editPageModelLabel.setEnabled(false);
		editPageModelLabel.setText(ResourceHandler.getString("MiscSettingsPage.Model.Label")); //$NON-NLS-1$
		editPageModelLabel.setLayoutData(new GridData());
		
		editPageModel = new Combo(parent, SWT.READ_ONLY);
		editPageModel.addListener(SWT.Selection, this);
		editPageModel.setEnabled(false);
		editPageModel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		initModelCombo(editPageModel, (JSPRegionData)getModel().getProperty("edit-mode.region-data")); //$NON-NLS-1$
	}
		
	private void createHelpModeControl(Composite parent) {
		helpModeCheckbox = new Button(parent, SWT.CHECK);
		helpModeCheckbox.addListener(SWT.Selection, this);
		helpModeCheckbox.setLayoutData(new GridData());
	
		Label profileLabel = new Label(parent, SWT.NONE);
		profileLabel.setText(ResourceHandler.getString("MiscSettingsPage.HelpMode.Label")); //$NON-NLS-1$
		// Unlike the view and edit labels, this label does not fill horizontally. It still spans
		// the two remaining columns.
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		profileLabel.setLayoutData(gd);
		profileLabel.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent arg0) {
				helpModeCheckbox.setSelection(!helpModeCheckbox.getSelection());
				updateControls(helpModeCheckbox);
			}
		});
		
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		this.initialHelpPageLabel = new Label(parent, SWT.NONE);
		initialHelpPageLabel.setText(ResourceHandler.getString("MiscSettingsPage.InitialPage.Label")); //$NON-NLS-1$
		initialHelpPageLabel.setEnabled(false);
		initialHelpPageLabel.setLayoutData(new GridData());

		helpPageNameTextbox = new Text(parent, SWT.SINGLE | SWT.BORDER);
		helpPageNameTextbox.setText(getInitialPagePath("help-mode.initial-page", "Help")); //$NON-NLS-1$ //$NON-NLS-2$ 
		helpPageNameTextbox.addListener(SWT.Modify, this);
		helpPageNameTextbox.setEnabled(false);
		helpPageNameTextbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		helpPageModelLabel = new Label(parent, SWT.NONE);
		helpPageModelLabel.setEnabled(false);
		helpPageModelLabel.setText(ResourceHandler.getString("MiscSettingsPage.Model.Label")); //$NON-NLS-1$
		helpPageModelLabel.setLayoutData(new GridData());
		
		helpPageModel = new Combo(parent, SWT.READ_ONLY);
		helpPageModel.addListener(SWT.Selection, this);
		helpPageModel.setEnabled(false);
		helpPageModel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		initModelCombo(helpPageModel, (JSPRegionData)getModel().getProperty("help-mode.region-data")); //$NON-NLS-1$
	}
	
	/**
	 * Makes one row with a checkbox and a clickable label, and no dependent controls. Its state
	 * reaches the model's "subclass" property through updateControls.
	 */
	private void createSubclassControl(Composite parent) {
		subclassCheckbox = new Button(parent, SWT.CHECK);
		subclassCheckbox.addListener(SWT.Selection, this);
		subclassCheckbox.setLayoutData(new GridData());
		
		Label subclassLabel = new Label(parent, SWT.NONE);
		subclassLabel.setText(ResourceHandler.getString("MiscSettingsPage.Subclass.Checkbox.Label")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		subclassLabel.setLayoutData(gd);
		subclassLabel.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent arg0) {
				subclassCheckbox.setSelection(!subclassCheckbox.getSelection());
				updateControls(subclassCheckbox);
			}
		});
	}

	private void createConfigureModeControl(Composite parent) {
		configModeCheckbox = new Button(parent, SWT.CHECK);
		configModeCheckbox.addListener(SWT.Selection, this);
		configModeCheckbox.setLayoutData(new GridData());
		
		Label configLabel = new Label(parent, SWT.NONE);
		configLabel.setText(ResourceHandler.getString("MiscSettingsPage.ConfigMode.Label")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		configLabel.setLayoutData(gd);
		configLabel.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent arg0) {
				configModeCheckbox.setSelection(!configModeCheckbox.getSelection());
				updateControls(configModeCheckbox);
			}
		});
		
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		this.initialConfigPageLabel = new Label(parent, SWT.NONE);
		initialConfigPageLabel.setText(ResourceHandler.getString("MiscSettingsPage.InitialPage.Label")); //$NON-NLS-1$
		initialConfigPageLabel.setEnabled(false);
		initialConfigPageLabel.setLayoutData(new GridData());

		configPageNameTextbox = new Text(parent, SWT.SINGLE | SWT.BORDER);
		configPageNameTextbox.setText(getInitialPagePath("config-mode.initial-page", "Configure")); //$NON-NLS-1$ //$NON-NLS-2$ 
		configPageNameTextbox.addListener(SWT.Modify, this);
		configPageNameTextbox.setEnabled(false);
		configPageNameTextbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		new Label(parent, SWT.NONE).setLayoutData(new GridData());
		configPageModelLabel = new Label(parent, SWT.NONE);
		configPageModelLabel.setEnabled(false);
		configPageModelLabel.setText(ResourceHandler.getString("MiscSettingsPage.Model.Label")); //$NON-NLS-1$
		configPageModelLabel.setLayoutData(new GridData());
		
		configPageModel = new Combo(parent, SWT.READ_ONLY);
		configPageModel.addListener(SWT.Selection, this);
		configPageModel.setEnabled(false);
		configPageModel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		initModelCombo(configPageModel, (JSPRegionData)getModel().getProperty("config-mode.region-data")); //$NON-NLS-1$
	}

    /**
     * Builds the controls in this order: subclass row, separator, description, then the view,
     * edit, help and configure blocks. The separator and description span all three columns so
     * that each mode block starts on a fresh row.
     */
    protected Composite createTopLevelComposite(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		final int numColumns = 3;
		gl.numColumns = numColumns;
		mainComposite.setLayout(gl);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Attaches the help context to the parent's parent rather than to this page's composite.
		WorkbenchHelp.setHelp(parent.getParent(), "com.ibm.etools.jsf.portlet.jsfp0100"); //$NON-NLS-1$

        createSubclassControl(mainComposite);
        
		Label separator = new Label(mainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData separatorGD = new GridData(GridData.FILL_HORIZONTAL);
		separatorGD.horizontalSpan = numColumns;
		separator.setLayoutData(separatorGD);	
	
		// Description
		Label desc = new Label(mainComposite, SWT.NONE);
		desc.setText(ResourceHandler.getString("MiscSettingsPage.InitialPagesControl.Desc")); //$NON-NLS-1$
		GridData descGD = new GridData(GridData.FILL_HORIZONTAL);
		descGD.horizontalSpan = numColumns;
		desc.setLayoutData(descGD);

		createViewModeControl(mainComposite);		
		createEditModeControl(mainComposite);
		createHelpModeControl(mainComposite);
		createConfigureModeControl(mainComposite);
	    	    
		return mainComposite;
	}

    /**
     * Turns the class name prefix into a base name by cutting at the last "Portlet" and dropping
     * it and everything after it. "StockPortlet" gives "Stock" and "MyPortletTest" gives "My".
     * When "Portlet" is at index 0, as in "Portlet" itself, nothing is cut. A missing info object
     * or prefix gives "".
     */
    private String getPortletName(){
      if (getPortletWizardInfo() == null || getPortletWizardInfo().getClassNamePrefix() == null)return ""; //$NON-NLS-1$
      String className = getPortletWizardInfo().getClassNamePrefix();
      int index = className.lastIndexOf("Portlet"); //$NON-NLS-1$
	  if (index > 0){
	  	className = className.substring(0,index);	
	  }
      return className;
    }

    private IPortletWizardInfo getPortletWizardInfo() {
        return portletWizardInfo;
    }

    protected String[] getValidationPropertyNames() {
        return properties;
    }

    /**
     * Checkboxes and model combos are registered for SWT.Selection, and the path text boxes for
     * SWT.Modify. The widget type therefore decides which updater runs.
     */
    public void handleEvent(Event event) {
        if(event.type == SWT.Selection) {
            updateControls(event.widget);
        }else if (event.type == SWT.Modify){
			updatePageNames(event);
        }
    }
	
	// A page name matching the default for the portlet clears the property
	protected void updatePageNames(Event event){
		String portletName = getPortletName();
		if (event.widget == viewPageNameTextbox){
			String viewPageName = viewPageNameTextbox.getText();
			int index = viewPageName.indexOf("View.jsp"); //$NON-NLS-1$
			if (index > 0){
				String comparisonPageName = viewPageName.substring(1,index);
				if (comparisonPageName.equals(portletName)){
					getModel().setProperty("view-mode.initial-page",null); //$NON-NLS-1$
				}else{
					IPath path = new Path(viewPageName);
					getModel().setProperty("view-mode.initial-page",path); //$NON-NLS-1$
				}
			}else{
				viewPageName = viewPageNameTextbox.getText();
				IPath path = new Path(viewPageName);
				getModel().setProperty("view-mode.initial-page", path); //$NON-NLS-1$
			}
		}else if (event.widget == editPageNameTextbox){
			String editPageName = editPageNameTextbox.getText();
			// Edits to the edit, help and configure boxes reach the model only while that mode's
			// checkbox is selected. Changes made while the mode is off are not recorded. The view
			// box has no such check.
			if(editModeCheckbox.getSelection()){
				int index = editPageName.indexOf("Edit.jsp"); //$NON-NLS-1$
				if (index > 0){
					String comparisonPageName = editPageName.substring(1,index);
					if (comparisonPageName.equals(portletName)){
						getModel().setProperty("edit-mode.initial-page",null); //$NON-NLS-1$
					}else{
						IPath path = new Path(editPageName);
						getModel().setProperty("edit-mode.initial-page",path); //$NON-NLS-1$
					}
				}else{
					editPageName = editPageNameTextbox.getText();
					IPath path = new Path(editPageName);
					getModel().setProperty("edit-mode.initial-page",path); //$NON-NLS-1$
				}
			}
		}else if (event.widget == helpPageNameTextbox){
			String helpPageName = helpPageNameTextbox.getText();
			if(helpModeCheckbox.getSelection()){
				int index = helpPageName.indexOf("Help.jsp"); //$NON-NLS-1$
				if (index > 0){
					String comparisonPageName = helpPageName.substring(1,index);
					if (comparisonPageName.equals(portletName)){
						getModel().setProperty("help-mode.initial-page",null); //$NON-NLS-1$
					}else{
						IPath path = new Path(helpPageName);
						getModel().setProperty("help-mode.initial-page",path); //$NON-NLS-1$
					}
				}else{
					helpPageName = helpPageNameTextbox.getText();
					IPath path = new Path(helpPageName);
					getModel().setProperty("help-mode.initial-page",path); //$NON-NLS-1$
				}
			}
		}else if (event.widget == configPageNameTextbox){
			String configPageName = configPageNameTextbox.getText();
			if(configModeCheckbox.getSelection()){			
				int index = configPageName.indexOf("Configure.jsp"); //$NON-NLS-1$
				if (index > 0){
					String comparisonPageName = configPageName.substring(1,index);
					if (comparisonPageName.equals(portletName)){
						getModel().setProperty("config-mode.initial-page",null); //$NON-NLS-1$
					}else{
						IPath path = new Path(configPageName);
						getModel().setProperty("config-mode.initial-page",path); //$NON-NLS-1$
					}
				}else{
					configPageName = configPageNameTextbox.getText();					
					IPath path = new Path(configPageName);
					getModel().setProperty("config-mode.initial-page",path); //$NON-NLS-1$
				}
			}
		}
	}
   
   	/**
   	 * Fills the combo with the pruned model labels. It then selects the region data's current
   	 * model by label, or the default index when that label is missing or absent from the pruned
   	 * list. The chosen id is pushed back into the region data, so the combo and the region data
   	 * agree from the start. If the list is empty, no item is selected, the selection index stays
   	 * -1, and the region data is left alone.
   	 */
   	private void initModelCombo(Combo combo, JSPRegionData jrd){
   		combo.setItems(getModelLabels());
   		String label = null;
   		WebRegionCodeGenModel currentModel = jrd.getCurrentCodeGenModel();
   		if(currentModel != null && currentModel.getLabel() != null){
   			label = currentModel.getLabel();
   			int index = combo.indexOf(label);
   			if(index == -1){
   				index = getDefaultModelIndex(combo, jrd);  	
   				combo.select(index);
   			}else{
   				combo.select(index);	   				
   			}
   		}else{
   			combo.select(getDefaultModelIndex(combo, jrd));          			   		
   		}
   		if(combo.getSelectionIndex() != -1){
   			handleModelComboSelection(jrd,combo.getSelectionIndex());
   		}
   	}

	// Maps the region data's default index, which counts all its models, onto this combo's items
	private int getDefaultModelIndex(Combo combo, JSPRegionData jrd){
		WebRegionCodeGenModel[] models = jrd.getCodeGenModels();
		int index = jrd.getDefaultCodeGenModelIndex();
		if(models != null && index >= 0 && index < models.length && models[index].getLabel() != null){
			index = combo.indexOf(models[index].getLabel());
		}else{
			index = -1;
		}
		return index == -1 ? 0 : index;
   	}

	/**
	 * Labels and ids are built together on first use and then shared by all four combos for the
	 * page's lifetime.
	 */
	private String [] getModelLabels(){
		if (codeGenModelLabels == null){
			initModels();
		}
		return codeGenModelLabels;
   	}
   	
	private void initModels(){
		Vector labels = new Vector();
		Vector ids = new Vector();
		// The candidate list always comes from the view mode's region data, even for the edit,
		// help and configure combos. It requires that property to be a non-null JSPRegionData.
		WebRegionCodeGenModel [] models = getCodeGenModels();
		models = pruneCodeGenModels(models);
		for (int i=0; i<models.length; i++){
			labels.add(models[i].getLabel());
			ids.add(models[i].getId());
		}
		 codeGenModelLabels = (String[])labels.toArray(new String[labels.size()]);
		 codeGenModelIds = (String[])ids.toArray(new String[ids.size()]);
	}
	
	private WebRegionCodeGenModel[] getCodeGenModels(){
		JSPRegionData jrd = (JSPRegionData)getModel().getProperty("view-mode.region-data"); //$NON-NLS-1$
		return jrd.getCodeGenModels();
	}
	
	// Keeps only the JSF and ODC portlet models
	private WebRegionCodeGenModel[] pruneCodeGenModels(WebRegionCodeGenModel[] models){
		Vector realModels = new Vector();
		for (int i=0; i<models.length; i++){
			if(models[i].getId().equals("jsf_portlet_model") || models[i].getId().equals("odc_portlet_model")){ //$NON-NLS-1$ //$NON-NLS-2$
				realModels.add(models[i]);
			}
		}
		return (WebRegionCodeGenModel[])realModels.toArray(new WebRegionCodeGenModel[realModels.size()]);
	}

	/**
	 * Runs each time the page becomes visible, so the defaults follow the current class name
	 * prefix. A null property becomes "/" plus the portlet name, the mode and ".jsp". These
	 * setText calls come after the Modify listeners are attached, so each one feeds back through
	 * updatePageNames. That turns the default names back into null properties.
	 */
	private void initPageNames(){
	    String portletName = getPortletName();
	    IPath path = (IPath) getModel().getProperty("view-mode.initial-page"); //$NON-NLS-1$
		if (path == null){
			viewPageNameTextbox.setText("/" + portletName + "View" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}else{
			viewPageNameTextbox.setText(path.toString());
		}
	    path = (IPath) getModel().getProperty("edit-mode.initial-page"); //$NON-NLS-1$
		if (path == null){
			editPageNameTextbox.setText("/" + portletName + "Edit" + ".jsp");  //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
		}else{
			editPageNameTextbox.setText(path.toString());
		}
	    path = (IPath) getModel().getProperty("help-mode.initial-page"); //$NON-NLS-1$
		if (path == null){
			helpPageNameTextbox.setText("/" + portletName + "Help" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}else{
			helpPageNameTextbox.setText(path.toString());
		}
	    path = (IPath) getModel().getProperty("config-mode.initial-page"); //$NON-NLS-1$
		if (path == null){
			configPageNameTextbox.setText("/" + portletName + "Configure" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}else{
			configPageNameTextbox.setText(path.toString());
		}
	}

    public void setPortletWizardInfo(IPortletWizardInfo portletWizardInfo) {
        this.portletWizardInfo = portletWizardInfo;
    }

	/**
	 * The boxes are refreshed before the base class shows the page, so the user never sees stale
	 * names.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
	    	initPageNames();
		}		
		super.setVisible(visible);
	}

	/**
	 * A mode checkbox switches its text box, both labels and its combo on or off as a group, and
	 * stores the state as the "<mode>-mode" boolean. A combo stores the id at its selection index
	 * under "<mode>.code-gen-model". This relies on the ids array matching the combo items.
	 */
	protected void updateControls(Widget widget) {
		int index =0;
		if(widget == viewModeCheckbox){
			boolean b = viewModeCheckbox.getSelection();
		   	this.viewPageNameTextbox.setEnabled(b);
		   	this.initialViewPageLabel.setEnabled(b);
		   	this.viewPageModelLabel.setEnabled(b);
		   	this.viewPageModel.setEnabled(b);
		   	getModel().setBooleanProperty("view-mode", b); //$NON-NLS-1$
		}else if(widget == editModeCheckbox){
			boolean b = editModeCheckbox.getSelection();
		   	this.editPageNameTextbox.setEnabled(b);
		   	this.initialEditPageLabel.setEnabled(b);
		   	this.editPageModelLabel.setEnabled(b);
		   	this.editPageModel.setEnabled(b);
			getModel().setBooleanProperty("edit-mode", b); //$NON-NLS-1$
        } else if (widget == helpModeCheckbox) {
            boolean helpSelected = helpModeCheckbox.getSelection();
			this.helpPageNameTextbox.setEnabled(helpSelected);    
			this.initialHelpPageLabel.setEnabled(helpSelected);    
			this.helpPageModelLabel.setEnabled(helpSelected);
			this.helpPageModel.setEnabled(helpSelected);    					
			getModel().setBooleanProperty("help-mode", helpSelected); //$NON-NLS-1$
        } else if (widget == configModeCheckbox) {
            boolean configSelected = configModeCheckbox.getSelection();
			this.configPageNameTextbox.setEnabled(configSelected);    
			this.initialConfigPageLabel.setEnabled(configSelected);    
			this.configPageModelLabel.setEnabled(configSelected);
			this.configPageModel.setEnabled(configSelected);    					
			getModel().setBooleanProperty("config-mode", configSelected); //$NON-NLS-1$
        }else if(widget == this.viewPageModel){
        	index = viewPageModel.getSelectionIndex();
        	String id = codeGenModelIds[index];
			getModel().setProperty("view-mode.code-gen-model", id); //$NON-NLS-1$
        }else if(widget == this.editPageModel){
        	index = editPageModel.getSelectionIndex();
        	String id = codeGenModelIds[index];
			getModel().setProperty("edit-mode.code-gen-model", id); //$NON-NLS-1$
        }else if(widget == this.helpPageModel){
        	index = helpPageModel.getSelectionIndex();        
        	String id = codeGenModelIds[index];
			getModel().setProperty("help-mode.code-gen-model", id); //$NON-NLS-1$
        }else if(widget == this.configPageModel){
        	index = configPageModel.getSelectionIndex();
        	String id = codeGenModelIds[index];			
			getModel().setProperty("config-mode.code-gen-model", id); //$NON-NLS-1$
        }else if (widget == this.subclassCheckbox){
            getModel().setBooleanProperty("subclass",subclassCheckbox.getSelection()); //$NON-NLS-1$
        }
	}

	/**
	 * Any failure while setting the id is printed and swallowed. The region data then keeps its
	 * previous model, and the wizard carries on.
	 */
	protected void handleNewCodeGenModelSelected(JSPRegionData data, String codeGenModelID) {
		try{
			data.setModelId(codeGenModelID);
		}catch (Throwable t){
			t.printStackTrace();
		}

	}
	
	/**
	 * Writes the id only when the region data has none or a different one. Reselecting the current
	 * model therefore never calls setModelId.
	 */
	protected void handleModelComboSelection(JSPRegionData data,int index){
        String currentCodeGenModelID = data.getModelId();
        String selectedModelID = codeGenModelIds[index];
		if (currentCodeGenModelID == null || (currentCodeGenModelID.equals(selectedModelID) == false)) {
            handleNewCodeGenModelSelected(data,selectedModelID);
		}
		
	} 



	/**
	 * The page supplies no operation of its own; it only fills in the shared data model.
	 */
	public WTPOperation createOperation() {
		return null;
	}
}
