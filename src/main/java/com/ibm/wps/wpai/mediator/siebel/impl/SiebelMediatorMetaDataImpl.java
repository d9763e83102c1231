/*
 * Holds the Siebel-specific settings of a command mediator as an EMF model object: an action, a
 * business object name, a contained business component meta data object and a record limit, on top
 * of the inherited fields. Each setter stores the new value and, when listeners are attached,
 * sends a SET notification carrying the feature ID 16, 17, 18 or 19. The reflective methods eGet,
 * eSet, eUnset and eIsSet turn a feature into an ID from 0 to 19 through
 * eDerivedStructuralFeatureID. IDs 0 to 15 go to inherited accessors and fields, IDs 16 to 19 go
 * to this class's, and any other ID falls through to the dynamic variants. The business component
 * meta data is a containment reference, so replacing it detaches the old child and attaches the
 * new one through a single NotificationChain that is dispatched only after all three steps.
 */
package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.CommandMediatorMetaDataImpl;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>Siebel Mediator Meta Data</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getAction <em>Action</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getBusinessObjectName <em>Business Object Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getBusinessComponentMetaData <em>Business Component Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getMaximumRecordsToRetrieve <em>Maximum Records To Retrieve</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class SiebelMediatorMetaDataImpl extends CommandMediatorMetaDataImpl
        implements SiebelMediatorMetaData
{
    /**
     * The default value of the '{@link #getAction() <em>Action</em>}' attribute.
     * @see #getAction()
     */
    protected static final Action ACTION_EDEFAULT = Action.CREATE_LITERAL;

    /**
     * The cached value of the '{@link #getAction() <em>Action</em>}' attribute.
     * @see #getAction()
     */
    protected Action action = ACTION_EDEFAULT;

    /**
     * The default value of the '{@link #getBusinessObjectName() <em>Business Object Name</em>}' attribute.
     * @see #getBusinessObjectName()
     */
    protected static final String BUSINESS_OBJECT_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBusinessObjectName() <em>Business Object Name</em>}' attribute.
     * @see #getBusinessObjectName()
     */
    protected String businessObjectName = BUSINESS_OBJECT_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getBusinessComponentMetaData() <em>Business Component Meta Data</em>}' reference.
     * @see #getBusinessComponentMetaData()
     */
    protected BusinessComponentMetaData businessComponentMetaData = null;

    /**
     * The default value of the '{@link #getMaximumRecordsToRetrieve() <em>Maximum Records To Retrieve</em>}' attribute.
     * @see #getMaximumRecordsToRetrieve()
     */
    protected static final int MAXIMUM_RECORDS_TO_RETRIEVE_EDEFAULT = -1;

    /**
     * Creates the meta data with the data source type set to Siebel.
     */
    protected SiebelMediatorMetaDataImpl()
    {
        // Java runs super() first, then every field initializer in this class (including
        // maximumRecordsToRetrieve, even though it is declared below), and only then the rest of
        // this body. So the assignment of dataSourceType replaces whatever value the superclass
        // constructor left there.
        super();
        dataSourceType = "Siebel"; 
	}

	/**
     * The cached value of the '{@link #getMaximumRecordsToRetrieve() <em>Maximum Records To Retrieve</em>}' attribute.
     * @see #getMaximumRecordsToRetrieve()
     */
    protected int maximumRecordsToRetrieve = MAXIMUM_RECORDS_TO_RETRIEVE_EDEFAULT;

    /**
     * This EClass is what the reflective methods use through eDerivedStructuralFeatureID to turn a
     * feature into the numeric IDs the switch statements below rely on.
     */
    protected EClass eStaticClass()
    {
        return SiebelPackage.eINSTANCE.getSiebelMediatorMetaData();
    }

    /**
     * Returns the value of the '<em><b>Action</b></em>' attribute.
     * @return the value of the '<em>Action</em>' attribute.
     * @see #setAction(Action)
     * @see com.ibm.wps.wpai.mediator.siebel.SiebelPackage#getSiebelMediatorMetaData_Action()
     * @model
     */
    public Action getAction()
    {
        return action;
    }

    /**
     * Sets the value of the '{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getAction <em>Action</em>}' attribute.
     * @param newAction the new value of the '<em>Action</em>' attribute.
     * @see #getAction()
     */
    public void setAction(Action newAction)
    {
        // The old value is captured before the field is overwritten so the notification can report
        // both the previous and the new value.
        Action oldAction = action;
        // A null argument is never stored; it is replaced by ACTION_EDEFAULT (CREATE_LITERAL). For
        // example, setAction(null) leaves getAction() returning CREATE_LITERAL, and eIsSet then
        // reports feature 16 as not set.
        action = newAction == null ? ACTION_EDEFAULT : newAction;
        // Building the notification is skipped when no adapter is listening, so plain setter calls
        // stay cheap.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    16, oldAction, action));
    }

    /**
     * Returns the value of the '<em><b>Business Object Name</b></em>' attribute.
     * @return the value of the '<em>Business Object Name</em>' attribute.
     * @see #setBusinessObjectName(String)
     * @see com.ibm.wps.wpai.mediator.siebel.SiebelPackage#getSiebelMediatorMetaData_BusinessObjectName()
     * @model
     */
    public String getBusinessObjectName()
    {
        return businessObjectName;
    }

    /**
     * Sets the value of the '{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getBusinessObjectName <em>Business Object Name</em>}' attribute.
     * @param newBusinessObjectName the new value of the '<em>Business Object Name</em>' attribute.
     * @see #getBusinessObjectName()
     */
    public void setBusinessObjectName(String newBusinessObjectName)
    {
        // Unlike setAction, null is stored as given, and null is also this attribute's default.
        String oldBusinessObjectName = businessObjectName;
        businessObjectName = newBusinessObjectName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    17, oldBusinessObjectName,
                    businessObjectName));
    }

    /**
     * Returns the value of the '<em><b>Business Component Meta Data</b></em>' reference.
     * @return the value of the '<em>Business Component Meta Data</em>' reference.
     * @see com.ibm.wps.wpai.mediator.siebel.SiebelPackage#getSiebelMediatorMetaData_BusinessComponentMetaData()
     * @model aggregation="composite"
     */
    public BusinessComponentMetaData getBusinessComponentMetaData()
    {
        return businessComponentMetaData;
    }

    /**
     * This method only swaps the field and records a SET notification for feature 18 in the chain.
     * It does not touch the child's container link, so callers must do that themselves.
     * setBusinessComponentMetaData does it through eInverseRemove/eInverseAdd, and eInverseRemove
     * calls this method directly when the child is being taken away from the other end.
     */
    public NotificationChain basicSetBusinessComponentMetaData(BusinessComponentMetaData newBusinessComponentMetaData, NotificationChain msgs)
    {
        BusinessComponentMetaData oldBusinessComponentMetaData = businessComponentMetaData;
        businessComponentMetaData = newBusinessComponentMetaData;
        if (eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    18, oldBusinessComponentMetaData, newBusinessComponentMetaData);
            // If no chain was passed in, the single notification becomes the chain. Otherwise it
            // is appended, so the caller can send everything with one dispatch.
            if (msgs == null) msgs = notification;
            else msgs.add(notification);
        }
        // The chain goes back to the caller undispatched; sending it is the caller's job. It is
        // still null if nothing needed notifying.
        return msgs;
    }

    /**
     * Sets the value of the '{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getBusinessComponentMetaData <em>Business Component Meta Data</em>}' reference.
     * @param newBusinessComponentMetaData the new value of the '<em>Business Component Meta Data</em>' reference.
     * @see #getBusinessComponentMetaData()
     */
    public void setBusinessComponentMetaData(BusinessComponentMetaData newBusinessComponentMetaData)
    {
        // The container links are rewired only when the reference actually changes. Assigning the
        // same object again, including null to null, skips all rewiring and just sends a SET
        // notification whose old and new values are identical.
        if (newBusinessComponentMetaData != businessComponentMetaData)
        {
            NotificationChain msgs = null;
            // The old child is told first that this object no longer contains it.
            // EOPPOSITE_FEATURE_BASE minus 18 is the EMF encoding for a containment feature with
            // no explicit opposite reference.
            if (businessComponentMetaData != null)
                msgs = ((InternalEObject)businessComponentMetaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
            // Next, the new child is told that this object now contains it through feature 18. If
            // that child sat in another container, its removal there can add more notifications to
            // the same chain.
            if (newBusinessComponentMetaData != null)
                msgs = ((InternalEObject)newBusinessComponentMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
            // The field is written only after both inverse calls, so the old child is always
            // detached before the reference moves on.
            msgs = basicSetBusinessComponentMetaData(newBusinessComponentMetaData, msgs);
            // Every notification gathered from the old child, the new child and this object is
            // delivered together here, once the model is consistent again.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, newBusinessComponentMetaData, newBusinessComponentMetaData));
    }

    /**
     * Returns the value of the '<em><b>Maximum Records To Retrieve</b></em>' attribute.
     * @return the value of the '<em>Maximum Records To Retrieve</em>' attribute.
     * @see #setMaximumRecordsToRetrieve(int)
     * @see com.ibm.wps.wpai.mediator.siebel.SiebelPackage#getSiebelMediatorMetaData_MaximumRecordsToRetrieve()
     * @model default="-1"
     */
    public int getMaximumRecordsToRetrieve()
    {
        return maximumRecordsToRetrieve;
    }

    /**
     * Sets the value of the '{@link com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataImpl#getMaximumRecordsToRetrieve <em>Maximum Records To Retrieve</em>}' attribute.
     * @param newMaximumRecordsToRetrieve the new value of the '<em>Maximum Records To Retrieve</em>' attribute.
     * @see #getMaximumRecordsToRetrieve()
     */
    public void setMaximumRecordsToRetrieve(int newMaximumRecordsToRetrieve)
    {
        // The int value is stored without range checks. The default of -1 means no value has been
        // set, according to eIsSet and eUnset.
        int oldMaximumRecordsToRetrieve = maximumRecordsToRetrieve;
        maximumRecordsToRetrieve = newMaximumRecordsToRetrieve;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    19, oldMaximumRecordsToRetrieve,
                    maximumRecordsToRetrieve));
    }

    /**
     * EMF calls this when an opposite end lets go of this object. Non-negative IDs name one of
     * this object's own features. Negative IDs concern this object's own container link, which is
     * then cleared through eBasicSetContainer.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                // The contained child is leaving, for example because it was moved into another
                // container, so the reference is cleared without calling back into the child;
                // calling back would loop.
                case 18:
                    return basicSetBusinessComponentMetaData(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * The resolve flag is used only for features handled by eDynamicGet; every listed case returns
     * the cached field through its getter.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getName();
            case 1:
                return getNamespace();
            case 2:
                // int-valued features are boxed as Integer here, and eSet expects an Integer back
                // for the same IDs.
                return new Integer(getMajorVersion());
            case 3:
                return new Integer(getMinorVersion());
            case 4:
                return getDescription();
            case 5:
                return getDataSourceType();
            case 6:
                return getSupportedDataSourceVersions();
            case 7:
                return getParamClassName();
            case 8:
                return getParamMethodName();
            case 9:
                return getMainClassName();
            case 10:
                return getMainMethodName();
            case 11:
                return getEmptyMainMethodName();
            case 12:
                return getApplyChangesMethodName();
            case 13:
                return getOutputClassName();
            case 14:
                return getFaultClassName();
            case 15:
                return getType();
            case 16:
                return getAction();
            case 17:
                return getBusinessObjectName();
            case 18:
                return getBusinessComponentMetaData();
            case 19:
                return new Integer(getMaximumRecordsToRetrieve());
        }
        // Any feature ID outside 0 to 19 goes to EMF's dynamic feature storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each case casts newValue to the feature's type, so a value of the wrong type throws
     * ClassCastException. A null value for IDs 2, 3 or 19 throws NullPointerException when it is
     * unboxed.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setNamespace((String)newValue);
                return;
            case 2:
                setMajorVersion(((Integer)newValue).intValue());
                return;
            case 3:
                setMinorVersion(((Integer)newValue).intValue());
                return;
            case 4:
                setDescription((String)newValue);
                return;
            // IDs 5 (data source type) and 6 (supported data source versions) have no case here,
            // so eSet on them reaches eDynamicSet instead of a field.
            case 7:
                setParamClassName((String)newValue);
                return;
            case 8:
                setParamMethodName((String)newValue);
                return;
            case 9:
                setMainClassName((String)newValue);
                return;
            case 10:
                setMainMethodName((String)newValue);
                return;
            case 11:
                setEmptyMainMethodName((String)newValue);
                return;
            case 12:
                setApplyChangesMethodName((String)newValue);
                return;
            case 13:
                setOutputClassName((String)newValue);
                return;
            case 14:
                setFaultClassName((String)newValue);
                return;
            case 15:
                setType((CommandMediatorType)newValue);
                return;
            // This goes through setAction, so a null value becomes ACTION_EDEFAULT rather than
            // being stored.
            case 16:
                setAction((Action)newValue);
                return;
            case 17:
                setBusinessObjectName((String)newValue);
                return;
            // This goes through the full setter, so container links are updated and the chain is
            // dispatched as for a direct call.
            case 18:
                setBusinessComponentMetaData((BusinessComponentMetaData)newValue);
                return;
            case 19:
                setMaximumRecordsToRetrieve(((Integer)newValue).intValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Each case resets a feature to the same default that eIsSet compares against, so eIsSet
     * returns false right after eUnset for the listed IDs.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setNamespace(NAMESPACE_EDEFAULT);
                return;
            case 2:
                // The version defaults are written inline as 1 and 0; they must stay equal to the
                // literals checked in eIsSet cases 2 and 3.
                setMajorVersion(1);
                return;
            case 3:
                setMinorVersion(0);
                return;
            case 4:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 7:
                setParamClassName(PARAM_CLASS_NAME_EDEFAULT);
                return;
            case 8:
                setParamMethodName(PARAM_METHOD_NAME_EDEFAULT);
                return;
            case 9:
                setMainClassName(MAIN_CLASS_NAME_EDEFAULT);
                return;
            case 10:
                setMainMethodName(MAIN_METHOD_NAME_EDEFAULT);
                return;
            case 11:
                setEmptyMainMethodName(EMPTY_MAIN_METHOD_NAME_EDEFAULT);
                return;
            case 12:
                setApplyChangesMethodName(APPLY_CHANGES_METHOD_NAME_EDEFAULT);
                return;
            case 13:
                setOutputClassName(OUTPUT_CLASS_NAME_EDEFAULT);
                return;
            case 14:
                setFaultClassName(FAULT_CLASS_NAME_EDEFAULT);
                return;
            case 15:
                setType(TYPE_EDEFAULT);
                return;
            case 16:
                setAction(ACTION_EDEFAULT);
                return;
            case 17:
                setBusinessObjectName(BUSINESS_OBJECT_NAME_EDEFAULT);
                return;
            case 18:
                // The cast to BusinessComponentMetaData picks the one-argument setter, which
                // detaches the current child from this container.
                setBusinessComponentMetaData((BusinessComponentMetaData)null);
                return;
            case 19:
                setMaximumRecordsToRetrieve(MAXIMUM_RECORDS_TO_RETRIEVE_EDEFAULT);
                return;
        }
        // As in eSet, IDs 5 and 6 are not listed and fall through to the dynamic handler.
        eDynamicUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default, which EMF uses, for example, when
     * deciding which values to serialize.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                // Each string comparison first checks whether the default is null, so a null
                // default never has equals called on it.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
            case 2:
                return majorVersion != 1;
            case 3:
                return minorVersion != 0;
            case 4:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 5:
                return DATA_SOURCE_TYPE_EDEFAULT == null ? dataSourceType != null : !DATA_SOURCE_TYPE_EDEFAULT.equals(dataSourceType);
            case 6:
                // A list counts as set only when it exists and has at least one element; an empty
                // list counts as unset.
                return supportedDataSourceVersions != null && !supportedDataSourceVersions.isEmpty();
            case 7:
                return PARAM_CLASS_NAME_EDEFAULT == null ? paramClassName != null : !PARAM_CLASS_NAME_EDEFAULT.equals(paramClassName);
            case 8:
                return PARAM_METHOD_NAME_EDEFAULT == null ? paramMethodName != null : !PARAM_METHOD_NAME_EDEFAULT.equals(paramMethodName);
            case 9:
                return MAIN_CLASS_NAME_EDEFAULT == null ? mainClassName != null : !MAIN_CLASS_NAME_EDEFAULT.equals(mainClassName);
            case 10:
                return MAIN_METHOD_NAME_EDEFAULT == null ? mainMethodName != null : !MAIN_METHOD_NAME_EDEFAULT.equals(mainMethodName);
            case 11:
                return EMPTY_MAIN_METHOD_NAME_EDEFAULT == null ? emptyMainMethodName != null : !EMPTY_MAIN_METHOD_NAME_EDEFAULT.equals(emptyMainMethodName);
            case 12:
                return APPLY_CHANGES_METHOD_NAME_EDEFAULT == null ? applyChangesMethodName != null : !APPLY_CHANGES_METHOD_NAME_EDEFAULT.equals(applyChangesMethodName);
            case 13:
                return OUTPUT_CLASS_NAME_EDEFAULT == null ? outputClassName != null : !OUTPUT_CLASS_NAME_EDEFAULT.equals(outputClassName);
            case 14:
                return FAULT_CLASS_NAME_EDEFAULT == null ? faultClassName != null : !FAULT_CLASS_NAME_EDEFAULT.equals(faultClassName);
            case 15:
                return type != TYPE_EDEFAULT;
            case 16:
                // Enum literals are compared by identity. After setAction(null) the field holds
                // ACTION_EDEFAULT, so this returns false.
                return action != ACTION_EDEFAULT;
            case 17:
                return BUSINESS_OBJECT_NAME_EDEFAULT == null ? businessObjectName != null : !BUSINESS_OBJECT_NAME_EDEFAULT.equals(businessObjectName);
            case 18:
                // A containment reference has no default object, so any non-null child counts as
                // set.
                return businessComponentMetaData != null;
            case 19:
                // For example, setMaximumRecordsToRetrieve(50) makes this true, and eUnset brings
                // the value back to -1, which makes it false.
                return maximumRecordsToRetrieve != MAXIMUM_RECORDS_TO_RETRIEVE_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Appends this class's three simple attributes after the superclass text. The contained
     * business component meta data is left out.
     */
    public String toString()
    {
        // A proxy has not been resolved yet, so its cached fields say nothing and only the base
        // description is returned.
        if (eIsProxy()) return super.toString();

        // For example, with action CREATE_LITERAL, name "Account" and limit -1, the text ends with
        // (action: followed by the action's string form, then ", businessObjectName: Account,
        // maximumRecordsToRetrieve: -1)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (action: ");
        result.append(action);
        result.append(", businessObjectName: ");
        result.append(businessObjectName);
        result.append(", maximumRecordsToRetrieve: ");
        result.append(maximumRecordsToRetrieve);
        result.append(')');
        return result.toString();
    }

    /**
     * Throws InvalidMetaDataException on every call, so callers must be ready to handle it rather
     * than receive an EClass.
     */
    public EClass getParamSchema() throws InvalidMetaDataException
    {
        throw new InvalidMetaDataException("Not implemented.");
    }
    
    /**
     * Like getParamSchema, this always throws InvalidMetaDataException with the same message.
     */
    public EClass getSchema() throws InvalidMetaDataException
    {
        throw new InvalidMetaDataException("Not implemented.");
    }

    /**
     * This always throws InvalidMetaDataException; no output schema EClass is ever returned from
     * this class.
     */
    public EClass getOutputSchema() throws InvalidMetaDataException
    {
        throw new InvalidMetaDataException("Not implemented.");
    }
    
    
    /**
     * This always throws InvalidMetaDataException, as do the other three schema getters in this
     * class.
     */
    public EClass getFaultSchema() throws InvalidMetaDataException
    {
        throw new InvalidMetaDataException("Not implemented.");
    }
}
