package com.ibm.workplace.wcm.api.extensions.operation;

/**
 * Maps operation contexts to check results; the default implementation returns null.
 */
public class OperationMapper
{
   /**
    * Subclasses override this; the default yields no check result at all.
    */
   public OperationCheckResult map(CreateOperationContext context)
   {
      return null;
   }
}
