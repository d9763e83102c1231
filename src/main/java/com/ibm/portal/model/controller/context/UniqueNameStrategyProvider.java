/*
 * Supplies a UniqueNameStrategy; ControllerHelper.adaptUniqueName fetches one to translate unique
 * names.
 */
package com.ibm.portal.model.controller.context;

public interface UniqueNameStrategyProvider {
  public UniqueNameStrategy getUniqueNameStrategy();
}
