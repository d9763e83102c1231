package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * A <code>TransformationApplicationDescriptorHome</code> is the factory objects used for accessing, 
 * creating and deleting an object of type {@link TransformationApplicationDescriptor TransformationApplicationDescriptor}.
 * 
 */

public interface TransformationApplicationDescriptorHome extends ResourceHome
{

    /**
     * Access all active transformation application descriptors
     * @return collection of all active objects of type {@link TransformationApplicationDescriptor TransformationApplicationDescriptor}
     * @throws DataBackendException if the attempt to load the requested objects failed
     */
    public Collection findAllActive() throws DataBackendException;

    /**
     * Access the transformation application descriptor for a given transformation descriptor.
     * 
     * If the transformation descriptor does not hold it's own transformation application descriptor, the transformation
     * application descriptor related to the web module descriptor is returned. If this search also finds no corresponding
     * transformation application descriptor, <code>null</code> is returned. 
     * 
     * @param aTransformationDescriptor the transformation descriptor which holds a reference to the requested transformation application descriptor
     * @return the corresponding transformation application descriptor for a given transformation descriptor
     * @throws DataBackendException if the attempt to load the requested transformation application descriptor failed
     */
    public TransformationApplicationDescriptor findByTransformationDescriptor(TransformationDescriptor aTransformationDescriptor) throws DataBackendException;

    /**
     * Access all transformation application descriptors for a given web module descriptor
     * @param aWebModuleDescriptor the web module descriptor to which the requested transformation application descriptors are related
     * @return a list of objects of type {@link TransformationApplicationDescriptor TransformationApplicationDescriptor} that are 
     * available for a given web module descriptor
     * @throws DataBackendException if the attempt to load the requested transformation application descriptors failed
     */
    public List findByWebModule(WebModuleDescriptor aWebModuleDescriptor) throws DataBackendException;

    /**
     * @param aGUID
     * @return <code>null</code> if no transformation application descriptor using the supplied GUID or the corresponding
     * transformation application descriptor 
     * @throws DataBackendException if the attempt to load the requested transformation application descriptor failed
     */
    public TransformationApplicationDescriptor findByGUID(String aGUID) throws DataBackendException;

    /**
     * Text finders over localized titles and descriptions, searched in the language aLanguage. The
     * four share the (Locale, String) signature and report load failures as DataBackendException,
     * like the other finders here.
     */
    public List findByTitleContains(Locale aLanguage, String aPattern) throws DataBackendException;

    /**
     * Same as findByTitleContains, but as the name says, aPattern is matched at the start of the
     * title instead of anywhere in it.
     */
    public List findByTitleStartsWith(Locale aLanguage, String aPattern) throws DataBackendException;

    /**
     * Searches the localized description instead of the title.
     */
    public List findByDescriptionContains(Locale aLanguage, String aPattern) throws DataBackendException;

    /**
     * Description counterpart of findByTitleStartsWith.
     */
    public List findByDescriptionStartsWith(Locale aLanguage, String aPattern) throws DataBackendException;

    /**
     * Create a new transformation application descriptor related to a specific web module descriptor.
     * 
     * @param aWebModule the web module descriptor to which the new transformation application descriptor is related
     * @return an object of type {@link TransformationApplicationDescriptor TransformationApplicationDescriptor} with a null <code>ObjectID</code>
     */
    public TransformationApplicationDescriptor create(WebModuleDescriptor aWebModule);

}
