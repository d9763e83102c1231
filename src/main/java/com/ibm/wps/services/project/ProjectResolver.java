package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.services.project.exceptions.ProjectResolverException;

/**
 * Interface for branch resolving and branch serialization / deserialization for portal objects
 */
public interface ProjectResolver 
{
	
	/**
	 * ID of the extension point that resolver implementations are contributed to; contributors
	 * must use this exact string.
	 */
	public final static String EXTENSION_POINT_ID = "com.ibm.portal.service.ProjectResolver";

	/**
	 * Attribute name "class", read from a contribution to the extension point above.
	 */
	public final static String ATTR_CLASS = "class";
	
	/**
	 * Retrieve the branch value for a given objectID
	 * 
	 * @param objectID of the target object.
	 * @return string representation of the branch identity.
	*/
	public String getUUID(ObjectID objectID);

	/**
	 * Deserialize a branch value into an ObjectID
	 * 
	 * @param serialized string representation of the branch to resolve
	 * @return ObjectID from the serialized branch
	 * @throws SerializationException if an error occurs during deserialization.
	 */
	public ObjectID deserialize(String serialized) 
	throws ProjectResolverException, SerializationException;

	/**
	 * Serialize an ObjectID into a branch value
	 * 
	 * @param OID the object to serialize.
	 * @return string representation of the branch identity of the given object
	 * @throws SerializationException if an error occurs during serialization.
	 */
	public String serialize(ObjectID OID) 
	throws ProjectResolverException, SerializationException;


}
