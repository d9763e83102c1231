/*
 * Holds the model for one SAP command: three single function references (main, pre and post) and
 * two ordered lists of mapping entries, kept as EMF containment features numbered 0 to 4. Each
 * public setter first detaches the old child and attaches the new one through eInverseRemove and
 * eInverseAdd, then records the change through the matching basicSet method. All resulting
 * notifications are collected into one chain and dispatched once. The reflective eGet, eSet,
 * eUnset and eIsSet route by the same feature numbers to the typed accessors, so the numbers in
 * notifications, list constructors and switches must stay in step with one another.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import java.util.Collection;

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
 *SAP specific MMD (meta data) for a SAP command.
 */
public class SAPCommandMetaDataImpl extends EObjectImpl implements SAPCommandMetaData {
    
    /**
     * metadata for the main SAP function.
     */
    protected FunctionMetaData mainFunctionMetaData = null;

    /**
     * metadata for the SAP function to be called before the main SAP function.
     */
    protected FunctionMetaData preFunctionMetaData = null;

    /**
     * metadata for the SAP function to be called after the main SAP function.
     */
    protected FunctionMetaData postFunctionMetaData = null;

    /**
     * mapping metadata for the parameters before the main SAP function.
     */
    protected EList preMainParamMapping = null;

    /**
     * mapping metadata for the parameters after the main SAP function.
     */
    protected EList postMainParamMapping = null;

    /**
     * Sets no fields, so all three function references start null and both mapping lists are
     * created only on first access.
     */
    protected SAPCommandMetaDataImpl() {
        super();      
    }

    /**
     * @return EClass
     */
    protected EClass eStaticClass() {
        // Ties this object to its EClass in the package singleton; eDerivedStructuralFeatureID
        // resolves the feature numbers 0 to 4 used below against this class.
        return SapPackage.eINSTANCE.getSAPCommandMetaData();
    }

    /**
     * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getMainFunctionMetaData()
     */
    public FunctionMetaData getMainFunctionMetaData() {
        return mainFunctionMetaData;
    }

