package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.wpai.mediator.siebel.impl.SiebelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Eclipse Factory model.
 */
public interface SiebelFactory extends EFactory
{
  /**
   * @generated
   */
  SiebelFactory eINSTANCE = new SiebelFactoryImpl();

  /**
   * @generated
   */
  BusinessComponentMetaData createBusinessComponentMetaData();

  /**
   * @generated
   */
  Fault createFault();

  /**
   * @generated
   */
  FieldMetaData createFieldMetaData();

  /**
   * @generated
   */
  SiebelMediatorMetaData createSiebelMediatorMetaData();

  PickListMetaData createPickListMetaData();
  
  MultiValueLinkMetaData createMultiValueLinkMetaData();

  /**
   * @generated
   */
  SiebelPackage getSiebelPackage();

} // SiebelFactory
