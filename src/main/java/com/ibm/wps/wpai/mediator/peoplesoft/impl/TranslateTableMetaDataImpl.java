package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * @generated
 */
public class TranslateTableMetaDataImpl extends EObjectImpl implements TranslateTableMetaData {
    /**
     * @generated
     */
    protected static final String TRANSLATE_TABLE_NAME_EDEFAULT = null;

    /**
     * @generated
     */
    protected String translateTableName = TRANSLATE_TABLE_NAME_EDEFAULT;

    /**
     * @generated
     */
    protected static final String EMF_NAME_EDEFAULT = null;

    /**
     * @generated
     */
    protected String emfName = EMF_NAME_EDEFAULT;

    /**
     * @generated
     */
    protected static final String COMPONENT_NAME_EDEFAULT = null;

    /**
     * @generated
     */
    protected String componentName = COMPONENT_NAME_EDEFAULT;

    /**
     * @generated
     */
    protected EMap translateFieldData = null;

    /**
     * @generated
     */
    protected TranslateTableMetaDataImpl() {
        super();
    }

    /**
     * @generated
     */
    protected EClass eStaticClass() {
        return PeoplesoftPackage.eINSTANCE.getTranslateTableMetaData();
    }

    /**
     * @generated
     */
    public String getTranslateTableName() {
        return translateTableName;
    }

    /**
     * @generated
     */
    public void setTranslateTableName(String newTranslateTableName) {
        String oldTranslateTableName = translateTableName;
        translateTableName = newTranslateTableName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTranslateTableName, translateTableName));
    }

    /**
     * @generated
     */
    public String getEmfName() {
        return emfName;
    }

    /**
     * @generated
     */
    public void setEmfName(String newEmfName) {
        String oldEmfName = emfName;
        emfName = newEmfName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEmfName, emfName));
    }

    /**
     * @generated
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * @generated
     */
    public void setComponentName(String newComponentName) {
        String oldComponentName = componentName;
        componentName = newComponentName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldComponentName, componentName));
    }

    /**
     * @generated
     */
    public EMap getTranslateFieldData() {
        if (translateFieldData == null) {
            translateFieldData = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(),
                EStringToStringMapEntryImpl.class, this, 3);
        }
        return translateFieldData;
    }

    /**
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
                                            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    return ((InternalEList) getTranslateFieldData()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getTranslateTableName();
            case 1:
                return getEmfName();
            case 2:
                return getComponentName();
            case 3:
                return getTranslateFieldData();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setTranslateTableName((String) newValue);
                return;
            case 1:
                setEmfName((String) newValue);
                return;
            case 2:
                setComponentName((String) newValue);
                return;
            case 3:
                getTranslateFieldData().clear();
                getTranslateFieldData().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setTranslateTableName(TRANSLATE_TABLE_NAME_EDEFAULT);
                return;
            case 1:
                setEmfName(EMF_NAME_EDEFAULT);
                return;
            case 2:
                setComponentName(COMPONENT_NAME_EDEFAULT);
                return;
            case 3:
                getTranslateFieldData().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return TRANSLATE_TABLE_NAME_EDEFAULT == null ? translateTableName != null
                    : !TRANSLATE_TABLE_NAME_EDEFAULT.equals(translateTableName);
            case 1:
                return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
            case 2:
                return COMPONENT_NAME_EDEFAULT == null ? componentName != null : !COMPONENT_NAME_EDEFAULT
                    .equals(componentName);
            case 3:
                return translateFieldData != null && !translateFieldData.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * @generated
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (translateTableName: ");
        result.append(translateTableName);
        result.append(", emfName: ");
        result.append(emfName);
        result.append(", componentName: ");
        result.append(componentName);
        result.append(')');
        return result.toString();
    }
}
