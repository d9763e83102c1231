/*
 * Defines the message codes the view service uses for its error messages. Each constant pairs a
 * message ID with a key in one resource bundle, and the bundle is loaded through this class's own
 * class loader. The class only holds constants and cannot be instantiated.
 */
package com.ibm.wps.services.view;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes of the view service. Each message code refers to a key in the
 * ViewServiceMessages resource bundle.
 **/
public final class ViewServiceMessages
{
  private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "+
    "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Base name of the resource bundle that every message code below resolves its key against.
   */
  private static final String RESOURCE = "com.ibm.wps.services.view.ViewServiceMessages";
  /**
   * Each code is built from the message ID, the bundle name, a key spelled the same as the field
   * name, and this class's loader, so renaming a field means changing its bundle key as well.
   */
  public static final MessageCode MODEL_EXCEPTION_IN_VIEW_SERVICE  =
    new MessageCode("VSVC0001E", RESOURCE, "MODEL_EXCEPTION_IN_VIEW_SERVICE", 
                     ViewServiceMessages.class.getClassLoader());

  public static final MessageCode EXCEPTION_DURING_VIEW_REGISTER  =
    new MessageCode("VSVC0002E", RESOURCE, "EXCEPTION_DURING_VIEW_REGISTER", 
                     ViewServiceMessages.class.getClassLoader());

  public static final MessageCode REGISTRY_CANNOT_PARSE_PATH  =
    new MessageCode("VSVC0003E", RESOURCE, "REGISTRY_CANNOT_PARSE_PATH", 
                     ViewServiceMessages.class.getClassLoader());

  public static final MessageCode NO_RENDERER_EXECUTED  =
    new MessageCode("VSVC0004E", RESOURCE, "NO_RENDERER_EXECUTED", 
                     ViewServiceMessages.class.getClassLoader());

  public static final MessageCode EXCEPTION_DURING_JSP_REGISTER  =
    new MessageCode("VSVC0101E", RESOURCE, "EXCEPTION_DURING_JSP_REGISTER", 
                     ViewServiceMessages.class.getClassLoader());

  /** Prevent instantiation */
  private ViewServiceMessages()
  {
  }
  
}
