/*
 * Builds absolute portal URLs that open a document in a portlet registered for the document
 * library that holds it. Construction resolves the library GUID (walking up JCR parents when given
 * a node), confirms that a "PDM" search category and a search source descriptor for that GUID are
 * registered, and keeps the descriptor and its serverInfo parameter. getPrimaryDocumentUrl then
 * lazily gathers the descriptor's "portletInfo_" entries whose portlet lies in the current virtual
 * portal and passes the user check, and hands the first one to getPdmUrl. getPdmUrl reads a
 * navigation node and a portlet ID from that comma-separated entry and writes a state URL that
 * carries the selection, the render target and the view-document parameters. Failures while
 * building the URL are logged and give a null result.
 */
package com.ibm.websphere.personalization.ui.documents;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.util.DataBackendException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Generate portlet URLs for the specified item.
 * This utility is only available for WebSphere Portal Server environments.
 *
 */
public class PdmPortletUrlGenerator {
	/***************************************************************************
	 * Version info
	 **************************************************************************/
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
					+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
					+ "US Government Users Restricted Rights - Use, "
					+ "duplication or disclosure restricted by GSA ADP Schedule "
					+ "Contract with IBM Corp.";

	/**************************************************************************
	 * Logger
	 **************************************************************************/
	private static final Logger log = LogFactory.getLog(PdmPortletUrlGenerator.class);
	/**
	 * Used to gather some information about the portlet URLs required 
	 */
	private static final int NAVIGATION_OID = 4;
	/**
	 * NAVIGATION_OID and CONTROL_OID are zero-based token positions in a comma-separated
	 * portletInfo value, read through getPortletInfoValue; for "a,b,c,d,e,f", position 4 gives "e"
	 * and position 5 gives "f".
	 */
	private static final int CONTROL_OID = 5;
	private static final int SERVER_HTTP_PORT = 0;
	private static final int SERVER_NAME = 1;
	private static final int CONTEXT_PATH = 2;
	private static final int SERVLET_PATH = 3;
	private static final int IS_SECURE = 4;

	private static final String DOCUMENT_LIBRARY_TYPE = "icm:documentLibrary";
	/**
	 * Name of the descriptor special parameter that the constructor copies into _serverInfo.
	 */
	private final String SERVER_INFO = "serverInfo";

	/**
	 * used to generate the PDM portlet URL
	 */
	private static final String B_URL_PARAM_KEY = "b";
	private static final String AID_URL_PARAM_KEY = "aId";
	private static final String VID_URL_PARAM_KEY = "vId";
	private static final String COMMANDID_URL_PARAM_KEY = "commandId";
	private static final String DMDOCID_URL_PARAM_KEY = "dm.docId";

	/**
	 * These values pair with the keys above in getPdmUrl; the dm.docId key takes the caller's
	 * document path instead of a constant.
	 */
	private static final String B_URL_PARAM_VALUE = "1";
	private static final String AID_URL_PARAM_VALUE = "e.cmd";
	private static final String VID_URL_PARAM_VALUE = "dm.view.Content";
	private static final String VIEW_DOCUMENT_URL_PARAM_VALUE = "dm.cmd.ViewDocument";

	/**
	 * Constants used for the state Manager JNDI lookup
	 */
	private static final String STATEMGR_JNDI =
			"portalservice/com.ibm.portal.state.StateManager";

	/**
	 * The same source name goes to both the registration check and the descriptor lookup in the
	 * constructor, so the two calls must agree on it.
	 */
	private static final String SEARCH_SOURCE = "com.ibm.jcr,localhost";

	/**
	 * Set once by the constructor; its special parameters hold the serverInfo value and the
	 * portletInfo_ entries that later calls read.
	 */
	private SearchSourceDescriptor _sourceDescriptor = null;

	/**
	 * Filled on the first call to getAccessiblePortletInfos and reused after that, so the virtual
	 * portal and user checks made on that first call hold for the rest of this instance's life.
	 */
	private List _portletInfo = null;
	private String _serverInfo = null;

