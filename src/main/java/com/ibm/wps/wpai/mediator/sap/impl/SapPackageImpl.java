package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.impl.MediatorPackageImpl;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.Sign;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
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
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;
import java.util.Date;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 */
public class SapPackageImpl extends EPackageImpl implements SapPackage {
    private EClass hvResultMetaDataEClass = null;
    private EClass hvSelectionMetaDataEClass = null;
    private EClass helpValueMetaDataEClass = null;
    private EClass sapMediatorMetaDataEClass = null;
    private EClass sapFaultEClass = null;
    private EClass fieldMetaDataEClass = null;
    private EClass functionMetaDataEClass = null;
    private EClass mappingMetaDataEClass = null;
    private EClass paramMetaDataEClass = null;
    private EClass sapCommandMetaDataEClass = null;
    private EClass simpleFieldMetaDataEClass = null;
    private EClass structMetaDataEClass = null;
    private EClass conditionEClass = null;
    private EClass conjunctEClass = null;
    private EClass intervalConditionEClass = null;
    private EClass listConditionEClass = null;
    private EClass notNullConditionEClass = null;
    private EClass sapReadTableMetaDataEClass = null;
    private EClass simpleConditionEClass = null;
    private EClass stringCompareConditionEClass = null;
    private EClass whereClauseEClass = null;
    private EClass commandMediatorMetaDataEClass = null;
    private EEnum operatorTypeEEnum = null;
    private EEnum paramTypeEEnum = null;
    private EEnum signEEnum = null;
    private EEnum actionEEnum = null;
    private EEnum sqlOpEEnum = null;
    private EDataType dateEDataType = null;
    private EDataType timeEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init init()
     */
    private SapPackageImpl() {
        // This nsURI string appears again in init(), in setNsURI() and in createResource(). All
        // copies must match, or the registry lookups in init() miss the instance registered here.
        super("http:///com/ibm/wps/wpai/mediator/sap.ecore", SapFactory.eINSTANCE);
    }

    /**
     * Whether {@link #init init()} has already run.
     */
    private static boolean isInited = false;

