/*
 * Hosts a tabbed notebook of resource-editing pages (one table, tables, columns, joins, mappings,
 * deployment) that all work on one shared resource model. The first time the page is shown, it
 * builds that model from the wizard's other pages. An opened definition gets a model without a
 * domain, the "SQL" protocol gets an SQL model that is also the domain, and any other protocol
 * gets a domain-based model whose table and join pages come from ExtensionsMitigator. The page
 * listens to the model, so each change refreshes the enabled pages and rechecks completeness.
 * createControl must run before setVisible, because setVisible uses the workbook and pages that
 * createControl builds.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.utils.PageContainerFillLayout;
import com.ibm.etools.sqlwizard.utils.SWWorkbook;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IModelListener;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ModelChangeEvent;
import com.ibm.wcm.resource.wizards.model.impl.ResourceModelImpl;
import com.ibm.wcm.resource.wizards.model.sql.SQLResourceModel;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.ResourceBundle;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;

/**
 * Controls the set of pages that make up the notebook
 * interface.
 */

public class PersWizardNotebookPage extends WizardPage implements IModelListener
{
	private final static String copyright = "Licensed Materials - Property of IBM\n\n" + "5724-B88\n\n" + "\u00a9 Copyright IBM Corp.  2001, 2002";
    /**
     * Field initializers run in declaration order, so this bundle must stay above the title and
     * tooltip strings that read from it; moved below them it would still be null when they are
     * initialized.
     */
    private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	/**
	 * The notebook pages are built in createControl and stay null until then; each receives this
	 * page as its owner.
	 */
	PersWizardNBColumns persColumnsPage;
	PersWizardNBJoins persJoinsPage;
	PersWizardNBTables persTablesPage;
	PersWizardNBOneTable persOneTablePage;
	PersWizardNBMappings persMappingsPage;
	PersWizardNBDeployment persDeploymentPage;	

	/**
	 * These flags decide which tabs addNBPages shows, which pages initializeNBPages initializes
	 * and which views modelModified refreshes. They are reset on every model rebuild.
	 */
	boolean persColumnsPageIsEnabled = false;
	boolean persJoinsPageIsEnabled = false;
	boolean persTablesPageIsEnabled = false;
	boolean persOneTablePageIsEnabled = false;
	boolean persDeploymentPageIsEnabled = false;
	boolean persMappingsPageIsEnabled = false;

	SWWorkbook persWorkbook;

	Image persTablesImage,persColumnsImage,persJoinsImage,persMappingsImage,persDeploymentImage;

	/**
	 * Read from the method page on each rebuild; the exact value "SQL" selects the SQL model
	 * branch.
	 */
	String protocol = "";

	/**
	 * Stays true until the first initializeModelAndPages run, so setVisible rebuilds the model
	 * only once. While it is true, a non-null resource definition element also selects the model
	 * without a domain.
	 */
	boolean isOpening = true;

    /**
     * Becomes false only through initializeNoDomainResourceModel, and picks which pair of titles
     * the load-error dialog uses.
     */
    boolean domainBasedModel = true;
    
    /**
     * Set to true only when the wizard supplied a definition element and a model already existed.
     */
    boolean isEditing = false;

	String persTables = messages.getString("TABLES_PAGE_TITLE");
	String persTablesDesc = messages.getString("TABLES_PAGE_TOOLTIP");
	String persColumns = messages.getString("COLUMN_PAGE_TITLE");
	String persColumnsDesc = messages.getString("COLUMN_PAGE_TOOLTIP");
	String persJoins = messages.getString("JOINS_PAGE_TITLE");
	String persJoinsDesc = messages.getString("JOINS_PAGE_TOOLTIP");
	String persMappings = messages.getString("MAPPINGS_PAGE_TITLE");
	String persMappingsDesc = messages.getString("MAPPINGS_PAGE_TOOLTIP");
    String persUserPreferences = messages.getString("USER_PREFERENCES_PAGE_TITLE");
    String persUserPreferencesDesc = messages.getString("USER_PREFERENCES_PAGE_TOOLTIP");
    String persDeployment = messages.getString("DEPLOYMENT_PAGE_TITLE");
    String persDeploymentDesc = messages.getString("DEPLOYMENT_PAGE_TOOLTIP");

    
    // The tables, columns, and joins which will be modified
    // during program execution
    protected IResourceModel resourceModel;
    
