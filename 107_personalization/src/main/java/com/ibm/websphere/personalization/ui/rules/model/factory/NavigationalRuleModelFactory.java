/*
 * Creates rule models for navigational rules. Each ProfilerRule is built from the given resource
 * and context and bound to the profiler interpreter by class name. When its contents are empty, it
 * is given a starter XML document whose profiler statement chooses show, with hide as the
 * otherwise branch.
 */
package com.ibm.websphere.personalization.ui.rules.model.factory;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.ProfilerRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;



public class NavigationalRuleModelFactory implements IRuleModelFactory 
{   
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static final Logger log = LogFactory.getLog(NavigationalRuleModelFactory.navigationalRuleModelFactoryClass == null ? (NavigationalRuleModelFactory.navigationalRuleModelFactoryClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.factory.NavigationalRuleModelFactory")) : NavigationalRuleModelFactory.navigationalRuleModelFactoryClass);
   /**
    * Starter rule: the profiler statement yields the show profile, the otherwise branch yields
    * hide, and contextId starts empty.
    */
   public static final String XML_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rule type=\"NavigationalRule\" contextId=\"\"><profilerParams>"+
   											"<profilerParamsStatement profile=\"show\"/>"+
   											"<otherwiseProfilerParamsStatement profile=\"hide\"></otherwiseProfilerParamsStatement>"+
   											"</profilerParams></rule>"; 
   											
   static Class navigationalRuleModelFactoryClass;
   /**
    * Cached interpreter Class, loaded on the first getRuleModel call and reused by later calls and
    * instances.
    */
   static Class pznXMLProfilerInterpreterClass;


public NavigationalRuleModelFactory() 
{
    super();
}

public Rule getRuleModel(Resource resource, PznContext pznContext) 
{
    ProfilerRule rule = new ProfilerRule(resource, pznContext);
    // The interpreter is loaded by name, so if it is missing, loadClass throws
    // NoClassDefFoundError here rather than when this factory class is loaded. Only its class name
    // is stored on the rule.
    rule.setImplementor((NavigationalRuleModelFactory.pznXMLProfilerInterpreterClass == null ? (NavigationalRuleModelFactory.pznXMLProfilerInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter")) : NavigationalRuleModelFactory.pznXMLProfilerInterpreterClass).getName());
    // Empty rules start from the template.
    if(rule.getContents()==null || rule.getContents().trim().length()==0){
       	rule.setContents(NavigationalRuleModelFactory.XML_TEMPLATE);
    }
    return rule;
}
   /**
    * Loads the named class, reporting a missing class as NoClassDefFoundError.
    * @return java.lang.Class
    * @param className java.lang.String
    */
   static Class loadClass(String className) {
        try {
                // Turning the checked exception into an unchecked error lets both the field
                // initializer and getRuleModel raise it without declaring it.
                return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
   }
}
