/*
 * Builds one user's view of the portal's content node tree for one isolation mode and one markup,
 * turning node IDs into page, label and URL objects loaded from the page instance datastore.
 * Parent/child structure lives in iTopology and is kept current by three validators, while loaded
 * nodes sit in a ResourceCache keyed by ResourceCacheKey, which carries the derivation path, a
 * private flag and the markup. Every read calls readBegin, which runs makeValid, and the
 * invalidate methods set fValid and pass the change on to the validators, so stale state is
 * rebuilt on the next read. Owned customization pages and implicit derivations are tracked in
 * per-model maps; these make cache keys private and redirect IDs to the node they map to. Access
 * control entitlements form the topology cache keys, so a stored entity template is reused
 * wherever an equal key comes up.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryOwnedResourcesCommand;
import com.ibm.wps.composition.model.filters.ACControlFilter;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.datastore.id.ObjectIDImplEquivalent;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.content.impl.topology.SmartTopologyEntityTemplate;
import com.ibm.wps.model.content.impl.topology.TemplateBasedSmartTopologyEntity;
import com.ibm.wps.model.content.impl.topology.TemplatelessSmartTopologyEntity;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.filters.runtime.RuntimeActiveFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateCreatedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateModifiedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeMarkupFilter;
import com.ibm.wps.model.filters.runtime.RuntimeSharedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeTitleFilter;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.PagedListModelImpl;
import com.ibm.wps.model.impl.PagedResourceIterator;
import com.ibm.wps.model.impl.RuntimeTreeModelHelper;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.BidiMap;
import com.ibm.wps.util.BidiMapImpl;
import com.ibm.wps.util.DataBackendException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Serves both as the tree model and as its own locator (the find methods), dynamic node provider
 * and global endpoint model provider.
 */
