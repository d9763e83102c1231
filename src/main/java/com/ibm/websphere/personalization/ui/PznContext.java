package com.ibm.websphere.personalization.ui;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PznRequestObjectImplementor;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.IRuleModelFactoryProvider;
import com.ibm.websphere.personalization.ui.rules.model.factory.ActionRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.factory.BindingRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.factory.EmailRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.factory.NavigationalRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.factory.ProfilerRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.factory.RecommendationRuleModelFactory;
import com.ibm.websphere.personalization.ui.rules.model.factory.UpdateRuleModelFactory;
import com.ibm.websphere.personalization.ui.utils.PznCoreAuthorBundle;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Ticket;
import javax.jcr.Workspace;

/**
 * This class is used to maintain context information about a user interacting with
 * the Personalization authoring UI.  It is passed into various objects which need to
 * operate under this context.  It contains information on the Personalization workspace
 * being opened, the locale that the UI should take on, the root of the Personalization
 * editors, and the scope root.
 * 
 */
public abstract class PznContext implements java.io.Serializable {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	private static final Logger log = LogFactory.getLog(PznContext.class);

	/**
	 * Transient: after deserialization these are null. The bundle and workspace are rebuilt on
	 * demand, but attributes held in _context, including the rule model factory provider, are not
	 * restored.
	 */
	private transient PznCoreAuthorBundle _coreResourceBundle = null;
	private transient Workspace _workspace = null;
	private transient RequestContext _requestContext = null;
	private transient Map _context = null;

	private Locale _locale = Locale.getDefault();
	private String _editorRoot = null;
	private String _taskDescription = null;
	private PznUiConfiguration _configuration = null;
	private PznUser _pznUser = null;

	/**
	 * Placeholder for the protected constructor. An empty repository name selects the default
	 * repository. Every public constructor replaces it.
	 */
	private WorkspaceMemento _workspaceMemento = new WorkspaceMemento("", "", new SimpleCredentials("", new char[0]));

	/**
	 * Serializable record of what is needed to reopen the workspace after the live, transient
	 * Workspace has been dropped.
	 */
	private static class WorkspaceMemento implements Serializable {

		private String _repositoryName;
		private String _workspaceName;
		private Credentials _credentials;

		public WorkspaceMemento(String repositoryName, String workspaceName, Credentials credentials) {
			_repositoryName = repositoryName;
			_workspaceName = workspaceName;
			_credentials = credentials;
		}

		/**
		 * Keeps the repository and credentials and changes only the workspace name. The
		 * credentials object is shared with the original.
		 */
		public WorkspaceMemento createCopyForNewWorkspace(String workspaceName) {
			return new WorkspaceMemento(_repositoryName, workspaceName, _credentials);
		}

		/**
		 * Logs in anew on every call, so callers cache the result. A null workspace name falls
		 * back to the rulesRepository.rulesWorkspace property; if that is also unset, the ticket's
		 * default workspace is opened.
		 */
		public Workspace getWorkspace() throws RepositoryException {
			Workspace ws = null;
			try {
				Repository r = null;

				// A blank name such as "  " also selects the default repository.
				if (_repositoryName != null && _repositoryName.trim().length() != 0)
					r = RepositoryFactory.getRepository(_repositoryName);
				else
					r = RepositoryFactory.getRepository();

				Ticket t = r.login(_credentials);

				String wsStr = _workspaceName;
				
				// if _workspaceName was not set we check the property file for the default value.
				if (wsStr == null) {
					wsStr = PersConfig.getString("rulesRepository.rulesWorkspace");
				}

				if (wsStr != null)
					ws = t.getWorkspace(wsStr);
				else
					ws = t.getWorkspace();
			} catch (RuntimeException e) {
				// Runtime failures are wrapped so callers only need to handle RepositoryException;
				// the cause is kept.
				log.error(getClass().getName(), "getWorkspace", "can't get workspace", e);
				throw new RepositoryException(e); // so caller can handle this
			} catch (Error e) {
				// The Error is only logged; the RepositoryException thrown here does not carry it
				// as its cause.
				log.error(getClass().getName(), "getWorkspace", "can't get workspace", e);
				throw new RepositoryException("Can't load workspace");
			}
			return ws;
		}

