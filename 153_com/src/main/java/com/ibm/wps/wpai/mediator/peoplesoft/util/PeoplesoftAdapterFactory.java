package com.ibm.wps.wpai.mediator.peoplesoft.util;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage
 * @generated
 */
public class PeoplesoftAdapterFactory extends AdapterFactoryImpl {
  /**
   * The cached model package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static PeoplesoftPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PeoplesoftAdapterFactory() {
    if (modelPackage == null) {
      modelPackage = PeoplesoftPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc -->
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  public boolean isFactoryForType(Object object) {
    if (object == modelPackage) {
      return true;
    }
    if (object instanceof EObject) {
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected PeoplesoftSwitch modelSwitch =
    new PeoplesoftSwitch() {
        public Object caseCollectionMetaData(CollectionMetaData object) {
          return createCollectionMetaDataAdapter();
        }
        public Object caseComponentInterfaceMetaData(ComponentInterfaceMetaData object) {
          return createComponentInterfaceMetaDataAdapter();
        }
        public Object casePeoplesoftMediatorMetaData(PeoplesoftMediatorMetaData object) {
          return createPeoplesoftMediatorMetaDataAdapter();
        }
        public Object casePromptTableMetaData(PromptTableMetaData object) {
          return createPromptTableMetaDataAdapter();
        }
        public Object casePropertyMetaData(PropertyMetaData object) {
          return createPropertyMetaDataAdapter();
        }
        public Object caseTranslateTableMetaData(TranslateTableMetaData object) {
          return createTranslateTableMetaDataAdapter();
        }
        public Object caseTypeMetaData(TypeMetaData object) {
          return createTypeMetaDataAdapter();
        }
        public Object caseCommandMediatorMetaData(CommandMediatorMetaData object) {
          return createCommandMediatorMetaDataAdapter();
        }
        public Object caseMediator_CommandMediatorMetaData(CommandMediatorMetaData object) {
          return createMediator_CommandMediatorMetaDataAdapter();
        }
        public Object defaultCase(EObject object) {
          return createEObjectAdapter();
        }
      };

  /**
   * Creates an adapter for the <code>target</code>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  public Adapter createAdapter(Notifier target) {
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData <em>Collection Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData
   * @generated
   */
  public Adapter createCollectionMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData <em>Component Interface Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData
   * @generated
   */
  public Adapter createComponentInterfaceMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData <em>Peoplesoft Mediator Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData
   * @generated
   */
  public Adapter createPeoplesoftMediatorMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData <em>Prompt Table Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData
   * @generated
   */
  public Adapter createPromptTableMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData <em>Property Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData
   * @generated
   */
  public Adapter createPropertyMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData <em>Translate Table Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData
   * @generated
   */
  public Adapter createTranslateTableMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData <em>Type Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData
   * @generated
   */
  public Adapter createTypeMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.mediator.CommandMediatorMetaData <em>Command Mediator Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.mediator.CommandMediatorMetaData
   * @generated
   */
  public Adapter createCommandMediatorMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.wps.mediator.CommandMediatorMetaData <em>Mediator Command Mediator Meta Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.wps.mediator.CommandMediatorMetaData
   * @generated
   */
  public Adapter createMediator_CommandMediatorMetaDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * <!-- begin-user-doc -->
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter() {
    return null;
  }

}
