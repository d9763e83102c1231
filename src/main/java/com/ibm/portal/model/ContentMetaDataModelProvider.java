package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Servlet counterpart of the portlet metadata service; failure to obtain the model surfaces as
 * ModelException.
 */
public interface ContentMetaDataModelProvider
{
    /**
     * Gets the ContentMetaData model for the current portal subtree.
     * 
     * @param request
     * @param response
     * @return the all the ContentMetaDataModel for the current portal subtree
     */
    ContentMetaDataModel getContentMetaDataModel( ServletRequest request, ServletResponse response )
        throws ModelException;
}
