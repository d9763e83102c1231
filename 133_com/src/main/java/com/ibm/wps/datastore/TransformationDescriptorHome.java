/*
 * Declares how transformation descriptors are found: by parent application descriptor, by servlet
 * descriptor, by transformation instance, by modification date, or by pattern in a localized title
 * or description. It also declares a factory that needs both parents. Every finder may throw
 * DataBackendException, but create declares no exception.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface TransformationDescriptorHome extends ResourceHome
{

    public List findAllActive() throws DataBackendException;

    public List findByTransformationApplicationDescriptor(TransformationApplicationDescriptor aParent) throws DataBackendException;

    public List findByServletDescriptor(ServletDescriptor aServletDescriptor) throws DataBackendException;

    /**
     * The Date is the lower bound of the modification time.
     */
    public List findModifiedSince(Date aDate) throws DataBackendException;

    public TransformationDescriptor findByTransformationInstance(TransformationInstance aTransformationInstance)
            throws DataBackendException;

    /**
     * The four pattern finders differ by field (title or description) and by match kind (contains
     * or starts-with), and each searches only the given locale.
     */
    public List findByTitleContains(Locale aLanguage, String aPattern) throws DataBackendException;

    public List findByTitleStartsWith(Locale aLanguage, String aPattern) throws DataBackendException;

    public List findByDescriptionContains(Locale aLanguage, String aPattern) throws DataBackendException;

    public List findByDescriptionStartsWith(Locale aLanguage, String aPattern) throws DataBackendException;

    public TransformationDescriptor create(
            ServletDescriptor aServletDescriptor,
            TransformationApplicationDescriptor aTransformationApplicationDescriptor);

}
