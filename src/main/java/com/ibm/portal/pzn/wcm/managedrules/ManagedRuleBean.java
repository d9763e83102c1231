package com.ibm.portal.pzn.wcm.managedrules;

import java.util.List;

/**
 * Holds the data of a managed rule used in the UI and execution contexts.
 */
public class ManagedRuleBean {

    // ui and execution context
    private String path;
    /**
     * Beans compare by identity because Object's equals and hashCode are kept, so two beans with
     * the same uuid are distinct keys in a map or set.
     */
    private String uuid;
    private String title;
    private String name;
    private List<String> pathTitles;

    // execution context
    private String ruleXML;
    private String implementor;

    // ui context
    private String libraryName;
    private String libraryTitle;
    private String libraryUuid;
    private String description;
    private boolean draft;

    /**
     * Every String and list field starts null and draft starts false. No setter checks its
     * argument, so null is accepted for every reference field.
     */
    public ManagedRuleBean() {
        super();

    }

    /**
     * @return Returns the path.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * @param path The path to set.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return Returns the uuid.
     */
    public String getUuid() {
        return this.uuid;
    }

    /**
     * @param uuid The uuid to set.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return Returns the title.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * @param title The title to set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the pathTitles.
     */
    public List<String> getPathTitles() {
        // Returns the stored list itself, not a copy, so changes made through it alter this bean.
        return this.pathTitles;
    }

    /**
     * @param pathTitles The pathTitles to set.
     */
    public void setPathTitles(List<String> pathTitles) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show up
        // here.
        this.pathTitles = pathTitles;
    }

    /**
     * @return Returns the ruleXML.
     */
    public String getRuleXML() {
        return this.ruleXML;
    }

    /**
     * @param ruleXML The ruleXML to set.
     */
    public void setRuleXML(String ruleXML) {
        this.ruleXML = ruleXML;
    }

    /**
     * @return Returns the implementor.
     */
    public String getImplementor() {
        return this.implementor;
    }

    /**
     * @param implementor The implementor to set.
     */
    public void setImplementor(String implementor) {
        this.implementor = implementor;
    }

    /**
     * @return Returns the libraryName.
     */
    public String getLibraryName() {
        return this.libraryName;
    }

    /**
     * @param libraryName The libraryName to set.
     */
    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    /**
     * @return Returns the libraryTitle.
     */
    public String getLibraryTitle() {
        return this.libraryTitle;
    }

    /**
     * @param libraryTitle The libraryTitle to set.
     */
    public void setLibraryTitle(String libraryTitle) {
        this.libraryTitle = libraryTitle;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the draft.
     */
    public boolean isDraft() {
        return this.draft;
    }

    /**
     * @param draft The draft to set.
     */
    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    /**
     * @return Returns the libraryUuid.
     */
    public String getLibraryUuid() {
        return this.libraryUuid;
    }

    /**
     * @param libraryUuid The libraryUuid to set.
     */
    public void setLibraryUuid(String libraryUuid) {
        this.libraryUuid = libraryUuid;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Starts with Object's class name and identity hash, so two beans with equal fields still
        // print differently. Null fields print as "null", and ruleXML is printed in full at the
        // end, which can make log lines long.
        return super.toString() + " uuid:" + this.uuid + " name:" + this.name + ", path:" + this.path + ", title:" + this.title + ", description:" + this.description
                + ", isdraft:" + this.draft + ", libraryName:" + this.libraryName + ", libraryTitle:" + this.libraryTitle + ", libraryUuid:" + this.libraryUuid
                + ", pathTitles:" + this.pathTitles + ", implementor:" + this.implementor + ", ruleXML:" + this.ruleXML;
    }
}
