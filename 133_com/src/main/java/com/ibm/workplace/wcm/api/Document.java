package com.ibm.workplace.wcm.api;

import java.util.Date;

/**
 * Interface representing a WCM document. All documents support this interface. To add, change
 * or delete documents and components within a document workspaces, you should cast the Document
 * instance to {@link Editable}.
 */
public interface Document {

  /**
   * Get Workspace from parent.
   * 
   * @return Workspace The Workspace used to get this Document
   * @see com.ibm.workplace.wcm.api.Repository#getWorkspace(String, String)
   */
  public Workspace getSourceWorkspace();

  /**
   * Get Document Identifer.
   * 
   * @return DocumentId identifier for this document. Will be immutable and globally unique.
   */
  public DocumentId getId();

  /**
   * Get Document Name.
   * 
   * @return String the name of this document. Should be unique within type and parent collection.
   *         Available after document is initialized.
   */
  public String getName();

  /**
   * Get Document Title.
   * 
   * @return String the title of this document. Should be unique within type and parent collection.
   *         Available after document is initialized.
   */
  public String getTitle();

  /**
   * Get description for document.
   * 
   * @return String description text of this document. Forced to not be null.
   */
  public String getDescription();

  /**
   * Get the authors of this document. Can be null.
   * 
   * @return array of Strings containing the authors of this document or null if authors have not
   *         been set.
   */
  public String[] getAuthors();

  /**
   * Get the owners of this document. Can be null.
   * 
   * @return array of Strings containing the owners of this document or null if owners have not been
   *         set.
   */
  public String[] getOwners();

  /**
   * Get the members with live access to this document. Can be null. By definition, "Live Access"
   * means users have Read access to a live rendered document within WCM.
   * 
   * @return array of Strings containing the members with live access to this document or null if
   *         members have not been set.
   */
  public String[] getLiveAccessMembers();

  /**
   * Get the members with read access to this document. Can be null.
   * 
   * @return array of Strings containing the members with read access of this document or null if
   *         members have not been set.
   */
  public String[] getReadAccessMembers();

  /**
   * Get the members with edit access to this document. Can be null.
   * 
   * @return array of Strings containing the members with edit access of this document or null if
   *         members have not been set.
   */
  public String[] getEditAccessMembers();

  /**
   * Get the members with delete access to this document. Can be null.
   * 
   * @return array of Strings containing the members with delete access of this document or null if
   *         members have not been set.
   */
  public String[] getDeleteAccessMembers();

  /**
   * Returns true if users have Live access to this document. Will return true if Live access is set
   * for 'All Authenticated Users'.
   * 
   * @return true if users have Live access to this document, false otherwise
   */
  public boolean hasLiveAccess();

  /**
   * Returns true if users have Read access to this document. Will return true if Delete, Edit, or
   * Read access is set for 'All Authenticated Users'.
   * 
   * @return true if users have Read access to this document, false otherwise
   */
  public boolean hasReadAccess();

  /**
   * Returns true if users have Edit access to this document. Will return true if Delete or Edit
   * access is set for 'All Authenticated Users'.
   * 
   * @return true if users have Edit access to this document, false otherwise
   */
  public boolean hasEditAccess();

  /**
   * Returns true if users have Delete access to this document. Will return true if Delete access is
   * set for 'All Authenticated Users'.
   * 
   * @return true if users have Delete access to this document, false otherwise
   */
  public boolean hasDeleteAccess();

  /**
   * Returns true if users have Live access to this document. Will return true if Live access is set
   * for members of the given userProfile
   * 
   * @param userProfile
   * @return true if users have Live access to this document, false otherwise
   */
  public boolean hasLiveAccess(UserProfile userProfile);

  /**
   * Returns true if users have Read access to this document. Will return true if Delete, Edit, or
   * Read access is set for members of the given userProfile
   * 
   * @param userProfile
   * @return true if users have Read access to this document, false otherwise
   */
  public boolean hasReadAccess(UserProfile userProfile);

  /**
   * Returns true if users have Edit access to this document. Will return true if Delete or Edit
   * access is set for members of the given userProfile
   * 
   * @param userProfile
   * @return true if users have Edit access to this document, false otherwise
   */
  public boolean hasEditAccess(UserProfile userProfile);

  /**
   * Returns true if users have Delete access to this document. Will return true if Delete access is
   * set for members of the given userProfile
   * 
   * @param userProfile
   * @return true if users have Delete access to this document, false otherwise
   */
  public boolean hasDeleteAccess(UserProfile userProfile);

  /**
   * 
   * @return DocumentLibrary that is the owner of this document
   */
  public DocumentLibrary getOwnerLibrary();

  /**
   * @return Date created date. Forced to not be null. Available after document is initialized.
   */
  public Date getCreationDate();

  /**
   * @return Date that document was modified by (filled in by system). Will be created date if
   *         document hasn't been modified yet. Forced to not be null. Available only after document
   *         is initialized.
   */
  public Date getModifiedDate();

  /**
   * Get the history logs for this document. This will return the log entries that have been added to
   * this document either by the system or an authorized user of a document workspace.
   * 
   * @return a HistoryLogIterator for this document.
   */
  public HistoryLogIterator getHistoryLog();

  /**
   * Determine if this document is under workflow control.
   * 
   * @return true if the document is under workflow control, false otherwise.
   */
  public boolean isWorkflowed();
}