		public String toString() {
			StringBuffer buf = new StringBuffer("[WorkspaceMemento ");
			buf.append(" repository=");
			buf.append(_repositoryName);
			buf.append(" workspace=");
			buf.append(_workspaceName);
			buf.append(" credentials=");
			buf.append(_credentials);
			buf.append("]");
			return buf.toString();
		}
	}

	/**
	 * Keeps the placeholder memento and registers no rule model factory provider;
	 * createCopyForNewWorkspace builds on this.
	 */
	protected PznContext() {
	}

	/**
	 * Constructor:
	 * 
	 * @param user A non-null user of the logged-in identity.
	 * @param ws The CM workspace for the project to be accessed, or null to
	 * use credentials built from the user and the configured default workspace
	 * @param repositoryName The repository to open the specified workspace in.  If
	 * this string is empty or null, that specifies the default repository.
	 * @param locale The non-null locale specifying the language in which to display
	 * the editors.
	 * @param configuration If null, PznUiConfiguration.getDefaultConfiguration() is used.
	 */
	public PznContext(
		PznUser user,
		Workspace ws,
		String repositoryName,
		Locale locale,
		PznUiConfiguration configuration) {

		if (log.isEntryExitEnabled()) {
			log.entering(PznContext.class.getName(), "PznContext", new Object[] { user, ws, repositoryName, locale, configuration });
		}

		// User should be validated (non-null)
		if (user == null || locale == null)
			throw new NullPointerException("PznContext requires that all arguments be valid.");

		_locale = locale;
		_workspace = ws;
		_pznUser = user;

		// When a workspace is given, its name and ticket credentials are reused. Otherwise the
		// user's unique name with an empty password is used, and the null workspace name makes a
		// later login open the configured default workspace.
		_workspaceMemento =
			new WorkspaceMemento(
				repositoryName,
				ws != null ? ws.getName() : null,
				 ws != null ? ws.getTicket().getCredentials() :
				new SimpleCredentials(user.getUniqueName(), new char[0]));

		_configuration = (configuration == null) ? PznUiConfiguration.getDefaultConfiguration() : configuration;

		// Registered in the attribute map, so it is reachable through
		// get(IRuleModelFactoryProvider.class) and can be replaced with put.
		put(IRuleModelFactoryProvider.class, new IRuleModelFactoryProvider() {
			public String getDefaultRuleType() {
				return "SelectAction";
			}

			public String getDefaultRuleName(String ruleType, Locale locale) {
				// The default rule name is the rule type itself; the locale is not used.
				return ruleType;
			}

			/**
			 * Returns the rule model factory for the given rule type, or null if the type is unknown.
			 */
			public IRuleModelFactory getRuleModelFactory(String ruleType) throws PersonalizationAuthoringException {
				// Matching is exact and case-sensitive. A null or unknown type yields null, and a
				// new factory is created on each call.
				IRuleModelFactory factory = null;

				if ("SelectAction".equals(ruleType)) {
					factory = new ActionRuleModelFactory();
				}
				else if ("ProfilerRule".equals(ruleType)) {
					factory = new ProfilerRuleModelFactory();
				}
				else if ("BindingRule".equals(ruleType)) {
					factory = new BindingRuleModelFactory();
				}
				else if ("EmailAction".equals(ruleType)) {
					factory = new EmailRuleModelFactory();
				}
				else if ("RecommendationAction".equals(ruleType)) {
					factory = new RecommendationRuleModelFactory();
				}
				else if ("NavigationalRule".equals(ruleType)) {
					factory = new NavigationalRuleModelFactory();
				}
				else if ("UpdateAction".equals(ruleType)) {
					factory = new UpdateRuleModelFactory();
				}

				return factory;
			}
		});
		
		if (log.isEntryExitEnabled()) {
			log.exiting(PznContext.class.getName(), "PznContext", null);
		}
	}

