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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.wpai.mediator.sap.SapPackage
 */
public class SapSwitch {
    /**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    protected static SapPackage modelPackage;

    /**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public SapSwitch() {
        // The package is cached in a static field shared by every instance, and only the first
        // construction sets it. The identity test in doSwitch(EClass, EObject) compares against
        // this field, so it must hold the same SapPackage instance that owns the model classes.
        if (modelPackage == null) {
            modelPackage = SapPackage.eINSTANCE;
        }
    }

    /**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
    public Object doSwitch(EObject theEObject) {
        // A null argument throws NullPointerException here, because eClass() is called before any
        // case method runs. Callers must not pass null.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // This is an identity comparison on the containing package. Only classes declared directly
        // in SapPackage are dispatched by classifier ID. A class from any other package, such as a
        // subclass declared elsewhere, is first walked up its supertype chain until a SapPackage
        // class is reached.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // Only the first supertype is followed. Any case methods for the second and later
            // supertypes of a foreign class are never reached through this path.
            List eSuperTypes = theEClass.getESuperTypes();
            // A class from another package that has no supertypes, or whose chain never reaches
            // SapPackage, ends in defaultCase. No caseXXX method is invoked for it.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // The integer labels must match the classifier IDs that SapPackage assigns. Each branch
        // casts without checking, so a renumbered package would either raise ClassCastException or
        // route the object to the wrong case.
        switch(classifierID) {
            case 0:
                {
                    // Each branch calls the most specific case first, then any supertype cases,
                    // and finally defaultCase. The first non-null result stops the chain. The
                    // result of defaultCase is returned even when it is null.
                    HVResultMetaData hvResultMetaData = (HVResultMetaData) theEObject;
                    Object result = caseHVResultMetaData(hvResultMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 1:
                {
                    HVSelectionMetaData hvSelectionMetaData = (HVSelectionMetaData) theEObject;
                    Object result = caseHVSelectionMetaData(hvSelectionMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 2:
                {
                    HelpValueMetaData helpValueMetaData = (HelpValueMetaData) theEObject;
                    Object result = caseHelpValueMetaData(helpValueMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 3:
                {
                    // This is the only branch whose fallback leaves this package's own types. It
                    // falls back to caseMediator_CommandMediatorMetaData, not
                    // caseCommandMediatorMetaData. Overriding only the latter has no effect on
                    // what doSwitch returns for this type.
                    SAPMediatorMetaData sapMediatorMetaData = (SAPMediatorMetaData) theEObject;
                    Object result = caseSAPMediatorMetaData(sapMediatorMetaData);
                    if (result == null)
                        result = caseMediator_CommandMediatorMetaData(sapMediatorMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 4:
                {
                    SAPFault sapFault = (SAPFault) theEObject;
                    Object result = caseSAPFault(sapFault);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 5:
                {
                    FieldMetaData fieldMetaData = (FieldMetaData) theEObject;
                    Object result = caseFieldMetaData(fieldMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 6:
                {
                    FunctionMetaData functionMetaData = (FunctionMetaData) theEObject;
                    Object result = caseFunctionMetaData(functionMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 7:
                {
                    MappingMetaData mappingMetaData = (MappingMetaData) theEObject;
                    Object result = caseMappingMetaData(mappingMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 8:
                {
                    ParamMetaData paramMetaData = (ParamMetaData) theEObject;
                    Object result = caseParamMetaData(paramMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 9:
                {
                    SAPCommandMetaData sapCommandMetaData = (SAPCommandMetaData) theEObject;
                    Object result = caseSAPCommandMetaData(sapCommandMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 10:
                {
                    // The fallback to caseFieldMetaData means an override of caseFieldMetaData
                    // also answers for SimpleFieldMetaData objects, unless caseSimpleFieldMetaData
                    // returns non-null first.
                    SimpleFieldMetaData simpleFieldMetaData = (SimpleFieldMetaData) theEObject;
                    Object result = caseSimpleFieldMetaData(simpleFieldMetaData);
                    if (result == null)
                        result = caseFieldMetaData(simpleFieldMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 11:
                {
                    // This branch shares the caseFieldMetaData fallback with case 10. Handling
                    // every field kind in caseFieldMetaData covers both simple and struct fields.
                    StructMetaData structMetaData = (StructMetaData) theEObject;
                    Object result = caseStructMetaData(structMetaData);
                    if (result == null)
                        result = caseFieldMetaData(structMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 12:
                {
                    // A plain Condition gets only caseCondition and defaultCase. The specialised
                    // condition branches below also route through caseCondition as their fallback.
                    Condition condition = (Condition) theEObject;
                    Object result = caseCondition(condition);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 13:
                {
                    Conjunct conjunct = (Conjunct) theEObject;
                    Object result = caseConjunct(conjunct);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 14:
                {
                    // The order here is fixed as specific, then general. If caseIntervalCondition
                    // returns non-null, caseCondition is not called for this object.
                    IntervalCondition intervalCondition = (IntervalCondition) theEObject;
                    Object result = caseIntervalCondition(intervalCondition);
                    if (result == null)
                        result = caseCondition(intervalCondition);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 15:
                {
                    // Same fallback as the other condition kinds. A non-null caseCondition result
                    // is returned for ListCondition when caseListCondition yields null.
                    ListCondition listCondition = (ListCondition) theEObject;
                    Object result = caseListCondition(listCondition);
                    if (result == null)
                        result = caseCondition(listCondition);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 16:
                {
                    // Same fallback as the other condition kinds. caseCondition is used for
                    // NotNullCondition when the specific case yields null.
                    NotNullCondition notNullCondition = (NotNullCondition) theEObject;
                    Object result = caseNotNullCondition(notNullCondition);
                    if (result == null)
                        result = caseCondition(notNullCondition);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 17:
                {
                    SAPReadTableMetaData sapReadTableMetaData = (SAPReadTableMetaData) theEObject;
                    Object result = caseSAPReadTableMetaData(sapReadTableMetaData);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 18:
                {
                    // Same fallback as the other condition kinds. caseCondition is used for
                    // SimpleCondition when the specific case yields null.
                    SimpleCondition simpleCondition = (SimpleCondition) theEObject;
                    Object result = caseSimpleCondition(simpleCondition);
                    if (result == null)
                        result = caseCondition(simpleCondition);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 19:
                {
                    // Same fallback as the other condition kinds. caseCondition is used for
                    // StringCompareCondition when the specific case yields null.
                    StringCompareCondition stringCompareCondition = (StringCompareCondition) theEObject;
                    Object result = caseStringCompareCondition(stringCompareCondition);
                    if (result == null)
                        result = caseCondition(stringCompareCondition);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            case 20:
                {
                    // WhereClause has no supertype case here. It goes straight from
                    // caseWhereClause to defaultCase.
                    WhereClause whereClause = (WhereClause) theEObject;
                    Object result = caseWhereClause(whereClause);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
            default:
                // An ID with no matching label, for example one added to the package without a
                // branch here, skips every caseXXX method and goes to defaultCase.
                return defaultCase(theEObject);
        }
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>HV Result Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>HV Result Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseHVResultMetaData(HVResultMetaData object) {
        // Every case method in this class returns null, so an unmodified switch always returns
        // null from doSwitch. Subclasses override the cases they handle, and returning null from
        // an override passes the object on to the next, more general case.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>HV Selection Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>HV Selection Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseHVSelectionMetaData(HVSelectionMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Help Value Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Help Value Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseHelpValueMetaData(HelpValueMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>SAP Mediator Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SAP Mediator Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSAPMediatorMetaData(SAPMediatorMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>SAP Fault</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SAP Fault</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSAPFault(SAPFault object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Field Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Field Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseFieldMetaData(FieldMetaData object) {
        // This case is reached for FieldMetaData, SimpleFieldMetaData and StructMetaData objects,
        // so an override receives all three kinds.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Function Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Function Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseFunctionMetaData(FunctionMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Mapping Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mapping Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseMappingMetaData(MappingMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Param Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Param Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseParamMetaData(ParamMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>SAP Command Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SAP Command Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSAPCommandMetaData(SAPCommandMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Simple Field Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Simple Field Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSimpleFieldMetaData(SimpleFieldMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Struct Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Struct Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStructMetaData(StructMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseCondition(Condition object) {
        // This case is reached for Condition and for all five specialised condition kinds,
        // whenever their own case returns null.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Conjunct</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Conjunct</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseConjunct(Conjunct object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Interval Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interval Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseIntervalCondition(IntervalCondition object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>List Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>List Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseListCondition(ListCondition object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Not Null Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Not Null Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseNotNullCondition(NotNullCondition object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>SAP Read Table Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SAP Read Table Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSAPReadTableMetaData(SAPReadTableMetaData object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Simple Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Simple Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseSimpleCondition(SimpleCondition object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>String Compare Condition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>String Compare Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseStringCompareCondition(StringCompareCondition object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Where Clause</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Where Clause</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseWhereClause(WhereClause object) {
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Command Mediator Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Command Mediator Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseCommandMediatorMetaData(CommandMediatorMetaData object) {
        // doSwitch in this class never calls this method. The SAPMediatorMetaData branch uses
        // caseMediator_CommandMediatorMetaData instead.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>Mediator Command Mediator Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mediator Command Mediator Meta Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object caseMediator_CommandMediatorMetaData(CommandMediatorMetaData object) {
        // This is the supertype fallback consulted for SAPMediatorMetaData after
        // caseSAPMediatorMetaData returns null.
        return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
    public Object defaultCase(EObject object) {
        // This is the last step of every chain, including unknown classifier IDs and foreign
        // classes with no usable supertype. Its return value becomes the result of doSwitch.
        return null;
    }
}
