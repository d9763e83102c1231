/*
 * Contributes a two-step page sequence, connection selection then field selection, to a region
 * wizard. getPages builds both pages once and caches them in fields. The navigation and finish
 * checks compare against those cached instances, so getPages must run before them. When the region
 * data says an existing SDO from scope is reused, the contributor offers no first or last page and
 * lets the wizard finish at once.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

public class PSWizardPagesContrib extends WebRegionPagesContrib implements ISDOWizardPagesContrib {


    
    private ConnectionSelectionPage connPage;
    private FieldSelectionPage fieldsPage;
    

    /**
     * Links the connection page to the fields page. Any other page, including the fields page,
     * gets null, which ends this contributor's chain.
     */
    public IWizardPage getNextPage(IWizardPage page) {
        if( page == connPage ) {
            return fieldsPage;
        }
        return null;
    }


    public IWizardPage getPreviousPage(IWizardPage page) {
        if( page == fieldsPage ) {
            return connPage;
        }
        return null;
    }
    
    public boolean canFinish() {
    	ISDOData data = (ISDOData)getWebRegionWizard().getRegionData();
    	// Reusing an existing SDO skips both pages, so finishing is allowed without checking them.
    	if(data.isUseExistingSDOFromScope()) {
    		return true;
    	}
    	
        boolean isDone = false;
        // Both pages must report complete; fieldsPage is only asked once connPage is done.
        if( connPage.isPageComplete() ){
            isDone = fieldsPage.isPageComplete();
        }
        
        return isDone;
    }

    public IWizardPage getFirstPage() {
    	ISDOData data = (ISDOData)getWebRegionWizard().getRegionData();
    	if(data.isUseExistingSDOFromScope()) {
    		return null;
    	}	
        return connPage;
    }
    
    public IWizardPage getLastPage() {
    	ISDOData data = (ISDOData)getWebRegionWizard().getRegionData();
    	if(data.isUseExistingSDOFromScope()) {
    		return null;
    	}	
        return fieldsPage;
    }

    

    
    public IWizardPage[] getPages() {
        
        EISRegionData regionData = (EISRegionData)getWebRegionWizard().getRegionData();
        RegionDataContrib contrib = (RegionDataContrib)regionData.getCurrentCodeGenModel().getRegion_data_contrib();
        
        ImageDescriptor id = null;
        // The banner image depends on whether the region is a data list. It is applied only when
        // the pages are first built, so a later call for a different region keeps the first image.
        if(contrib.isForDataList()) {
        	id = PeoplesoftPlugin.imageDescriptorFromPlugin(PeoplesoftPlugin.getDefault()
            	.getBundle().getSymbolicName(),"icons/wizban/newreclstpps_wiz.gif");
        } else {
        	id = PeoplesoftPlugin.imageDescriptorFromPlugin(PeoplesoftPlugin.getDefault()
                	.getBundle().getSymbolicName(),"icons/wizban/newrecpps_wiz.gif");
        }
        
        if( connPage == null ) {
            connPage = new ConnectionSelectionPage("select ps connection");
            connPage.setTitle(UIResourceHandler.getString("WizardPagesContrib.UI_con_title"));	 //$NON-NLS-1$
            connPage.setMessage(UIResourceHandler.getString("WizardPagesContrib.UI_con_message"));	 //$NON-NLS-1$
            connPage.setImageDescriptor(id);
        }
        
        if( fieldsPage == null ) {
            fieldsPage = new FieldSelectionPage("select ps fields");	 //$NON-NLS-1$
            fieldsPage.setTitle(UIResourceHandler.getString("WizardPagesContrib.UI_fields_title"));	 //$NON-NLS-1$
            fieldsPage.setMessage(UIResourceHandler.getString("WizardPagesContrib.UI_fields_message"));	 //$NON-NLS-1$
            fieldsPage.setImageDescriptor(id);
            fieldsPage.setListLabel(UIResourceHandler.getString("WizardPagesContrib.UI_fields_label")); //$NON-NLS-1$
        }
        
        
        
        // Every call after the first returns the same two instances.
        return new IWizardPage[]{connPage,fieldsPage};
    }
}
