package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * This is the home interface defined for UniqueNameDescriptor interface
 * 
 */
public interface UniqueNameDescriptorHome extends ResourceHome<UniqueNameDescriptor>, ProjectAwareHome {

  /**
   * This function returns the model object for the specified name. If no such model exists it
   * returns a null;
   * 
   * @param uniqueName
   *           The name to search for.
   * @return The model if exists null otherwise
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  UniqueNameDescriptor findByUniqueName(String uniqueName) throws DataBackendException;

  /**
   * This function finds an entry based on the String parameter passed to it. It searches the data
   * based on the specified String to check if the String is contained within the uniqueName field.
   * If there are multiple entries it returns them, else would throw an exception
   * @param uniqueNameParam
   *           The String name to search for.
   * @return The list of the ones which match the criteria
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  List<UniqueNameDescriptor> findByPattern(String uniqueNameParam) throws DataBackendException;

  /**
   * This function returns the uniqueName entry for the specified OID.
   * 
   * @param oid
   *           The oid for which the name is required.
   * @return The object containing the unique name. If no entry exists it returns a null.
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  UniqueNameDescriptor findByObjectID(ObjectID oid) throws DataBackendException;

  /**
   * This function returns the uniqueName entries for the specified OIDs.
   * 
   * @param oids
   *           The oids for which the name is required.
   * @return The objects containing the unique names.
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  List<UniqueNameDescriptor> findByObjectIDs(Collection<? extends Identifiable> oids) throws DataBackendException;

  /**
   * This function returns uniqueName descriptors for a particular object type. The object type
   * specifies the table name in the database
   * 
   * @param objType
   *           The type of objects to search
   * @param uniqueNameParam
   *           The String name to search for.
   * @return The list of the ones which match the criteria
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  List<UniqueNameDescriptor> findByObjectTypeAndPattern(ObjectType objType, String uniqueNameParam) throws DataBackendException;

  /**
   * Creates a portal unique name
   * @param uniqueName
   * @param obj
   * @return the unique name descriptor
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  UniqueNameDescriptor create(String uniqueName, ObjectID obj) throws DataBackendException;

  /**
   * Deletes the unique name desriptor from the system for a particular OID
   * 
   * @param oid
   *           The oid to be deleted
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  @Override
  void delete(ObjectID oid) throws DataBackendException;

  /**
   * Deletes the unique name desriptor from the system for a particular OIDs
   * 
   * @param oids
   *           The oids to be deleted
   * @throws DataBackendException
   *            If anything goes wrong while accessing the database
   */
  void delete(Collection<? extends com.ibm.portal.Identifiable> oids) throws DataBackendException;

}