	/**
	 * Get a new Instance of PdmPortletUrlGenerator based on the specified document
	 * 
	 * @param documentNode
	 * @throws PdmNotAvailableException
	 * @throws DocLibaryNotAvailableException
	 */
	public PdmPortletUrlGenerator (final Node documentNode)
			throws PdmNotAvailableException, DocLibaryNotAvailableException {
		// The nearest document library ancestor's UUID is resolved before the other constructor
		// runs, so a repository failure here surfaces as PdmNotAvailableException before any
		// datastore work.
		this(getDocumentLibraryGuid(documentNode));
	}

	/**
	 * Create a new instance of PdmPortletUrlGenerator based on the document library GUID
	 * 
	 * @param pdmLibraryGuid
	 * @throws PdmNotAvailableException
	 * @throws DocLibaryNotAvailableException
	 */
	public PdmPortletUrlGenerator (final String pdmLibraryGuid)
			throws PdmNotAvailableException, DocLibaryNotAvailableException {
		try {
			final SearchCategoryDescriptorHome catHome =
					(SearchCategoryDescriptorHome)ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class, null);
			// Checking that the category exists before fetching it turns an unregistered category
			// into a DocLibaryNotAvailableException whose message tells the user how to fix it.
			final boolean fPdmCategoryExists = catHome.existsCategory("PDM");

			if (!fPdmCategoryExists) {
				throw new DocLibaryNotAvailableException("PDM Category is not registered.  " +
						"This usually means no PDM portlet has been visited.  Visit a PDM portlet to correct this issue.");
			}

			SearchCategoryDescriptor category = null;
			category = catHome.findByCategoryID("PDM");
			if (log.isDebugEnabled()) log.debug("<init>", "category", category);

			final SearchSourceDescriptorHome searchHome =
					(SearchSourceDescriptorHome)ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class, null);

