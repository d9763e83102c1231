package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.util.Map;

/**
 * <code>CustomActionInterpreter</code> extends <code>PznXMLInterpreter</code>
 * to run a custom action implementation as a rule.
 */
public class CustomActionInterpreter extends PznXMLInterpreter
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM,"
       + " 5724-E76 and 5724-E77,"
          + " (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
             + " US Government Users Restricted Rights"
                + " - Use, duplication or disclosure restricted"
                   + " by GSA ADP Schedule Contract with IBM Corp.";

   private static final String copyright =
    "Licensed Materials - Property of IBM\n\n"
      + "5724-B88\n\n"
      + "\u00a9 Copyright IBM Corp.  2001, 2002";

  /** ICustomAction object
   */
  public ICustomAction customAction;

  /**
   * Evaluates the rule at runtime
   * @param pzn    the <code>RequestContext</code> associated with this request
   * @param campaign_map     the rule parameters
   * @param hmResultList     the attribute values
   * @return                 the result of the custom action
   */
  public Object[] evaluateXML(
    RequestContext pzn,
    Map campaign_map,
    Map hmResultList)
    throws PersonalizationException
  {
    // Requires a successful init, because customAction stays null until then. The context and both
    // maps are not passed on; the action works only from what initializeRuleParameters set up.
    return customAction.runRule();
  }

  /**
   * Initialize the interpreter
   * @param pluginId the rule name
   * @param ruleXML  the user defined rule data
   * @exception PersonalizationException if the initialization fails
   */
  public void init(String pluginId, String ruleXML)
    throws PersonalizationException
  {
    // Runs before the class lookup below, which reads the inherited customImpl.
    super.init(pluginId, ruleXML);
    try
    {
      // The named class needs a public no-argument constructor and must implement ICustomAction.
      // Any failure, including the cast, is passed to handleException.
      Class c = Class.forName(customImpl);
      customAction = (ICustomAction) c.newInstance();
      customAction.initializeRuleParameters();
    }
    catch (Exception e)
    {
      handleException(e, "CustomActionInterpreter", null);
    }
  }
}
