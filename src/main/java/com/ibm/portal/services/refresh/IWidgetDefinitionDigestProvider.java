package com.ibm.portal.services.refresh;

import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Extension point used by the <code>RefreshService</code> to gather
 * a digest of an IWidget definition at the URL
 * that was configured when the upload was completed successfully.
 * 
 */
public interface IWidgetDefinitionDigestProvider {

    /**
     * Get the digest for the definition at the provided URI.
     * 
     * @param iWidgetDefinitionURI URI at which we can find the 
     * definition.
     * @param context IWidget context that can be used to look up
     * information to get the digest (for example, this might contain
     * credentials or information about a proxy host or port).  This
     * parameter will not be null, but it may point to an empty <code>Context</code> if there
     * is no information available.
     * @param providerSpecificInfo It shouldn't be necessary to use
     * this for any implementation, but if an implementation needs
     * it, it can contain any extra information that is needed.
     * For example, Portal might pass in an <code>HttpSession</code>.
     * It might be up to the implementation for this method to use
     * this if it knows how to use it.
     * 
     * @return the digest.  Must not be null.
     * 
     * @throws IOException if the digest cannot generated.
     * This <code>Exception</code> may be a general <code>IOException</code>
     * or a more specific <code>Exception</code> (like <code>HttpException</code> if an HTTP
     * request must be made).  The <code>RefreshService</code> will simply throw this <code>Exception</code>
     * further into the callstack.
     */
    public String getDigest(URI iWidgetDefinitionURI, Context context, Map<Object, Object> providerSpecificInfo) throws IOException;

}
