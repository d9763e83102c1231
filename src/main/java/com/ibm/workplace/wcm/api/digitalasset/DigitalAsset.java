/*
 * Describes an asset by its ID, path and metadata, all settable, plus whether it is managed
 * externally and which resource option applies.
 */
package com.ibm.workplace.wcm.api.digitalasset;

public interface DigitalAsset
{
    /**
     * The two resource-management choices, which EditorBean also uses as a default.
     */
    public enum ResourceManagementOption
    {
        CopyNow,
        CopyNever
    }

    public DigitalAssetID getDigitalAssetID();

    public void setDigitalAssetID(DigitalAssetID digitalAssetID);

    public boolean isManagedExternally();

    public String getPath();

    public void setPath(String path);

    public DigitalAssetMetaData getMetaData();

    public void setMetaData(DigitalAssetMetaData metaData);

    public ResourceManagementOption getResourceManagementOption();

    public void setResourceManagementOption(ResourceManagementOption resourceManagementOption);
}
