package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * The SAPReadTableMetaData consists of the SAPReadTableCommandMetaData 
 * and the ReadTableSchemaModel
 * with all representative extensions.<br/>
 *  
 *  <b>SAP ReadTableMetaData</b> defines the command metadata 
 *  required by the SAPListMediator. Such an instance is cloned and used for every ListAccess
 *  that has been executed on the SAPMedator. Besides, the  command metadata the <br/>
 *  SAPReadTable Metadata Wrapper inherits a ReadTableSchemaModel defining the 
 *  result for this ListAccess and  a WhereClause Element defining the Where Clause to filter
 *  the result to be returned.<br/>
 *  
 *  See {@link SAPMediatorMetaData}
 */
public interface SAPReadTableMetaData extends EObject {
	/**
	 * Returns the SAPStructureMetaData which describes the metadata definition of the 
	 * result for this read_table command.
	 * 
	 * @return SAPStructureMetaData
	 */
	public StructMetaData getStructMetaData();
	
	/**
	 * Set the structure to describe the call result table.
	 * @param structMetaData 
	 */
	public void setStructMetaData(StructMetaData structMetaData);
	
	/** 
	 * Get the where Clause for the read_table command.
	 * @return the where clause
	 */
	public WhereClause getWhereClause();
	
	/**
	 * Set a where clause.
	 * @param whereClause
	 */
	public void setWhereClause(WhereClause whereClause);
    
} // SAPReadTableMetaData
