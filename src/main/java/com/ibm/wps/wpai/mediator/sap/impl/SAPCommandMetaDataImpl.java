/*
 * Holds the metadata for one SAP command as an EMF object: a main function slot, pre and post
 * function slots, and two lists of MappingMetaData entries. Each function slot is a containment
 * reference. Its setter detaches the old child and attaches the new one through EMF inverse calls.
 * basicSet then swaps the field and queues a SET notification, and all queued notifications are
 * dispatched together at the end. The mapping lists are containment lists created on first access.
 * The generic eGet, eSet, eUnset and eIsSet map feature IDs 0 to 4 onto these five members and
 * pass any other ID to EMF's dynamic handling, so those IDs must match the package's feature
 * numbering.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;

public class SAPCommandMetaDataImpl extends EObjectImpl implements SAPCommandMetaData {
  protected FunctionMetaData mainFunctionMetaData = null;
  protected FunctionMetaData preFunctionMetaData = null;
  protected FunctionMetaData postFunctionMetaData = null;
  protected EList preMainParamMapping = null;
  protected EList postMainParamMapping = null;

  protected SAPCommandMetaDataImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return SapPackage.eINSTANCE.getSAPCommandMetaData();
  }

  public FunctionMetaData getMainFunctionMetaData() {
    return mainFunctionMetaData;
  }

  /**
   * Swaps the field without touching the child's container link; callers that need the link kept
   * in step use the setter. When notifications are wanted, a SET notification for feature 0 with
   * the old and new values is added to msgs. If msgs is null, the notification itself becomes the
   * chain, since ENotificationImpl is also a NotificationChain. The caller must dispatch the
   * returned chain.
   */
  public NotificationChain basicSetMainFunctionMetaData(FunctionMetaData newMainFunctionMetaData, NotificationChain msgs) {
    Object result = msgs;
    FunctionMetaData oldMainFunctionMetaData = mainFunctionMetaData;
    mainFunctionMetaData = newMainFunctionMetaData;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 0, oldMainFunctionMetaData, newMainFunctionMetaData);
      if (result == null) {
        result = notification;
      } else {
        ((NotificationChain) result).add(notification);
      }
    }
    return (NotificationChain) result;
  }

  public void setMainFunctionMetaData(FunctionMetaData newMainFunctionMetaData) {
    // Identity comparison, so setting the same object again skips all container changes.
    if (newMainFunctionMetaData != mainFunctionMetaData) {
      NotificationChain msgs = null;
      if (mainFunctionMetaData != null) {
        // Detaches the old child first. The negative ID marks the container side of feature 0
        // (EMF's opposite-feature base of -1 minus the feature ID), so the child clears its
        // container link rather than one of its own references.
        msgs = ((InternalEObject) mainFunctionMetaData).eInverseRemove(this, -1, null, msgs);
      }
      if (newMainFunctionMetaData != null) {
        // Attaches the new child with this object as its container; if it was contained elsewhere,
        // EMF first removes it from that container. Any resulting notifications join msgs.
        msgs = ((InternalEObject) newMainFunctionMetaData).eInverseAdd(this, -1, null, msgs);
      }
      // The field is swapped only after both link changes, and the single dispatch then delivers
      // the removal, addition and SET notifications in the order they were queued.
      msgs = basicSetMainFunctionMetaData(newMainFunctionMetaData, msgs);
      if (msgs != null) {
        msgs.dispatch();
      }
    } else if (eNotificationRequired()) {
      // Re-setting the same value still sends a SET notification whose old and new values are
      // equal, so listeners see the call even though nothing changed.
      eNotify(new ENotificationImpl(this, 1, 0, newMainFunctionMetaData, newMainFunctionMetaData));
    }
  }

  public FunctionMetaData getPreFunctionMetaData() {
    return preFunctionMetaData;
  }

  public NotificationChain basicSetPreFunctionMetaData(FunctionMetaData newPreFunctionMetaData, NotificationChain msgs) {
    Object result = msgs;
    FunctionMetaData oldPreFunctionMetaData = preFunctionMetaData;
    preFunctionMetaData = newPreFunctionMetaData;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 1, oldPreFunctionMetaData, newPreFunctionMetaData);
      if (result == null) {
        result = notification;
      } else {
        ((NotificationChain) result).add(notification);
      }
    }
    return (NotificationChain) result;
  }

  public void setPreFunctionMetaData(FunctionMetaData newPreFunctionMetaData) {
    if (newPreFunctionMetaData != preFunctionMetaData) {
      NotificationChain msgs = null;
      if (preFunctionMetaData != null) {
        // Same pattern as the main slot, with -2 standing for feature 1.
        msgs = ((InternalEObject) preFunctionMetaData).eInverseRemove(this, -2, null, msgs);
      }
      if (newPreFunctionMetaData != null) {
        msgs = ((InternalEObject) newPreFunctionMetaData).eInverseAdd(this, -2, null, msgs);
      }
      msgs = basicSetPreFunctionMetaData(newPreFunctionMetaData, msgs);
      if (msgs != null) {
        msgs.dispatch();
      }
    } else if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, 1, 1, newPreFunctionMetaData, newPreFunctionMetaData));
    }
  }

  public FunctionMetaData getPostFunctionMetaData() {
    return postFunctionMetaData;
  }

  public NotificationChain basicSetPostFunctionMetaData(FunctionMetaData newPostFunctionMetaData, NotificationChain msgs) {
    Object result = msgs;
    FunctionMetaData oldPostFunctionMetaData = postFunctionMetaData;
    postFunctionMetaData = newPostFunctionMetaData;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 2, oldPostFunctionMetaData, newPostFunctionMetaData);
      if (result == null) {
        result = notification;
      } else {
        ((NotificationChain) result).add(notification);
      }
    }
    return (NotificationChain) result;
  }

  public void setPostFunctionMetaData(FunctionMetaData newPostFunctionMetaData) {
    if (newPostFunctionMetaData != postFunctionMetaData) {
      NotificationChain msgs = null;
      if (postFunctionMetaData != null) {
        // Here -3 stands for feature 2.
        msgs = ((InternalEObject) postFunctionMetaData).eInverseRemove(this, -3, null, msgs);
      }
      if (newPostFunctionMetaData != null) {
        msgs = ((InternalEObject) newPostFunctionMetaData).eInverseAdd(this, -3, null, msgs);
      }
      msgs = basicSetPostFunctionMetaData(newPostFunctionMetaData, msgs);
      if (msgs != null) {
        msgs.dispatch();
      }
    } else if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, 1, 2, newPostFunctionMetaData, newPostFunctionMetaData));
    }
  }

  public EList getPreMainParamMapping() {
    if (preMainParamMapping == null) {
      // Created on first access as a containment list for feature 3 holding MappingMetaData
      // elements; adding an element makes this object its container.
      preMainParamMapping = new EObjectContainmentEList(MappingMetaData.class, this, 3);
    }
    return preMainParamMapping;
  }

  public EList getPostMainParamMapping() {
    if (postMainParamMapping == null) {
      // Same lazy containment list, for feature 4.
      postMainParamMapping = new EObjectContainmentEList(MappingMetaData.class, this, 4);
    }
    return postMainParamMapping;
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    // Non-negative IDs arrive when a child leaves one of this object's features. Single slots are
    // nulled with basicSet, without a second inverse call back to the child, and the lists drop
    // the element with basicRemove. A negative ID means this object itself is leaving its own
    // container, which eBasicSetContainer handles below.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return basicSetMainFunctionMetaData(null, msgs);
        case 1:
          return basicSetPreFunctionMetaData(null, msgs);
        case 2:
          return basicSetPostFunctionMetaData(null, msgs);
        case 3:
          return ((InternalEList) getPreMainParamMapping()).basicRemove(otherEnd, msgs);
        case 4:
          return ((InternalEList) getPostMainParamMapping()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Reads go through the getters, so asking for feature 3 or 4 creates an empty list if none
    // exists yet; resolve is used only for features outside 0 to 4.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getMainFunctionMetaData();
      case 1:
        return getPreFunctionMetaData();
      case 2:
        return getPostFunctionMetaData();
      case 3:
        return getPreMainParamMapping();
      case 4:
        return getPostMainParamMapping();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Single slots go through the setters, so container links and notifications stay in step.
    // Lists are replaced wholesale: cleared, then filled from newValue, which must be a Collection
    // or the cast throws ClassCastException.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setMainFunctionMetaData((FunctionMetaData) newValue);
        return;
      case 1:
        setPreFunctionMetaData((FunctionMetaData) newValue);
        return;
      case 2:
        setPostFunctionMetaData((FunctionMetaData) newValue);
        return;
      case 3:
        getPreMainParamMapping().clear();
        getPreMainParamMapping().addAll((Collection) newValue);
        return;
      case 4:
        getPostMainParamMapping().clear();
        getPostMainParamMapping().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    // Unsetting a slot writes null through the setter, which detaches the child; unsetting a list
    // empties it, creating it first if it was never accessed.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setMainFunctionMetaData((FunctionMetaData) null);
        return;
      case 1:
        setPreFunctionMetaData((FunctionMetaData) null);
        return;
      case 2:
        setPostFunctionMetaData((FunctionMetaData) null);
        return;
      case 3:
        getPreMainParamMapping().clear();
        return;
      case 4:
        getPostMainParamMapping().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    // A list counts as set only when it exists and holds at least one element, so an empty list
    // reports false, the same as one never accessed.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return mainFunctionMetaData != null;
      case 1:
        return preFunctionMetaData != null;
      case 2:
        return postFunctionMetaData != null;
      case 3:
        return preMainParamMapping != null && !preMainParamMapping.isEmpty();
      case 4:
        return postMainParamMapping != null && !postMainParamMapping.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }
}
