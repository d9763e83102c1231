/*
 * Extends Locator with queries for how many children a parent has and where a given child sits.
 */
package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

public interface TreePositionLocator extends Locator {

  int getChildrenCount(Identifiable aParent) throws ModelException;

  int getChildPosition(Identifiable aParent, Identifiable aChild) throws ModelException;

}
