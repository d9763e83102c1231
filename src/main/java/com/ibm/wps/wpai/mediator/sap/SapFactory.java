package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.wpai.mediator.sap.impl.SapFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;

 /**
  * SapFactory is the factory responsible for making the data objects which
  * back the execution information for a SAP mediator.   
  */
public interface SapFactory extends EFactory {
   
	/**
	 * The single instance of the factory
	 */
	public static final SapFactory eINSTANCE = new SapFactoryImpl();

	/**
	 * Creates an HVResultMetaData and returns the result.
	 * 
	 * @return the created HVResultMetaData
	 */
	public HVResultMetaData createHVResultMetaData();

	/**
	 * Create an HVSelectionMetaData and return the result.
	 *
	 * @return the HVSelectionMetaData
	 */
	public HVSelectionMetaData createHVSelectionMetaData();

	/**
	 * Create a HelpValueMetaData and return the result.
	 * 
	 * @return the HelpValueMetaData
	 */
	public HelpValueMetaData createHelpValueMetaData();

	/**
	 * Create a SAPMediatorMetaData and return the result.
	 * 
	 * @return the new SAPMediatorMetaData
	 */
	public SAPMediatorMetaData createSAPMediatorMetaData();

	/**
	 * 	Creates a SAPFault and returns the result
	 * 
	 * @return the SAPFault
	 */
	public EObject createSAPFault();

	/**
	 * Creates a FieldMetaData and returns the result
	 * @return the FieldMetaData
	 */
	public FieldMetaData createFieldMetaData();

	/**
	 * Creates the FunctionMetaData and returns the result.
	 * @return the FunctionMetaData
	 */ 
	public FunctionMetaData createFunctionMetaData();

	/**
	 * Creates a MappingMetaData instance and returns the result.
	 * @return MappingMetaData 
	 */
	public MappingMetaData createMappingMetaData();

	/**
	 * Creates a ParamMetaData instance and returns the result.
	 * @return the created ParamMetaData
	 */
	public ParamMetaData createParamMetaData();

	/**
	 * Creates a SAPCommandMetaData instance and returns the result.
	 * @return the created SAPCommandMetaData
	 */
	public SAPCommandMetaData createSAPCommandMetaData();

	/**
	 * Create a SimpleFieldMetaData instance and returns the result.
	 * @return the SimpleFieldMetaData
	 */
	public SimpleFieldMetaData createSimpleFieldMetaData();

	/**
	 * Creates a Structmetadata instance and returns the result.
	 * @return the StructMetaData
	 */
	public StructMetaData createStructMetaData();

	/**
	 * Create a Condition element
	 * @return the condition to be created
	 */
	public Condition createCondition();

	/**
	 * Create a Conjunct element
	 * @return the new Conjunct
	 */
	public Conjunct createConjunct();

	/**
	 * Create a intervalCondition element
	 * @return the new intervalCondition
	 */
	public IntervalCondition createIntervalCondition();

	/**
	 * Create a listCondition element
	 * @return the new listcondition
	 */
	public ListCondition createListCondition();

	/**
	 * Creates a new notNullCondition
	 * @return the new notNullCondition
	 */
	public NotNullCondition createNotNullCondition();

	/**
	 * Creates the ReadTable metadata
	 * @return The ReadTable metadata 
	 */
	public SAPReadTableMetaData createSAPReadTableMetaData();

	/**
	 * Creates a simple condition predicate
	 * @return A simple predicate condition
	 */
	public SimpleCondition createSimpleCondition();

	/**
	 * Create a string compare condition
	 * @return a string condition predicate
	 */
	public StringCompareCondition createStringCompareCondition();

	/**
	 * Create a where clause
	 * @return a new where clause
	 */
	public WhereClause createWhereClause();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 */
	public SapPackage getSapPackage();
}
