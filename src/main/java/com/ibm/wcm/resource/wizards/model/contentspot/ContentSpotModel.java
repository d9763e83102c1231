package com.ibm.wcm.resource.wizards.model.contentspot;

/**
 * The content spot that the new content spot wizard page fills in and hands to the content spot
 * generator: the class to generate (package, class name, display name), the folder it goes to,
 * and the type of the content it returns.
 */
public class ContentSpotModel implements IContentSpotModel {

    private String packageName;
    private String displayName;
    private String folderName;
    private String className;
    private String returnType;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String name) {
        packageName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String name) {
        folderName = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String name) {
        className = name;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String name) {
        returnType = name;
    }
}
