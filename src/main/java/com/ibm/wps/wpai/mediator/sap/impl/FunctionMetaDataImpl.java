package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Function MetaData</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getFunctionName <em>Function Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#isBapi <em>Bapi</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getObjectType <em>Object Type</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getObjectName <em>Object Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getImportParams <em>Import Params</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getExportParams <em>Export Params</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataImpl#getTableParams <em>Table Params</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FunctionMetaDataImpl extends EObjectImpl implements FunctionMetaData
{
	/**
     * The default value of the '{@link #getFunctionName() <em>Function Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFunctionName()
     * @generated
     * @ordered
     */
	protected static final String FUNCTION_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getFunctionName() <em>Function Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFunctionName()
     * @generated
     * @ordered
     */
	protected String functionName = FUNCTION_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #isBapi() <em>Bapi</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBapi()
     * @generated
     * @ordered
     */
	protected static final boolean BAPI_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isBapi() <em>Bapi</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBapi()
     * @generated
     * @ordered
     */
	protected boolean bapi = BAPI_EDEFAULT;

	/**
     * The default value of the '{@link #getObjectType() <em>Object Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getObjectType()
     * @generated
     * @ordered
     */
	protected static final String OBJECT_TYPE_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getObjectType() <em>Object Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getObjectType()
     * @generated
     * @ordered
     */
	protected String objectType = OBJECT_TYPE_EDEFAULT;

	/**
     * The default value of the '{@link #getObjectName() <em>Object Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getObjectName()
     * @generated
     * @ordered
     */
	protected static final String OBJECT_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getObjectName() <em>Object Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getObjectName()
     * @generated
     * @ordered
     */
	protected String objectName = OBJECT_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMethodName()
     * @generated
     * @ordered
     */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMethodName()
     * @generated
     * @ordered
     */
	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
     * The cached value of the '{@link #getImportParams() <em>Import Params</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getImportParams()
     * @generated
     * @ordered
     */
	protected EList importParams = null;
	// BEGIN ADDED CODE
    protected Map importParamsMap = null;
    // END ADDED CODE
	/**
     * The cached value of the '{@link #getExportParams() <em>Export Params</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExportParams()
     * @generated
     * @ordered
     */
	protected EList exportParams = null;
	// BEGIN ADDED CODE
    protected Map exportParamsMap = null;
    // END ADDED CODE
	/**
     * The cached value of the '{@link #getTableParams() <em>Table Params</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTableParams()
     * @generated
     * @ordered
     */
	protected EList tableParams = null;
	// BEGIN ADDED CODE
    protected Map tableParamsMap = null;
    // END ADDED CODE
	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected FunctionMetaDataImpl()
	{
		
	    super();
		// BEGIN ADDED CODE
				
	    eAdapters().add(ParamListChangeAdapter.INSTANCE);	
	    // END ADDED CODE
	}
    
	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected EClass eStaticClass()
	{
		return SapPackage.eINSTANCE.getFunctionMetaData();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getFunctionName()
	{
		return functionName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setFunctionName(String newFunctionName)
	{
		String oldFunctionName = functionName;
		functionName = newFunctionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFunctionName, functionName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public boolean isBapi()
	{
		return bapi;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setBapi(boolean newBapi)
	{
		boolean oldBapi = bapi;
		bapi = newBapi;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBapi, bapi));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getObjectType()
	{
		return objectType;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setObjectType(String newObjectType)
	{
		String oldObjectType = objectType;
		objectType = newObjectType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldObjectType, objectType));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getObjectName()
	{
		return objectName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setObjectName(String newObjectName)
	{
		String oldObjectName = objectName;
		objectName = newObjectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldObjectName, objectName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getMethodName()
	{
		return methodName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setMethodName(String newMethodName)
	{
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMethodName, methodName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public EList getImportParams()
	{
		if (importParams == null) {
			importParams = new EObjectContainmentEList(ParamMetaData.class, this, 5);
		}
		return importParams;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public EList getExportParams()
	{
		if (exportParams == null) {
			exportParams = new EObjectContainmentEList(ParamMetaData.class, this, 6);
		}
		return exportParams;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public EList getTableParams()
	{
		if (tableParams == null) {
			tableParams = new EObjectContainmentEList(ParamMetaData.class, this, 7);
		}
		return tableParams;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					return ((InternalEList)getImportParams()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList)getExportParams()).basicRemove(otherEnd, msgs);
				case 7:
					return ((InternalEList)getTableParams()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getFunctionName();
			case 1:
				return isBapi() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return getObjectType();
			case 3:
				return getObjectName();
			case 4:
				return getMethodName();
			case 5:
				return getImportParams();
			case 6:
				return getExportParams();
			case 7:
				return getTableParams();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setFunctionName((String)newValue);
				return;
			case 1:
				setBapi(((Boolean)newValue).booleanValue());
				return;
			case 2:
				setObjectType((String)newValue);
				return;
			case 3:
				setObjectName((String)newValue);
				return;
			case 4:
				setMethodName((String)newValue);
				return;
			case 5:
				getImportParams().clear();
				getImportParams().addAll((Collection)newValue);
				return;
			case 6:
				getExportParams().clear();
				getExportParams().addAll((Collection)newValue);
				return;
			case 7:
				getTableParams().clear();
				getTableParams().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setFunctionName(FUNCTION_NAME_EDEFAULT);
				return;
			case 1:
				setBapi(BAPI_EDEFAULT);
				return;
			case 2:
				setObjectType(OBJECT_TYPE_EDEFAULT);
				return;
			case 3:
				setObjectName(OBJECT_NAME_EDEFAULT);
				return;
			case 4:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 5:
				getImportParams().clear();
				return;
			case 6:
				getExportParams().clear();
				return;
			case 7:
				getTableParams().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return FUNCTION_NAME_EDEFAULT == null ? functionName != null : !FUNCTION_NAME_EDEFAULT.equals(functionName);
			case 1:
				return bapi != BAPI_EDEFAULT;
			case 2:
				return OBJECT_TYPE_EDEFAULT == null ? objectType != null : !OBJECT_TYPE_EDEFAULT.equals(objectType);
			case 3:
				return OBJECT_NAME_EDEFAULT == null ? objectName != null : !OBJECT_NAME_EDEFAULT.equals(objectName);
			case 4:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case 5:
				return importParams != null && !importParams.isEmpty();
			case 6:
				return exportParams != null && !exportParams.isEmpty();
			case 7:
				return tableParams != null && !tableParams.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (functionName: ");
		result.append(functionName);
		result.append(", bapi: ");
		result.append(bapi);
		result.append(", objectType: ");
		result.append(objectType);
		result.append(", objectName: ");
		result.append(objectName);
		result.append(", methodName: ");
		result.append(methodName);
		result.append(')');
		return result.toString();
	}
	
	// BEGIN ADDED CODE
    public ParamMetaData getImportParam(String paramName) {
    
        if (getImportParamsMap().containsKey(paramName))
			return (ParamMetaData) getImportParamsMap().get(paramName);
        else
            return null;
    }
    
    public ParamMetaData getExportParam(String paramName) {
    
        if (getExportParamsMap().containsKey(paramName))
			return (ParamMetaData) getExportParamsMap().get(paramName);
        else
            return null;
    }
    
    public ParamMetaData getTableParam(String paramName) {

        if (getTableParamsMap().containsKey(paramName))
			return (ParamMetaData) getTableParamsMap().get(paramName);
        else
            return null;
    }
    
    public Map getImportParamsMap() {
    
        if ( importParamsMap == null ) {
            importParamsMap = new HashMap();
        }
        
        return importParamsMap;
    }
    
    public Map getExportParamsMap() {
    
        if ( exportParamsMap == null ) {
            exportParamsMap = new HashMap();
        }
        
        return exportParamsMap;
    }
    
    public Map getTableParamsMap() {
    
        if ( tableParamsMap == null ) {
            tableParamsMap = new HashMap();
        }
        
        return tableParamsMap;
    }
    // END ADDED CODE
} //FunctionMetaDataImpl