	/**
	 * Constructor:
	 * 
	 * @param user A non-null user of the logged-in identity.
	 * @param workspaceName The name of the CM workspace for the project to be accessed,
	 * or null for the configured default workspace
	 * @param repositoryName The repository to open the specified workspace in.  If
	 * this string is empty or null, that specifies the default repository.
	 * @param locale The non-null locale specifying the language in which to display
	 * the editors.
	 * @param configuration If null, PznUiConfiguration.getDefaultConfiguration() is used.
	 */
	public PznContext(
		PznUser user,
		String workspaceName,
		String repositoryName,
		Locale locale,
		PznUiConfiguration configuration) {

		if (log.isEntryExitEnabled()) {
			log.entering(PznContext.class.getName(), "PznContext", new Object[] { user, workspaceName, repositoryName, locale, configuration });
		}

		// User should be validated (non-null)
		if (user == null || locale == null)
			throw new NullPointerException("PznContext requires that all arguments be valid.");

		_locale = locale;
		_pznUser = user;

		// No workspace is attached here. getWorkspace logs in lazily with the user's unique name
		// and an empty password; a null workspaceName means the configured default workspace.
		_workspaceMemento =
			new WorkspaceMemento(repositoryName, workspaceName, new SimpleCredentials(user.getUniqueName(), new char[0]));

		_configuration = (configuration == null) ? PznUiConfiguration.getDefaultConfiguration() : configuration;

		// Same provider as in the workspace constructor.
		put(IRuleModelFactoryProvider.class, new IRuleModelFactoryProvider() {

			public String getDefaultRuleType() {
				return "SelectAction";
			}

			public String getDefaultRuleName(String ruleType, Locale locale) {
				return ruleType;
			}

			/**
			 * Returns the rule model factory for the given rule type, or null if the type is unknown.
			 */
			public IRuleModelFactory getRuleModelFactory(String ruleType) throws PersonalizationAuthoringException {
				IRuleModelFactory factory = null;

				if ("SelectAction".equals(ruleType)) {
					factory = new ActionRuleModelFactory();
				}
				else if ("ProfilerRule".equals(ruleType)) {
					factory = new ProfilerRuleModelFactory();
				}
				else if ("BindingRule".equals(ruleType)) {
					factory = new BindingRuleModelFactory();
				}
				else if ("EmailAction".equals(ruleType)) {
					factory = new EmailRuleModelFactory();
				}
				else if ("RecommendationAction".equals(ruleType)) {
					factory = new RecommendationRuleModelFactory();
				}
				else if ("NavigationalRule".equals(ruleType)) {
					factory = new NavigationalRuleModelFactory();
				}
				else if ("UpdateAction".equals(ruleType)) {
					factory = new UpdateRuleModelFactory();
				}

				return factory;
			}
		});

		if (log.isEntryExitEnabled()) {
			log.exiting(PznContext.class.getName(), "PznContext", null);
		}
	}

	/**
	 * Copy constructor.
	 * @param pznContext The PznContext object to copy the user, configuration, workspace
	 * memento, core bundle, editor root and rule model factory provider from.
	 */
	public PznContext(PznContext pznContext) {
		// Task description, workspace and request context are not copied. The copy loads its
		// workspace through the memento, which is shared with the original.
		_locale = pznContext._locale;
		_pznUser = pznContext._pznUser;
		_configuration = pznContext._configuration;
		_workspaceMemento = pznContext._workspaceMemento;
		_coreResourceBundle = pznContext._coreResourceBundle;
		_editorRoot = pznContext._editorRoot;
		// Only the provider is carried over, into a fresh attribute map; other attributes are left
		// behind.
		put(IRuleModelFactoryProvider.class, pznContext.get(IRuleModelFactoryProvider.class));
	}

	/**
	 * Retrieves the Configuration information for this pzncontext.
	 * @return A non-null Configuration object
	 */
	public PznUiConfiguration getConfiguration() {
		// Reached only when no constructor assigned a configuration. Each call then returns a new
		// default object, so changes made to it are not kept.
		if (_configuration == null)
			return PznUiConfiguration.getDefaultConfiguration();
		else
			return _configuration;
	}

