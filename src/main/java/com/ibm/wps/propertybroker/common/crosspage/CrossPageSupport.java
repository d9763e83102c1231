package com.ibm.wps.propertybroker.common.crosspage;

import com.ibm.wps.propertybroker.common.propertyholder.ActionInvocationData;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface for a mechanism allowing properties to communicate across portlet
 * boundaries as well as page boundaries.
 * <P>
 */
public interface CrossPageSupport extends com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport
{                       
   /**
    * Returns the ActionInvocationData objects which have been stored under the 
    * current request's page id and global session id.
    *      
    * @return  The cross page data for the supplied request
    */  
   public ActionInvocationData[] getCrossPageDataCommon(HttpServletRequest request);
}
