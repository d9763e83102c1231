package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * PortalDataObject: Home for Language Descriptor Objects
 */
public interface LanguageDescriptorHome extends ResourceHome<LanguageDescriptor> {

    /**
     * Find the LanguageDescriptor for the given Locale.
     */
    public LanguageDescriptor findByLocale(Locale locale) throws DataBackendException;

    /*
     * Method to create a new instance of the LanguageDescriptor.
     */
    public LanguageDescriptor create();
}
