/*
 * An abstract base for the scripting service that adds nothing to Service except a protected
 * constructor for subclasses.
 */
package com.ibm.wps.scripting.server;

import com.ibm.wps.services.Service;

public abstract class ScriptingService extends Service {

  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Example Corp.";
  
  protected ScriptingService() { super(); }
  
}
