package com.ibm.workplace.wcm.api.extensions.operation;

/**
 * Plugin that checks whether an operation of the given scope may take place.
 */
public interface OperationCheckPlugin
{
   /**
    * The single operation kind this plugin checks; one scope per plugin.
    */
   public Operation scope();

   public OperationCheckResult checkOperation(OperationContext context);

   public enum Operation
   {
      CREATE,
      COPY,
      IMPORT;
   }
}
