package com.ibm.workplace.wcm.api;

/**
 * Provides editing access to the key
 * attributes of a library component in the Web Content Management
 * environment.
 */
public interface EditableLibraryComponent extends LibraryComponent
{
    /**
     * Returns whether the Document has changed
     */
    public boolean isChanged();

    /** Sets the name of the Document
     * @param name New name.
     */
    public void setName(String name);

    /** Set the title of the Document
     * @param title New title
     */
    public void setTitle(String title);

    /**
     * Set the description of the Document
     * @param text New description
     */
    public void setDescription(String text);

    /**
     * Add authors to the Document.
     * @param authors The names of the people to add as authors
     */
    public void addAuthors(String[] authors);

    /**
     * Remove authors from the Document.
     * @param authors The names of the people to remove as authors
     */
    public void removeAuthors(String[] authors);


    /**
     * Add owners to the Document.
     * @param owners The names of the people to add as owners.
     */
    public void addOwners(String[] owners);

    /**
     * Remove owners from the Document.
     * @param owners The name of the people to remove as owners
     */
    public void removeOwners(String[] owners);

    /**
     * Add live access members
     * @param newLiveAccess The name of the members to add for live access
     */
    public void addLiveAccessMembers(String[] newLiveAccess);

    /**
     * Add read access members
     * @param newReadAccess The name of the members to add for read access
     */
    public void addReadAccessMembers(String[] newReadAccess);

    /**
     * Add edit access members
     * @param newEditAccess The name of the members to add for edit access
     */
    public void addEditAccessMembers(String[] newEditAccess);

    /**
     * Add delete access members
     * @param newDeleteAccess The name of the members to add for delete access
     */
    public void addDeleteAccessMembers(String[] newDeleteAccess);

    /**
     * Remove live access members
     * @param oldLiveAccess The members to remove live access for.
     */
    public void removeLiveAccessMembers(String[] oldLiveAccess);

    /**
     * Remove read access members
     * @param oldReadAccess The name of the members for which to remove read access
     */
    public void removeReadAccessMembers(String[] oldReadAccess);

    /**
     * Remove edit access members
     * @param oldEditAccess The name of the members for which to remove edit access
     */
    public void removeEditAccessMembers(String[] oldEditAccess);

    /**
     * Remove delete access members
     * @param oldDeleteAccess The name of the members for which to remove delete access
     */
    public void removeDeleteAccessMembers(String[] oldDeleteAccess);
}
