/*
 * Read-only settings from which a rich text editor is rendered: element and field names, size,
 * text direction, style sheet, which controls are hidden, the editor configuration, and the
 * defaults for picking and managing resources.
 */
package com.ibm.workplace.wcm.api.authoring;

import com.ibm.workplace.wcm.api.digitalasset.DigitalAsset;

public interface EditorBean
{
    /**
     * Source options for the resource picker, one of which is returned by
     * getDefaultResourceSelectionModel.
     */
    public enum ResourceSelectionModel
    {
        FileSystem, Library, LibraryOrFileSystem, DigitalAssetManager
    };

    public boolean isEditable();
    public String getElementName();
    public String getName();
    public String getHiddenContentFieldName();
    public String getHeight();
    public String getWidth();
    public String getDirection();
    public String getStyleSheetURL();
    public boolean isFormattingControlsHidden();
    public boolean isHTMLModeHidden();
    public boolean isLimitedToLibraryImagePicker();
    public String getConfiguration();
    public String getSelectedEditor();
    public DigitalAsset.ResourceManagementOption getDefaultResourceManagementOption();
    public ResourceSelectionModel getDefaultResourceSelectionModel();
    public String getSelectedDigitalAssetChooserName();

}
