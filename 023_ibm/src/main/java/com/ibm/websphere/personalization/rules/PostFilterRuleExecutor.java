package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.repository.IRepositoryService;

import java.util.Map;

/**
 * This class is a subclass of RuntimeRuleExecutor.  It provides an implementation of how to execute a postfilter rule
 */
public class PostFilterRuleExecutor extends RuntimeRuleExecutor {

	/**
	 * Shared instance, returned by getInstance.
	 */
	public static PostFilterRuleExecutor EXECUTOR = new PostFilterRuleExecutor();
	
	public static PostFilterRuleExecutor getInstance() {
		return EXECUTOR;
	}

	/**
	 * Read once, when the class loads. Later changes to the cache setting do not affect this
	 * executor.
	 */
	private static final boolean CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:rule");
	
	public Object runRule(String ruleUUID, String portalPath, Map ruleParameters, RequestContext ctx) throws PersonalizationException {
		
		PznRuleInterpreter interp = getInterpreter(ruleUUID, portalPath, ruleParameters, ctx);
		
		return interp.fire(ctx, ruleParameters);
	}

	public PznRuleInterpreter getInterpreter(String ruleUUID,
			                             String portalPath,
			                             Map ruleParameters,
			                             RequestContext ctx) throws PersonalizationException
	{
		PznRuleInterpreter interp = null;
		IRepositoryService repService = null;
		Rule rule = null;

		// The path part of the cache key. A null or empty portalPath becomes "/null", and a
		// missing leading "/" is added. Example: ruleUUID "R1" with portalPath "a/b" gives
		// "R1/a/b".
		String path = "/null";

		if (portalPath != null && !portalPath.isEmpty())
		{
			if (!portalPath.startsWith("/"))
			{
				path = "/" + portalPath;
			}
			else
			{
				path = portalPath;
			}
		}
		
		// Rules embedded in content without an include-only flag, and managed rules, get a key
		// scoped to the virtual portal. The interpreter class name is appended so these keys
		// differ from other entries for the same rule.
		String cacheKey;
		// get the cache Key
		//embedded in content without include-only rule, or a managed rule: use the vp scoped cache key
		if(("true".equals(ctx.getRequestAttribute("pzn.wcmEmbedded")) && (ctx.getRequestAttribute("pzn.includeOnlyRule") == null)) || 
		  isRuleManaged(ruleUUID, portalPath))
		{			
			cacheKey = FindByIdCacheIdGenerator.getVPScopedId(
							"ibmpznnt:rule",ruleUUID + path) + PostFilterActionInterpreter.class.getName();		
		}
		else
		{
			cacheKey = FindByIdCacheIdGenerator.getId(
					"ibmpznnt:rule", ruleUUID + path) + PostFilterActionInterpreter.class.getName();		
		}
		
		//Use the cache unless a managed rule runs within an active project
		if (CACHE_ENABLED && !(this.isThereAnActiveProject() && this.isRuleManaged(ruleUUID, portalPath)))
		{
			// When this lookup is skipped for an active project, a newly built interpreter is
			// not put into the cache below either.
			interp = (PznRuleInterpreter) CacheManager.get(CacheManager.RULE_CACHE_NAME, cacheKey);
		}
		
		if (interp == null)
		{
			repService = (IRepositoryService) ServiceManager.getInstance().getService(IRepositoryService.class, ctx);
			// get the rule from the repository
			rule = repService.findRule(ruleUUID, portalPath, ctx);

			if (rule == null)
			{
				// Thrown before anything is cached, so a missing rule is looked up in the
				// repository again on every call.
				throw new PersonalizationException("Unable to find rule:  ruleUUID=" + ruleUUID + " rulePath=" + portalPath);
			}
			
			// get interpreter
			interp = new PostFilterActionInterpreter();
			interp.init(rule.getRuleName(), rule.getRuleDefinition());
			
			
			if (interp != null && CACHE_ENABLED && !(this.isThereAnActiveProject() && this.isRuleManaged(ruleUUID, portalPath)))
			{
				// put the rule interpreter in the cache
				int priority = CacheManager.getCachePriority("ibmpznnt:rule");
				// Priority and timeout are read on each put, so changes to these settings apply to
				// new entries.
				int timeout = CacheManager.getCacheTimeout("ibmpznnt:rule");
				
				CacheManager.put(CacheManager.RULE_CACHE_NAME, cacheKey, interp, priority, timeout);
			}
		}
		
		return interp;
	}
}