    /**
     * In the SQL branch this is the SQL model itself, in the other protocol branch it is the
     * method page's domain, and the no-domain branch leaves it unchanged.
     */
    private IDomain domain;

	public PersWizardNotebookPage(String title) 
	{
		super(title);
		
		// Tab images are loaded at construction, so they are ready before createControl or
		// addNBPages uses them.
		persTablesImage = SQLWizardPlugin.getPlugin().getImage("tables_tab");
		persColumnsImage = SQLWizardPlugin.getPlugin().getImage("columns_tab");
		persJoinsImage = SQLWizardPlugin.getPlugin().getImage("joins_tab");
		persMappingsImage = WCMPlugin.getDefault().getImage("mappings.gif");
        persDeploymentImage = WCMPlugin.getDefault().getImage("deployment.gif");
	}

	public void createControl(Composite parent)
	{
		setTitle(messages.getString("NOTEBOOK_PAGE_TITLE"));    
		setDescription(messages.getString("NOTEBOOK_PAGE_DESCRIPTION"));

   		Composite top = new Composite(parent, SWT.NONE);

		top.setLayout(new GridLayout());
		GridData td = new GridData(GridData.HORIZONTAL_ALIGN_FILL | 
		                           GridData.GRAB_HORIZONTAL | 
		                           GridData.VERTICAL_ALIGN_FILL | 
		                           GridData.GRAB_VERTICAL);
		top.setLayoutData(td);
		
		// All six pages share the workbook's client composite as their parent; addNBPages later
		// decides which of them appear as tabs.
		persWorkbook = new SWWorkbook(top);

		persTablesPage = new PersWizardNBTables(persWorkbook.getClientComposite(), this);
		persTablesPage.layout(true);

		persOneTablePage = new PersWizardNBOneTable(persWorkbook.getClientComposite(), this);

		persColumnsPage = new PersWizardNBColumns(persWorkbook.getClientComposite(), this);
		persJoinsPage = new PersWizardNBJoins(persWorkbook.getClientComposite(), this);
		persMappingsPage = new PersWizardNBMappings(persWorkbook.getClientComposite(), this);
		persDeploymentPage = new PersWizardNBDeployment(persWorkbook.getClientComposite(), this);
    	
		// Both sizes start at 50, so no page can make the notebook smaller than 50 by 50 before
		// the adjustments below.
		int maxPageWidth = 50;
        int[] widths = new int[] {
        				persTablesPage.computeSize(-1, -1, true).x,
				        persOneTablePage.computeSize(-1, -1, true).x,
 						persColumnsPage.computeSize(-1, -1, true).x,
						persJoinsPage.computeSize(-1, -1, true).x,
						persMappingsPage.computeSize(-1, -1, true).x,
                        persDeploymentPage.computeSize(-1, -1, true).x
				};
				
		for (int i=0; i<widths.length; i++)
			maxPageWidth = Math.max (maxPageWidth, widths[i]);
		
		int maxPageHeight = 50;
		int[] heights = new int[] {
						persTablesPage.computeSize(-1,-1, true).y,
						persOneTablePage.computeSize(-1,-1, true).y,
						persColumnsPage.computeSize(-1,-1, true).y,
						persJoinsPage.computeSize(-1,-1, true).y,
						persMappingsPage.computeSize(-1, -1, true).y,
                        persDeploymentPage.computeSize(-1, -1, true).y
				};
		for (int i=0; i<heights.length; i++)
			 maxPageHeight = Math.max(maxPageHeight, heights[i]);


		// Example: a tallest page of 300 becomes 310 here.
		maxPageHeight += 10; // add space for the tabs
		
		// The multiplication is done in int first, then divided as a double. With a height of 310,
		// 1240 / 3.5 = 354.28, which truncates to 354, so a widest page of 320 is widened to 354.
		int minWidth = (int)(maxPageHeight * 4/3.5);
		maxPageWidth = Math.max(maxPageWidth, minWidth);

		// computeTrim grows the content size by the tab folder's borders and tab area, so the
		// fixed layout fits the largest page plus its frame.
		Rectangle clientRect = persWorkbook.getTabFolder().computeTrim(0,0,maxPageWidth,maxPageHeight);
		
		PageContainerFillLayout layout = 
			new PageContainerFillLayout(5, 5, clientRect.width, clientRect.height);

		persWorkbook.getTabFolder().setLayout(layout);

   		// The page starts incomplete; the first model notification calls setPageComplete() to
   		// decide the real state.
   		setPageComplete(false);
   		   		
        setControl(top);

		WorkbenchHelp.setHelp (getControl(), "com.ibm.wcm.resource.wizards.pres0002");      
	}	

