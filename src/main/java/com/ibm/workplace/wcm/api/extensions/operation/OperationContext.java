package com.ibm.workplace.wcm.api.extensions.operation;

import com.ibm.portal.um.User;

/**
 * The {@link OperationContext} interface is used to pass information back to the caller.
 */
public interface OperationContext
{
   public OperationCheckPlugin.Operation getOperation();
   
   public User      currentUser();
   
   /**
    * Visitor entry point; OperationMapper's default returns null, so callers must handle null.
    */
   public OperationCheckResult map(OperationMapper mapper);
}
