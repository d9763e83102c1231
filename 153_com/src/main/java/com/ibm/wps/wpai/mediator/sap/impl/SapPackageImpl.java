/*
 * Builds the Ecore metamodel for the SAP mediator's metadata: twenty-two classes, five enums and
 * two date-valued data types covering help values, function calls with their parameters, table
 * reads with where clauses, and faults. init() is the entry point and runs two phases in a fixed
 * order. createPackageContents first allocates every classifier and feature by numeric id.
 * initializePackageContents then gives them names, Java types, bounds, supertypes and opposites,
 * after which the package is frozen. Every feature getter reads a class's local feature list by
 * position, so those positions must match the order of the create calls in the first phase.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.impl.MediatorPackageImpl;
import com.ibm.wps.wpai.mediator.sap.Action;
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
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPFault;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.Sign;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import java.util.Date;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Singleton EPackage for the sap namespace URI, built only through init(). EPackageImpl supplies
 * the createEClass, initEAttribute, initEReference and freeze helpers used below; this class only
 * calls them in the required order and keeps handles to what they return.
 */
public class SapPackageImpl extends EPackageImpl implements SapPackage {
	/**
	 * Classifier handles are filled in once by createPackageContents, each with the classifier id
	 * shown there (this one is 0). Until that method has run, every classifier getter returns null
	 * and every feature getter throws NullPointerException.
	 */
	private EClass hvResultMetaDataEClass = null;

	private EClass hvSelectionMetaDataEClass = null;

	private EClass helpValueMetaDataEClass = null;

	/**
	 * Classifier id 3; its own four features take ids 16 to 19 because they follow the features of
	 * its CommandMediatorMetaData supertype.
	 */
	private EClass sapMediatorMetaDataEClass = null;

	private EClass sapFaultEClass = null;

	/**
	 * Classifier id 5; shared supertype of SimpleFieldMetaData and StructMetaData, which is why
	 * both subclasses number their own features from 2.
	 */
	private EClass fieldMetaDataEClass = null;

	private EClass functionMetaDataEClass = null;

	private EClass mappingMetaDataEClass = null;

	private EClass paramMetaDataEClass = null;

	private EClass sapCommandMetaDataEClass = null;

	private EClass simpleFieldMetaDataEClass = null;

	private EClass structMetaDataEClass = null;

	/**
	 * Classifier id 12; supertype of the five condition classes, whose own features therefore also
	 * start at feature id 2.
	 */
	private EClass conditionEClass = null;

	private EClass conjunctEClass = null;

	private EClass intervalConditionEClass = null;

	private EClass listConditionEClass = null;

	private EClass notNullConditionEClass = null;

	private EClass sapReadTableMetaDataEClass = null;

	private EClass simpleConditionEClass = null;

	private EClass stringCompareConditionEClass = null;

	private EClass whereClauseEClass = null;

	/**
	 * Classifier id 21, declared here with no features and later initialized as an abstract
	 * interface; SAPMediatorMetaData takes its supertype from the mediator package, not from this
	 * handle.
	 */
	private EClass commandMediatorMetaDataEClass = null;

	/**
	 * Enum handles take classifier ids 22 to 26 in the order declared below; their literals are
	 * added only in initializePackageContents.
	 */
	private EEnum operatorTypeEEnum = null;

	private EEnum paramTypeEEnum = null;

	private EEnum signEEnum = null;

	private EEnum actionEEnum = null;

	private EEnum sqlOpEEnum = null;

	/**
	 * Both data types map to java.util.Date (ids 27 and 28), so Date and Time differ only by
	 * classifier name.
	 */
	private EDataType dateEDataType = null;

	private EDataType timeEDataType = null;

	/**
	 * Static, so it is shared by every caller of init() in the class loader. It is set before the
	 * dependent package and the two build phases run, so a call that comes back into init()
	 * answers from the registry instead of building again.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that make each build phase run at most once; a second call to either
	 * phase returns immediately.
	 */
	private boolean isCreated = false;

	/**
	 * Set at the start of initializePackageContents, before any work is done, so even a call that
	 * fails partway will not run that phase again on this instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Private so that instances come only from init(). It passes the namespace URI and the factory
	 * singleton to EPackageImpl, and getSapFactory later casts that factory back.
	 */
	private SapPackageImpl() {
		super("http:///com/ibm/wps/wpai/mediator/sap.ecore", SapFactory.eINSTANCE);
	}

	/**
	 * Returns the package, building it at most once per class loader. Contents must be created
	 * before initialization, because initialization looks up features by position. The mediator
	 * package must also be initialized before initializePackageContents looks up its
	 * CommandMediatorMetaData class.
	 */
	public static SapPackage init() {
		// Fast path after the first call: the answer comes from the global registry, not from a
		// field, so it is whatever is registered under the sap URI.
		if (isInited)
			return (SapPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/wps/wpai/mediator/sap.ecore");

		// Obtain or create and register package
		SapPackageImpl theSapPackage = (SapPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/wps/wpai/mediator/sap.ecore") instanceof SapPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/wps/wpai/mediator/sap.ecore")
				: new SapPackageImpl());

		// Set before MediatorPackageImpl.init() and the build steps, so a call that re-enters
		// init() while they run takes the fast path above rather than recursing.
		isInited = true;

		// Initialize simple dependencies
		MediatorPackageImpl.init();

		// Create package meta-data objects
		theSapPackage.createPackageContents();

		// Initialize created meta-data
		theSapPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSapPackage.freeze();

		// On the first call this is the instance just built and frozen; every later call returns
		// the registry entry instead.
		return theSapPackage;
	}

	/**
	 * Each classifier getter returns the handle stored by createPackageContents, or null if that
	 * phase has not run.
	 */
	public EClass getHVResultMetaData() {
		return hvResultMetaDataEClass;
	}

