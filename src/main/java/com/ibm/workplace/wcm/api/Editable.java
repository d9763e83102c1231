package com.ibm.workplace.wcm.api;

/**
 * An Editable is a WCM object which can be explicitly created, updated and deleted.
 */
public interface Editable extends Document, EditableItem
{

    /**
     * Returns whether this document has been changed since it was last saved.
     * 
     * @return true if the document has been modified, false otherwise
     */
    public boolean isChanged();

    /**
     * Adds the array of authors provided in the <code>authors</code>
     * parameter to this document's list of authors.
     * 
     * @param authors  List of user names to add to the authors category
     */
    public void addAuthors(String[] authors);

    /**
     * Removes the array of authors provided in the <code>authors</code>
     * parameter from this document's list of authors.
     * 
     * @param authors  List of user names to remove from the authors category
     */
    public void removeAuthors(String[] authors);

    /**
     * Adds the array of owners provided in the <code>owners</code>
     * parameter to this document's list of owners.
     * 
     * @param owners  List of user names to add to the owners category
     */
    public void addOwners(String[] owners);

    /**
     * Removes the array of owners provided in the <code>owners</code>
     * parameter from this document's list of owners.
     * 
     * @param owners  List of user names to remove from the owners category
     */
    public void removeOwners(String[] owners);

    /**
     * Adds the array of live access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the live access category
     */
    public void addLiveAccessMembers(String[] members);

    /**
     * Adds the array of read access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the read access category
     */
    public void addReadAccessMembers(String[] members);

    /**
     * Adds the array of read/write access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the read/write access category
     */
    public void addEditAccessMembers(String[] members);

    /**
     * Adds the array of delete access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the delete access category
     */
    public void addDeleteAccessMembers(String[] members);

    /**
     * Adds the array of user access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the user access category
     */
    public void addUserAccessMembers(String[] members);

    /**
     * Adds the array of contributor access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the contributor access category
     */
    public void addContributorAccessMembers(String[] members);

    /**
     * Adds the array of editor access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the editor access category
     */
    public void addEditorAccessMembers(String[] members);

    /**
     * Adds the array of manager access members provided in the
     * <code>members</code> parameter to this document's access list.
     * 
     * @param members  List of user names to add to the manager access category
     */
    public void addManagerAccessMembers(String[] members);

    /**
     * Removes the array of live access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the live access category
     */
    public void removeLiveAccessMembers(String[] members);

    /**
     * Removes the array of read access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the read access category
     */
    public void removeReadAccessMembers(String[] members);

    /**
     * Removes the array of read/write access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the read/write access category
     */
    public void removeEditAccessMembers(String[] members);

    /**
     * Removes the array of delete access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the delete access category
     */
    public void removeDeleteAccessMembers(String[] members);

    /**
     * Removes the array of user access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the user access category
     */
    public void removeUserAccessMembers(String[] members);

    /**
     * Removes the array of contributor access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the contributor access category
     */
    public void removeContributorAccessMembers(String[] members);

    /**
     * Removes the array of editor access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the editor access category
     */
    public void removeEditorAccessMembers(String[] members);

    /**
     * Removes the array of manager access members provided in the
     * <code>members</code> parameter from this document's access list.
     * 
     * @param members  List of user names to remove from the manager access category
     */
    public void removeManagerAccessMembers(String[] members);

    /**
     * Adds a message set to this document's history log
     * 
     * @param logEntry Message to add to the document's history log
     */
    public void addHistoryLogEntry(String logEntry);

    /**
     * Sets the document's user access inheritance.
     * 
     * @param doInherit Flag to turn inheritance on and off
     */
    public void setUserAccessInheritance(boolean doInherit);

    /**
     * Sets the document's contributor access inheritance.
     * 
     * @param doInherit Flag to turn inheritance on and off
     */
    public void setContributorAccessInheritance(boolean doInherit);

    /**
     * Sets the document's editor access inheritance.
     * 
     * @param doInherit Flag to turn inheritance on and off
     */
    public void setEditorAccessInheritance(boolean doInherit);

    /**
     * Sets the document's manager access inheritance.
     * 
     * @param doInherit Flag to turn inheritance on and off
     */
    public void setManagerAccessInheritance(boolean doInherit);

}
