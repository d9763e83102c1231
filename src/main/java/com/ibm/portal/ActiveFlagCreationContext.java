/*
 * Creation context that also carries an active flag via isActive.
 */
package com.ibm.portal;

public interface ActiveFlagCreationContext extends CreationContext, ActiveFlag {
  @Override
  boolean isActive();
}
