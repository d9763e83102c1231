/*
 * Builds Ecore classes, attributes and references and adds each to its owner at once, so the owner
 * passed in must be non-null. The fuller overloads call the basic ones and then set type and
 * bounds: required maps to lower bound 1, otherwise 0, and multivalue maps to upper bound -1
 * (unbounded), otherwise 1. Only attributes get the extended metadata annotation up front;
 * references get none here.
 */
package com.ibm.wps.mediator.emd.impl;

import com.ibm.wps.mediator.emd.EMDFactory;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;

public class EMDFactoryImpl implements EMDFactory 
{
  /**
   * Shared Ecore factory used for every model object this class creates.
   */
  private EcoreFactory ecFac = EcoreFactory.eINSTANCE;

  public static EMDFactoryImpl instance = new EMDFactoryImpl();
  private EMDFactoryImpl()
  {
  }

  public static EMDFactory getInstance()
  {
    return instance;
  }
  
  
  public EClass createEClass(EPackage epackage, String name) 
  {
    EClass eclass = ecFac.createEClass();
    eclass.setName(name);
    // Adding to the package makes the class one of its classifiers right away.
    epackage.getEClassifiers().add(eclass);
    return eclass;
  }
  
  public EAttribute createEAttribute(EClass eclass, String name) 
  {
    EAttribute eattribute = ecFac.createEAttribute();
    eattribute.setName(name);
    // add an extended meta data annotation
    EAnnotation ea = ecFac.createEAnnotation();
    // Same source URI that EMDAnnotatorImpl looks up, so its accessors reuse this annotation
    // rather than add a second one.
    ea.setSource("http:///com/ibm/wps/wpai/mediator/ExtendedMetaData");
    eattribute.getEAnnotations().add(ea);
    eclass.getEStructuralFeatures().add(eattribute);
    return eattribute;
  } 

  
  public EReference createEReference(EClass eclass, String name, boolean containment) 
  {
    EReference ereference = ecFac.createEReference();
    ereference.setName(name);
    ereference.setContainment(containment);
    // Proxy resolution is turned off for every reference made here, whatever the containment
    // setting.
    ereference.setResolveProxies(false);
    eclass.getEStructuralFeatures().add(ereference);
    return ereference;
  }

  
  public EAttribute createEAttribute(EClass eclass, String name, EDataType type, boolean required, boolean multivalue) 
  {    
    EAttribute eattribute = createEAttribute(eclass, name);
    eattribute.setEType(type);
    if(required)
    {
      // For example, required=true and multivalue=true give bounds 1 to -1, meaning one or more
      // values.
      eattribute.setLowerBound(1);
    }
    else
    {
      eattribute.setLowerBound(0);
    }
    
    // -1 marks an unbounded upper bound
    if(multivalue)
    {
      eattribute.setUpperBound(-1);
    }
    else
    {
      eattribute.setUpperBound(1);
    }
    
    return eattribute;
  }

    
  public EReference createEReference(EClass eclass, String name, EClass type, boolean containment, boolean required, boolean multivalue) 
  {
    // Delegates so that name, containment, proxy setting and parent link are set in one place
    // before type and bounds.
    EReference ereference = createEReference(eclass, name, containment);
    ereference.setEType(type);

    if(required)
    {
      ereference.setLowerBound(1);
    }
    else
    {
      ereference.setLowerBound(0);
    }
    
    if(multivalue)
    {
      ereference.setUpperBound(-1);
    }
    else
    {
      ereference.setUpperBound(1);
    }
    
    return ereference;
  }

}
