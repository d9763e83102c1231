/*
 * Stores dynamic attribute nodes as children of a holder node in a JCR workspace, and identifies
 * each one by its ibmpersonalization:propertyName value. The holder is the node at the path given
 * to the constructor, or the base manager's config node when that path is null. Lookups walk the
 * holder's children and skip any node of another type. Adding first looks the name up, then either
 * creates a node under a random unused child name or syncs onto the existing node's id, inside a
 * transaction wrapper. Deleting also looks the name up first. The static helpers build a
 * short-lived manager per call and turn failures into PersonalizationAuthoringException.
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
 * Dynamic Properties Manager
 * 
 */
public class PznDynamicPropertiesManager extends PznAuthoringRepositoryManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
			+ "5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	/**
	 * Shared by every instance and by the static helpers; entry and exit are logged only when that
	 * level is enabled.
	 */
	private static final Logger log = LogFactory.getLog(PznDynamicPropertiesManager.class);


	//////////////////////////////////////////////////////
	//
	// Constants
	//
	//////////////////////////////////////////////////////

	public static final String DYNPROP_BASE_PATH_CATEGORY_COUNT = "catcount";
	public static final String DYNPROP_BASE_PATH_ACTION_COUNT = "actcount";
	public static final String DYNPROP_BASE_PATH_SESSION_ATTR = "ssnattr";
	public static final String DYNPROP_BASE_PATH_REQUEST_ATTR = "reqattr";
	public static final String DYNPROP_BASE_PATH_REQUEST_PARAM = "reqparam";
	public static final String DYNPROP_BASE_PATH_PORTLET_ATTRIBUTE = "portletattr";
	public static final String DYNPROP_BASE_NAME = "DYNPROP";


	//////////////////////////////////////////////////////
	//
	// member variables
	//
	//////////////////////////////////////////////////////
	private String _propertyHolderPath = null;


	//////////////////////////////////////////////////////
	//
	// CONSTRUCTORS
	//
	//////////////////////////////////////////////////////

	public PznDynamicPropertiesManager( PznContext context, String path ) {
		// The node type passed to the base manager is the same type that findByPropertyName and
		// findAllResources filter the holder's children on.
		super( context, "ibmpersonalization:dynamicAttribute" );
		if ( log.isEntryExitEnabled() )
			log.entering( PznDynamicPropertiesManager.class.getName(), "PznDynamicPropertiesManager", new Object[] {context, path} );
		// A null path is allowed; getPropertyHolderNode then falls back to the config node, while
		// getRootPath still returns null.
		_propertyHolderPath = path;
		if ( log.isEntryExitEnabled() )
			log.exiting( PznDynamicPropertiesManager.class.getName(), "PznDynamicPropertiesManager" );
	}

	//////////////////////////////////////////////////////
	//
	// PropertyHolderPath - the config node by default
	//
	//////////////////////////////////////////////////////
	protected Node getPropertyHolderNode(Workspace workspace)
	throws RepositoryException, PersonalizationAuthoringException {
		Node propertyNode = null;
		if (_propertyHolderPath!=null) {
			// The stored path is joined onto the root so it can be looked up by absolute path.
			propertyNode = workspace.getNodeByAbsPath(
				PathUtil.combinePaths("/", _propertyHolderPath));
		} else {
			// Used whenever no holder path was given, so managers built with null all share the
			// config node as holder.
			propertyNode = getConfigNode(workspace);
		}
		return propertyNode;
	}

	//////////////////////////////////////////////////////
	//
	// Public methods - PznDynamicPropertiesManager
	//
	//////////////////////////////////////////////////////

	public Resource findByPropertyName(String name, RequestContext context) {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), "findByPropertyName", new Object[] { name, context });

		// Stays null when name is null, when no child matches, or when a repository or authoring
		// error is logged below, so callers cannot tell "absent" from "failed".
		Resource propertyResource = null;
		if (name != null) {
			try {
				Workspace workspace = getWorkspace(context, false);
				Node configNode = getPropertyHolderNode(workspace);
				// A linear scan of direct children only; if two nodes share a property name, the
				// first one in iteration order wins.
				NodeIterator iter = configNode.getNodes();
				while (iter.hasNext()) {
					Node subNode = iter.nextNode();
					// Children of other node types under the same holder are skipped; a dynamic
					// attribute lacking a propertyName still ends the whole search with null.
					if (!subNode.isNodeType("ibmpersonalization:dynamicAttribute")) {
						continue;
					}
					Property prop = subNode.getProperty("ibmpersonalization:propertyName");
					if (name.equals(prop.getString())) {
						// Each found resource gets its own copy of the request context rather than
						// the caller's instance.
						RequestContext clonedContext = cloneRequestContext(context);
						propertyResource = createResource(subNode, clonedContext);
						break;
					}
				}
			} catch (PersonalizationAuthoringException e) {
				log.error(PznDynamicPropertiesManager.class.getName(),
					"findByPropertyName", "can't get the config node", e);
			} catch (RepositoryException e) {
				log.error(PznDynamicPropertiesManager.class.getName(), 
					"findByPropertyName", "can't find the property", e);
			}

		}

		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), "findByPropertyName", propertyResource);
		return propertyResource;
	}

	/**
	 * Behaves as an upsert keyed on the property name: a new node is created when the name is
	 * unknown, and otherwise the existing node is overwritten.
	 */
	public void addProperty(DynamicProperty resource, RequestContext context)
			throws AddResourceException, DuplicateResourceException, PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), 
				"addProperty", new Object[] { resource, context });

		// The wrapper is obtained before the try, and commit in the finally runs on every path,
		// including after setRollbackOnly has been set in a catch block.
		Transaction tx = PznUtility.getTransactionWrapper(getPznContext());
		
		// This cast sits outside the try, so a non-CmResource fails with ClassCastException rather
		// than being wrapped in AddResourceException.
		CmResource cmResource = (CmResource) resource.getResource();
		try {
			tx.begin();

			// If the resource is already bound to a node, that node's workspace is reused;
			// otherwise one is fetched for the request context.
			Workspace workspace = cmResource.getNode() != null ? cmResource.getNode().getWorkspace() : getWorkspace(context, false);
			Node propertyNode = getPropertyHolderNode(workspace);

			if (propertyNode == null) {
				// Thrown from inside the try but not caught there, so it reaches the caller
				// unchanged and the transaction is committed without being marked rollback-only.
				throw new AddResourceException("Cannot find the root for this property");
			}

			Resource property = findByPropertyName(resource.getPropertyName(), context);
			// Create the property node under a free random name, or update the existing one
			if (property == null) {
				// Random ids are drawn until one is not already a child of the holder, so an
				// existing sibling is never overwritten.
				String nodeName = PznUtility.getRandomId();
				while (propertyNode.hasNode(nodeName)) {
					nodeName = PznUtility.getRandomId();
				}

				// The new id is the holder's path plus the free child name, which tells add where
				// to create the node.
				cmResource.setId(PznUtility.combinePaths(propertyNode.getPath(), nodeName));
				add(cmResource, context);
			} else {
				// Taking over the found resource's id makes sync write onto the existing node
				// instead of creating a second one with the same name.
				cmResource.setId(property.getId());
				try {
					sync(cmResource, context);
				} catch (ResourceUpdateException e) {
					log.throwing(PznDynamicPropertiesManager.class.getName(), "addProperty", e);
					// A failed sync on an existing name is reported as a duplicate, and the
					// original ResourceUpdateException is only logged.
					throw new DuplicateResourceException("The resource already exists");
				}
			}
		} catch (RepositoryException e) {
			tx.setRollbackOnly();
			log.debug("addProperty", "repository exception", e);
			throw new AddResourceException(e.getMessage());
		} catch (RuntimeException e) {
			// Any unchecked failure in the body is also marked for rollback and rewrapped, which
			// keeps the declared exception set intact.
			tx.setRollbackOnly();
			log.debug("addProperty", "unexpected exception", e);
			throw new AddResourceException(e.getMessage());
		} finally {
			tx.commit();
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), 
				"addProperty");
	}

	/**
	 * The lookup happens before any transaction starts, so a null or unknown name fails fast with
	 * DeleteResourceException and no begin or commit.
	 */
	public void deleteProperty(String propertyName, RequestContext context) throws DeleteResourceException {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), 
				"deleteProperty", new Object[] { propertyName, context });

		Resource property = findByPropertyName(propertyName, context);
		if (property == null) {
			throw new DeleteResourceException("no property by that name exists");
		}
		Transaction tx = PznUtility.getTransactionWrapper(getPznContext());
		try {
			tx.begin();

			delete(property, context);
		} catch (DeleteResourceException e) {
			tx.setRollbackOnly();
			// A failure from delete is passed on unchanged after the transaction is marked
			// rollback-only.
			throw e;
		} catch (RuntimeException e) {
			tx.setRollbackOnly();
			log.debug("deleteProperty", "unexpected exception", e);
			throw new DeleteResourceException(e.getMessage());
		} finally {
			tx.commit();
		}
		

		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), 
				"deleteProperty");

	}

	public String getRootPath() {
		String rootPath = null;
		// Returns only the path given to the constructor, which may be null even though the config
		// node is then used as holder.
		rootPath = _propertyHolderPath;
		return rootPath;
	}

	/**
	 * Returns null, not an empty enumeration, when the holder cannot be resolved or the walk
	 * fails; a holder with no matching children gives an empty one.
	 */
	public Enumeration findAllResources(String path, RequestContext context) {
		if (log.isEntryExitEnabled())
			log.entering(PznDynamicPropertiesManager.class.getName(), 
				"findAllResources", new Object[] { path, context });

		Enumeration elements = null;

		try {
			Workspace workspace = getWorkspace(context, false);
			Node configNode = getPropertyHolderNode(workspace);

			// One cloned context is shared by every resource built in this walk, unlike
			// findByPropertyName, which clones per match.
			RequestContext clonedContext = cloneRequestContext(context);
			ArrayList resources = new ArrayList();
			NodeIterator iter = configNode.getNodes();
			
			while (iter.hasNext()) {
				Node subNode = iter.nextNode();
				if (subNode.isNodeType("ibmpersonalization:dynamicAttribute")) {
					resources.add(createResource(subNode, clonedContext));
				}
			}
			// The list is wrapped as it stands, so the order of the enumeration follows the
			// repository's child iteration order.
			elements = Collections.enumeration(resources);

		} catch (PersonalizationAuthoringException e) {
			log.error(PznDynamicPropertiesManager.class.getName(),
				"findAllResources", "can't get the configure node", e);
		} catch (RepositoryException e) {
			log.error(PznDynamicPropertiesManager.class.getName(), 
				"findAllResources", "can't find the property", e);
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznDynamicPropertiesManager.class.getName(), 
				"findAllResources", elements);
		return elements;
	}

	
	//////////////////////////////////////////////////////////////////////////////
	//
	// STATIC UTILITY METHODS FOR CONVERSION TO DYNAMIC PROPERTY DESCRIPTORS
	//
	//////////////////////////////////////////////////////////////////////////////
	
	
	public static void removeDynamicPropertyDescriptor( 
		String objectPath, String propertyName, PznContext context )
	throws PersonalizationAuthoringException {
		final String methodName = "removeDynamicPropertyDescriptor";
		if(log.isEntryExitEnabled()) log.entering(
			PznDynamicPropertiesManager.class.getName(), 
				methodName, new Object[] {objectPath, propertyName, context} );
		
		// A fresh manager is built for each call, so the object path chooses the holder; a null
		// path means the config node.
		PznDynamicPropertiesManager manager =
			new PznDynamicPropertiesManager(context, objectPath);
		try {
			manager.deleteProperty(propertyName, context.getRequestContext());
		} catch (DeleteResourceException e) {
			// Every delete failure, including "no property by that name", maps to the same error
			// key with the property name as its argument, and the cause is dropped.
			throw new PersonalizationAuthoringException( "ERR_DELETE_DYNPROP", 
				new String[] {propertyName}, context.getLocale()  );
		}

		
		if(log.isEntryExitEnabled()) log.exiting(
			PznDynamicPropertiesManager.class.getName(), 
				methodName, null );
	}

	public static void addDynamicPropertyDescriptor( 
			String objectPath, IProperty propertyDescriptor, PznContext context )
		throws PersonalizationAuthoringException {
			final String methodName = "removeDynamicPropertyDescriptor";
			if(log.isEntryExitEnabled()) log.entering(
				PznDynamicPropertiesManager.class.getName(), 
					methodName, new Object[] {objectPath, propertyDescriptor, context} );
			
			PznDynamicPropertiesManager manager =
				new PznDynamicPropertiesManager(context, objectPath);
			
			// Only the name, the display name for the context's locale and the type name are
			// copied from the descriptor; addProperty then decides between create and update.
			DynamicProperty resourceAttribute =
				new DynamicProperty(context);
			resourceAttribute.setPropertyName( propertyDescriptor.getName() );
			// The display name is resolved once, in the caller's locale, and stored in that form.
			resourceAttribute.setPropertyDisplayName( propertyDescriptor.getDisplayName( context.getLocale() ) );
			resourceAttribute.setPropertyType( propertyDescriptor.getPropertyType().getTypeName() );
			
			try {
				manager.addProperty( resourceAttribute, context.getRequestContext() );
			} catch (AddResourceException e) {
				// Both failure kinds print their stack trace to standard error and then map to the
				// same error key, carrying the localized display name.
				e.printStackTrace(System.err);
				throw new PersonalizationAuthoringException( "ERR_ADD_DYNPROP", 
					new String[] {propertyDescriptor.getDisplayName(context.getLocale())}, context.getLocale()  );
			} catch( DuplicateResourceException e ) {
				e.printStackTrace(System.err);
				throw new PersonalizationAuthoringException( "ERR_ADD_DYNPROP", 
					new String[] {propertyDescriptor.getDisplayName( context.getLocale())}, context.getLocale()  );
			}
			
			if(log.isEntryExitEnabled()) log.exiting(
				PznDynamicPropertiesManager.class.getName(), 
					methodName, null );
		}
}
