/*
 * Answers profiler-rule questions for one request: whether the visitor matches one, all or any
 * named profiles, and which members of a resource collection match given profiles. The membership
 * checks fire the named rule through a fresh executor, passing the scope ID and that executor as
 * firing parameters, then compare the returned profile names with the requested ones, ignoring
 * case. The group-member queries all go through performGetGroupMembers with an "and" or "or"
 * combining operation. That method either runs a named rule through the shared executor field or
 * interprets inline profiler XML. getScopeId supplies the scope for both paths.
 */
package com.ibm.websphere.personalization.rules.manager;

import com.ibm.wcp.runtime.ScopeManager;
import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleExecutorRuntime;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Queries profiler rules to determine whether a visitor matches certain
 * profiles and to obtain the group members of a resource collection that
 * match given profiles.
 */
public class ProfilerManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or disclosure " +
											"restricted by GSA ADP Schedule Contract with Example Corp.";	

	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Corp.  2001, 2002";
	/**
	 * Used only by performGetGroupMembers, which sets its scope folder before each run, so every
	 * call on one instance reuses and reconfigures this executor.
	 */
	private RuntimeRuleExecutor ruleExecutor = new RuntimeRuleExecutor();
	public ProfilerManager() {
		super();
	}
	
	/**
	 * Use this method to determine whether a user falls into a particular group.
	 */
	public boolean isProfiledAs(String profilerRuleName, String profileName, RequestContext context) 
						throws Exception {
		// A new executor is created on each call and is also placed in the firing parameters, so
		// the fired rule receives the same executor that is running it.
		AbstractRuleExecutor ruleExecutor = new RuleExecutorRuntime();
		HashMap firingParams = new HashMap();
		firingParams.put("ibmpzn:scopeId", getScopeId(context));
        firingParams.put("ibmpzn:ruleExecutor", ruleExecutor);
		Object content = ruleExecutor.fire(context, firingParams, profilerRuleName);
		boolean result = false;
		// The result counts as a profile list only when it is a non-empty array whose first
		// element is a String; any other result gives false.
		if (content != null && content.getClass().isArray() && ((Object[])content).length > 0 
             && (((Object[])content)[0] instanceof String)) {
           // The loop does not stop at the first match. For example, a result of {"Male","Adult"}
           // with profileName "male" sets result to true.
           for (int i = 0; i < ((Object[])content).length; i++) {
				if (((String)((Object[])content)[i]).equalsIgnoreCase(profileName)) {
					result = true;
				}
		   }
		   return result;
		}
		return result;
	}
	
	public boolean isProfiledAsAll(String profilerRuleName, String[] profileNames, RequestContext context) 
					throws Exception {
		AbstractRuleExecutor ruleExecutor = new RuleExecutorRuntime();
		Map firingParams = new HashMap();
		firingParams.put("ibmpzn:scopeId", getScopeId(context));
        firingParams.put("ibmpzn:ruleExecutor", ruleExecutor);
		Object content = ruleExecutor.fire(context, firingParams, profilerRuleName);
		// Starting at true means the method also returns true when the rule result is not a usable
		// string array or when profileNames is null or empty.
		boolean result = true;
		if (content != null && content.getClass().isArray() && ((Object[])content).length > 0 
			 && (((Object[])content)[0] instanceof String) && profileNames != null && profileNames.length > 0) {
			for (int j = 0; j < profileNames.length; j++) {
				boolean found = false;
				for (int i = 0; i < ((Object[])content).length; i++) {
					if (((String)((Object[])content)[i]).equalsIgnoreCase(profileNames[j]))
						found = true;
				}
				// The method returns false at the first requested name that is missing. For
				// example, a result of {"Male","0 to 17"} with names {"male","Adult"} finds "male"
				// but not "Adult", so it returns false.
				if (!found)
					return false;
			}
		   return result;
		}
		return result;
	}
	
	/**
	 * This method indicates whether a user matches any of the given profiles
	 * of a profiler rule.
	 * @param profilerRuleName The profiler rule to fire
	 * @param profileNames An array of profile names (e.g. "Male" or "0 to 17")
	 * @param context The current request context
	 * @return true If the user matches at least one profile, otherwise false
	 */
	public boolean isProfiledAsAny(String profilerRuleName, String[] profileNames, RequestContext context) 
					throws Exception {
		AbstractRuleExecutor ruleExecutor = new RuleExecutorRuntime();
		HashMap firingParams = new HashMap();
		firingParams.put("ibmpzn:scopeId", getScopeId(context));
        firingParams.put("ibmpzn:ruleExecutor", ruleExecutor);
		Object content = ruleExecutor.fire(context, firingParams, profilerRuleName);
		// Stays false when the rule result is unusable or no names are given; otherwise the method
		// returns true at the first case-insensitive match between any result and any requested
		// name.
		boolean result = false;
		if (content != null && content.getClass().isArray() && ((Object[])content).length > 0 
			 && (((Object[])content)[0] instanceof String) && profileNames != null && profileNames.length > 0) {
			for (int i = 0; i < ((Object[])content).length; i++) {
				for (int j = 0; j < profileNames.length; j++) {
					if (((String)((Object[])content)[i]).equalsIgnoreCase(profileNames[j]))
						return true;
				}
			}
		   return result;
		}
		return result;		
	}
	
	/**
	 * Return a list of groups that match a particular profile
	 */	
	public Object[] getGroupMembers(String nameOfResourceCollection, String profilerRuleName, String profileName, 
									RequestContext context) throws PersonalizationException {
		// A single profile is wrapped in a one-element array; with only one name, "and" and "or"
		// select the same members.
		return performGetGroupMembers(nameOfResourceCollection, profilerRuleName, new String[]{profileName}, context, "and");
	}
	
	public Object[] getGroupMembersAll(String nameOfResourceCollection, String profilerRuleName, String[] profileNames, 
									RequestContext context) throws PersonalizationException {
		return performGetGroupMembers(nameOfResourceCollection, profilerRuleName, profileNames, context, "and");
	}
	
	public Object[] getGroupMembersAny(String nameOfResourceCollection, String profilerRuleName, String[] profileNames, 
									RequestContext context) throws PersonalizationException {
		// "or" asks for members matching at least one of the profiles, where getGroupMembersAll's
		// "and" requires all of them.
		return performGetGroupMembers(nameOfResourceCollection, profilerRuleName, profileNames, context, "or");
	}		
	
	private Object[] performGetGroupMembers(String nameOfResourceCollection, String profilerRuleName, String[] profileNames, 
											RequestContext context, String combiningOperation) throws PersonalizationException {
		Object[] results = null;

		try {
			// A value starting with "<?xml" is treated as an inline profiler definition; any other
			// value is treated as the name of a stored rule.
			if (!profilerRuleName.startsWith("<?xml")) {
				// The scope folder must be set before runRule so the named rule is looked up in
				// this request's scope.
				ruleExecutor.setScopeFolder(getScopeId(context));
				// The arguments are passed positionally as names, combining operation and
				// collection, and they are handled by the interpreter class named here.
				results = (Object[]) ruleExecutor.runRule(profilerRuleName, 
						new Object[] { profileNames, combiningOperation, nameOfResourceCollection }, 
							context, "com.ibm.websphere.personalization.rules.PznXMLProfilerActionInterpreter");
			}
			else {
				// The rule name holds the profiler XML itself
				PznXMLProfilerActionInterpreter profilerInterpreter = new PznXMLProfilerActionInterpreter();
				profilerInterpreter.init(profilerRuleName);
					
				Map firingParams = new HashMap();
				// The inline path passes the same three values under firing-parameter keys instead
				// of as positional arguments.
				firingParams.put ("ibmpzn:profiler:names", profileNames);
				firingParams.put ("ibmpzn:profiler.combiningOperation", combiningOperation);
				firingParams.put ("ibmpzn:profiler:resourceCollection", nameOfResourceCollection);
				
				results = (Object[]) profilerInterpreter.fire(context, firingParams);
			}	
		} catch (PersonalizationException e) {
			// results stay null when the profiler fails
		}
		// This is null when the profiler throws PersonalizationException, so callers must handle a
		// null result.
		return results;
	}
	
	public String[] getProfilesLike(String profiler, String wildcardedFilter) {
		return null;
	}
	
	public String[] getProfilesLike(String[] profilers, String wildCardFilter) {
		// Collects the matches for each profiler in order, skipping any null lookups; a null or
		// empty profilers array yields an empty array.
		Vector returnVector = new Vector();
		if (profilers != null && profilers.length > 0) {
			for (int i = 0; i < profilers.length; i++) {
				String[] newArray = getProfilesLike(profilers[i], wildCardFilter);
				if (newArray != null) {
					for (int j = 0; j < newArray.length; j++) {
						returnVector.add(newArray[j]);
					}
				}
			}
		}
		// Copies the Vector into a typed String array of exactly the collected size.
		String[] returnArray = new String[returnVector.size()];
		for (int i = 0; i < returnVector.size(); i++) {
			returnArray[i] = (String)returnVector.elementAt(i);
		}
		return returnArray;
	}
	
	/**
	 * Obtain the scope ID from the session, falling back to the application scope.
	 */
	protected String getScopeId(RequestContext requestContext)
	{
		// A null context leaves scopeId null, and the check below then turns it into an empty
		// string.
		String scopeId = requestContext != null ? (String) requestContext.getSessionAttribute("wcp.scopeId") : null;
		// Falls back to the application scope only when a context exists and the session has no
		// non-empty scope ID.
		if(requestContext != null && (scopeId == null || scopeId.length() == 0))
		{
			scopeId = ScopeManager.getApplicationScope(requestContext);
		}
		// The method never returns null; a missing scope becomes the empty string.
		if(scopeId == null || scopeId.length() == 0)
		{
			scopeId = "";
		}

		return scopeId;
	}
}
