package com.ibm.workplace.wcm.api.extensions.url;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Extension of ContentUrlGenerationFilterFactory that adds access to the request and response
 * 
 *
 */
public interface ContentUrlGenerationFilterFactoryEx extends ContentUrlGenerationFilterFactory 
{

   /**
    * Returns the filter to use for the given request and response.
    * 
    * @return ContentUrlGenerationFilter the filter instance
    * 
    */
   public ContentUrlGenerationFilter getFilter(PortletRequest request, PortletResponse response) throws ContentUrlFilterInstantiationException;
   
}