	/**
	 * Feature getters index the class's locally declared features, which EMF keeps in creation
	 * order. Index 0 here is the first attribute created for classifier 0. Reordering the create
	 * calls without changing these indices would make each getter return a different feature or
	 * fail its cast.
	 */
	public EAttribute getHVResultMetaData_TabName() {
		return (EAttribute) hvResultMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getHVResultMetaData_FieldName() {
		return (EAttribute) hvResultMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getHVResultMetaData_FieldText() {
		return (EAttribute) hvResultMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Index 3 is the int attribute position. Offset and Length at indices 4 and 5 are ints too,
	 * while the first three attributes are strings.
	 */
	public EAttribute getHVResultMetaData_Position() {
		return (EAttribute) hvResultMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getHVResultMetaData_Offset() {
		return (EAttribute) hvResultMetaDataEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getHVResultMetaData_Length() {
		return (EAttribute) hvResultMetaDataEClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * HVSelectionMetaData declares four attributes and no references, at local indices 0 to 3.
	 */
	public EClass getHVSelectionMetaData() {
		return hvSelectionMetaDataEClass;
	}

	public EAttribute getHVSelectionMetaData_SelectFieldName() {
		return (EAttribute) hvSelectionMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getHVSelectionMetaData_ExternalFieldName() {
		return (EAttribute) hvSelectionMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Index 2 is typed by this package's Sign enum rather than by a string.
	 */
	public EAttribute getHVSelectionMetaData_Sign() {
		return (EAttribute) hvSelectionMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getHVSelectionMetaData_OperatorType() {
		return (EAttribute) hvSelectionMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * HelpValueMetaData has ten local features. Its two references sit at indices 5 and 6, between
	 * attributes.
	 */
	public EClass getHelpValueMetaData() {
		return helpValueMetaDataEClass;
	}

	public EAttribute getHelpValueMetaData_ObjectType() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getHelpValueMetaData_ObjectName() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getHelpValueMetaData_MethodName() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getHelpValueMetaData_Parameter() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getHelpValueMetaData_Field() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * Index 5 is a reference although indices 0 to 4 are attributes, so this getter casts to
	 * EReference. Casting an attribute index this way would throw ClassCastException.
	 */
	public EReference getHelpValueMetaData_SelectionMetaData() {
		return (EReference) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(5);
	}

	public EReference getHelpValueMetaData_ResultMetaData() {
		return (EReference) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getHelpValueMetaData_DomainName() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getHelpValueMetaData_RollName() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(8);
	}

	public EAttribute getHelpValueMetaData_HelpPosition() {
		return (EAttribute) helpValueMetaDataEClass.getEStructuralFeatures()
				.get(9);
	}

	/**
	 * SAPMediatorMetaData's getters use local indices 0 to 3 even though the matching feature ids
	 * are 16 to 19.
	 */
	public EClass getSAPMediatorMetaData() {
		return sapMediatorMetaDataEClass;
	}

	/**
	 * Local index 0 corresponds to feature id 16, because the class inherits 16 features from
	 * CommandMediatorMetaData. In general local index i is id i + 16, so Action at index 2 is id
	 * 18.
	 */
	public EReference getSAPMediatorMetaData_HelpValueMetaData() {
		return (EReference) sapMediatorMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getSAPMediatorMetaData_SAPCommandMetaData() {
		return (EReference) sapMediatorMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getSAPMediatorMetaData_Action() {
		return (EAttribute) sapMediatorMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getSAPMediatorMetaData_SAPReadTableMetaData() {
		return (EReference) sapMediatorMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * SAPFault has five local attributes at indices 0 to 4 and no inherited features.
	 */
	public EClass getSAPFault() {
		return sapFaultEClass;
	}

	public EAttribute getSAPFault_ErrorGroup() {
		return (EAttribute) sapFaultEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSAPFault_ErrorKey() {
		return (EAttribute) sapFaultEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSAPFault_Message() {
		return (EAttribute) sapFaultEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSAPFault_StackTrace() {
		return (EAttribute) sapFaultEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * bapiErrorMessages is the only multi-valued attribute of SAPFault, with bounds 0 to
	 * unbounded.
	 */
	public EAttribute getSAPFault_BapiErrorMessages() {
		return (EAttribute) sapFaultEClass.getEStructuralFeatures().get(4);
	}

	public EClass getFieldMetaData() {
		return fieldMetaDataEClass;
	}

	/**
	 * struct is the container side of StructMetaData.fields. Its id 0 and paramMetaData's id 1 are
	 * inherited unchanged by both subclasses.
	 */
	public EReference getFieldMetaData_Struct() {
		return (EReference) fieldMetaDataEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFieldMetaData_ParamMetaData() {
		return (EReference) fieldMetaDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * FunctionMetaData has five attributes at indices 0 to 4, followed by three references at 5 to
	 * 7.
	 */
	public EClass getFunctionMetaData() {
		return functionMetaDataEClass;
	}

	public EAttribute getFunctionMetaData_FunctionName() {
		return (EAttribute) functionMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getFunctionMetaData_Bapi() {
		return (EAttribute) functionMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getFunctionMetaData_ObjectType() {
		return (EAttribute) functionMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getFunctionMetaData_ObjectName() {
		return (EAttribute) functionMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getFunctionMetaData_MethodName() {
		return (EAttribute) functionMetaDataEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * Indices 5 to 7 are three separate containment lists of ParamMetaData, one each for import,
	 * export and table parameters.
	 */
	public EReference getFunctionMetaData_ImportParams() {
		return (EReference) functionMetaDataEClass.getEStructuralFeatures()
				.get(5);
	}

	public EReference getFunctionMetaData_ExportParams() {
		return (EReference) functionMetaDataEClass.getEStructuralFeatures()
				.get(6);
	}

	public EReference getFunctionMetaData_TableParams() {
		return (EReference) functionMetaDataEClass.getEStructuralFeatures()
				.get(7);
	}

	public EClass getMappingMetaData() {
		return mappingMetaDataEClass;
	}

	public EAttribute getMappingMetaData_MainPath() {
		return (EAttribute) mappingMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getMappingMetaData_PrePostPath() {
		return (EAttribute) mappingMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * ParamMetaData has eight local features, with its one reference at index 4.
	 */
	public EClass getParamMetaData() {
		return paramMetaDataEClass;
	}

	public EAttribute getParamMetaData_Name() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParamMetaData_ParamType() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParamMetaData_ExternalName() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParamMetaData_Active() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 is a reference placed between attributes. It is paired with
	 * FieldMetaData.paramMetaData as its opposite.
	 */
	public EReference getParamMetaData_FieldMetaData() {
		return (EReference) paramMetaDataEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getParamMetaData_Required() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getParamMetaData_Description() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getParamMetaData_ParamName() {
		return (EAttribute) paramMetaDataEClass.getEStructuralFeatures().get(7);
	}

	public EClass getSAPCommandMetaData() {
		return sapCommandMetaDataEClass;
	}

	public EReference getSAPCommandMetaData_MainFunctionMetaData() {
		return (EReference) sapCommandMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getSAPCommandMetaData_PreFunctionMetaData() {
		return (EReference) sapCommandMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getSAPCommandMetaData_PostFunctionMetaData() {
		return (EReference) sapCommandMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getSAPCommandMetaData_PreMainParamMapping() {
		return (EReference) sapCommandMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	public EReference getSAPCommandMetaData_PostMainParamMapping() {
		return (EReference) sapCommandMetaDataEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * SimpleFieldMetaData's getters read local indices 0 to 13, not the feature ids 2 to 15 used
	 * when the features were created.
	 */
	public EClass getSimpleFieldMetaData() {
		return simpleFieldMetaDataEClass;
	}

	/**
	 * Local index 0 is feature id 2, because ids 0 and 1 are struct and paramMetaData, inherited
	 * from FieldMetaData. In general local index i is id i + 2, so Active at index 13 is id 15.
	 */
	public EAttribute getSimpleFieldMetaData_FieldName() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getSimpleFieldMetaData_TabName() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getSimpleFieldMetaData_ExternalName() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getSimpleFieldMetaData_SAPType() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getSimpleFieldMetaData_HelpValue() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getSimpleFieldMetaData_CheckTable() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getSimpleFieldMetaData_HelpValueCommandHint() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getSimpleFieldMetaData_DefaultValueString() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getSimpleFieldMetaData_Decimals() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(8);
	}

	public EAttribute getSimpleFieldMetaData_FieldLength() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(9);
	}

	public EAttribute getSimpleFieldMetaData_Key() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(10);
	}

	public EAttribute getSimpleFieldMetaData_Required() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(11);
	}

	public EAttribute getSimpleFieldMetaData_NotNullEnforced() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(12);
	}

	public EAttribute getSimpleFieldMetaData_Active() {
		return (EAttribute) simpleFieldMetaDataEClass.getEStructuralFeatures()
				.get(13);
	}

	/**
	 * StructMetaData has the same offset of 2 as SimpleFieldMetaData. TabName, Fields and
	 * ExternalName are local indices 0 to 2 and feature ids 2 to 4.
	 */
	public EClass getStructMetaData() {
		return structMetaDataEClass;
	}

	public EAttribute getStructMetaData_TabName() {
		return (EAttribute) structMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * fields is the containment side of the pair whose other side is FieldMetaData.struct.
	 */
	public EReference getStructMetaData_Fields() {
		return (EReference) structMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getStructMetaData_ExternalName() {
		return (EAttribute) structMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Condition's two features at ids 0 and 1 are inherited by IntervalCondition, ListCondition,
	 * NotNullCondition, SimpleCondition and StringCompareCondition.
	 */
	public EClass getCondition() {
		return conditionEClass;
	}

	public EAttribute getCondition_ParamAttrName() {
		return (EAttribute) conditionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCondition_SimpleFieldMetaData() {
		return (EReference) conditionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Conjunct has three local features: the condition list at 0, the back pointer at 1 and the
	 * negated flag at 2.
	 */
	public EClass getConjunct() {
		return conjunctEClass;
	}

	public EReference getConjunct_DisjunctiveConditions() {
		return (EReference) conjunctEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * containingClause is the back pointer matching WhereClause.conjuncts.
	 */
	public EReference getConjunct_ContainingClause() {
		return (EReference) conjunctEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConjunct_Negated() {
		return (EAttribute) conjunctEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * IntervalCondition's own features start at local index 0 but at feature id 2, after
	 * Condition's two.
	 */
	public EClass getIntervalCondition() {
		return intervalConditionEClass;
	}

	public EAttribute getIntervalCondition_Between() {
		return (EAttribute) intervalConditionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getIntervalCondition_DefaultLow() {
		return (EAttribute) intervalConditionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getIntervalCondition_DefaultHigh() {
		return (EAttribute) intervalConditionEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * ListCondition and NotNullCondition each add one boolean attribute, at local index 0 and
	 * feature id 2.
	 */
	public EClass getListCondition() {
		return listConditionEClass;
	}

	public EAttribute getListCondition_In() {
		return (EAttribute) listConditionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNotNullCondition() {
		return notNullConditionEClass;
	}

	public EAttribute getNotNullCondition_NotNull() {
		return (EAttribute) notNullConditionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * SAPReadTableMetaData has two references and no attributes; its where clause is the owning
	 * side of WhereClause.table.
	 */
	public EClass getSAPReadTableMetaData() {
		return sapReadTableMetaDataEClass;
	}

	public EReference getSAPReadTableMetaData_StructMetaData() {
		return (EReference) sapReadTableMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getSAPReadTableMetaData_WhereClause() {
		return (EReference) sapReadTableMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * SimpleCondition adds two attributes at local indices 0 and 1, which are feature ids 2 and 3.
	 */
	public EClass getSimpleCondition() {
		return simpleConditionEClass;
	}

	/**
	 * Typed by SQLOp, unlike HVSelectionMetaData.operatorType, which uses OperatorType.
	 */
	public EAttribute getSimpleCondition_Operator() {
		return (EAttribute) simpleConditionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getSimpleCondition_DefaultValue() {
		return (EAttribute) simpleConditionEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * StringCompareCondition adds three attributes at local indices 0 to 2, which are feature ids
	 * 2 to 4.
	 */
	public EClass getStringCompareCondition() {
		return stringCompareConditionEClass;
	}

	public EAttribute getStringCompareCondition_Like() {
		return (EAttribute) stringCompareConditionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getStringCompareCondition_DefaultValue() {
		return (EAttribute) stringCompareConditionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getStringCompareCondition_DefaultEscapeValue() {
		return (EAttribute) stringCompareConditionEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getWhereClause() {
		return whereClauseEClass;
	}

	/**
	 * conjuncts and table each form a bidirectional pair, with Conjunct.containingClause and
	 * SAPReadTableMetaData.whereClause respectively.
	 */
	public EReference getWhereClause_Conjuncts() {
		return (EReference) whereClauseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWhereClause_Table() {
		return (EReference) whereClauseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns this package's own feature-less classifier id 21, not the mediator package's class
	 * used as SAPMediatorMetaData's supertype.
	 */
	public EClass getCommandMediatorMetaData() {
		return commandMediatorMetaDataEClass;
	}

	/**
	 * Enum getters return the handles created in the first phase. Those handles exist before the
	 * literals are added, so features can be typed by them earlier in initializePackageContents.
	 */
	public EEnum getOperatorType() {
		return operatorTypeEEnum;
	}

	public EEnum getParamType() {
		return paramTypeEEnum;
	}

	public EEnum getSign() {
		return signEEnum;
	}

	public EEnum getAction() {
		return actionEEnum;
	}

	public EEnum getSQLOp() {
		return sqlOpEEnum;
	}

	/**
	 * Date and Time are both java.util.Date-backed data types and are told apart only by name.
	 */
	public EDataType getDate() {
		return dateEDataType;
	}

	public EDataType getTime() {
		return timeEDataType;
	}

	/**
	 * Casts the factory passed to the constructor, SapFactory.eINSTANCE, back to its interface
	 * type.
	 */
	public SapFactory getSapFactory() {
		return (SapFactory) getEFactoryInstance();
	}

	/**
	 * First build phase: allocates every classifier and feature with its numeric id, without
	 * names, types or bounds, which initializePackageContents adds. Classifier ids run from 0 to
	 * 28 in the order classes, enums, data types. Within a class, feature ids start after any
	 * inherited ones.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// Set before anything is created, so a second call, including one made through init(),
		// adds no duplicate classifiers or features.
		isCreated = true;

		// Each create call appends to the class's local feature list. These six calls therefore
		// fix indices 0 to 5, which the HVResultMetaData getters read.
		hvResultMetaDataEClass = createEClass(0);
		createEAttribute(hvResultMetaDataEClass, 0);
		createEAttribute(hvResultMetaDataEClass, 1);
		createEAttribute(hvResultMetaDataEClass, 2);
		createEAttribute(hvResultMetaDataEClass, 3);
		createEAttribute(hvResultMetaDataEClass, 4);
		createEAttribute(hvResultMetaDataEClass, 5);

		// Four attributes, indices 0 to 3, read back by the HVSelectionMetaData getters.
		hvSelectionMetaDataEClass = createEClass(1);
		createEAttribute(hvSelectionMetaDataEClass, 0);
		createEAttribute(hvSelectionMetaDataEClass, 1);
		createEAttribute(hvSelectionMetaDataEClass, 2);
		createEAttribute(hvSelectionMetaDataEClass, 3);

		// Ten features. The references at ids 5 and 6 sit between attributes, and the getters cast
		// exactly those two indices to EReference.
		helpValueMetaDataEClass = createEClass(2);
		createEAttribute(helpValueMetaDataEClass, 0);
		createEAttribute(helpValueMetaDataEClass, 1);
		createEAttribute(helpValueMetaDataEClass, 2);
		createEAttribute(helpValueMetaDataEClass, 3);
		createEAttribute(helpValueMetaDataEClass, 4);
		createEReference(helpValueMetaDataEClass, 5);
		createEReference(helpValueMetaDataEClass, 6);
		createEAttribute(helpValueMetaDataEClass, 7);
		createEAttribute(helpValueMetaDataEClass, 8);
		createEAttribute(helpValueMetaDataEClass, 9);

		// Feature ids continue after those inherited from CommandMediatorMetaData
		sapMediatorMetaDataEClass = createEClass(3);
		// Ids 16 to 19 land at local indices 0 to 3. For example, the attribute created with id 18
		// is read back by getSAPMediatorMetaData_Action as index 2.
		createEReference(sapMediatorMetaDataEClass, 16);
		createEReference(sapMediatorMetaDataEClass, 17);
		createEAttribute(sapMediatorMetaDataEClass, 18);
		createEReference(sapMediatorMetaDataEClass, 19);

		// Five attributes with ids 0 to 4, all of them later made optional.
		sapFaultEClass = createEClass(4);
		createEAttribute(sapFaultEClass, 0);
		createEAttribute(sapFaultEClass, 1);
		createEAttribute(sapFaultEClass, 2);
		createEAttribute(sapFaultEClass, 3);
		createEAttribute(sapFaultEClass, 4);

		// FieldMetaData declares only these two references. Their ids 0 and 1 are also the first
		// two ids of both of its subclasses.
		fieldMetaDataEClass = createEClass(5);
		createEReference(fieldMetaDataEClass, 0);
		createEReference(fieldMetaDataEClass, 1);

		// Five attributes, then three references, matching the getter indices 0 to 7.
		functionMetaDataEClass = createEClass(6);
		createEAttribute(functionMetaDataEClass, 0);
		createEAttribute(functionMetaDataEClass, 1);
		createEAttribute(functionMetaDataEClass, 2);
		createEAttribute(functionMetaDataEClass, 3);
		createEAttribute(functionMetaDataEClass, 4);
		createEReference(functionMetaDataEClass, 5);
		createEReference(functionMetaDataEClass, 6);
		createEReference(functionMetaDataEClass, 7);

		// Two string attributes for the mapping paths.
		mappingMetaDataEClass = createEClass(7);
		createEAttribute(mappingMetaDataEClass, 0);
		createEAttribute(mappingMetaDataEClass, 1);

		// Eight features, with the single reference at id 4.
		paramMetaDataEClass = createEClass(8);
		createEAttribute(paramMetaDataEClass, 0);
		createEAttribute(paramMetaDataEClass, 1);
		createEAttribute(paramMetaDataEClass, 2);
		createEAttribute(paramMetaDataEClass, 3);
		createEReference(paramMetaDataEClass, 4);
		createEAttribute(paramMetaDataEClass, 5);
		createEAttribute(paramMetaDataEClass, 6);
		createEAttribute(paramMetaDataEClass, 7);

		// Five references and no attributes: three single function slots followed by two mapping
		// lists.
		sapCommandMetaDataEClass = createEClass(9);
		createEReference(sapCommandMetaDataEClass, 0);
		createEReference(sapCommandMetaDataEClass, 1);
		createEReference(sapCommandMetaDataEClass, 2);
		createEReference(sapCommandMetaDataEClass, 3);
		createEReference(sapCommandMetaDataEClass, 4);

		// Feature ids continue after the two inherited from FieldMetaData
		simpleFieldMetaDataEClass = createEClass(10);
		// Ids 2 to 15 give fourteen attributes at local indices 0 to 13.
		createEAttribute(simpleFieldMetaDataEClass, 2);
		createEAttribute(simpleFieldMetaDataEClass, 3);
		createEAttribute(simpleFieldMetaDataEClass, 4);
		createEAttribute(simpleFieldMetaDataEClass, 5);
		createEAttribute(simpleFieldMetaDataEClass, 6);
		createEAttribute(simpleFieldMetaDataEClass, 7);
		createEAttribute(simpleFieldMetaDataEClass, 8);
		createEAttribute(simpleFieldMetaDataEClass, 9);
		createEAttribute(simpleFieldMetaDataEClass, 10);
		createEAttribute(simpleFieldMetaDataEClass, 11);
		createEAttribute(simpleFieldMetaDataEClass, 12);
		createEAttribute(simpleFieldMetaDataEClass, 13);
		createEAttribute(simpleFieldMetaDataEClass, 14);
		createEAttribute(simpleFieldMetaDataEClass, 15);

		// StructMetaData also inherits ids 0 and 1 from FieldMetaData, so its three features are
		// ids 2 to 4.
		structMetaDataEClass = createEClass(11);
		createEAttribute(structMetaDataEClass, 2);
		createEReference(structMetaDataEClass, 3);
		createEAttribute(structMetaDataEClass, 4);

		// These ids 0 and 1 are inherited by all five condition subclasses below, each of which
		// starts at id 2.
		conditionEClass = createEClass(12);
		createEAttribute(conditionEClass, 0);
		createEReference(conditionEClass, 1);

		// Two references, then the negated attribute at id 2.
		conjunctEClass = createEClass(13);
		createEReference(conjunctEClass, 0);
		createEReference(conjunctEClass, 1);
		createEAttribute(conjunctEClass, 2);

		// Three attributes at ids 2 to 4, after Condition's two.
		intervalConditionEClass = createEClass(14);
		createEAttribute(intervalConditionEClass, 2);
		createEAttribute(intervalConditionEClass, 3);
		createEAttribute(intervalConditionEClass, 4);

		// A single attribute at id 2; NotNullCondition below follows the same pattern.
		listConditionEClass = createEClass(15);
		createEAttribute(listConditionEClass, 2);

		notNullConditionEClass = createEClass(16);
		createEAttribute(notNullConditionEClass, 2);

		// Two references at ids 0 and 1: the struct description and the where clause.
		sapReadTableMetaDataEClass = createEClass(17);
		createEReference(sapReadTableMetaDataEClass, 0);
		createEReference(sapReadTableMetaDataEClass, 1);

		// Two attributes at ids 2 and 3.
		simpleConditionEClass = createEClass(18);
		createEAttribute(simpleConditionEClass, 2);
		createEAttribute(simpleConditionEClass, 3);

		// Three attributes at ids 2 to 4.
		stringCompareConditionEClass = createEClass(19);
		createEAttribute(stringCompareConditionEClass, 2);
		createEAttribute(stringCompareConditionEClass, 3);
		createEAttribute(stringCompareConditionEClass, 4);

		// Two references: the conjunct list and the back pointer to the owning table metadata.
		whereClauseEClass = createEClass(20);
		createEReference(whereClauseEClass, 0);
		createEReference(whereClauseEClass, 1);

		// Created with no features; it is only marked as an abstract interface in
		// initializePackageContents.
		commandMediatorMetaDataEClass = createEClass(21);

		// Enums take ids 22 to 26, directly after the last class id, 21.
		operatorTypeEEnum = createEEnum(22);
		paramTypeEEnum = createEEnum(23);
		signEEnum = createEEnum(24);
		actionEEnum = createEEnum(25);
		sqlOpEEnum = createEEnum(26);

		// The data types close the numbering at 27 and 28.
		dateEDataType = createEDataType(27);
		timeEDataType = createEDataType(28);
	}

	/**
	 * Second build phase: names the package, links supertypes, then gives every class, feature,
	 * enum and data type its name, Java type, bounds and flags, and finally creates the resource.
	 * It relies on createPackageContents having run, since every feature getter used here
	 * dereferences a handle set there.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		// Set before any work, so a repeated call returns without adding supertypes or enum
		// literals a second time.
		isInitialized = true;

		// The namespace URI set here equals the one given to the constructor and the one init()
		// uses for registry lookups, so changing one means changing all of them.
		setName("sap");
		setNsPrefix("com.ibm.wps.wpai.mediator.sap");
		setNsURI("http:///com/ibm/wps/wpai/mediator/sap.ecore");

		// Obtain other dependent packages
		MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore");

		// Add supertypes to classes
		sapMediatorMetaDataEClass.getESuperTypes().add(
				theMediatorPackage.getCommandMediatorMetaData());
		// SimpleFieldMetaData and StructMetaData gain FieldMetaData's struct and paramMetaData
		// features. The id offset of 2 used in createPackageContents depends on this.
		simpleFieldMetaDataEClass.getESuperTypes().add(getFieldMetaData());
		structMetaDataEClass.getESuperTypes().add(getFieldMetaData());
		// The five condition subclasses inherit paramAttrName and simpleFieldMetaData in the same
		// way, which accounts for their ids also starting at 2.
		intervalConditionEClass.getESuperTypes().add(getCondition());
		listConditionEClass.getESuperTypes().add(getCondition());
		notNullConditionEClass.getESuperTypes().add(getCondition());
		simpleConditionEClass.getESuperTypes().add(getCondition());
		stringCompareConditionEClass.getESuperTypes().add(getCondition());

		// Initialize classes and features
		initEClass(
				hvResultMetaDataEClass,
				HVResultMetaData.class,
				"HVResultMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the type are the name, the default literal, and the lower and upper
		// bounds. Bounds of 1 and 1 make tabName a required single value with no default.
		initEAttribute(getHVResultMetaData_TabName(),
				ecorePackage.getEString(), "tabName", null, 1, 1,
				HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHVResultMetaData_FieldName(),
				ecorePackage.getEString(), "fieldName", null, 1, 1,
				HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHVResultMetaData_FieldText(),
				ecorePackage.getEString(), "fieldText", null, 1, 1,
				HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// position, offset and length use the Ecore int type. With no default literal given, they
		// read as 0 when never set.
		initEAttribute(getHVResultMetaData_Position(),
				ecorePackage.getEInt(), "position", null, 1, 1,
				HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHVResultMetaData_Offset(),
				ecorePackage.getEInt(), "offset", null, 1, 1,
				HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHVResultMetaData_Length(),
				ecorePackage.getEInt(), "length", null, 1, 1,
				HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// All four HVSelectionMetaData attributes are required, with bounds 1 and 1.
		initEClass(
				hvSelectionMetaDataEClass,
				HVSelectionMetaData.class,
				"HVSelectionMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHVSelectionMetaData_SelectFieldName(),
				ecorePackage.getEString(), "selectFieldName", null, 1, 1,
				HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHVSelectionMetaData_ExternalFieldName(),
				ecorePackage.getEString(), "externalFieldName", null, 1, 1,
				HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by this package's Sign enum. this.getSign() already holds a handle because enums
		// were created in the first phase, even though their literals are added further down.
		initEAttribute(getHVSelectionMetaData_Sign(), this.getSign(),
				"sign", null, 1, 1, HVSelectionMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getHVSelectionMetaData_OperatorType(),
				this.getOperatorType(), "operatorType", null, 1, 1,
				HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Bounds differ per attribute: objectName, domainName, rollName and helpPosition are
		// optional (0..1), while the other attributes are required.
		initEClass(
				helpValueMetaDataEClass,
				HelpValueMetaData.class,
				"HelpValueMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHelpValueMetaData_ObjectType(),
				ecorePackage.getEString(), "objectType", null, 1, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_ObjectName(),
				ecorePackage.getEString(), "objectName", null, 0, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_MethodName(),
				ecorePackage.getEString(), "methodName", null, 1, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_Parameter(),
				ecorePackage.getEString(), "parameter", null, 1, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_Field(),
				ecorePackage.getEString(), "field", null, 1, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A containment list with bounds 0 to -1, where -1 means unbounded. The null opposite
		// means HVSelectionMetaData has no back reference.
		initEReference(getHelpValueMetaData_SelectionMetaData(),
				this.getHVSelectionMetaData(), null, "selectionMetaData", null,
				0, -1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1: at least one result entry is expected, unlike the optional selection list
		// above.
		initEReference(getHelpValueMetaData_ResultMetaData(),
				this.getHVResultMetaData(), null, "resultMetaData", null, 1, -1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_DomainName(),
				ecorePackage.getEString(), "domainName", null, 0, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_RollName(),
				ecorePackage.getEString(), "rollName", null, 0, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpValueMetaData_HelpPosition(),
				ecorePackage.getEInt(), "helpPosition", null, 0, 1,
				HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// All four features of this class are optional. Three of them are containments holding
		// help-value, command and read-table metadata, and action is typed by the Action enum.
		initEClass(
				sapMediatorMetaDataEClass,
				SAPMediatorMetaData.class,
				"SAPMediatorMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEReference(getSAPMediatorMetaData_HelpValueMetaData(),
				this.getHelpValueMetaData(), null, "helpValueMetaData", null, 0,
				1, SAPMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSAPMediatorMetaData_SAPCommandMetaData(),
				this.getSAPCommandMetaData(), null, "sAPCommandMetaData", null,
				0, 1, SAPMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPMediatorMetaData_Action(), this.getAction(),
				"action", null, 0, 1, SAPMediatorMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getSAPMediatorMetaData_SAPReadTableMetaData(),
				this.getSAPReadTableMetaData(), null, "sAPReadTableMetaData",
				null, 0, 1, SAPMediatorMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Every SAPFault attribute is optional. errorGroup is an int; the rest are strings.
		initEClass(sapFaultEClass, SAPFault.class, "SAPFault", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSAPFault_ErrorGroup(), ecorePackage.getEInt(),
				"errorGroup", null, 0, 1, SAPFault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSAPFault_ErrorKey(), ecorePackage.getEString(),
				"errorKey", null, 0, 1, SAPFault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSAPFault_Message(), ecorePackage.getEString(),
				"message", null, 0, 1, SAPFault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSAPFault_StackTrace(), ecorePackage.getEString(),
				"stackTrace", null, 0, 1, SAPFault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The upper bound of -1 makes bapiErrorMessages a list of strings rather than a single
		// value.
		initEAttribute(getSAPFault_BapiErrorMessages(),
				ecorePackage.getEString(), "bapiErrorMessages", null, 0, -1,
				SAPFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// FieldMetaData is concrete, so plain FieldMetaData instances are possible alongside its
		// two subclasses.
		initEClass(
				fieldMetaDataEClass,
				FieldMetaData.class,
				"FieldMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Container side of StructMetaData.fields: not a containment, opposite set, and transient,
		// so it is not serialized itself. It is kept in step when a field is added to or removed
		// from a struct's fields list.
		initEReference(getFieldMetaData_Struct(), this.getStructMetaData(),
				this.getStructMetaData_Fields(), "struct", null, 0, 1,
				FieldMetaData.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Container side of ParamMetaData.fieldMetaData, also transient and non-composite, so the
		// owning parameter is what gets serialized.
		initEReference(getFieldMetaData_ParamMetaData(),
				this.getParamMetaData(),
				this.getParamMetaData_FieldMetaData(), "paramMetaData", null,
				0, 1, FieldMetaData.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Only functionName and the bapi flag are required; the remaining attributes and the three
		// parameter lists may be empty.
		initEClass(
				functionMetaDataEClass,
				FunctionMetaData.class,
				"FunctionMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFunctionMetaData_FunctionName(),
				ecorePackage.getEString(), "functionName", null, 1, 1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// bapi uses the Ecore boolean type and is required, with bounds 1 and 1.
		initEAttribute(getFunctionMetaData_Bapi(), ecorePackage.getEBoolean(),
				"bapi", null, 1, 1, FunctionMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFunctionMetaData_ObjectType(),
				ecorePackage.getEString(), "objectType", null, 0, 1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionMetaData_ObjectName(),
				ecorePackage.getEString(), "objectName", null, 0, 1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionMetaData_MethodName(),
				ecorePackage.getEString(), "methodName", null, 0, 1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Import, export and table parameters are three separate containment lists of
		// ParamMetaData, each 0 to unbounded. The same ParamMetaData object cannot sit in two of
		// them at once.
		initEReference(getFunctionMetaData_ImportParams(),
				this.getParamMetaData(), null, "importParams", null, 0, -1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFunctionMetaData_ExportParams(),
				this.getParamMetaData(), null, "exportParams", null, 0, -1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFunctionMetaData_TableParams(),
				this.getParamMetaData(), null, "tableParams", null, 0, -1,
				FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Two optional string paths, used by the pre- and post-main mapping lists of
		// SAPCommandMetaData.
		initEClass(
				mappingMetaDataEClass,
				MappingMetaData.class,
				"MappingMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMappingMetaData_MainPath(),
				ecorePackage.getEString(), "mainPath", null, 0, 1,
				MappingMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMappingMetaData_PrePostPath(),
				ecorePackage.getEString(), "prePostPath", null, 0, 1,
				MappingMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Every ParamMetaData feature is optional (0..1).
		initEClass(
				paramMetaDataEClass,
				ParamMetaData.class,
				"ParamMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParamMetaData_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Typed by the ParamType enum, whose three literals are added near the end of this method.
		initEAttribute(getParamMetaData_ParamType(), this.getParamType(),
				"paramType", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getParamMetaData_ExternalName(),
				ecorePackage.getEString(), "externalName", null, 0, 1,
				ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getParamMetaData_Active(), ecorePackage.getEBoolean(),
				"active", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Contains at most one FieldMetaData and is paired with FieldMetaData.paramMetaData.
		// Because it is typed by the supertype, either a SimpleFieldMetaData or a StructMetaData
		// can be held.
		initEReference(getParamMetaData_FieldMetaData(),
				this.getFieldMetaData(),
				this.getFieldMetaData_ParamMetaData(), "fieldMetaData", null,
				0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParamMetaData_Required(), ecorePackage.getEBoolean(),
				"required", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getParamMetaData_Description(),
				ecorePackage.getEString(), "description", null, 0, 1,
				ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParamMetaData_ParamName(), ecorePackage.getEString(),
				"paramName", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// The main, pre and post function slots are single optional containments, and the two
		// mapping lists are unbounded containments.
		initEClass(
				sapCommandMetaDataEClass,
				SAPCommandMetaData.class,
				"SAPCommandMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSAPCommandMetaData_MainFunctionMetaData(),
				this.getFunctionMetaData(), null, "mainFunctionMetaData", null,
				0, 1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSAPCommandMetaData_PreFunctionMetaData(),
				this.getFunctionMetaData(), null, "preFunctionMetaData", null,
				0, 1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getSAPCommandMetaData_PostFunctionMetaData(),
				this.getFunctionMetaData(), null, "postFunctionMetaData", null,
				0, 1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// preMainParamMapping and postMainParamMapping both hold MappingMetaData, in separate
		// ordered lists.
		initEReference(getSAPCommandMetaData_PreMainParamMapping(),
				this.getMappingMetaData(), null, "preMainParamMapping", null, 0,
				-1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getSAPCommandMetaData_PostMainParamMapping(),
				this.getMappingMetaData(), null, "postMainParamMapping", null,
				0, -1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Fourteen optional attributes describing a single field; four of them carry explicit
		// default literals further down.
		initEClass(
				simpleFieldMetaDataEClass,
				SimpleFieldMetaData.class,
				"SimpleFieldMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSimpleFieldMetaData_FieldName(),
				ecorePackage.getEString(), "fieldName", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_TabName(),
				ecorePackage.getEString(), "tabName", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_ExternalName(),
				ecorePackage.getEString(), "externalName", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// sAPType is a plain int.
		initEAttribute(getSimpleFieldMetaData_SAPType(),
				ecorePackage.getEInt(), "sAPType", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_HelpValue(),
				ecorePackage.getEBoolean(), "helpValue", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_CheckTable(),
				ecorePackage.getEString(), "checkTable", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_HelpValueCommandHint(),
				ecorePackage.getEString(), "helpValueCommandHint", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_DefaultValueString(),
				ecorePackage.getEString(), "defaultValueString", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_Decimals(),
				ecorePackage.getEInt(), "decimals", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_FieldLength(),
				ecorePackage.getEInt(), "fieldLength", null, 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literals are given as strings: key and notNullEnforced default to false, while
		// required and active default to true.
		initEAttribute(getSimpleFieldMetaData_Key(),
				ecorePackage.getEBoolean(), "key", "false", 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_Required(),
				ecorePackage.getEBoolean(), "required", "true", 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_NotNullEnforced(),
				ecorePackage.getEBoolean(), "notNullEnforced", "false", 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleFieldMetaData_Active(),
				ecorePackage.getEBoolean(), "active", "true", 0, 1,
				SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Three features after the two inherited from FieldMetaData.
		initEClass(
				structMetaDataEClass,
				StructMetaData.class,
				"StructMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStructMetaData_TabName(), ecorePackage.getEString(),
				"tabName", null, 0, 1, StructMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// fields is the containment side of FieldMetaData.struct. Because it is typed by the
		// supertype, a struct may hold both simple fields and nested structs.
		initEReference(getStructMetaData_Fields(), this.getFieldMetaData(),
				this.getFieldMetaData_Struct(), "fields", null, 0, -1,
				StructMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStructMetaData_ExternalName(),
				ecorePackage.getEString(), "externalName", null, 0, 1,
				StructMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Condition is concrete, so plain Condition instances are allowed as well as its five
		// subclasses.
		initEClass(conditionEClass, Condition.class, "Condition", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCondition_ParamAttrName(), ecorePackage.getEString(),
				"paramAttrName", null, 0, 1, Condition.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The only reference in this package that resolves proxies and is not a containment. A
		// condition points at a SimpleFieldMetaData held elsewhere, possibly in another resource.
		initEReference(getCondition_SimpleFieldMetaData(),
				this.getSimpleFieldMetaData(), null, "simpleFieldMetaData",
				null, 0, 1, Condition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// A conjunct groups conditions and can be negated as a whole.
		initEClass(conjunctEClass, Conjunct.class, "Conjunct", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Conditions in this list are contained by the conjunct, so removing the conjunct removes
		// them too.
		initEReference(getConjunct_DisjunctiveConditions(),
				this.getCondition(), null, "disjunctiveConditions", null, 0, -1,
				Conjunct.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient back pointer to the owning WhereClause, kept in step with
		// WhereClause.conjuncts.
		initEReference(getConjunct_ContainingClause(),
				this.getWhereClause(),
				this.getWhereClause_Conjuncts(), "containingClause", null, 0,
				1, Conjunct.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// negated is an optional boolean.
		initEAttribute(getConjunct_Negated(), ecorePackage.getEBoolean(),
				"negated", null, 0, 1, Conjunct.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// The low and high default values are stored as strings, whatever the field's type.
		initEClass(
				intervalConditionEClass,
				IntervalCondition.class,
				"IntervalCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIntervalCondition_Between(),
				ecorePackage.getEBoolean(), "between", null, 0, 1,
				IntervalCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIntervalCondition_DefaultLow(),
				ecorePackage.getEString(), "defaultLow", null, 0, 1,
				IntervalCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIntervalCondition_DefaultHigh(),
				ecorePackage.getEString(), "defaultHigh", null, 0, 1,
				IntervalCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// ListCondition adds only the in flag, as an optional boolean.
		initEClass(listConditionEClass, ListCondition.class, "ListCondition",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getListCondition_In(), ecorePackage.getEBoolean(), "in",
				null, 0, 1, ListCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// NotNullCondition adds only the notNull flag, as an optional boolean.
		initEClass(notNullConditionEClass, NotNullCondition.class,
				"NotNullCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNotNullCondition_NotNull(),
				ecorePackage.getEBoolean(), "notNull", null, 0, 1,
				NotNullCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Holds the struct description and the where clause, both as optional containments.
		initEClass(
				sapReadTableMetaDataEClass,
				SAPReadTableMetaData.class,
				"SAPReadTableMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSAPReadTableMetaData_StructMetaData(),
				this.getStructMetaData(), null, "structMetaData", null, 0, 1,
				SAPReadTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The where clause is contained here, with WhereClause.table as its back pointer.
		initEReference(getSAPReadTableMetaData_WhereClause(),
				this.getWhereClause(),
				this.getWhereClause_Table(), "whereClause", null, 0, 1,
				SAPReadTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// SimpleCondition pairs an SQLOp operator with a string default value.
		initEClass(
				simpleConditionEClass,
				SimpleCondition.class,
				"SimpleCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// operator is typed by the SQLOp enum, whose literals are added below.
		initEAttribute(getSimpleCondition_Operator(), this.getSQLOp(),
				"operator", null, 0, 1, SimpleCondition.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSimpleCondition_DefaultValue(),
				ecorePackage.getEString(), "defaultValue", null, 0, 1,
				SimpleCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Adds a like flag and string defaults for the value and the escape value.
		initEClass(
				stringCompareConditionEClass,
				StringCompareCondition.class,
				"StringCompareCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStringCompareCondition_Like(),
				ecorePackage.getEBoolean(), "like", null, 0, 1,
				StringCompareCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringCompareCondition_DefaultValue(),
				ecorePackage.getEString(), "defaultValue", null, 0, 1,
				StringCompareCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringCompareCondition_DefaultEscapeValue(),
				ecorePackage.getEString(), "defaultEscapeValue", null, 0, 1,
				StringCompareCondition.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// WhereClause owns its conjuncts and points back at its table.
		initEClass(whereClauseEClass, WhereClause.class, "WhereClause",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Uses getConjunct() without the this. qualifier; it is the same accessor as elsewhere.
		initEReference(getWhereClause_Conjuncts(), getConjunct(),
				getConjunct_ContainingClause(), "conjuncts", null, 0, -1,
				WhereClause.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Transient container side of SAPReadTableMetaData.whereClause; it is not serialized
		// itself.
		initEReference(getWhereClause_Table(),
				this.getSAPReadTableMetaData(),
				this.getSAPReadTableMetaData_WhereClause(), "table", null, 0, 1,
				WhereClause.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Marked abstract and interface with a non-generated instance class, and it carries no
		// features.
		initEClass(
				commandMediatorMetaDataEClass,
				CommandMediatorMetaData.class,
				"CommandMediatorMetaData", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(operatorTypeEEnum, OperatorType.class, "OperatorType");
		// Literals are appended in this order, so the enum's literal list runs from EQ to NB.
		// Their names and values come from the OperatorType class.
		addEEnumLiteral(operatorTypeEEnum, OperatorType.EQ_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.NE_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.GT_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.LT_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.LE_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.CP_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.NP_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.BT_LITERAL);
		addEEnumLiteral(operatorTypeEEnum, OperatorType.NB_LITERAL);

		initEEnum(paramTypeEEnum, ParamType.class, "ParamType");
		// ParamType gets three literals: import, export and table.
		addEEnumLiteral(paramTypeEEnum, ParamType.IMPORT_LITERAL);
		addEEnumLiteral(paramTypeEEnum, ParamType.EXPORT_LITERAL);
		addEEnumLiteral(paramTypeEEnum, ParamType.TABLE_LITERAL);

		initEEnum(signEEnum, Sign.class, "Sign");
		// Sign gets two literals: include and exclude.
		addEEnumLiteral(signEEnum, Sign.INCLUDE_LITERAL);
		addEEnumLiteral(signEEnum, Sign.EXCLUDE_LITERAL);

		initEEnum(actionEEnum, Action.class, "Action");
		// Action gets three literals, one per metadata kind held by SAPMediatorMetaData.
		addEEnumLiteral(actionEEnum, Action.GET_HELP_VALUES_LITERAL);
		addEEnumLiteral(actionEEnum, Action.EXECUTE_FUNCTION_LITERAL);
		addEEnumLiteral(actionEEnum, Action.READ_TABLE_LITERAL);

		initEEnum(sqlOpEEnum, SQLOp.class, "SQLOp");
		// SQLOp lists each comparison twice, a plain variant followed by its NUM_ variant, in six
		// pairs.
		addEEnumLiteral(sqlOpEEnum, SQLOp.EQ_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NUM_EQ_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NE_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NUM_NE_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.LT_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NUM_LT_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.LE_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NUM_LE_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.GT_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NUM_GT_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.GE_LITERAL);
		addEEnumLiteral(sqlOpEEnum, SQLOp.NUM_GE_LITERAL);

		// Initialize data types
		initEDataType(dateEDataType, Date.class, "Date", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// Time uses the same instance class as Date, so both convert through java.util.Date.
		initEDataType(timeEDataType, Date.class, "Time", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/wps/wpai/mediator/sap.ecore");
	}

}
