package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * The URI factory is used to parse and create access control URIs.
 * 
 * 
 */
public interface AcURIFactory {
	
    /**
     * Parses the given {@link URI} and returns an appropriate {@link AcURI}
     * representation.
     * 
     * @param uri
     *            the {@link URI} to be parsed
     * @return an appropriate {@link AcURI} representation of the
     *         provided {@link URI}
     * 
     * @throws IOException
     * @throws URISyntaxException 
     * @throws SerializationException
     */
    AcURI parseURI(URI uri,
                   Identification identification) throws SerializationException, IOException, URISyntaxException;

    /**
     * Creates an URI of type {@link AcRoleURI}, using the provided input parameters
     * 
     * @param roleName  the name of the role
     * @param identification
     * @return {@link URI} of type {@link AcRoleURI}
     * @throws URISyntaxException 
     * @throws SerializationException
     */
    URI createAcRoleURI(String roleName, ObjectID communityOID, Identification identification) throws SerializationException, URISyntaxException;
    
    /**
     * Creates an URI of type {@link AcRoleCollectionURI}, using the provided input parameters
     * 
     * @param identification
     * @return {@link URI} of type {@link AcRoleCollectionURI}
     * @throws URISyntaxException 
     * @throws IOException 
     * @throws SerializationException
     */
    URI createAcRoleCollectionURI(ObjectID communityOID, Identification identification) throws SerializationException, IOException, URISyntaxException;

    /**
     * Creates an URI of type {@link AcMemberCollectionURI}, using the provided input parameters
     * 
     * @param roleName  the name of the role
     * @param identification
     * @return {@link URI} of type {@link AcMemberCollectionURI}
     * @throws URISyntaxException 
     * @throws SerializationException
     */
    URI createAcMemberCollectionURI(String roleName, ObjectID communityOID, Identification identification) throws SerializationException, URISyntaxException;
    
    /**
     * Creates an URI of type {@link AcMemberURI}, using the provided input parameters
     * 
     * @param roleName  the name of the role
     * @param userName  the ID of the user
     * @param identification
     * @return {@link URI} of type  {@link AcMemberURI}
     * @throws URISyntaxException 
     * @throws SerializationException
     */
    URI createAcMemberURI(ObjectID communityOID, String roleName, ObjectID userName,
                   Identification identification) throws SerializationException, URISyntaxException;
    
    /**
     * Creates an URI of type {@link AcResourceConfigURI}, using the provided input parameters
     * 
     * @param resourceID  the ID of the resource the resource configuration is associated with
     * @param identification
     * @return {@link URI} of type  {@link AcResourceConfigURI}
     * @throws URISyntaxException 
     * @throws SerializationException
     */
    URI createAcResourceConfigURI(ObjectID resourceID,Identification identification) throws SerializationException, URISyntaxException;

}
