/*
 * Implements the Condition model object as an EMF object with two features. Feature 0 is a string
 * parameter attribute name, and feature 1 is a non-containment reference to SimpleFieldMetaData.
 * The typed getters and setters keep the values in fields and send SET or RESOLVE notifications
 * when listeners are attached. The reflective eGet, eSet, eUnset and eIsSet methods switch on the
 * same feature ids and delegate to the typed accessors. Any other feature id falls through to
 * EMF's dynamic feature handling.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;

import commonj.sdo.DataObject;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Condition</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ConditionImpl#getParamAttrName <em>Param Attr Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ConditionImpl#getSimpleFieldMetaData <em>Simple Field Meta Data</em>}</li>
 * </ul>
 * </p>
 */
public class ConditionImpl extends EObjectImpl implements Condition
{
    /**
     * Protected, so only the package and subclasses can call it; both features start out null.
     */
    protected ConditionImpl()
    {
        super();
    }

    /**
     * Binds this instance to the Condition class in the package registry, and the numeric feature
     * ids used below are resolved against that class.
     */
    protected EClass eStaticClass()
    {
        return SapPackage.eINSTANCE.getCondition();
    }

    /**
     * The default value of the '{@link #getParamAttrName() <em>Param Attr Name</em>}' attribute.
     * @see #getParamAttrName()
     */
    protected static final String PARAM_ATTR_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamAttrName() <em>Param Attr Name</em>}' attribute.
     * @see #getParamAttrName()
     */
    protected String paramAttrName = PARAM_ATTR_NAME_EDEFAULT;

    public String getParamAttrName()
    {
        return paramAttrName;
    }

    /**
     * Stores the new name first and then sends a SET notification for feature 0 with the old and
     * new values, but only when an adapter is listening; setting an equal value still notifies.
     */
    public void setParamAttrName(String newParamAttrName)
    {
        String oldParamAttrName = paramAttrName;
        paramAttrName = newParamAttrName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParamAttrName, paramAttrName));
    }

    /**
     * The cached value of the '{@link #getSimpleFieldMetaData() <em>Simple Field Meta Data</em>}' reference.
     * @see #getSimpleFieldMetaData()
     */
    protected SimpleFieldMetaData simpleFieldMetaData = null;

    /**
     * If the cached reference is an unresolved proxy, it is resolved and the result is cached, so
     * later calls return the resolved object directly. A RESOLVE notification for feature 1 goes
     * out only when resolution yields a different object than the proxy.
     */
    public SimpleFieldMetaData getSimpleFieldMetaData()
    {
        if (simpleFieldMetaData != null && simpleFieldMetaData.eIsProxy())
        {
            SimpleFieldMetaData oldSimpleFieldMetaData = simpleFieldMetaData;
            simpleFieldMetaData = (SimpleFieldMetaData)eResolveProxy((InternalEObject)simpleFieldMetaData);
            if (simpleFieldMetaData != oldSimpleFieldMetaData)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldSimpleFieldMetaData, simpleFieldMetaData));
            }
        }
        return simpleFieldMetaData;
    }

    /**
     * Returns the cached reference without resolving it, so the result may still be a proxy; eGet
     * uses this path when resolve is false.
     */
    public SimpleFieldMetaData basicGetSimpleFieldMetaData()
    {
        return simpleFieldMetaData;
    }

    public void setSimpleFieldMetaData(SimpleFieldMetaData newSimpleFieldMetaData)
    {
        SimpleFieldMetaData oldSimpleFieldMetaData = simpleFieldMetaData;
        simpleFieldMetaData = newSimpleFieldMetaData;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSimpleFieldMetaData, simpleFieldMetaData));
    }

    /**
     * For feature 1, the resolve flag chooses between resolving a proxy and returning the raw
     * cached reference.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getParamAttrName();
            case 1:
                if (resolve) return getSimpleFieldMetaData();
                return basicGetSimpleFieldMetaData();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setParamAttrName((String)newValue);
                return;
            case 1:
                setSimpleFieldMetaData((SimpleFieldMetaData)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting restores the null defaults through the setters, so each unset also fires a SET
     * notification.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setParamAttrName(PARAM_ATTR_NAME_EDEFAULT);
                return;
            case 1:
                setSimpleFieldMetaData((SimpleFieldMetaData)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Because the default name is null, feature 0 counts as set exactly when the name is non-null,
     * so an empty string counts as set.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return PARAM_ATTR_NAME_EDEFAULT == null ? paramAttrName != null : !PARAM_ATTR_NAME_EDEFAULT.equals(paramAttrName);
            case 1:
                return simpleFieldMetaData != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy prints only the base description. Otherwise the name is appended: for example, a
     * name of matnr gives the base text followed by " (paramAttrName: matnr)", and a null name
     * prints as "null".
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (paramAttrName: ");
        result.append(paramAttrName);
        result.append(')');
        return result.toString();
    }

    /**
     * Returns null whatever params holds; neither feature is consulted.
     */
    public String getInstance(DataObject params)
    {
        return null;
    }

} //ConditionImpl
