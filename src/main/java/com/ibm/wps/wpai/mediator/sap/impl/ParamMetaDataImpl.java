/*
 * Holds one function parameter as an EMF model object with eight features, each kept in a field
 * and numbered 0 to 7 in both the setters' SET notifications and the reflective switches. Each
 * setter saves the old value, stores the new one and, when listeners are present, sends a SET
 * notification carrying both. eGet, eSet, eUnset and eIsSet route a feature by that same ID to the
 * typed accessors, so generic EMF code and direct calls behave alike. The fieldMetaData reference
 * is two-way: setFieldMetaData detaches from the old target and attaches to the new one, gathering
 * every notification into one chain that it sends at the end. The constructor attaches
 * ParamListChangeAdapter, so external-name changes reach the containing function's maps.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Param Meta Data</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#getParamType <em>Param Type</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#getExternalName <em>External Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#isActive <em>Active</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#getFieldMetaData <em>Field Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.ParamMetaDataImpl#getParamName <em>Param Name</em>}</li>
 * </ul>
 * </p>
 */
public class ParamMetaDataImpl extends EObjectImpl implements ParamMetaData {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getParamType() <em>Param Type</em>}' attribute.
     * @see #getParamType()
     */
    protected static final ParamType PARAM_TYPE_EDEFAULT = ParamType.IMPORT_LITERAL;

    /**
     * The cached value of the '{@link #getParamType() <em>Param Type</em>}' attribute.
     * @see #getParamType()
     */
    protected ParamType paramType = PARAM_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getExternalName() <em>External Name</em>}' attribute.
     * @see #getExternalName()
     */
    protected static final String EXTERNAL_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExternalName() <em>External Name</em>}' attribute.
     * @see #getExternalName()
     */
    protected String externalName = EXTERNAL_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
     * @see #isActive()
     */
    protected static final boolean ACTIVE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
     * @see #isActive()
     */
    protected boolean active = ACTIVE_EDEFAULT;

    /**
     * The cached value of the '{@link #getFieldMetaData() <em>Field Meta Data</em>}' reference.
     * @see #getFieldMetaData()
     */
    protected FieldMetaData fieldMetaData = null;

    /**
     * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
     * @see #isRequired()
     */
    protected static final boolean REQUIRED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
     * @see #isRequired()
     */
    protected boolean required = REQUIRED_EDEFAULT;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     * @see #getParamName()
     */
    protected static final String PARAM_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     * @see #getParamName()
     */
    protected String paramName = PARAM_NAME_EDEFAULT;

    /**
     * Registering the shared adapter here means every instance has a listener, so
     * eNotificationRequired is true in the setters whenever delivery is on, and a later
     * setExternalName re-keys the containing function's map.
     */
    protected ParamMetaDataImpl()
    {
        super();
        this.eAdapters().add(ParamListChangeAdapter.INSTANCE);
    }

    /**
     * EMF uses this EClass to turn feature objects into the IDs that eDerivedStructuralFeatureID
     * returns in the reflective switches below.
     */
    protected EClass eStaticClass()
    {
        return SapPackage.eINSTANCE.getParamMetaData();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String newName)
    {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
    }

    public ParamType getParamType()
    {
        return paramType;
    }

    /**
     * A null argument falls back to IMPORT_LITERAL, so the field is never null; the notification
     * reports the value actually stored.
     */
    public void setParamType(ParamType newParamType)
    {
        ParamType oldParamType = paramType;
        paramType = newParamType == null ? PARAM_TYPE_EDEFAULT : newParamType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParamType, paramType));
    }

    public String getExternalName()
    {
        return externalName;
    }

    /**
     * The SET notification with ID 2 is what ParamListChangeAdapter listens for; it uses the old
     * value to drop the previous key and the new value to add the new one.
     */
    public void setExternalName(String newExternalName)
    {
        String oldExternalName = externalName;
        externalName = newExternalName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldExternalName, externalName));
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Both the old and the new value are passed to the notification as primitives, so listeners
     * can tell a real change from a repeated set.
     */
    public void setActive(boolean newActive)
    {
        boolean oldActive = active;
        active = newActive;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldActive, active));
    }

    public FieldMetaData getFieldMetaData()
    {
        return fieldMetaData;
    }

    /**
     * Changes only this side of the two-way link, without telling the other end; callers that
     * already handle the opposite side use it. If msgs is null the new notification becomes the
     * chain itself, otherwise it is appended; the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetFieldMetaData(FieldMetaData newFieldMetaData, NotificationChain msgs)
    {
        FieldMetaData oldFieldMetaData = fieldMetaData;
        fieldMetaData = newFieldMetaData;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldFieldMetaData, newFieldMetaData);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Keeps both ends of the fieldMetaData link consistent: the old target drops this parameter
     * first, the new target adds it, and only then is the local field set.
     */
    public void setFieldMetaData(FieldMetaData newFieldMetaData)
    {
        // Setting the same reference again skips all inverse updates and only sends a SET whose
        // old and new values are equal.
        if (newFieldMetaData != fieldMetaData) {
            NotificationChain msgs = null;
            // 1 is the opposite feature on FieldMetaData
            if (fieldMetaData != null)
                msgs = ((InternalEObject) fieldMetaData).eInverseRemove(this, 1, FieldMetaData.class, msgs);
            if (newFieldMetaData != null)
                msgs = ((InternalEObject) newFieldMetaData).eInverseAdd(this, 1, FieldMetaData.class, msgs);
            msgs = basicSetFieldMetaData(newFieldMetaData, msgs);
            // Dispatching once at the end lets listeners see both ends already updated, instead of
            // one notification per step.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newFieldMetaData, newFieldMetaData));
    }

    public boolean isRequired()
    {
        return required;
    }

    public void setRequired(boolean newRequired)
    {
        boolean oldRequired = required;
        required = newRequired;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRequired, required));
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String newDescription)
    {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDescription, description));
    }

    public String getParamName()
    {
        return paramName;
    }

    public void setParamName(String newParamName)
    {
        String oldParamName = paramName;
        paramName = newParamName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParamName, paramName));
    }

    /**
     * Called by the other end when it links to this object. Non-negative IDs are this object's own
     * features; a negative ID means otherEnd is becoming this object's container.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    // -5 is the opposite-feature id for feature 4 (fieldMetaData)
                    if (fieldMetaData != null)
                        msgs = ((InternalEObject) fieldMetaData).eInverseRemove(this, -5, null, msgs);
                    // Stores the new target without calling back into it, since that end started
                    // the link.
                    return basicSetFieldMetaData((FieldMetaData) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // An object has one container, so it is taken out of the current one before the new
        // container is recorded.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Counterpart of eInverseAdd: for feature 4 only the local field is cleared, because the other
     * end is already removing its side; a negative ID clears the container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    return basicSetFieldMetaData(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Boolean features are boxed for the generic Object return; IDs not handled here go to EMF's
     * dynamic feature storage.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getParamType();
            case 2:
                return getExternalName();
            case 3:
                return isActive() ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                return getFieldMetaData();
            case 5:
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getDescription();
            case 7:
                return getParamName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each value is cast to the feature's type; the boolean features need a non-null Boolean,
     * since unboxing a null throws NullPointerException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String) newValue);
                return;
            case 1:
                setParamType((ParamType) newValue);
                return;
            case 2:
                setExternalName((String) newValue);
                return;
            case 3:
                setActive(((Boolean) newValue).booleanValue());
                return;
            // Goes through setFieldMetaData so that the opposite end is updated as well.
            case 4:
                setFieldMetaData((FieldMetaData) newValue);
                return;
            case 5:
                setRequired(((Boolean) newValue).booleanValue());
                return;
            case 6:
                setDescription((String) newValue);
                return;
            case 7:
                setParamName((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature to its default through the normal setter, so notifications and the
     * adapter's map update still happen; for example, unsetting the external name removes the
     * parameter's old key from its function's map.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setParamType(PARAM_TYPE_EDEFAULT);
                return;
            case 2:
                setExternalName(EXTERNAL_NAME_EDEFAULT);
                return;
            case 3:
                setActive(ACTIVE_EDEFAULT);
                return;
            case 4:
                // Clearing through the setter removes this parameter from the old target's
                // opposite side too.
                setFieldMetaData((FieldMetaData) null);
                return;
            case 5:
                setRequired(REQUIRED_EDEFAULT);
                return;
            case 6:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 7:
                setParamName(PARAM_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * A feature counts as set when its value differs from its default. With a default of null, as
     * for the string features here, this simply means the field is non-null.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                // Because setParamType maps null to IMPORT_LITERAL, an explicit IMPORT_LITERAL
                // reads as not set, the same as never set.
                return paramType != PARAM_TYPE_EDEFAULT;
            case 2:
                return EXTERNAL_NAME_EDEFAULT == null ? externalName != null : !EXTERNAL_NAME_EDEFAULT.equals(externalName);
            case 3:
                return active != ACTIVE_EDEFAULT;
            case 4:
                return fieldMetaData != null;
            case 5:
                return required != REQUIRED_EDEFAULT;
            case 6:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 7:
                return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        // A proxy has not loaded its values yet, so only the base description is given.
        if (eIsProxy()) return super.toString();

        // Lists the seven attributes in feature order; the fieldMetaData reference is left out.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", paramType: ");
        result.append(paramType);
        result.append(", externalName: ");
        result.append(externalName);
        result.append(", active: ");
        result.append(active);
        result.append(", required: ");
        result.append(required);
        result.append(", description: ");
        result.append(description);
        result.append(", paramName: ");
        result.append(paramName);
        result.append(')');
        return result.toString();
    }

} //ParamMetaDataImpl
