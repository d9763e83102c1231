/*
 * Contributes five SAP pages (connection, fields, pre/post function, parameter mapping and help
 * values) to a web region wizard and decides the order between them. getPages creates the pages
 * lazily, and it must run before navigation or canFinish, which compare against these fields and
 * call their methods. Navigation skips the mapping page when the region's contribution model has
 * neither a pre nor a post function. The help values page is shown only when it reports values for
 * the main function. When the region reuses an existing SDO from scope, the contribution offers no
 * first or last page and always allows finishing.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * This class contributes pages to the java web region wizard.
 * 
 */
public abstract class WizardPagesContrib
    extends WebRegionPagesContrib
    implements ISDOWizardPagesContrib {
    private EISConnectionSelectionPage connPage;

    private PrePostFunctionSelectionPage prepostPage;

    private FieldSelectionPage fieldsPage;

    private ParamsMappingSelectionPage mappingPage;

    private HelpValuesConfigurePage helpvaluesPage;

    /**
     * The default path is connection, fields, pre/post, mapping, then help values. Null is
     * returned after the last page or for a page not owned here.
     */
    public IWizardPage getNextPage( IWizardPage page ) {
        IWizardPage next = null;
        if( page == connPage )
            next = fieldsPage;
        else if( page == fieldsPage )
            next = prepostPage;
        else if( page == prepostPage ) {
            // The model is read through the mapping page's region data, so the pre/post page's
            // choices must already be stored in the current code generation model.
            SAPRegionDataContrib cmodel = (SAPRegionDataContrib) mappingPage
                .getRegionData()
                .getCurrentCodeGenModel().getRegion_data_contrib();
            if( cmodel.getPreFunction() == null
                     && cmodel.getPostFunction() == null )
                next = getNextPage( mappingPage );
            else
                next = mappingPage;
        }
        else if( page == mappingPage ) {
            // If the help values page reports false, next stays null and the wizard treats the
            // mapping page as the end of the chain.
            if( helpvaluesPage.retrieveHelpValuesForMainFunction() )
                next = helpvaluesPage;
        }
        return next;
    }

    /**
     * Mirrors getNextPage. The connection page and unknown pages have no previous page.
     */
    public IWizardPage getPreviousPage( IWizardPage page ) {
        IWizardPage prev = null;
        if( page == fieldsPage )
            prev = connPage;
        else if( page == prepostPage )
            prev = fieldsPage;
        else if( page == mappingPage )
            prev = prepostPage;
        else if( page == helpvaluesPage ) {
            SAPRegionDataContrib cmodel = (SAPRegionDataContrib) mappingPage
                .getRegionData()
                .getCurrentCodeGenModel().getRegion_data_contrib();
            // This must match the skip rule in getNextPage, so that Back from help values never
            // lands on the mapping page that was skipped going forward.
            if( cmodel.getPreFunction() == null
                     && cmodel.getPostFunction() == null )
                prev = prepostPage;
            else
                prev = mappingPage;
        }
        return prev;
    }

    public boolean canFinish() {
        // Reusing an existing SDO means none of these pages is shown, so finishing needs no page
        // checks.
        if( ( (ISDOData) getWebRegionWizard().getRegionData() )
            .isUseExistingSDOFromScope() ) {
            return true;
        }
        boolean result = false;
        // Each page is checked in turn, stopping at the first incomplete one. All five must be
        // complete, including the mapping page even when navigation skips it.
        result = connPage.isPageComplete();
        if( result )
            result = prepostPage.isPageComplete();
        if( result )
            result = fieldsPage.isPageComplete();
        if( result )
            result = mappingPage.isPageComplete();
        if( result )
            result = helpvaluesPage.isPageComplete();
        return result;
    }

    /**
     * Returning null tells the wizard that this contribution adds no pages when an existing SDO is
     * reused.
     */
    public IWizardPage getFirstPage() {
        if( ( (ISDOData) getWebRegionWizard().getRegionData() )
            .isUseExistingSDOFromScope() ) {
            return null;
        }
        return connPage;
    }

    public IWizardPage getLastPage() {
        if( ( (ISDOData) getWebRegionWizard().getRegionData() )
            .isUseExistingSDOFromScope() ) {
            return null;
        }
        return helpvaluesPage;
    }

    public IWizardPage[] getPages() {
        // Only the two SAP creation model ids receive pages; any other model gets an empty array.
        final String smodelId = getWebRegionWizard().getRegionData().getModelId();
        if( !smodelId.equals( "SAPBAPICreationModel" )
             && !smodelId.equals( "SAPRFMCreationModel" ) )
            return new IWizardPage[0];
        IWizardPage[] pages = null;
        // The same banner image is handed to every page.
        ImageDescriptor logo = SAPPlugin.imageDescriptorFromPlugin( SAPPlugin
            .getDefault().getBundle().getSymbolicName(),
            "icons/wizban/newsapbapi_wiz.gif" ); //$NON-NLS-1$
        // Each page is created once and reused on later calls. This keeps the identity comparisons
        // in the navigation methods valid.
        if( connPage == null ) {
            connPage = createConnectionSelectionPage( logo );
        }
        if( prepostPage == null ) {
            prepostPage = createPrePostFunctionSelectionPage( logo );
        }
        if( fieldsPage == null ) {
            fieldsPage = new FieldSelectionPage( "Select fields" ); //$NON-NLS-1$
            fieldsPage.setTitle( UIResourceHandler
                .getString( "WizardPagesContrib.UI_fields_title" ) ); //$NON-NLS-1$
            fieldsPage.setMessage( UIResourceHandler
                .getString( "WizardPagesContrib.UI_fields_message" ) ); //$NON-NLS-1$
            fieldsPage.setImageDescriptor( logo );
            fieldsPage.setListLabel( UIResourceHandler
                .getString( "WizardPagesContrib.UI_fields_label" ) ); //$NON-NLS-1$
        }
        if( mappingPage == null ) {
            mappingPage = new ParamsMappingSelectionPage( "Configure Mappings" ); //$NON-NLS-1$
            mappingPage.setTitle( UIResourceHandler
                .getString( "WizardPagesContrib.UI_map_title" ) ); //$NON-NLS-1$
            mappingPage.setMessage( UIResourceHandler
                .getString( "WizardPagesContrib.UI_map_message" ) ); //$NON-NLS-1$
            mappingPage.setImageDescriptor( logo );
        }
        if( helpvaluesPage == null ) {
            helpvaluesPage = new HelpValuesConfigurePage( "Help values" ); //$NON-NLS-1$
            helpvaluesPage.setTitle( UIResourceHandler
                .getString( "WizardPagesContrib.UI_hv_title" ) ); //$NON-NLS-1$
            helpvaluesPage.setMessage( UIResourceHandler
                .getString( "WizardPagesContrib.UI_hv_message" ) ); //$NON-NLS-1$
            helpvaluesPage.setImageDescriptor( logo );
        }
        // The array order matches the default path in getNextPage.
        pages = new IWizardPage[]{
             connPage, fieldsPage, prepostPage, mappingPage, helpvaluesPage
        };
        return pages;
    }

    /**
     * The subclass builds the connection page, using the shared banner image.
     */
    protected abstract EISConnectionSelectionPage createConnectionSelectionPage(
        ImageDescriptor logo );

    /**
     * The subclass builds the pre/post function page, using the shared banner image.
     */
    protected abstract PrePostFunctionSelectionPage createPrePostFunctionSelectionPage(
        ImageDescriptor logo );
}
