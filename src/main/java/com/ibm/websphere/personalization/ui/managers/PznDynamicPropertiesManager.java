/*
 * Stores, finds, lists, adds and removes dynamic attribute descriptor nodes that sit as children
 * of one holder node in a JCR workspace. The holder is the path given at construction or, without
 * one, the config node. Every lookup walks the holder's children, skips nodes that are not of the
 * dynamic attribute type, and matches on the propertyName property. addProperty and deleteProperty
 * run inside a transaction wrapper and call findByPropertyName first, so adding a name that
 * already exists syncs onto that node instead of creating a second one. The two static helpers
 * build a manager for one holder path and turn failures into localized authoring exceptions.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.resources.model.DynamicProperty;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.ui.utils.Transaction;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/** 
 * Manages dynamic property descriptors ("ibmpersonalization:dynamicAttribute" nodes) stored
 * under a property holder node, or under the config node when no holder path is given.
 */

public class PznDynamicPropertiesManager extends PznAuthoringRepositoryManager {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724S31, \u00A9 Copyright Examplesoft Ltd. " +
		"2007 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
	private static final Logger log = LogFactory.getLog(PznDynamicPropertiesManager.class);
	public static final String DYNPROP_BASE_PATH_CATEGORY_COUNT = "catcount";
	public static final String DYNPROP_BASE_PATH_ACTION_COUNT = "actcount";
	public static final String DYNPROP_BASE_PATH_SESSION_ATTR = "ssnattr";
	public static final String DYNPROP_BASE_PATH_REQUEST_ATTR = "reqattr";
	public static final String DYNPROP_BASE_PATH_REQUEST_PARAM = "reqparam";
	public static final String DYNPROP_BASE_PATH_PORTLET_ATTRIBUTE = "portletattr";
	public static final String DYNPROP_BASE_NAME = "DYNPROP";
	/**
	 * Holder path given at construction; null means descriptors live under the config node.
	 * getRootPath returns this value unchanged.
	 */
	private String _propertyHolderPath = null;

