package com.ibm.wcm.resource.wizards.model;

/**
 * Describes a change made to the contents of the resource model.
 */
public class ModelChangeEvent {

  /**
   * Only an embedded string; nothing in this class reads it.
   */
  private static final String copyright =
    "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";

}
