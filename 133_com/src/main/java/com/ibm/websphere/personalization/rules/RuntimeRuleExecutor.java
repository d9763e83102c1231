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
 * Runs personalization rules, obtaining their interpreters from the rule cache,
 * the preview artifacts or the repository.
 *
 */

public class RuntimeRuleExecutor {
	
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
        
    private static final Logger log = LogFactory.getLog(RuntimeRuleExecutor.class);
    /**
     * Read once at class load, so later changes to the cache setting are not seen here.
     */
    private static final boolean CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:rule");
    /**
     * Starts as an empty string rather than null.
     */
    private String scopeFolder = new String();


    public Predicate createPredicate(String rulePath, Map attrValues) throws PersonalizationException {
        // Looks up by path only; a rule whose interpreter is not an action interpreter gives a
        // null predicate.
        PznRuleInterpreter interpreter = getInterpreter(null, rulePath, null, null);
        if (!(interpreter instanceof PznXMLActionInterpreter))
            return null;
        return ((PznXMLActionInterpreter)interpreter).resolvePredicate(attrValues);
    }

    /**
     * Fires a personalization rule
     * <p>This method returns the result of the fired rule as a Object. The rule interpreter is
     * taken from the rule cache or loaded from the personalization repository.
     * The caller of this API is required to know the type of result that the rule returns.</p>
     * @param ruleUUID The id of the rule to be run
     * @param rulePath The path of the rule to be run
     * @param ruleInput Values which have to be passed to the rule.
     * @param pznContext the user session related to the execution.
     * @return Object returned by the rule
     * @throws PersonalizationException if problems in loading the rule engine or invoking the rule.
     */
    public Object runRule(String ruleUUID, String rulePath, Map ruleInput, RequestContext pznContext) throws PersonalizationException {
        
        PznRuleInterpreter interpreter = getInterpreter(ruleUUID, rulePath, ruleInput, pznContext);
        if (interpreter == null)
            throw new PersonalizationException("The rule was not found: {0}", new String [] { rulePath });
        return interpreter.fire(pznContext, ruleInput);
    }

    public PznRuleInterpreter getInterpreter(String ruleUUID, String rulePath, Map ruleInput, RequestContext pznContext) throws PersonalizationException {
		String methodName = "getInterpreter";

		if (log.isEntryExitEnabled())
			log.entering(RuntimeRuleExecutor.class.getName(), methodName, new Object[] { ruleUUID, rulePath, ruleInput, pznContext });
    		
        PznRuleInterpreter interpreter = null;
        // The uuid and path are simply concatenated, and a null uuid becomes the text "null", e.g.
        // null and "/a" give "null/a".
        String cacheKey = FindByIdCacheIdGenerator.getId("ibmpznnt:rule", ruleUUID+rulePath);
        // Preview requests never read the shared cache; they take their interpreter from the
        // request's preview artifacts instead.
        if (CACHE_ENABLED && (pznContext == null || !pznContext.isPreviewMode())) {
        	interpreter = (PznRuleInterpreter)CacheManager.get(CacheManager.RULE_CACHE_NAME, cacheKey);
        	if (log.isDebugEnabled() && (interpreter != null))
        		log.debug(methodName, "rules cache hit");    		
        }
        else if (pznContext != null && pznContext.isPreviewMode()) {
        	interpreter = getPreviewRule(rulePath, pznContext);
        }


        // Reached on a cache miss, when caching is off, or when the preview map has no interpreter
        // for the path.
        if (interpreter == null)
        {
        	if (CACHE_ENABLED && log.isDebugEnabled())
        		log.debug(methodName, "rules cache miss");
            IRepositoryService repositoryService =
                (IRepositoryService)
                    ServiceManager.getInstance().getService(IRepositoryService.class, pznContext);
            Rule rule = repositoryService.findRule(ruleUUID, rulePath, pznContext);

            if (rule != null)
            {
                // init runs before the put below, so any interpreter stored in the cache is
                // already initialised.
                interpreter = instantiateRuleImplementor(rule.getImplementorClassName());
                interpreter.init(rule.getRuleName(), rule.getRuleDefinition());
            }
            else
        		log.debug(methodName, "rule was null from repository");
                
            // Preview is checked again because this block also runs for preview requests, whose
            // interpreters must not enter the shared cache.
            if (interpreter != null && CACHE_ENABLED && (pznContext == null || !pznContext.isPreviewMode())) {
            	int priority = CacheManager.getCachePriority("ibmpznnt:rule");
            	int timeout = CacheManager.getCacheTimeout("ibmpznnt:rule");
            	CacheManager.put(CacheManager.RULE_CACHE_NAME, cacheKey, interpreter, priority, timeout);
            }
        }    
        
		if (log.isEntryExitEnabled())
			log.exiting(RuntimeRuleExecutor.class.getName(), methodName, interpreter);
			    
        return interpreter;
	}

