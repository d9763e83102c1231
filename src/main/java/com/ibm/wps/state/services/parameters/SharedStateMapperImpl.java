/*
 * Finds the public render parameter sharing scope of content nodes and portlet windows by reading
 * the page metadata key "param.sharing.scope", and uses "global" when the key is absent or the
 * metadata cannot be read. A window is first turned into a page ID, taken from the content page ID
 * of a PortletWindowEx or else from its composition ID. That ID is then resolved through the same
 * per-instance cache that node lookups use. On a cache miss the node is found through the content
 * model locator and its metadata is read. The resolvers returned here wrap one scope and give that
 * same scope for every parameter name.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.PortletWindowEx;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class SharedStateMapperImpl implements SharedStateMapper {
	/** copyright statement */
	private static final String COPYRIGHT = "Licensed Materials - " +
		"Property of Example Vendor, " +
		"5724-E76, " +
		"5655-R17, and " +
		"5655-M44, " + 
		"(C) Copyright Example Vendor 2001, 2008 - " +
		"All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Example Vendor.";	

	private static final Logger cLogger = LogManager.getLogManager().getLogger(SharedStateMapperImpl.class);
	
	/** meta data key holding the public parameter sharing scope of a page */
	static final String PARAM_SHARING_SCOPE_KEY = "param.sharing.scope";
	
	private final ContentModel<ContentNode> contentModel;
	private final ContentMetaDataModel contentMetaDataModel;

	/**
	 * Maps a node's ObjectID to its scope. It is filled only after a successful metadata read, so
	 * a failed read is not remembered and is tried again on the next call. Entries live as long as
	 * this instance.
	 */
	private final Map<ObjectID, String> scopes = new HashMap<ObjectID, String>(16);

	SharedStateMapperImpl(final ContentModel<ContentNode> contentModel, final ContentMetaDataModel contentMetaDataModel) {
		this.contentModel = contentModel;
		this.contentMetaDataModel = contentMetaDataModel;
	}
	
	/**
	 * Converting the window to a page ID and going through the ID lookup lets window and node
	 * queries share cache entries for the same page.
	 */
	private String internalGetPublicParameterScope(PortletWindow window) {
		boolean isTracing = cLogger.isLogging(112);
		
		if (isTracing) {
			cLogger.entry(112, "getPublicParameterScope", window);
		}
		
		final ObjectID pageID;
		// Only PortletWindowEx carries a content page ID; any other window falls back to its
		// composition ID.
		if (window instanceof PortletWindowEx) {
			pageID = ((PortletWindowEx)window).getContentPageId();
		} else {
			pageID = window.getCompositionId();
		}
		
		if (isTracing) {
			cLogger.text(112, "getPublicParameterScope", "page id is " + pageID);
		}
		return this.getPublicParameterScope(pageID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.parameters.SharedStateMapper#getPublicParameterScope(com.ibm.portal.portletmodel.PortletWindow)
	 */
	@Override
	public String getPublicParameterScope(com.ibm.portal.portletmodel.PortletWindow theWindow) {
		final PortletWindow window;
		// A window that is neither the internal type nor an InternalPortletWindowProvider fails
		// here with a ClassCastException.
		if (theWindow instanceof PortletWindow) {
			window = (PortletWindow)theWindow;
		} else {
			window = ((InternalPortletWindowProvider)theWindow).getInternalPortletWindow();
		}
		
		return this.internalGetPublicParameterScope(window);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.parameters.SharedStateMapper#getPublicParameterScope(com.ibm.portal.content.ContentNode)
	 */
	public String getPublicParameterScope(ContentNode node) {
		boolean isTracing = cLogger.isLogging(112);
		
		if (isTracing) {
			cLogger.entry(112, "getPublicParameterScope", node);
		}
		
		// The cache is keyed by the node's ObjectID, so a scope cached through
		// getPublicParameterScope(ObjectID) is found here too.
		final String cached = this.scopes.get(node.getObjectID());
		
		if (isTracing) {
			cLogger.text(112, "getPublicParameterScope", "cache entry is " + cached);
		}
		
		if (cached != null) {
			if (isTracing) {
				cLogger.exit(112, "getPublicParameterScope", cached);
			}
			return cached;
		}

		final String scope = this.internalGetPublicParameterScope(node);
		
		if (isTracing) {
			cLogger.exit(112, "getPublicParameterScope", scope);
		}
		
		return scope;
	}

	/**
	 * Bypasses the cache and reads the scope from the meta data of the given {@link ContentNode},
	 * then caches the result.
	 * 
	 * @param node
	 *            the given {@link ContentNode}.
	 * @return the public parameter scope.
	 */
	protected String internalGetPublicParameterScope(ContentNode node) {
		boolean isTracing = cLogger.isLogging(112);
		
		if (isTracing) {
			cLogger.entry(112, "internalGetPublicParameterScope", node);
		}
		
		try {
			final MetaData md = this.contentMetaDataModel.getMetaData(node);
			if (isTracing) {
				cLogger.text(112, "internalGetPublicParameterScope", "metaData: " + md);
			}

			final Object parameterScope = md.getValue(PARAM_SHARING_SCOPE_KEY);
			final String scope;
			// A missing key means "global"; a value of any other type is turned into a string with
			// toString.
			if (parameterScope == null) {
				scope = "global";
			} else {
				scope = parameterScope.toString();
			}

			// The scope is stored only on this success path; the catch below returns "global"
			// without storing it.
			this.scopes.put(node.getObjectID(), scope);
			
			if (isTracing) {
				cLogger.exit(112, "internalGetPublicParameterScope", scope);
			}
			return scope;
		} catch (ModelException e) {
			
			// The exception is only logged, and only at level 110, before falling back to the
			// global scope.
			if (cLogger.isLogging(110)) {
				cLogger.text(110, "internalGetPublicParameterScope", "exception occured", e);
			}
			
			// default to global scope if meta data was not available
			return "global";
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.parameters.SharedStateMapper#getPublicParameterScope(com.ibm.portal.ObjectID)
	 */
	public String getPublicParameterScope(ObjectID id) {
		boolean isTracing = cLogger.isLogging(112);
		
		if (isTracing) {
			cLogger.entry(112, "getPublicParameterScope", id);
		}

		final String cached = this.scopes.get(id);
		
		if (isTracing) {
			cLogger.text(112, "getPublicParameterScope", "cache entry is " + cached);
		}
		
		if (cached != null) {
			if (isTracing) {
				cLogger.exit(112, "getPublicParameterScope", cached);
			}
			return cached;
		}

		// The node is found by ID only on a cache miss, so a cached scope is returned without
		// touching the content model.
		final ContentNode node = this.contentModel.getLocator().findByID(id);
		
		final String scope = this.internalGetPublicParameterScope(node);
		
		if (isTracing) {
			cLogger.exit(112, "getPublicParameterScope", scope);
		}
		
		return scope;
	}
	
	/**
	 * The public render parameters of a node share the node's scope, the one its window's
	 * parameters are kept in.
	 */
	@Override
	public PublicRenderParameterResolver getPublicRenderParameterResolver(ContentNode node) {
		return new ScopeResolver(getPublicParameterScope(node));
	}

	@Override
	public PublicRenderParameterResolver getPublicRenderParameterResolver(com.ibm.portal.portletmodel.PortletWindow window) {
		return new ScopeResolver(getPublicParameterScope(window));
	}

	@Override
	public PublicRenderParameterResolver getPublicRenderParameterResolver(ContentPage page, com.ibm.portal.portletmodel.PortletWindow window) {
		// The window is ignored: the scope follows the page passed in, even if the window belongs
		// to a different page.
		return getPublicRenderParameterResolver(page);
	}

	/** Answers one scope for every public render parameter. */
	private static final class ScopeResolver implements PublicRenderParameterResolver {
		/**
		 * Fixed when the resolver is built, so later changes to the cache or metadata do not
		 * affect a resolver already returned.
		 */
		private final String scope;

		ScopeResolver(final String scope) {
			this.scope = scope;
		}

		@Override
		public String getScope(QName name) {
			// The parameter name is not consulted; every QName gets the same scope.
			return scope;
		}

		@Override
		public Set<String> getScopes() {
			// The set is built from the single scope, which matches getScope answering that one
			// value for every name.
			return Sets.unmodifiableSet(scope);
		}
	}
}