			// The category, source and GUID triple is checked first and only then fetched, so a
			// library with no registration is reported as DocLibaryNotAvailableException.
			final boolean isRegistered = searchHome.existCategorySourceAndGUID(category, SEARCH_SOURCE, pdmLibraryGuid);
			if (!isRegistered) {
				throw new DocLibaryNotAvailableException(
						"The specified document library has not been registered. " +
								"This usually means there is no PDM portlet configured for this library" +
								" or this portlet has never been visited.  Register a PDM portlet for " +
								"this library and visit it to correct the problem.  " + pdmLibraryGuid);
			}
			_sourceDescriptor = searchHome.findByCategorySourceAndGUID(category, SEARCH_SOURCE, pdmLibraryGuid);
			if (log.isDebugEnabled()) log.debug("<init>", "found search descriptor", _sourceDescriptor);
			_serverInfo = _sourceDescriptor.getSpecialParameterValue(SERVER_INFO);
			if (log.isDebugEnabled()) log.debug("<init>", "server info", _serverInfo);
		}
		catch (final DataBackendException e) {
			log.throwing(PdmPortletUrlGenerator.class.getName(), "<init>", e);
			throw new PdmNotAvailableException(e);
		}
	}

	private String getServerInfo () {
		return _serverInfo;
	}

	private SearchSourceDescriptor getSourceDescriptor () {
		return _sourceDescriptor;
	}

	/**
	 * Walks every special parameter name of the descriptor. A name starting with "portletInfo_"
	 * carries a portlet object ID after the prefix, and its value (a comma-separated ID list) is
	 * kept only if the portlet is in the current virtual portal and canUserViewPortlet allows it.
	 * Any other name, serverInfo included, is only logged.
	 */
	private List getAccessiblePortletInfos () {
		if (log.isEntryExitEnabled()) log.entering(PdmPortletUrlGenerator.class.getName(), "getAccessiblePortletInfo");
		if (_portletInfo == null) {
			_portletInfo = new ArrayList();
			final Iterator mapKeys = getSourceDescriptor().getSpecialParameterNames().iterator();
			while (mapKeys.hasNext()) {
				final String keyName = (String)mapKeys.next();
				if (keyName.startsWith("portletInfo_")) {
					// Twelve is the length of "portletInfo_", so "portletInfo_ABC" yields "ABC".
					final String portletOIDStr = keyName.substring(12);
					final ObjectID portletEntityID = WpsUtil.convertToObjectID(portletOIDStr);

					if (log.isDebugEnabled()) log.debug("getAccessiblePortletInfos", "checking portlet OID", portletEntityID);

					final PortletInstanceHome portInstHome =
							(PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null, DatabaseDomain.DOMAIN_RELEASE);

					try {
						final String portletOIDs = getSourceDescriptor().getSpecialParameterValue(keyName);

						// A portlet whose owning virtual portal differs from the one
						// getVirtualPortalID reports is skipped, even if the user could view it.
						final ObjectID currentVP = VirtualPortalIdentification.getVirtualPortalID(null);
						final ObjectID otherVP = IdentificationMgr.getIdentification().getVirtualPortalObjectID(portletEntityID);
						if (log.isDebugEnabled()) log.debug("getAccessiblePortletInfos", "checking that current virtual portal matches the portlet",
								new Object [] {currentVP, otherVP});

						if (currentVP.equals(otherVP)) {
							if (canUserViewPortlet(portletOIDs)) {
								// we found one we can work with.  On to the next step
								if (log.isDebugEnabled()) log.debug("getAccessiblePortletInfo", "portlet is accessible");
								_portletInfo.add(portletOIDs);
							}
							else {
								if (log.isDebugEnabled()) log.debug("getAccessiblePortletInfo", "user cannot access portlet");
							}
						}
						else {
							if (log.isDebugEnabled()) log.debug("getAccessiblePortletInfo", "in another virtual portal");
						}
					}
					catch (final DataBackendException dbe) {
						log.debug("getAccessiblePortletInfos", "unable to look up the portlet OID", dbe);
						// sorry, this portlet is inaccessible
					}
				}
				else {
					if (log.isDebugEnabled()) log.debug("getAccessiblePortletInfos", "unknown key name", keyName);
				}
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(PdmPortletUrlGenerator.class.getName(), "getAccessiblePortletInfo", _portletInfo);
		return _portletInfo;
	}

	/**
	 * Splits on commas and converts at most the first three tokens; "a,b,c,d" gives three IDs from
	 * a, b and c, and a null input gives an empty array.
	 */
	private ObjectID [] getObjectIds (final String serializedForm) {
		final List pInfo = new ArrayList();
		if (serializedForm != null) {
			final StringTokenizer st = new StringTokenizer(serializedForm, ",");

			if (log.isDebugEnabled()) log.debug("getObjectIds", "portlet oids", serializedForm);

			while (st.hasMoreTokens() && pInfo.size() < 3) {
				final ObjectID oid = WpsUtil.convertToObjectID(st.nextToken());
				if (log.isDebugEnabled()) log.debug("getObjectIds", "oid", oid);
				pInfo.add(oid);
			}
		}

		return (ObjectID []) pInfo.toArray(new ObjectID [pInfo.size()]);
	}

	/**
	 * Starts from allowed: the permission check runs only when exactly three IDs were parsed and
	 * an authenticated user DN is present. With fewer tokens or no DN, the result stays true.
	 */
	private boolean canUserViewPortlet (final String portletOIDs) {
		if (log.isEntryExitEnabled()) log.entering(PdmPortletUrlGenerator.class.getName(), "canUserViewPortlet", new Object [] {portletOIDs});

		boolean allowed = true;
		final ObjectID [] ids = getObjectIds(portletOIDs);
		if (ids != null && ids.length == 3) {
			final String userDN = WpsUtil.getAuthenticatedUserDistinguishedName();
			if (log.isDebugEnabled()) log.debug("canUserViewPortlet", "userDN", userDN);
			if (userDN != null) {
				allowed = WpsUtil.canUserViewPortlet(ids[0], ids[1], ids[2], userDN);
			}
		}

		if (log.isEntryExitEnabled()) log.exiting(PdmPortletUrlGenerator.class.getName(), "canUserViewPortlet", new Boolean(allowed));
		return allowed;
	}

	/**
	 * Tokenizes the whole value and returns the token at the given zero-based position, or null
	 * when the position is past the end. With six tokens, position 5 returns the last one and
	 * position 6 returns null. StringTokenizer skips empty tokens, so "a,,b" has two tokens and
	 * later positions shift.
	 */
	private String getPortletInfoValue (final String portletInfo, final int value) {
		if (log.isEntryExitEnabled()) log.entering(PdmPortletUrlGenerator.class.getName(), "getPortletInfoValue", new Object [] {portletInfo, new Integer(value)});
		final StringTokenizer st = new StringTokenizer(portletInfo, ",");
		final Vector info = new Vector();
		String result = null;

		while (st.hasMoreTokens()) {
			info.add(st.nextToken());
		}
		if (value < info.size())
			result = (String)info.get(value);
		if (log.isEntryExitEnabled()) log.exiting(PdmPortletUrlGenerator.class.getName(), "getPortletInfoValue", result);
		return result;

	}

	/**
	 * 
	 * @param documentPath (path to the document in the document manager library) for which
	 * a portlet URL is being generated 
	 * @param request the http request
	 * @param response 
	 * @return
	 *
	 * This generates a URL that when visited will open the appropriate PDM for the specified document.
	 */
	public String getPrimaryDocumentUrl (final HttpServletRequest request, final HttpServletResponse response, final String documentPath) {
		// Only the first accessible entry is used, in whatever order the descriptor returns its
		// parameter names. When no entry is accessible, nothing is built and null is returned.
		if (log.isEntryExitEnabled()) log.entering(PdmPortletUrlGenerator.class.getName(), "getPrimaryDocumentUrl", new Object [] {documentPath});
		String url = null;

		final List infos = getAccessiblePortletInfos();
		final Iterator iterInfo = infos.iterator();
		if (iterInfo.hasNext()) {

			if (log.isDebugEnabled()) log.debug("getPrimaryDocumentUrl", "build url for document", documentPath);
			url = getPdmUrl(request, response, documentPath, (String)iterInfo.next());
		}

		if (log.isEntryExitEnabled()) log.exiting(PdmPortletUrlGenerator.class.getName(), "getPrimaryDocumentUrl", url);
		return url;
	}

	/**
	 * Climbs parent links until a node of type icm:documentLibrary is reached. In JCR, getParent
	 * on the root throws ItemNotFoundException, which becomes a PdmNotAvailableException naming
	 * the starting path; other repository errors are wrapped as they are.
	 */
	private static String getDocumentLibraryGuid (final Node node) throws PdmNotAvailableException {
		if (log.isEntryExitEnabled()) log.entering(PdmPortletUrlGenerator.class.getName(), "getDocumentLibraryGuid", new Object [] {node});

		String guid = null;

		try {
			Node docLib = node;
			while (docLib != null && !docLib.isNodeType(DOCUMENT_LIBRARY_TYPE)) {
				docLib = docLib.getParent();
			}
			guid = docLib.getUUID();
		}
		catch (final ItemNotFoundException e) {
			throw new PdmNotAvailableException("Unable to locate parent content library for path " + node.getPath());
		}
		catch (final RepositoryException e) {
			throw new PdmNotAvailableException(e);
		}

		if (log.isEntryExitEnabled()) log.exiting(PdmPortletUrlGenerator.class.getName(), "getDocumentLibraryGuid", guid);
		return guid;
	}

	/**
	 * Build the actual URL from the portlet info settings.
	 * @param request
	 * @param response
	 * @param path
	 * @param pInfo
	 * @return
	 */
	private String getPdmUrl (final HttpServletRequest request, final HttpServletResponse response, final String path, final String pInfo) {
		String url = null;
		EngineUrlEx engineURL = null;

		try {
			// Tokens at positions 4 and 5 of the entry give the page node to select and the
			// portlet to target; a missing token yields null before conversion.
			final String navNodeStr = getPortletInfoValue(pInfo, NAVIGATION_OID);
			final String ctlStr = getPortletInfoValue(pInfo, CONTROL_OID);

			final ObjectID navigationNodeID = WpsUtil.convertToObjectID(navNodeStr);
			final ObjectID portletId = WpsUtil.convertToObjectID(ctlStr);

			if (log.isDebugEnabled()) log.debug("buildUrl", "portlet ID", portletId);

			final InitialContext ctx = new InitialContext();

			// The state manager is looked up through JNDI on every call rather than cached.
			final StateManagerHome home = (StateManagerHome)ctx.lookup(STATEMGR_JNDI);
			final StateManager stateManager = home.getStateManager();
			final StateHolder stateHolder = stateManager.newState();
			final URLAccessorFactoryEx urlFactory =
					stateManager.getAccessorFactory(URLAccessorFactoryEx.class);
			// Creates a new engine URL over a fresh state holder and requests absolute form
			// through FORCE_ABSOLUTE_URLS; the selection, target and parameter steps that follow
			// all modify this URL's state.
			engineURL =
					urlFactory.newURL(request, response, stateHolder, URLContextConstants.FORCE_ABSOLUTE_URLS, Constants.EMPTY_COPY);

			final SelectionAccessorFactory selectionFactory =
					stateManager.getAccessorFactory(SelectionAccessorFactory.class);
			final SelectionAccessorController selectionController =
					selectionFactory.getSelectionAccessorController(engineURL.getState());
			// Each accessor controller is disposed in a finally block even when its setter throws.
			// Selection, render target and portlet parameters are set in that order on the same
			// URL state.
			try {
				selectionController.setSelection(navigationNodeID);
			}
			finally {
				selectionController.dispose();
			}

			final PortletTargetAccessorFactory targetFactory =
					stateManager.getAccessorFactory(PortletTargetAccessorFactory.class);
			final PortletTargetAccessorController targetController =
					targetFactory.getPortletTargetAccessorController(engineURL.getState());
			try {
				targetController.setRenderTarget(portletId);
			}
			finally {
				targetController.dispose();
			}

			final PortletAccessorFactory portletFactory =
					stateManager.getAccessorFactory(PortletAccessorFactory.class);
			final PortletAccessorController portletController =
					portletFactory.getPortletAccessorController(portletId, engineURL.getState());
			try {
				// The parameters map is changed in place, so these puts become the portlet's
				// parameters in the URL. Each value is a one-element String array, and put
				// replaces any earlier value for the key.
				final Map parameters = portletController.getParameters();
				parameters.put(B_URL_PARAM_KEY, new String [] { B_URL_PARAM_VALUE });
				parameters.put(AID_URL_PARAM_KEY, new String [] { AID_URL_PARAM_VALUE });
				parameters.put(VID_URL_PARAM_KEY, new String [] { VID_URL_PARAM_VALUE });
				parameters.put(COMMANDID_URL_PARAM_KEY, new String [] { VIEW_DOCUMENT_URL_PARAM_VALUE });
				parameters.put(DMDOCID_URL_PARAM_KEY, new String [] { path });
			}
			finally {
				portletController.dispose();
			}

			if (log.isDebugEnabled()) log.debug("buildUrl", "engineURL", engineURL);
			if (log.isDebugEnabled()) log.debug("buildUrl", "engineURL state", engineURL.getState());
			if (log.isDebugEnabled()) log.debug("buildUrl", "state holder", stateHolder);

			final StringWriter writer = new StringWriter();
			// engineURL is cleared before writeDispose, which both writes and disposes the URL, so
			// the finally block does not dispose it a second time.
			final EngineUrlEx urlToWrite = engineURL;
			engineURL = null;
			urlToWrite.writeDispose(writer);
			url = writer.toString();
		}
		catch (final com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.CannotCreateDocumentException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.UnknownAccessorTypeException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.CannotInstantiateAccessorException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.CannotCloneDocumentModelException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.StateManagerException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.OutputMediatorException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final com.ibm.portal.state.exceptions.PostProcessorException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final NamingException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		catch (final java.io.IOException e) {
			log.error(PdmPortletUrlGenerator.class.getName(), "buildUrl", "unable to generate url", e);
		}
		finally {
			// Reached with a non-null URL only when an exception struck before writeDispose, so
			// the URL is released here.
			if (engineURL != null) {
				engineURL.dispose();
			}
		}
		return url;
	}

	/**
	 * Thrown when JCR traversal or datastore access fails; it wraps either a message or the
	 * underlying cause.
	 */
	public static class PdmNotAvailableException extends Exception {
		public PdmNotAvailableException (final String message) {
			super(message);
		}
		
		public PdmNotAvailableException(final Throwable cause) {
			super(cause);
		}

	}

	/**
	 * Thrown when the PDM category or the library's search source registration is missing.
	 */
	public static class DocLibaryNotAvailableException extends Exception {
		public DocLibaryNotAvailableException (final String message) {
			super(message);
		}

		public DocLibaryNotAvailableException(final Throwable cause) {
			super(cause);
		}
	}
}
