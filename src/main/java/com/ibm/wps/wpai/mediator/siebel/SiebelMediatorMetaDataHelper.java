/*
 * Declares the operations that build the Siebel EMF metadata model from discovery results. It
 * covers top-level mediator metadata, pick-list mediator metadata, and business component,
 * multi-value link and field metadata. A single shared implementation is reached through INSTANCE.
 */
package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.wpai.mediator.siebel.impl.SiebelMediatorMetaDataHelperImpl;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.FieldInfo;
import com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink;

import java.util.List;

/**
 * General use interface for dealing with and extracting Siebel Metadata.
 */
public interface SiebelMediatorMetaDataHelper
{
  public static SiebelMediatorMetaDataHelper INSTANCE = SiebelMediatorMetaDataHelperImpl.getInstance();
    
  /**
   * Builds the top-level metadata for one business object, using the supplied discovery agent,
   * action and view mode.
   */
  public SiebelMediatorMetaData createSiebelMediatorMetaData(String metadataName,
      String namespace,
      Action action,
      String businessObjectName,
      ViewMode viewMode,
      BusCompDiscoveryAgent discoveryAgent,
      boolean includeLinks);
    
  /**
   * Returns an untyped List; this declaration does not fix its element type.
   */
  public List createAllPickListMediatorMetaData(SiebelMediatorMetaData siebelMedMeta);
  
  /**
   * pickListName and pickListName1 are separate parameters, so their order matters at call sites.
   */
  public SiebelMediatorMetaData createPickListMediatorMetaData(
      String pickListName,  
      String namespace,
      String busObjName,
      ViewMode viewMode, 
      String busCompName,
      String pickMapField,
      String pickListName1,
      String pickListCommandHint,
      String jndiName);
    
  public BusinessComponentMetaData createBusCompMetaData(String busCompName, 
      BusCompDiscoveryAgent busCompOda, 
      ViewMode mode, boolean bDiscoverLinks);
  
  public MultiValueLinkMetaData createMultiValueLinkMetaData(BusinessComponentMetaData busCompMetaData, MultiValueLink link);
  
  /**
   * Takes both a business component and a multi-value link as context for the new field, along
   * with a unique flag.
   */
  public FieldMetaData createFieldMetaData(String name, 
      BusinessComponentMetaData busCompMeta,
      MultiValueLinkMetaData multiValueLinkMetaData,
      FieldInfo field, 
      boolean unique);
}
