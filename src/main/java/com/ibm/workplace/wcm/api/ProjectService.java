package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.MaximumProjectItemsReachedException;
import com.ibm.workplace.wcm.api.exceptions.ProjectException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.wps.services.Service;

/**
 * Every operation takes the Workspace it runs under, and AuthorizationException reports a
 * permission failure in that workspace. saveProject creates a new Project in the workspace's
 * project root folder when the given one has an invalid id, so saving an unsaved Project twice is
 * not an update. addItemToProject returns null instead of throwing when the document already has a
 * draft or latest, so callers must check for null. markItemForDeletion and cancelDeletion work as
 * a pair. Cancelling needs the item to be marked for deletion and both its draft and published
 * documents to be locked by the same project. getProjectById only finds Projects in the project
 * root folder.
 */
public abstract class ProjectService extends Service
{
    /**
     * For creating the project items of type Project, if the user has
     * workspace permissions to create a workspace.
     * 
     * @param  workspace the workspace
     * @return a Project object
     */
    public abstract Project createProject(Workspace workspace)
      throws AuthorizationException, DocumentCreationException;

    /**
     * for saving the project. This method will create a new Project object
     * if the input Project object contains invalid id, and the newly created
     * Project will be stored in the project root folder of the given Workspace.
     *
     * @exception ProjectException is for saving an activeProject whose
     *   UserProfile doesn't match the activeProject's
     */
    public abstract void saveProject(Workspace workspace, Project project)
      throws AuthorizationException, DuplicateChildException,
             DocumentSaveException, ProjectException;

    /**
     * for deleting the project. All descendants of the Project will be
     * removed as well.
     */
    public abstract void deleteProject(Workspace workspace, Project project)
      throws AuthorizationException, DocumentNotFoundException,
             DocumentDeleteException, DocumentDeleteReferentialIntegrityException, ProjectException;

    /**
     * for adding WorkflowedDocument to the given Project object, returns null
     * if WorkflowedDocument already has a draft or latest.
     */
    public abstract Document addItemToProject(Workspace workspace,
                                              Project project,
                                              WorkflowedDocument workflowedDocument)
      throws AuthorizationException, DocumentIsLockedException, 
             IllegalDocumentTypeException, MaximumProjectItemsReachedException, ProjectException;
    
    /**
     * for removing WorkflowedDocument from the given Project object
     */
    public abstract void removeItemFromProject(Workspace workspace, Project project, Document document)
      throws AuthorizationException, DocumentIsLockedException, ProjectException;
    
    /**
     * mark both draft and published document for deletion from the given Project
     */
    public abstract void markItemForDeletion(Workspace workspace, Project project, Document document)
      throws AuthorizationException, DocumentNotFoundException, DocumentRetrievalException,
      			DocumentDeleteException, DocumentDeleteReferentialIntegrityException, ProjectException;

    /**
     * for cancel deletion of an item from the given Project, if
     *   1) the given document itemized for deletion in the project
     *   2) the both draft and published documents are currently locked by the given project
     */
    public abstract void cancelDeletion(Workspace workspace, Project project, Document document)
      throws AuthorizationException, ProjectException;

    /**
     * for finding the project datum object in the project root folder
     * that has a name like the input, in all locales
     */
    public abstract ResultIterator findProjectsByName(Workspace workspace, String name)
      throws QueryServiceException;

    /**
     * for finding the project datum object in the project root folder
     * that has a title like the input, in all locales
     */
    public abstract ResultIterator findProjectsByTitle(Workspace workspace, String title)
      throws QueryServiceException;

    /**
     * return the Project if the Project is in the project root folder
     */
    public abstract Project getProjectById(Workspace workspace, DocumentId id)
      throws AuthorizationException, DocumentRetrievalException;

    /**
     * return Project's that are currently in the specified state within the current work item scope
     */
    public abstract ResultIterator findProjectsByState(Workspace workspace,
                                                       ProjectStateSelectors.State state)
      throws QueryServiceException;
}
