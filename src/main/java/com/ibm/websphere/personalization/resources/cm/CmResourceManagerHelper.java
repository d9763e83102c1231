/*
 * Rewrites query predicates so that folder conditions can run against document nodes.
 * handlePredicateBase acts only when the helper's node type is lotus:collaborativeDocument. It
 * walks Predicate trees recursively through handlePredicate, and in each Condition on the folder
 * attribute it replaces right-operand values that start with uuid: by the folder's repository
 * path. getFolderPath resolves a uuid through the workspace given at construction and keeps the
 * results in a shared uuid and path cache. Conditions and predicates are changed in place, and the
 * same objects are returned.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.UuidPathConversionCacheIdGenerator;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.Value;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public class CmResourceManagerHelper {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String className;
	private static final Logger log;
	static {
		className =
			CmResourceManagerHelper.class
				.getName();
		log =
			LogFactory.getLog(
				CmResourceManagerHelper.class);
	}
	private static final Attribute NODETYPE_ATTRIBUTE = new Attribute("jcr:nodeType");
	private Workspace workspace = null;
	private String nodeType = null;
	/**
	 * workspace is used to look up folder nodes by uuid; nodeType decides whether predicates are
	 * rewritten at all.
	 */
	public CmResourceManagerHelper(Workspace workspace, String nodeType) {
		this.workspace = workspace;
		this.nodeType = nodeType;
	}
	/**
	 * Only conditions whose left operand is an attribute named folder are touched; any other
	 * condition is returned unchanged.
	 */
	private PredicateBase handleCondition(Condition cond, RequestContext context) {
		String methodName = "handleCondition";
		if (log.isEntryExitEnabled()) {
			log.entering(className, methodName, new Object[] { cond, context });
		}
		ILeftOperand l = cond.getLeftOperand();
		cond.getOperator();
		IRightOperand[] rightOperands = cond.getRightOperands();
		if (l instanceof IAttribute) {
			String name = ((IAttribute) l).getName();
			if ("folder".equals(name)) {
				//set the path of folder for use against 60 content lib
				for (int i = 0; i < rightOperands.length; i++) {
					if (rightOperands[i] instanceof Value) {
						String originalValue = ((Value) rightOperands[i]).getValueString();
						if (originalValue != null && originalValue.startsWith("uuid:")) {
							// Since the value starts with uuid:, this strips that prefix; for
							// example, uuid:abc becomes abc.
							String uuid = originalValue.replaceFirst("uuid:", "");
							if (log.isDebugEnabled()) {
								log.debug(methodName, "removing uuid: from value", new Object[] {
									originalValue,
									uuid });
							}
							//convert the uuid to a path
							try {
								String path = getFolderPath(uuid, context, false);
								if (log.isDebugEnabled()) {
									log.debug(methodName, "path", path);
								}
								// getFolderPath returns null when the repository lookup fails,
								// which leaves the original uuid: value in the query.
								if (path != null) { //if we couldn't get a path, leave value the same.
									((Value) rightOperands[i]).setValueString(path);
								}
							} catch (ItemNotFoundException e) {
								log.error(className, methodName, "Unable to to get path for uuid: " + uuid, e);
							} catch (RepositoryException e) {
								log.error(className, methodName, "Repository Exception", e);
							}
						}
					}
				}
				cond.setRightOperands(rightOperands);
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(className, methodName, cond);
		}
		return cond;
	}
	public PredicateBase handlePredicateBase(PredicateBase base, RequestContext context) {
		String methodName = "handlePredicateBase";
		if (log.isEntryExitEnabled()) {
			log.entering(className, methodName, new Object[] { base, context });
		}
		// if we are looking for 60 doc nodes, then we need to modify the query to be appropriate for 60 content library
		if ("lotus:collaborativeDocument".equals(nodeType)) {
			if (base instanceof Predicate) {
				base = handlePredicate((Predicate) base, context);
			} else if (base instanceof Condition) {
				base = handleCondition((Condition) base, context);
			} else {
				// Any other PredicateBase kind passes through unchanged.
				if (log.isDebugEnabled()) {
					log.debug(methodName, "predicate base is not a condition or predicate");
				}
			}
		} else {
			if (log.isDebugEnabled()) {
				log.debug(
					methodName,
					"Predicate base manipulation not needed in helper since this isn't a 60 pdm document");
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(className, methodName, base);
		}
		return base;
	}
	/**
	 * Handles predicate manipulation by processing each of its predicate bases.
	 */
	private Predicate handlePredicate(Predicate pred, RequestContext context) {
		String methodName = "handlePredicate";
		if (log.isEntryExitEnabled()) {
			log.entering(className, methodName, new Object[] { pred, context });
		}
		PredicateBase[] bases = pred.getPredicateBases();
		PredicateBase[] copies = new PredicateBase[bases.length];
		for (int i = 0; i < bases.length; i++) {
			// Each child goes back through handlePredicateBase, so nested predicates are handled
			// to any depth and each child Condition gets the folder rewrite.
			copies[i] = handlePredicateBase(bases[i], context);
		}
		pred.setPredicateBases(copies);
		if (log.isEntryExitEnabled()) {
			log.exiting(className, methodName, pred);
		}
		return pred;
	}
	/**
	 * Gets the 6.0 folder path from the supplied uuid.
	 * @return <code>null</code> if the path could not be resolved.
	 */
	private String getFolderPath(String folderUUID, RequestContext context, boolean useSystemCredentials)
		throws ItemNotFoundException, RepositoryException {
		// Resolves against the workspace given at construction; the boolean argument is not read.
		return getFolderPath(folderUUID, workspace, context);
	}
	/**
	 * folderUUID must be non-null. A value that already starts with /, such as /library/folderA,
	 * is returned as is without touching the cache; otherwise the cached or looked-up path is
	 * returned, or null if the repository lookup fails.
	 */
	private String getFolderPath(String folderUUID, Workspace workspace, RequestContext context)
		throws ItemNotFoundException, RepositoryException {
		String methodName = "getFolderPath";
		if (log.isEntryExitEnabled()) {
			log.entering(className, methodName, new Object[] { folderUUID, workspace, context });
		}
		String path = null;
		if (folderUUID.startsWith("/")) {
			// we already have a path
			path = folderUUID;
			if (log.isEntryExitEnabled()) {
				log.exiting(className, methodName, path);
			}
			return path;
		}
		String cacheName = CacheManager.getCacheName("ibmpznnt:uuidPathConversion", (short) 0);
		// Entries in both directions live in the same cache, told apart by the u and p tags passed
		// to the key generator.
		String uuidKey = UuidPathConversionCacheIdGenerator.getId("u", folderUUID);
		try {
			path = (String) CacheManager.get(cacheName, uuidKey);
			//get path from the repository
			if (path==null) {
                if (log.isDebugEnabled()){
                    log.debug(methodName,"probable cache miss");
                }
				Node node = workspace.getNodeByUuid(folderUUID);
				path = node.getPath();
				//cache both the uuid to path and path to uuid mappings
				CacheManager.put(cacheName, uuidKey, path);
				CacheManager.put(cacheName, UuidPathConversionCacheIdGenerator.getId("p", path), folderUUID);
			}
		} catch (RepositoryException e) {
			// ItemNotFoundException is a RepositoryException, so an unknown uuid is logged here
			// and path stays null.
			log.error(className, methodName, "error getting path from uuid", e);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(className, methodName, path);
		}
		return path;
	}
}
