/*
 * Extends RuntimeLocator with queries for a parent's child count and a child's position, each
 * evaluated in a given RuntimeContext.
 */
package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

public interface RuntimeTreePositionLocator extends RuntimeLocator {

  int getChildrenCount(RuntimeContext context, Identifiable aParent) throws ModelException;

  int getChildPosition(RuntimeContext context, Identifiable aParent, Identifiable aChild) throws ModelException;

}
