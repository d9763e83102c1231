package com.ibm.wps.mediator;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EClass;

/**
 * Interface for command mediator classes. Command mediators make a
 * command logically available to WPAI's mediators.
 */
public interface CommandMediator {
    
    /**
     * Unlike every other method here, getName declares no MediatorException, so an implementation
     * cannot report a checked failure from it. The other operations come in pairs, one for a
     * DataGraph and one for a DataObject, and both forms of a pair declare the same exception.
     */
    public String getName();
    
    /**
     * Retrieves the schema for the command mediator's parameters. 
     * 
     * @return the parameter schema for this mediator
     */
    public EClass getParamSchema() throws MediatorException;
    
    /**
     * Retrieves the schema for the command mediator's sdo data graph. 
     * 
     * @return the data graph mediator
     */
    public EClass getSchema() throws MediatorException;
  
   /**
      * Retrieves the schema for the command mediator's output data graph.
    * 
    * @return the output data graph mediator
    */
   public EClass getOutputSchema() throws MediatorException;

   /**
      * Retrieves the schema for the command mediator's fault object.
    * 
    * @return the fault object mediator
    */
   public EClass getFaultSchema() throws MediatorException;
   
    
    /**
     * @return a DataGraph containing an empty mediator parameter object
     */
    public DataGraph getParamDataGraph() throws MediatorException;
    
    /**
     * @return a DataObject containing an empty mediator parameter object
     */
    public DataObject getParamDataObject() throws MediatorException;
    
    /**
     * @return an empty data graph containing an empty mediator data object
     */
   public DataGraph getEmptyDataGraph() throws MediatorException;

   /**
    * @return an empty data graph with the corresponding parameters set.
    */
   public DataGraph getEmptyDataGraph(DataGraph parametersDataGraph) throws MediatorException;

   /**
     * @return an empty data object containing a command mediator data object
     */
   public DataObject getEmptyDataObject() throws MediatorException;

   /**
      * @return an empty data object containing a command mediator data object
    */
   public DataObject getEmptyDataObject(DataObject parametersDataObject) throws MediatorException;

   /**
    * @return a data graph containing a command mediator data object
    */
   public DataGraph getDataGraph(DataGraph parametersDataGraph) throws MediatorException;

   /**
    * @return a data object containing a command mediator data object
    */
   public DataObject getDataObject(DataObject parametersDataObject) throws MediatorException;

    /**
     * Applies changes done to a data graph back to the data source
     * 
     * @param dataGraph the data graph to apply
     * @return DataGraph the returned data graph
     */
    public DataGraph applyChanges(DataGraph dataGraph) throws MediatorException;

    /**
     * Applies changes done to a data object back to the data source
     * 
     * @param dataObject the data object to apply
     * @return DataObject the returned data object
     */
    public DataObject applyChanges(DataObject dataObject) throws MediatorException;

}
