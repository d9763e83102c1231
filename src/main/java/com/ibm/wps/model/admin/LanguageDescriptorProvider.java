/*
 * Supplies a language descriptor to callers that need the underlying record.
 */
package com.ibm.wps.model.admin;

import com.ibm.wps.datastore.LanguageDescriptor;

/**
 * A provider of LanguageDecriptors.
 */
public interface LanguageDescriptorProvider {
    LanguageDescriptor getLanguageDescriptor();
}
