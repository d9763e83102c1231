package com.ibm.wps.resolver.servlet.upload;

import com.ibm.portal.IterableListModel;

/**
 * Registry of upload configurations keyed by HTTP method name. Iterating yields each
 * configuration.
 */
public interface UploadConfigs
    extends IterableListModel<UploadConfig>
{

    /**
     * Checks whether an upload configuration for a method exists.
     * @param method the HTTP method.
     * @return <code>true</code> if the method exists and <code>false</code> otherwise.
     */
    public boolean contains(String method);

    /**
     * Returns an upload configuration for a given HTTP method.
     * @param method the method.
     * @return the upload configuration.
     */
    public UploadConfig get(String method);

}
