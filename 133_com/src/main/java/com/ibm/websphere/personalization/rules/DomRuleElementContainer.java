package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Implementation of the <code>RuleElementContainer</code> interface that just
 * contains the DOM element and defers evaluation to the profiler interpreter.
 * <p>
 * Package:  com.ibm.websphere.personalization.rules<br>
 * See also:
 * <ul><li><code>RuleElementContainer</code></li></ul><br>
 * <p>
 *
 */
public class DomRuleElementContainer implements RuleElementContainer, Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, " +
      "© Copyright Acme Software 2007 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Acme Software.";

  Element ruleElement;
  CompiledRuleElementContainer compiledElement;
  /**
   * Compilation stays on unless it is turned off with setEnableCompiled.
   */
  boolean enableCompiled = true;

  /**
   * Constructor that sets the DOM element
   *
   * @param element Valid top level profiler element node.
   */
  public DomRuleElementContainer(Element element) {
    ruleElement = element;
  }
  
  /**
   * Sets whether the value should be compiled
   * @param enableCompiled boolean
   */
  public void setEnableCompiled(boolean enableCompiled) {
    this.enableCompiled = enableCompiled;
  }
  
  private Element getRuleElement() {
    return ruleElement;
  }

  /**
   * Method that will return the Profile name for the conditions of the container. If
   * conditions are not met, the profiles field will be empty
   * @param attributeValues Map of attributes and their matched values.
   * @param otherParameters Any other parameters that may come into play.
   * @param requestContext Context for this request
   * @param interpreter PznXMLInterpreter that was previously fetched for that element
   * @param profiles ArrayList of Strings representing the Profile name
   * satisfied by the conditions
   * @throws PersonalizationException in case of any errors
   */
  public void getProfiles(Map attributeValues,
                          ArrayList profiles,
                          Map otherParameters,
                          RequestContext requestContext,
                          PznXMLInterpreter interpreter) throws
      PersonalizationException
  {
    // A fresh compiled container is built on every call, replacing the one from the previous call.
    // The interpreter must be a PznXMLProfilerInterpreter, or the cast below throws
    // ClassCastException.
    compiledElement = new CompiledRuleElementContainer();
    ((PznXMLProfilerInterpreter)interpreter).evaluateProfilerXML(getRuleElement(),
         attributeValues, profiles, otherParameters, requestContext, compiledElement);
    // With compilation disabled, the profiles are still filled, but the compiled container is not
    // handed to the interpreter.
    if(enableCompiled) {
      ((PznXMLProfilerInterpreter)interpreter).setRuleElementContainer(compiledElement);  
    }
  }
}