	public void setVisible(boolean visible) {
		// The model is built only on the first showing, but the tabs are rebuilt on every showing,
		// which picks up any changes to the enabled flags.
		if (visible && isOpening)
			initializeModelAndPages();
				
		if (visible)
            addNBPages(); 
				
        super.setVisible(visible);
	}

	public void initializeModelAndPages() {
				
        Element resourceDefinitionElement = null;
        
        WizardEnvironment.traceEntry(PersWizardNotebookPage.class, "initializeModelAndPages");
		
		PersWizardMethodPage methodPage = ((NewResourceWizard)getWizard()).getMethodPage();

		// Clears the tabs from any earlier build before the enabled flags are recomputed.
		persWorkbook.removeAllTabs();
		domainBasedModel = true; // default to true when we create a new resource model
				
		protocol = ((NewResourceWizard)getWizard()).getMethodPage().getProtocol();
		resourceDefinitionElement = ((NewResourceWizard)getWizard()).getResourceDefinitionElement();
		
		// The columns, mappings and deployment pages are always enabled.
		persColumnsPageIsEnabled = (true);
		persMappingsPageIsEnabled = (true);
		persDeploymentPageIsEnabled = (true);
        
        // When both an element and a prior model exist, the element is regenerated from the
        // model's current contents in a new DOM document. This way the model's edits, not the
        // original definition, are what gets reloaded.
        if ((resourceDefinitionElement != null) && (resourceModel != null)) { // Resource model was pre-populated - copy it into the DOM
            resourceDefinitionElement = resourceModel.generateContentsToDOM(new DocumentImpl());
            isEditing = (true);
        }
        else {
            isEditing = (false);
        }

        if (isOpening && (resourceDefinitionElement != null)) // We should edit an opened resource without a domain
            initializeNoDomainResourceModel();
        else if (protocol.equals("SQL")) {
			// The SQL model uses the connection page's database settings and the method page's
			// database. It also serves as the domain and is handed back to the method page.
			SQLResourceModel model = new SQLResourceModel (((NewResourceWizard)getWizard()).getConnPage().getSQLDatabaseSettings(),
															   ((NewResourceWizard)getWizard()).getMethodPage().getRDBDatabase());
			domain = model;
			methodPage.setSQLDomain(model);
			setResourceModel(model);
			persTablesPageIsEnabled = (true);
			persOneTablePageIsEnabled = (false);
			persJoinsPageIsEnabled = (true);
						
			// The resource type is 1 when a user resource is selected and 2 otherwise; the same
			// rule is repeated in the domain branch.
			if (((NewResourceWizard)getWizard()).getMethodPage().isUserResourceTypeSelected())
				model.setResourceType(1);
			else
				model.setResourceType(2);
		}
		else {
			domain = methodPage.getDomain();
			IDomainSettings domainSettings = domain.createDomainSettings();
			IResourceModel model = new ResourceModelImpl(domain);
			model.setDeploymentProtocol(protocol);
			model.setDomainSettings(protocol, domainSettings);
            // Authoring is turned off only when ExtensionsMitigator reports the protocol as not
            // authorable.
            if (!ExtensionsMitigator.isAuthorable(protocol))
                model.setAuthoringEnabled(false);
			setResourceModel(model);
			
			persTablesPageIsEnabled = (false);
			persOneTablePageIsEnabled = (false);
			persJoinsPageIsEnabled = (false);
			
			// Retrieve information on which pages should be displayed from the ExtensionsMitigator
            short pages[] = ExtensionsMitigator.getPages(protocol);
            
            // Use ExtensionsMitigator if present.  Otherwise use default TablesPage and JoinsPage.
            if (pages != null) {
                // Codes 1, 2 and 3 enable the one-table, tables and joins pages; any other code is
                // ignored, so those pages stay disabled.
                for (int i = 0; i < pages.length; i++)
                    switch (pages[i]) {
                        case 1: // one table page
                            persOneTablePageIsEnabled = true;
                            break;
                        case 2: // tables page
                            persTablesPageIsEnabled = true;
                            break;
                        case 3: // joins page
                            persJoinsPageIsEnabled = true;
                            break;
			        }
            }
            else {
                // With no page list, the tables and joins pages are shown, which matches the SQL
                // branch.
                WizardEnvironment.trace("No page list found from ExtensionsMitigator.  Using default page list.", (short) 2);
                persJoinsPageIsEnabled = persTablesPageIsEnabled = true;
                persOneTablePageIsEnabled = false;
            }
            
            // If we are not showing the Tables page, then add the first domain table by default
            if (!persTablesPageIsEnabled && !persOneTablePageIsEnabled) {
                IResourceTable[] tables = domain.getDomainTables();
                if (tables != null && tables.length > 0) {
                    model.addResourceTable(tables[0]);
                    model.setPrimaryTable(tables[0]);
                }
            }
            
			if (((NewResourceWizard)getWizard()).getMethodPage().isUserResourceTypeSelected())
				model.setResourceType(1);
			else
				model.setResourceType(2);
		}

		// This is cleared before the DOM is loaded, so later showings only re-add tabs and never
		// rebuild the model.
		isOpening = (false);
        IStatus errorStatus = null;
        if (resourceDefinitionElement != null)
             errorStatus = initializeModelFromDOM(resourceDefinitionElement);
        // Pages are initialized after any DOM load, so the page forced on by
        // initializeModelFromDOM is initialized too. The null-event notification then reaches
        // modelModified, which refreshes the views and sets completeness.
        initializeNBPages();
         ((NewResourceWizard)getWizard()).getFinishPage().initialize();
        resourceModel.notify( (ModelChangeEvent)null);
        if (errorStatus != null) {
            // Load problems are reported only after the pages are ready. The titles depend on
            // whether the model is domain-based, and the mask shows error, warning and info
            // entries.
            ErrorDialog.openError(this.getShell(),
                                  domainBasedModel ? messages.getString("RESOURCE_DIFFERENCE_REPORT_TITLE") :
                                                     messages.getString("PROBLEM_READING_RESOURCE_DEFINITION_TITLE"),
                                  domainBasedModel ? messages.getString("DIFFERENCES_BETWEEN_RESOURCE_AND_DATASOURCE") :
                                                     messages.getString("PROBLEMS_OCCURED_READING_RESOURCE_DEFINITION_FROM_HRF"), 
                                  errorStatus,
                                  IStatus.ERROR | IStatus.WARNING | IStatus.INFO);
        }

    	WizardEnvironment.traceExit(PersWizardNotebookPage.class, "initializeModelAndPages");
	}
    
