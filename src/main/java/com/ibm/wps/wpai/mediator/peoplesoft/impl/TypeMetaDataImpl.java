package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.FieldFormat;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldType;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class TypeMetaDataImpl extends EObjectImpl implements TypeMetaData {
    /**
     * @generated
     */
    protected static final FieldType TYPE_EDEFAULT = FieldType.CHARACTER_LITERAL;

    /**
     * @generated
     */
    protected FieldType type = TYPE_EDEFAULT;

    /**
     * @generated
     */
    protected static final double LENGTH_EDEFAULT = 0.0;

    /**
     * @generated
     */
    protected double length = LENGTH_EDEFAULT;

    /**
     * @generated
     */
    protected static final FieldFormat FORMAT_EDEFAULT = FieldFormat.NO_FORMAT_LITERAL;

    /**
     * @generated
     */
    protected FieldFormat format = FORMAT_EDEFAULT;

    /**
     * @generated
     */
    protected static final EDataType ETYPE_EDEFAULT = null;

    /**
     * @generated
     */
    protected EDataType eType = ETYPE_EDEFAULT;

    /**
     * @generated
     */
    protected TypeMetaDataImpl() {
        super();
    }

    /**
     * @generated
     */
    protected EClass eStaticClass() {
        return PeoplesoftPackage.eINSTANCE.getTypeMetaData();
    }

    /**
     * @generated
     */
    public FieldType getType() {
        return type;
    }

    /**
     * @generated
     */
    public void setType(FieldType newType) {
        FieldType oldType = type;
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
    }

    /**
     * @generated
     */
    public double getLength() {
        return length;
    }

    /**
     * @generated
     */
    public void setLength(double newLength) {
        double oldLength = length;
        length = newLength;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLength, length));
    }

    /**
     * @generated
     */
    public FieldFormat getFormat() {
        return format;
    }

    /**
     * @generated
     */
    public void setFormat(FieldFormat newFormat) {
        FieldFormat oldFormat = format;
        format = newFormat == null ? FORMAT_EDEFAULT : newFormat;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFormat, format));
    }

    /**
     * @generated
     */
    public EDataType getEType() {
        return eType;
    }

    /**
     * @generated
     */
    public void setEType(EDataType newEType) {
        EDataType oldEType = eType;
        eType = newEType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEType, eType));
    }

    /**
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getType();
            case 1:
                return new Double(getLength());
            case 2:
                return getFormat();
            case 3:
                return getEType();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setType((FieldType) newValue);
                return;
            case 1:
                setLength(((Double) newValue).doubleValue());
                return;
            case 2:
                setFormat((FieldFormat) newValue);
                return;
            case 3:
                setEType((EDataType) newValue);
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
                setType(TYPE_EDEFAULT);
                return;
            case 1:
                setLength(LENGTH_EDEFAULT);
                return;
            case 2:
                setFormat(FORMAT_EDEFAULT);
                return;
            case 3:
                setEType(ETYPE_EDEFAULT);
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
                return type != TYPE_EDEFAULT;
            case 1:
                return length != LENGTH_EDEFAULT;
            case 2:
                return format != FORMAT_EDEFAULT;
            case 3:
                return ETYPE_EDEFAULT == null ? eType != null : !ETYPE_EDEFAULT.equals(eType);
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
        result.append(" (type: ");
        result.append(type);
        result.append(", length: ");
        result.append(length);
        result.append(", format: ");
        result.append(format);
        result.append(", eType: ");
        result.append(eType);
        result.append(')');
        return result.toString();
    }
}
