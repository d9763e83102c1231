package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.repository.IRepositoryService;
import com.ibm.websphere.query.base.Predicate;

import java.util.Map;

/**
 * This utility executes a rule as per a uuid.
 */

public class RuntimeRuleExecutor  {

  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
    + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static final Logger log = LogFactory.getLog(RuntimeRuleExecutor.class);

  /**
   * Read once when the class loads, so later changes to the cache setting are not seen here.
   */
  private static final boolean CACHE_ENABLED = 
    CacheManager.isCacheEnabled("ibmpznnt:rule");
  private String scopeFolder = new String();

  public RuntimeRuleExecutor() {
  }
  /**
   * Create a custom predicate from a rule
   * @param rulePath
   * @param attrValues
   * @return the predicate, or null if the rule is not an action rule
   * @throws PersonalizationException
   */
  public Predicate createPredicate(String rulePath, Map attrValues) throws PersonalizationException {
    // With a null context the cache is used when enabled, and the repository lookup gets a null
    // context.
    PznRuleInterpreter interp = getInterpreter(null, rulePath, null, null);
    Predicate predicate = null;
    // Only action interpreters can produce a predicate. Any other type, or a missing rule, yields
    // null.
    if (interp instanceof PznXMLActionInterpreter) {
      predicate = ((PznXMLActionInterpreter)interp).resolvePredicate(attrValues);
    }
    return predicate;
  }
  /**
   * Run a rule
   * @param ruleUUID
   * @param rulePath
   * @param ruleInput the input map passed to the interpreter
   * @param pznContext
   * @return the result of firing the rule
   */
  public Object runRule(String ruleUUID, String rulePath, Map ruleInput, RequestContext pznContext) throws PersonalizationException {
    PznRuleInterpreter interp = getInterpreter(ruleUUID, rulePath, ruleInput, pznContext);
    Object fireOutput = null;

    if (interp == null)
      throw new PersonalizationException("The rule was not found: {0}", new String[] { rulePath });
    fireOutput = interp.fire(pznContext, ruleInput);
  
    return fireOutput;
  }
  
  /**
   * Represents a method to get interpreters from rule uuid and path.
   * @param ruleUUID
   * @param rulePath
   * @param ruleInput
   * @param pznContext
   * @return the interpreter, or null if the rule was not found
   */
  public PznRuleInterpreter getInterpreter(String ruleUUID, String rulePath, Map ruleInput, RequestContext pznContext) throws PersonalizationException {
    String methodName ="getInterpreter";
    if (log.isEntryExitEnabled()) log.entering(RuntimeRuleExecutor.class.getName(), methodName, new Object[] {  ruleUUID, rulePath, ruleInput, pznContext });
    PznRuleInterpreter interpreter = null;

    // The key is the UUID and path joined as strings, so a null UUID becomes the text "null". For
    // example, null and "/rules/a" give "null/rules/a". createPredicate always passes a null UUID,
    // so it only shares cache entries with callers that also pass null.
    String keyOfRule = FindByIdCacheIdGenerator.getId("ibmpznnt:rule", ruleUUID+rulePath);
    // first need to try cache, using rule uuid and path as key
    
    if (CACHE_ENABLED && (pznContext == null || pznContext.isPreviewMode() == false)) {
      interpreter = (PznRuleInterpreter)CacheManager.get(CacheManager.RULE_CACHE_NAME, keyOfRule);
      if (log.isDebugEnabled() && interpreter != null) log.debug(methodName, "rules cache hit"); // else assume missed to reduce trace
    } else if (pznContext != null && pznContext.isPreviewMode()) {
      // A preview miss falls through to the repository below.
      interpreter = getPreviewRule(rulePath, pznContext);
    }
      
    if (interpreter == null) {      
      // Misses are logged only here, which is why the hit check above logs nothing on a miss.
      if (CACHE_ENABLED) if (log.isDebugEnabled()) log.debug(methodName, "rules cache miss");
      IRepositoryService rs = (IRepositoryService)ServiceManager.getInstance().getService(IRepositoryService.class,pznContext);
      Rule rule = rs.findRule(ruleUUID, rulePath, pznContext);
      if (rule != null) {
        // The interpreter is initialized before it is cached, so every later cache hit returns a
        // ready, shared instance.
        interpreter = instantiateRuleImplementor(rule.getImplementorClassName());
        interpreter.init(rule.getRuleName(),rule.getRuleDefinition());
      } else {
        // The method then returns null.
        log.debug(methodName, "rule was null from repository");
      }
      // The same preview test as above keeps preview-time interpreters out of the shared cache.
      if (interpreter != null && CACHE_ENABLED && (pznContext == null || pznContext.isPreviewMode() == false)) {
        CacheManager.put(CacheManager.RULE_CACHE_NAME, keyOfRule, interpreter);
      }
    }
    if (log.isEntryExitEnabled()) log.exiting(RuntimeRuleExecutor.class.getName(), methodName,interpreter);
    return interpreter;
  }
  
