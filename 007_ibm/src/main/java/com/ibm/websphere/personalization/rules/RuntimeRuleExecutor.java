/*
 * Finds a rule's interpreter and runs it, reading the rule from a JCR repository when it is not
 * already available. runRule and createPredicate both go through getInterpreter. getInterpreter
 * first tries a shared cache keyed by rule path, or in preview mode a map of preview artifacts on
 * the request. Failing that, it calls locateRuleNode to find the node by UUID or path, reads the
 * node's contents and implementor properties, builds the interpreter with
 * instantiateRuleImplementor, calls init with the rule XML and then caches the result.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.util.Map;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;

public class RuntimeRuleExecutor {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Sample Vendor Corp. 2001, 2004 - " +
		"All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Sample Vendor Corp.";

	private static final Logger log = LogFactory.getLog(RuntimeRuleExecutor.class);

	/**
	 * Read once when the class is initialised, so a change to the cache setting is seen only after
	 * the class is loaded again.
	 */
	private static final boolean CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:rule");
    
	private String m_scopeFolder = new String ();

	/**
	 * Looks the rule up by path alone, with no UUID and no context, so there is no UUID lookup and
	 * no preview lookup. Returns null unless the interpreter is a PznXMLActionInterpreter; a path
	 * that does not resolve still throws from locateRuleNode.
	 */
	public Predicate createPredicate (String rulePath, Map attrValues) throws PersonalizationException {
		PznRuleInterpreter interpreter = getInterpreter (null, rulePath, null, null);
		if (!(interpreter instanceof PznXMLActionInterpreter)) {
			return null;
		}
		return ((PznXMLActionInterpreter) interpreter).resolvePredicate (attrValues);
	}

	/**
	 * The result is whatever the interpreter's fire returns, given the same context and input that
	 * were used to find it.
	 */
	public Object runRule (String ruleUUID, String rulePath, Map ruleInput, RequestContext pznContext) throws PersonalizationException {
		PznRuleInterpreter interpreter = getInterpreter (ruleUUID, rulePath, ruleInput, pznContext);
		return interpreter.fire (pznContext, ruleInput);
	}
	
	/**
	 * Tries three sources in order: cache, preview map, repository. It never returns null, because
	 * a repository load either yields an interpreter or throws a PersonalizationException.
	 */
	public PznRuleInterpreter getInterpreter (String ruleUUID, String rulePath, Map ruleInput, RequestContext pznContext) throws PersonalizationException {
		final String methodName = "getInterpreter";
		if (log.isEntryExitEnabled()) {
			log.entering(RuntimeRuleExecutor.class.getName(), methodName, new Object[] {ruleUUID, rulePath, ruleInput, pznContext} );
		}
		PznRuleInterpreter interpreter = null;
		// The cache is read only when it is enabled, a path is given and the request is not a
		// preview. The key is built from the path alone, so a call that passes only a UUID always
		// loads from the repository.
		if (CACHE_ENABLED && rulePath != null && !(pznContext != null && pznContext.isPreviewMode())) {
			interpreter = (PznRuleInterpreter) CacheManager.get(CacheManager.RULE_CACHE_NAME, FindByIdCacheIdGenerator.getId("ibmpznnt:rule", rulePath) );
			if ( log.isDebugEnabled() && interpreter != null ) {
				log.debug(methodName, "rules cache hit");
			}
		} else if (pznContext != null && pznContext.isPreviewMode()) {
			// Preview requests never read the cache; a rule missing from the preview map falls
			// through to the repository load below.
			interpreter = getPreviewRule (rulePath, pznContext);
		}
		
		if (interpreter == null) {
			
			if (CACHE_ENABLED && log.isDebugEnabled()) {
				log.debug(methodName, "rules cache miss");
			}
			
			// Throws if no matching rule node exists, so ruleNode is non-null from here on.
			Node ruleNode = locateRuleNode (ruleUUID, rulePath, pznContext);
			
			// get rule XML
			String ruleXML = null;
			try {
				try {
					Property contentsProp = ruleNode.getProperty ("ibmpzn:contents");
					Value contents = contentsProp.getValue();
					ruleXML = contents.getString ();
					if (log.isDebugEnabled()) {
						log.debug(methodName, "rule xml", ruleXML);
					}
				} catch (ItemNotFoundException e) {
					throw new PersonalizationException ("The specified rule had no rule XML: {0} {1}",
							new String[] {ruleUUID, rulePath});
				}
				// get the interpreter for this rule
				try {
					Property implementorProp = ruleNode.getProperty ("ibmpzn:implementor");
					String implementor = implementorProp.getString (); 
					interpreter = instantiateRuleImplementor (implementor);
					// init receives the XML read above before the interpreter is stored or
					// returned, so cached instances are already initialised.
					interpreter.init (ruleXML);
				} catch (ItemNotFoundException e) {
					PersonalizationException e2 = new PersonalizationException ("The specified rule had no interpreter: {0} {1}",
							new String[] {ruleUUID, rulePath});
					log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
					throw e2;
				}
			} catch (RepositoryException e) {
				log.debug(methodName, "Unable to retrieve the rule", e);
				PersonalizationException e2 = new PersonalizationException ("An unexpected error occurred while locating the rule to execute", e);
				log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e2);
				throw e2;
			} 
			// Uses the same path-based key as the lookup. Interpreters loaded in preview mode are
			// not stored, so they never serve later requests that are not previews.
			if ( interpreter != null && CACHE_ENABLED && rulePath != null && !(pznContext != null && pznContext.isPreviewMode())) {
				CacheManager.put(
					CacheManager.RULE_CACHE_NAME, 
					FindByIdCacheIdGenerator.getId("ibmpznnt:rule", rulePath), 
					interpreter);
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(RuntimeRuleExecutor.class.getName(), methodName, interpreter);
		}
		return interpreter;
	}
	
	/**
	 * Tries a non-blank UUID first, then a non-blank path made absolute by CmPathUtil.getAbsPath;
	 * a blank UUID such as "  " goes straight to the path. If neither finds a node, or the node
	 * found is not of type ibmpznnt:rule, a PersonalizationException is thrown.
	 */
	protected Node locateRuleNode (String uuid, String path, RequestContext context) throws PersonalizationException {
		final String methodName = "locateRuleNode";
		Node ruleNode = null;

		// get the workspace for the request context, then the rule node
		CmUtility util = SysCmUtility.getInstance();
		Workspace workspace = util.getWorkspace(context);
		if (workspace == null) {
			throw new PersonalizationException ("Unable to communicate with the repository");
		} else {
			try {
				if (uuid != null && uuid.trim().length() != 0) {
					try {
						ruleNode = workspace.getNodeByUuid (uuid); 
					} catch (ItemNotFoundException e) {
						// ignore, may be a path
					}
				}
				if (ruleNode == null && path != null && path.trim().length() != 0) {
					try {
						ruleNode = workspace.getNodeByAbsPath (CmPathUtil.getAbsPath (path));

					} catch (ItemNotFoundException e) {
						// ignore
					} catch (PathNotFoundException e) {
						// ignore
					}
				}
				if (ruleNode == null) {
					PersonalizationException e = new PersonalizationException ("The rule was not found: {0} {1}",
							new String[] {uuid, path});
					log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
					throw e;
				} else if (!ruleNode.isNodeType("ibmpznnt:rule")) {
					PersonalizationException e = new PersonalizationException ("The specified node is not a Personalization rule: {0} {1}",
							new String[] {uuid, path});
					log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
					throw e;
				}
			} catch (RepositoryException e) {
				log.debug("getInterpreter", "Unable to find retrieve the rule", e);
				throw new PersonalizationException ("An unexpected error occurred while locating the rule to execute", e);
			}
		}
		return ruleNode;
	}
	
	/**
	 * Loads the named class with Class.forName and its no-argument constructor; a class that does
	 * not extend PznXMLInterpreter ends in the ClassCastException branch. Only when the class
	 * cannot be loaded does it fall back to the built-in interpreters by substring match, tested
	 * in the order below so the first match wins. For example, "x.PznXMLEmailInterpreter" that is
	 * not on the classpath yields a new PznXMLEmailInterpreter. It does not call init.
	 */
	public static PznXMLInterpreter instantiateRuleImplementor (String implementor) throws PersonalizationException {
		if (implementor == null || implementor.trim().length() == 0) {
			throw new PersonalizationException ("The rule had no implementor specified");
		}
		PznXMLInterpreter interpreter = null;
		try {
			Class interpreterClass = Class.forName(implementor);
			interpreter = (PznXMLInterpreter) interpreterClass.newInstance();
		} catch (IllegalAccessException e) {
			throw new PersonalizationException ("Unable to instantiate the rule implementor: {0}",
				new String[] {implementor});
		} catch (InstantiationException e) {
			throw new PersonalizationException ("The rule implementor was an interface or abstract class or did not have a default constructor: {0}",
				new String[] {implementor});
		} catch (ClassCastException e) {
			throw new PersonalizationException ("The rule implementor must be a sub-class of com.ibm.websphere.personalization.rules.PznXMLInterpreter: {0}",
				new String[] {implementor});
		} catch (ClassNotFoundException e) {
			if (implementor.indexOf ("PznXMLActionInterpreter") != -1) {
				interpreter = new PznXMLActionInterpreter ();
			} else if (implementor.indexOf ("PznXMLBindingInterpreter") != -1) {
				interpreter = new PznXMLBindingInterpreter ();
			} else if (implementor.indexOf ("PznXMLEmailInterpreter") != -1) {
				interpreter = new PznXMLEmailInterpreter ();
			} else if (implementor.indexOf ("PznXMLProfilerInterpreter") != -1) {
				interpreter = new PznXMLProfilerInterpreter ();
			} else if (implementor.indexOf ("PznXMLRecommendationInterpreter") != -1) {
				interpreter = new PznXMLRecommendationInterpreter ();
			} else if (implementor.indexOf ("PznXMLUpdateInterpreter") != -1) {
				interpreter = new PznXMLUpdateInterpreter ();
			} else {
				throw new PersonalizationException ("The rule's implementor was not recognized: {0}",
					new String[] {implementor});
			}
		}
		return interpreter;
	}
    
	public Object runRule(String ruleName, Object[] ruleInput, RequestContext pznContext, String newImplementor)	throws PersonalizationException {
		return null;
	}

	public String getScopeFolder() {
		return m_scopeFolder;
	}

	public void setScopeFolder(String string) {
		m_scopeFolder = string;
	}

    /**
     * Needs pznContext non-null, which holds because it is only reached in preview mode. Returns
     * null when the pzn.previewArtifacts request attribute is absent or not a Map, or when the
     * entry for rulePath is not a PznRuleInterpreter; getInterpreter then loads the rule from the
     * repository.
     */
    protected PznRuleInterpreter getPreviewRule (String rulePath, RequestContext pznContext) {
    	final String methodName = "getPreviewRule";
        PznRuleInterpreter interpreter = null;
        Object artifactMap = pznContext.getRequestAttribute("pzn.previewArtifacts");
        if ( artifactMap instanceof Map ) {
            Object artifact = ((Map)artifactMap).get(rulePath);            
            if ( artifact instanceof PznRuleInterpreter ) {
            	interpreter = (PznRuleInterpreter) artifact;
            	if (log.isDebugEnabled()) {
            		log.debug(methodName, "found artifact from preview artifact map", artifact);
            	}
            } else {
            	if (log.isDebugEnabled()) {
            		log.debug(methodName, "artifact from preview artifact map is not of expected type", artifact);
            	}
            }
        }        
        return interpreter;
    }
}