    /**
     * Enables every page except the one-table page and marks the model as not domain-based; the
     * domain field keeps its previous value.
     */
    private void initializeNoDomainResourceModel() {
        // Initialize a resource model without a domain
        setResourceModel(new ResourceModelImpl(null));
        persTablesPageIsEnabled = (true);
        persOneTablePageIsEnabled = (false);
        persColumnsPageIsEnabled = (true);
        persJoinsPageIsEnabled = (true);
        persMappingsPageIsEnabled = (true);
        persDeploymentPageIsEnabled = (true);
        domainBasedModel = (false);
    }
    
    private IStatus initializeModelFromDOM(Element contents) {
        // After loading, if neither table page is enabled, the one-table page is switched on so
        // the loaded tables can still be seen.
        IStatus errorStatus = getResourceModel().initializeFromDOM(contents);
        if (!persOneTablePageIsEnabled && !persTablesPageIsEnabled)
            persOneTablePageIsEnabled = true;
        return errorStatus;
    }

    private void addNBPages()
	{
   		// Tabs are added in a fixed order. The one-table and tables pages share a title and image,
   		// and any pair of pages can be shown at once if both flags are set.
   		persWorkbook.removeAllTabs();

		if (persOneTablePageIsEnabled)
			persWorkbook.addPage(persOneTablePage, persTables, persTablesImage, persTablesDesc);
   		
        if (persTablesPageIsEnabled)
			persWorkbook.addPage(persTablesPage, persTables, persTablesImage, persTablesDesc);
   		
        if (persColumnsPageIsEnabled) 
			persWorkbook.addPage(persColumnsPage, persColumns, persColumnsImage, persColumnsDesc);

		if (persJoinsPageIsEnabled) 
			persWorkbook.addPage(persJoinsPage, persJoins, persJoinsImage, persJoinsDesc);
		
		if (persMappingsPageIsEnabled)
			persWorkbook.addPage(persMappingsPage, persMappings, persMappingsImage, persMappingsDesc);
		
		if (persDeploymentPageIsEnabled)
			persWorkbook.addPage(persDeploymentPage, persDeployment, persDeploymentImage, persDeploymentDesc);

        //Refresh workbook layout
		((PageContainerFillLayout)persWorkbook.getTabFolder().getLayout()).layout(
					persWorkbook.getTabFolder(), true);
	}

