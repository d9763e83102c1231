package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 'Compiled' RuleElementContainer in order to allow the same profile rules to be
 * reused multiple times.
 * <p>
 * Package:  com.ibm.websphere.personalization.rules<br>
 * See also:
 * <ul><li><code>RuleElementContainer</code></li></ul><br>
 * <p>
 */
public class CompiledRuleElementContainer implements RuleElementContainer, Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, " +
      "© Copyright Acme Software 2007 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Acme Software.";

  /**
   * containerClass is declared below without an initializer, so the Class loaded here during
   * static initialization stays set.
   */
  private static final Logger log = LogFactory.getLog(CompiledRuleElementContainer.containerClass == null ? CompiledRuleElementContainer.containerClass = loadClass("com.ibm.websphere.personalization.rules.CompiledRuleElementContainer") : CompiledRuleElementContainer.containerClass);

  /**
   * Container-wide fallback profile, added only when nothing else ends up in the list.
   */
  String otherwise = null;
  ArrayList profilerStatements = new ArrayList();
  
  /**
   * Sets the otherwise Profile name
   * 
   * @param otherwise String
   */
  public void setOtherwise(String otherwise) {
    this.otherwise = otherwise;
  }
  
  /**
   * Adds an XML Statement Group to the list of groups
   */
  public void addStatementGroup(ProfilerStatementGroup group) {
    profilerStatements.add(group);
  }
  
  /**
   * Method that will return the Profile name for the conditions of the container. If
   * conditions are not met, the profiles field will be empty
   * @param attributeValues Map of attributes and their matched values.
   * @param otherParameters Any other parameters that may come into play.
   * @param requestContext Context for this request
   * @param interpreter PznXMLInterpreter
   * @param profiles ArrayList of Strings representing the Profile name
   * satisfied by the conditions
   * @throws PersonalizationException in case of any errors
   */
  public void getProfiles(Map attributeValues,
                          ArrayList profiles,
                          Map otherParameters,
                          RequestContext requestContext,
                          PznXMLInterpreter interpreter) throws
      PersonalizationException {
    String methodName = "getProfiles";
    if (log.isEntryExitEnabled()) {
      log.entering((containerClass == null ? containerClass = loadClass("com.ibm.websphere.personalization.rules.CompiledRuleElementContainer") : containerClass).getName(), methodName);
    }
    // Every group is evaluated, in the order it was added. A match adds the group's profile; a
    // non-match adds the group's own otherwise profile if it has one.
    for(int i = 0; i < profilerStatements.size(); i++) {
      ProfilerStatementGroup statementGroup = (ProfilerStatementGroup)profilerStatements.get(i);
      if(statementGroup.evaluateProfilerStatements(attributeValues, otherParameters,
        requestContext, interpreter)) {
          profiles.add(statementGroup.getProfile());
      } else {
        String profileName = statementGroup.getOtherwise();
        if(profileName != null) {
          profiles.add(profileName);
        }
      }
    }
    // profiles is the caller's list and is checked only after all groups. Entries it already held
    // before this call therefore also suppress the fallback.
    if(profiles.isEmpty() && otherwise != null) {
      profiles.add(otherwise);
    }
    if (log.isEntryExitEnabled()) {
      log.exiting((containerClass == null ? containerClass = loadClass("com.ibm.websphere.personalization.rules.CompiledRuleElementContainer") : containerClass).getName(), methodName, profiles);
    }
  }
  static Class containerClass;
  /**
   * A missing class surfaces as NoClassDefFoundError rather than a checked exception.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
