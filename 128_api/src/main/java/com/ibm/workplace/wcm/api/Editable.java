package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

/**
 * Write side of a document: authors, owners, access members, inheritance flags, categories and
 * keywords are all changed through this type.
 */
public interface Editable extends Document, EditableItem {

    public boolean isChanged();

    public void setTitleTextProviderName( String providerName );
    public void setTitleTextProviderKey( String providerKey );
    public void setDescriptionTextProviderName( String providerName );
    public void setDescriptionTextProviderKey( String providerKey );

    public void addAuthors( String[] authors );
    public void removeAuthors( String[] authors );
    public void addOwners( String[] owners );
    public void removeOwners( String[] owners );

    /**
     * One add method per access level; addMembersForAccess below does the same with the level
     * passed as an argument.
     */
    public void addLiveAccessMembers( String[] liveMembers );
    public void addReadAccessMembers( String[] readMembers );
    public void addEditAccessMembers( String[] editMembers );
    public void addDeleteAccessMembers( String[] deleteMembers );
    public void addUserAccessMembers( String[] userMembers );
    public void addContributorAccessMembers( String[] contributorMembers );
    public void addEditorAccessMembers( String[] editorMembers );
    public void addManagerAccessMembers( String[] managerMembers );
    /**
     * Adds members for the given access type.
     * @param access  The type of access.
     * @param members The list of members to be added.
     */
    public void addMembersForAccess(Access access, String[] members);
    /**
     * Removal counterparts of the add methods, one per access level, plus removeMembersForAccess
     * taking the level as an argument.
     */
    public void removeLiveAccessMembers( String[] liveMembers );
    public void removeReadAccessMembers( String[] readMembers );
    public void removeEditAccessMembers( String[] editMembers );
    public void removeDeleteAccessMembers( String[] deleteMembers );
    public void removeUserAccessMembers( String[] userMembers );
    public void removeContributorAccessMembers( String[] contributorMembers );
    public void removeEditorAccessMembers( String[] editorMembers );
    public void removeManagerAccessMembers( String[] managerMembers );
    /**
     * Removes members for the given access type.
     * @param access  The type of access.
     * @param members The list of members to be removed.
     */
    public void removeMembersForAccess(Access access, String[] members);
    public void addHistoryLogEntry( String message );

    /**
     * Only user, contributor, editor and manager have their own inheritance setters;
     * setInheritance accepts any Access.
     */
    public void setUserAccessInheritance(boolean inheritUserAccess);
    public void setContributorAccessInheritance(boolean inheritContributorAccess);
    public void setEditorAccessInheritance(boolean inheritEditorAccess);
    public void setManagerAccessInheritance(boolean inheritManagerAccess);
    /**
     * Sets the inheritance property of the given access type.
     * @param access   The type of access.
     * @param inherit  Indicates whether the access is inherited.
     */
    public void setInheritance(Access access, boolean inherit);

    /**
     * The first parameter is typed Access, so any access level can be passed despite its name.
     */
    public void setPropagation(Access read, boolean ptbool);
    

    /**
     * Ids are typed to Category or a subtype, so ids of other document kinds fail to compile here.
     */
    public void addCategoryIds( DocumentId<? extends Category>[] categoryIds );
    public void removeCategoryIds( DocumentId<? extends Category>[] categoryIds );

    /**
     * Keywords have only a setter, with no add and remove pair as authors and categories have.
     */
    public void setKeywords( String[] keywords );

}
