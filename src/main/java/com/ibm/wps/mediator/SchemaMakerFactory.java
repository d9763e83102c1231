package com.ibm.wps.mediator;

/**
 * Both overloads take the same metadata and can throw InvalidMetaDataException. The second adds
 * hideError, and what it changes is up to each implementation.
 */
public interface SchemaMakerFactory {
        
   /**
    * Creates a SchemaMaker whose methods return schemas that are tied to the
    * specified namespace.  The name of each will be completely meaningless.
    *
    * @param initMetaData the initial metadata configuration for the command. 
    * @return the created schema maker
    */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData initMetaData) throws InvalidMetaDataException;
    
   /**
    * Creates a SchemaMaker whose methods return schemas that are tied to the
    * specified namespace.  The name of each will be completely meaningless.
    *
    * @param initMetaData the initial metadata configuration for the command. 
    * @param hideError a boolean that instruct to hide error or not.
    * @return the created schema maker
    */
   public SchemaMaker createSchemaMaker(CommandMediatorMetaData initMetaData, boolean hideError) throws InvalidMetaDataException;
   
}
