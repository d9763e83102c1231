package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.util.Map;

/**
 * Custom rule interpretor.  To use this, a class must be
 * written that implements ICustomAction.
 * </p> 
 * <p>
 * <b>Context:</b> 
 * <li> This class is a subclass of PznXMLInterpreter.
 * <p>
 * <b>Package:</b> com.ibm.websphere.personalization.rules<br>
 * <p>
 *  See Also:
 * <ul><li><code>ICustomAction</code></li>
 * <li><code>PznXMLInterpreter</code></li></ul><br>
 * <p>
 */

public class CustomActionInterpreter extends PznXMLInterpreter {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, " +
      "© Copyright Acme Software 2007 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Acme Software.";
  private final static String copyright =
      "Licensed Materials - Property of Acme Software\n\n" +
      "5724-B88\n\n" +
      "© Copyright Acme Software  2001, 2002";

  public ICustomAction customAction;
  
  /**
   * Ignores all its arguments. The result is whatever the custom action returns, which may be
   * null.
   */
  public Object[] evaluateXML(RequestContext persContext, Map params, Map attrValues) throws PersonalizationException {
    return customAction.runRule();
  }

  public void init(String ruleName, String userDefinedData) throws PersonalizationException {
    // The parent is initialized before customImpl is read below.
    super.init(ruleName, userDefinedData);
    try {
      // The named class needs an accessible no-argument constructor and must implement
      // ICustomAction. Any failure, the cast included, goes to handleException.
      customAction = (ICustomAction) Class.forName(customImpl).newInstance();
      customAction.initializeRuleParameters();
    }
    catch (Exception ex) {
      PznXMLInterpreter.handleException(ex, "CustomActionInterpreter", null);
    }
  }
}
