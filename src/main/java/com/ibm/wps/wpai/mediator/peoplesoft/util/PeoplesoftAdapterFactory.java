/*
 * Creates EMF adapters for objects of the model package held in PeoplesoftPackage.eINSTANCE.
 * createAdapter hands the target to an anonymous PeoplesoftSwitch whose case methods each forward
 * to a matching create...Adapter method, with defaultCase forwarding to createEObjectAdapter.
 * Every create method here returns null, so this class yields no adapters itself; a subclass
 * supplies adapters by overriding the create methods it needs. isFactoryForType answers true for
 * the package itself or any EObject whose EClass belongs to it.
 */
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

public class PeoplesoftAdapterFactory extends AdapterFactoryImpl
{
  /**
   * Static, so all instances share it; the first constructor call assigns it and isFactoryForType
   * compares against it by identity.
   */
  protected static PeoplesoftPackage modelPackage;

  public PeoplesoftAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = PeoplesoftPackage.eINSTANCE;
    }
  }
   
  /**
   * Identity checks only: true for this exact package instance or an EObject whose EClass comes
   * from it; any other value, null included, gives false.
   */
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * Each override ignores its argument and returns the result of the create method of the same
   * name, so overriding that create method changes what the type gets.
   */
  protected PeoplesoftSwitch modelSwitch = 
    new PeoplesoftSwitch()
    {
      public Object caseCollectionMetaData(CollectionMetaData object)
      {
        return createCollectionMetaDataAdapter();
      }
      public Object caseComponentInterfaceMetaData(ComponentInterfaceMetaData object)
      {
        return createComponentInterfaceMetaDataAdapter();
      }
      public Object casePeoplesoftMediatorMetaData(PeoplesoftMediatorMetaData object)
      {
        return createPeoplesoftMediatorMetaDataAdapter();
      }
      public Object casePromptTableMetaData(PromptTableMetaData object)
      {
        return createPromptTableMetaDataAdapter();
      }
      public Object casePropertyMetaData(PropertyMetaData object)
      {
        return createPropertyMetaDataAdapter();
      }
      public Object caseTranslateTableMetaData(TranslateTableMetaData object)
      {
        return createTranslateTableMetaDataAdapter();
      }
      public Object caseTypeMetaData(TypeMetaData object)
      {
        return createTypeMetaDataAdapter();
      }
      public Object caseCommandMediatorMetaData(com.ibm.wps.mediator.CommandMediatorMetaData object)
      {
        return createCommandMediatorMetaDataAdapter();
      }
      // Takes the same CommandMediatorMetaData type as caseCommandMediatorMetaData but forwards to
      // a different create method.
      public Object caseMediator_CommandMediatorMetaData(com.ibm.wps.mediator.CommandMediatorMetaData object)
      {
        return createMediator_CommandMediatorMetaDataAdapter();
      }
      public Object defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * The target must be an EObject, since the cast throws ClassCastException otherwise; the result
   * is whatever the chosen create method returns, here null.
   */
  public Adapter createAdapter(Notifier target)
  {
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Returns null, so objects of this type get no adapter unless a subclass overrides this method.
   */
  public Adapter createCollectionMetaDataAdapter()
  {
    return null;
  }

  public Adapter createComponentInterfaceMetaDataAdapter()
  {
    return null;
  }

  public Adapter createPeoplesoftMediatorMetaDataAdapter()
  {
    return null;
  }

  public Adapter createPromptTableMetaDataAdapter()
  {
    return null;
  }

  public Adapter createPropertyMetaDataAdapter()
  {
    return null;
  }

  public Adapter createTranslateTableMetaDataAdapter()
  {
    return null;
  }

  public Adapter createTypeMetaDataAdapter()
  {
    return null;
  }

  public Adapter createCommandMediatorMetaDataAdapter()
  {
    return null;
  }

  public Adapter createMediator_CommandMediatorMetaDataAdapter()
  {
    return null;
  }

  public Adapter createEObjectAdapter()
  {
    return null;
  }

} //PeoplesoftAdapterFactory
