package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.Rule;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * This class creates rule model objects for the supported rule types.
 */
public class RuleManager
{
  // Constants
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String copyright =
   "Licensed Materials - Property of IBM" +
      "\n\n5724-B88" +
      "\n\n"+
      "\u00a9 Copyright IBM Corp.  2001, 2002";

  protected static final String NEW_RULE_KEY = "newRule";

  public static final String PROFILE_RULETYPE = "ProfilerRule";
  public static final String SELECT_ACTION_RULETYPE = "SelectAction";
  public static final String UPDATE_ACTION_RULETYPE = "UpdateAction";
  public static final String BINDING_RULETYPE = "BindingRule";
  public static final String EMAIL_RULETYPE = "EmailAction";
  public static final String RECOMMENDATION_RULETYPE = "RecommendationAction";

  /**
   * Maps rule types to their rule model class names.
   */
  protected static Hashtable ruleTypeModelClassMapping;
  static
  {
     ruleTypeModelClassMapping = new Hashtable();
     // Select and update actions share the ActionRule model. Only their interpreters differ.
     ruleTypeModelClassMapping.put(
        SELECT_ACTION_RULETYPE,
        "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionRule");
     ruleTypeModelClassMapping.put(
        UPDATE_ACTION_RULETYPE,
        "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionRule");
     ruleTypeModelClassMapping.put(
        PROFILE_RULETYPE,
        "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ProfilerRule");
     ruleTypeModelClassMapping.put(
        BINDING_RULETYPE,
        "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.BindingRule");
     ruleTypeModelClassMapping.put(
        EMAIL_RULETYPE,
        "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.EmailRule");
     ruleTypeModelClassMapping.put(
        RECOMMENDATION_RULETYPE,
        "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RecommendationRule");
  }


  /**
   * Maps rule types to their interpreter class names.
   */
  protected static Hashtable ruleTypeImplMapping;
  static
  {
     ruleTypeImplMapping = new Hashtable();
     ruleTypeImplMapping.put(SELECT_ACTION_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLActionInterpreter");
     ruleTypeImplMapping.put(UPDATE_ACTION_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLUpdateInterpreter");
     ruleTypeImplMapping.put(PROFILE_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter");
     ruleTypeImplMapping.put(BINDING_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter");
     ruleTypeImplMapping.put(EMAIL_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter");
     ruleTypeImplMapping.put(RECOMMENDATION_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter");
  }


  private static RuleManager ruleManager;

  /**
   * The instance is created on the first call and reused afterwards.
   */
  public static RuleManager getInstance()
  {
     if (ruleManager == null)
     {
        ruleManager = new RuleManager();
     }

     return ruleManager;
  }

  /**
   * Not public, so callers outside the package or subclasses use getInstance().
   */
  protected RuleManager() {}

  /**
   * Returns the model class name for the rule type, or the base Rule class name if unknown.
   */
  public static String getRuleTypeModelClassName(String ruleType)
  {
     // Hashtable rejects null keys, so a null ruleType throws NullPointerException here instead of
     // falling back.
     String ruleTypeClassName = (String) ruleTypeModelClassMapping.get(ruleType);
     if (ruleTypeClassName == null)
     {
        // Unknown types fall back to the base Rule model class.
        ruleTypeClassName = "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.Rule";
     }

     return ruleTypeClassName;
  }

  /**
   * Returns the interpreter class name for the rule type, or the generic interpreter if unknown.
   */
  public static String getRuleTypeImplClassName(String ruleType)
  {
     String ruleTypeImplClassName = (String) ruleTypeImplMapping.get(ruleType);

     if (ruleTypeImplClassName == null)
     {
        ruleTypeImplClassName = "com.ibm.websphere.personalization.rules.PznXMLInterpreter";
     }

     return ruleTypeImplClassName;
  }

  /**
   * Builds the rule model object for the given rule resource, or null if the resource is null.
   */
  protected Rule getRule(CTARule ruleResource) throws Exception
  {
     Rule rule = null;

     if (ruleResource != null)
     {
        // get the class for the rule type; defaults to Rule class unless one is specified
        String ruleType = ruleResource.getRuleType();
        String ruleClassName = getRuleTypeModelClassName(ruleType);
        // The named class must be loadable, declare a public constructor taking a CTARule, and
        // extend Rule. Otherwise the reflection call or the cast throws, and the exception
        // propagates to the caller.
        Class ruleClass = Class.forName(ruleClassName);
        Constructor ruleConstructor = ruleClass.getConstructor(CTARule.class); // all Rule constructors have a CTARule
        rule = (Rule) ruleConstructor.newInstance(new Object[]{ ruleResource });
     }
     return rule;
  }

  /**
   * Create a new rule of the given type.
   */
  public Rule createTypeRule(String ruleType) throws Exception
  {
     // The type must be set before getRule, which reads it to choose the model class. The
     // implementation name comes from the same type, with the generic interpreter for unknown
     // types.
     CTARule ruleResource = new CTARule("New Rule");
     ruleResource.setRuleBody(TemplateHandler.getTypeRuleTemplate(ruleType));
     ruleResource.setRuleType(ruleType);
     ruleResource.setRuleDescription("");

     // Set the rule Impl info
     ruleResource.setRuleImpl(getRuleTypeImplClassName(ruleType));
     Rule rule = getRule(ruleResource);

     return rule;
  }
}