    /**
     * <!-- begin-user-doc -->
     * Create simple meta objects for this package.
     * <!-- end-user-doc -->
     */
    public static SapPackage init() {
        // Only the first call builds the package. Every later call returns whatever is registered
        // under the nsURI.
        if (isInited) return (SapPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/sap.ecore");

        // Obtain or create and register package
        SapPackageImpl theSapPackage = (SapPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/sap.ecore") instanceof SapPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/sap.ecore") : new SapPackageImpl());

        // The flag is set before MediatorPackageImpl.init() and before the contents exist. A
        // nested call to init(), made while the dependency initializes, then returns the already
        // registered package at the top instead of recursing. That package may still be empty at
        // that point.
        isInited = true;

        // Obtain or create and register interdependencies
        MediatorPackageImpl.init();
        // Contents must be created before they are initialized, because initializePackageContents
        // reads every EClass field set by createPackageContents. MediatorPackageImpl.init() has
        // already run by this point, so the registry lookup of the mediator package inside
        // initializePackageContents finds an entry.
        theSapPackage.createPackageContents();
        
        // Initialize created meta-data
        theSapPackage.initializePackageContents();
        
        // Mark meta-data to indicate it can't be changed
        theSapPackage.freeze();

        // After freeze() the package metadata is treated as complete. Later calls to init() return
        // this same registered instance without rebuilding it.
        return (SapPackage)theSapPackage;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.HVResultMetaData <em>HV Result Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>HV Result Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HVResultMetaData
     */
    public EClass getHVResultMetaData() {
        // All classifier getters return null until createPackageContents has run. init()
        // guarantees that it has.
        return hvResultMetaDataEClass;
    }
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Tab Name</em>'.
     * @see #getHVResultMetaData()
     */
    public EAttribute getHVResultMetaData_TabName() {
    	// The index is the position in this class's own feature list, which is set by the order of
    	// the createEAttribute calls for the class.
    	return (EAttribute)hvResultMetaDataEClass.getEStructuralFeatures().get(0);
    }
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Field Name</em>'.
     * @see #getHVResultMetaData()
     */
    public EAttribute getHVResultMetaData_FieldName() {
    	return (EAttribute)hvResultMetaDataEClass.getEStructuralFeatures().get(1);
    }
    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HVResultMetaData#getFieldText <em>Field Text</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Field Text</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HVResultMetaData#getFieldText()
     * @see #getHVResultMetaData()
     */
    public EAttribute getHVResultMetaData_FieldText() {
        return (EAttribute)hvResultMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HVResultMetaData#getPosition <em>Position</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Position</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HVResultMetaData#getPosition()
     * @see #getHVResultMetaData()
     */
    public EAttribute getHVResultMetaData_Position() {
    	return (EAttribute)hvResultMetaDataEClass.getEStructuralFeatures().get(3);
    }
    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HVResultMetaData#getOffset <em>Offset</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Offset</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HVResultMetaData#getOffset()
     * @see #getHVResultMetaData()
     */
    public EAttribute getHVResultMetaData_Offset() {
    	return (EAttribute)hvResultMetaDataEClass.getEStructuralFeatures().get(4);
    }
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Length</em>'.
     * @see #getHVResultMetaData()
     */
    public EAttribute getHVResultMetaData_Length() {
    	return (EAttribute)hvResultMetaDataEClass.getEStructuralFeatures().get(5);
    }	
    
    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData <em>HV Selection Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>HV Selection Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData
     */
    public EClass getHVSelectionMetaData() {
        return hvSelectionMetaDataEClass;
    }
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Select Field Name</em>'.
     * @see #getHVSelectionMetaData()
     */
    public EAttribute getHVSelectionMetaData_SelectFieldName() {
    	return (EAttribute)hvSelectionMetaDataEClass.getEStructuralFeatures().get(0);
    }    
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>External Field Name</em>'.
     * @see #getHVSelectionMetaData()
     */
    public EAttribute getHVSelectionMetaData_ExternalFieldName() {
        return (EAttribute)hvSelectionMetaDataEClass.getEStructuralFeatures().get(1);
    }
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Sign</em>'.
     * @see #getHVSelectionMetaData()
     */
    public EAttribute getHVSelectionMetaData_Sign() {
    	return (EAttribute)hvSelectionMetaDataEClass.getEStructuralFeatures().get(2);
    }
    
    public EAttribute getHVSelectionMetaData_OperatorType() {
        	// Index 3 matches the fourth feature created for HVSelectionMetaData, ID 3.
        	return (EAttribute)hvSelectionMetaDataEClass.getEStructuralFeatures().get(3);
        }
    
    
    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData <em>Help Value Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Help Value Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData
     */
    public EClass getHelpValueMetaData() {
        return helpValueMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getObjectType <em>Object Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Object Type</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getObjectType()
     * @see #getHelpValueMetaData()
     */
    public EAttribute getHelpValueMetaData_ObjectType() {
        return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getObjectName <em>Object Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Object Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getObjectName()
     * @see #getHelpValueMetaData()
     */
    public EAttribute getHelpValueMetaData_ObjectName() {
        return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getMethodName <em>Method Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Method Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getMethodName()
     * @see #getHelpValueMetaData()
     */
    public EAttribute getHelpValueMetaData_MethodName() {
        return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getParameter <em>Parameter</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Parameter</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getParameter()
     * @see #getHelpValueMetaData()
     */
    public EAttribute getHelpValueMetaData_Parameter() {
        return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getField <em>Field</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Field</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getField()
     * @see #getHelpValueMetaData()
     */
    public EAttribute getHelpValueMetaData_Field() {
        return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getSelectionMetaData <em>Selection Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Selection Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getSelectionMetaData()
     * @see #getHelpValueMetaData()
     */
    public EReference getHelpValueMetaData_SelectionMetaData() {
        return (EReference)helpValueMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getResultMetaData <em>Result Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Result Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.HelpValueMetaData#getResultMetaData()
     * @see #getHelpValueMetaData()
     */
    public EReference getHelpValueMetaData_ResultMetaData() {
        return (EReference)helpValueMetaDataEClass.getEStructuralFeatures().get(6);
    }
    
 	
 	public EAttribute getHelpValueMetaData_DomainName() {
 		// Indices 7 to 9 come after the two references at 5 and 6, in creation order.
 		return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(7);
 	}
 	
 	public EAttribute getHelpValueMetaData_RollName() {
 		return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(8);
 	}
 	
 	public EAttribute getHelpValueMetaData_HelpPosition() {
 		return (EAttribute)helpValueMetaDataEClass.getEStructuralFeatures().get(9);
 	}
    
    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData <em>SAP Mediator Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>SAP Mediator Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData
     */
    public EClass getSAPMediatorMetaData() {
        return sapMediatorMetaDataEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getHelpValueMetaData <em>Help Value Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Help Value Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getHelpValueMetaData()
     * @see #getSAPMediatorMetaData()
     */
    public EReference getSAPMediatorMetaData_HelpValueMetaData() {
        return (EReference)sapMediatorMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getSAPCommandMetaData <em>SAP Command Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>SAP Command Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getSAPCommandMetaData()
     * @see #getSAPMediatorMetaData()
     */
    public EReference getSAPMediatorMetaData_SAPCommandMetaData() {
        return (EReference)sapMediatorMetaDataEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getSAPMediatorMetaData_Action() {
        // action is read at index 2 even though its feature ID is 18, because the list holds only
        // this class's declared features.
        return (EAttribute)sapMediatorMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>SAP Read Table Meta Data</em>'.
	 * @see #getSAPMediatorMetaData()
	 */
	public EReference getSAPMediatorMetaData_SAPReadTableMetaData() {
		// The read-table reference is the fourth feature created, ID 19, so it sits at index 3.
		return (EReference)sapMediatorMetaDataEClass.getEStructuralFeatures().get(3);
	}

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.SAPFault <em>SAP Fault</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>SAP Fault</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPFault
     */
    public EClass getSAPFault() {
        return sapFaultEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Error Group</em>'.
     * @see #getSAPFault()
     */
    public EAttribute getSAPFault_ErrorGroup() {
        return (EAttribute)sapFaultEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SAPFault#getErrorKey <em>Error Key</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Error Key</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getErrorKey()
     * @see #getSAPFault()
     */
    public EAttribute getSAPFault_ErrorKey() {
        return (EAttribute)sapFaultEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SAPFault#getMessage <em>Message</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Message</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getMessage()
     * @see #getSAPFault()
     */
    public EAttribute getSAPFault_Message() {
        return (EAttribute)sapFaultEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SAPFault#getStackTrace <em>Stack Trace</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Stack Trace</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getStackTrace()
     * @see #getSAPFault()
     */
    public EAttribute getSAPFault_StackTrace() {
        return (EAttribute)sapFaultEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SAPFault#getBapiErrorMessages <em>Bapi Error Messages</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Bapi Error Messages</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getBapiErrorMessages()
     * @see #getSAPFault()
     */
    public EAttribute getSAPFault_BapiErrorMessages() {
        return (EAttribute)sapFaultEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.FieldMetaData <em>Field Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Field Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FieldMetaData
     */
    public EClass getFieldMetaData() {
        return fieldMetaDataEClass;
    }

    /**
     * Returns the meta object for the container reference '{@link com.ibm.wps.wpai.mediator.sap.FieldMetaData#getStruct <em>Struct</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the container reference '<em>Struct</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FieldMetaData#getStruct()
     * @see #getFieldMetaData()
     */
    public EReference getFieldMetaData_Struct() {
        // Index 0 here is also feature ID 0. SimpleFieldMetaData and StructMetaData inherit this
        // reference at that ID.
        return (EReference)fieldMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.wps.wpai.mediator.sap.FieldMetaData#getParamMetaData <em>Param Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Param Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FieldMetaData#getParamMetaData()
     * @see #getFieldMetaData()
     */
    public EReference getFieldMetaData_ParamMetaData() {
        // paramMetaData is feature ID 1, the last ID inherited by FieldMetaData subtypes before
        // their own numbering starts at 2.
        return (EReference)fieldMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData <em>Function Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Function Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData
     */
    public EClass getFunctionMetaData() {
        return functionMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getFunctionName <em>Function Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Function Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getFunctionName()
     * @see #getFunctionMetaData()
     */
    public EAttribute getFunctionMetaData_FunctionName() {
        return (EAttribute)functionMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getBapi <em>Bapi</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Bapi</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getBapi()
     * @see #getFunctionMetaData()
     */
    public EAttribute getFunctionMetaData_Bapi() {
        return (EAttribute)functionMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getObjectType <em>Object Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Object Type</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getObjectType()
     * @see #getFunctionMetaData()
     */
    public EAttribute getFunctionMetaData_ObjectType() {
        return (EAttribute)functionMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getObjectName <em>Object Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Object Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getObjectName()
     * @see #getFunctionMetaData()
     */
    public EAttribute getFunctionMetaData_ObjectName() {
        return (EAttribute)functionMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getMethodName <em>Method Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Method Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getMethodName()
     * @see #getFunctionMetaData()
     */
    public EAttribute getFunctionMetaData_MethodName() {
        return (EAttribute)functionMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getImportParams <em>Import Params</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Import Params</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getImportParams()
     * @see #getFunctionMetaData()
     */
    public EReference getFunctionMetaData_ImportParams() {
        return (EReference)functionMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getExportParams <em>Export Params</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Export Params</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getExportParams()
     * @see #getFunctionMetaData()
     */
    public EReference getFunctionMetaData_ExportParams() {
        return (EReference)functionMetaDataEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getTableParams <em>Table Params</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Table Params</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.FunctionMetaData#getTableParams()
     * @see #getFunctionMetaData()
     */
    public EReference getFunctionMetaData_TableParams() {
        return (EReference)functionMetaDataEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.MappingMetaData <em>Mapping Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Mapping Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.MappingMetaData
     */
    public EClass getMappingMetaData() {
        return mappingMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.MappingMetaData#getMainPath <em>Main Path</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Main Path</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.MappingMetaData#getMainPath()
     * @see #getMappingMetaData()
     */
    public EAttribute getMappingMetaData_MainPath() {
        return (EAttribute)mappingMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.MappingMetaData#getPrePostPath <em>Pre Post Path</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Pre Post Path</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.MappingMetaData#getPrePostPath()
     * @see #getMappingMetaData()
     */
    public EAttribute getMappingMetaData_PrePostPath() {
        return (EAttribute)mappingMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData <em>Param Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Param Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData
     */
    public EClass getParamMetaData() {
        return paramMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getName()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_Name() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getParamType <em>Param Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Param Type</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getParamType()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_ParamType() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getExternalName <em>External Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>External Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getExternalName()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_ExternalName() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#isActive <em>Active</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Active</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#isActive()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_Active() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getFieldMetaData <em>Field Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Field Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getFieldMetaData()
     * @see #getParamMetaData()
     */
    public EReference getParamMetaData_FieldMetaData() {
        return (EReference)paramMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getRequired <em>Required</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Required</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getRequired()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_Required() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getDescription <em>Description</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getDescription()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_Description() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ParamMetaData#getParamName <em>Param Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Param Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamMetaData#getParamName()
     * @see #getParamMetaData()
     */
    public EAttribute getParamMetaData_ParamName() {
        return (EAttribute)paramMetaDataEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData <em>SAP Command Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>SAP Command Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData
     */
    public EClass getSAPCommandMetaData() {
        return sapCommandMetaDataEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getMainFunctionMetaData <em>Main Function Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Main Function Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getMainFunctionMetaData()
     * @see #getSAPCommandMetaData()
     */
    public EReference getSAPCommandMetaData_MainFunctionMetaData() {
        return (EReference)sapCommandMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPreFunctionMetaData <em>Pre Function Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Pre Function Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPreFunctionMetaData()
     * @see #getSAPCommandMetaData()
     */
    public EReference getSAPCommandMetaData_PreFunctionMetaData() {
        return (EReference)sapCommandMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPostFunctionMetaData <em>Post Function Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Post Function Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPostFunctionMetaData()
     * @see #getSAPCommandMetaData()
     */
    public EReference getSAPCommandMetaData_PostFunctionMetaData() {
        return (EReference)sapCommandMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPreMainParamMapping <em>Pre Main Param Mapping</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Pre Main Param Mapping</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPreMainParamMapping()
     * @see #getSAPCommandMetaData()
     */
    public EReference getSAPCommandMetaData_PreMainParamMapping() {
        return (EReference)sapCommandMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPostMainParamMapping <em>Post Main Param Mapping</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Post Main Param Mapping</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPostMainParamMapping()
     * @see #getSAPCommandMetaData()
     */
    public EReference getSAPCommandMetaData_PostMainParamMapping() {
        return (EReference)sapCommandMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData <em>Simple Field Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Simple Field Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData
     */
    public EClass getSimpleFieldMetaData() {
        return simpleFieldMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getFieldName <em>Field Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Field Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getFieldName()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_FieldName() {
        // fieldName was created with feature ID 2 but is the first feature declared on this class,
        // hence index 0.
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Tab Name</em>'.
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_TabName() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getExternalName <em>External Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>External Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getExternalName()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_ExternalName() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getSAPType <em>SAP Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>SAP Type</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getSAPType()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_SAPType() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getHelpValue <em>Help Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Help Value</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getHelpValue()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_HelpValue() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getCheckTable <em>Check Table</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Check Table</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getCheckTable()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_CheckTable() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getHelpValueCommandHint <em>Help Value Command Hint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Help Value Command Hint</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getHelpValueCommandHint()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_HelpValueCommandHint() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(6);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default Value String</em>'.
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_DefaultValueString() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getDecimals <em>Decimals</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Decimals</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getDecimals()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_Decimals() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getFieldLength <em>Field Length</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Field Length</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getFieldLength()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_FieldLength() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getKey <em>Key</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Key</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getKey()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_Key() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getRequired <em>Required</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Required</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#getRequired()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_Required() {
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getSimpleFieldMetaData_NotNullEnforced() {
        // notNullEnforced is the thirteenth attribute created for this class, ID 14, so it sits at
        // index 12.
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(12);
    }    
    
    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#isActive <em>Active</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Active</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData#isActive()
     * @see #getSimpleFieldMetaData()
     */
    public EAttribute getSimpleFieldMetaData_Active() {
        // active is the last attribute created, ID 15, so it sits at index 13.
        return (EAttribute)simpleFieldMetaDataEClass.getEStructuralFeatures().get(13);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.StructMetaData <em>Struct Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Struct Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StructMetaData
     */
    public EClass getStructMetaData() {
        return structMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.StructMetaData#getTabName <em>Tab Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Tab Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StructMetaData#getTabName()
     * @see #getStructMetaData()
     */
    public EAttribute getStructMetaData_TabName() {
        // tabName has ID 2 but is the first feature declared on StructMetaData, so it sits at
        // index 0.
        return (EAttribute)structMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.StructMetaData#getFields <em>Fields</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Fields</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StructMetaData#getFields()
     * @see #getStructMetaData()
     */
    public EReference getStructMetaData_Fields() {
        // fields has ID 3 but is the second feature declared on StructMetaData, so it sits at
        // index 1.
        return (EReference)structMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.StructMetaData#getExternalName <em>External Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>External Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StructMetaData#getExternalName()
     * @see #getStructMetaData()
     */
    public EAttribute getStructMetaData_ExternalName() {
        return (EAttribute)structMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.Condition <em>Condition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Condition</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Condition
     */
    public EClass getCondition() {
        return conditionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.Condition#getParamAttrName <em>Param Attr Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Param Attr Name</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Condition#getParamAttrName()
     * @see #getCondition()
     */
    public EAttribute getCondition_ParamAttrName() {
        return (EAttribute)conditionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the reference '{@link com.ibm.wps.wpai.mediator.sap.Condition#getSimpleFieldMetaData <em>Simple Field Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Simple Field Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Condition#getSimpleFieldMetaData()
     * @see #getCondition()
     */
    public EReference getCondition_SimpleFieldMetaData() {
        return (EReference)conditionEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.Conjunct <em>Conjunct</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Conjunct</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Conjunct
     */
    public EClass getConjunct() {
        return conjunctEClass;
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.Conjunct#getDisjunctiveConditions <em>Disjunctive Conditions</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Disjunctive Conditions</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Conjunct#getDisjunctiveConditions()
     * @see #getConjunct()
     */
    public EReference getConjunct_DisjunctiveConditions() {
        return (EReference)conjunctEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the container reference '{@link com.ibm.wps.wpai.mediator.sap.Conjunct#getContainingClause <em>Containing Clause</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the container reference '<em>Containing Clause</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Conjunct#getContainingClause()
     * @see #getConjunct()
     */
    public EReference getConjunct_ContainingClause() {
        return (EReference)conjunctEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.Conjunct#isNegated <em>Negated</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Negated</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Conjunct#isNegated()
     * @see #getConjunct()
     */
    public EAttribute getConjunct_Negated() {
        return (EAttribute)conjunctEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.IntervalCondition <em>Interval Condition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Interval Condition</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.IntervalCondition
     */
    public EClass getIntervalCondition() {
        return intervalConditionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.IntervalCondition#isBetween <em>Between</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Between</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.IntervalCondition#isBetween()
     * @see #getIntervalCondition()
     */
    public EAttribute getIntervalCondition_Between() {
        // between has ID 2 after the Condition features but is read at index 0 here.
        return (EAttribute)intervalConditionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.IntervalCondition#getDefaultLow <em>Default Low</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default Low</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.IntervalCondition#getDefaultLow()
     * @see #getIntervalCondition()
     */
    public EAttribute getIntervalCondition_DefaultLow() {
        return (EAttribute)intervalConditionEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.IntervalCondition#getDefaultHigh <em>Default High</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default High</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.IntervalCondition#getDefaultHigh()
     * @see #getIntervalCondition()
     */
    public EAttribute getIntervalCondition_DefaultHigh() {
        return (EAttribute)intervalConditionEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.ListCondition <em>List Condition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>List Condition</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ListCondition
     */
    public EClass getListCondition() {
        return listConditionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.ListCondition#isIn <em>In</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>In</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ListCondition#isIn()
     * @see #getListCondition()
     */
    public EAttribute getListCondition_In() {
        return (EAttribute)listConditionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.NotNullCondition <em>Not Null Condition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Not Null Condition</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.NotNullCondition
     */
    public EClass getNotNullCondition() {
        return notNullConditionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.NotNullCondition#isNotNull <em>Not Null</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Not Null</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.NotNullCondition#isNotNull()
     * @see #getNotNullCondition()
     */
    public EAttribute getNotNullCondition_NotNull() {
        return (EAttribute)notNullConditionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData <em>SAP Read Table Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>SAP Read Table Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData
     */
    public EClass getSAPReadTableMetaData() {
        return sapReadTableMetaDataEClass;
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getStructMetaData <em>Struct Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Struct Meta Data</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getStructMetaData()
     * @see #getSAPReadTableMetaData()
     */
    public EReference getSAPReadTableMetaData_StructMetaData() {
        return (EReference)sapReadTableMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getWhereClause <em>Where Clause</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Where Clause</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getWhereClause()
     * @see #getSAPReadTableMetaData()
     */
    public EReference getSAPReadTableMetaData_WhereClause() {
        return (EReference)sapReadTableMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.SimpleCondition <em>Simple Condition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Simple Condition</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleCondition
     */
    public EClass getSimpleCondition() {
        return simpleConditionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleCondition#getOperator <em>Operator</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Operator</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleCondition#getOperator()
     * @see #getSimpleCondition()
     */
    public EAttribute getSimpleCondition_Operator() {
        // operator has ID 2 after the Condition features but is read at index 0 here.
        return (EAttribute)simpleConditionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.SimpleCondition#getDefaultValue <em>Default Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default Value</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SimpleCondition#getDefaultValue()
     * @see #getSimpleCondition()
     */
    public EAttribute getSimpleCondition_DefaultValue() {
        return (EAttribute)simpleConditionEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.StringCompareCondition <em>String Compare Condition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>String Compare Condition</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StringCompareCondition
     */
    public EClass getStringCompareCondition() {
        return stringCompareConditionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.StringCompareCondition#isLike <em>Like</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Like</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StringCompareCondition#isLike()
     * @see #getStringCompareCondition()
     */
    public EAttribute getStringCompareCondition_Like() {
        return (EAttribute)stringCompareConditionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.StringCompareCondition#getDefaultValue <em>Default Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default Value</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StringCompareCondition#getDefaultValue()
     * @see #getStringCompareCondition()
     */
    public EAttribute getStringCompareCondition_DefaultValue() {
        return (EAttribute)stringCompareConditionEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.sap.StringCompareCondition#getDefaultEscapeValue <em>Default Escape Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default Escape Value</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.StringCompareCondition#getDefaultEscapeValue()
     * @see #getStringCompareCondition()
     */
    public EAttribute getStringCompareCondition_DefaultEscapeValue() {
        return (EAttribute)stringCompareConditionEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.sap.WhereClause <em>Where Clause</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Where Clause</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.WhereClause
     */
    public EClass getWhereClause() {
        return whereClauseEClass;
    }

    /**
     * Returns the meta object for the containment reference list '{@link com.ibm.wps.wpai.mediator.sap.WhereClause#getConjuncts <em>Conjuncts</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Conjuncts</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.WhereClause#getConjuncts()
     * @see #getWhereClause()
     */
    public EReference getWhereClause_Conjuncts() {
        return (EReference)whereClauseEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the container reference '{@link com.ibm.wps.wpai.mediator.sap.WhereClause#getTable <em>Table</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the container reference '<em>Table</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.WhereClause#getTable()
     * @see #getWhereClause()
     */
    public EReference getWhereClause_Table() {
        return (EReference)whereClauseEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.wps.mediator.CommandMediatorMetaData <em>Command Mediator Meta Data</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Command Mediator Meta Data</em>'.
     * @see com.ibm.wps.mediator.CommandMediatorMetaData
     */
    public EClass getCommandMediatorMetaData() {
        return commandMediatorMetaDataEClass;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.wps.wpai.mediator.sap.OperatorType <em>Operator Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Operator Type</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.OperatorType
     */
    public EEnum getOperatorType() {
        return operatorTypeEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.wps.wpai.mediator.sap.ParamType <em>Param Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Param Type</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.ParamType
     */
    public EEnum getParamType() {
        return paramTypeEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.wps.wpai.mediator.sap.Sign <em>Sign</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Sign</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Sign
     */
    public EEnum getSign() {
        return signEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.wps.wpai.mediator.sap.Action <em>Action</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Action</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.Action
     */
    public EEnum getAction() {
        return actionEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.wps.wpai.mediator.sap.SQLOp <em>SQL Op</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>SQL Op</em>'.
     * @see com.ibm.wps.wpai.mediator.sap.SQLOp
     */
    public EEnum getSQLOp() {
        return sqlOpEEnum;
    }

    /**
     * Returns the meta object for data type '<em>Time</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for data type '<em>Time</em>'.
     * @see java.util.Date
     */
    public EDataType getTime() {
        return timeEDataType;
    }

    /**
     * Returns the meta object for data type '<em>Date</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for data type '<em>Date</em>'.
     * @see java.util.Date
     */
    public EDataType getDate() {
        return dateEDataType;
    }

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     */
    public SapFactory getSapFactory() {
        // The factory is the SapFactory.eINSTANCE passed to the constructor, so this cast holds
        // for every instance built by init().
        return (SapFactory)getEFactoryInstance();
    }

    /**
     * Set once the package contents have been created.
     */
    private boolean isCreated = false;

    /**
     * <!-- begin-user-doc -->
     * Create the meta objects for the package.
     * <!-- end-user-doc -->
     */
    public void createPackageContents() {
        // Repeated calls return at once, so the classifiers and features are created exactly once
        // per package instance.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        hvResultMetaDataEClass = createEClass(0);
        // These IDs are feature IDs. The getters read features back by their position in the
        // class's own feature list, which is the order of these calls. For classes without
        // supertypes the two numbers coincide, as they do here.
        createEAttribute(hvResultMetaDataEClass, 0);
        createEAttribute(hvResultMetaDataEClass, 1);
        createEAttribute(hvResultMetaDataEClass, 2);
        createEAttribute(hvResultMetaDataEClass, 3);
        createEAttribute(hvResultMetaDataEClass, 4);
        createEAttribute(hvResultMetaDataEClass, 5);
        

        // Classifier IDs run from 0 to 28 across classes, enums and data types, and each must be
        // unique. Creation order sets the order of this package's classifier list.
        hvSelectionMetaDataEClass = createEClass(1);
        createEAttribute(hvSelectionMetaDataEClass, 0);
        createEAttribute(hvSelectionMetaDataEClass, 1);
        createEAttribute(hvSelectionMetaDataEClass, 2);
        createEAttribute(hvSelectionMetaDataEClass, 3);
        
        helpValueMetaDataEClass = createEClass(2);
        createEAttribute(helpValueMetaDataEClass, 0);
        createEAttribute(helpValueMetaDataEClass, 1);
        createEAttribute(helpValueMetaDataEClass, 2);
        createEAttribute(helpValueMetaDataEClass, 3);
        createEAttribute(helpValueMetaDataEClass, 4);
        // The two references sit between the attributes, so getters must use indices 5 and 6 for
        // them. They use 7 to 9 for domainName, rollName and helpPosition. Inserting a feature
        // anywhere shifts every later index.
        createEReference(helpValueMetaDataEClass, 5);
        createEReference(helpValueMetaDataEClass, 6);
        createEAttribute(helpValueMetaDataEClass, 7);
        createEAttribute(helpValueMetaDataEClass, 8);
        createEAttribute(helpValueMetaDataEClass, 9);        

        sapMediatorMetaDataEClass = createEClass(3);
        // The feature IDs of SAPMediatorMetaData continue at 16 because the numbering follows the
        // IDs taken by the features inherited through the CommandMediatorMetaData supertype. That
        // supertype is attached in initializePackageContents. The getters still read indices 0 to
        // 3, since getEStructuralFeatures() lists only the four features declared here. For
        // example, ID 18 (action) is index 2. These IDs must stay in step with the inherited
        // feature count.
        createEReference(sapMediatorMetaDataEClass, 16);
        createEReference(sapMediatorMetaDataEClass, 17);
        createEAttribute(sapMediatorMetaDataEClass, 18);
        createEReference(sapMediatorMetaDataEClass, 19);

        sapFaultEClass = createEClass(4);
        createEAttribute(sapFaultEClass, 0);
        createEAttribute(sapFaultEClass, 1);
        createEAttribute(sapFaultEClass, 2);
        createEAttribute(sapFaultEClass, 3);
        createEAttribute(sapFaultEClass, 4);

        fieldMetaDataEClass = createEClass(5);
        createEReference(fieldMetaDataEClass, 0);
        createEReference(fieldMetaDataEClass, 1);

        functionMetaDataEClass = createEClass(6);
        createEAttribute(functionMetaDataEClass, 0);
        createEAttribute(functionMetaDataEClass, 1);
        createEAttribute(functionMetaDataEClass, 2);
        createEAttribute(functionMetaDataEClass, 3);
        createEAttribute(functionMetaDataEClass, 4);
        createEReference(functionMetaDataEClass, 5);
        createEReference(functionMetaDataEClass, 6);
        createEReference(functionMetaDataEClass, 7);

        mappingMetaDataEClass = createEClass(7);
        createEAttribute(mappingMetaDataEClass, 0);
        createEAttribute(mappingMetaDataEClass, 1);

        paramMetaDataEClass = createEClass(8);
        createEAttribute(paramMetaDataEClass, 0);
        createEAttribute(paramMetaDataEClass, 1);
        createEAttribute(paramMetaDataEClass, 2);
        createEAttribute(paramMetaDataEClass, 3);
        createEReference(paramMetaDataEClass, 4);
        createEAttribute(paramMetaDataEClass, 5);
        createEAttribute(paramMetaDataEClass, 6);
        createEAttribute(paramMetaDataEClass, 7);

        sapCommandMetaDataEClass = createEClass(9);
        createEReference(sapCommandMetaDataEClass, 0);
        createEReference(sapCommandMetaDataEClass, 1);
        createEReference(sapCommandMetaDataEClass, 2);
        createEReference(sapCommandMetaDataEClass, 3);
        createEReference(sapCommandMetaDataEClass, 4);

        simpleFieldMetaDataEClass = createEClass(10);
        // Feature IDs for SimpleFieldMetaData start at 2 because IDs 0 and 1 belong to the struct
        // and paramMetaData references it inherits from FieldMetaData. The getters read this
        // class's features at indices 0 to 13, not by ID. getEStructuralFeatures() holds only the
        // features declared on this class, in the order of these calls. So ID 2 is read back as
        // index 0 (fieldName) and ID 15 as index 13 (active). Reordering these calls silently
        // changes which feature every getter returns.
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

        structMetaDataEClass = createEClass(11);
        // StructMetaData also inherits IDs 0 and 1 from FieldMetaData, so its own features take
        // IDs 2 to 4. They are read back at indices 0 to 2, with the fields reference in the
        // middle at index 1.
        createEAttribute(structMetaDataEClass, 2);
        createEReference(structMetaDataEClass, 3);
        createEAttribute(structMetaDataEClass, 4);

        conditionEClass = createEClass(12);
        createEAttribute(conditionEClass, 0);
        createEReference(conditionEClass, 1);

        conjunctEClass = createEClass(13);
        createEReference(conjunctEClass, 0);
        createEReference(conjunctEClass, 1);
        createEAttribute(conjunctEClass, 2);

        intervalConditionEClass = createEClass(14);
        // Condition declares paramAttrName and simpleFieldMetaData as IDs 0 and 1. Each Condition
        // subtype therefore numbers its own features from 2, while its getters read them from
        // index 0.
        createEAttribute(intervalConditionEClass, 2);
        createEAttribute(intervalConditionEClass, 3);
        createEAttribute(intervalConditionEClass, 4);

        listConditionEClass = createEClass(15);
        // ID 2 follows the two inherited Condition features. The getter reads this attribute at
        // index 0.
        createEAttribute(listConditionEClass, 2);

        notNullConditionEClass = createEClass(16);
        // ID 2 follows the two inherited Condition features. The getter reads this attribute at
        // index 0.
        createEAttribute(notNullConditionEClass, 2);

        sapReadTableMetaDataEClass = createEClass(17);
        createEReference(sapReadTableMetaDataEClass, 0);
        createEReference(sapReadTableMetaDataEClass, 1);

        simpleConditionEClass = createEClass(18);
        // IDs 2 and 3 follow the inherited Condition features. The getters read operator at index
        // 0 and defaultValue at index 1.
        createEAttribute(simpleConditionEClass, 2);
        createEAttribute(simpleConditionEClass, 3);

        stringCompareConditionEClass = createEClass(19);
        // IDs 2 to 4 follow the inherited Condition features. The getters read like, defaultValue
        // and defaultEscapeValue at indices 0 to 2.
        createEAttribute(stringCompareConditionEClass, 2);
        createEAttribute(stringCompareConditionEClass, 3);
        createEAttribute(stringCompareConditionEClass, 4);

        whereClauseEClass = createEClass(20);
        createEReference(whereClauseEClass, 0);
        createEReference(whereClauseEClass, 1);

        // No features are created for this class, so it declares no feature IDs of its own.
        commandMediatorMetaDataEClass = createEClass(21);

        // Create enums
        operatorTypeEEnum = createEEnum(22);
        paramTypeEEnum = createEEnum(23);
        signEEnum = createEEnum(24);
        actionEEnum = createEEnum(25);
        sqlOpEEnum = createEEnum(26);

        // Create data types
        dateEDataType = createEDataType(27);
        // Date takes classifier ID 27 and Time takes 28, although initializePackageContents
        // initializes Time first. Initialization order does not change these IDs.
        timeEDataType = createEDataType(28);
    }

    /**
     * Set once the package contents have been initialized.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.
     * Only the first call has any effect.
     */
    public void initializePackageContents() {
        // Only the first call has any effect. It needs createPackageContents to have run, because
        // every EClass field and feature getter used below is null before then.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("sap");
        // The prefix used when the package is written out is the full Java package name, not the
        // short name "sap".
        setNsPrefix("com.ibm.wps.wpai.mediator.sap");
        // The nsURI must equal the string passed to the constructor, because init() finds the
        // package in the registry by that string.
        setNsURI("http:///com/ibm/wps/wpai/mediator/sap.ecore");

        // Obtain other dependent packages
        MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore");

        // Add supertypes to classes
        sapMediatorMetaDataEClass.getESuperTypes().add(theMediatorPackage.getCommandMediatorMetaData());
        // The supertypes are attached before the classes are initialized, so the inherited
        // features fill the IDs that createPackageContents left free. The CommandMediatorMetaData
        // supertype, added to SAPMediatorMetaData just above, comes from the registry lookup of
        // the mediator package. If initializePackageContents runs without
        // MediatorPackageImpl.init() having registered that package, the lookup yields null and
        // the getCommandMediatorMetaData() call throws NullPointerException.
        simpleFieldMetaDataEClass.getESuperTypes().add(this.getFieldMetaData());
        structMetaDataEClass.getESuperTypes().add(this.getFieldMetaData());
        // All five condition types share Condition as supertype. A reference typed Condition, such
        // as Conjunct.disjunctiveConditions, can therefore hold any of them.
        intervalConditionEClass.getESuperTypes().add(this.getCondition());
        listConditionEClass.getESuperTypes().add(this.getCondition());
        notNullConditionEClass.getESuperTypes().add(this.getCondition());
        simpleConditionEClass.getESuperTypes().add(this.getCondition());
        stringCompareConditionEClass.getESuperTypes().add(this.getCondition());

        // Initialize classes and features; add operations and parameters
        initEClass(hvResultMetaDataEClass, HVResultMetaData.class, "HVResultMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The containing-class argument is the same Class object for every feature
        // of a class. Bounds 1, 1 make every HVResultMetaData attribute a required single value.
        initEAttribute(getHVResultMetaData_TabName(), ecorePackage.getEString(), "tabName", null, 1, 1, HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHVResultMetaData_FieldName(), ecorePackage.getEString(), "fieldName", null, 1, 1, HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHVResultMetaData_FieldText(), ecorePackage.getEString(), "fieldText", null, 1, 1, HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHVResultMetaData_Position(), ecorePackage.getEInt(), "position", null, 1, 1, HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHVResultMetaData_Offset(), ecorePackage.getEInt(), "offset", null, 1, 1, HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHVResultMetaData_Length(), ecorePackage.getEInt(), "length", null, 1, 1, HVResultMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(hvSelectionMetaDataEClass, HVSelectionMetaData.class, "HVSelectionMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getHVSelectionMetaData_SelectFieldName(), ecorePackage.getEString(), "selectFieldName", null, 1, 1, HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); 
        initEAttribute(getHVSelectionMetaData_ExternalFieldName(), ecorePackage.getEString(), "externalFieldName", null, 1, 1, HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); 
        // The type is this package's Sign enum. The EEnum object exists from
        // createPackageContents, although its literals are only added further down in this method.
        initEAttribute(getHVSelectionMetaData_Sign(), this.getSign(), "sign", null, 1, 1, HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The type is this package's OperatorType enum. Like sign, this attribute is required
        // (1..1).
        initEAttribute(getHVSelectionMetaData_OperatorType(), this.getOperatorType(), "operatorType", null, 1, 1, HVSelectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        initEClass(helpValueMetaDataEClass, HelpValueMetaData.class, "HelpValueMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getHelpValueMetaData_ObjectType(), ecorePackage.getEString(), "objectType", null, 1, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // objectName is optional (0..1), while the other string attributes of this class are
        // required (1..1).
        initEAttribute(getHelpValueMetaData_ObjectName(), ecorePackage.getEString(), "objectName", null, 0, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHelpValueMetaData_MethodName(), ecorePackage.getEString(), "methodName", null, 1, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHelpValueMetaData_Parameter(), ecorePackage.getEString(), "parameter", null, 1, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHelpValueMetaData_Field(), ecorePackage.getEString(), "field", null, 1, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // An upper bound of -1 means the list has no limit. The list is a containment, so adding a
        // selection entry takes it out of any previous container.
        initEReference(getHelpValueMetaData_SelectionMetaData(), this.getHVSelectionMetaData(), null, "selectionMetaData", null, 0, -1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A lower bound of 1 means a HelpValueMetaData needs at least one result entry to satisfy
        // this bound, unlike selectionMetaData, which may be empty.
        initEReference(getHelpValueMetaData_ResultMetaData(), this.getHVResultMetaData(), null, "resultMetaData", null, 1, -1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // domainName, rollName and helpPosition are optional. helpPosition is a primitive int, so
        // when unset it reads 0.
        initEAttribute(getHelpValueMetaData_DomainName(), ecorePackage.getEString(), "domainName", null, 0, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHelpValueMetaData_RollName(), ecorePackage.getEString(), "rollName", null, 0, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getHelpValueMetaData_HelpPosition(), ecorePackage.getEInt(), "helpPosition", null, 0, 1, HelpValueMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);        

        initEClass(sapMediatorMetaDataEClass, SAPMediatorMetaData.class, "SAPMediatorMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getSAPMediatorMetaData_HelpValueMetaData(), this.getHelpValueMetaData(), null, "helpValueMetaData", null, 0, 1, SAPMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);        
        // The feature name "sAPCommandMetaData" is the key used for serialized documents and
        // reflective lookup. Renaming it, or "sAPReadTableMetaData" and "sAPType", stops existing
        // documents from matching.
        initEReference(getSAPMediatorMetaData_SAPCommandMetaData(), this.getSAPCommandMetaData(), null, "sAPCommandMetaData", null, 0, 1, SAPMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // action is optional and typed by the Action enum. Its literals are added near the end of
        // this method.
        initEAttribute(getSAPMediatorMetaData_Action(), this.getAction(), "action", null, 0, 1, SAPMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getSAPMediatorMetaData_SAPReadTableMetaData(), this.getSAPReadTableMetaData(), null, "sAPReadTableMetaData", null, 0, 1, SAPMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
         initEClass(sapFaultEClass, SAPFault.class, "SAPFault", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // errorGroup is a primitive int, so an unset fault reads 0.
        initEAttribute(getSAPFault_ErrorGroup(), ecorePackage.getEInt(), "errorGroup", null, 0, 1, SAPFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSAPFault_ErrorKey(), ecorePackage.getEString(), "errorKey", null, 0, 1, SAPFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSAPFault_Message(), ecorePackage.getEString(), "message", null, 0, 1, SAPFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSAPFault_StackTrace(), ecorePackage.getEString(), "stackTrace", null, 0, 1, SAPFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // bapiErrorMessages is many-valued and unique. Adding a message string already in the list
        // is refused, so a repeated message is kept once. The list is unbounded and may be empty.
        initEAttribute(getSAPFault_BapiErrorMessages(), ecorePackage.getEString(), "bapiErrorMessages", null, 0, -1, SAPFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
         initEClass(fieldMetaDataEClass, FieldMetaData.class, "FieldMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // struct is the opposite of StructMetaData.fields. Adding a field to a struct sets this
        // side, and setting this side moves the field into that struct's list. The reference is
        // transient, so it is not serialized and is rebuilt from the containment when a document
        // is loaded.
        initEReference(getFieldMetaData_Struct(), this.getStructMetaData(), this.getStructMetaData_Fields(), "struct", null, 0, 1, FieldMetaData.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // paramMetaData is the transient opposite of the containment ParamMetaData.fieldMetaData.
        // A FieldMetaData held by a ParamMetaData points back to that holder, and the pointer is
        // restored on load rather than stored.
        initEReference(getFieldMetaData_ParamMetaData(), this.getParamMetaData(), this.getParamMetaData_FieldMetaData(), "paramMetaData", null, 0, 1, FieldMetaData.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        initEClass(functionMetaDataEClass, FunctionMetaData.class, "FunctionMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getFunctionMetaData_FunctionName(), ecorePackage.getEString(), "functionName", null, 1, 1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // bapi is a required boolean. Because it is primitive, an unset value reads false rather
        // than null.
        initEAttribute(getFunctionMetaData_Bapi(), ecorePackage.getEBoolean(), "bapi", null, 1, 1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getFunctionMetaData_ObjectType(), ecorePackage.getEString(), "objectType", null, 0, 1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getFunctionMetaData_ObjectName(), ecorePackage.getEString(), "objectName", null, 0, 1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getFunctionMetaData_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // importParams, exportParams and tableParams all contain ParamMetaData. Since containment
        // has a single owner, one ParamMetaData cannot be in two of these lists at once.
        initEReference(getFunctionMetaData_ImportParams(), this.getParamMetaData(), null, "importParams", null, 0, -1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getFunctionMetaData_ExportParams(), this.getParamMetaData(), null, "exportParams", null, 0, -1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getFunctionMetaData_TableParams(), this.getParamMetaData(), null, "tableParams", null, 0, -1, FunctionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        
        initEClass(mappingMetaDataEClass, MappingMetaData.class, "MappingMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMappingMetaData_MainPath(), ecorePackage.getEString(), "mainPath", null, 0, 1, MappingMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMappingMetaData_PrePostPath(), ecorePackage.getEString(), "prePostPath", null, 0, 1, MappingMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
         initEClass(paramMetaDataEClass, ParamMetaData.class, "ParamMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getParamMetaData_Name(), ecorePackage.getEString(), "name", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParamMetaData_ParamType(), this.getParamType(), "paramType", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParamMetaData_ExternalName(), ecorePackage.getEString(), "externalName", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParamMetaData_Active(), ecorePackage.getEBoolean(), "active", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // This is a containment with an opposite. Assigning a FieldMetaData here takes it out of
        // any previous container, such as a struct's fields list, and sets its paramMetaData
        // back-pointer.
        initEReference(getParamMetaData_FieldMetaData(), this.getFieldMetaData(), this.getFieldMetaData_ParamMetaData(), "fieldMetaData", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParamMetaData_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParamMetaData_Description(), ecorePackage.getEString(), "description", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParamMetaData_ParamName(), ecorePackage.getEString(), "paramName", null, 0, 1, ParamMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

         initEClass(sapCommandMetaDataEClass, SAPCommandMetaData.class, "SAPCommandMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The main, pre and post function entries are each optional single containments. A command
        // may therefore lack any of them.
        initEReference(getSAPCommandMetaData_MainFunctionMetaData(), this.getFunctionMetaData(), null, "mainFunctionMetaData", null, 0, 1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getSAPCommandMetaData_PreFunctionMetaData(), this.getFunctionMetaData(), null, "preFunctionMetaData", null, 0, 1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getSAPCommandMetaData_PostFunctionMetaData(), this.getFunctionMetaData(), null, "postFunctionMetaData", null, 0, 1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The pre and post mapping lists are contained, unbounded and ordered, and they hold
        // MappingMetaData only.
        initEReference(getSAPCommandMetaData_PreMainParamMapping(), this.getMappingMetaData(), null, "preMainParamMapping", null, 0, -1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getSAPCommandMetaData_PostMainParamMapping(), this.getMappingMetaData(), null, "postMainParamMapping", null, 0, -1, SAPCommandMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
     initEClass(simpleFieldMetaDataEClass, SimpleFieldMetaData.class, "SimpleFieldMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getSimpleFieldMetaData_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_TabName(), ecorePackage.getEString(), "tabName", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_ExternalName(), ecorePackage.getEString(), "externalName", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // sAPType and the other int attributes of this class (decimals, fieldLength) read 0 when
        // unset.
        initEAttribute(getSimpleFieldMetaData_SAPType(), ecorePackage.getEInt(), "sAPType", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_HelpValue(), ecorePackage.getEBoolean(), "helpValue", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_CheckTable(), ecorePackage.getEString(), "checkTable", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_HelpValueCommandHint(), ecorePackage.getEString(), "helpValueCommandHint", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_DefaultValueString(), ecorePackage.getEString(), "defaultValueString", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_Decimals(), ecorePackage.getEInt(), "decimals", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleFieldMetaData_FieldLength(), ecorePackage.getEInt(), "fieldLength", null, 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The literal "false" is converted through the EBoolean type and is the value read before
        // key is set.
        initEAttribute(getSimpleFieldMetaData_Key(), ecorePackage.getEBoolean(), "key", "false", 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // required defaults to true here. ParamMetaData.required above has no default literal and
        // so reads false until set.
        initEAttribute(getSimpleFieldMetaData_Required(), ecorePackage.getEBoolean(), "required", "true", 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // notNullEnforced defaults to false.
        initEAttribute(getSimpleFieldMetaData_NotNullEnforced(), ecorePackage.getEBoolean(), "notNullEnforced", "false", 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // active defaults to true for SimpleFieldMetaData. ParamMetaData.active has no default
        // literal and reads false until set.
        initEAttribute(getSimpleFieldMetaData_Active(), ecorePackage.getEBoolean(), "active", "true", 0, 1, SimpleFieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
         initEClass(structMetaDataEClass, StructMetaData.class, "StructMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getStructMetaData_TabName(), ecorePackage.getEString(), "tabName", null, 0, 1, StructMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getStructMetaData_Fields(), this.getFieldMetaData(), this.getFieldMetaData_Struct(), "fields", null, 0, -1, StructMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getStructMetaData_ExternalName(), ecorePackage.getEString(), "externalName", null, 0, 1, StructMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        initEClass(conditionEClass, Condition.class, "Condition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getCondition_ParamAttrName(), ecorePackage.getEString(), "paramAttrName", null, 0, 1, Condition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // This is the only non-containment reference that resolves proxies. A condition may point
        // at a SimpleFieldMetaData held elsewhere, even in another resource, and that target is
        // not moved or copied by being referenced here.
        initEReference(getCondition_SimpleFieldMetaData(), this.getSimpleFieldMetaData(), null, "simpleFieldMetaData", null, 0, 1, Condition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);        
        

        initEClass(conjunctEClass, Conjunct.class, "Conjunct", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The conditions are owned by the Conjunct. Because Condition is the declared type,
        // entries may be any of the five Condition subtypes, and adding one removes it from any
        // earlier container.
        initEReference(getConjunct_DisjunctiveConditions(), this.getCondition(), null, "disjunctiveConditions", null, 0, -1, Conjunct.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // containingClause is the transient container side of WhereClause.conjuncts. Adding a
        // Conjunct to a clause sets it, and it is not serialized separately.
        initEReference(getConjunct_ContainingClause(), this.getWhereClause(), this.getWhereClause_Conjuncts(), "containingClause", null, 0, 1, Conjunct.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getConjunct_Negated(), ecorePackage.getEBoolean(), "negated", null, 0, 1, Conjunct.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
         initEClass(intervalConditionEClass, IntervalCondition.class, "IntervalCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIntervalCondition_Between(), ecorePackage.getEBoolean(), "between", null, 0, 1, IntervalCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIntervalCondition_DefaultLow(), ecorePackage.getEString(), "defaultLow", null, 0, 1, IntervalCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIntervalCondition_DefaultHigh(), ecorePackage.getEString(), "defaultHigh", null, 0, 1, IntervalCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
         initEClass(listConditionEClass, ListCondition.class, "ListCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getListCondition_In(), ecorePackage.getEBoolean(), "in", null, 0, 1, ListCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
     initEClass(notNullConditionEClass, NotNullCondition.class, "NotNullCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNotNullCondition_NotNull(), ecorePackage.getEBoolean(), "notNull", null, 0, 1, NotNullCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        initEClass(sapReadTableMetaDataEClass, SAPReadTableMetaData.class, "SAPReadTableMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getSAPReadTableMetaData_StructMetaData(), this.getStructMetaData(), null, "structMetaData", null, 0, 1, SAPReadTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // whereClause is contained by the read-table metadata and paired with WhereClause.table.
        // Replacing it clears the table pointer of the clause it held before.
        initEReference(getSAPReadTableMetaData_WhereClause(), this.getWhereClause(), this.getWhereClause_Table(), "whereClause", null, 0, 1, SAPReadTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
 initEClass(simpleConditionEClass, SimpleCondition.class, "SimpleCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getSimpleCondition_Operator(), this.getSQLOp(), "operator", null, 0, 1, SimpleCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSimpleCondition_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, SimpleCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
    initEClass(stringCompareConditionEClass, StringCompareCondition.class, "StringCompareCondition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getStringCompareCondition_Like(), ecorePackage.getEBoolean(), "like", null, 0, 1, StringCompareCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getStringCompareCondition_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, StringCompareCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getStringCompareCondition_DefaultEscapeValue(), ecorePackage.getEString(), "defaultEscapeValue", null, 0, 1, StringCompareCondition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        initEClass(whereClauseEClass, WhereClause.class, "WhereClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Conjuncts are contained and ordered, and the list has no upper bound. Each Conjunct
        // belongs to at most one WhereClause at a time.
        initEReference(getWhereClause_Conjuncts(), this.getConjunct(), this.getConjunct_ContainingClause(), "conjuncts", null, 0, -1, WhereClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // table is the transient container side of SAPReadTableMetaData.whereClause. It is null
        // for a WhereClause not held by any table metadata.
        initEReference(getWhereClause_Table(), this.getSAPReadTableMetaData(), this.getSAPReadTableMetaData_WhereClause(), "table", null, 0, 1, WhereClause.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
                        
        // This is a separate abstract interface EClass in this package, and its instance class is
        // not generated. SAPMediatorMetaData takes its supertype from the mediator package's own
        // CommandMediatorMetaData, not from this classifier.
        initEClass(commandMediatorMetaDataEClass, CommandMediatorMetaData.class, "CommandMediatorMetaData", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(operatorTypeEEnum, OperatorType.class, "OperatorType");
        // Literals are added in this order, which becomes their order in the enum's literal list.
        // The values and names come from the Java constants of OperatorType.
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
        // ParamType has three literals: import, export and table. Any ParamMetaData.paramType
        // value must be one of them.
        addEEnumLiteral(paramTypeEEnum, ParamType.IMPORT_LITERAL);
        addEEnumLiteral(paramTypeEEnum, ParamType.EXPORT_LITERAL);
        addEEnumLiteral(paramTypeEEnum, ParamType.TABLE_LITERAL);

        initEEnum(signEEnum, Sign.class, "Sign");
        // Sign has exactly the include and exclude literals.
        addEEnumLiteral(signEEnum, Sign.INCLUDE_LITERAL);
        addEEnumLiteral(signEEnum, Sign.EXCLUDE_LITERAL);
        
        initEEnum(actionEEnum, Action.class, "Action");
        // Action lists the three operations in this order. The Java constants supply the literal
        // values.
        addEEnumLiteral(actionEEnum, Action.GET_HELP_VALUES_LITERAL);
        addEEnumLiteral(actionEEnum, Action.EXECUTE_FUNCTION_LITERAL);
        addEEnumLiteral(actionEEnum, Action.READ_TABLE_LITERAL);

        
    initEEnum(sqlOpEEnum, SQLOp.class, "SQLOp");
        // The SQLOp literals alternate between a plain operator and its NUM_ counterpart. Keeping
        // each pair adjacent preserves the literal list order that reflective code would see.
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
        initEDataType(timeEDataType, Date.class, "Time", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // Date and Time share java.util.Date as their instance class, so a Java value alone does
        // not tell which data type it was declared with; only the data type name does. Both are
        // marked serializable, so their values can be written as text. The resource created after
        // this line puts the package under its nsURI, so references to its classifiers can be
        // written as URIs.
        initEDataType(dateEDataType, Date.class, "Date", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http:///com/ibm/wps/wpai/mediator/sap.ecore");
    }

} //SapPackageImpl
