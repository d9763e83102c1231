/*
 * Maps a rule type name to two class names, a model class in the migration package and an
 * interpreter class, and builds model objects from rule resources by reflection. createTypeRule
 * fills a new CTARule with a template body, the type and the interpreter name, then getRule looks
 * up the model class for that type, loads it and calls its CTARule constructor. The static
 * initializer fills both maps once and the static lookup methods only read them; a type that has
 * no entry falls back to a generic class name.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.Rule;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

public class RuleManager {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
                                            "5724-B88\n\n" +
                                            "© Copyright IBM Corp.  2001, 2002";
    
    protected static final String NEW_RULE_KEY = "newRule";
	public static final String PROFILE_RULETYPE = "ProfilerRule";
    public static final String SELECT_ACTION_RULETYPE = "SelectAction";
    public static final String UPDATE_ACTION_RULETYPE = "UpdateAction";
    public static final String BINDING_RULETYPE = "BindingRule";
    public static final String EMAIL_RULETYPE = "EmailAction";
    public static final String RECOMMENDATION_RULETYPE = "RecommendationAction";
    
   
	/**
	 * Rule type to model class name; SelectAction and UpdateAction both map to ActionRule, so
	 * those two types differ only in their interpreter entry.
	 */
	protected static Hashtable ruleTypeModelClassMapping = new Hashtable();
    /**
     * Rule type to interpreter class name; this class only stores these names as strings, set on a
     * CTARule by createTypeRule, and never loads them.
     */
    protected static Hashtable ruleTypeImplMapping;

	/**
	 * The single shared instance, created lazily by getInstance.
	 */
	private static RuleManager ruleManager;

	static {
		ruleTypeModelClassMapping.put(SELECT_ACTION_RULETYPE, "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionRule");
		ruleTypeModelClassMapping.put(UPDATE_ACTION_RULETYPE, "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionRule");
		ruleTypeModelClassMapping.put(PROFILE_RULETYPE, "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ProfilerRule");
		ruleTypeModelClassMapping.put(BINDING_RULETYPE, "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.BindingRule");
		ruleTypeModelClassMapping.put(EMAIL_RULETYPE, "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.EmailRule");
		ruleTypeModelClassMapping.put(RECOMMENDATION_RULETYPE, "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RecommendationRule");


		ruleTypeImplMapping = new Hashtable();
        ruleTypeImplMapping.put(SELECT_ACTION_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLActionInterpreter");
        ruleTypeImplMapping.put(UPDATE_ACTION_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLUpdateInterpreter");
        ruleTypeImplMapping.put(PROFILE_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter");
        ruleTypeImplMapping.put(BINDING_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLBindingInterpreter");
        ruleTypeImplMapping.put(EMAIL_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter");
        ruleTypeImplMapping.put(RECOMMENDATION_RULETYPE, "com.ibm.websphere.personalization.rules.PznXMLRecommendationInterpreter");
	}
    

	
    public static RuleManager getInstance()
    {
        // Created on the first call only; later calls return the same object.
        if (ruleManager == null) {
            ruleManager = new RuleManager();
        }
        
        return ruleManager;
    }

    /**
     * Protected so that outside code gets the shared instance through getInstance, while
     * subclasses can still be created.
     */
    protected RuleManager() {
    }
    
	public static String getRuleTypeModelClassName(String ruleType) {

        // Hashtable.get throws NullPointerException for a null key, so a null ruleType fails here
        // instead of reaching the fallback.
        String ruleTypeClassName = (String) ruleTypeModelClassMapping.get(ruleType);
        // A type with no entry, for example selectAction spelled in lower case (keys are case
        // sensitive), gets the generic Rule model class.
        if (ruleTypeClassName == null) {
        	ruleTypeClassName = "com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.Rule";
        }
        
        return ruleTypeClassName;
	}
    
	public static String getRuleTypeImplClassName(String ruleType) {

        // Same lookup on the interpreter map; a null type also throws here, and an unknown type
        // gets the generic interpreter name.
        String ruleTypeImplClassName = (String) ruleTypeImplMapping.get(ruleType);
        if (ruleTypeImplClassName == null) {
        	ruleTypeImplClassName = "com.ibm.websphere.personalization.rules.PznXMLInterpreter";
        }
        
        return ruleTypeImplClassName;
	}
    

	// Instantiates the model class mapped to the rule type through its CTARule constructor
	protected Rule getRule(CTARule ruleResource) throws Exception {

        Rule rule = null;

        // A null resource yields null rather than an exception.
        if (ruleResource != null) {
        	
        	String ruleType = ruleResource.getRuleType();
        	
        	// A static method called through this is bound at compile time to RuleManager's
        	// version, so a subclass that declares its own static method of this name does not
        	// change the lookup.
        	String ruleClassName = this.getRuleTypeModelClassName(ruleType);
			Class ruleClass = Class.forName(ruleClassName);
			// The model class
			// needs a public constructor taking exactly CTARule, or getConstructor throws
			// NoSuchMethodException.
			Constructor ruleConstructor = ruleClass.getConstructor((new Class[] {CTARule.class}));
			// An exception thrown by the constructor arrives wrapped in InvocationTargetException,
			// and the cast throws ClassCastException if the mapped class is not a Rule.
			rule = (Rule) ruleConstructor.newInstance((new Object[] {ruleResource}));

        }
        
        return rule;
	}
	
	public Rule createTypeRule(String ruleType) throws Exception {
		
		// Every rule created here starts with the name New Rule and an empty description.
		CTARule ruleResource = new CTARule("New Rule");
		ruleResource.setRuleBody(TemplateHandler.getTypeRuleTemplate(ruleType));
		ruleResource.setRuleType(ruleType);
		ruleResource.setRuleDescription("");
		// The interpreter name comes from the same type key that getRule uses, so an unknown type
		// gets the generic interpreter here and the generic Rule model there.
		ruleResource.setRuleImpl(this.getRuleTypeImplClassName(ruleType));
		return getRule(ruleResource);
	}

}