	public PznDynamicPropertiesManager(PznContext context, String propertyHolderPath) {
		// The node type passed to the base manager is the same type that the lookups below filter
		// children on.
		super(context, "ibmpersonalization:dynamicAttribute");

		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), "PznDynamicPropertiesManager", new Object[] { context, propertyHolderPath });
		_propertyHolderPath = propertyHolderPath;
		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), "PznDynamicPropertiesManager");
	}

	/**
	 * Resolves the node whose children are the descriptors: the holder path is joined onto "/" and
	 * read as an absolute path, and with no path the base class's config node is used.
	 */
	protected Node getPropertyHolderNode(Workspace newWorkspace) throws javax.jcr.RepositoryException, PersonalizationAuthoringException {
		Node configNode = null;
		if (_propertyHolderPath != null) {
			configNode = newWorkspace.getNodeByAbsPath(PathUtil.combinePaths("/", _propertyHolderPath));
		} else {
			configNode = getConfigNode(newWorkspace);
		}
		return configNode;
	}

	/**
	 * Returns the descriptor whose propertyName equals resourceId, built with a cloned request
	 * context. It returns null for a null id, when nothing matches, and when getting the holder
	 * node or reading the repository fails, since those errors are only logged.
	 */
	public Resource findByPropertyName(String resourceId, RequestContext requestContext) {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), "findByPropertyName", new Object[] { resourceId, requestContext });
		Resource result = null;
		try {
			if (resourceId != null) {
				Workspace newWorkspace = getWorkspace(requestContext, false);
				Node configNode = getPropertyHolderNode(newWorkspace);
				NodeIterator nodeIterator = configNode.getNodes();
				while (nodeIterator.hasNext()) {
					Node node = nodeIterator.nextNode();
					// Children of other node types under the holder are skipped. In JCR, getProperty
					// throws when a dynamic attribute lacks this property; that ends the search with null.
					if (!node.isNodeType("ibmpersonalization:dynamicAttribute")) {
						continue;
					}
					Property p = node.getProperty("ibmpersonalization:propertyName");
					if (resourceId.equals(p.getString())) {
						// The first matching child wins, so if two descriptors share a name, later
						// ones are never returned.
						result = createResource(node, cloneRequestContext(requestContext));
						break;
					}
				}
			}
		} catch (PersonalizationAuthoringException e) {
			log.error(PznDynamicPropertiesManager.class.getName(), "findByPropertyName", "can't get the config node", e);
		} catch (RepositoryException e) {
			log.error(PznDynamicPropertiesManager.class.getName(), "findByPropertyName", "can't find the property", e);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), "findByPropertyName", result);
		return result;
	}

	/**
	 * Creates a descriptor node for a new property name, or writes the resource onto the existing
	 * node with that name, all within one transaction wrapper.
	 */
	public void addProperty(DynamicProperty resource, RequestContext requestContext) throws AddResourceException, DuplicateResourceException,
			PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), "addProperty", new Object[] { resource, requestContext });

		Transaction txWrapper = PznUtility.getTransactionWrapper(getPznContext());
		CmResource cmr = (CmResource) resource.getResource();
		try {
			txWrapper.begin();
			Workspace newWorkspace;
			// Uses the workspace the resource's node already belongs to, so the holder is read
			// there; a resource without a node falls back to the request's workspace.
			if (cmr.getNode() != null) {
				newWorkspace = cmr.getNode().getWorkspace();
			} else {
				newWorkspace = getWorkspace(requestContext, false);
			}
			Node configNode = getPropertyHolderNode(newWorkspace);
			if (configNode == null) {
				throw new AddResourceException("Cannot find the root for this property");
			}
			String id = resource.getPropertyName();
			// This lookup always uses the request's workspace, even when the workspace above came
			// from the resource's node.
			Resource r = findByPropertyName(id, requestContext);
			if (r == null) {
				// The child name is a random id, redrawn until the holder has no child of that
				// name, so a new descriptor never lands on an existing sibling. The resource id
				// becomes the holder path joined with that name.
				String randomId = PznUtility.getRandomId();
				while (configNode.hasNode(randomId)) {
					randomId = PznUtility.getRandomId();
				}
				cmr.setId(PznUtility.combinePaths(configNode.getPath(), randomId));
				add(cmr, requestContext); //new property
			} else {
				// For an existing name, its id is reused so sync writes onto the stored node; a
				// failed update is reported to the caller as a duplicate.
				cmr.setId(r.getId());
				try {
					sync(cmr, requestContext); //existing property
				} catch (ResourceUpdateException e) {
					log.throwing(PznDynamicPropertiesManager.class.getName(), "addProperty", e);
					throw new DuplicateResourceException("The resource already exists");
				}
			}

		} catch (RepositoryException e) {
			// Repository failures and unexpected runtime failures both mark the transaction
			// rollback-only and are rethrown as AddResourceException, carrying only the original
			// message.
			txWrapper.setRollbackOnly();
			log.debug("addProperty", "repository exception", e);
			throw new AddResourceException(e.getMessage());
		} catch (RuntimeException e) {
			txWrapper.setRollbackOnly();
			log.debug("addProperty", "unexpected exception", e);
			throw new AddResourceException(e.getMessage());
		} finally {
			// commit runs in finally on every path, including after setRollbackOnly and while an
			// exception is propagating.
			txWrapper.commit();
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), "addProperty");

	}

	public void deleteProperty(String propertyName, RequestContext requestContext) throws DeleteResourceException {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), "deleteProperty", new Object[] { propertyName, requestContext });
		// The lookup runs before the transaction begins, so an unknown name, or a failed lookup
		// that also yields null, throws without starting one.
		Resource r = findByPropertyName(propertyName, requestContext);
		if (r == null) {
			throw new DeleteResourceException("no property by that name exists");
		}
		Transaction txWrapper = PznUtility.getTransactionWrapper(getPznContext());
		try {
			txWrapper.begin();
			delete(r, requestContext);
		} catch (DeleteResourceException e) {
			// The base delete's own failure is rethrown unchanged; runtime errors are wrapped with
			// their message. Both set rollback-only first.
			txWrapper.setRollbackOnly();
			throw e;
		} catch (RuntimeException e) {
			txWrapper.setRollbackOnly();
			log.debug("deleteProperty", "unexpected exception", e);
			throw new DeleteResourceException(e.getMessage());
		} finally {
			txWrapper.commit();
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), "deleteProperty");
	}

	public String getRootPath() {
		String rootPath = null;
		rootPath = _propertyHolderPath;
		return rootPath;
	}

	public Enumeration findAllResources(String pathToFolder, RequestContext requestContext) {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), "findAllResources", new Object[] { pathToFolder, requestContext });
		// pathToFolder only forms the request-attribute cache key; the nodes listed always come
		// from this manager's holder node. A list cached earlier in the same request is returned
		// as is, without rereading the repository.
		ArrayList resources = (ArrayList) requestContext.getRequestAttribute("pzn.attributeCache." + pathToFolder);
		Enumeration result = null;
		if (resources == null) {
			try {
				Workspace newWorkspace = getWorkspace(requestContext, false);
				Node configNode = getPropertyHolderNode(newWorkspace);
				// One cloned context is shared by every resource built in this pass.
				RequestContext cloneRequestContext = cloneRequestContext(requestContext);
				resources = new ArrayList();
				NodeIterator nodeIterator = configNode.getNodes();
				while (nodeIterator.hasNext()) {
					Node node = nodeIterator.nextNode();
					if (node.isNodeType("ibmpersonalization:dynamicAttribute")) {
						resources.add(createResource(node, cloneRequestContext));
					}
				}
				// The list is cached only after the full walk succeeds; on a failure the method
				// returns null and nothing is cached.
				requestContext.setRequestAttribute("pzn.attributeCache." + pathToFolder, resources);
				result = Collections.enumeration(resources);
			} catch (PersonalizationAuthoringException e) {
				log.error(PznDynamicPropertiesManager.class.getName(), "findAllResources", "can't get the configure node", e);
			} catch (RepositoryException e) {
				log.error(PznDynamicPropertiesManager.class.getName(), "findAllResources", "can't find the property", e);
			}
		} else {
			result = Collections.enumeration(resources);
			if (log.isDebugEnabled())
				log.debug("findAllResources", "loaded " + resources.size() + " elements from cache");
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), "findAllResources", result);
		return result;
	}

	/**
	* Removes the named dynamic property descriptor stored under the given object path.
	* 
	* */
	public static void removeDynamicPropertyDescriptor(String catIndex, String dpname, PznContext pznContext)
			throws PersonalizationAuthoringException {
		String method = "removeDynamicPropertyDescriptor";

		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), method,
					new Object[] { catIndex, dpname, pznContext });

		// catIndex serves as the holder path, so the name is looked up among that node's children.
		PznDynamicPropertiesManager dpDynamicPropertyManager = new PznDynamicPropertiesManager(pznContext, catIndex);
		try {
			dpDynamicPropertyManager.deleteProperty(dpname, pznContext.getRequestContext());
		} catch (DeleteResourceException e) {
			// Any delete failure, including a name that is not found, becomes ERR_DELETE_DYNPROP
			// with the property name as its argument.
			throw new PersonalizationAuthoringException("ERR_DELETE_DYNPROP", new String[] { dpname }, pznContext
					.getLocale());
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), method, null);
	}

	/**
	 * Adds a dynamic property descriptor built from the given property under the given object path,
	 * or updates the existing one with the same name.
	 * 
	 */
	public static void addDynamicPropertyDescriptor(String catIndex, IProperty property, PznContext pznContext)
			throws PersonalizationAuthoringException {
		String method = "addDynamicPropertyDescriptor";
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), method, new Object[] { catIndex, property,
					pznContext });

		PznDynamicPropertiesManager dpDynamicPropertyManager = new PznDynamicPropertiesManager(pznContext, catIndex);

		// Only the name, the display name for the context's locale, and the type name are copied
		// from the property.
		DynamicProperty resourceAttribute = new DynamicProperty(pznContext);

		resourceAttribute.setPropertyName(property.getName());
		resourceAttribute.setPropertyDisplayName(property.getDisplayName(pznContext.getLocale()));
		resourceAttribute.setPropertyType(property.getType().getTypeName());

		try {
			// When a descriptor with this name already exists under catIndex, it is updated in
			// place rather than added.
			dpDynamicPropertyManager.addProperty(resourceAttribute, pznContext.getRequestContext());

		} catch (AddResourceException e) {
			// Both failure kinds print their trace to standard error and become ERR_ADD_DYNPROP,
			// with the localized display name as the argument.
			e.printStackTrace(System.err);
			throw new PersonalizationAuthoringException("ERR_ADD_DYNPROP", new String[] { property
					.getDisplayName(pznContext.getLocale()) }, pznContext.getLocale());
		} catch (DuplicateResourceException e) {
			e.printStackTrace(System.err);
			throw new PersonalizationAuthoringException("ERR_ADD_DYNPROP", new String[] { property
					.getDisplayName(pznContext.getLocale()) }, pznContext.getLocale());
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), method, null);
	}

}
