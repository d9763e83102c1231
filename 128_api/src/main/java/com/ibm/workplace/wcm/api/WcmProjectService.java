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

/**
 * The WcmProjectService provides interfaces for Project management,
 * such as Project retrieval and Project item management.
 * This service can be obtained as a portal service with the JNDI name 
 * {@link WcmProjectService#JNDI_NAME WcmProjectService.JNDI_NAME}.
 * 
 */
public interface WcmProjectService
{
    /**
     * JNDI name of the WcmProjectService.
     */
    public static final String JNDI_NAME = "portal:service/wcm/WcmProjectService";

    /** 
     * Creates a ProjectTemplate in the specified Workspace.
     * The created Project Template has a newly generated unique name.
     * The new ProjectTemplate will not be saved into the Content Repository.
     * @param workspace the Workspace which will be used for the creation of the ProjectTemplate
     * @throws DocumentCreationException if there was an error while creating a new instance
     * @throws AuthorizationException if the user is not authorized to create instances
     */
    public ProjectTemplate createProjectTemplate(Workspace workspace)
        throws DocumentCreationException, AuthorizationException;

    /** 
     * Creates a ProjectTemplate in the specified Workspace.
     * The new ProjectTemplate will not be saved into the Content Repository.
     * @param workspace the Workspace which will be used for the creation of the ProjectTemplate
     * @param projectDefinitionZone the Project from which the ProjectTemplate is created
     */
    public ProjectTemplate createProjectTemplate(Workspace workspace, Project projectDefinitionZone)
        throws DocumentCreationException, AuthorizationException;

    /** 
     * Creates a Project in the specified Workspace.
     * The created Project has a newly generated unique name.
     * The new Project will not be saved into the Content Repository.
     * This call is equivalent to {@link #createProject(Workspace, DocumentId) createProject(Workspace, null)}.
     * @param workspace the Workspace that is used for the creation of the Project
     * @throws DocumentCreationException if there was an error while creating a new instance
     * @throws AuthorizationException if the user is not authorized to create instances
     */
    public Project createProject(Workspace workspace)
        throws AuthorizationException, DocumentCreationException;

    /** 
     * Creates a Project in the specified Workspace based on the specified ProjectTemplate.
     * If projectTemplateId is null, an empty Project is created. Otherwise, the specified 
     * ProjectTemplate must have been saved into the Content Repository.
     * If the specified ProjectTemplate does not exist, a DocumentCreationException is thrown.
     * <br> 
     * The newly created Project will not be saved into the Content Repository.
     * @param workspace the Workspace that is used for the creation of the Project
     * @param projectTemplateId the DocumentId of the ProjectTemplate 
     * from which this new Project is created, or null for a regular Project.
     * @throws DocumentCreationException if there was an error while creating a new instance
     * @throws AuthorizationException if the user is not authorized to create instances
     */
    public Project createProject(Workspace workspace, DocumentId projectTemplateId)
        throws DocumentCreationException, AuthorizationException;

    /** 
     * Saves the specified Project to the Content Repository.
     * If the specified Project is new (not yet persisted), 
     * the Project is inserted into the Content Repository. 
     * Otherwise, the stored Project will be updated.
     * @param workspace the Workspace which is used to save the Project
     * @param project the Project to be saved
     * @throws AuthorizationException if the user is not authorized to insert Projects 
     * into the parent Project Zone, or is not authorized to update Projects
     * @throws DuplicateChildException if the specified Project is newly created, 
     * but a Project with the same name and locale already exists
     * @throws DocumentSaveException if a Document is newly created, 
     * but it was not possible to insert it in the Content Repository.
     * @throws ProjectException on any issues with updating project resources
     */
    public void saveProject(Workspace workspace, Project project)
        throws AuthorizationException, DuplicateChildException, DocumentSaveException, ProjectException;
    
    /** 
     * Deletes the specified Project from the Content Repository.
     * @param workspace used to delete the Project
     * @param project that should be deleted. It must have been saved to the Content Repository, 
     * and not have already been deleted.
     * @throws AuthorizationException if the user is not authorized to delete Projects
     * @throws DocumentNotFoundException if the Project is not found in the Content Repository.
     * @throws DocumentDeleteException if there was an error deleting the Project
     * @throws DocumentDeleteReferentialIntegrityException if the Project could not be deleted 
     * because of existing references. 
     * For example, the Project cannot have any non-deleted items.
     * @throws ProjectException on any issues with updating project resources
     */
    public void deleteProject(Workspace workspace, Project project)
        throws AuthorizationException, DocumentNotFoundException, DocumentDeleteException,
        DocumentDeleteReferentialIntegrityException, ProjectException;

    /**
     * Adds the specified Document to the specified Project. 
     * @param workspace to be used to add the item to the Project
     * @param project to which the item should be added
     * @param document to be added as a Project item. Examples of items are: 
     * Contents, HTML templates or library items.
     * @return the clone of the WorkflowedDocument, which is scoped by the Project. 
     * @throws AuthorizationException if the user is not authorized to add this Document
     * @throws IllegalDocumentTypeException if the document is of a type that cannot be added to a Project
     * @throws DocumentIsLockedException if the specified Document in the editing Project 
     * is locked by another user and therefore cannot be updated.
     * @throws MaximumProjectItemsReachedException if the maximum number of items 
     * in a project has been reached 
     * @throws ProjectException on any issues with updating project resources
     */
    public Document addItemToProject(Workspace workspace, Project project, WorkflowedDocument document)
        throws AuthorizationException, IllegalDocumentTypeException, DocumentIsLockedException, MaximumProjectItemsReachedException, ProjectException;            


