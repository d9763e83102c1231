/*
 * Holds the metadata for one command mediator as an EMF model object. It adds three features to
 * the inherited command-mediator metadata: an Action, a component interface name, and a contained
 * ComponentInterfaceMetaData child. The constructor fixes the data source type to "PeopleSoft".
 * Typed setters change fields and send a SET notification to attached adapters. The reflective
 * eGet, eSet, eUnset and eIsSet methods route each feature ID to those accessors: IDs 0 to 15
 * belong to the superclass and 16 to 18 to this class. Changing the child goes through
 * setComponentInterfaceMetaData, which calls the child's inverse add and remove, then
 * basicSetComponentInterfaceMetaData, then dispatches one notification chain.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.impl.CommandMediatorMetaDataImpl;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Feature IDs 16, 17 and 18 follow the 16 inherited IDs (0 to 15). The same numbers must stay in
 * step across the setters, eInverseRemove and all four reflective switches.
 */
public class PeoplesoftMediatorMetaDataImpl 
   extends CommandMediatorMetaDataImpl
   implements PeoplesoftMediatorMetaData
{
   /**
    * The default value of the '{@link #getAction() <em>Action</em>}' attribute.
    */
   protected static final Action ACTION_EDEFAULT = Action.CREATE_LITERAL;

   /**
    * The cached value of the '{@link #getAction() <em>Action</em>}' attribute.
    */
   protected Action action = ACTION_EDEFAULT;

   /**
    * The default value of the '{@link #getComponentInterfaceName() <em>Component Interface Name</em>}' attribute.
    */
   protected static final String COMPONENT_INTERFACE_NAME_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getComponentInterfaceName() <em>Component Interface Name</em>}' attribute.
    */
   protected String componentInterfaceName = COMPONENT_INTERFACE_NAME_EDEFAULT;

   /**
    * The cached value of the '{@link #getComponentInterfaceMetaData() <em>Component Interface Meta Data</em>}' containment reference.
    */
   protected ComponentInterfaceMetaData componentInterfaceMetaData = null;

   /**
    * Runs the superclass constructor before it overwrites the inherited dataSourceType field. This
    * order means the superclass's own field setup cannot replace the value set here.
    */
   protected PeoplesoftMediatorMetaDataImpl()
   {
      super();
      
      // Sets the field directly, so no notification is sent; a new object has no adapters yet
      // anyway. Because eSet and eUnset have no case 5, this value can only change through that
      // feature by falling back to eDynamicSet or eDynamicUnset.
      this.dataSourceType = "PeopleSoft";
   }

   /**
    * Overrides 'EObjectImpl.eStaticClass()'. 
    */
   protected EClass eStaticClass()
   {
      // The switch IDs in the reflective methods are resolved against the feature list of the
      // EClass returned here, through eDerivedStructuralFeatureID.
      return PeoplesoftPackage.eINSTANCE.getPeoplesoftMediatorMetaData();
   }

   /**
    * Returns the value of the '<em><b>Action</b></em>' attribute.
    */
   public Action getAction()
   {
      return action;
   }

   /**
    * Sets the value of the '{@link PeoplesoftMediatorMetaData#getAction <em>Action</em>}' attribute.
    */
   public void setAction(Action newAction)
   {
      Action oldAction = action;
      // Maps null to CREATE_LITERAL, so getAction never returns null. As a result, setAction(null)
      // and eUnset on feature 16 give the same state.
      action = newAction == null ? ACTION_EDEFAULT : newAction;
      // The old value is captured before assignment so adapters receive both ends of the change.
      // For example, moving from CREATE_LITERAL to another literal sends SET with feature 16, old
      // CREATE_LITERAL, and the new literal.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAction, action));
   }

   /**
    * Returns the value of the '<em><b>Component Interface Name</b></em>' attribute.
    */
   public String getComponentInterfaceName()
   {
      return componentInterfaceName;
   }

   /**
    * Sets the value of the '{@link PeoplesoftMediatorMetaData#getComponentInterfaceName <em>Component Interface Name</em>}' attribute.
    */
   public void setComponentInterfaceName(String newComponentInterfaceName)
   {
      String oldComponentInterfaceName = componentInterfaceName;
      // Unlike setAction, a null name is stored as given. Because the default is null, eIsSet
      // reports feature 17 as unset after this.
      componentInterfaceName = newComponentInterfaceName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 17, oldComponentInterfaceName, componentInterfaceName));
   }

   /**
    * Returns the value of the '<em><b>Component Interface Meta Data</b></em>' containment reference.
    */
   public ComponentInterfaceMetaData getComponentInterfaceMetaData()
   {
      return componentInterfaceMetaData;
   }

   /**
    * Basic (non-dispatching) setter for the
    * '{@link PeoplesoftMediatorMetaData#getComponentInterfaceMetaData <em>Component Interface Meta Data</em>}' containment
    * reference. This is called internally from {@link #setComponentInterfaceMetaData} and from
    * {@link #eInverseRemove}.
    * Clients should <b>not</b> set this reference directly using this setter.
    */
   public NotificationChain basicSetComponentInterfaceMetaData(ComponentInterfaceMetaData newComponentInterfaceMetaData, NotificationChain msgs)
   {
      // Updates only this side of the containment. It never touches the child's container pointer,
      // which is why callers must do the inverse add or remove themselves first.
      ComponentInterfaceMetaData oldComponentInterfaceMetaData = componentInterfaceMetaData;
      componentInterfaceMetaData = newComponentInterfaceMetaData;
      if (eNotificationRequired())
      {
         // Sends newComponentInterfaceMetaData as the new value. This is the same object just
         // stored in the field.
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldComponentInterfaceMetaData, newComponentInterfaceMetaData);
         // An ENotificationImpl is itself a NotificationChain, so with no chain yet it becomes the
         // head. Otherwise it is appended and sent later with the rest.
         if (msgs == null)
            msgs = notification;
         else
            msgs.add(notification);
      }
      // The chain is returned undispatched. The caller decides when listeners hear about the
      // change, so they see all related notifications together.
      return msgs;
   }

   /**
    * Sets the value of the '{@link PeoplesoftMediatorMetaData#getComponentInterfaceMetaData <em>Component Interface Meta Data</em>}' containment reference.
    */
   public void setComponentInterfaceMetaData(ComponentInterfaceMetaData newComponentInterfaceMetaData)
   {
      // Compares by identity. Setting the same child again skips all container changes but still
      // sends a SET whose old and new values are equal.
      if (newComponentInterfaceMetaData != componentInterfaceMetaData)
      {
         NotificationChain msgs = null;
         // -19 is the opposite-feature id of feature 18 (containment without an opposite)
         if (componentInterfaceMetaData != null)
            msgs = ((InternalEObject)componentInterfaceMetaData).eInverseRemove(this, -19, null, msgs);
         // Runs after the old child is detached. The chain then carries the old child's removal
         // before the new child's addition.
         if (newComponentInterfaceMetaData != null)
            msgs = ((InternalEObject)newComponentInterfaceMetaData).eInverseAdd(this, -19, null, msgs);
         // The field is updated last, after both children have adjusted their container pointers.
         // The stored reference therefore never names a child whose container step has not run.
         msgs = basicSetComponentInterfaceMetaData(newComponentInterfaceMetaData, msgs);
         // Dispatches the collected notifications once, in the order they were added. A null chain
         // means no listener needed notifying.
         if (msgs != null) msgs.dispatch();
      }
      else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 18, newComponentInterfaceMetaData, newComponentInterfaceMetaData));
   }

   /**
    * Removes the component interface meta data when it is detached from this object.
    */
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
   {
      // A non-negative ID names one of this object's own features. A negative ID refers to this
      // object's link to its container, which eBasicSetContainer clears.
      if (featureID >= 0)
      {
         switch (eDerivedStructuralFeatureID(featureID, baseClass))
         {
            case 18:
               // Clears the field without calling back into the child. The child is already
               // detaching itself, so a call back would repeat the inverse removal.
               return basicSetComponentInterfaceMetaData(null, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      // Clears the container link and returns the chain so the caller can dispatch it with its
      // other notifications.
      return eBasicSetContainer(null, featureID, msgs);
   }

   /**
    * Overrides 'EObjectImpl.eGet(EStructuralFeature,boolean)'. 
    */
   public Object eGet(EStructuralFeature eFeature, boolean resolve)
   {
      // Int features 2 and 3 are boxed into Integer objects, because reflective callers receive an
      // Object.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            return getName();
         case 1:
            return getNamespace();
         case 2:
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
            return getComponentInterfaceName();
         case 18:
            return getComponentInterfaceMetaData();
      }
      // IDs outside 0 to 18 belong to features not known to this switch and are handled by the
      // dynamic fallback.
      return eDynamicGet(eFeature, resolve);
   }

   /**
    * Overrides 'EObjectImpl.eSet(EStructuralFeature,Object)'. 
    */
   public void eSet(EStructuralFeature eFeature, Object newValue)
   {
      // Each cast assumes the value matches the feature's type; a wrong type throws
      // ClassCastException. IDs 5 and 6 have no case here and drop through to eDynamicSet.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setName((String)newValue);
            return;
         case 1:
            setNamespace((String)newValue);
            return;
         case 2:
            // Unboxes the value, so passing null for feature 2 or 3 throws NullPointerException.
            // For example, Integer 2 becomes majorVersion 2.
            setMajorVersion(((Integer)newValue).intValue());
            return;
         case 3:
            setMinorVersion(((Integer)newValue).intValue());
            return;
         case 4:
            setDescription((String)newValue);
            return;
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
         case 16:
            setAction((Action)newValue);
            return;
         case 17:
            setComponentInterfaceName((String)newValue);
            return;
         case 18:
            // Uses the full containment setter rather than the basic one, so the child's container
            // link is kept consistent.
            setComponentInterfaceMetaData((ComponentInterfaceMetaData)newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   /**
    * Overrides 'EObjectImpl.eUnset(EStructuralFeature)'. 
    */
   public void eUnset(EStructuralFeature eFeature)
   {
      // Restores each feature to the value that eIsSet treats as unset. After eUnset, eIsSet
      // returns false for the same ID.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setName(NAME_EDEFAULT);
            return;
         case 1:
            setNamespace(NAMESPACE_EDEFAULT);
            return;
         case 2:
            // These literal defaults, 1 and 0, must match the comparisons in eIsSet cases 2 and 3,
            // or an unset version would still report as set.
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
            setComponentInterfaceName(COMPONENT_INTERFACE_NAME_EDEFAULT);
            return;
         case 18:
            // Goes through the containment setter, so the current child is detached via
            // eInverseRemove and a notification is sent.
            setComponentInterfaceMetaData((ComponentInterfaceMetaData)null);
            return;
      }
      eDynamicUnset(eFeature);
   }

   /**
    * Overrides 'EObjectImpl.eIsSet(EStructuralFeature)'. 
    */
   public boolean eIsSet(EStructuralFeature eFeature)
   {
      // A feature counts as set when its value differs from its default. Where the default is
      // null, any non-null value counts as set.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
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
            // The constructor assigns "PeopleSoft". A new object therefore reports feature 5 as
            // set unless DATA_SOURCE_TYPE_EDEFAULT equals that string.
            return DATA_SOURCE_TYPE_EDEFAULT == null ? dataSourceType != null : !DATA_SOURCE_TYPE_EDEFAULT.equals(dataSourceType);
         case 6:
            // A null list and an empty list both count as unset. A list with one entry counts as
            // set.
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
            // Compares by identity, which relies on each Action literal being a single shared
            // instance. Because setAction maps null to the default, a null argument leaves this
            // false.
            return action != ACTION_EDEFAULT;
         case 17:
            return COMPONENT_INTERFACE_NAME_EDEFAULT == null ? componentInterfaceName != null : !COMPONENT_INTERFACE_NAME_EDEFAULT.equals(componentInterfaceName);
         case 18:
            // The child has no default, so any non-null child counts as set.
            return componentInterfaceMetaData != null;
      }
      return eDynamicIsSet(eFeature);
   }

   /**
    * Overrides 'EObjectImpl.toString()'. 
    */
   public String toString()
   {
      // A proxy has not been resolved yet, so its fields are not reported and only the superclass
      // text is returned.
      if (eIsProxy()) return super.toString();

      // Adds only the two attribute values after the superclass text. The contained child is not
      // printed, for example "... (action: create, componentInterfaceName: null)".
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (action: ");
      result.append(action);
      result.append(", componentInterfaceName: ");
      result.append(componentInterfaceName);
      result.append(')');
      return result.toString();
   }

}