	/**
	 * Retrieves the CM Personalization workspace associated with this context.
	 * 
	 * @return ws The CM workspace object.
	 * @throws PersonalizationAuthoringException
	 */
	public Workspace getWorkspace() throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznContext.class.getName(), "getWorkspace");
		}
		// If no workspace is attached, load it from the memento.
		if (_workspace == null) {
			try {
				// Cached until detachWorkspace. On failure the field stays null, so the next call
				// tries again.
				_workspace = _workspaceMemento.getWorkspace();
				if (log.isDebugEnabled()) {
					log.debug("getWorkspace", "CM login (default)");
				}
			} catch (LoginException e) {
				// LoginException extends RepositoryException, so it has to be caught first. Both
				// map to ERR_CANNOT_LOGIN with no message arguments.
				e.printStackTrace(System.err);
				throw new PersonalizationAuthoringException(
					"ERR_CANNOT_LOGIN",
					null,
					getLocale());
			} catch (RepositoryException e) {
				e.printStackTrace(System.err);
				throw new PersonalizationAuthoringException(
					"ERR_CANNOT_LOGIN",
					null,
					getLocale());
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznContext.class.getName(), "getWorkspace", _workspace);
		}
		return _workspace;
	}

	/**
	 * Sets the CM Personalization workspace associated with this context.
	 * @param ws The CM workspace to associate with this context.  This can
	 * only be invoked once, to set the workspace to use in this context the
	 * first time.
	 * @param the repository to associate with this context
	 * @throws IllegalStateException if a workspace has already been set
	 */
	public void setWorkspace(Workspace ws, String repositoryName) {
		// detachWorkspace clears this field, after which a workspace may be set again.
		if (_workspace != null) {
			throw new IllegalStateException("A workspace has already been loaded for this context");
		}
		// ws must be non-null. The memento is rebuilt from it, so a later reload uses its name and
		// ticket credentials.
		_workspaceMemento = new WorkspaceMemento(repositoryName, ws.getName(), ws.getTicket().getCredentials());
		_workspace = ws;
	}

	/**
	 * Returns the Locale used in this context.
	 * @return A non-null Locale object
	 */
	public Locale getLocale() {
		if (_locale == null)
			return Locale.getDefault();
		else
			return _locale;
	}

	/**
	 * Returns the core authoring resource bundle for the locale of this context.
	 * @return A non-null PznCoreAuthorBundle object
	 */
	public PznCoreAuthorBundle getCoreBundle() {
		// Built with the context locale on first use and then reused; the copy constructor shares
		// an already built bundle.
		if (_coreResourceBundle == null) {
			_coreResourceBundle = new PznCoreAuthorBundle(getLocale());
		}
		return _coreResourceBundle;
	}

	/**
	 * Sets the root path against which editor paths are resolved by getEditorUrl.
	 * @param rootPath The editor root, or null to return the requested editor path
	 * with a leading slash.
	 */
	public void setEditorRoot(String rootPath) {
		if (log.isDebugEnabled()) {
			log.debug("setEditorRoot", "setting editor root", rootPath);
		}
		_editorRoot = rootPath;
	}

	/**
	 * Constructs a URL based on the provided URL.  The string returned by this
	 * call will represent the path that needs to be accessed to invoke the
	 * referenced JSP or servlet
	 * @param localizedEditor A path, relative to the editor root, that specifies
	 * the location of the editor.  For example,
	 * "editors/createBinding.jsp", "editors/rule/settings.jsp",
	 * "ibmde/com.ibm.propertiesEditor/PropertiesEditor".
	 * @return the path to access the specified editor, or null if the URL
	 * could not be built.
	 */
	public String getEditorUrl(String localizedEditor) {
		if (log.isEntryExitEnabled()) {
			log.entering(PznContext.class.getName(), "getEditorUrl", new Object[] { localizedEditor, _editorRoot });
		}
		String result = null;

		if (_editorRoot != null) {
			URL url;
			try {
				// Example: root "/pzn/" with "editors/rule/settings.jsp" gives
				// "/pzn/editors/rule/settings.jsp". Root "/pzn" without a trailing slash gives
				// "/editors/rule/settings.jsp". An editor path starting with "/" ignores the root.
				// The host only makes the base absolute, and getPath drops any query.
				url = new URL(new URL("http", "localhost", _editorRoot), localizedEditor);
				result = url.getPath();
			} catch (MalformedURLException e) {
				// On a malformed URL the error is logged and null is returned.
				log.error(PznContext.class.getName(), "getEditorUrl", "can't get URL", e);
			}
		} else {
			result = PznUtility.ensureLeadingSlash(localizedEditor);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznContext.class.getName(), "getEditorUrl", result);
		}
		return result;
	}

	/**
	 * Returns the user working in this context.
	 * 
	 * @return user The user of this context.
	 */
	public PznUser getPznUser() {
		return _pznUser;
	}

	/**
	 * Retrieves the rule scope root for this context.
	 * @return Always the root "/".
	 */
	public String getScopeRoot() {
		return "/";
	}

	/**
	 * Access method for the Personalization RequestContext associated with  this context.
	 * 
	 */
	public RequestContext getRequestContext() {
		// Built once. Its attributes reflect the workspace and memento at the first call and are
		// not updated by a later setWorkspace or detachWorkspace.
		if (_requestContext == null) {
			_requestContext =
				PersonalizationContext.getRequestContext(
					new PznRequestObjectImplementor());
			// The live workspace is passed on only if already loaded; this does not trigger a
			// login.
			if (_workspace != null) {
				_requestContext.setRequestAttribute("ibmpersonalization:workspace", _workspace);
			}
			if (_workspaceMemento._repositoryName != null) {
				_requestContext.setRequestAttribute("ibmpersonalization:repositoryName",
						_workspaceMemento._repositoryName);
			}
			if (_workspaceMemento._workspaceName != null) {
				_requestContext.setRequestAttribute("ibmpersonalization:workspaceName",
						_workspaceMemento._workspaceName);
			}

			if (_workspaceMemento._credentials.getUserId() != null) {
				_requestContext.setRequestUsername(_workspaceMemento._credentials.getUserId());
			}
		}

		return _requestContext;
	}

	/**
	 * Access method for repository name
	 * 
	 */
	public String getRepositoryName() {
		return _workspaceMemento._repositoryName;
	}

	/**
	 * Access method for workspace name
	 * 
	 */
	public String getWorkspaceName() {
		return _workspaceMemento._workspaceName;
	}

	/**
	 * Method for retrieving attributes associated with this object in the current session.
	 * 
	 * @param key object
	 * @return object associated with key
	 */
	public Object get(Object key) {
		Object object = null;

		// A null key or an empty context gives null, the same as a missing key.
		if ((key != null) && (_context != null)) {
			object = _context.get(key);
		}

		return object;
	}

	/**
	 * Method for storing context attributes.  A null value removes the key.
	 * 
	 * @param key object
	 * @param value object
	 */
	public void put(Object key, Object value) {
		// Null keys are ignored. The map is created on the first non-null value.
		if (key != null) {
			if (value != null) {
				if (_context == null) {
					_context = new HashMap();
				}

				_context.put(key, value);
			}
			else if (_context != null) {
				_context.remove(key);
			}
		}
	}

	/**
	 * Detaches this context from the workspace before persisting it into a
	 * session.  The missing workspace will be reloaded through getWorkspace
	 * when necessary.
	 */
	public void detachWorkspace() {
		// Only the live object is dropped. The memento stays, so getWorkspace can reopen the same
		// workspace.
		_workspace = null;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("[PznContext@");
		buf.append(System.identityHashCode(this));
		buf.append(" locale=");
		buf.append(_locale);
		buf.append(" user=");
		buf.append(_pznUser);
		buf.append(" configuration=");
		buf.append(_configuration);
		buf.append(" editorRoot=");
		buf.append(_editorRoot);
		buf.append(" workspace=");
		buf.append(_workspace);
		buf.append(" workspaceMemento=");
		buf.append(_workspaceMemento);
		buf.append("]");
		return buf.toString();
	}

	/**
	 * Gets the task description of this context.
	 */
	public String getTaskDescription() {
		return _taskDescription;
	}

	/**
	 * Changes the task description of this context.
	 */
	public void setTaskDescription(String taskDescription) {
		_taskDescription = taskDescription;
	}
	
	/**
	 * Creates a copy of this PznContext using a different workspace. The copy refers to
	 * the same configuration, context attributes, bundle and user as this one; the
	 * workspace and request context are built anew.
	 * 
	 * @param workspaceName		Workspace name of the workspace to be used with the new PznContext.
	 */
	public PznContext createCopyForNewWorkspace(String workspaceName) {
		// Anonymous subclass because PznContext is abstract. It registers no provider of its own
		// and relies on the shared attribute map instead.
		PznContext copy = new PznContext() {};
		copy._configuration = _configuration;
		// Shared, not copied: a put on either context is visible to both. The request context is
		// built anew for the copy's workspace.
		copy._context = _context;
		copy._coreResourceBundle = _coreResourceBundle;
		copy._editorRoot = _editorRoot;
		copy._locale = _locale;
		copy._pznUser = _pznUser;
		copy._requestContext = null;
		// _workspace is left null, so the new workspace is opened on the first getWorkspace.
		copy._workspaceMemento = _workspaceMemento.createCopyForNewWorkspace(workspaceName); 
		copy._taskDescription = _taskDescription;
		return copy;
	}

}
