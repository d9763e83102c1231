package com.ibm.portal.services.contentmapping.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.services.contentmapping.ContentMappingDelegationService;
import com.ibm.portal.services.contentmapping.ContentMappingInfo;
import com.ibm.portal.services.contentmapping.ContentMappingInfoController;
import com.ibm.portal.services.contentmapping.ContentMappingLocator;
import com.ibm.portal.services.contentmapping.GlobalContentMappingDelegationService;
import com.ibm.portal.services.contentmapping.ResourceLocator;
import com.ibm.portal.services.contentmapping.ScopeProvider;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;

import java.util.List;

/**
 * Methods for getting value objects from content mapping.
 */
public interface ContentMappingModel {

    /**
     * Method to get the ContentMappingInfo for a persisted <code>Identifiable</code> of a base mapping type.
     * <code>Bean ID/Type</code> which have not been persisted in the content mapping backend have no content mapping.
     * In this case null will be returned.
     * @param identifiable - the identifiable whose linked contentmappinginfo should be returned.
     * @return The <code>ContentMappingInfo</code> of the identifiable with <code>getObjectID.equals(id)</code>.
     * @throws ContentMappingDataBackendException In case the identifiable is not persisted, the mapping type is not
     * 	       a base mapping type or if an unexpected error occurred in the backend and the retrieval of the
     * 	       associated contentMappingInfo can not be performed.
     */
    public ContentMappingInfo getContentMappingInfo(Identifiable identifiable) throws ContentMappingDataBackendException;

    /**
     * Method to get the set of ContentMappingInfos of the requested persisted base mapping types identified by their <code>ObjectID</code>s.
     * <code>Bean ID/Type</code> which have not been persisted in the content mapping backend have no content mapping.
     * @param objectIDs - the list of persited beans which belong to a base mapping type inside of the content mapping.
     * @return The <code>List&ltContentMappingInfo&gt</code> of the list of identifiables which are represented by 
     * 	       objectIDs.<br><code>List</code> is of length 0 if set is empty. The connection between the provided object id list 
     * 	       and the result list is resolved by the unique object ID of the corresponding
     * 	       <code>ContentMappingInfo</code> elements.
     * @throws ContentMappingDataBackendException In case of internal errors in the sub services for found mapping types.
     */
    public List<? extends ContentMappingInfo> getContentMappingInfo(List<ObjectID> objectIDs) throws ContentMappingDataBackendException;

    /**
     * Method to get the resource locator service.
     * @return The <code>ResourceLocator<code> registered for the content mapping model, which has been 
     * 	       registered with an empty list of content models
     */
    public ResourceLocator getResourceLocator() ;

    /**
     * Method to get the resource locator service.
     * @param configKey - the configuration key identifying an already existing resource locator 
     * 					  configured with mapping models or content models.
     * @return The <code>ResourceLocator<code> registered under the defined config key. Never null. 
     * 	       A new <code>ResourceLocator</code> will be created if the key can not be resolved.
     */
    public ResourceLocator getResourceLocator(String configKey);

    /**
     * Method to get a content mapping locator service.
     * @return The <code>ContentMappingLocator<code> registered for the default mapping model. Never null.
     */
    public ContentMappingLocator getContentMappingLocator();

    /**
     * Method to get a content mapping locator service for a named mapping model or content model.
     * @param configKey - the configuration key identifying an already existing content mapping locator configured with a 
     * 					  given mapping model or content model configuration.
     * @return The <code>ContentMappingLocator<code> registered under the defined config key. Never null.
     */
    public ContentMappingLocator getContentMappingLocator(String configKey);

    /**
     * Gets the content mapping delegation service contract for a content mapping info.
     * @param cmi - an existing ContentMappingInfo containing a drawer.
     * @return The contract of the delegation service in the context of the available content mappings
     *         in the cmi (if present). The ContentMappingDelegation service empowers
     *         you to create content mappings according to the content node type mapped to a
     *         region in the portal. You might get store content nodes as sub-elements
     *         in the piazza layout node structure.<br>
     */
    public ContentMappingDelegationService getContentMappingDelegationService(ContentMappingInfo cmi);

    /**
     * returns the global content mapping delegation service, which resolves the cmi from the thread local scope.
     * @return The  global content mapping delegation service
     */
    public GlobalContentMappingDelegationService getGlobalContentMappingDelegationService();


    /**
     * returns the global content mapping delegation service, which resolves the cmi from the thread local scope.
     * @return The  global content mapping delegation service
     */
    public GlobalContentMappingDelegationService getGlobalContentMappingDelegationService(String name);


    /**
     * Method to get a content mapping info controller on a default ContentModel<ContentNode> configuration without lookup
     * propagation.
     * @return The <code>ContentMappingInfoController<code> without any lookup path. Never null.
     */
    public ContentMappingInfoController getContentMappingInfoController();

    /**
     * Method to get a content mapping info controller on a given ContentModel<ContentNode>
     * configuration with a given scope (default is propagation of properties from parent or scoped
     * parent, i.e. default is propagation within the mapping scope).
     * @param cm    - The ContentModel<ContentNode> which has to be used inside the propagating
     *              controller
     * @param lPath - An array of scopes is used for storing and getting the lookup information from
     *              the mapping storage.
     */
    public ContentMappingInfoController getPropagatingContentMappingInfoController( ContentModel<ContentNode> cm, 
                                                                                    String[] lPath, 
                                                                                    int pDepth, 
                                                                                    int mDepth
                                                                                  );

    /**
     * Retrieve the registered ScopeProviders. The returned list is sorted by priority set via the
     * method ScopeProvider.getPriority.
     * @return - returns the collection of all registered scope providers.
     */
    public IterableListModel<ScopeProvider> getScopeProviders();

    /**
     * Return the named ScopeProvider or null, if the named provider can not be resolved.
     * @param name - the name of the ScopeProvider as given by getName method.
     * @return - returns the named scopeProvider or null, if the provide is not registered.
     */
    public ScopeProvider getScopeProvider(String name);

}
