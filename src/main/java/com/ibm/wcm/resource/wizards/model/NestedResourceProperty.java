package com.ibm.wcm.resource.wizards.model;

/**
 * An association with another resource table, represented as a nested
 * resource.
 */
public class NestedResourceProperty extends AssociationProperty {
  
  /**
   * Adds no state or behaviour; everything comes from AssociationProperty.
   */
  public NestedResourceProperty( IResourceTable resourceTable, IJoin join ) {
    super( resourceTable, join );
  }
  
}