    private void initializeNBPages()
	{
        if (persOneTablePageIsEnabled)
			persOneTablePage.initialize();
        
        if (persTablesPageIsEnabled)
			persTablesPage.initialize();
   		
        if (persColumnsPageIsEnabled) 
			persColumnsPage.initialize();

		if (persJoinsPageIsEnabled) 
			persJoinsPage.initialize();
		
		if (persMappingsPageIsEnabled)
			persMappingsPage.initialize();
		
		if (persDeploymentPageIsEnabled)
			persDeploymentPage.initialize();
	
	}

    
	/**
	 * Handles a change to the model by refreshing the enabled pages and the finish page
	 *
	 */
	public void modelModified(ModelChangeEvent event)
	{
		// Only the pages whose flags are set are refreshed; the finish page is always refreshed.
		if (persTablesPageIsEnabled)
			persTablesPage.refreshResourceView();
		
		if (persOneTablePageIsEnabled)
			persOneTablePage.refreshResourceView();
		
		if (persColumnsPageIsEnabled)
			persColumnsPage.refreshResourceView();
		if (persJoinsPageIsEnabled)
			persJoinsPage.refreshResourceView();
        if (persMappingsPageIsEnabled)
            persMappingsPage.refreshResourceView();
        
		((NewResourceWizard)getWizard()).getFinishPage().refreshResourceView();

		// Completeness is rechecked after every model change.
		setPageComplete();
	}
    
	protected void setPageComplete()
	{
		// A null result means the model reported no problem; otherwise the string becomes the
		// page's error message.
		String errorMessage = getResourceModel().checkDataModelStatus();

        // If multiple tables are selected, check that the deployment protocol supports it.
        if (errorMessage == null && resourceModel.getResourceTables().length > 1 && !ExtensionsMitigator.isMultiTableSelectSupported(resourceModel.getDeploymentProtocol()))
            errorMessage = messages.getString("UI_ER_MULTIPLE_TABLES_NOT_SUPPORTED_BY_DEPLOYMENT_PROTOCOL");
            
		// A null message clears any earlier error, and the page is complete exactly when no
		// message remains.
		setErrorMessage(errorMessage);
		setPageComplete(errorMessage == null);
	}
    

     
    public IResourceModel getResourceModel()
    {
        return resourceModel;
    }
    public void setResourceModel(IResourceModel model)
    {
        // The page stops listening to the old model before it listens to the new one, so only the
        // current model's changes reach modelModified. The model passed in must not be null.
        if (this.resourceModel != null)
            this.resourceModel.removeModelListener(this);
        model.addModelListener(this);
        this.resourceModel = model;
    }
    
    public IDomain getDomain() {
        return domain;
    }
    
    public boolean canFlipToNextPage() 
    {
        // A plugin-wide flag lets the user continue even when the page is incomplete.
        return WCMPlugin.getDefault().allowGenerationOfInvalidResources || super.canFlipToNextPage();
    }
    
    public boolean isEditing() {
        return isEditing;
    }
}