  /**
   * Instantiate a rule implementor
   * @param implementor the class name of the implementor
   * @return the implementor object instantiated
   */
  public static PznXMLInterpreter instantiateRuleImplementor(String implementor) throws PersonalizationException {
    // A null or whitespace-only class name is rejected before any class loading.
    if (implementor == null ||
        implementor.trim().length() == 0) {
    	throw new PersonalizationException("The rule had no implementor specified");
    } else {
      PznXMLInterpreter interpreter = null;
      try {
        Class implClass = Class.forName(implementor);
        interpreter = (PznXMLInterpreter)implClass.newInstance();
      } catch (IllegalAccessException e) {
    	  throw new PersonalizationException("Unable to instantiate the rule implementor: {0}", new String[] { implementor });
      } catch (InstantiationException e) {
    	  throw new PersonalizationException("The rule implementor was an interface or abstract class or did not have a default constructor: {0}", new String[] { implementor });
      } catch (ClassCastException e) {
    	  // Thrown when the loaded class is not a PznXMLInterpreter.
    	  throw new PersonalizationException("The rule implementor must be a sub-class of com.ibm.websphere.personalization.rules.PznXMLInterpreter: {0}", new String[] { implementor });
      } catch (ClassNotFoundException e) {
        // fall back to a known interpreter whose name appears in the class name,
        // otherwise throw exception
        if (implementor.indexOf("PznXMLActionInterpreter") != -1) {
          interpreter = new PznXMLActionInterpreter();
        } else if (implementor.indexOf("PznXMLBindingInterpreter") != -1) {
          interpreter = new PznXMLBindingInterpreter();
        } else if (implementor.indexOf("PznXMLEmailInterpreter") != -1) {
          interpreter = new PznXMLEmailInterpreter();
        } else if (implementor.indexOf("PznXMLProfilerInterpreter") != -1) {
          interpreter = new PznXMLProfilerInterpreter();
        } else if (implementor.indexOf("PznXMLRecommendationInterpreter") != -1) {
          interpreter = new PznXMLRecommendationInterpreter();
        } else if (implementor.indexOf("PznXMLUpdateInterpreter") != -1) {
          interpreter = new PznXMLUpdateInterpreter();
        } else {
          throw new PersonalizationException("The rule's implementor was not recognized: {0}", new String[] { implementor });
        }
      }
      return interpreter;
    }
  }
    
  /**
   * Run a rule
   * @param ruleName
   * @param ruleInput
   * @param pznContext
   * @param newImplementor
   * @return always returns null
   */
  public Object runRule(String ruleName, Object[] ruleInput, RequestContext pznContext, String newImplementor) throws PersonalizationException {
    return null;
  }

  public String getScopeFolder() {
    return scopeFolder;
  }

  public void setScopeFolder(String f) {
    this.scopeFolder = f;
  }
  
  /**
   * check if preview
   * @param rulePath
   * @param pznContext
   * @return if found then an interp that can be then fired otherwise null
   */
  protected PznRuleInterpreter getPreviewRule(String rulePath, RequestContext pznContext) {
    String methodName = "getPreviewRule";
    if (log.isEntryExitEnabled()) log.entering(RuntimeRuleExecutor.class.getName(), methodName, new Object[] { rulePath, pznContext });
    PznRuleInterpreter interp = null;
    // The context must be non-null. Callers reach here only after checking it.
    Object map = pznContext.getRequestAttribute("pzn.previewArtifacts");
    // A missing or non-Map attribute, or no entry for this path, returns null.
    if (map instanceof Map) {
      Object object = ((Map)map).get(rulePath);
      if (object instanceof PznRuleInterpreter) {
        interp = (PznRuleInterpreter)object;
        if (log.isDebugEnabled()) log.debug(methodName, "found artifact from preview artifact map",object);
      } else if (log.isDebugEnabled()) {
        log.debug(methodName, "artifact from preview artifact map is not of expected type",object);
      }
    }
    
    if (log.isEntryExitEnabled()) log.exiting(RuntimeRuleExecutor.class.getName(), methodName, interp);
    return interp; 
  }
}