   /**
    * @param newMainFunctionMetaData
    * @param msgs
    * @return NotificationChain
    */
   public NotificationChain basicSetMainFunctionMetaData(FunctionMetaData newMainFunctionMetaData, NotificationChain msgs) {
        // Assigns the field without touching the child's container link; setMainFunctionMetaData
        // and eInverseRemove handle that link themselves. The old value is kept only so the
        // notification can report it.
        FunctionMetaData oldMainFunctionMetaData = mainFunctionMetaData;
        mainFunctionMetaData = newMainFunctionMetaData;
        // A notification is built only while adapters are listening, and it uses feature number 0,
        // the same as the main-function case in the reflective switches.
        if (eNotificationRequired()) {
           ENotificationImpl notification =
               new ENotificationImpl(
                   this,
                   Notification.SET,
                   0,
                   oldMainFunctionMetaData,
                   newMainFunctionMetaData);
            // Starts a chain if none was passed in and otherwise appends to it, so a single
            // dispatch can later deliver every change of a compound update.
            if (msgs == null) {
                msgs = notification;
            }
            else {
                msgs.add(notification);
            }
        }
        // Returns the chain without dispatching it, because the caller dispatches only once the
        // containment is fully updated.
        return msgs;
    }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#setMainFunctionMetaData(com.ibm.wps.wpai.mediator.sap.FunctionMetaData)
    */
   public void setMainFunctionMetaData(FunctionMetaData newMainFunctionMetaData) {
      // Identity comparison: passing the current object again skips all containment work and only
      // sends a notification whose old and new values are equal.
      if (newMainFunctionMetaData != mainFunctionMetaData) {
         NotificationChain msgs = null;
         // Detaches the previous child first so its container link is cleared;
         // EOPPOSITE_FEATURE_BASE - 0 tells the child it was held through this object's feature 0,
         // which has no explicit opposite.
         if (mainFunctionMetaData != null) {
            msgs =
               ((InternalEObject) mainFunctionMetaData).eInverseRemove(
                  this,
                  EOPPOSITE_FEATURE_BASE - 0,
                  null,
                  msgs);
         }
         // Attaches the new child; by EMF's usual behaviour this also removes it from any earlier
         // container, so moving a FunctionMetaData from one command to another detaches it from
         // the first.
         if (newMainFunctionMetaData != null) {
            msgs =
               ((InternalEObject) newMainFunctionMetaData).eInverseAdd(
                  this,
                  EOPPOSITE_FEATURE_BASE - 0,
                  null,
                  msgs);
         }
         // The field changes only after both container updates, and then every collected
         // notification is delivered together.
         msgs = basicSetMainFunctionMetaData(newMainFunctionMetaData, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired()) {
         // Sends a SET with identical old and new values so listeners still see the call even
         // though nothing changed.
         eNotify(
            new ENotificationImpl(
               this,
               Notification.SET,
               0,
               newMainFunctionMetaData,
               newMainFunctionMetaData));
      }
   }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPreFunctionMetaData()
    */
   public FunctionMetaData getPreFunctionMetaData() {
        return preFunctionMetaData;
    }

   /**
    * @param newPreFunctionMetaData
    * @param msgs
    * @return NotificationChain
    */
   public NotificationChain basicSetPreFunctionMetaData(FunctionMetaData newPreFunctionMetaData, NotificationChain msgs) {
        // Same pattern as basicSetMainFunctionMetaData, reporting under feature number 1.
        FunctionMetaData oldPreFunctionMetaData = preFunctionMetaData;
        preFunctionMetaData = newPreFunctionMetaData;
        if (eNotificationRequired()) {
           ENotificationImpl notification =
               new ENotificationImpl(
                   this,
                   Notification.SET,
                   1,
                   oldPreFunctionMetaData,
                   newPreFunctionMetaData);
            if (msgs == null) {
                msgs = notification;
            }
            else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#setPreFunctionMetaData(com.ibm.wps.wpai.mediator.sap.FunctionMetaData)
    */
   public void setPreFunctionMetaData(FunctionMetaData newPreFunctionMetaData) {
      // Mirrors setMainFunctionMetaData with feature 1 and opposite ID EOPPOSITE_FEATURE_BASE - 1.
      if (newPreFunctionMetaData != preFunctionMetaData) {
         NotificationChain msgs = null;
         if (preFunctionMetaData != null) {
            msgs =
               ((InternalEObject) preFunctionMetaData).eInverseRemove(
                  this,
                  EOPPOSITE_FEATURE_BASE - 1,
                  null,
                  msgs);
         }
         if (newPreFunctionMetaData != null) {
            msgs =
               ((InternalEObject) newPreFunctionMetaData).eInverseAdd(
                  this,
                  EOPPOSITE_FEATURE_BASE - 1,
                  null,
                  msgs);
         }
         msgs = basicSetPreFunctionMetaData(newPreFunctionMetaData, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired()) {
         eNotify(
            new ENotificationImpl(
               this,
               Notification.SET,
               1,
               newPreFunctionMetaData,
               newPreFunctionMetaData));
      }
   }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPostFunctionMetaData()
    */
   public FunctionMetaData getPostFunctionMetaData() {
        return postFunctionMetaData;
    }

   /**
    * @param newPostFunctionMetaData
    * @param msgs
    * @return NotificationChain
    */
   public NotificationChain basicSetPostFunctionMetaData(FunctionMetaData newPostFunctionMetaData, NotificationChain msgs) {
        // Same pattern as the main-function basicSet, reporting under feature number 2.
        FunctionMetaData oldPostFunctionMetaData = postFunctionMetaData;
        postFunctionMetaData = newPostFunctionMetaData;
        if (eNotificationRequired()) {
           ENotificationImpl notification =
               new ENotificationImpl(
                   this,
                   Notification.SET,
                   2,
                   oldPostFunctionMetaData,
                   newPostFunctionMetaData);
            if (msgs == null) {
                msgs = notification;
            }
            else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#setPostFunctionMetaData(com.ibm.wps.wpai.mediator.sap.FunctionMetaData)
    */
   public void setPostFunctionMetaData(FunctionMetaData newPostFunctionMetaData) {
      // Mirrors setMainFunctionMetaData with feature 2 and opposite ID EOPPOSITE_FEATURE_BASE - 2.
      if (newPostFunctionMetaData != postFunctionMetaData) {
         NotificationChain msgs = null;
         if (postFunctionMetaData != null) {
            msgs =
               ((InternalEObject) postFunctionMetaData).eInverseRemove(
                  this,
                  EOPPOSITE_FEATURE_BASE - 2,
                  null,
                  msgs);
         }
         if (newPostFunctionMetaData != null) {
            msgs =
               ((InternalEObject) newPostFunctionMetaData).eInverseAdd(
                  this,
                  EOPPOSITE_FEATURE_BASE - 2,
                  null,
                  msgs);
         }
         msgs = basicSetPostFunctionMetaData(newPostFunctionMetaData, msgs);
         if (msgs != null)
            msgs.dispatch();
      }
      else if (eNotificationRequired()) {
         eNotify(
            new ENotificationImpl(
               this,
               Notification.SET,
               2,
               newPostFunctionMetaData,
               newPostFunctionMetaData));
      }
   }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPreMainParamMapping()
    */
   public EList getPreMainParamMapping() {
        // Created on first read as a containment list of MappingMetaData under feature 3: adding
        // an entry makes this object its container, and removing it clears that link.
        if (preMainParamMapping == null) {
            preMainParamMapping = new EObjectContainmentEList(MappingMetaData.class, this, 3);
        }
        return preMainParamMapping;
    }

   /**
    * @see com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData#getPostMainParamMapping()
    */
   public EList getPostMainParamMapping() {
        // Same lazy containment list as the pre-main mapping, but under feature 4.
        if (postMainParamMapping == null) {
            postMainParamMapping = new EObjectContainmentEList(MappingMetaData.class, this, 4);
        }
        return postMainParamMapping;
    }

   /**
    * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
    */
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative ID names one of this object's own features that a child is leaving.
        // Single references are simply nulled through basicSet, and list entries are removed
        // without a second inverse call.
        if (featureID >= 0) {
            // Maps the ID into this class's numbering so that a subclass's IDs reach the right
            // case; unknown IDs fall through to the dynamic handler.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 :
                    return basicSetMainFunctionMetaData(null, msgs);
                case 1 :
                    return basicSetPreFunctionMetaData(null, msgs);
                case 2 :
                    return basicSetPostFunctionMetaData(null, msgs);
                case 3 :
                    return ((InternalEList)getPreMainParamMapping()).basicRemove(otherEnd, msgs);
                case 4 :
                    return ((InternalEList)getPostMainParamMapping()).basicRemove(otherEnd, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means this object itself is leaving its container, so only its own
        // container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

   /**
    * @see org.eclipse.emf.ecore.InternalEObject#eGet(EStructuralFeature, boolean)
    */
   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // The resolve flag is ignored for the five known features, and reading a list feature
        // creates the list if it does not exist yet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return getMainFunctionMetaData();
            case 1 :
                return getPreFunctionMetaData();
            case 2 :
                return getPostFunctionMetaData();
            case 3 :
                return getPreMainParamMapping();
            case 4 :
                return getPostMainParamMapping();
        }
        return eDynamicGet(eFeature, resolve);
    }

   /**
    * @see org.eclipse.emf.ecore.InternalEObject#eSet(EStructuralFeature, Object)
    */
   public void eSet(EStructuralFeature eFeature, Object newValue) {
        // For list features the value must be a Collection. The list is cleared and then refilled,
        // so eSet replaces the entries rather than merging them, and each removed mapping loses
        // this object as its container.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setMainFunctionMetaData((FunctionMetaData)newValue);
                return;
            case 1 :
                setPreFunctionMetaData((FunctionMetaData)newValue);
                return;
            case 2 :
                setPostFunctionMetaData((FunctionMetaData)newValue);
                return;
            case 3 :
                getPreMainParamMapping().clear();
                getPreMainParamMapping().addAll((Collection)newValue);
                return;
            case 4 :
                getPostMainParamMapping().clear();
                getPostMainParamMapping().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

   /**
    * @see org.eclipse.emf.ecore.InternalEObject#eUnset(EStructuralFeature)
    */
   public void eUnset(EStructuralFeature eFeature) {
        // Unsetting a function reference goes through the full setter, so the child is detached
        // and listeners are notified. Lists are only emptied and stay allocated.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setMainFunctionMetaData((FunctionMetaData)null);
                return;
            case 1 :
                setPreFunctionMetaData((FunctionMetaData)null);
                return;
            case 2 :
                setPostFunctionMetaData((FunctionMetaData)null);
                return;
            case 3 :
                getPreMainParamMapping().clear();
                return;
            case 4 :
                getPostMainParamMapping().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

   /**
    * @see org.eclipse.emf.ecore.InternalEObject#eIsSet(EStructuralFeature)
    */
   public boolean eIsSet(EStructuralFeature eFeature) {
        // Reads the fields directly instead of calling the getters, so checking a list does not
        // create it. A null reference counts as unset, and so does an empty list.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return mainFunctionMetaData != null;
            case 1 :
                return preFunctionMetaData != null;
            case 2 :
                return postFunctionMetaData != null;
            case 3 :
                return preMainParamMapping != null && !preMainParamMapping.isEmpty();
            case 4 :
                return postMainParamMapping != null && !postMainParamMapping.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

}
