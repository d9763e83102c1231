package com.ibm.wps.services.contentmapping;

import com.ibm.portal.Identifiable;
import com.ibm.portal.services.contentmapping.exceptions.AmbigousContentIDException;
import com.ibm.portal.services.contentmapping.exceptions.AmbigousContentMappingDefaultException;
import com.ibm.portal.services.contentmapping.exceptions.AmbigousContentPathException;
import com.ibm.portal.services.contentmapping.exceptions.AmbigousSystemContentMappingException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingModificationNotAllowedException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingNotFoundException;
import com.ibm.portal.services.contentmapping.exceptions.MalformedContentPathException;
import com.ibm.portal.services.contentmapping.exceptions.MissingAccessRightsException;

/**
 * This interface enables the system content mapping associations.
 * It is vendor specific and is only used by the portal administrator
 * to associate a content node with a content-provider chain.
 */
public interface ModifiableSystemContentMappingInfo {

    /**
     * Methods come in pairs keyed by content ID or by content path. Only the path forms declare
     * MalformedContentPathException. The two-argument add methods take neither systemMapping nor
     * owner, while the four-argument forms take both. The add descriptions say an omitted owner
     * leaves the mapping owned by the current user.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";
    
    /**
     * Switches the system content mapping configuration of the content node 
     * under the given content identifier on and off.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate a system content node mapping (deferred content mapping from resource to content nodes)
     *  
     * @param contentID is the identifier of the content
     * @param systemMapping sets the state of the content mapping ( true: if it is a deferred content mapping
     * 		resource to content node to the content-provider chain, false: otherwise
     * 
     * @throws ContentMappingNotFoundException if the system content mapping does not exists
     * @throws AmbigousSystemContentMappingException if there is an ambiguous value of system mapping found
     */
    public void setSystemContentMappingByContentID(String contentID, boolean systemMapping) throws ContentMappingNotFoundException, 
    																			AmbigousSystemContentMappingException;
    
    /**
     * Switches the system content mapping configuration of the content node 
     * under the given content path on and off.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate a system content node mapping (deferred content mapping from resource to content nodes)
     *  
     * @param contentPath is the resource path of the content
     * @param systemMapping sets the activity of the system content mapping ( true: if it is a deferred content mapping
     *              resource to content node to the content-provider chain, false: otherwise
     *              
     * @throws ContentMappingNotFoundException if the system content mapping does not exists
     * @throws MalformedContentPathException if the given content path is not valid
     * @throws AmbigousSystemContentMappingException if there is an ambiguous value of system mapping found
     */
    public void setSystemContentMappingByContentPath(String contentPath, boolean systemMapping) throws ContentMappingNotFoundException, 
                                                                                    MalformedContentPathException, AmbigousSystemContentMappingException;

