package com.ibm.workplace.wcm.api.extensions.operation;

import com.ibm.workplace.wcm.api.WCMApiObject;

/**
 * The {@link CreateOperationContext} interface is used to pass an api object back to the caller.
 */

public interface CreateOperationContext extends OperationContext
{
   /**
    * Returns the WCM API object carried by this create context.
    */
   public WCMApiObject object();
}