	public static PznXMLInterpreter instantiateRuleImplementor(String implementor) throws PersonalizationException
	{
		// A null or blank name is rejected before any reflective loading is tried.
		if (implementor == null || implementor.trim().length() == 0)
		{
			throw new PersonalizationException("The rule had no implementor specified");
		}

		PznXMLInterpreter interpreter = null;

		try
		{
			// The named class must have an accessible no-argument constructor and extend
			// PznXMLInterpreter.
			Class interpreterClass = Class.forName(implementor);
			interpreter = (PznXMLInterpreter) interpreterClass.newInstance();    
		}
		catch (IllegalAccessException e)
		{
			throw new PersonalizationException("Unable to instantiate the rule implementor: {0}", new String [] { implementor });
		} 
		catch (InstantiationException e)
		{
			throw new PersonalizationException("The rule implementor was an interface or abstract class or did not have a default constructor: {0}", new String [] { implementor });
		}
		catch (ClassCastException e)
		{
			throw new PersonalizationException("The rule implementor must be a sub-class of com.ibm.websphere.personalization.rules.PznXMLInterpreter: {0}", new String [] { implementor });
		}
		catch (ClassNotFoundException e)
		{
			// fall back to the built-in interpreters matched by class name
			if (implementor.indexOf("PznXMLActionInterpreter") != -1)
			{
				// Names are matched by substring in the order listed, so the first built-in name
				// found anywhere in the string decides the interpreter.
				interpreter = new PznXMLActionInterpreter();
			}
			else if (implementor.indexOf("PznXMLBindingInterpreter") != -1)
			{
				interpreter = new PznXMLBindingInterpreter();
			}
			else if (implementor.indexOf("PznXMLEmailInterpreter") != -1)
			{
				interpreter = new PznXMLEmailInterpreter();
			}
			else if (implementor.indexOf("PznXMLProfilerInterpreter") != -1)
			{
				interpreter = new PznXMLProfilerInterpreter();
			}
			else if (implementor.indexOf("PznXMLRecommendationInterpreter") != -1)
			{
				interpreter = new PznXMLRecommendationInterpreter();
			}
			else if (implementor.indexOf("PznXMLUpdateInterpreter") != -1)
			{
				interpreter = new PznXMLUpdateInterpreter();
			}
			else
			{
				// Thrown only when the class cannot be loaded and no built-in name matches.
				throw new PersonalizationException("The rule's implementor was not recognized: {0}", new String [] { implementor });
			}
		}

		return interpreter;
	}
    
    /**
     * Fires a rule with an optional new implementor.
     * <p>Not implemented; always returns null.</p>
     */
    public Object runRule(String ruleName, Object[] ruleInput, RequestContext pznContext, String newImplementor) throws PersonalizationException{
        // TBD
        return null;
    }

    /**
     * Returns the folder related to the scope of this instance
     * @return String representing the scope folder
     */
    public String getScopeFolder(){
        return this.scopeFolder;
    }
    /**
     * Sets the folder related to the scope of this instance
     * @param folder the name of the scope folder
     */
    public void setScopeFolder(String folder){
        this.scopeFolder = folder;
    }

	protected PznRuleInterpreter getPreviewRule(String rulePath, RequestContext pznContext) {

		String methodName = "getPreviewRule";

		if (log.isEntryExitEnabled())
		{
			log.entering(RuntimeRuleExecutor.class.getName(), methodName, new Object [] { rulePath, pznContext });
		}

		PznRuleInterpreter interpreter = null;

		// The attribute must be a Map keyed by rule path; if it is absent or any other type, null
		// is returned and the caller goes to the repository.
		Object artifactMap = pznContext.getRequestAttribute("pzn.previewArtifacts");

		if (artifactMap instanceof Map)
		{
			Object artifact = ((Map)artifactMap).get(rulePath);

			// Entries of any other type are logged and ignored, giving null.
			if (artifact instanceof PznRuleInterpreter)
			{
				interpreter = (PznRuleInterpreter)artifact;

				if (log.isDebugEnabled())
					log.debug(methodName, "found artifact from preview artifact map", artifact);
			}
			else
			{
				if (log.isDebugEnabled())
					log.debug(methodName, "artifact from preview artifact map is not of expected type", artifact);
			}
		}

		if (log.isEntryExitEnabled())
		{
			log.exiting(RuntimeRuleExecutor.class.getName(), methodName, interpreter);
		}

		return interpreter;		
	}
}