    /**
     * Adds a new system content mapping. The identifiable concept is used for the creation of the 
     * new system content mapping. By providing an explicit identifable this system content mapping will be 
     * owned by the identifable, irrespective to which identifable the current user belongs. 
     * Otherwise the system content mapping will be owned by the user.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate a new system content node mapping (deferred content mapping from resource to content nodes)
     *  to the content-provider chain. 
     *  
     * @param contentID is the identifier of the content
     * @param mappingName is the identifier of the content-provider customization 
     * 
     * @throws AmbigousContentIDException if more than one mappings for this content ID have been found
     * @throws MissingAccessRightsException if the current user has no rights to create the content 
     * 		mapping object
     * @throws ContentMappingDataBackendException if something during the access or update of the persistent 
     * content mapping information went wrong on EJB base 
     * level and prevents the retrieval of this object
     * @throws AmbigousContentMappingDefaultException if there are more than one content mapping 
     * 		customization defined and the default for the content type has been omitted in the plug-in.ml
     * @throws AmbigousSystemContentMappingException if there is an ambiguous value of system mapping found
     */
    public void addSystemContentMappingByContentID(String contentID, 
                    String mappingName) throws AmbigousContentIDException,
                        MissingAccessRightsException, ContentMappingDataBackendException, 
                            AmbigousContentMappingDefaultException, AmbigousSystemContentMappingException;
    
    
    /**
     * Adds a new system content mapping. The identifiable concept is used for the creation of the 
     * new system content mapping. By providing an explicit identifable this system content mapping will be 
     * owned by the identifable, irrespective to which identifable the current user belongs. 
     * Otherwise the system content mapping will be owned by the user.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate a new system content node mapping (deferred content mapping from resource to content nodes)
     *  to the content-provider chain. 
     *  
     * @param contentID is the identifier of the content
     * @param mappingName is the identifier of the content-provider customization 
     * @param systemMapping sets the activity of the system content mapping ( true: if it is a deferred content mapping
     * 		resource to content node to the content-provider chain, false: otherwise
     * @param owner is the identifiable by which the id should be retrieved from
     * 
     * @throws ContentMappingDataBackendException if something during the access or update of the persistent 
     * content mapping information went wrong on EJB base 
     * level and prevents the retrieval of this object
     * @throws AmbigousContentMappingDefaultException if there are more than one content mapping 
     * 		customization defined and the default for the content type has been omitted in the plug-in.ml
     * @throws MissingAccessRightsException if the current user has no rights to create the content 
     * 		mapping object
     * @throws AmbigousContentIDException if more than one mappings for this content ID have been found
     * @throws AmbigousSystemContentMappingException if there is an ambiguous value of system mapping found
     */
    public void addSystemContentMappingByContentID(String contentID, 
                    String mappingName, boolean systemMapping, Identifiable owner) throws ContentMappingDataBackendException, 
                                    AmbigousContentMappingDefaultException, MissingAccessRightsException, 
                                        AmbigousContentIDException, AmbigousSystemContentMappingException;
    
    
    /**
     * Adds a new system content mapping. The identifiable concept is used for the creation of the 
     * new system content mapping. By providing an explicit identifable this system content mapping will be 
     * owned by the identifable, irrespective to which identifable the current user belongs. 
     * Otherwise the system content mapping will be owned by the user.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate a new system content node mapping (deferred content mapping from resource to content nodes)
     *  to the content-provider chain. 
     *  
     * @param contentPath is the resource path of the content
     * @param mappingName is the identifier of the content-provider customization 
     * 
     * @throws AmbigousContentPathException if more than one mappings for this content path have been found
     * @throws MissingAccessRightsException if the current user has no rights to create/update the content
     * 		mapping object
     * @throws ContentMappingDataBackendException if something during the access or update of the persistent 
     * content mapping information went wrong on EJB base 
     * level and prevents the retrieval of this object
     * @throws MalformedContentPathException if the given content path is not valid
     * @throws AmbigousContentMappingDefaultException if there are more than one content mapping 
     * 		customization defined and the default for the content type has been omitted in the plug-in.ml
     * @throws AmbigousSystemContentMappingException if there is an ambiguous value of system mapping found
     */
    public void addSystemContentMappingByContentPath(String contentPath, 
                    String mappingName) throws AmbigousContentPathException,
                        MissingAccessRightsException, ContentMappingDataBackendException, 
                                            MalformedContentPathException, 
                                                    AmbigousContentMappingDefaultException, AmbigousSystemContentMappingException;
    
    
    /**
     * Adds a new system content mapping. The identifiable concept is used for the creation of the 
     * new system content mapping. By providing an explicit identifable this system content mapping will be 
     * owned by the identifable, irrespective to which identifable the current user belongs. 
     * Otherwise the system content mapping will be owned by the user.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate a new system content node mapping (deferred content mapping from resource to content nodes)
     *  to the content-provider chain. 
     *
     * @param contentPath is the resource path of the content
     * @param mappingName is the identifier of the content-provider customization 
     * @param systemMapping sets the activity of the system content mapping ( true: if it is a deferred content mapping
     * 	    resource to content node to the content-provider chain, false: otherwise
     * @param owner is the owner of the system mapping
     * 
     * @throws AmbigousContentPathException if more than one mappings for this content path have been found
     * @throws MissingAccessRightsException if the current user has no rights to create/update the content
     * 		mapping object
     * @throws ContentMappingDataBackendException if something during the access or update of the persistent 
     * content mapping information went wrong on EJB base 
     * level and prevents the retrieval of this object
     * @throws MalformedContentPathException if the given content path is not valid
     * @throws AmbigousContentMappingDefaultException if there are more than one content mapping 
     * 		customization defined and the default for the content type has been omitted in the plug-in.ml
     * @throws AmbigousSystemContentMappingException if there is an ambiguous value of system mapping found
     */
    public void addSystemContentMappingByContentPath(String contentPath, 
                    String mappingName, boolean systemMapping, Identifiable owner) throws AmbigousContentPathException,
                        MissingAccessRightsException, ContentMappingDataBackendException, 
							MalformedContentPathException, AmbigousContentMappingDefaultException, AmbigousSystemContentMappingException;
        

    /**
     * Removes a system content mapping. The identifiable concept is used for the removing of the 
     * system content mapping. By providing an explicit identifable this system content mapping will be 
     * owned by the identifable, irrespective to which identifable the current user belongs. 
     * Otherwise the system content mapping will be owned by the user.
     * 
     * <br>This method is vendor specific and is only used by the portal 
     *  administrator to associate an existing system content node mapping (deferred content mapping from resource to content nodes).
     * 
     * @param contentPath is the resource path of the content
     * @param owner is the owner of the system mapping
     * 
     * @throws ContentMappingNotFoundException if the content mapping does not exist
     * @throws MalformedContentPathException if the given content path is not valid
     * @throws MissingAccessRightsException if the current user has no rights to create the content 
     * mappings object
     * @throws ContentMappingDataBackendException if something during the access or update of the persistent 
     * 	content mapping information went wrong on EJB base 
     *  level and prevents the retrieval of this object
     *  
     * @throws ContentMappingModificationNotAllowedException if failed to delete content mapping
     */
    public void removeSystemContentMappingPath(String contentPath, Identifiable owner) throws ContentMappingNotFoundException, 
                        MalformedContentPathException, MissingAccessRightsException, 
                                                ContentMappingDataBackendException, ContentMappingModificationNotAllowedException;
    
    /**
     * Carries no description. It declares the same exceptions as removeSystemContentMappingPath
     * with an owner, except MalformedContentPathException, which only the path forms list.
     */
    public void removeSystemContentMappingID(String contentID, Identifiable owner) throws ContentMappingNotFoundException, 
                                                    MissingAccessRightsException, 
                                                        ContentMappingDataBackendException, ContentMappingModificationNotAllowedException;
    
    
    /**
     * Overload of the path removal without an owner. The owner variant's description ties the
     * no-owner case to the current user, and this overload throws the same exceptions as that
     * variant.
     */
    public void removeSystemContentMappingPath(String contentPath)
            throws ContentMappingNotFoundException,
            MalformedContentPathException, MissingAccessRightsException,
            ContentMappingDataBackendException, ContentMappingModificationNotAllowedException;
    
    /**
     * Removes by ID without an owner. Its exception list matches removeSystemContentMappingID with
     * an owner and likewise omits MalformedContentPathException.
     */
    public void removeSystemContentMappingID(String contentID) throws ContentMappingNotFoundException,
			                                MissingAccessRightsException, 
				                            ContentMappingDataBackendException, ContentMappingModificationNotAllowedException;
}
