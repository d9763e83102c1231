package com.ibm.etools.portal.feature.ui;

import com.ibm.etools.portal.feature.controls.ITemplateControl;
import com.ibm.etools.portal.feature.controls.IValueChangeListener;
import com.ibm.etools.portal.feature.template.ID;
import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class PortletProjectFeaturePage extends WizardPage implements IValueChangeListener, IExtendedWizardPage {
	private PortletTemplate template=null;
	private PageControl pageControl=null;
	private String lastProjectName=null;
	private String lastPortalLevel=null;
    private WTPOperationDataModel model;

	/**
	 * Constructor.
	 */
	public PortletProjectFeaturePage(WTPOperationDataModel model, String pageID) {
		super(pageID);
        this.model = model;
        this.pageID = pageID;
	}

    public void setDataModel(WTPOperationDataModel model) {
        this.model = model;
    }

	/**
	 * Constructor.
	 */
	public PortletProjectFeaturePage(WTPOperationDataModel model, String pageID, PortletTemplate template, PageControl pageControl) {
		this(model, pageID);
		this.template=template;
		this.pageControl=pageControl;
		if (pageControl!=null) {
			setTitle(pageControl.getLabel());
			setDescription(pageControl.getDescription());
		}
	}

	/**
	 * Create controls for feature page.
	 */
	public void createControl(Composite parent) {
		if (pageControl!=null) {
			setControl(pageControl.createControls(parent, this));
			// Validation runs before the reset values are applied.
			validatePage();
			pageControl.resetControls();
		} else {
			setControl(new Composite(parent,SWT.NONE));
		}
	}

	/**
	 * Register given control for value change notifications.
	 */
	public void addInputControl(ITemplateControl control) {
		// Seeds the template with the initial value so expressions can see it before any change.
		template.setValue(control.getId(),control.getValue());
		control.addValueChangeListener(this);
	}

	/**
	 * Process value change notification from input control.
	 */
	public void valueChanged(ITemplateControl control) {
		template.setValue(control.getId(),control.getValue());
		validatePage();
	}

	/**
	 * Process page level validation message.
	 */
	private void validatePage() {
		// Enabling runs first so boolean overrides are in place before messages are evaluated.
		pageControl.enableControls(true);
		// Check for page complete message
		String message=pageControl.getMessage(ID.MESSAGE_TYPE[3]);
		setErrorMessage(message);
		setPageComplete(message==null);
		// Check for information
		for (int i=2; message==null&&i>=0; i--) {setMessage(message=pageControl.getMessage(ID.MESSAGE_TYPE[i]),i);}
		// Update flow
		if (isCurrentPage()) {getContainer().updateButtons();}
	}

	/**
	 * Called by wizard to see if current page is complete.
	 */
	public boolean isPageComplete() {
		// Determine if page data has not been initialized
		if (getWizard()==null) return false;
		// Determine if page is not visible
		if (pageControl==null) return true;
		// Get the current project name prefix
        String projectName = PortletProjectCreationDataModel.getNamePrefix(model);
		// Without a project name prefix the page is never complete.
		if (projectName==null) return false;
		// Get the current portal level 
        String portalLevel = PortletProjectCreationDataModel.getPortalVersion(model);
		// A missing portal level becomes "" so it compares equal to the stored value.
		if (portalLevel==null) portalLevel="";
		// If the name and level are unchanged, only the enable state is refreshed. Otherwise the
		// controls are reset and the page revalidated.
		if (projectName.equals(lastProjectName)&&portalLevel.equals(lastPortalLevel)) {
			pageControl.enableControls(true);
		} else {
			lastProjectName=projectName;
			lastPortalLevel=portalLevel;
			pageControl.resetControls();
			validatePage();
		}
		// Returns the flag that validatePage set.
		return super.isPageComplete();
	}

	/**
	 * Return page to next in sequence.
	 */
	public IWizardPage getNextPage() {return scanPage(true);}
	
 
	/**
	 * Return page to previous in sequence.
	 */
	public IWizardPage getPreviousPage() {return scanPage(false);}
 	/**
 	 * Find the next or previous page, skipping inactive pages of the same template.
 	 */
	private IWizardPage scanPage(boolean next) {
		// Inactive pages of the same template are skipped one after another. Pages of other
		// templates or of other types are returned as they are.
		IWizardPage scanPage=(next?super.getNextPage():super.getPreviousPage());
		if (scanPage instanceof PortletProjectFeaturePage) {
			PortletProjectFeaturePage targetPage=(PortletProjectFeaturePage)scanPage;
			// Templates are compared by identity.
			if (pageControl!=null&&targetPage.getTemplate()==template&&!targetPage.isActive()) {
				scanPage=targetPage.scanPage(next);
			}
		}
		return scanPage;
	}

	/**
	 * Determine if page is active based on current conditions.
	 */
	public boolean isActive() {return template.evaluateBooleanValue(getCondition());}

	/**
	 * Return PortletTemplate.
	 */
	private PortletTemplate getTemplate() {return template;}

	/**
	 * Return conditional string for this page.
	 */
	public String getCondition() {
        return pageControl.getCondition();
    }
    
    private String pageID = null;
    private String groupID = null;
    
    
    
    /**
     * Method canPageFinish.
     * @return true if the page is complete
     */
    public boolean canPageFinish() {
        // Finishing follows the completion rules, including the reset on a name or level change.
        return isPageComplete();
    }

    /**
     * This page supplies no operation of its own.
     * @return WTPOperation
     */
    public WTPOperation createOperation() {
        // Always returns null.
        return null;
    }

    /**
     * Returns the pageID.
     * @return String
     */
    public String getID() {
        return pageID;
    }

    /**
     * Method getGroupID.
     * @return String
     */
    public String getGroupID() {
        return groupID;
    }

    /**
     * Method setGroupID.
     * @param groupID The groupID to set
     */
    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
