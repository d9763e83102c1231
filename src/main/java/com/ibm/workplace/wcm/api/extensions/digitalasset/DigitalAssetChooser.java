package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

/**
 * Authoring-side chooser rendered while editing. Name, provider and management defaults come from
 * chooser.xml metadata rather than from code. getPreferredDigitalAssetResourceManagerPluginName
 * may return null when the user picked no provider, so callers must handle that case. Localized
 * supplies the display text for the chooser.
 */
public interface DigitalAssetChooser extends Localized {
    
    /**
     * returns the value of the symbolId attribute for this chooser.
     */
    public String getName();
    
    /**
     * returns the value of the <Provider> attribute included in the <ExtensionMetaData>
     * portion of the chooser.xml file in the plugin that contributed this ResourceManager.
     */
    public String getProviderName();
    
    /**
     * returns the value of the <DefaultImageResourceManagementOption> attribute or
     * <DefaultFileResourceManagementOption> attribute (whichever is most appropriate
     * for the Resource Type of this chooser) included in the <ExtensionMetaData>
     * portion of the chooser.xml file in the plugin that contributed this ResourceManager.
     */
    public DigitalAsset.ResourceManagementOption getDefaultResourceManagementOption();
    
    /**
     * returns the value of the <ShowResourceManagementOption> attribute included
     * in the <ExtensionMetaData> portion of the chooser.xml file in the plugin that contributed
     * this ResourceManager.
     */
    public boolean showResourceManagementOption();

    /**
     * Renders this DigitalAssetChooser during editing. No valued object is returned.
     * Everything is written out to the Writer object obtained from the DigitalAssetChooserRenderingContext object passed as an arg.
     * @param context
     * @throws DigitalAssetException
     */
    public void renderDigitalChooser(DigitalAssetChooserRenderingContext context) throws DigitalAssetException;
  
    /** This DigitalAssetChooser may want to show the user the names of all of the DigitalAssetProviders
     * that are allowed to be used by this chooser and the even ability to select the preferred
     * Provider. If so, and if the user does select a preferred Provider, then this DigitalAssetChooser
     * should return the name of the preferred DigitalAssetProvider.
     * @return The name of the preferred DigitalAsset Provider or null if none was selected.
     */
    public String getPreferredDigitalAssetResourceManagerPluginName(DigitalAssetChooserRenderingContext context);
}
