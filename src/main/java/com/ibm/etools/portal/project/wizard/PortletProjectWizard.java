/*
 * Drives a multi-page wizard that creates a portlet project on top of the web project wizard, with
 * one creation data model (`model`) shared by all pages and operations. init and the page
 * factories read wizardParameters, so setInitializationData must have run first. Pages contributed
 * by features are recorded in pageFeatureMap, and getPages, getNextPage and getPreviousPage hide
 * any such page whose feature is not currently selected. On finish, commitPortletType loads the
 * chosen type's pages, then createBaseOperation appends one operation per selected feature after
 * the base creation operation.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.portal.project.PortletWizardPlugin;
import com.ibm.etools.portal.project.features.IPortletProjectFeature;
import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.project.features.PortletProjectWizardRegistryReader;
import com.ibm.etools.portal.project.nls.ResourceHandler;
import com.ibm.etools.portal.tools.feature.IPortletTypeFeature;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.webtools.webproject.IWebProjectElementData;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;
import com.ibm.etools.webtools.webproject.features.wizardpage.WebProjectFeaturesWizardPage;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;
import com.ibm.wtp.web.ui.wizard.WEBProjectWizard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortletProjectWizard extends WEBProjectWizard implements
		IWebProjectWizard {

	/**
	 * Page name given to the portlet type page; getPage(String) finds pages by this name.
	 */
	protected static final String TYPE_PG = "type";
	/**
	 * Passed to each feature when asking for its pages, and set as the group id of every page it
	 * returns.
	 */
	public static final String FEATURES_WIZARD_PAGE_ID = "com.ibm.etools.portal.project.wizard.PortletProjectFeaturesWizardPage";
	/**
	 * The parameters used to configure the wizard
	 */
	protected PortletProjectWizardParameters wizardParameters;
	
	/**
	 * used to read the features specified via extension points
	 */
	protected PortletProjectWizardRegistryReader wtRegistryReader;	
	
	/**
	 * operations related to the features selected
	 */
	protected WTPOperation[] wtFeatureOperations = null;
	
	private PortletProjectCreationPage creationBasePage;
	private PortletTypeSelectionPage creationTypePage;

	/**
	 * True only while createPageControls runs the superclass step, so that getPages then returns
	 * every page and controls are built even for pages of unselected features.
	 */
	private boolean isCreatingPageControls = false;
	/**
	 * Maps each feature-contributed page to the feature data that owns it; pages with no entry,
	 * such as the two fixed pages, are never filtered out.
	 */
	private Map pageFeatureMap = new HashMap();
	private IPortletProjectFeature selectedFeature;
	/**
	 * Kept from createPageControls so that commitPortletType has a parent for pages added after
	 * the wizard's controls were built.
	 */
	private Composite pageContainer;

	/**
	 * element data read from the registry
	 */
	protected IWebProjectElementData[] wtElementData;

	
	/**
	 * @see WEBProjectWizard#isNewProject()
	 */
	protected boolean isNewProject() {
		// Since this is always true, createBaseOperation picks PortletProjectCreationOperation and
		// prePerformFinish always adjusts the context root.
		return true;
	}
	
	
	
    /**
     * Tasks required to be performed prior to finishing the wizard.
     */
    protected boolean prePerformFinish() {    	
		// The selected portlet type's pages are loaded before the superclass finish steps run.
		commitPortletType();

		boolean preFinishResult = super.prePerformFinish();

		// ensure that the context root contains a leading '.'
		if (preFinishResult && isNewProject()) {
			
			String contextRoot = model
					.getStringProperty("AddWebModuleToEARDataModel.CONTEXT_ROOT");
			
			// For example, a root of "myportlet" becomes ".myportlet"; a null root, or one already
			// starting with '.', is left unchanged.
			if (contextRoot != null && !contextRoot.startsWith("."))
				model.setProperty("AddWebModuleToEARDataModel.CONTEXT_ROOT",
						"." + contextRoot);
		}

		return preFinishResult;
	}

	/**
	 * @see IWebProjectWizard#getWizardID()
	 */
	public String getWizardID() {
		return "com.ibm.etools.portal.project.portletProjectWizard";
	}
	/**
	 * @see WEBProjectWizard#createDefaultModel()
	 */
	protected WTPOperationDataModel createDefaultModel() {
		// The model asks for an EAR, flags the project as new and turns portlet creation on;
		// getNextPage and getPreviousPage read that last flag to decide whether to skip the type
		// page.
		PortletProjectCreationDataModel newWebModel = new PortletProjectCreationDataModel();

		newWebModel.setBooleanProperty(
				"J2EEModuleCreationDataModel.EAR_CREATE", true);
		newWebModel.setBooleanProperty(
				"PortletProjectCreationDataModel.NEW_PROJECT",
				isNewProject());
		newWebModel.setBooleanProperty(
				"PortletProjectCreationDataModel.CREATE_PORTLET",
				true);
		return newWebModel;
	}
    /**
     * Returns a project only when the selection holds exactly one element and it is an IProject; a
     * null, empty, multi-element or non-project selection gives null.
     */
    private IProject getSelectedProject(IStructuredSelection selection) {
        IProject proj = null;
        if (selection != null && ! selection.isEmpty() ) {
            if (selection.size() > 1) {
                proj = null;
            }
            else {
                Object sel = selection.getFirstElement();
                if (sel instanceof IProject) {
                    proj = (IProject)sel;
                }
            }
        }
        return proj;
    }


	/**
	 * @see WEBProjectWizard#init(IWorkbench workbench, IStructuredSelection structuredselection)
	 */
	public void init(IWorkbench workbench,
			IStructuredSelection structuredselection) {
		super.init(workbench, structuredselection);
		try {
			String supportedFeatures = wizardParameters.getParameter("supports");
			// The "supports" parameter goes to the model, which returns the registry reader that
			// later supplies feature data and element data.
			wtRegistryReader = ((PortletProjectCreationDataModel)model).setRegistryReader(isNewProject(), supportedFeatures);
			/*
			 * if a portlet project is selected, use its portlet type
			 */
			IProject selectedProject = getSelectedProject(structuredselection);
			// The existing project's portlet type is set on both the reader and the model property
			// so the two agree.
			if (selectedProject != null) {
				IPortletProjectNature pn = PortletProjectNatureRuntime.getNature(selectedProject);
				if (pn != null) {
					String pType = pn.getPortletType();
					wtRegistryReader.setPortletType(pType);
					model.setProperty("PortletProjectCreationDataModel.PORTLET_TYPE", pType);
				}
			}
			// get the elements from the registry reader
			wtElementData = wtRegistryReader.getElements(1);
		} catch (Exception e) {
			// A failure here is printed and swallowed, so wtRegistryReader or wtElementData may
			// stay null while the title and banner below are still set.
			e.printStackTrace();
		}
		// Set window title and image descriptor in header
		setWindowTitle(wizardParameters.getParameter("wizard-title"));
		setDefaultPageImageDescriptor( PortletWizardPlugin.getImgWizardBanner("icons/full/wizban/newpprj_wiz.gif"));
		setForcePreviousAndNextButtons(true);
	}
	/**
	 * @see WEBProjectWizard#doAddPages()
	 */
	protected void doAddPages() {
		// The type page must directly follow the base page: getNextPage and getPreviousPage skip
		// it by stepping exactly one extra page.
		addPage(createCreationBasePage());
		addPage(createCreationTypePage());
		addModulesPageIfNecessary();
	}
	/*
	 * Returns the creation base page
	 */
	private PortletProjectCreationPage createCreationBasePage() {
		creationBasePage = 
			new PortletProjectCreationPage((WebProjectCreationDataModel) model,
				"main");
		creationBasePage.setTitle(wizardParameters.getParameter("page-title"));
		creationBasePage.setDescription(wizardParameters.getParameter("page-description"));
		creationBasePage.setImageDescriptor(null);
		return creationBasePage;
	}
	/*
	 * returns the portlet type creation page
	 */
	private PortletTypeSelectionPage createCreationTypePage() {
		creationTypePage = 
			new PortletTypeSelectionPage((WebProjectCreationDataModel) model,TYPE_PG);
		return creationTypePage;
	}
	/**
	 * Asks the feature for its pages and, for each one, maps it to its feature data, tags it with
	 * the features group id, adds it to the wizard and builds its control in parent; a null result
	 * adds nothing.
	 */
	void addFeaturePages(IWebProjectFeature feature, WebProjectFeatureData data, Composite parent) {
		IExtendedWizardPage
		pages[] =
			feature.getWizardPages(
				model,
				FEATURES_WIZARD_PAGE_ID);
		if (pages != null) {
			for (int k = 0; k < pages.length; k++) {
				pageFeatureMap.put(pages[k], data);
				pages[k].setGroupID(FEATURES_WIZARD_PAGE_ID);
				addPage(pages[k]);
				// These pages can be added after the wizard built its page controls, so each
				// control is created here.
				pages[k].createControl(parent);
			}
		}

	}

	/**
	 * Commit the portlet type selection page
	 */
	void commitPortletType() {
		// Add the pages of the selected portlet type if they are not loaded yet
		PortletProjectFeatureData wData = wtRegistryReader.getSelectedPortletTypeData();
		// No portlet type is selected, so there are no pages to load.
		if (wData == null)
			return;
		IPortletProjectFeature newFeature = (IPortletProjectFeature) wData.getFeature();
		// Pages are added only when the data is not marked loaded or the feature reports its pages
		// are not loaded; otherwise repeat calls, made on each exit from the type page and at
		// finish, do nothing.
		if (!wData.isLoaded() || !newFeature.pagesLoaded()) {
			addFeaturePages(newFeature, wData, pageContainer);
			selectedFeature = newFeature;
		}
	}

	private IConfigurationElement[] getFeatures() {
		return wtRegistryReader.getFeatures();
	}	


	/**
	 * Searches the filtered list from getPages, so pages of unselected features are not found;
	 * returns null when no name matches.
	 */
	public IWizardPage getPage(String pageName) {
		for (int i = 0; i < getPages().length; i++) {
			IWizardPage page = getPages()[i];
			
			if (page.getName().equals(pageName))
				return page;
		}
		
		return null;
	}

	public void setInitializationData(IConfigurationElement cfig,
			String propertyName, Object data) throws CoreException {
		super.setInitializationData(cfig, propertyName, data);
		wizardParameters = new PortletProjectWizardParameters(cfig);
		
	}

	
	/**
	 * @see IWebProjectWizard#getNextSuggestedPage(IWizardPage page)
	 */

	public IWizardPage getNextSuggestedPage(IWizardPage page) {
		return null;
	}
	public IWizardPage getPreviousSuggestedPage(IWizardPage page) {
		return null;
	}

	/**
	 * @see IWebProjectWizard#getSelectedFeatureIds()
	 */
	public String[] getSelectedFeatureIds() {
		return null;
	}
	/**
	 * @see WebProjectWizard#getWebProjectRegistryReader()
	 */
	public WebProjectWizardRegistryReader getWebProjectRegistryReader() {
		return wtRegistryReader;
	}
	/**
	 * @see IWebProjectWizard#getWebProjectWizardInfo()
	 */
	public IWebProjectWizardInfo getWebProjectWizardInfo() {
		return PortletProjectCreationDataModel.getWebProjectInfo(model);
	}
	/**
	 * @see WEBProjectWizard#createBaseOperation()
	 */
	protected WTPOperation createBaseOperation() {
		PortletCreationOperation baseOperation = 
			isNewProject() ? new PortletProjectCreationOperation((PortletProjectCreationDataModel)model) :
				new PortletCreationOperation((PortletProjectCreationDataModel)model);
		
		// With no registry reader, as after a failed init, the base operation runs alone.
		if (wtRegistryReader != null) {
			wtFeatureOperations = 
				getSelectedFeatureOperations(getSelectedFeatures());
			setSelectedFeatureIds(getSelectedFeatures());
			if (wtFeatureOperations != null){
				for (int i = 0; i < wtFeatureOperations.length; i++) {
					// Null operations from features are skipped; the rest run in the order of the
					// selected-features array.
					if (wtFeatureOperations[i] != null)
						baseOperation.append(wtFeatureOperations[i]);					
				}
			}
		}
		return baseOperation;
	}
	
	/**
	 * Collects the features marked selected from the reader, but only when the model yields web
	 * project info; otherwise the result is an empty array, never null.
	 */
	private WebProjectFeatureData[] getSelectedFeatures() {

		Vector selectedFeatures = new Vector();
	
		WebProjectInfo webProjectInfo =
			PortletProjectCreationDataModel.getWebProjectInfo(model);
		if (webProjectInfo != null && 
			webProjectInfo instanceof WebProjectInfo) {
			 
				WebProjectFeatureData[] wtFeatures =
						wtRegistryReader.getFeatureData(2);

				for (int i = 0; i < wtFeatures.length; i++) {
					if (wtFeatures[i].isSelected())
						selectedFeatures.add(wtFeatures[i]);
				}
		}
		return (WebProjectFeatureData[])selectedFeatures.toArray(
			new WebProjectFeatureData[selectedFeatures.size()]);
	}
	private WTPOperation[] getSelectedFeatureOperations(WebProjectFeatureData[] selectedFeatures) {

		Vector selectedOperations = new Vector();
	
		if (selectedFeatures != null) {
				
				for (int i = 0; i < selectedFeatures.length; i++) {
					Object feature = selectedFeatures[i].getFeature();
					// Portlet type features build their operation from their own portlet wizard
					// info; any other feature must be an IWebProjectFeature for the cast below.
					if (feature instanceof IPortletTypeFeature) {
						IPortletTypeFeature ptf = (IPortletTypeFeature)feature;
						IPortletTypeInfo pti = (IPortletTypeInfo)ptf.getPortletWizardInfo();
						selectedOperations.add(ptf.createOperation(model,pti));
					}
					else {
						selectedOperations.add(((IWebProjectFeature)selectedFeatures[i].getFeature()).createOperation(model));
					}
				}
		}
		return (WTPOperation[])selectedOperations.toArray(
			new WTPOperation[selectedOperations.size()]);
	}
	
	private void setSelectedFeatureIds(WebProjectFeatureData[] selectedFeatures) {
	
		WebProjectInfo webProjectInfo =
			PortletProjectCreationDataModel.getWebProjectInfo(model);

		if (webProjectInfo != null && selectedFeatures != null && 
			webProjectInfo instanceof WebProjectInfo) {
			for (int i = 0; i < selectedFeatures.length; i++)
				webProjectInfo.addFeatureId(selectedFeatures[i].getId());
		}
	}
	
	/**
	 * Rebuilt from the reader on every call, so it follows the current selection state.
	 */
	private Set getSelectedFeatureSet() {
		Set selectedFeaturesSet = new HashSet();
		WebProjectFeatureData[] selectedFeatures = getSelectedFeatures();
		for (int j = 0; j < selectedFeatures.length; j++) {
			selectedFeaturesSet.add(selectedFeatures[j]);
		}
		return selectedFeaturesSet;
	}
	
	public IWizardPage[] getPages() {
		IWizardPage[] pages = super.getPages();
		// While controls are being created every page is returned unfiltered.
		if (!isCreatingPageControls) {
			// need to restrict the pages based on the selected features
			Set selectedFeatures = getSelectedFeatureSet();
			Vector selectedPages = new Vector();
			for (int i = 0; i < pages.length; i++) {
				WebProjectFeatureData pData = 
					(WebProjectFeatureData) pageFeatureMap.get(pages[i]);
				// Example: with pages [main, type, A1] where A1 belongs to feature A, A1 is kept
				// only while A is selected; main and type have no map entry and always stay.
				if (pData == null || (selectedFeatures.contains(pData))) {
					selectedPages.add(pages[i]);
				}
			}
			pages = (IWizardPage[]) selectedPages
					.toArray(new IWizardPage[selectedPages.size()]);
		}
		return pages;
	}
	public IWizardPage getNextPage(IWizardPage page) {		
		/*
		 * Allow the user to proceed to the next page only if the selected
		 * feature allows (i.e. thru the checkbox), and the set of web
		 * features currently selected allow it.
		 */

		if (page instanceof PortletProjectCreationPage) {
			// With portlet creation off, the page is first moved on to the type page so the loop
			// below steps past it.
			boolean hasPortlet = 
				model.getBooleanProperty("PortletProjectCreationDataModel.CREATE_PORTLET");
			if (!hasPortlet)
				page = super.getNextPage(page);
		}

		if (page != null) {
			Set selectedFeatures = getSelectedFeatureSet();
			PortletProjectFeatureData featureData;
			// Steps forward until it reaches a page with no feature entry or one whose feature is
			// selected; a null page from the superclass also ends the loop, since the map has no
			// entry for null.
			do {
				page = super.getNextPage(page);
				featureData =
					(PortletProjectFeatureData) pageFeatureMap.get(page);
			} while (featureData != null
					&& (!selectedFeatures.contains(featureData)));
		}

		// The dialog is resized on navigation unless the current page is the base creation page.
		if (getContainer() instanceof IWizardContainer2
				&& !(getContainer().getCurrentPage() instanceof PortletProjectCreationPage)) {
			((IWizardContainer2) getContainer()).updateSize();
		}
		return page;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page != null) {
			Set selectedFeatures = getSelectedFeatureSet();
			WebProjectFeatureData featureData;
			do {
				page = super.getPreviousPage(page);
				featureData =
					(WebProjectFeatureData)pageFeatureMap.get(page);
			} while (featureData != null
					&& (!selectedFeatures.contains(featureData)));
			// Mirrors getNextPage: landing on the type page with portlet creation off steps back
			// once more, to the base page.
			if (page instanceof PortletTypeSelectionPage) {
				boolean hasPortlet = 
					model.getBooleanProperty("PortletProjectCreationDataModel.CREATE_PORTLET");
				if (!hasPortlet)
					page = super.getPreviousPage(page);
			}
		}

		if (getContainer() instanceof IWizardContainer2
				&& !(getContainer().getCurrentPage() instanceof PortletProjectCreationPage)) {
			((IWizardContainer2) getContainer()).updateSize();
		}
		return page;
	}

	/**
	 * Counts only the pages currently shown, matching getPages.
	 */
	public int getPageCount() {
		return getPages().length;
	}

	public void createPageControls(Composite pageContainer) {
		this.pageContainer = pageContainer;
		try {
			// The finally block resets the flag even if control creation throws, so later getPages
			// calls filter again.
			isCreatingPageControls = true;
			super.createPageControls(pageContainer);
		} finally {
			isCreatingPageControls = false;
		}
		IWizardPage []pages = super.getPages();
		for (int i = 0; i < pages.length; i++) {
			IWizardPage page = pages[i];
			// The web project features page gets a portlet-specific description and help context.
			if (page instanceof WebProjectFeaturesWizardPage) {
				page.setDescription(
							ResourceHandler.getString("Select_a_Web_Project_feature"));
				WorkbenchHelp.setHelp(page.getControl(),
						"com.ibm.etools.portal.project.projectCreationFeatures");				
			}	
			// Feature-contributed pages start hidden and are shown only when navigation reaches
			// them.
			if (pageFeatureMap.containsKey(page))
				page.setVisible(false);			
		}
	}
	/**
	 * Finishing is allowed only when every shown page is complete, every extended page agrees, and
	 * the model is valid; hidden pages of unselected features are not checked.
	 */
	public boolean canFinish() {
		IWizardPage pages[] = getPages();
		for (int i = 0; i < pages.length; i++) {
			if(!pages[i].isPageComplete())
				return false;
			if(pages[i] instanceof IExtendedWizardPage)
				if(!((IExtendedWizardPage)pages[i]).canPageFinish()) {
					return false;
				}
		}
		return model.isValid();
	}

}