public class ContentModelImpl extends AbstractTreeModel implements RuntimeContentModel,
		DynamicNodeProvider, RuntimeContentModelLocator, RuntimeGlobalEndpointModelProvider {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " //$NON-NLS-1$
			+ "5724-E76, 5655-R17, and 5655-M44" //$NON-NLS-1$
			+ ", (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final Logger cLogger = LogManager.getLogManager().getLogger(ContentModelImpl.class);

	/**
	 * Home for page instances with no domain restriction passed; used for single and bulk finds,
	 * sorting, visibility and markup filtering.
	 */
	protected static final PageInstanceHome cInstanceHome;

	/**
	 * Restricted to the release and community domains; used only to read explicit derivation
	 * children in getDerivationChildrenIDs.
	 */
	private static final PageInstanceHome cReleaseCommunityInstanceHome;

	/**
	 * Restricted to the customization domain; used to map the user's owned resources to their
	 * content parents and derivation parents.
	 */
	private static final PageInstanceHome cCustomizationInstanceHome;

	static {
		cInstanceHome = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
		cReleaseCommunityInstanceHome = (PageInstanceHome) ResourceHomeFactory.getResourceHome(
				PageInstanceHome.class, null, Arrays.asList(new DatabaseDomain[] { DatabaseDomain.DOMAIN_RELEASE, DatabaseDomain.DOMAIN_COMMUNITY } ));
		cCustomizationInstanceHome = (PageInstanceHome) ResourceHomeFactory.getResourceHome(
				PageInstanceHome.class, null, DatabaseDomain.DOMAIN_CUSTOMIZATION);
	}

	/**
	 * Holds the node resolved from the unique name wps.application.root, or is empty when that
	 * name does not resolve. getCommunityChildrenIDs hands it out for the model root only, so that
	 * node is added to the root's children.
	 */
	private static List<ObjectID> COMMUNITY_ROOT;

	static {
		ObjectID communityRootNodeID = IdentificationMgr.getIdentification()
				.resolveUniqueName("wps.application.root"); //$NON-NLS-1$
		if (communityRootNodeID != null) {
			COMMUNITY_ROOT = Collections.singletonList(communityRootNodeID);
		} else {
			COMMUNITY_ROOT = Collections.emptyList();
		}
	}

	/**
	 * Cache of loaded node objects, keyed by ResourceCacheKey; when dependent invalidation is
	 * supported it is also cleared by plain ObjectID.
	 */
	protected final ResourceCache iResourceMap;

	/**
	 * Read once from the cache; decides which of the two strategies invalidateResource uses.
	 */
	private final boolean fResourceCacheSupportsDependentInvalidation;

	/**
	 * Read once from the cache; when true, cache misses on non-private keys are loaded through
	 * iResourceLoadingSynchronizer.
	 */
	private final boolean fResourceCacheSupportsSharing;

	/**
	 * Not assigned in this class; getDynamicNodes returns it after the dynamic nodes validator has
	 * been made valid.
	 */
	protected Collection<ObjectID> iDynamicNodes = null;

	/**
	 * Coordinates ResourceLoadingTask runs for shared cache misses in loadResourceSynchronized.
	 */
	private final ConcurrentTaskSynchronizer iResourceLoadingSynchronizer = new ConcurrentTaskSynchronizer();

	protected final IsolationMode iIsolationMode;

	/**
	 * Part of every topology and resource cache key, and the markup that filterVisible and
	 * isVisible test against.
	 */
	private final String iMarkup;

	/**
	 * The anonymous principal when the model was built without a user; loadCustomizationMapping
	 * compares against it by identity.
	 */
	protected final ACPrincipal iACUser;

	protected final AccessControl accessControl;

	/**
	 * Virtual portal current at construction; both invalidate methods ignore calls made while a
	 * different virtual portal is current.
	 */
	private final ObjectID iVPID;

	/**
	 * Null for the anonymous model. Keys are child IDs found to be implicitly derived, and values
	 * are the node under whose topology entity they were found; readers look up in both directions
	 * to switch between the two IDs.
	 */
	protected final BidiMap iImplicitDerivationMappings;

	/**
	 * Name of the request attribute holding a per-request map from node ID to resolved object.
	 * LIVE and the other modes use different names, so their results never mix within one request.
	 */
	private final String REQUEST_ELEMENT_CACHE;

	/**
	 * The user's entitlements on the community root children, computed once in the constructor;
	 * null when that check failed. obtainTopologyCacheKey merges them into the root's key.
	 */
	protected Entitlements iCommEntitlements;

	protected final SmartTopologyValidator iTopologyValidator;

	private final SmartResourceValidator iResourceValidator;

	private final DynamicNodesValidator iDynamicNodesValidator;

	/**
	 * Non-null only for a named user outside LIVE mode; loadResource puts it on pages only in
	 * ISOLATED mode.
	 */
	private final NodeFilter iDefaultLayoutNodeFilter;

	protected final boolean fTopologyCacheSupportsSharing;

	/**
	 * True only for the anonymous model; it skips implicit derivation checks and the prepareTE
	 * step.
	 */
	private final boolean fPublicPages;

	/**
	 * Maps a node ID to the user's owned (private) children under it; loaded once by
	 * loadCustomizationMapping and empty for the anonymous user.
	 */
	private Map<ObjectID, Collection<ObjectID>> iCustomizationMapping = null;

	/**
	 * Maps a derivation parent ID to the user's owned nodes derived from it; merged in by
	 * getDerivationChildrenIDs.
	 */
	private Map<ObjectID, Collection<ObjectID>> iCustomizationDerivationMapping = null;

	/**
	 * Created on first use by reflection in getGlobalEndpointModel; stays null while loading
	 * fails.
	 */
	private RuntimeGlobalEndpointModel iGlobalEndpointModel = null;

	protected final Identification idService;

	/**
	 * Construction order matters: access control and the principal must exist before
	 * loadCustomizationMapping and the validators run, and the public model is made valid at once.
	 * A DomainUnavailableException from the customization lookup ends construction with an
	 * IllegalStateException.
	 */
	public ContentModelImpl(User aUser, IsolationMode aMode, ObjectID aRootNodeID,
			String aMarkup, Identification aIDservice) {
		super(aRootNodeID);
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.text(101, "ContentModelImpl", "Prefetching of entitlements: "
					+ ContentModelConfig.USE_ENTITLEMENTS_PREFETCHING);
		}
		Map prefetchingEvaluationContext;
		// When entitlement prefetching is configured, the AccessControl is asked to prefetch child
		// entitlements; otherwise it gets an empty evaluation context.
		if (ContentModelConfig.USE_ENTITLEMENTS_PREFETCHING) {
			prefetchingEvaluationContext = Collections.singletonMap(ACManager.SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING, Boolean.TRUE);
		} else {
			prefetchingEvaluationContext = Collections.EMPTY_MAP;
		}
		AccessControl accessControl;
		// If the configured AccessControl cannot be created, the plain one is used so the model
		// still works without prefetching.
		try {
			accessControl = ACManager.getAccessControl(prefetchingEvaluationContext);
		} catch (AuthorizationDataException e) {
			cLogger.text(101,
					"ContentModelImpl",
					"Could not obtain AccessControl with EvaluationContext. Using fallback", e);
			accessControl = ACManager.getAccessControl();
		}
		this.accessControl = accessControl;
		iRootID = aRootNodeID;
		iIsolationMode = aMode;
		iMarkup = aMarkup;
		// Chooses the per-request cache attribute by mode; see REQUEST_ELEMENT_CACHE.
		if (aMode == IsolationMode.LIVE) {
			REQUEST_ELEMENT_CACHE = "com.ibm.wps.model.content.resource";
		} else {
			REQUEST_ELEMENT_CACHE = "com.ibm.wps.model.content.resource.isolated";
		}
		// One resource cache per isolation mode; its two capability flags are read here and stay
		// fixed for the model's life.
		iResourceMap = new ResourceCache(aMode);
		fResourceCacheSupportsDependentInvalidation = iResourceMap.supportsDependentInvalidation();
		fResourceCacheSupportsSharing = iResourceMap.supportsSharedResources();
		iVPID = VirtualPortalIdentification.getVirtualPortalID(null);
		// A null user means the public (anonymous) model, which the assert allows only in LIVE
		// mode; it has no implicit derivation map and no default layout filter.
		if (aUser == null) {
			assert aMode == IsolationMode.LIVE;
			iImplicitDerivationMappings = null;
			iACUser = this.accessControl.getAnonymousUser();
			fPublicPages = true;
			iDefaultLayoutNodeFilter = null;
		} else {
			// A named user gets an empty implicit derivation map, filled later by
			// createTopologyEntity.
			iImplicitDerivationMappings = new BidiMapImpl();
			iACUser = this.accessControl.createPrincipal(aUser);
			fPublicPages = false;
			// LIVE mode needs no layout node filter; other modes filter layout nodes by the user's
			// access control.
			if (aMode == IsolationMode.LIVE) {
				iDefaultLayoutNodeFilter = null;
			} else {
				iDefaultLayoutNodeFilter = new ACControlFilter(iACUser);
			}
		}
		// Must follow the assignment of iACUser, since it compares against the anonymous user and
		// queries that principal's owned resources.
		loadCustomizationMapping();
		// Sharing of topology templates is possible only when the topology is a TopologyCache that
		// reports it supports sharing.
		if (iTopology instanceof TopologyCache) {
			fTopologyCacheSupportsSharing = ((TopologyCache) iTopology).supportsSharing();
		} else {
			fTopologyCacheSupportsSharing = false;
		}
		// The validators receive this half-built model, so they are created only after every field
		// they may read has been set.
		iTopologyValidator = new SmartTopologyValidator(this);
		iResourceValidator = new SmartResourceValidator(this);
		iDynamicNodesValidator = new DynamicNodesValidator(this);
		// The public model is validated eagerly; a failure is only logged and the next readBegin
		// tries again.
		if (aUser == null) {
			if (isDebug) {
				cLogger.text(112, "ContentModelImpl()",
						"creating a model for public pages, making it valid as soon as possible");
			}
			try {
				makeValid(null);
			} catch (ModelException e) {
				cLogger.message(100, "ContentModelImpl()", ModelMessages.LOGEXCP_0, e);
			}
		}
		// getCommunityChildrenIDs(iRootID) returns COMMUNITY_ROOT, so this checks the user's
		// entitlements on the community root. The finally block leaves iCommEntitlements null when
		// the check throws.
		Entitlements e = null;
		try {
			e = this.accessControl.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, getCommunityChildrenIDs(iRootID));
		} catch (AuthorizationDataException ae) {
			cLogger.message(100, "ContentModelImpl()", ModelMessages.LOGEXCP_0, ae);
		} finally {
			iCommEntitlements = e;
		}
		// Falls back to the global Identification service when none is passed in.
		idService = (aIDservice == null) ? IdentificationMgr.getIdentification() : aIDservice;
	}

	/**
	 * Asks the customization home for the derivation parents of the given owned resources, keyed
	 * so getDerivationChildrenIDs can merge them per parent. An unavailable domain or any backend
	 * error yields an empty map instead of an exception.
	 */
	private Map<ObjectID, Collection<ObjectID>> getDerivationMappingOfCustomization(
			Collection<ObjectID> aResourceIDs) {
		Map<ObjectID, Collection<ObjectID>> derivationMappingOfCustomization = null;
		try {
			derivationMappingOfCustomization = cCustomizationInstanceHome
					.getParentOIDsForExplicitDerivationChildren(aResourceIDs);
			if (cLogger.isLogging(112)) {
				cLogger.exit(112, "getDerivationMappingOfCustomization()",
						"the map's size is " + derivationMappingOfCustomization.size());
			}
		} catch (DomainUnavailableException e) {
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "getDerivationMappingOfCustomization()",
						"could not access customization database because domain is unavailable.");
			}
			return Collections.emptyMap();
		} catch (DataBackendException e) {
			cLogger.message(100, "getDerivationMappingOfCustomization()", ModelMessages.LOGEXCP_0, e);
			return Collections.emptyMap();
		}

		return derivationMappingOfCustomization;
	}

	/**
	 * Fills both customization maps from the user's owned resources. The anonymous user, an empty
	 * ownership list, a backend error or a command failure all leave both maps empty, while an
	 * unavailable domain is rethrown as an IllegalStateException with the original as cause.
	 */
	protected void loadCustomizationMapping() {
		if (iACUser == accessControl.getAnonymousUser()) {
			iCustomizationMapping = Collections.emptyMap();
			iCustomizationDerivationMapping = Collections.emptyMap();
			return;
		}
		try {
			// The command runs with the model's principal as both the acting user and the
			// principal whose owned resources are listed.
			QueryOwnedResourcesCommand quoc = new QueryOwnedResourcesCommand();
			quoc.setUser(iACUser);
			quoc.setPrincipal(iACUser);
			quoc.execute();
			Collection<ObjectID> resourceIDs = quoc.getOwnedResources();
			// With no owned resources the datastore queries are skipped entirely.
			if (!resourceIDs.isEmpty()) {
				iCustomizationMapping = cCustomizationInstanceHome.getParentOIDsForContentChildren(resourceIDs);
				iCustomizationDerivationMapping = getDerivationMappingOfCustomization(resourceIDs);
			} else {
				iCustomizationMapping = Collections.emptyMap();
				iCustomizationDerivationMapping = Collections.emptyMap();
			}

		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "loadCustomizationMapping()",
							"could not access customization database because domain is unavailable.");
				}
			}
			IllegalStateException ie = new IllegalStateException();
			ie.initCause(e);
			throw ie;
		} catch (DataBackendException e) {
			cLogger.message(100, "loadCustomizationMapping()", ModelMessages.LOGEXCP_0, e);
			iCustomizationMapping = Collections.emptyMap();
			iCustomizationDerivationMapping = Collections.emptyMap();
		} catch (CommandException e) {
			cLogger.message(100, "loadCustomizationMapping()", ModelMessages.LOGEXCP_0, e);
			iCustomizationMapping = Collections.emptyMap();
			iCustomizationDerivationMapping = Collections.emptyMap();
		}
	}

	public String toString() {
		StringBuffer debug = new StringBuffer(64);
		debug.append("ContentModelImpl for user ").append(iACUser.getObjectID()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		debug.append(" IsolationMode: "); //$NON-NLS-1$
		debug.append(iIsolationMode);
		debug.append("\n"); //$NON-NLS-1$
		debug.append("   Topology is" + iTopology.toString() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		return debug.toString();
	}

	/**
	 * Creates the topology store; the public pages flag tells the cache whether it serves the
	 * anonymous model.
	 */
	protected Topology initTopology() {
		return new TopologyCache(fPublicPages);
	}

	protected Topology getTopology() {
		return iTopology;
	}

	protected TopologyValidator getTopologyValidator() {
		return iTopologyValidator;
	}

	protected Validator getResourceValidator() {
		return iResourceValidator;
	}

	protected DynamicNodesValidator getDynamicNodesValidator() {
		return iDynamicNodesValidator;
	}

	/**
	 * Builds the topology entity for a node. Without template sharing, or when no cache key can be
	 * formed, a fresh templateless entity is returned. On a cache hit the stored template is
	 * wrapped. On a miss, the children come from the key's entitlement IDs: with none, the entity
	 * is finished in state 4, stored as a template under the key and returned wrapped; otherwise
	 * it is returned unstored in state 2 with only its unfiltered children set. For example,
	 * entitlements on {A, B} give an entity in state 2 with children [A, B].
	 */
	protected TopologyEntity createTopologyEntity(ObjectID aNodeID) throws ModelException {
		if (fTopologyCacheSupportsSharing) {
			TopologyEntityCacheKey cacheKey = obtainTopologyCacheKey(aNodeID);
			if (cacheKey != null) {
				SmartTopologyEntityTemplate template = (SmartTopologyEntityTemplate) iTopology
						.get(cacheKey);
				if (template != null) {
					return new TemplateBasedSmartTopologyEntity(template);
				} else {
					AbstractSmartTopologyEntity result = new TemplatelessSmartTopologyEntity(aNodeID);
					Collection<ObjectID> newChildrenIDs = new ArrayList<ObjectID>(cacheKey
							.getEntitlements().getObjectIDs());
					Collection<ObjectID> privateChildren = getPrivateChildrenIDs(aNodeID);
					if (!privateChildren.isEmpty()) {
						// The parent has private children. Therefore we have to add the children ids 
						// to the unfiltered children ids, which we will set in the TopologyEntity.
						result.setPrivate(true);
						// Each private child that is implicitly derived is recorded against this
						// node so later lookups can switch between the two IDs.
						for (ObjectID privateChild : privateChildren) {
							if (isImplicitlyDerived(privateChild)) {
								iImplicitDerivationMappings.put(privateChild, aNodeID);
							}
							// Skips IDs already present from the entitlements so no child appears
							// twice.
							if (!newChildrenIDs.contains(privateChild)) {
								newChildrenIDs.add(privateChild);
							}
						}
					}
					if (newChildrenIDs.isEmpty()) {
						result.setUnfilteredChildrenIDs(Collections.<ObjectID> emptyList());
						result.setFilteredChildrenIDs(Collections.<ObjectID> emptyList());
						result.setSortedChildrenIDs(Collections.<ObjectID> emptyList());
						result.setState(4);
						SmartTopologyEntityTemplate newTemplate = new SmartTopologyEntityTemplate(result);
						iTopology.put(cacheKey, newTemplate);
						return new TemplateBasedSmartTopologyEntity(newTemplate);
					} else {
						result.setUnfilteredChildrenIDs(newChildrenIDs);
						result.setState(2);
						return result;
					}
				}
			}
		}
		return new TemplatelessSmartTopologyEntity(aNodeID);
	}

	/**
	 * Topology is built one entity at a time through the validators' mountTE, so this
	 * whole-subtree hook only logs, fails its assertion when assertions are enabled, and returns
	 * an empty map.
	 */
	protected Map loadSubTree(ObjectID anID) {
		if (cLogger.isLogging(112)) {
			cLogger.text(112, "loadSubTree()",
					"we want to lazy load subtrees, so this method should not be called " //$NON-NLS-1$
							+ "(we have been called with oid " + anID + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		assert false;
		return Collections.emptyMap();
	}

	/**
	 * Uses the topology entity already stored for the ID or mounts one; returns null when the node
	 * has no entity in this model.
	 */
	protected Object resolveResource(RuntimeContext aContext, ObjectID aNodeID) throws ModelException {
		assert aNodeID != null;
		boolean isDebug = cLogger.isLogging(112);
		AbstractSmartTopologyEntity te = (AbstractSmartTopologyEntity) iTopology.get(aNodeID);
		if (te == null) {
			te = iTopologyValidator.mountTE(aNodeID);
		}
		if (te != null) {
			return resolveResource(aContext, te);
		}
		if (isDebug) {
			cLogger.text(112, "resolveResource()", "no topology entity was found for " + aNodeID); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/**
	 * Resolution order: the per-request map (only if the request already carries one under
	 * REQUEST_ELEMENT_CACHE, as this method never creates it), then prepareTE, then the cache key
	 * and the resource cache, then the labelized wrapper. The result is stored back into the
	 * request map, so repeated lookups in one request skip the rest.
	 */
	protected Object resolveResource(RuntimeContext context, AbstractSmartTopologyEntity te) throws ModelException {
		assert te != null;
		ObjectID aNodeID = te.getObjectID();
		Object result;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "resolveResource()", aNodeID);
		}
		Map resourceCache = null;
		if (context != null) {
			HttpServletRequest r = (HttpServletRequest) context
					.getValue("com.ibm.wps.engine.internal.request");
			if (r != null) {
				resourceCache = (Map) r.getAttribute(REQUEST_ELEMENT_CACHE);
				if (resourceCache != null) {
					result = resourceCache.get(aNodeID);
					if (result != null) {
						if (isDebug) {
							cLogger.exit(112, "resolveResource()", result);
						}
						return result;
					}
				}
			}
		}
		// prepareTE has to run before obtainCacheKey for resource pages below state 2 in a user's
		// model, because it is what records implicit derivations, and the cache key depends on
		// those mappings.
		if (!fPublicPages && te.getState() < 2
				&& isResourcePage(aNodeID)) {
			if (isDebug) {
				cLogger.text(112, "resolveResource()", "preparing " + te
						+ " , to recognize implicit derivations");
			}
			iTopologyValidator.prepareTE(te);
		}
		ResourceCacheKey cacheKey = obtainCacheKey(context, aNodeID, false);
		if (cacheKey != null) {
			result = lookupResource(context, cacheKey);
			// Labelized nodes are wrapped together with the user's VIEW permission; if the
			// permission cannot be determined the wrapper gets false.
			if (iTopologyValidator.isResourceLabelized(aNodeID)) {
				boolean hasViewPermission = false;
				try {
					Permission p = accessControl.createPermission(
							Action.VIEW, aNodeID);
					hasViewPermission = accessControl.hasPermission(
							iACUser, p);
				} catch (AuthorizationDataException ae) {
					if (isDebug) {
						cLogger.text(112, "resolveResource()",
								"could not determine permission for labelized content node");
					}
				}
				result = new LabelizedContentNode((ContentNode) result,
						hasViewPermission);
			}
			if (resourceCache != null) {
				resourceCache.put(aNodeID, result);
			}
			if (isDebug) {
				cLogger.exit(112, "resolveResource()", result);
			}
			return result;
		}
		if (isDebug) {
			cLogger.text(112, "resolveResource()", "cachekey could not be obtained");
		}
		if (isDebug) {
			cLogger.exit(112, "resolveResource()", "id " + aNodeID
					+ " doesn't seem to be part of our model, returning null");
		}
		return null;
	}

	/**
	 * Hands a copy of the IDs to PagedResourceIterator, so later changes to the caller's list do
	 * not affect the iteration.
	 */
	protected Iterator resolveResources(RuntimeContext aContext, List aNodeIDs) {
		assert aNodeIDs != null;
		if (cLogger.isLogging(112)) {
			cLogger.text(112, "resolveResources()",
					"creating a PagedResourceIterator for these ObjectIDs: " + aNodeIDs);
		}
		return new PagedResourceIterator(aContext, new ArrayList<ObjectID>(aNodeIDs), this);
	}

	/**
	 * Loads the page instances for the IDs, raises the first exception the home recorded, sorts
	 * the instances with PageInstanceComparator and returns their IDs in that order. Datastore
	 * failures surface as NlsDataException.
	 */
	public List<ObjectID> sort(List<ObjectID> aNodeIDs) throws ModelException {
		List<ObjectID> result;
		try {
			List instances = cInstanceHome.find(aNodeIDs);
			handleDatastoreException((ResourceHome) cInstanceHome);
			Collections.sort(instances, PageInstanceComparator.INSTANCE);
			int s = instances.size();
			result = new ArrayList<ObjectID>(s);
			for (Iterator i = instances.iterator(); i.hasNext();) {
				PageInstance instance = (PageInstance) i.next();
				result.add(instance.getObjectID());
			}
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "sort()",
							"could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
		return result;
	}

	/**
	 * Drops every cached resource for every user key, not just one node.
	 */
	protected void invalidateResources(RuntimeContext aContext) throws ModelException {
		iResourceMap.clear();
	}

	/**
	 * With dependent invalidation, an implicit ID is replaced by its mapped value and the cache
	 * removes everything depending on that ID. Without it, each explicit derivation child is
	 * invalidated recursively first. In both cases the node's own cache key is then built and
	 * removed. No key means nothing more to remove.
	 */
	protected void invalidateResource(RuntimeContext aContext, ObjectID aNodeID)
			throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "invalidateResource()", aNodeID);
		}
		assert aNodeID != null;
		if (fResourceCacheSupportsDependentInvalidation) {
			if (isDebug) {
				cLogger.entry(112, "invalidateResource()",
						"cache supports dependency resolution");
			}
			if (iImplicitDerivationMappings != null
					&& iImplicitDerivationMappings.containsKey(aNodeID)) {
				if (isDebug) {
					cLogger
							.entry(112, "invalidateResource()",
									"oid is inofficial (implicit derivation), using the official one");
				}
				aNodeID = (ObjectID) iImplicitDerivationMappings.getValue(aNodeID);
			}
			if (isDebug) {
				cLogger.entry(112, "invalidateResource()",
						"removing all resources that depend on " + aNodeID);
			}
			iResourceMap.remove(aNodeID);
		} else {
			Collection<ObjectID> derivationChildren = getDerivationChildrenIDs(aNodeID);
			for (ObjectID child : derivationChildren) {
				invalidateResource(aContext, child);
			}
		}
		ResourceCacheKey k;
		// aNodeID may already have been replaced by its mapped value above, so this lookup tests
		// the replaced ID.
		if (iImplicitDerivationMappings != null
				&& iImplicitDerivationMappings.containsKey(aNodeID)) {
			k = obtainCacheKey(aContext, (ObjectID) iImplicitDerivationMappings
					.getValue(aNodeID), false);
		} else {
			k = obtainCacheKey(aContext, aNodeID, false);
		}
		if (k == null) {
			if (isDebug) {
				cLogger.text(112, "invalidateResource()", "cachekey could not be obtained");
			}
			return;
		}
		iResourceMap.remove(k);
		if (isDebug) {
			cLogger.exit(112, "invalidateResource()");
		}
	}

	/**
	 * Each element must be an ObjectID; they are invalidated one at a time in iteration order.
	 */
	protected void invalidateResources(RuntimeContext aContext, Collection aResources)
			throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "invalidateResources()", aResources);
		}
		assert aResources != null;
		for (Iterator i = aResources.iterator(); i.hasNext();) {
			invalidateResource(aContext, (ObjectID) i.next());
		}
		if (isDebug) {
			cLogger.exit(112, "invalidateResources()");
		}
	}

	/**
	 * Looks the page up again through findByID, so an invisible or missing page gives null;
	 * anything other than a ContentPageImpl also gives null.
	 */
	public RuntimeLayoutModel getLayoutModel(RuntimeContext aContext, ContentPage aPage) {
		if (aPage == null) {
			return null;
		}
		ContentNode o = (ContentNode) findByID(aContext, aPage.getObjectID());
		if (!(o instanceof ContentPageImpl)) {
			return null;
		}
		ContentPageImpl page = (ContentPageImpl) o;
		return page.getRuntimeLayoutModel();
	}

	/**
	 * Validating first ensures the returned collection reflects any pending invalidation.
	 */
	public Collection getDynamicNodes() throws ModelException {
		getDynamicNodesValidator().makeValid(null);
		return iDynamicNodes;
	}

	public void invalidate(ObjectID aNodeID, InvalidationType aType) {
		boolean isDebug = cLogger.isLogging(112);
		// A command's key (ObjectKey) stands for the data store ID that the validators look up.
		if (aNodeID instanceof ObjectIDImplEquivalent) {
			aNodeID = ((ObjectIDImplEquivalent) aNodeID).getObjectIDImpl();
		}
		if (!iVPID.equals(VirtualPortalIdentification.getVirtualPortalID(null))) {
			if (isDebug) {
				cLogger.text(112, "invalidate()",
						"invalidate(id,type) called from other VP context - ignoring");
			}
			return;
		}
		// Null IDs and IDs of any object type other than CONTENT_NODE are ignored.
		if (aNodeID == null
				|| !ObjectTypeConstants.CONTENT_NODE.getType().equals(aNodeID.getObjectType())) {
			if (isDebug) {
				cLogger.text(
						112,
						"invalidate()",
						"invalidate(id,type) called with an ID not of object type CONTENT_NODE - ignoring. ID is "
								+ aNodeID);
			}
			// We are only interested in content nodes here.
			return;
		}
		writeBegin();
		try {
			synchronized (this) {
				// A pending full invalidation (2) is not downgraded to a partial one (1).
				if (fValid != 2) {
					fValid = 1;
				}
				if (isDebug) {
					cLogger.text(112, "invalidate()", "called with " + aNodeID + "," + aType);
				}
				// Every validator hears about the change, in the order resources, topology,
				// dynamic nodes.
				getResourceValidator().invalidate(aNodeID, aType);
				getTopologyValidator().invalidate(aNodeID, aType);
				getDynamicNodesValidator().invalidate(aNodeID, aType);
			}
		} finally {
			writeEnd();
		}
	}

	/**
	 * Marks the whole model for full revalidation and resets all three validators; ignored from a
	 * different virtual portal.
	 */
	public void invalidate() {
		if (!iVPID.equals(VirtualPortalIdentification.getVirtualPortalID(null))) {
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
			}
			return;
		}
		writeBegin();
		try {
			synchronized (this) {
				fValid = 2;
				iTopologyValidator.invalidate();
				iResourceValidator.invalidate();
				iDynamicNodesValidator.invalidate();
			}
		} finally {
			writeEnd();
		}
	}

	/**
	 * Returns 0 when the model was already valid or all validators reported 0, and 1 when any
	 * reported a change. The check before the lock avoids writeBegin and writeEnd on the common
	 * valid path; the second check under the lock catches a thread that validated meanwhile. If a
	 * validator throws, fValid is left unchanged, so the next read tries again.
	 */
	protected int makeValid(RuntimeContext aContext) throws ModelException {
		if (fValid == 0) {
			return 0; // no writeBegin/writeEnd just for this!
		}
		writeBegin();
		try {
			synchronized (this) {
				if (fValid == 0) {
					return 0;
				}
				// All three validators always run, even when an earlier one reports a change.
				int r1 = iResourceValidator.makeValid(aContext);
				int r2 = iTopologyValidator.makeValid(aContext);
				int r3 = iDynamicNodesValidator.makeValid(aContext);
				fValid = 0;
				if (r1 != 0 || r2 != 0
						|| r3 != 0) {
					return 1;
				}
				return 0;
			}
		} finally {
			writeEnd();
		}
	}

	/**
	 * Returns the cached object or loads it on a miss; shared (non-private) keys load through the
	 * synchronizer when the cache supports sharing. URL wrapping happens after the cache, so the
	 * cache keeps the bare ContentURLImpl and each call gets a new wrapper bound to its own
	 * context.
	 */
	private Object lookupResource(RuntimeContext aContext, ResourceCacheKey aCacheKey)
			throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "lookupResource()", aCacheKey);
		}
		Object result = iResourceMap.get(aCacheKey);
		if (result == null) {
			if (isDebug) {
				cLogger.text(
								110,
								"lookupResource()",
								"cache miss. we have to load the resource and put it to the cache.");
			}
			if (fResourceCacheSupportsSharing && !aCacheKey.isPrivate()) {
				result = loadResourceSynchronized(aContext, aCacheKey);
			} else {
				result = loadResource(aContext, aCacheKey);
			}
		}

		// create url wrappers for external/internal urls
		if (null != result && result instanceof ContentURLImpl) {
			ContentNodeImpl contentNode = (ContentNodeImpl) result;

			// A ContentURLImpl that is neither an external nor an internal URL is returned
			// unwrapped.
			if (ContentNodeType.EXTERNALURL == contentNode.getContentNodeType()) {
				result = new ExternalContentURLImpl(aContext, (ContentURLImpl) contentNode);
			} else if (ContentNodeType.INTERNALURL == contentNode.getContentNodeType()) {
				result = new InternalContentURLImpl(aContext, (ContentURLImpl) contentNode);
			}
		}

		return result;
	}

	/**
	 * Repeats the synchronized task until it yields a result, so a caller that only waited on
	 * another thread's load retries until an object is available.
	 */
	protected Object loadResourceSynchronized(RuntimeContext aContext, ResourceCacheKey aCacheKey)
			throws ModelException {
		if (cLogger.isLogging(112)) {
			cLogger.text(110, "loadResourceSynchronized()",
					"cache miss. someone has to load the resource and put it to the cache.");
		}
		ResourceLoadingTask task = new ResourceLoadingTask(aContext, aCacheKey, this);
		Object result;
		do {
			iResourceLoadingSynchronizer.synchronizeTask(task);
			result = task.getResult();
		} while (result == null);
		return result;
	}

	/**
	 * Finds the page instance and builds the matching node object from its type: 101 a
	 * ContentPageImpl, 106 a StaticContentPageImpl, 104 a ContentLabelImpl, 102 and 103 a
	 * ContentURLImpl. A missing instance, a non-PageInstance or any other type returns null and
	 * caches nothing. Datastore failures become NlsDataException.
	 */
	protected Object loadResource(RuntimeContext aContext, ResourceCacheKey aCacheKey)
			throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "loadResource()", "loading resource for cache key " + aCacheKey);
		}
		ContentNodeImpl result = null;
		ObjectID aID = aCacheKey.getObjectID();
		try {
			Resource inst = cInstanceHome.find(aID);
			handleDatastoreException((ResourceHome) cInstanceHome);
			if (inst == null || !(inst instanceof PageInstance)) {
				if (isDebug) {
					cLogger.exit(112, "loadResource()", "could not find PageInstance, returning null");
				}
				return null;
			}
			PageInstance pi = (PageInstance) inst;
			switch (pi.getType()) {
			case 101:
				ContentPageImpl cp = new ContentPageImpl(pi, iIsolationMode);
				if (iIsolationMode == IsolationMode.ISOLATED) {
					cp.setDefaultNodeFilter(iDefaultLayoutNodeFilter);
				}
				result = cp;
				// For a derived page the derivation parent is resolved first through
				// lookupResource, which may load the whole chain above it recursively; for
				// example, a page P derived from Q gets Q loaded or taken from the cache and set
				// as its derivation parent.
				ObjectID parentID = pi.getParentObjectID();
				if (parentID != null) {
					// Passing true keeps the parent's key on the parent's own ID, even when that
					// ID has an implicit derivation mapped to it.
					ResourceCacheKey parentKey = obtainCacheKey(aContext, parentID, true);
					if (parentKey != null) {
						Object parentResource = lookupResource(aContext, parentKey);
						if (parentResource != null) {
							if (isDebug) {
								cLogger
										.text(
												112,
												"loadResource()",
												"It is a derivation, so we have to set the derivation parent "
														+ parentResource + " for " + result);
							}
							// The parent may come back labelized, in which case the wrapped
							// original is used if it is a ContentPageImpl.
							if (parentResource instanceof ContentPageImpl) {
								cp.setDerivationParent((ContentPageImpl) parentResource);
							} else if (parentResource instanceof LabelizedContentNode) {
								ContentNode node = ((LabelizedContentNode) parentResource)
										.getOriginalContentNode();
								if (node instanceof ContentPageImpl) {
									cp.setDerivationParent((ContentPageImpl) node);
								}
							}
						}
					}
				}
				break;
			case 106:
				if (isDebug) {
					cLogger.text(112, "loadResource()", "calling new StaticContentPageImpl()!!!");
				}
				StaticContentPageImpl scp = new StaticContentPageImpl(pi, iIsolationMode);
				if (iIsolationMode == IsolationMode.ISOLATED) {
					scp.setDefaultNodeFilter(iDefaultLayoutNodeFilter);
				}
				if (isDebug) {
					cLogger.text(112, "loadResource()", "after call new StaticContentPageImpl()!!!");
				}
				result = scp;
				break;
			case 104:
				result = new ContentLabelImpl(pi);
				break;
			case 102:
				result = new ContentURLImpl(pi);
				break;
			case 103:
				result = new ContentURLImpl(pi);
				break;
			}
			if (result != null) {
				if (isDebug) {
					cLogger.text(112, "loadResource()", "storing " + result + " to "
							+ iResourceMap + " using key " + aCacheKey);
				}
				iResourceMap.put(aCacheKey, result);
			}
			if (isDebug) {
				cLogger.exit(112, "loadResource()", result);
			}
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "loadResource()",
							"could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
		return result;
	}

	/**
	 * Private entities never get a shared key. For others the key combines the node, the user's
	 * entitlements on its unfilled children, the markup and the mode; missing resources or
	 * authorization errors give null, which turns sharing off for that node.
	 */
	protected TopologyEntityCacheKey obtainTopologyCacheKey(AbstractSmartTopologyEntity aTe) {
		boolean isDebug = cLogger.isLogging(112);
		if ((!aTe.isPrivate())) {
			try {
				assert aTe.getUnfilteredChildrenIDs() != null;
				Entitlements e = accessControl.checkEntitlements(
						iACUser, ResourceType.CONTENT_NODE, aTe
								.getUnfilteredChildrenIDs());
				if (e == null) {
					return null;
				}
				return new TopologyEntityCacheKey(aTe.getObjectID(), e, iMarkup,
						iIsolationMode);
			} catch (ResourceNotFoundException nfe) {
				if (isDebug) {
					cLogger.message(100, "obtainTopologyCacheKey()",
							ModelMessages.LOGEXCP_0, nfe);
				}
				return null;
			} catch (AuthorizationDataException e) {
				cLogger.message(100, "obtainTopologyCacheKey()", ModelMessages.LOGEXCP_0, e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Nodes that have owned private children get no key, so their entities are never shared. For
	 * others the user's entitlements on the node form the key; for the root they are merged with
	 * iCommEntitlements so two users share the root template only when their community
	 * entitlements also match.
	 */
	protected TopologyEntityCacheKey obtainTopologyCacheKey(ObjectID aNodeID) {
		try {
			if (iCustomizationMapping.containsKey(aNodeID)) {
				return null;
			}
			Collection<ObjectID> communityChildren = getCommunityChildrenIDs(aNodeID);
			Entitlements e = accessControl
					.getEntitlements(iACUser, ResourceType.CONTENT_NODE,
							aNodeID);
			if (!communityChildren.isEmpty() && iCommEntitlements != null) {
				if (cLogger.isLogging(110)) {
					cLogger.text(110, "obtainTopologyCacheKey()",
							"merging public and community children");
				}
				// add changes the entitlements object that getEntitlements returned.
				e.add(iCommEntitlements);
			}
			assert e != null;
			return new TopologyEntityCacheKey(aNodeID, e, iMarkup, iIsolationMode);
		} catch (ResourceNotFoundException nfe) {
			if (cLogger.isLogging(112)) {
				cLogger.message(100, "obtainTopologyCacheKey()",
						ModelMessages.LOGEXCP_0, nfe);
			}
			return null;
		} catch (AuthorizationDataException e) {
			cLogger.message(100, "obtainTopologyCacheKey()", ModelMessages.LOGEXCP_0, e);
			return null;
		}
	}

	/**
	 * When the node is the value side of an implicit derivation, the caller has not asked to skip
	 * it and the user may create implicit derivations, the key is built by obtainImplicitCacheKey.
	 * Otherwise the key uses the node's topology entity for its derivation path, creating a
	 * temporary one if none is stored.
	 */
	private ResourceCacheKey obtainCacheKey(RuntimeContext aContext, ObjectID aNodeID,
			boolean aSkipImplicitDerivation) throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "obtainCacheKey()", aNodeID);
		}
		if (iImplicitDerivationMappings != null
				&& iImplicitDerivationMappings.containsValue(aNodeID)
				&& !aSkipImplicitDerivation) {
			if (hasPrivilegedUserPermission(aNodeID)) {
				if (isDebug) {
					cLogger.text(112, "obtainCacheKey()",
							"we will create a cache key for an implicit derivation");
				}
				return obtainImplicitCacheKey(aContext, aNodeID);
			}
		}
		AbstractSmartTopologyEntity te = (AbstractSmartTopologyEntity) iTopology.get(aNodeID);
		if (te == null) {
			// The temporary entity is not put into the topology, although createTopologyEntity may
			// still store a shared template for a node without children.
			te = (AbstractSmartTopologyEntity) createTopologyEntity(aNodeID);
			iTopologyValidator.createDerivationPath(te);
			if (isDebug) {
				cLogger.entry(112, "obtainCacheKey()",
						"need to create derivation path for the temporary " + te);
			}
		}
		if (isDebug) {
			cLogger.entry(112, "obtainCacheKey()", "obtaining cache key for " + te);
		}
		Object[] derivationPath = te.getDerivationParents();
		assert derivationPath != null;
		boolean isPrivate;
		// A key is private if the node appears on either side of the implicit derivation map, has
		// owned children, or lives in the customization domain; private keys skip the shared
		// loading path in lookupResource.
		if (iImplicitDerivationMappings != null
				&& (iImplicitDerivationMappings.containsValue(aNodeID) || iImplicitDerivationMappings
						.containsKey(aNodeID))) {
			isPrivate = true;
		} else {
			try {
				isPrivate = iCustomizationMapping.containsKey(aNodeID)
						|| DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(IdentificationMgr
								.getIdentification().getDatabaseDomain(aNodeID));
			} catch (DomainUnavailableException e) {
				if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
					if (cLogger.isLogging(112)) {
						cLogger.text(112, "obtainCacheKey()",
								"could not access customization database because domain is unavailable.");
					}
				}
				throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
			} catch (DataBackendException e) {
				throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
			}
		}
		ResourceCacheKey key = new ResourceCacheKey(aContext, aNodeID, isPrivate, derivationPath,
				iMarkup);
		if (isDebug) {
			cLogger.exit(112, "obtainCacheKey()", key);
		}
		return key;
	}

	/**
	 * Builds a private key for the ID stored as the map key for the given value, using that ID's
	 * derivation path; the assertions require a mapping and a path of more than one element.
	 */
	private ResourceCacheKey obtainImplicitCacheKey(RuntimeContext aContext, ObjectID aNodeID)
			throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		assert iImplicitDerivationMappings != null;
		ObjectID officialNodeID = (ObjectID) iImplicitDerivationMappings.getKey(aNodeID);
		AbstractSmartTopologyEntity te = (AbstractSmartTopologyEntity) iTopology
				.get(officialNodeID);
		if (te == null) {
			te = (AbstractSmartTopologyEntity) createTopologyEntity(officialNodeID);
			iTopologyValidator.createDerivationPath(te);
			if (isDebug) {
				cLogger.entry(112, "obtainImplicitCacheKey()",
						"need to create derivation path for the temporary " + te);
			}
		}
		if (isDebug) {
			cLogger.entry(112, "obtainImplicitCacheKey()", "obtaining cache key for " + te);
		}
		Object[] derivationPath = te.getDerivationParents();
		assert derivationPath != null;
		assert derivationPath.length > 1;
		ResourceCacheKey key = new ResourceCacheKey(aContext, officialNodeID, true, derivationPath,
				iMarkup);
		if (isDebug) {
			cLogger.exit(112, "obtainImplicitCacheKey()", key);
		}
		return key;
	}

	public Object getRoot(RuntimeContext aContext) throws ModelException, ObjectNotFoundException {
		return findByID(aContext, iRootID);
	}

	/**
	 * Returns null for the root and for a node whose parent entity is null, and throws when no
	 * entity can be mounted. The parent object comes from findByID, so a parent the user cannot
	 * see also yields null.
	 */
	public Object getParent(RuntimeContext aContext, Object aNode) throws ModelException,
			ObjectNotFoundException {
		assert aNode != null;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "getParent()", aContext, aNode);
		}
		Object result;
		// readBegin is outside the try, so readEnd runs only when validation succeeded.
		readBegin(aContext);
		try {
			ObjectID id = ((Identifiable) aNode).getObjectID();
			assert id != null;
			if (iRootID.equals(id)) {
				if (isDebug) {
					cLogger.exit(112, "getParent()", "root node has no parent, returning null.");
				}
				return null;
			}
			TopologyEntity te = iTopologyValidator.mountTE(id);
			if (isDebug) {
				cLogger.text(112, "getParent()", "mounted TE is " + te);
			}
			if (te == null) {
				throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, id.toString());
			}
			te = te.getParent();
			if (isDebug) {
				cLogger.text(112, "getParent()", "parent TE is " + te);
			}
			if (te == null) {
				result = null;
			} else {
				assert te.getObjectID() != null;
				result = findByID(aContext, te.getObjectID());
			}
		} finally {
			readEnd();
		}
		if (isDebug) {
			cLogger.exit(112, "getParent()", result);
		}
		return result;
	}

	/**
	 * An entity below state 5 is finalized first so the superclass counts the full set of
	 * children; a ModelException is logged and counted as 0.
	 */
	public int getChildrenCount(RuntimeContext aContext, Identifiable aNode) {
		assert aNode != null;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "getChildrenCount()", aContext, aNode);
		}
		int result = 0;
		try {
			readBegin(aContext);
			ObjectID objectID = aNode.getObjectID();
			AbstractSmartTopologyEntity te =
					(AbstractSmartTopologyEntity) iTopology.get(objectID);
			int state = te.getState();
			if (state < 5) {
				if (isDebug) {
					cLogger.entry(112, "getChildrenCount",
							"We need to finalize the te because not all nodes are loaded yet.");
				}
				iTopologyValidator.finalizeTE(aContext, te);
			}
			result = super.getChildrenCount(aContext, aNode);
			if (isDebug) {
				cLogger.entry(112, "getChildrenCount", aNode + " has " + result + " children.");
			}
		} catch (ModelException e) {
			cLogger.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
			return 0;
		} finally {
			readEnd();
		}
		return result;
	}

	/**
	 * Same finalizing step as getChildrenCount before the superclass computes the position; a
	 * ModelException gives position 0.
	 */
	public int getChildPosition(RuntimeContext aContext, Identifiable aParent, Identifiable aChild) {
		assert aParent != null;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "getChildPosition()", aContext, aParent);
		}
		int result = 0;
		try {
			readBegin(aContext);
			ObjectID objectID = aParent.getObjectID();
			AbstractSmartTopologyEntity te =
					(AbstractSmartTopologyEntity) iTopology.get(objectID);
			int state = te.getState();
			if (state < 5) {
				if (isDebug) {
					cLogger.entry(112, "getChildPosition",
							"We need to finalize the te because not all nodes are loaded yet.");
				}
				iTopologyValidator.finalizeTE(aContext, te);
			}
			result = super.getChildPosition(aContext, aParent, aChild);
			if (isDebug) {
				cLogger.entry(112, "getChildPosition", aChild + " has position " + result);
			}
		} catch (ModelException e) {
			cLogger.message(100, "getChildPosition()", ModelMessages.LOGEXCP_0, e);
			return 0;
		} finally {
			readEnd();
		}
		return result;
	}

	/**
	 * A child ID with an implicit derivation mapped is replaced by its mapped value first. An
	 * entity that is not TE-visible yields an empty iterator; otherwise it is finalized if below
	 * state 5 and its children are resolved through resolveResources.
	 */
	public Iterator getChildren(RuntimeContext aContext, Object aNode) throws ModelException,
			ObjectNotFoundException {
		assert aNode != null;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "getChildren()", aContext, aNode);
		}
		Iterator result = Collections.emptyList().iterator();
		readBegin(aContext);
		try {
			ObjectID id = ((Identifiable) aNode).getObjectID();
			if (iImplicitDerivationMappings != null && iImplicitDerivationMappings.containsKey(id)) {
				if (isDebug) {
					cLogger
							.text(
									112,
									"getChildren()",
									"the node returned it's inofficial objectID (implicitely derived). We continue with the official one.");
				}
				id = (ObjectID) iImplicitDerivationMappings.getValue(id);
			}
			AbstractSmartTopologyEntity te = iTopologyValidator.mountTE(id);
			if (te == null) {
				throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1,
						new Object[] { id });
			}
			if (isDebug) {
				cLogger.text(112, "getChildren()", "found te " + te);
			}
			if (te.isTEVisible()) {
				int state = te.getState();
				if (state < 5) {
					iTopologyValidator.finalizeTE(aContext, te);
				}
				List r = te.getChildrenIDs();
				if (!r.isEmpty()) {
					result = resolveResources(aContext, r);
				}
			}
		} finally {
			readEnd();
		}
		if (isDebug) {
			cLogger.exit(112, "getChildren()", result);
		}
		return result;
	}

	/**
	 * At state 5 the answer comes from the final children list. Below that, filtering is forced if
	 * the state is under 3; with more than one filtered child the children are probed one by one
	 * with findVisibleTE, stopping at the first visible one, and with zero or one the entity is
	 * finalized and its children checked. For filtered children [A, B, C] where A is invisible and
	 * B visible, the result is true after two probes and C is never checked.
	 */
	public boolean hasChildren(RuntimeContext aContext, Object aNode) throws ModelException,
			ObjectNotFoundException {
		assert aNode != null;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "hasChildren()", aContext, aNode);
		}
		boolean result = false;
		readBegin(aContext);
		try {
			ObjectID id = ((Identifiable) aNode).getObjectID();
			if (iImplicitDerivationMappings != null && iImplicitDerivationMappings.containsKey(id)) {
				if (isDebug) {
					cLogger
							.text(
									112,
									"hasChildren()",
									"the node returned it's inofficial objectID (implicit derived). We continue working with the official ID.");
				}
				id = (ObjectID) iImplicitDerivationMappings.getValue(id);
				if (isDebug) {
					cLogger.text(112, "hasChildren()", "the official id is " + id);
				}
			}
			AbstractSmartTopologyEntity te = iTopologyValidator.mountTE(id);
			if (isDebug) {
				cLogger.text(112, "hasChildren()", "found te " + te);
			}
			if (te == null) {
				throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1,
						new Object[] { id });
			}
			if (te.isTEVisible()) {
				int state = te.getState();
				if (state == 5) {
					result = !te.getChildrenIDs().isEmpty();
				} else {
					if (state < 3) {
						if (isDebug) {
							cLogger.text(112, "hasChildren()",
									"filtering te, to make sure we are looking at right children");
						}
						iTopologyValidator.filterTE(te);
					}
					Collection c = te.getFilteredChildrenIDs();
					if (c.size() > 1) {
						for (Iterator t = c.iterator(); t.hasNext();) {
							ObjectID currentID = (ObjectID) t.next();
							if (findVisibleTE(aContext, currentID) != null) {
								if (isDebug) {
									cLogger.text(112, "hasChildren()", "node with id "
											+ currentID
											+ " is visible, its parents therefore has children.");
								}
								result = true;
								break;
							}
						}
					} else {
						iTopologyValidator.finalizeTE(aContext, te);
						result = !te.getChildrenIDs().isEmpty();
					}
				}
			}
		} finally {
			readEnd();
		}
		if (isDebug) {
			cLogger.exit(112, "hasChildren()", result);
		}
		return result;
	}

	/**
	 * A node counts as visible only if its entity mounts, is not marked invisible and its resource
	 * visibility, computed on demand, is not negative.
	 */
	protected AbstractSmartTopologyEntity findVisibleTE(RuntimeContext aContext, ObjectID aNodeID)
			throws ModelException {
		AbstractSmartTopologyEntity te;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "findVisibleTE()", aNodeID);
		}
		te = iTopologyValidator.mountTE(aNodeID);
		if (isDebug) {
			cLogger.text(112, "findVisibleTE()", "found " + te);
		}
		if (te == null || te.isTENotVisible()) {
			return null;
		}
		if (iTopologyValidator.isResourceVisibilityUnknown(aNodeID)) {
			iTopologyValidator.validateResourceVisibility(aContext, te);
		}
		if (iTopologyValidator.isResourceNotVisible(aNodeID)) {
			if (isDebug) {
				cLogger.text(112, "findVisibleTE()", "te with id " + te.getObjectID()
						+ " is not resource visible, returning null.");
			}
			return null;
		}
		return te;
	}

	/**
	 * In ISOLATED mode an implicitly derived node is resolved without the visibility check.
	 * Otherwise an invisible node still resolves in ISOLATED mode when the user may create
	 * implicit derivations of it, and yields null in other cases. Any ModelException, including
	 * one from validation, is logged and turned into null.
	 */
	public Object findByID(RuntimeContext aContext, ObjectID aNodeID) {
		assert aNodeID != null;
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "findByID()", aNodeID);
		}
		Object result;
		try {
			readBegin(aContext);
			try {
				AbstractSmartTopologyEntity te = null;
				if (IsolationMode.ISOLATED.equals(iIsolationMode)
						&& isImplicitlyDerived(aNodeID)) {
					if (isDebug) {
						cLogger.text(112, "findByID()", "oid " + aNodeID
								+ " belongs to an implicit derivation, "
								+ "we return it in respect of the commands.");
					}
					result = resolveResource(aContext, aNodeID);
				} else {
					te = findVisibleTE(aContext, aNodeID);
					if (isDebug) {
						cLogger.text(112, "findByID()", "found " + te);
					}
					if (te == null) {
						if (iIsolationMode.equals(IsolationMode.ISOLATED)
								&& hasPrivilegedUserPermission(aNodeID)) {
							result = resolveResource(aContext, aNodeID);
							if (isDebug) {
								cLogger.exit(112, "findByID()",
										"no te found, node has explicitly derived children, user has priv rights, result:  " + result);
							}
						} else {
							if (isDebug) {
								cLogger.exit(112, "findByID()",
										"no te found, returning null");
							}
							result = null;
						}
					} else {
						result = resolveResource(aContext, te);
					}
				}
			} finally {
				readEnd();
			}
		} catch (ModelException e) {
			cLogger.message(100, "findByID()", ModelMessages.LOGEXCP_0, e);
			result = null;
		}
		if (isDebug) {
			cLogger.exit(112, "findByID()", result);
		}
		return result;
	}

	/**
	 * Every read starts by bringing the model up to date, so pending invalidations are applied
	 * before any lookup.
	 */
	protected void readBegin(RuntimeContext aContext) throws ModelException {
		makeValid(aContext);
	}

	/**
	 * readEnd, writeBegin and writeEnd are empty here; readers call readEnd in finally blocks and
	 * the invalidate and makeValid methods wrap their synchronized blocks in writeBegin and
	 * writeEnd.
	 */
	protected void readEnd() {
	}

	protected void writeBegin() {
	}

	protected void writeEnd() {
	}

	/**
	 * All find variants except findAllShareable delegate to findWithFilter with a runtime filter.
	 */
	public ListModel findAllActive(RuntimeContext aContext) {
		return findWithFilter(aContext, new RuntimeActiveFilter(true));
	}

	public ListModel findAllInactive(RuntimeContext aContext) {
		return findWithFilter(aContext, new RuntimeActiveFilter(false));
	}

	public ListModel findAllNotShareable(RuntimeContext aContext) {
		return findWithFilter(aContext, new RuntimeSharedFilter(false));
	}

	/**
	 * Starts from the shared pages in the datastore, keeps those the user is entitled to and then
	 * those that findVisibleTE accepts. Authorization and datastore failures give an empty list
	 * rather than an exception.
	 */
	public ListModel findAllShareable(RuntimeContext aContext) throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "findAllShareable()");
		}
		Object shareableNodes = null;
		try {
			List oidsOfSharedPages = cInstanceHome.getOIDsOfSharedPages();
			handleDatastoreException((ResourceHome) cInstanceHome);
			Entitlements shareablePages = accessControl
					.checkEntitlements(
							iACUser, ResourceType.CONTENT_NODE, oidsOfSharedPages);
			Collection<ObjectID> coll = shareablePages.getObjectIDs();
			if (coll == null || coll.isEmpty()) {
				shareableNodes = ListModelHelper.EMPTY_LIST;
			} else {
				List <ObjectID> result = new ArrayList<ObjectID>(coll.size());
				for (ObjectID objectID : coll) {
					TopologyEntity te = findVisibleTE(aContext, objectID);
					if (te != null) {
						result.add(objectID);
					}
				}
				shareableNodes = new PagedListModelImpl<ObjectID>(aContext,
						this, result);
			}
		} catch (AuthorizationDataException e) {
			cLogger.message(100, "findAllShareable()", ModelMessages.LOGEXCP_0, e);
			shareableNodes = ListModelHelper.EMPTY_LIST;
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (isDebug) {
					cLogger.text(112, "findAllShareable()",
							"could not access customization database because domain is unavailable.");
				}
			} else {
				// have to catch the DomainUnavailableException, because it would be swallowed by
				// the generic DataBackendException otherwise.
				cLogger.message(100, "findAllShareable()", ModelMessages.LOGEXCP_0, e);
			}
			shareableNodes = ListModelHelper.EMPTY_LIST;
		} catch (DataBackendException e) {
			cLogger.message(100, "findAllShareable()", ModelMessages.LOGEXCP_0, e);
			shareableNodes = ListModelHelper.EMPTY_LIST;
		}
		if (isDebug) {
			cLogger.exit(112, "findAllShareable()", shareableNodes);
		}
		return (ListModel) shareableNodes;
	}

	/**
	 * The boolean passed to the date filters is true for after and false for before.
	 */
	public ListModel findAllCreatedAfter(RuntimeContext aContext, Date aDate) {
		return findWithFilter(aContext, new RuntimeDateCreatedFilter(aDate, true));
	}

	public ListModel findAllCreatedBefore(RuntimeContext aContext, Date aDate) {
		return findWithFilter(aContext, new RuntimeDateCreatedFilter(aDate, false));
	}

	public ListModel findAllModifiedAfter(RuntimeContext aContext, Date aDate) {
		return findWithFilter(aContext, new RuntimeDateModifiedFilter(aDate, true));
	}

	public ListModel findAllModifiedBefore(RuntimeContext aContext, Date aDate) {
		return findWithFilter(aContext, new RuntimeDateModifiedFilter(aDate, false));
	}

	public ListModel findAllSupportingMarkup(RuntimeContext aContext, Markup aMarkup) {
		return findWithFilter(aContext, new RuntimeMarkupFilter(aMarkup));
	}

	public ListModel findAllSupportingMarkup(RuntimeContext aContext, String aMarkupName) {
		return findWithFilter(aContext, new RuntimeMarkupFilter(aMarkupName));
	}

	public ListModel findByTitle(RuntimeContext aContext, String aTitle, Locale aLocale) {
		return findWithFilter(aContext, new RuntimeTitleFilter(aTitle, aLocale));
	}

	public ListModel findByTitlePattern(RuntimeContext aContext, String aPattern, Locale aLocale) {
		return findWithFilter(aContext, new RuntimeTitleFilter(aPattern, aLocale, false));
	}

	/**
	 * Walks the whole tree depth-first in pre-order from the root, feeding each node to the
	 * collector, which is itself the returned list. A failure is logged and the collector is
	 * returned with whatever it gathered so far.
	 */
	public ListModel findWithFilter(RuntimeContext aContext, RuntimeLocatorFilter aFilter) {
		FilteredResourceCollector collector = new FilteredResourceCollector(this, aContext, aFilter);
		try {
			ContentNode root = (ContentNode) getRoot(aContext);
			RuntimeTreeModelHelper.apply(aContext, this, root, collector,
					RuntimeTreeModelHelper.DEPTH_FIRST_PRE_ORDER);
		} catch (ObjectNotFoundException e) {
			cLogger.message(100, "findWithFilter()", ModelMessages.LOGEXCP_0, e);
		} catch (ModelException e) {
			cLogger.message(100, "findWithFilter()", ModelMessages.LOGEXCP_0, e);
		}
		return collector;
	}

	/**
	 * Children are the IDs the user is entitled to under the node, returned as an unmodifiable
	 * view; an authorization error yields an empty list.
	 */
	protected Collection<ObjectID> getChildrenIDs(ObjectID anObjectID) {
		Entitlements e;
		try {
			e = accessControl.getEntitlements(
					iACUser, ResourceType.CONTENT_NODE, anObjectID);
		} catch (AuthorizationDataException ade) {
			if (cLogger.isLogging(110)) {
				cLogger.text(100, "getChildrenIDs()", //$NON-NLS-1$
						"could not get Entitlements for ID " + anObjectID //$NON-NLS-1$
								+ " , returning emptyList()"); //$NON-NLS-1$
			}
			return Collections.emptyList();
		}
		return Collections.unmodifiableCollection(e.getObjectIDs());
	}

	/**
	 * Owned private children of the node, or an empty list when it has none.
	 */
	protected Collection<ObjectID> getPrivateChildrenIDs(ObjectID aNodeID) {
		Collection<ObjectID> result = iCustomizationMapping.get(aNodeID);
		return (result == null) ? Collections.<ObjectID> emptyList() : result;
	}

	/**
	 * Only the model root has community children.
	 */
	protected Collection<ObjectID> getCommunityChildrenIDs(ObjectID aNodeID) {
		if (iRootID.equals(aNodeID)) {
			return COMMUNITY_ROOT;
		}
		return Collections.emptyList();
	}

	/**
	 * Returns the content (tree) parent of the node, unlike getDerivationParent, which returns the
	 * derivation parent; null when no page instance is found.
	 */
	protected ObjectID getParentID(ObjectID anObjectID) throws ModelException {
		ObjectID result = null;
		try {
			PageInstance instance = (PageInstance) cInstanceHome.find(anObjectID);
			handleDatastoreException((ResourceHome) cInstanceHome);
			if (instance != null) {
				result = instance.getContentParentObjectID();
			} else {
				if (cLogger.isLogging(110)) {
					cLogger.text(
									110,
									"getParentID()",
									"could not find page instance for "
											+ anObjectID.toString());
				}
			}
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "getParentID()",
							"could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
		return result;
	}

	/**
	 * Either VIEW or TRAVERSE node permissions are enough; an authorization error counts as no
	 * permission.
	 */
	protected boolean hasPermission(ObjectID anObjectID) {
		try {
			if (accessControl.hasPermission(iACUser, accessControl.getNodePermissionFactory().getViewNodePermissions(anObjectID))) {
				return true;
			}
			if (accessControl.hasPermission(iACUser, accessControl.getNodePermissionFactory().getTraverseNodePermissions(anObjectID))) {
				return true;
			}
			return false;
		} catch (AuthorizationDataException e) {
			cLogger.message(100, "hasPermission()", ModelMessages.LOGEXCP_0, e);
			return false;
		}
	}

	/**
	 * True only with MODIFY node permissions; an authorization error gives false.
	 */
	protected boolean hasManagePermission(ObjectID anObjectID) {
		try {
			if (!accessControl.hasPermission(iACUser, accessControl.getNodePermissionFactory().getModifyNodePermissions(anObjectID))) {
				return false;
			}
			return true;
		} catch (AuthorizationDataException e) {
			cLogger.message(100, "hasManagePermission()", ModelMessages.LOGEXCP_0, e);
			return false;
		}
	}

	/**
	 * True only when the user may create implicitly derived nodes under the node; an authorization
	 * error gives false.
	 */
	protected boolean hasPrivilegedUserPermission(ObjectID anObjectID) {
		try {
			if (!accessControl.hasPermission(iACUser, accessControl.getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(anObjectID))) {
				return false;
			}
			return true;
		} catch (AuthorizationDataException e) {
			cLogger.message(100, "hasPrivilegedUserPermission()", ModelMessages.LOGEXCP_0, e);
			return false;
		}
	}

	/**
	 * Returns true whenever VIEW permission is absent; it does not test TRAVERSE permission
	 * itself.
	 */
	protected boolean hasTraversalOnlyPermission(ObjectID anObjectID) {
		try {
			if (accessControl.hasPermission(iACUser, accessControl.getNodePermissionFactory().getViewNodePermissions(anObjectID))) {
				return false;
			}
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "hasTraversalOnlyPermission()", "traversal only permission on node " + anObjectID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return true;
		} catch (AuthorizationDataException e) {
			cLogger.message(100, "hasTraversalOnlyPermission()", ModelMessages.LOGEXCP_0, e);
			return false;
		}
	}

	/**
	 * Under the strict community derivation setting every node qualifies; otherwise only nodes
	 * outside the community domain do, and a domain lookup failure is treated as qualifying.
	 */
	protected boolean canHaveDerivationChildren(ObjectID anObjectID) {
		if (ContentModelConfig.STRICT_COMMUNITY_DERIVATION_RULE) {
			return true;
		}
		try {
			DatabaseDomain domain = idService.getDatabaseDomainWithUnavailabilityCheck(anObjectID);
			return !DatabaseDomain.DOMAIN_COMMUNITY.equals(domain);
		} catch (DataBackendException e) {
			cLogger.message(100, "canHaveDerivationChildren()", ModelMessages.LOGEXCP_0, e);
			return true;
		}
	}

	protected boolean canBeDerivationChild(ObjectID anObjectID) {
		return canHaveDerivationChildren(anObjectID);
	}

	/**
	 * Merges explicit derivation children from the release and community domains with the user's
	 * own derived customization nodes. The datastore collection is copied before the merge so the
	 * addAll does not touch what the home returned.
	 */
	protected Collection<ObjectID> getDerivationChildrenIDs(ObjectID anObjectID)
			throws ModelException {
		if (!canHaveDerivationChildren(anObjectID)) {
			if (cLogger.isLogging(110)) {
				cLogger.text(110, "getDerivationChildrenIDs", //$NON-NLS-1$
						"Node cannot have derivation children - {0}", new Object[] { anObjectID }); //$NON-NLS-1$
			}
			return Collections.emptyList();
		}
		try {
			Collection<ObjectID> cs = cReleaseCommunityInstanceHome
					.getOIDsByExplicitDerivationParent(anObjectID);
			handleDatastoreException((ResourceHome) cReleaseCommunityInstanceHome);
			if (iCustomizationDerivationMapping.containsKey(anObjectID)) {
				// merge the db children and the cust children
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "getDerivationChildrenIDs()",
							"We have to merge the iCustomizationDerivationMapping with the children of the db call.");
				}
				cs = new ArrayList<ObjectID>(cs);
				cs.addAll(iCustomizationDerivationMapping.get(anObjectID));
			}
			return cs;
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "getDerivationChildrenIDs()",
							"could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * Returns the derivation parent recorded in the page instance, or null when the node cannot be
	 * a derivation child or has no instance.
	 */
	protected ObjectID getDerivationParent(ObjectID anObjectID) throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		if (isDebug) {
			cLogger.entry(112, "getDerivationParent()"); //$NON-NLS-1$
		}
		ObjectID id;
		if (!canBeDerivationChild(anObjectID)) {
			return null;
		} else {
			try {
				PageInstance instance = (PageInstance) cInstanceHome.find(anObjectID);
				handleDatastoreException((ResourceHome) cInstanceHome);
				if (instance != null) {
					id = instance.getParentObjectID();
				} else {
					id = null;
					if (isDebug) {
						cLogger.text(
										112,
										"getDerivationParent()", //$NON-NLS-1$
										"could not find page instance for " //$NON-NLS-1$
												+ anObjectID.toString());
					}
				}
			} catch (DomainUnavailableException e) {
				if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
					if (cLogger.isLogging(112)) {
						cLogger.text(112, "getDerivationParent()",
								"could not access customization database because domain is unavailable.");
					}
				}
				throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
			} catch (DataBackendException e) {
				throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
			}
		}
		if (isDebug) {
			if (id != null) {
				cLogger.text(112, "getDerivationParent()", "derivation parent for " + anObjectID
						+ " is " + id + ".");
			} else {
				cLogger.text(112, "getDerivationParent()",
						"could not find a derivation parent for " + anObjectID + ".");
			}
		}
		return id;
	}

	/**
	 * Below the iterative threshold each ID is checked with isVisible; the original collection is
	 * returned when none fail, otherwise a copy without them. At or above it, bulk queries are
	 * used. With markup filtering, plain nodes are filtered by markup directly, while explicitly
	 * derived nodes are grouped under their derivation root and kept only if that root supports
	 * the markup. Inactive pages are then removed.
	 */
	protected Collection<ObjectID> filterVisible(Collection<ObjectID> aChildrenIDs)
			throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		Collection result;
		if (aChildrenIDs.size() < ContentModelConfig.ITERATIVE_FILTERING_THRESHOLD) {
			result = null;
			for (Iterator i = aChildrenIDs.iterator(); i.hasNext();) {
				ObjectID id = (ObjectID) i.next();
				if (!isVisible(id)) {
					if (isDebug) {
						cLogger.text(112, "filterVisible()",
								"node with id " + id + " is not visible, removing it.");
					}
					if (result == null) {
						result = new ArrayList<ObjectID>();
					}
					result.add(id);
				}
			}
			if (result != null) {
				List list = new ArrayList<ObjectID>(aChildrenIDs);
				list.removeAll(result);
				result = list;
			} else {
				result = aChildrenIDs;
			}
		} else {
			try {
				if (ContentModelConfig.FILTER_MARKUP) {
					Map<ObjectID, ObjectID> explicitlyDerived = cInstanceHome
							.getOIDsFilteredByExplicitelyDerived(aChildrenIDs);
					handleDatastoreException((ResourceHome) cInstanceHome);
					if (explicitlyDerived.isEmpty()) {
						result = cInstanceHome.getOIDsFilteredByMarkup(aChildrenIDs, iMarkup);
						handleDatastoreException((ResourceHome) cInstanceHome);
						// No child supports the markup, so the inactive check is skipped.
						if (result.isEmpty()) {
							return Collections.emptyList();
						}
					} else {
						List<ObjectID> normal = new ArrayList<ObjectID>(aChildrenIDs);
						Collection<ObjectID> explicitNodes = explicitlyDerived.keySet();
						normal.removeAll(explicitNodes);
						result = cInstanceHome.getOIDsFilteredByMarkup(normal, iMarkup);
						handleDatastoreException((ResourceHome) cInstanceHome);
						if (result.isEmpty()) {
							result = Collections.emptyList();
						}
						// Groups explicitly derived children by their derivation parent; the loop
						// below then moves each group one level up at a time until no further
						// explicit derivation parent is found. For children [A, B, C] where B
						// derives from P and P from R: A and C are markup-filtered, {P: [B]}
						// becomes {R: [B]}, the query on R returns nothing, and B is kept if R
						// supports the markup.
						Map<ObjectID, Collection> lineages = new HashMap<ObjectID, Collection>();
						for (ObjectID current : explicitNodes) {
							ObjectID nextLineage = explicitlyDerived.get(current);
							Collection<ObjectID> coll = lineages.get(nextLineage);
							if (coll == null) {
								coll = new ArrayList<ObjectID>();
								lineages.put(nextLineage, coll);
							}
							coll.add(current);
						}
						Map<ObjectID, ObjectID> tmp = cInstanceHome
								.getOIDsFilteredByExplicitelyDerived(explicitlyDerived.values());
						handleDatastoreException((ResourceHome) cInstanceHome);
						Collection<ObjectID> lineageLevel = tmp.keySet();
						while (!lineageLevel.isEmpty()) {
							for (ObjectID oid : lineageLevel) {
								ObjectID newLineage = tmp.get(oid);
								Collection<ObjectID> coll = lineages.remove(oid);
								Collection<ObjectID> newColl = (Collection<ObjectID>) lineages
										.get(newLineage);
								if (newColl == null) {
									lineages.put(newLineage, coll);
								} else {
									newColl.addAll(coll);
								}
							}
							tmp = cInstanceHome.getOIDsFilteredByExplicitelyDerived(tmp.values());
							handleDatastoreException((ResourceHome) cInstanceHome);
							lineageLevel = tmp.keySet();
						}
						List<ObjectID> foundLineage = cInstanceHome.getOIDsFilteredByMarkup(lineages.keySet(), iMarkup);
						handleDatastoreException((ResourceHome) cInstanceHome);
						if (!foundLineage.isEmpty()) {
							for (ObjectID oid : foundLineage) {
								Collection<ObjectID> oids = lineages.get(oid);
								if (result.isEmpty()) {
									result = oids;
								} else {
									result.addAll(oids);
								}
							}
						}
					}
				} else {
					result = aChildrenIDs;
				}
				if (result.isEmpty()) {
					return Collections.emptyList();
				}
				// Inactive IDs among the result come back from one query; with none, the current
				// result is returned as it is.
				List inactivePageOIDs = cInstanceHome.getOIDsFilteredByInactive(result);
				handleDatastoreException((ResourceHome) cInstanceHome);
				if (inactivePageOIDs.isEmpty()) {
					return result;
				}
				List list = new ArrayList<ObjectID>(aChildrenIDs);
				list.removeAll(inactivePageOIDs);
				if (!list.isEmpty()) {
					result = list;
				} else {
					result = Collections.emptyList();
				}
			} catch (DomainUnavailableException e) {
				if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
					if (cLogger.isLogging(112)) {
						cLogger.text(112, "filterVisible()",
								"could not access customization database because domain is unavailable.");
					}
				}
				throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
			} catch (DataBackendException e) {
				throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
			}
		}
		return result;
	}

	/**
	 * A node is visible when its instance exists and is active, its derivation root (if any)
	 * exists and is active, and, with markup filtering, either the node or its root supports the
	 * markup. Without a derivation root only the node's own markup is tested.
	 */
	protected boolean isVisible(ObjectID anObjectID) throws ModelException {
		boolean isDebug = cLogger.isLogging(112);
		try {
			PageInstance instance = (PageInstance) cInstanceHome.find(anObjectID);
			handleDatastoreException((ResourceHome) cInstanceHome);
			if (instance == null || !instance.isActive()) {
				if (isDebug) {
					cLogger.text(112, "isVisible()", anObjectID.toString() + "=" + false); //$NON-NLS-1$ //$NON-NLS-2$
				}
				return false;
			}
			ObjectID rootID;
			AbstractSmartTopologyEntity sourceTE =
					(AbstractSmartTopologyEntity)
							iTopology.get(anObjectID);
			if (sourceTE != null) {
				rootID = sourceTE.getDerivationRootID();
			} else { // no TE found, means we have to get the object directly.
				rootID = getDerivationParent(anObjectID);
				ObjectID tmp = rootID;
				while (tmp != null) {
					rootID = tmp;
					tmp = getDerivationParent(rootID);
				}
			}
			if (rootID != null) {
				PageInstance rootPI = (PageInstance) cInstanceHome.find(rootID);
				handleDatastoreException((ResourceHome) cInstanceHome);
				if (isDebug) {
					cLogger.text(112, "isVisible()",
							"checking active flag and markup support on the derivation root {0} "
									+ "with page instance {1}.", //$NON-NLS-1$
							new Object[] { rootID, rootPI });
				}
				if (rootPI == null) {
					return false;
				}
				if (!rootPI.isActive()) {
					if (isDebug) {
						cLogger
								.text(112, "isVisible()", anObjectID.toString() + "=" + false); //$NON-NLS-1$ //$NON-NLS-2$
					}
					return false;
				}
				if (ContentModelConfig.FILTER_MARKUP) {
					boolean r = instance.supportsMarkup(iMarkup)
							|| rootPI.supportsMarkup(iMarkup);
					if (isDebug) {
						cLogger.text(112, "isVisible()", //$NON-NLS-1$
								anObjectID.toString() + " = " + r); //$NON-NLS-1$
					}
					return r;
				}
			}
			boolean r = !ContentModelConfig.FILTER_MARKUP
					|| instance.supportsMarkup(iMarkup);
			if (isDebug) {
				cLogger.text(112, "isVisible()", anObjectID.toString() + "=" + r); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return r;
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (isDebug) {
					cLogger.text(112, "isVisible()", "could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * True for types 101 and 106, the two types loadResource turns into page objects.
	 */
	protected boolean isResourcePage(ObjectID anObjectID) throws ModelException {
		try {
			int type = cInstanceHome.getType(anObjectID);
			handleDatastoreException((ResourceHome) cInstanceHome);
			return type == 101 || type == 106;
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "isResourcePage()",
							"could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * The public model never has implicit derivations, so no datastore access is needed; a missing
	 * instance counts as not implicit.
	 */
	protected boolean isImplicitlyDerived(ObjectID anObjectID) throws ModelException {
		if (fPublicPages) {
			return false;
		}
		PageInstance instance;
		try {
			instance = (PageInstance) cInstanceHome.find(anObjectID);
			handleDatastoreException((ResourceHome) cInstanceHome);
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "isImplicitDerived()",
						"checking PageInstance " + instance + " if it is an implicit derivation.");
			}
			boolean r = (instance != null) ? instance.isImplicit() : false;
			if (cLogger.isLogging(112)) {
				if (r) {
					cLogger.text(112, "isImplicitDerived()", "yes, it is.");
				} else {
					cLogger.text(112, "isImplicitDerived()", "no, it's not.");
				}
			}
			return r;
		} catch (DomainUnavailableException e) {
			if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(e.getDatabaseDomain())) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "isImplicitlyDerived()",
							"could not access customization database because domain is unavailable.");
				}
			}
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * Loaded once by reflection through a constructor taking this model; when loading fails the
	 * error is logged, null is returned, and the next call tries again.
	 */
	public RuntimeGlobalEndpointModel getGlobalEndpointModel(RuntimeContext context) {
		if (iGlobalEndpointModel == null) {
			boolean isDebugEnabled = cLogger.isLogging(112);
			if (isDebugEnabled) {
				cLogger.entry(112, "getGlobalEndpointModel()"); //$NON-NLS-1$
			}
			try {
				// The implementation is loaded by reflection.
				@SuppressWarnings("unchecked")
				Class modelClass = Class.forName("com.ibm.wps.propertybroker.globalendpoint.GlobalEndpointModelImpl"); //$NON-NLS-1$
				iGlobalEndpointModel = (RuntimeGlobalEndpointModel) modelClass.getConstructor(
						ContentModelImpl.class).newInstance(this);
			} catch (ClassNotFoundException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			} catch (SecurityException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			} catch (NoSuchMethodException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			} catch (IllegalArgumentException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			} catch (InstantiationException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			} catch (IllegalAccessException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			} catch (InvocationTargetException e) {
				cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
						ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, 
						new Object[] {iACUser}, e);
			}
		}
		if (cLogger.isLogging(112)) {
			cLogger.exit(112, "getGlobalEndpointModel()", iGlobalEndpointModel); //$NON-NLS-1$
		}
		return iGlobalEndpointModel;
	}

	/**
	 * The global endpoint model of one page, scoped to that page; null if it cannot be loaded.
	 */
	public RuntimeGlobalEndpointModel getGlobalEndpointModel(RuntimeContext context, ContentPage contentPage) {
		// A new page-scoped instance is created on every call and not cached; a null page or any
		// reflection failure is logged and returns null.
		try {
			// The implementation is loaded by reflection, as the portal's model is.
			Class modelClass = Class.forName("com.ibm.wps.propertybroker.globalendpoint.GlobalEndpointModelImpl"); //$NON-NLS-1$
			return (RuntimeGlobalEndpointModel) modelClass.getConstructor(ContentModelImpl.class, ObjectID.class)
					.newInstance(this, contentPage.getObjectID());
		} catch (Exception e) {
			cLogger.message(100, "getGlobalEndpointModel()",//$NON-NLS-1$
					ModelMessages.CANNOT_LOAD_GLOBAL_ACTION_MODEL_1, new Object[] {iACUser}, e);
			return null;
		}
	}

	/**
	 * The IDs of the children of the given node whose metadata holds the given value under the
	 * given name.
	 */
	public IterableListModel findChildrenIDsByMetaData(RuntimeContext aContext, Object aParent,
			String aName, Object aValue) throws ModelException {
		final List<ObjectID> ids = new ArrayList<ObjectID>();
		// Goes through getChildren, so only children visible to this user are examined.
		for (Iterator it = getChildren(aContext, aParent); it.hasNext();) {
			final Object child = it.next();
			// A null value matches nothing, and children without metadata are skipped.
			if (child instanceof MetaDataProvider && aValue != null
					&& aValue.equals(((MetaDataProvider) child).getMetaData().getValue(aName))) {
				ids.add(((Identifiable) child).getObjectID());
			}
		}
		return ListModelHelper.from(ids);
	}

	/**
	 * The internal URL nodes of this model whose target is the given node.
	 */
	public ListModel findAllInternalContentUrlSources(RuntimeContext aContext, final ContentNode aDestination) {
		// Walks the whole tree on every call; URL nodes without a target never match, and targets
		// are compared by ObjectID.
		return findWithFilter(aContext, new RuntimeLocatorFilter() {
			public boolean accept(RuntimeContext ctx, Object node) {
				if (!(node instanceof InternalContentURL)) {
					return false;
				}
				final Identifiable target = ((InternalContentURL) node).getTarget();
				return target != null && target.getObjectID().equals(aDestination.getObjectID());
			}
		});
	}

	/**
	 * Lowers the state of both the content parent's and the derivation parent's topology entities
	 * so each is brought up to date again on later reads; missing instances are ignored.
	 */
	protected void degradeParentsState(ObjectID anObjectID, int aState) throws ModelException {
		try {
			PageInstance instance = (PageInstance) cInstanceHome.find(anObjectID);
			handleDatastoreException((ResourceHome) cInstanceHome);
			if (instance != null) {
				ObjectID parentID = instance.getContentParentObjectID();
				ObjectID derivationParentID = instance.getParentObjectID();
				if (parentID != null) {
					degradeTeState(parentID, aState);
				}
				if (derivationParentID != null) {
					degradeTeState(derivationParentID, aState);
				}
			}
		} catch (DataBackendException e) {
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * Only lowers a state, never raises it, and ignores nodes with no stored entity; for example a
	 * parent in state 5 degraded to 3 becomes 3, while one in state 2 stays 2.
	 */
	protected void degradeTeState(ObjectID aParentID, int aState) {
		boolean b = cLogger.isLogging(110);
		if (b) {
			cLogger.entry(110, "degradeTeState()", aParentID, Integer.valueOf(aState));
		}
		AbstractSmartTopologyEntity parent = (AbstractSmartTopologyEntity) iTopology.get(aParentID);
		if (parent != null && parent.getState() > aState) {
			if (b) {
				cLogger.text(110, "degradeTeState()", //$NON-NLS-1$
						"Changing state of TE {0}.", new Object[] { parent.getObjectID() }); //$NON-NLS-1$
			}
			parent.setState(aState);
		} else if (b) {
			cLogger.text(110, "degradeTeState()", "TE is " + aParentID); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	ObjectID getRootID() {
		return iRootID;
	}

	/**
	 * Resource homes record domain failures instead of throwing them, so each home call is
	 * followed by this check, which rethrows the first recorded exception as a
	 * DomainUnavailableException.
	 */
	protected void handleDatastoreException(ResourceHome<?> aHome) throws DomainUnavailableException {
		Collection exceptions = aHome.getCurrentExceptions();
		if (exceptions != null && !exceptions.isEmpty()) {
			throw (DomainUnavailableException) exceptions.iterator().next();
		}
	}
}
