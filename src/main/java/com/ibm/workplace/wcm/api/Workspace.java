package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentPurgeException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * The Workspace is the entry point into WCM's native API. This interface gives access to
 * created components and objects related to the Document-oriented Repository (DOR). 
 */
public
interface Workspace
   {
    /**
     * The key used to register the Workspace with the service manager.
     */
    String WCM_WORKSPACE_KEY = "wcmWorkspace";

    /**
     * The key used to create and register a RenderingContext when executing
     * in a servlet-based framework environment.
     */
    String WCM_RENDERINGCONTEXT_KEY = "wcmRenderingContext";

    /**
     * The key used to create and register the idiom specific errors
     * in a sevlet-based framework environment.
     */
    String WCM_ERROR_KEY = "error";

    /**
     * Role identifier used to indicate access as an Owner.
     */
    int ROLE_OWNER     = 1;

    /**
     * Role identifier used to indicate access as an Author.
     */
    int ROLE_AUTHOR    = 2;

    /**
     * Role identifier used to indicate access as an Approver.
     */
    int ROLE_APPROVER  = 4;

    /**
     * Workflow status identifier used to indicate content items in a draft state.
     */
    int WORKFLOWSTATUS_DRAFT = 1;

    /**
     * Workflow status identifier used to indicate content items in a published state.
     */
    int WORKFLOWSTATUS_PUBLISHED = 2;

    /**
     * Workflow status identifier used to indicate content items in an
     * expired state.
     */
    int WORKFLOWSTATUS_EXPIRED = 4;

    /**
     * Workflow status identifier used to indicate any content item, regardless of
     * workflow state.  Normally used to indicate the target of a find or search
     * operation.
     */
    int WORKFLOWSTATUS_ALL =
        WORKFLOWSTATUS_DRAFT | WORKFLOWSTATUS_PUBLISHED | WORKFLOWSTATUS_EXPIRED;

    /**
     * Security access flag indicating that the Workspace will allow the user to read the item.
     */
    public static final int SECURITY_READ_ACCESS = 1;

    /**
     * Security access flag indicating that the Workspace will allow the user to edit the item.
     */
    public static final int SECURITY_EDIT_ACCESS = 2;

    /**
     * Security access flag indicating that the Workspace will allow the user to delete the item.
     */
    public static final int SECURITY_DELETE_ACCESS = 4;

    /**
     * A pseudo value for a sort key that causes sorting on the publish date component
     * of the item.
     */
    public static final String SORT_KEY_PUBLISH_DATE = "publishDate";

    /**
     * A pseudo value for a sort key that causes sorting on the expiry date component
     * of the item.
     */
    public static final String SORT_KEY_EXPIRY_DATE = "expiryDate";

    /**
     * A pseudo value for a sort key that causes sorting on the generalDateOne date component
     * of the item.
     */
    public static final String SORT_KEY_GENERAL_DATE_ONE = "generalDateOne";

    /**
     * A pseudo value for a sort key that causes sorting on the generalDateTwo date component
     * of the item.
     */
    public static final String SORT_KEY_GENERAL_DATE_TWO = "generalDateTwo";

    /**
     * A pseudo value for a sort key that causes sorting on the lastModified date component
     * of the item.
     */
    public static final String SORT_KEY_LASTMODIFIED_DATE = "lastModifiedDate";

    /**
     * A pseudo value for a sort key that causes sorting on the name label component
     * of the item.
     */
    public static final String SORT_KEY_NAME = "name";

    /**
     * A pseudo value for a sort key that causes sorting on the title component
     * of the item.
     */
    public static final String SORT_KEY_TITLE = "title";

    /**
     * A pseudo value for a sort key that causes sorting on the description component
     * of the item.
     */
    public static final String SORT_KEY_DESCRIPTION = "description";

    /**
     * A pseudo value for a sort key representing no sort order.  The contents are in
     * the order they are stored in the OCR.
     */
    public static final String SORT_KEY_NONE = "";

    /**
     * Method to create a new structural Content Item(T170) in the DOR.  This content 
     * item is normally created within the context of its target parent.
     * <p>
     * Prior to calling the save(...) method on the Workspace, an authoring 
     * template must be applied to the content item by calling the setAuthoringTemplate
     * method on the Structural object.  Additional data fields can be defined
     * by calling the createDataChild(...) method on the Content object.  Finally, 
     * the workflow state of the component can also be adjusted by calling the setWorkflowStage(...)
     * method.  If this workflow stage is not defined, the published and modified
     * dates of the item will be commonly used to calculate the workflow state.
     * <p>
     * Once the authoring template, workflow stage and data has been defined against
     * the content object, the save(...) method needs to be called in order to 
     * commit the transaction.  
     * <p>
     * The id of the parent Document (Site Area or another Content item)
     * is passed as a parameter. Note that no validation is done to ensure that 
     * the actual parent has matches the id passed as parameters until a call to
     * save(...) is performed.
     * <p>
     * Once the newly defined content item has been created and committed 
     * to the DOR, it will be validated against the parent document defined during the
     * create method.  This is done to ensure that illegal document structures 
     * are not inadvertently created.
     * 
     * @param parentId the unique id for the parent document for this content item. 
     * 
     * @return Content An in-memory copy of the new content item.
     * 
     * @throws DocumentCreationException if the request to create a document fails.
     * @throws AuthorizationException if the user does not have any level of authorization.
     * @throws IllegalDocumentTypeException if the document Type is incorrect.
     */
    Content createContent(DocumentId parentId)
        throws DocumentCreationException,
               AuthorizationException,
               IllegalDocumentTypeException;

    /**
     * Method to create a new structural Content Item(T170) in the DOR.  This content
     * item is normally created within the context of its target parent.
     * <p>
     * Prior to calling the save(...) method on the Workspace, an authoring
     * template must be applied to the content item by calling the setAuthoringTemplate
     * method on the Structural object.  Additional data fields can be defined
     * by calling the createDataChild(...) method on the Content object.  Finally,
     * the workflow state of the component can also be adjusted by calling the setWorkflowStage(...)
     * method.  If this workflow stage is not defined, the published and modified
     * dates of the item will be commonly used to calculate the workflow state.
     * <p>
     * Once the authoring template, workflow stage and data has been defined against
     * the content object, the save(...) method needs to be called in order to
     * commit the transaction.
     * <p>
     * The id of the parent Content item is passed as a parameter.  Optionally, this
     * createContent method can take in the ID of a SiteArea and the ID
     * of a template for that SiteArea. These two ID's define the context of that
     * content item, wherein it's name appears when in AuthorMode. <br>
     * The &lt;positionMode&gt; defines the placement of the content item <br>
     * Note that no validation is done to ensure that the actual parent has matches
     * the id passed as parameters until a call to save(...) is performed.
     * <p>
     * Once the newly defined content item has been created and committed
     * to the DOR, it will be validated against the parent document defined during the
     * create method.  This is done to ensure that illegal document structures
     * are not inadvertently created.
     *
     * @param parentId the unique id for the parent document for this content item.
     * @param siteAreaId the unique id of the site area context of this content item
     * @param templateId the unique id of the template context of this content item
     * @param positionMode the position of the Content item in the OCR
     * @return Content An in-memory copy of the new content item.
     * @throws DocumentCreationException if the request to create a document fails.
     * @throws AuthorizationException if the user does not have any level of authorization.
     * @throws IllegalDocumentTypeException if the document Type is incorrect.
     */
    Content createContent(DocumentId parentId, 
                          DocumentId siteAreaId, 
                          DocumentId templateId, 
                          int positionMode)
        throws DocumentCreationException,
               AuthorizationException,
               IllegalDocumentTypeException;

    /**
     * Method to create a new structural Content Link item (T179).
     * 
     * @param parentID the unique id for the parent document for this content item.
     * @param relativeID this is the id of the document that the active content document is placed
     *        before or after within the ParentID document.  This should be null if the order is irrelevant.
     * @param siteAreaId the unique id of the site area context of this content item.  This should be null if it is not important.
     * @param positionMode the manner in which the relationship presented in the relativeID is interpreted.
     * @return An in-memory copy of a new content link item.
     * 
     * @throws DocumentCreationException if the ContentLink document is not properly created.
     * @throws AuthorizationException if the user does not have the permissions necessary to execute this operation
     * @throws IllegalDocumentTypeException if the relativeID is not set properly.
     */
    ContentLink createContentLink(DocumentId parentID, DocumentId relativeID, DocumentId siteAreaId, int positionMode) 
        throws DocumentCreationException, 
               AuthorizationException, 
               IllegalDocumentTypeException; 
    
    /**
     * Method to create a new structural Site Area Document (T165) 
     * in the DOR. 
     * <p>
     * Prior to calling the save(...) method on the Workspace, an authoring 
     * template must be applied to the content item by calling the 
     * <i>setAuthoringTemplate</i> method on the SiteArea object.  Additional data fields 
     * can be defined by calling the <i>createDataChild(...)</i> method on the SiteArea object.    
     * <p>
     * Once the authoring template and data has been defined against
     * the SiteArea object, the save(...) method needs to be called in order to 
     * commit the transaction.  
     * <p>
     * Once the newly defined Site Area has been created and committed 
     * to the DOR, it will be validated against the parent document defined during the
     * create method.  This is done to ensure that illegal document structures 
     * are not inadvertently created.
     * 
     * @return SiteArea An in-memory copy of the new Site Area Item.
     * 
     * @throws DocumentCreationException if the request to create a document fails.
     * @throws AuthorizationException if the user does not have any level of authorization.
     */
    SiteArea createSiteArea()
        throws DocumentCreationException,
               AuthorizationException;

    /**
     * Method to create a new structural Site Area (T) in the DOR.  This
     * SiteArea is normally created within the context of a parent Site. 
     * <p>
     * Prior to calling the save(...) method on the Workspace, an authoring
     * template must be applied to the content item by calling the setAuthoringTemplate
     * method on the Structural object.  Additional data fields can be defined
     * by calling the createDataChild(...) method on the Content object.  Finally,
     * the workflow state of the component can also be adjusted by calling the setWorkflowStage(...)
     * method.  If this workflow stage is not defined, the published and modified
     * dates of the item will be commonly used to calculate the workflow state.
     * <p>
     * Once the authoring template, workflow stage and data has been defined against
     * the SiteArea object, the save(...) method needs to be called in order to
     * commit the transaction.
     * <p>
     * The id of the parent Site item is passed as a parameter.  Optionally, this
     * createSiteArea method can take in the ID of a SiteArea, which defines the
     * context of the SiteArea item. <br> 
     * The &lt;positionMode&gt; defines the placement of the SiteArea item in the OCR <br>
     * Note that no validation is done to ensure that the actual parent has matches
     * the id passed as parameters until a call to save(...) is performed.
     * <p>
     * Once the newly defined SiteArea has been created and committed
     * to the DOR, it will be validated against the parent document defined during the
     * create method.  This is done to ensure that illegal document structures
     * are not inadvertently created.
     *
     * @param parentId the unique id for the parent document for this content item.
     * @param siteAreaId the unique id of the site area context of this content item
     * @param positionMode the position of the SiteArea item in the OCR
     * @return SiteArea An in-memory copy of the SiteArea object.
     * @throws DocumentCreationException if the create fails with an exception (invalid parent or userid)
     * @throws AuthorizationException if the user does not have any level of authorization
     * @throws IllegalDocumentTypeException if the document Type is incorrect
     */
    SiteArea createSiteArea(DocumentId parentId, 
                            DocumentId siteAreaId,
                            int positionMode)
        throws DocumentCreationException,
               AuthorizationException,
               IllegalDocumentTypeException;
    
    /**
     * Method to create a new Site (T162) in the DOR.
     * <p>
     * Before an instance of the Site (T162) may be saved to the database, the following fields 
     * must be specified: 
     * <ol>
     * <li><code>Name</code>
     * <li><code>Title</code>
     * <li><code>Description</code> 
     * <li><code>SSL URL</code>
     * <li><code>Default SiteArea</code> 
     * <li><code>Default Presentation Template</code> 
     * </ol>
     * Once the information has been populated, the save(...) method
     * needs to be called in order to commit the transaction. 
     * 
     * @return Site An in-memory copy of the new Site document.
     * @throws DocumentCreationException if the attempt to create a new document failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    Site createSite()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a file resource.
     * 
     * @return LibraryFileComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryFileComponent createFileComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as an image resource.
     * 
     * @return LibraryImageComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryImageComponent createImageComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a document manager resource.
     * 
     * @return LibraryDocumentManagerComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryDocumentManagerComponent createDocumentManagerComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a basic HTML resource.
     * 
     * @return LibraryHTMLComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryHTMLComponent createHTMLComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a hyperlink resource.
     * 
     * @return LibraryLinkComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryLinkComponent createLinkComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a date field resource.
     * 
     * @return LibraryDateComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryDateComponent createDateComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a numeric field resource.
     * 
     * @return LibraryNumericComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryNumericComponent createNumericComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a user selection resource.
     * 
     * @return LibraryUserSelectionComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryUserSelectionComponent createUserSelectionComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a style sheet resource.
     * 
     * @return LibraryStyleSheetComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryStyleSheetComponent createStyleSheetComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a rich text resource.
     * 
     * @return LibraryRichTextComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryRichTextComponent createRichTextComponent()
        throws DocumentCreationException,
               AuthorizationException;
    
    /**
     * Component used to store/extract content as a text resource.
     * 
     * @return LibraryTextComponent A new in-memory copy of the component.
     * @throws DocumentCreationException if creating documents in the OCR has failed
     * @throws AuthorizationException if the user does not have the correct permissions
     */
    LibraryTextComponent createTextComponent()
        throws DocumentCreationException,
               AuthorizationException;

    /**
     * Method to persist the given document to the DOR.
     * <p>
     * A series of String identifiers identifying the -current- path 
     * for each of the saved documents, if possible, will be returned. 
     * 
     * @param doc the document to save
     * 
     * @return String[] An array of path names strings for each of the saved
     * documents.
     * 
     * @throws DocumentSaveException If an exception occurs while attempting
     * to save a document.  
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation
     * @throws DuplicateChildException if this document is a duplicate of one
     * already contained in the references
     */
    String[] save(Document doc)
        throws DocumentSaveException,
               AuthorizationException,
               DuplicateChildException;

    /**
     * Method to delete the specified Document from the DOR. 
     * <p>
     * In case the document is a parent document (for example a Site or SiteArea)
     * all descendant documents are also deleted from the OCR.
     * 
     * @param id the id of the document to delete
     * 
     * @return String[] An array of String that represents the path to be deleted.
     * Note that this is not necessarily the previous path, it may have changed.
     * 
     * @throws DocumentDeleteException if the delete fails.
     * @throws AuthorizationException if the user does not have Delete permission
     */
    String[] delete(DocumentId id)
        throws DocumentDeleteException,
               AuthorizationException;
    
    /**
     * Method to determine if the document referenced by the ID exists in the DOR.
     * 
     * @param id The id of the document we're testing for
     * 
     * @return boolean - returns a boolean to indicate the existence of the document.
     */
    boolean exists(DocumentId id);
    
    /**
     * Method to retrieve the ID of the published version of a document.
     * <p>
     * This method is used in calculating URLs and other such operations.
     * 
     * @param draftId the id used in order to determine which document we'll try
     * and retrieve.
     * 
     * @return DocumentId The id of the published document, if it exists.  If not,
     * the value returned will be <i>null</i>.  
     *
     * @throws IllegalDocumentTypeException if the supplied id does not refer to a 
     *           draft document or a published document.
     * @throws DocumentRetrievalException if there is an exception during retrieval
     */
    DocumentId getPublishedIdByDraftId(DocumentId draftId)
        throws DocumentRetrievalException,
               IllegalDocumentTypeException;

    /**
     * Method to retrieve the ID of the draft version of a document.
     *
     * <p>This method is used in calculating URLs and other such operations.
     * 
     * @param publishedId the id used in order to determine which document we'll try
     * and retrieve.
     * 
     * @return DocumentId The id of the draft document, if it exists.  If not,
     * the value returned will be <i>null</i>.
     *
     * @throws IllegalDocumentTypeException if the supplied id does not refer to a
     *           draft document or a published document.
     * @throws DocumentRetrievalException if there is an exception during retrieval
     */
    DocumentId getDraftIdByPublishedId(DocumentId publishedId)
        throws DocumentRetrievalException,
               IllegalDocumentTypeException;

    /**
     * Method to retrieve a document from the DOR. 
     * 
     * @param id The id of the requiredObject
     * @return Document A document conforming to the id
     * 
     * @exception DocumentRetrievalException - an exception has occurred during document retrieval.
     * @exception AuthorizationException if the user does not have Read access to the document
     */
    Document getById(DocumentId id)
        throws DocumentRetrievalException,
               AuthorizationException;
    
    /**
     * Method to retrieve a document from the DOR. 
     * 
     * @param id The id of the requiredObject
     * @param includeDeleted - a flag set to retrieve either documents in the library or in the trash can
     * @return Document A document conforming to the id
     * 
     * @exception DocumentRetrievalException - an exception has occurred during document retrieval.
     * @exception AuthorizationException if the user does not have Read access to the document
     */
    Document getById(DocumentId id, boolean includeDeleted)
        throws DocumentRetrievalException,
               AuthorizationException;

    /**
     * Method which returns the instances of the documents referred to by the passed ids.  
     * 
     * @param ids an iterator of the ids you wish the system to retrieve
     * @param includeDeleted whether deleted documents are retrieved as well
     * 
     * @return DocumentIterator  An iterator of Document instances.
     */
    DocumentIterator getByIds(DocumentIdIterator ids, boolean includeDeleted);

    /**
     * Method which returns an iterator DocumentIdIterators to the Documents of a given
     * Document Type. 
     * 
     * @param type the DocumentType of the documents you wish to retrieve
     * 
     * @return DocumentIdIterator an iterator of document id's which refer to a list of documents 
     * of the given type.
     * 
     */
    DocumentIdIterator findByType(DocumentType type);
    
    /**
     * Method which finds documents by a given name.
     * 
     * @param name The exact name of the document.
     * @param type The type of document to find, may be used to narrow 
     * the search further.
     * 
     * @return DocumentIdIterator an iterator of document id's which refer to a list of documents 
     * meeting the name criteria.
     */
    DocumentIdIterator findByName(DocumentType type, String name);

    /**
     * Method which finds library components by a given name, wherein the
     * library component is of any given type.
     * 
     * @param name The exact name of the library document.
     * 
     * @return DocumentIdIterator an iterator of document id's which refer to a list of documents 
     * meeting the name criteria.
     */
    DocumentIdIterator findComponentByName(String name);

    /** 
     * Method which returns an iterator DocumentIdIterators to all Contents whose lastModified property
     * has a greater value than the input date. Documents are returned under all possible roots.
     * 
     * @param date A java.util.Date object, indicating the mark of time before which the modified Content is to be found.
     * 
     * @return DocumentIdIterator an iterator of document id's which refer to a list of Contents that have
     *  a lastModified value greater than the supplied date.
     */
    DocumentIdIterator findContentModifiedSince(Date date);

    /** 
     * Method which returns an iterator DocumentIdIterators to all Contents whose lastModified property 
     * has a value between the two input dates. Documents are returned under all possible roots.
     * 
     * @param date1 A java.util.Date object, indicating the mark of time after which the modified Content is to be found.
     * @param date2 A java.util.Date object, indicating the mark of time before which the modified Content is to be found.
     * 
     * @return DocumentIdIterator an iterator of document id's which refer to a list of Contents that have 
     * a lastModified value falling between the two input dates
     */
    DocumentIdIterator findContentModifiedBetween(Date date1, Date date2);

    /**
     * Method which returns an iterator DocumentIdIterators to all DOR Documents whose lastModified property 
     * has a value greater than the input date. Documents are returned under all possible roots.
     * 
     * @param date A java.util.Date time object, indicating the mark of time before which the modified documents are required
     * @return DocumentIdIterator an iterator of document id's which refer to a list of Document that have 
     * a lastModified value greater than the input date
     **/
    DocumentIdIterator findDocumentsModifiedSince(Date date);

    /**
     * Method which returns an iterator DocumentIdIterators to all DOR Documents whose lastModified property 
     * has a value between the two input dates. Documents are returned under all possible roots.
     * 
     * @param date1 A java.util.Date object, indicating the mark of time after which the modified documents are required.
     * @param date2 A java.util.Date object, indicating the mark of time before which the modified documents are required.
     * @return DocumentIdIterator an iterator of document id's which refer to a list of Documents that have 
     * a lastModified value falling between the two input dates
     */
    DocumentIdIterator findDocumentsModifiedBetween(Date date1, Date date2);
    
    /**
     * Returns a full list of members names using this WCM instance. 
     * 
     * @return String[] array of member names
     */
     String[] getMemberNames();
     
     /**
     * Returns a full list of member names which are members of the specified group.  
     * 
     * @param groupDN group distinguished name or simple name to retrieve members for.
     * @return String[] array of member names
     */
     String[] getMemberNames(String groupDN);

    /**
     * Method which returns the Path to the document. Includes or excludes
     * the root and the library of the Document, as specified by the parameters.
     * 
     * @param id A document Id.
     * @param includeRoot - whether or not to include the home root of the document
     * @param includeLibrary - whether or not to include the library root of the document
     * @return String The full or relative path to the document
     */
    String getPathById(DocumentId id, boolean includeRoot, boolean includeLibrary)
        throws DocumentRetrievalException,
               IllegalDocumentTypeException;
    
    /**
     * Method to find documents using their path.
     * <p>
     * The following are expected of the path parameter:
     * <ul>
     *   <li> The path is delimited by '/'
     *   <li> The XPath string can have either starting slashs '/' or not.
     *   <li> The depth parameter represents the maximum depth to go down from the root of this XPath.
     * </ul>
     * 
     * @param path A string representing the path to a document
     * @param depth The relative depth from path in decendancy.
     * @return DocumentIdIterator An iterator of document id's referring to a list of Documents whose path is
     *  given in the input String
     */
    DocumentIdIterator findByPath(String path, int depth);

    /** 
     * Method which returns the list of Content Items having the given path.
     * 
     * @param path A string representing the path to a Content
     * @return DocumentIdIterator an iterator of document id's which refer to a Content instance that 
     * has the input path
     */
    DocumentIdIterator findContentByPath(String path);

    /**
     * This method is used to locate documents which are defined to use 
     * the identified authoring template.
     *
     * @param templateId identifying the authoring template which must be applied
     * to discovered content items.
     * 
     * @return DocumentIdIterator an iterator of document referring to a Content instance that 
     * is defined to use the authoring template.
     * 
     * @throws IllegalDocumentTypeException if the document assoicated with the id is of the incorrect type
     */
    DocumentIdIterator findContentByAuthoringTemplate(DocumentId templateId)
        throws IllegalDocumentTypeException;
    
    /**
     * Method to find content using a workflow Stage, wherein only those
     * content items that are in the identified workflow stage will be returned.
     *
     * @param workflowStageId an ID of the workflow Stage that must be achieved
     * 
     * @return DocumentIdIterator an iterator of the matching content items.
     */
    DocumentIdIterator findContentByWorkflowStage(DocumentId workflowStageId)
        throws IllegalDocumentTypeException;

    /**
     * Method to find documents using workflow stages, wherein only those
     * Documents that are in at least one of the identified workflow stages
     * will be returned.
     *
     * @param workflowStagesId an array of IDs of the workflow Stages that must be achieved
     *
     * @return DocumentIdIterator an iterator of the matching documents.
     */
    DocumentIdIterator findDocumentsByWorkflowStage(DocumentId[] workflowStagesId)
        throws IllegalDocumentTypeException;

    /**
     * Method to find documents by workflow stages, document paths and workflow status.
     *
     * @param workflowStagesId an array of IDs of the workflow stages that must be achieved
     * @param paths an array of Paths to search under
     * @param workflowStatus the workflow status flags (WORKFLOWSTATUS_*) to match.
     *
     * @return DocumentIdIterator an iterator of the matching documents.
     */
    DocumentIdIterator findDocumentsByWorkflowStage(DocumentId[] workflowStagesId,
                                                    String[] paths,
                                                    int workflowStatus)
        throws IllegalDocumentTypeException;

    /**
     * Method to find content using a classification category, wherein only
     * those content items that have been profiled with the category
     * will be returned.
     *
     * @param categoryId an ID of the classification that must be met
     *
     * @return DocumentIdIterator an iterator of document id's which refer to a list of Contents that 
     * have met the classification requirement
     */
    DocumentIdIterator findContentByCategory(DocumentId categoryId)
        throws IllegalDocumentTypeException;
    
    /**
     * Method to locate content items based on their parent, authoring templates,
     * categories and keywords.
     *
     * @param parentId the parent document to start the search from.
     * @param authoringTemplateIds the authoring templates the content must use.
     * @param categoryIds the categories the content must be profiled with.
     * @param keywords the keywords the content must be profiled with.
     * 
     * @return DocumentIdIterator an iterator of documents, depending on the search criterias.
     */
    DocumentIdIterator contentSearch(DocumentId parentId,
                                     DocumentId[] authoringTemplateIds,
                                     DocumentId[] categoryIds,
                                     String[] keywords);
                                     
    /**
     * Method to locate content items based on their parent, authoring templates,
     * categories and keywords.
     *
     * @param parentId the parent document to start the search from.
     * @param authoringTemplateIds the authoring templates the content must use.
     * @param categoryIds the categories the content must be profiled with.
     * @param keywords the keywords the content must be profiled with.
     * @param includeDeleted whether deleted items are included in the search.
     *
     * @return DocumentIdIterator an iterator of documents, depending on the search criterias.
     */
    DocumentIdIterator contentSearch(DocumentId parentId,
                                     DocumentId[] authoringTemplateIds,
                                     DocumentId[] categoryIds,
                                     String[] keywords,
                                     boolean includeDeleted);

    /**
     * Content search with additional workflow state filters and sort options.
     */
    DocumentIdIterator contentSearch(DocumentId parentId,
                                     DocumentId[] authoringTemplateIds,
                                     DocumentId[] categoryIds,
                                     String[] keywords,
                                     boolean includeDeleted,
                                     boolean includeDrafts,
                                     boolean includePublished,
                                     String sortKey,
                                     String sortOrder,
                                     String dateFieldOne,
                                     boolean andCategories);

    /**
     * Content search with additional workflow state filters and sort options.
     */
    DocumentIdIterator contentSearch(DocumentId parentId,
                                     DocumentId[] authoringTemplateIds,
                                     DocumentId[] categoryIds,
                                     String[] keywords,
                                     boolean includeDeleted,
                                     boolean includeDrafts,
                                     boolean includePublished,
                                     boolean includeExpired,
                                     boolean includeDelete,
                                     String sortKey,
                                     String sortOrder,
                                     String dateFieldOne,
                                     boolean andCategories);
                                     
                                 
    /**
     * Method to render the document defined by the RenderingContext.
     *
     * @param context Used in order to render.
     *
     * @return String The rendered presentation.
     *
     * @throws ServiceNotAvailableException 
     */
    String render(RenderingContext context)
        throws ServiceNotAvailableException;

    /**
     * Renders content item to the configured location
     *
     * @param context
     * @param component The content component to render.
     *
     * @return Content item presentation
     *
     * @throws ServiceNotAvailableException
     */
    String render(RenderingContext context, ContentComponent component)
        throws ServiceNotAvailableException;

     /**
     * Renders library component to the configured location.
     *
     * @param context
     * @param libComp The library component to render.
     *
     * @return library component presentation
     *
     * @throws ServiceNotAvailableException
     */
    String render(RenderingContext context, LibraryComponent libComp)
        throws ServiceNotAvailableException;
    
    /**
     * Method which generates the URL given the passed context and component.
     *
     * @param context The context in which the URL is being generated.
     * @param component The component to be rendered.
     * @return The URL which will render the passed component.
     */
    String generateURL(RenderingContext context, ContentComponent component);


   /**
    * Generate a URL to a resource if it's available
    * @param context
    * @param component, the library component to be targeted.
    * @return The URL to the resource.
    */
   String generateURL(RenderingContext context, LibraryComponent component);    
                                 
                                 
                                 
    /**
     * Method used to generate a Document ID class, using only the 
     * string that represents the ID.
     * 
     * @param id the string form of the document ID
     * @return DocumentId The DocumentId instance for the given string 
     *
     * @throws DocumentIdCreationException exception is thrown if the provided string is not a 
     * properly formed ID string  
     */
    public DocumentId createDocumentId(String id)
        throws DocumentIdCreationException;

    /**
     * Method used to create a DocumentIdIterator, using only a list 
     * of id's passed to this method.
     * 
     * @param ids an array of DocumentId instances
     * @return DocumentIdIterator The iterator of the given DocumentIds
     */
    public DocumentIdIterator createDocumentIdIterator(DocumentId[] ids);
    
    /**
     * Method to create a RenderingContext instance from a servlet request.
     * 
     * @param request the servlet request
     * @param response the servlet response
     * @param parameters A map of parameters to describe the rendering operation
     * @return RenderingContext The RenderingContext that will be utilized by the current framework.
     *
     * @throws OperationFailedException - if there is a catastrophic failure creating the rendering context.
     */
    public RenderingContext createRenderingContext(ServletRequest request, ServletResponse response, Map parameters)
        throws  OperationFailedException, AuthorizationException;

    /**
     * Method to create a RenderingContext instance from a servlet request.
     *
     * @param request the servlet request
     * @param response the servlet response
     * @param parameters A map of parameters to describe the rendering operation
     * @param siteName  the site name for the render context
     * @param siteArea  the site area for the render context
     * @return RenderingContext The RenderingContext that will be utilized by the current framework.
     *
     * @throws OperationFailedException - if there is a catastrophic failure creating the rendering context.
     */
    public RenderingContext createRenderingContext(ServletRequest request, ServletResponse response, Map parameters, String siteName, String siteArea)
        throws OperationFailedException, AuthorizationException;

    /**
     * Method to create a RenderingContext instance from a portlet request.
     *
     * @param request the portlet request
     * @param response the portlet response
     * @param parameters A map of parameters to describe the rendering operation
     * @return RenderingContext The RenderingContext that will be utilized by the current framework.
     *
     * @throws OperationFailedException - if there is a catastrophic failure creating the rendering context.
     */
    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, Map parameters)
        throws OperationFailedException, AuthorizationException;

    /**
     * Method to create a RenderingContext instance from a portlet request.
     *
     * @param request the portlet request
     * @param response the portlet response
     * @param parameters A map of parameters to describe the rendering operation
     * @param siteName  the site name for the render context
     * @param siteArea  the site area for the render context
     * @return RenderingContext The RenderingContext that will be utilized by the current framework.
     *
     * @throws OperationFailedException - if there is a catastrophic failure creating the rendering context.
     */
    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, Map parameters, String siteName, String siteArea)
        throws OperationFailedException, AuthorizationException;

    
    /**
     * Method to return a DocumentType matching the internal Workplace Content 
     * Management code name  (e.g., T165, T162, T170, etc..) 
     * 
     * @param documentType The Repository codename for the DocumentType.
     * @return DocumentType A DocumentType matching the documentType parameter.
     *
     * @exception IllegalDocumentTypeException  - the document type does not map to a known type.
     */
    DocumentType fromString(String documentType)
        throws IllegalDocumentTypeException;
    
    /**
     * Method to return the References to the document identified by the given id.
     * 
     * @param id the id of the document
     * @return Reference[] The references to this document
     * @throws OperationFailedException
     */
    Reference[] getReferences(DocumentId id)
        throws OperationFailedException,
               AuthorizationException;

    /**
     * Method to return the References from the document identified by the given id
     * to other documents.
     *
     * @param id the id of the document
     * @return Reference[] The references to other components
     * @throws OperationFailedException
     */
    Reference[] getReferencesFrom(DocumentId id)
        throws OperationFailedException,
               AuthorizationException;
    
    /**
     * Method to clear references contained by an array of references.
     * 
     * @param references The set of References that should be cleared
     * @throws OperationFailedException if the operation failed
     */
    void clearReferences(Reference[] references)
        throws OperationFailedException,
               AuthorizationException;

    /**
     * This method is used in order to replace the references identified here with references to the
     * Document identified by the replacementId.
     * 
     * @param references An array of reference elements to be replaced
     * @param replacementId a documentId of the object which will be referenced by the source items of the references provided.
     * @throws OperationFailedException If the operation fails due to a range of problems occurring within the repository.
     * @throws IllegalTypeChangeException if the type of the replacement does not match the type of the reference.
     */
    void replaceReferences(Reference[] references, DocumentId replacementId)
        throws OperationFailedException,
               AuthorizationException,
               IllegalTypeChangeException;

    /**
     * Method to determine if the Workspace's user is a member of the passed 
     * group.
     * 
     * @return boolean - a boolean indicating whether or not the group is valid for the current user only.
     */
    boolean isMemberOfGroup(String groupName);

    /**
     * Returns a profile for the user associated with this workspace.
     *
     * @return The user profile.
     */
    UserProfile getUserProfile();
    
    /**
     * The current document library that is set for all operations
     *
     * @return DocumentLibrary, null if none is selected.
     */
    public DocumentLibrary getCurrentDocumentLibrary();
    
    /**
     * The set current document library to become the current selection.  All operations will
     * apply to this library.
     */
    public void setCurrentDocumentLibrary(DocumentLibrary library);
    
    /**
     * Get all available libraries for the current user that can be loaded.
     *
     * @return An {@link Iterator} with {@link DocumentLibrary} objects.
     */
    public Iterator getDocumentLibraries();

    /**
     * Get the DocumentLibrary matching the name given.
     *
     * @param name Name of the library, for system libraries, use the constant values as defined in
     *             {@link DocumentLibrary}
     *
     * @return The requested Document Library if it exists in the repository.
     */
    public DocumentLibrary getDocumentLibrary(String name);

    /**
     * Method to use live access mode for any document manipulation.
     *
     * @param liveMode Whether live access mode should be used
     */
    public void useLiveAccess(boolean liveMode);

    /**
     * Moves a document to a different document library.  This call
     * disassociates the document from its current document library
     * and associates it with the target library.
     *
     * @param library target library for the move
     * @param document the document id of the document to move
     *
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation
     * @throws DocumentRetrievalException if the document does not exist
     * @throws DuplicateChildException if the move is being done on a hierarchical
     * document that is a duplicate of one already contained in the references
     */
    public void moveToLibrary(DocumentLibrary library, DocumentId document)
        throws AuthorizationException,
               DocumentRetrievalException,
               DuplicateChildException;

    /**
     * Move a hierarchical site framework documnt to a different location.
     *
     * @param document the document to move. This can be a Site, SiteArea, Content or ContentLink.
     * @param target the target for the move (a Site or a SiteArea).
     * @param appliedContext the context if a Site is targetted.
     * @param options the move options.
     *
     * @throws IllegalDocumentTypeException if the passed document IDs are
     * not for a moveable document type.
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation or if the target parent is not of an
     * acceptable type
     * @throws DocumentRetrievalException if the document does not exist
     * @throws DuplicateChildException if the move is being done on a hierarchical
     * document that is a duplicate of one already contained in the references
     */
    public void moveSiteFrameworkDocument(DocumentId document, DocumentId target, DocumentId appliedContext, int options)
        throws IllegalDocumentTypeException,
               AuthorizationException,
               DocumentRetrievalException,
               DuplicateChildException;

    /**
     * Move a category item.
     *
     * @param category the category to move
     * @param parent the category parent
     *
     * @throws IllegalDocumentTypeException if the passed category document ID or
     * the parent ID are not for a moveable document type.
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation or if the target parent is not of an
     * acceptable type (such as a keyword)
     * @throws DocumentRetrievalException if the document does not exist
     */
    public void moveCategory(DocumentId category, DocumentId parent)
        throws IllegalDocumentTypeException,
               AuthorizationException,
               DocumentRetrievalException;

    /**
     * Copies a document to a different document library.
     *
     * @param library target library for the copy
     * @param document the document id of the document to copy
     *
     * @throws IllegalDocumentTypeException if the passed document
     * ID is not for a copyable document type.
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation
     * @throws DocumentRetrievalException if the document does not exist
     * @throws DuplicateChildException if the copy is being done on a hierarchical
     * document that is a duplicate of one already contained in the references
     *
     * @return The newly created document in the target library.
     */
    public Document copyToLibrary(DocumentLibrary library, DocumentId document)
        throws AuthorizationException,
               DocumentRetrievalException,
               DuplicateChildException,
               DocumentCreationException,
               IllegalDocumentTypeException;

    /**
     * Copies a document to a different location in the Site Framework.
     *
     * @param document the document to copy. This can be a Site, SiteArea, Content or ContentLink.
     * @param target the target for the copy (a Site or a SiteArea).
     * @param appliedContext the context if a Site is targetted.
     * @param options the copy options.
     *
     * @throws IllegalDocumentTypeException if the passed document IDs are
     * not for a copyable document type.
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation or if the target parent is not of an
     * acceptable type
     * @throws DocumentRetrievalException if the document does not exist
     * @throws DuplicateChildException if the copy is being done on a hierarchical
     * document that is a duplicate of one already contained in the references
     */
    public Document copySiteFrameworkDocument(DocumentId document, DocumentId target, DocumentId appliedContext, int options)
        throws IllegalDocumentTypeException,
               AuthorizationException,
               DocumentRetrievalException,
               DuplicateChildException,
               DocumentCreationException;

    /**
     * Copy a category item.
     *
     * @param category the category to copy
     * @param parent the category parent
     *
     * @throws IllegalDocumentTypeException if the passed category document ID or
     * the parent ID are not for a copyable document type.
     * @throws AuthorizationException if the user does not have permission
     * to perform the save operation or if the target parent is not of an
     * acceptable type (such as a keyword)
     * @throws DocumentRetrievalException if the document does not exist
     */
    public Document copyCategory(DocumentId category, DocumentId parent)
        throws IllegalDocumentTypeException,
               AuthorizationException,
               DocumentRetrievalException,
               DuplicateChildException,
               DocumentCreationException;

    /**
     * Method to lock the specified Document.
     * 
     * @param id - this is the document id which the system will attempt to set a lock for. 
     * @throws OperationFailedException if it cannot be locked
     */
    public void lock(DocumentId id)
        throws OperationFailedException;
    
    /**
     * Method to unlock the specified document.
     *
     * @param id - this is the ID attached to the document which will be unlocked.
     * @throws OperationFailedException if it cannot be unlocked
     */
    public void unlock(DocumentId id)
        throws OperationFailedException;
    
    /**
     * Method to determine if this document has been locked by either this workspace
     * or by an external workspace.
     * 
     * @param id - the document id we are checking for locking. 
     * @return <b>true</b> if the document is locked.
     * @throws OperationFailedException if the lock state cannot be determined
     */
    public boolean isLocked(DocumentId id)
        throws OperationFailedException;

    /**
     * Method to indicate whether this workspace represents the system or a user.
     *  
     * @return boolean A boolean indicating whether this workspace represents the system.
     */
    public boolean isSystemWorkspace();
    
    /**
     * Create a new Taxonomy object.
     *
     * @return The taxonomy (auto-generated name).
     *
     * @throws {@link AuthorizationException} if the Workspace's user does not have
     * "create" permissions.
     */
    public Taxonomy createTaxonomy()
        throws DocumentCreationException,
               AuthorizationException;

    /**
     * Create a new Category object.
     *
     * @param parent The parent for the category.
     *
     * @return The new category object (auto-generated label).
     *
     * @throws {@link AuthorizationException} if the Workspace's user does not have 
     * "create" permissions.
     */
    public Category createCategory(DocumentId parent)
        throws DocumentCreationException,
               AuthorizationException,
               IllegalDocumentTypeException;

    /**
     * Create a new PresentationTemplate object.
     *
     * @return The new presentation template object (auto-generated label).
     *
     * @throws {@link AuthorizationException} if the Workspace's user does not have 
     * "create" permissions.
     */
    public PresentationTemplate createPresentationTemplate()
        throws DocumentCreationException,
               AuthorizationException;

    /**
     * Test if the current user has the requested accessMask for the given document.
     *
     * @param id DocumentId identifying the document to check.
     * @param accessMask The rights that should be checked for the current user
     * agains the given document.  Int value is the OR'ed set of the SECURITY_*_ACCESS
     * values.
     *
     * @returns <b>true</b> if access is available, <b>false</b> otherwise.
     */
    public boolean hasAccess(DocumentId id, int accessMask);

    /**
     * Test if the given user has the requested accessMask for the given document.
     *
     * @param id DocumentId identifying the document to check.
     * @param user User to use for access check.
     * @param accessMask The rights that should be checked for the user
     * agains the given document.  Int value is the OR'ed set of the SECURITY_*_ACCESS
     * values.
     * @returns <b>true</b> if access is available, <b>false</b> otherwise.
     */
    public boolean hasAccess(DocumentId id, UserProfile user, int accessMask);

    /**
     * Method to find content by workflow stages, paths and workflow status.
     *
     * @param workflowStageId the IDs of the workflow Stages that must be achieved
     * @param paths an array of Paths to search under
     * @param workflowStatus the workflow status flags (WORKFLOWSTATUS_*) to match.
     *
     * @return DocumentIdIterator an iterator of the matching content items.
     */
    DocumentIdIterator findContentByWorkflowStage(DocumentId[] workflowStageId,
                                                  String[] paths,
                                                  int workflowStatus)
        throws IllegalDocumentTypeException;

    /**
     * Method to find content which is in at least one of the identified workflow stages.
     *
     * @param workflowStageId the IDs of the workflow Stages that must be achieved
     *
     * @return DocumentIdIterator an iterator of the matching content items.
     */
    DocumentIdIterator findContentByWorkflowStage(DocumentId[] workflowStageId)
        throws IllegalDocumentTypeException;

    /**
     * Declared with no throws clause, so an implementation can report a failed login only through
     * an unchecked exception.
     */
    public void login();

    /**
     * Like login, this declares no checked exceptions, so callers get no compile-time signal that
     * logout failed.
     */
    public void logout();

    /**
     * Returns if long names (distinguished names) are used in this
     * context. When using long names, the system will refer to
     * users and groups using their globally unique names (i.e.
     * cn=&lt;username&gt;,ou=&lt;organization unit&gt;, o=&lt;organization&gt;).
     *
     * @return <b>true</b> if distinguished names are being used.
     */
    public boolean isDistinguishedNamesUsed();

    /**
     * Sets if long names (distinguished names) are used in this
     * context. When using long names, the system will refer to
     * users and groups using their globally unique names (i.e.
     * cn=&lt;username&gt;,ou=&lt;organization unit&gt;, o=&lt;organization&gt;).
     *
     * @param value <b>true</b> enables using distinguished names.
     */
    public void useDistinguishedNames(boolean value);

    /**
     * Retrieves the deleted items before the specified date from the trash can
     *
     * @param date the date to find items before
     * @param type the item type to find
     * @param library the library to search in.
     *
     * @return the iterator of document IDs
     */
    public DocumentIdIterator findItemsDeletedBefore(Date date, DocumentType type, DocumentId library);

    /**
     * Retrieves the deleted items since the specified date from the trash can
     *
     * @param date the date to find items from
     * @param type the item type to find
     * @param library the library to search in.
     *
     * @return the iterator of document IDs
     */
    public DocumentIdIterator findItemsDeletedSince(Date date, DocumentType type, DocumentId library);

    /**
     * Retrieves the deleted items between the specified date from the trash can
     *
     * @param date1 the date to find items after
     * @param date2 the date to find items before
     * @param type the item type to find
     * @param library the library to search in.
     *
     * @return the iterator of document IDs
     */
    public DocumentIdIterator findItemsDeletedBetween(Date date1, Date date2, DocumentType type, DocumentId library);

    /**
     * Method to purge the specified deleted Documents from the DOR.
     *
     * @param id the id of the document to purge
     *
     * @return String[] An array of String that represents the path to be deleted.
     * Note that this is not necessarily the previous path, it may have changed.
     *
     * @throws DocumentPurgeException if the purge fails.
     * @throws AuthorizationException if the user does not have Delete permission
     */
    String[] purge(DocumentId id)
        throws DocumentPurgeException,
               AuthorizationException;

   }
