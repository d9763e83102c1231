package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Home for transformation application descriptors. The title and description finders return OIDs
 * rather than descriptors, so each hit must be loaded separately. countByWebModule returns a plain
 * int, so use it when only the number is needed instead of sizing the list from findByWebModule.
 * create is the only place that sets the parent web module, because the descriptor offers no
 * setter for it.
 */
public interface TransformationApplicationDescriptorHome extends ResourceHome<TransformationApplicationDescriptor> {

  /**
   * Find all active TransformationAplicationDescriptor objects
   * 
   * @return Collection
   * @throws DataBackendException
   */
  Collection<TransformationApplicationDescriptor> findAllActive() throws DataBackendException;

  /**
   * Find the TransformationAplicationDescriptor object corrisponding to the child
   * TransformationDescriptor
   * 
   * @param transformationDescriptor TrasformationDescriptor object
   * @return TransformationApplicationDescriptor
   * @throws DataBackendException
   */
  TransformationApplicationDescriptor findByTransformationDescriptor(TransformationDescriptor transformationDescriptor) throws DataBackendException;

  /**
   * Find all TransformationAplicationDescriptor objects contained within the passed Web Module
   * 
   * @param webModule The parent module
   * @return List
   * @throws DataBackendException
   */
  List<TransformationApplicationDescriptor> findByWebModule(WebModuleDescriptor webModule) throws DataBackendException;

  /**
   * Count all TransformationAplicationDescriptor objects contained within the passed Web Module
   * 
   * @param webModule The parent module
   * @return the number of descriptors
   * @throws DataBackendException
   */
  int countByWebModule(WebModuleDescriptor webModule) throws DataBackendException;

  /**
   * Find TransformationAplicationDescriptor object corrisponding to the passed GUID
   * 
   * @param guid String
   * @return TransformationAplicationDescriptor object
   * @throws DataBackendException
   */
  TransformationApplicationDescriptor findByGUID(String guid) throws DataBackendException;

  /**
   * Find OID corrisponding to TransformationApplicationDescriptors with matching title
   * 
   * @param locale Locale
   * @param title String
   * @return List containing the OIDs of all matching TransformationApplicationDescriptors
   * @throws DataBackendException
   */
  List<ObjectID> findByTitleContains(Locale locale, String title) throws DataBackendException;

  /**
   * Find OID corrisponding to TransformationApplicationDescriptors with matching title
   * 
   * @param locale Locale
   * @param title String
   * @return List containing the OIDs of all matching TransformationApplicationDescriptors
   * @throws DataBackendException
   */
  List<ObjectID> findByTitleStartsWith(Locale locale, String title) throws DataBackendException;

  /**
   * Find OID corrisponding to TransformationApplicationDescriptors with matching description
   * 
   * @param locale Locale
   * @param description String
   * @return List containing the OIDs of all matching TransformationApplicationDescriptors
   * @throws DataBackendException
   */
  List<ObjectID> findByDescriptionContains(Locale locale, String description) throws DataBackendException;

  /**
   * Find OID corrisponding to TransformationApplicationDescriptors with matching description
   * 
   * @param locale Locale
   * @param description String
   * @return List containing the OIDs of all matching TransformationApplicationDescriptors
   * @throws DataBackendException
   */
  List<ObjectID> findByDescriptionStartsWith(Locale locale, String description) throws DataBackendException;

  /**
   * This function creates a transformation application descriptor and assigns it to a web module.
   * 
   * @param parent The parent web module descriptor
   * @return The created descriptor
   */
  TransformationApplicationDescriptor create(WebModuleDescriptor parent);

}