    /**
     * Removes the specified (clone of a) WorkflowedDocument from the specified Project.
     * @param workspace to be used to remove the item from the Project
     * 
     * @param project from which the item should be removed
     * @param document to be removed as a Project item, which is a clone of a WorkflowedDocument
     * @throws AuthorizationException if the user is not authorized to remove this WorkflowedDocument
     * @throws DocumentIsLockedException if the specified Document in the current Project 
     * is locked by another user and therefore cannot be updated.
     * @throws ProjectException on any issues with updating project resources
     */
    public void removeItemFromProject(Workspace workspace, Project project, Document document)
        throws AuthorizationException, DocumentIsLockedException, ProjectException;

    /**
     * Marks the specified (clone of a) Document for deletion in the specified Project.
     * @param workspace to be used for marking an item for deletion in Project 
     * @throws AuthorizationException if the user is not authorized to mark this Document 
     * in the Project to be deleted.
     * @throws DocumentNotFoundException if the Document could not be found in the Project,
     * or the original Document did not exist.
     * @throws DocumentRetrievalException if the Document could not be retrieved
     * @throws DocumentDeleteException if there was an error deleting the Document
     * @throws DocumentDeleteReferentialIntegrityException if the Document could not be deleted 
     * because of existing references. 
     * This may happen in the case of Contents, because Content references cannot be broken.
     * @throws ProjectException on any issues with updating project resources
     */
    public void markItemForDeletion(Workspace workspace, Project project, Document document)
        throws AuthorizationException, DocumentNotFoundException, DocumentRetrievalException, 
               DocumentDeleteException, DocumentDeleteReferentialIntegrityException, ProjectException;

    /**
     * Marks the specified (clone of a) Document for deletion in the specified Project.
     * @param workspace to be used for marking an item for deletion in Project 
     * @param forceDeletion whether the deletion should be forced
     * 
     * @throws AuthorizationException if the user is not authorized to mark this Document in the Project to be deleted.
     * @throws DocumentRetrievalException if the Document could not be retrieved
     * @throws DocumentNotFoundException if the Document could not be found in the Project,
     * or the original Document did not exist.
     * @throws DocumentDeleteException if there was an error deleting the Document
     * @throws DocumentDeleteReferentialIntegrityException if the Document could not be deleted because of existing references.
     * @throws ProjectException on any issues with updating project resources
     * @return LocalizedMessageContainer containing localized and string messages if soft referential integrity failure is only reason for failure.
     */
    public LocalizedMessageContainer markItemForDeletion(Workspace workspace, Project project, Document document, boolean forceDeletion)
        throws AuthorizationException,DocumentNotFoundException,DocumentRetrievalException,DocumentDeleteException,DocumentDeleteReferentialIntegrityException, ProjectException;
    
    /**
     * Cancels a deletion of a WorkflowedDocument from a specified Project and 
     * undoes changes done by a previous markItemForDeletion call.
     * 
     * @throws AuthorizationException if the user is not authorized to mark this Document in the Project to be deleted.
     * @throws ProjectException on any issues with updating project resources
     */
    public void cancelDeletion(Workspace workspace, Project project, Document document)
            throws AuthorizationException, ProjectException;

    /** 
     * Returns a ResultIterator over the Projects in the specified Workspace
     * matching the specified name.
     * @param workspace the Workspace which will be used for the search
     * @param name the name of the Project to be searched
     * @throws QueryServiceException if there was an error performing the query
     */
    public ResultIterator<Project> findProjectsByName(Workspace workspace, String name)
        throws QueryServiceException;

    /** 
     * Returns a ResultIterator over the Projects in the specified Workspace
     * matching the specified title.
     * @param workspace the Workspace which will be used for the search
     * @param title the title of the Project to be searched
     * @throws QueryServiceException if there was an error performing the query
     */
    public ResultIterator<Project> findProjectsByTitle(Workspace workspace, String title)
        throws QueryServiceException;

    /** 
     * Returns the specified Project.
     * @param workspace the Workspace which will be used for the retrieval of the Project
     * @param documentId the DocumentId of the Project which should be returned
     * @throws AuthorizationException if the user is not authorized to retrieve the specified Project
     * @throws DocumentRetrievalException if there was an error retrieving this Document
     */
    public Project getProjectById(Workspace workspace, DocumentId documentId)
        throws AuthorizationException, DocumentRetrievalException;

    /** 
     * Returns a ResultIterator over the Projects in the specified Workspace 
     * matching the specified ProjectState.
     * @param workspace the Workspace which will be used for the search
     * @param state the ProjectState used to filter the result set
     * @throws QueryServiceException if there was an error performing the query
     */
    public ResultIterator<Project> findProjectsByState(Workspace workspace, ProjectStateSelectors.State state)
        throws QueryServiceException;
}
