package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.IntervalCondition;
import com.ibm.wps.wpai.mediator.sap.ListCondition;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.NotNullCondition;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPFault;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.wpai.mediator.sap.SapPackage
 * @generated
 */
public class SapAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SapPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SapAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SapPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SapSwitch modelSwitch =
		new SapSwitch() {
			public Object caseHVResultMetaData(HVResultMetaData object) {
				return createHVResultMetaDataAdapter();
			}
			public Object caseHVSelectionMetaData(HVSelectionMetaData object) {
				return createHVSelectionMetaDataAdapter();
			}
			public Object caseHelpValueMetaData(HelpValueMetaData object) {
				return createHelpValueMetaDataAdapter();
			}
			public Object caseSAPMediatorMetaData(SAPMediatorMetaData object) {
				return createSAPMediatorMetaDataAdapter();
			}
			public Object caseSAPFault(SAPFault object) {
				return createSAPFaultAdapter();
			}
			public Object caseFieldMetaData(FieldMetaData object) {
				return createFieldMetaDataAdapter();
			}
			public Object caseFunctionMetaData(FunctionMetaData object) {
				return createFunctionMetaDataAdapter();
			}
			public Object caseMappingMetaData(MappingMetaData object) {
				return createMappingMetaDataAdapter();
			}
			public Object caseParamMetaData(ParamMetaData object) {
				return createParamMetaDataAdapter();
			}
			public Object caseSAPCommandMetaData(SAPCommandMetaData object) {
				return createSAPCommandMetaDataAdapter();
			}
			public Object caseSimpleFieldMetaData(SimpleFieldMetaData object) {
				return createSimpleFieldMetaDataAdapter();
			}
			public Object caseStructMetaData(StructMetaData object) {
				return createStructMetaDataAdapter();
			}
			public Object caseCondition(Condition object) {
				return createConditionAdapter();
			}
			public Object caseConjunct(Conjunct object) {
				return createConjunctAdapter();
			}
			public Object caseIntervalCondition(IntervalCondition object) {
				return createIntervalConditionAdapter();
			}
			public Object caseListCondition(ListCondition object) {
				return createListConditionAdapter();
			}
			public Object caseNotNullCondition(NotNullCondition object) {
				return createNotNullConditionAdapter();
			}
			public Object caseSAPReadTableMetaData(SAPReadTableMetaData object) {
				return createSAPReadTableMetaDataAdapter();
			}
			public Object caseSimpleCondition(SimpleCondition object) {
				return createSimpleConditionAdapter();
			}
			public Object caseStringCompareCondition(StringCompareCondition object) {
				return createStringCompareConditionAdapter();
			}
			public Object caseWhereClause(WhereClause object) {
				return createWhereClauseAdapter();
			}
			public Object caseCommandMediatorMetaData(CommandMediatorMetaData object) {
				return createCommandMediatorMetaDataAdapter();
			}
			public Object caseMediator_CommandMediatorMetaData(CommandMediatorMetaData object) {
				return createMediator_CommandMediatorMetaDataAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.HVResultMetaData <em>HV Result Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.HVResultMetaData
	 * @generated
	 */
	public Adapter createHVResultMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData <em>HV Selection Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData
	 * @generated
	 */
	public Adapter createHVSelectionMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData <em>Help Value Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData
	 * @generated
	 */
	public Adapter createHelpValueMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData <em>SAP Mediator Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData
	 * @generated
	 */
	public Adapter createSAPMediatorMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.SAPFault <em>SAP Fault</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault
	 * @generated
	 */
	public Adapter createSAPFaultAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.FieldMetaData <em>Field Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.FieldMetaData
	 * @generated
	 */
	public Adapter createFieldMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData <em>Function Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData
	 * @generated
	 */
	public Adapter createFunctionMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.MappingMetaData <em>Mapping Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.MappingMetaData
	 * @generated
	 */
	public Adapter createMappingMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData <em>Param Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData
	 * @generated
	 */
	public Adapter createParamMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData <em>SAP Command Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData
	 * @generated
	 */
	public Adapter createSAPCommandMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData <em>Simple Field Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData
	 * @generated
	 */
	public Adapter createSimpleFieldMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.StructMetaData <em>Struct Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.StructMetaData
	 * @generated
	 */
	public Adapter createStructMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.Condition <em>Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.Condition
	 * @generated
	 */
	public Adapter createConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.Conjunct <em>Conjunct</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.Conjunct
	 * @generated
	 */
	public Adapter createConjunctAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.IntervalCondition <em>Interval Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.IntervalCondition
	 * @generated
	 */
	public Adapter createIntervalConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.ListCondition <em>List Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.ListCondition
	 * @generated
	 */
	public Adapter createListConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.NotNullCondition <em>Not Null Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.NotNullCondition
	 * @generated
	 */
	public Adapter createNotNullConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData <em>SAP Read Table Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData
	 * @generated
	 */
	public Adapter createSAPReadTableMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.SimpleCondition <em>Simple Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.SimpleCondition
	 * @generated
	 */
	public Adapter createSimpleConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.StringCompareCondition <em>String Compare Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.StringCompareCondition
	 * @generated
	 */
	public Adapter createStringCompareConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.sap.WhereClause <em>Where Clause</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.wpai.mediator.sap.WhereClause
	 * @generated
	 */
	public Adapter createWhereClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.mediator.CommandMediatorMetaData <em>Command Mediator Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.mediator.CommandMediatorMetaData
	 * @generated
	 */
	public Adapter createCommandMediatorMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.wps.mediator.CommandMediatorMetaData <em>Mediator Command Mediator Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.wps.mediator.CommandMediatorMetaData
	 * @generated
	 */
	public Adapter createMediator_CommandMediatorMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
