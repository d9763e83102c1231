/*
 * Creation context that also carries an object ID via getObjectID.
 */
package com.ibm.portal;

public interface IdentifiableCreationContext extends CreationContext, Identifiable {
  @Override
  ObjectID getObjectID();
}
