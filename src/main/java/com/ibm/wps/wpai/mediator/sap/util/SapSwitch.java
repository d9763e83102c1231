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
 * @generated
 */
public class SapSwitch
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static SapPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * Obtains the cached model package.
   * <!-- end-user-doc -->
   * @generated
   */
  public SapSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = SapPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null value.
   * It yields that value.
   * <!-- begin-user-doc -->
   * Invokes the first case method that returns a non null result walking up the inheritance hierarchy of the model.
   * It yields that result.
   * <!-- end-user-doc -->
   * @param theEObject An EObject to invoke doSwitch(object) on.
   * @return The first non null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public Object doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null value.
   * It yields that value.
   * <!-- begin-user-doc -->
   * Invokes the first case method that returns a non null result walking up the inheritance hierarchy of the model.
   * It yields that result.
   * <!-- end-user-doc -->
   * @param theEClass The Ecore class to indicate the Java class to switch on
   * @param theEObject An EObject to invoke doSwitch(object) on.
   * @return The first non null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject)
  {
    if (theEClass.eContainer() == modelPackage)
    {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      List eSuperTypes = theEClass.getESuperTypes();
      return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null value.
   * It yields that value.
   * <!-- begin-user-doc -->
   * Invokes the first case method that returns a non null result walking up the inheritance hierarchy of the model.
   * It yields that result.
   * <!-- end-user-doc -->
   * @param theEObject An EObject to invoke doSwitch(object) on.
   * @return The first non null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case 0:
      {
        HVResultMetaData hvResultMetaData = (HVResultMetaData)theEObject;
        Object result = caseHVResultMetaData(hvResultMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1:
      {
        HVSelectionMetaData hvSelectionMetaData = (HVSelectionMetaData)theEObject;
        Object result = caseHVSelectionMetaData(hvSelectionMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2:
      {
        HelpValueMetaData helpValueMetaData = (HelpValueMetaData)theEObject;
        Object result = caseHelpValueMetaData(helpValueMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3:
      {
        SAPMediatorMetaData sapMediatorMetaData = (SAPMediatorMetaData)theEObject;
        Object result = caseSAPMediatorMetaData(sapMediatorMetaData);
        if (result == null) result = caseMediator_CommandMediatorMetaData(sapMediatorMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4:
      {
        SAPFault sapFault = (SAPFault)theEObject;
        Object result = caseSAPFault(sapFault);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5:
      {
        FieldMetaData fieldMetaData = (FieldMetaData)theEObject;
        Object result = caseFieldMetaData(fieldMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6:
      {
        FunctionMetaData functionMetaData = (FunctionMetaData)theEObject;
        Object result = caseFunctionMetaData(functionMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7:
      {
        MappingMetaData mappingMetaData = (MappingMetaData)theEObject;
        Object result = caseMappingMetaData(mappingMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8:
      {
        ParamMetaData paramMetaData = (ParamMetaData)theEObject;
        Object result = caseParamMetaData(paramMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 9:
      {
        SAPCommandMetaData sapCommandMetaData = (SAPCommandMetaData)theEObject;
        Object result = caseSAPCommandMetaData(sapCommandMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 10:
      {
        SimpleFieldMetaData simpleFieldMetaData = (SimpleFieldMetaData)theEObject;
        Object result = caseSimpleFieldMetaData(simpleFieldMetaData);
        if (result == null) result = caseFieldMetaData(simpleFieldMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 11:
      {
        StructMetaData structMetaData = (StructMetaData)theEObject;
        Object result = caseStructMetaData(structMetaData);
        if (result == null) result = caseFieldMetaData(structMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 12:
      {
        Condition condition = (Condition)theEObject;
        Object result = caseCondition(condition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 13:
      {
        Conjunct conjunct = (Conjunct)theEObject;
        Object result = caseConjunct(conjunct);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 14:
      {
        IntervalCondition intervalCondition = (IntervalCondition)theEObject;
        Object result = caseIntervalCondition(intervalCondition);
        if (result == null) result = caseCondition(intervalCondition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 15:
      {
        ListCondition listCondition = (ListCondition)theEObject;
        Object result = caseListCondition(listCondition);
        if (result == null) result = caseCondition(listCondition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 16:
      {
        NotNullCondition notNullCondition = (NotNullCondition)theEObject;
        Object result = caseNotNullCondition(notNullCondition);
        if (result == null) result = caseCondition(notNullCondition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 17:
      {
        SAPReadTableMetaData sapReadTableMetaData = (SAPReadTableMetaData)theEObject;
        Object result = caseSAPReadTableMetaData(sapReadTableMetaData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 18:
      {
        SimpleCondition simpleCondition = (SimpleCondition)theEObject;
        Object result = caseSimpleCondition(simpleCondition);
        if (result == null) result = caseCondition(simpleCondition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 19:
      {
        StringCompareCondition stringCompareCondition = (StringCompareCondition)theEObject;
        Object result = caseStringCompareCondition(stringCompareCondition);
        if (result == null) result = caseCondition(stringCompareCondition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 20:
      {
        WhereClause whereClause = (WhereClause)theEObject;
        Object result = caseWhereClause(whereClause);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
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
   * @generated
   */
  public Object caseHVResultMetaData(HVResultMetaData object)
  {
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
   * @generated
   */
  public Object caseHVSelectionMetaData(HVSelectionMetaData object)
  {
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
   * @generated
   */
  public Object caseHelpValueMetaData(HelpValueMetaData object)
  {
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
   * @generated
   */
  public Object caseSAPMediatorMetaData(SAPMediatorMetaData object)
  {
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
   * @generated
   */
  public Object caseSAPFault(SAPFault object)
  {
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
   * @generated
   */
  public Object caseFieldMetaData(FieldMetaData object)
  {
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
   * @generated
   */
  public Object caseFunctionMetaData(FunctionMetaData object)
  {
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
   * @generated
   */
  public Object caseMappingMetaData(MappingMetaData object)
  {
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
   * @generated
   */
  public Object caseParamMetaData(ParamMetaData object)
  {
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
   * @generated
   */
  public Object caseSAPCommandMetaData(SAPCommandMetaData object)
  {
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
   * @generated
   */
  public Object caseSimpleFieldMetaData(SimpleFieldMetaData object)
  {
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
   * @generated
   */
  public Object caseStructMetaData(StructMetaData object)
  {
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
   * @generated
   */
  public Object caseCondition(Condition object)
  {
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
   * @generated
   */
  public Object caseConjunct(Conjunct object)
  {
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
   * @generated
   */
  public Object caseIntervalCondition(IntervalCondition object)
  {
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
   * @generated
   */
  public Object caseListCondition(ListCondition object)
  {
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
   * @generated
   */
  public Object caseNotNullCondition(NotNullCondition object)
  {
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
   * @generated
   */
  public Object caseSAPReadTableMetaData(SAPReadTableMetaData object)
  {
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
   * @generated
   */
  public Object caseSimpleCondition(SimpleCondition object)
  {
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
   * @generated
   */
  public Object caseStringCompareCondition(StringCompareCondition object)
  {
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
   * @generated
   */
  public Object caseWhereClause(WhereClause object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Command Mediator Meta Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Command Mediator Meta Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseMediator_CommandMediatorMetaData(CommandMediatorMetaData object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Command Mediator Meta Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Command Mediator Meta Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCommandMediatorMetaData(CommandMediatorMetaData object)
  {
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
   * @generated
   */
  public Object defaultCase(EObject object)
  {
    return null;
  }

} //SapSwitch
