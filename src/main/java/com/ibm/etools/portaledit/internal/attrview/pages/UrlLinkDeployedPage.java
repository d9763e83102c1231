/*
 * Builds a property page for a URL link element and turns edits into parameter changes on that
 * element. The page shows a unique name, active flag, ordinal, type and a two-column
 * supported-markup/URL table. create() lays out one composite inside a separated container, builds
 * the pairs, registers them and aligns their widths, and dispose() releases them again. The type
 * pair and the table pair come from two protected hooks, so subclasses can swap in other pair
 * classes without changing layout or registration. fireValueChange maps the class of the changed
 * data to a parameter name and launches one SetParameterCommand.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupData;
import com.ibm.etools.portaledit.internal.attrview.data.UniqueNameData;
import com.ibm.etools.portaledit.internal.attrview.data.UrlData;
import com.ibm.etools.portaledit.internal.attrview.pairs.ActiveAsTextPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.OrdinalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SupportedMarkupAndUrlsDisplayPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.TypeAsTextPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class UrlLinkDeployedPage extends PortalPage {

    private PortalPair uniqueNamePair;

    /**
     * Set only by initializeSupportedMarkupAndUrlsPair, so a subclass override decides which table
     * pair the page shows.
     */
    protected PortalPair urlPair;

    /**
     * Set only by initializeTypePair, so a subclass can replace the type display.
     */
    protected PortalPair typePair;

    public static final String SUPPORTED_MARKUP_COLUMN = Messages.getString("_UI_UrlLinkPage.13"); 
    public static final String URL_COLUMN = Messages.getString("_UI_UrlLinkPage.12"); 
    
    /**
     * Header labels for the table pair, markup first and URL second; the subclasses pass the same
     * array, so column order stays the same on every variant.
     */
    public static final String[] COLUMNS= new String[] {SUPPORTED_MARKUP_COLUMN, URL_COLUMN};

    private AVSeparatedContainer myContainer;

    private PortalPair activePair;

    private PortalPair ordinalPair;

    public UrlLinkDeployedPage() {
        super(Messages.getString("_UI_UrlLinkPage.0")); 
    }

    protected void create() {
        // The last argument is true here and on the other pages built with the same container.
        myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_UrlLinkPage.1"), true); 
        Composite composite = createComposite(myContainer.getContainer(), 1, true);

        uniqueNamePair = new UniqueNamePair(this, composite, Messages.getString("_UI_UrlLinkPage.2")); 
        activePair = new ActiveAsTextPair(this, composite, Messages.getString("_UI_UrlLinkPage.4")); 
        ordinalPair = new OrdinalPair(this, composite, Messages.getString("_UI_UrlLinkPage.6")); 
        // Both hooks must run before the addPairComponent calls below, because typePair and
        // urlPair stay null until the hooks assign them.
        initializeTypePair(composite);
        initializeSupportedMarkupAndUrlsPair(composite);

        addPairComponent(uniqueNamePair);
        addPairComponent(activePair);
        addPairComponent(ordinalPair);
        addPairComponent(typePair);
        addPairComponent(urlPair);
        // Gives the five pairs one common width so their labels line up in the single-column
        // composite.
        alignWidth(new PortalPair[] { uniqueNamePair, activePair, ordinalPair, typePair, urlPair });
    }

    public void dispose() {
        // The base page is disposed first; each pair field is then disposed and cleared so the
        // page holds no widget references afterwards.
        super.dispose();
        dispose(myContainer);
        myContainer = null;
        dispose(uniqueNamePair);
        uniqueNamePair = null;
        dispose(activePair);
        activePair = null;
        dispose(ordinalPair);
        ordinalPair = null;
        dispose(urlPair);
        urlPair = null;
        dispose(typePair);
        typePair = null;
    }

    /**
     * Data that is not AVEMFData, or that matches none of the three classes, leaves cmd null, so
     * nothing is launched. The active, ordinal and type values are not mapped here.
     */
    public void fireValueChange(AVData data) {
        SetParameterCommand cmd = null;
        if (data instanceof AVEMFData) {
            AVEMFData avEMFData = (AVEMFData) data;
            // Each branch writes data.getValue() as one value under a fixed parameter name on the
            // data's owner, inside the data's editing domain. The first matching class wins.
            if (avEMFData instanceof UrlData) { 
                cmd = new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "url", data.getValue()); 
            }
            else if (avEMFData instanceof SupportedMarkupData) {
                cmd = new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "supported-markup", data.getValue()); 
            }
            else if (data instanceof UniqueNameData) { 
                cmd = new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "uniquename", data.getValue()); 
            }
        }
        if (cmd != null) {
            launchCommand(cmd);
        }
    }


   /**
    * Hook called by create(); this version builds a TypeAsTextPair.
    */
   protected void initializeTypePair(Composite composite) {
		typePair = new TypeAsTextPair(this, composite, Messages.getString("_UI_UrlLinkPage.10")); 
    }

    /**
     * Hook called by create(); this version builds a SupportedMarkupAndUrlsDisplayPair with the
     * shared COLUMNS headers.
     */
    protected void initializeSupportedMarkupAndUrlsPair(Composite composite) {
    	urlPair = new SupportedMarkupAndUrlsDisplayPair(this, composite, Messages.getString("_UI_UrlLinkPage.11"), COLUMNS);
    }

}
