/*
 * Returned by OperationCheckPlugin.checkOperation and OperationContext.map, though
 * OperationMapper's default map returns null rather than a result.
 */
package com.ibm.workplace.wcm.api.extensions.operation;

import com.ibm.workplace.wcm.api.ErrorMessageContainer;

public interface OperationCheckResult
{
   public boolean canContinue();
   
   public ErrorMessageContainer messages();
}
