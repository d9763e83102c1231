package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.cm.ParentResourceNotFoundException;
import com.ibm.websphere.personalization.resources.cm.ResourceAlreadyExistsException;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.LockException;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.ui.utils.Transaction;
import com.ibm.websphere.personalization.util.PathUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

/** 
 * Common functionality for creating, retrieving, saving, and locking artifacts
 */
public abstract class AbstractArtifactManager implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
	"5724-E76 and 5724-E77, " +
	"(C) Copyright Example Vendor " + "2001, 2004" +
	" - All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Vendor";
	private static final Logger log = LogFactory.getLog(AbstractArtifactManager.class);

	/** 
	 * Authority types used for basic Nimble Authority
	 * validation.
	 */
	public static class Authority {
		/**
		 * Display name, returned by toString.
		 */
		private String _type;
		/**
		 * Integer code handed to the repository's authority check.
		 */
		private int _resourceAuthority;
		/**
		 * Protected so subclasses can define further authority types beyond the two constants
		 * below.
		 */
		protected Authority (String type, int resourceAuthority) {
			_type = type;
			_resourceAuthority = resourceAuthority;
		}
		public String toString() {
			return _type;
		}

		public int getResourceAuthority() {
			return _resourceAuthority;
		}

		// Authority types
		public static final Authority ADD_CHILD_ARTIFACT = new Authority("ADD_CHILD_ARTIFACT", 1);
		public static final Authority EDIT_ARTIFACT = new Authority("EDIT_ARTIFACT", 2);
	}

	private static final String HIDDEN_START_SEQUENCE = ".";
	protected static final int MAXIMUM_STRING_LENGTH = 240;
	protected static final int MAXIMUM_NAME_LENGTH = 180;

	/** 
	 * Invalid root names that are not flagged as hidden.
	 * If any of these are specified a user visible error
	 * is generated.
	 */
	private static final Set s_invalidNames = new HashSet();
	static {
		// The hidden-name prefix itself is also a reserved name.
		s_invalidNames.add(HIDDEN_START_SEQUENCE);
		s_invalidNames.add("..");
		s_invalidNames.add("\\");
	}
	/** 
	 * Default constructor
	 */
	public AbstractArtifactManager () {
		super();
	}

	/** 
	 * Create a new instance of the specified artifact under the specified parent path context.
	 * @param parentPath - context parent path
	 * @param context - Nimble context to be used
	 */
	public synchronized IArtifact create(String parentPath, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "create", new Object[] { parentPath, context } );
		String path = getNewDefaultPath(parentPath, context);
		IArtifact ret = newArtifact(path, context);
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "create", ret);
		return ret;
	}
	
	/**
	 * Create a skeleton artifact that has not yet been saved to the repository.
	 * 
	 * This method allows an artifact of any type to be created.  The caller
	 * is responsible for checking the validity of the name and/or for providing
	 * a unique default name by calling {@link #getNewDefaultPath(String, PznContext)}
	 * 
	 * @param fullPath the full path for the artifact.
	 * @param context the current personalization context.
	 * @return skeleton artifact.
	 */
	public synchronized IArtifact newArtifact(String fullPath, PznContext context ) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "newArtifact", new Object[] { fullPath, context } );
		IArtifact ret = createNewObject(fullPath, context) ;
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "newArtifact", ret);
		return ret;
	}

	/**
	 * Save the artifact to the repository, adding it if new or syncing it otherwise.
	 * @param authorBean - artifact to save
	 * @param fNew - true if the artifact has to be added
	 * @param context - Nimble context to be used
	 */
	public void save(IArtifact authorBean, boolean fNew, PznContext context ) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "save", new Object[] { authorBean, new Boolean(fNew), context });
		// The transaction is fetched even when authorBean is null, but begin is only called for a
		// non-null bean. A null bean makes save a no-op.
		Transaction tx = PznUtility.getTransactionWrapper(context);
		if (authorBean != null) {
			if (fNew) {
				try {
					tx.begin();
					// The resource must be refreshed from the bean before add or sync reads it
					// through getResource.
					authorBean.prepareForSync();
					if (log.isDebugEnabled())
						log.debug("save", "creating item to path", authorBean.getResourcePath());
					PznUtility.getRepositoryManager(context, authorBean.getResourceNodeType()).add(authorBean.getResource(), context.getRequestContext());
				} catch (DuplicateResourceException rue) {
					tx.setRollbackOnly();
					log.debug("save", "DuplicateResourceException", rue);
					String[] msgArgs = {authorBean.getId()};
					// Error text key 2 is used for both the add-duplicate and sync-already-exists
					// cases. Key 3 is used for add failures and key 1 for update failures.
					throw new PersonalizationAuthoringException(authorBean.getErrorTextKey(2), msgArgs, rue, context.getLocale());
				} catch (ParentResourceNotFoundException rue) {
					tx.setRollbackOnly();
					log.debug("save", "ParentResourceNotFoundException", rue);
					String[] msgArgs = {authorBean.getId()};
					throw new PersonalizationAuthoringException("ERROR_NO_PARENT", msgArgs, rue, context.getLocale());
				} catch (AddResourceException rue) {
					tx.setRollbackOnly();
					log.debug("save", "AddResourceException", rue);
					String[] msgArgs = {authorBean.getId()};
					throw new PersonalizationAuthoringException(authorBean.getErrorTextKey(3), msgArgs, rue, context.getLocale());
				} catch (RuntimeException e) {
					tx.setRollbackOnly();
					log.error(AbstractArtifactManager.class.getName(), "save", "unexpected exception", e);
					throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, e, context.getLocale());
				} finally {
					tx.commit();
				}
			} else {
				// update
				try {
					tx.begin();
					authorBean.prepareForSync();
					if (log.isDebugEnabled())
						log.debug("save", "saving item to path", authorBean.getResourcePath());
					PznUtility.getRepositoryManager(context, authorBean.getResourceNodeType()).sync(authorBean.getResource(), context.getRequestContext());
				} catch (ResourceAlreadyExistsException rue) {
					tx.setRollbackOnly();
					log.debug("save", "ResourceAlreadyExistsException", rue);
					String[] msgArgs = {authorBean.getId()};
					// Unlike the add branch, the update branch does not pass the cause on to the
					// authoring exception. The cause is only visible in the debug log.
					throw new PersonalizationAuthoringException(authorBean.getErrorTextKey(2), msgArgs, context.getLocale());
				} catch (ResourceUpdateException rue) {
					tx.setRollbackOnly();
					log.debug("save", "ResourceUpdateException", rue);
					String[] msgArgs = {authorBean.getId()};
					throw new PersonalizationAuthoringException(authorBean.getErrorTextKey(1), msgArgs, context.getLocale());
				} catch (RuntimeException e) {
					tx.setRollbackOnly();
					log.error(AbstractArtifactManager.class.getName(), "save", "unexpected exception", e);
					throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, e, context.getLocale());
				} finally {
					tx.commit();
				}
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "save");
	}
	
	/**
	 * Get the artifact for the specified path
	 * @param path - invocation path.
	 * @param context - Nimble context to be used
	 */
	public IArtifact getByPath(String path, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "getByPath", new Object[] { path, context });
		IArtifact ret = null;
		Resource resource = getResourceByPath(path, context);
		// A missing resource yields a null artifact rather than an exception.
		if (resource!=null) {
			ret = createObject(resource, context);
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "getByPath", new Object[] { ret });
		return ret;
	}
	/**
	 * Get the Resource for the specified path
	 * @param path - invocation path.
	 * @param context - Nimble context to be used
	 */
	protected Resource getResourceByPath(String path, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "getResourceByPath", new Object[] { path, context });
		Resource resource = null;
		// A null, empty or whitespace-only path returns null without touching the repository. A
		// non-blank path is looked up as given, untrimmed.
		if (path!=null && path.trim().length()>0) {
			resource = PznUtility.getRepositoryManager(context).findById(path, context.getRequestContext());
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "getResourceByPath", new Object[] { resource });
		return resource;
	}

	/**
	 * Get the artifact for the specified UUID
	 * @param uuid - primary identity
	 * @param context - Nimble context to be used
	 */
	public IArtifact getByUuid(String uuid, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "getByUuid", new Object[] { uuid, context });
		IArtifact ret = null;
		Resource resource = getResourceByUuid(uuid, context);
		if (resource!=null) {
			ret = createObject(resource, context);
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "getByUuid", new Object[] { ret });
		return ret;
	}
	
	/**
	 * Get the resource for the artifact for the specified UUID
	 * @param uuid - primary identity
	 * @param context - Nimble context to be used
	 */
	protected Resource getResourceByUuid(String uuid, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "getResourceByUuid", new Object[] { uuid, context });
		Resource resource = null;
		// The same blank-input rule as path lookup applies: no repository call is made and null is
		// returned.
		if (uuid!=null && uuid.trim().length()>0) {
			resource = PznUtility.getRepositoryManager(context).findByUuid(uuid, context.getRequestContext());
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "getResourceByUuid", new Object[] { resource });
		return resource;
	}

	/**
	 * Validate the artifact content without modifying the artifact.
	 * @param authorBean bean to validate.
	 * @param context - Nimble context to be used
	 */
	public abstract void validate(IArtifact authorBean, PznContext context) throws PersonalizationAuthoringException;

	/**
	 * Get the new artifact default name
	 * @param context - Nimble context to be used
	 */
	protected abstract String getDefaultObjectName(PznContext context);
	
	/**
	 * Create a new instance of the specified content object.
	 * This object is not yet stored in the repository.
	 * @param context - Nimble context to be used
	 */	
	protected abstract IArtifact createNewObject(String fullPath, PznContext context) throws PersonalizationAuthoringException;
	
	/**
	 * Create a UI ready instance of the specified content object from repository resource.
	 * @param context - Nimble context to be used
	 */
	protected abstract IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException;
	
	/**
	 * Perform general Web Content resource validation not dependent on subclasses
	 * @param bean - artifact bean to validate.
	 * @param context - current context used for localization
	 */
	protected void performCommonResourceValidation(IArtifact bean, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "performCommonResourceValidation", new Object[] { bean, context });
		// Validate the name of the bean
		String name = bean.getResourceName();
		// Checks run in a fixed order: blank, then length, then characters, then hidden/reserved
		// names. Only the first failure is reported.
		if (name != null && name.trim().length() != 0) {
			// Length is measured after trimming. A name of 181 non-blank characters fails, while
			// 180 characters plus surrounding spaces passes.
			if (name.trim().length() > MAXIMUM_NAME_LENGTH)
				throw new PersonalizationAuthoringException("ERR_INVALID_NAME_LENGTH",
					 new String[]{String.valueOf(MAXIMUM_NAME_LENGTH),
						String.valueOf(name.trim().length())},
					 context.getLocale());
			// Passed to the character check and then used as the message argument when that check
			// fails.
			StringBuffer sbfInvalid = new StringBuffer();

			// When hidden names are allowed, only the debug character set is enforced. Names
			// starting with "." and the reserved names are then accepted.
			if (!context.getConfiguration().allowHiddenNames()) {		
				if (!PathUtil.isValidResourceName(name, sbfInvalid, getDefaultInvalidNameCharacters()))
					throw new PersonalizationAuthoringException("ERR_INVALID_NAME_CHARACTERS",
							new String[]{sbfInvalid.toString()}, context.getLocale());
							
				// Runs after the character check, so a name that breaks both rules reports the
				// character error. The comparison uses the untrimmed name.
				if (name.startsWith(HIDDEN_START_SEQUENCE))
					throw new PersonalizationAuthoringException("ERR_INVALID_NAME_S",
							new String[]{name}, context.getLocale());
				// "." and ".." are already rejected by the startsWith check above. This set can
				// only add entries that do not start with ".".
				if (s_invalidNames.contains(name))
					throw new PersonalizationAuthoringException("ERR_INVALID_NAME_S",
							new String[]{name}, context.getLocale());
			} else {
				if (!PathUtil.isValidResourceName(name, sbfInvalid, getDebugInvalidNameCharacters()))
					throw new PersonalizationAuthoringException("ERR_INVALID_NAME_CHARACTERS",
							new String[]{sbfInvalid.toString()}, context.getLocale());
			}
		} else {
			// A null name reports an actual length of 0 alongside the limit.
			throw new PersonalizationAuthoringException("ERR_INVALID_NAME_LENGTH0",
						 new String[]{ String.valueOf(MAXIMUM_NAME_LENGTH), String.valueOf(name == null ? 0 : name.trim().length())},
						context.getLocale());
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "performCommonResourceValidation");
	}

	/**
	 * Overridable so subclasses can tighten or relax the characters rejected in normal mode.
	 */
	protected char[] getDefaultInvalidNameCharacters() {
		return PathUtil.DEFAULT_INVALID_NAME_CHARS;
	}
	
	/**
	 * Overridable character set used only when the configuration allows hidden names.
	 */
	protected char[] getDebugInvalidNameCharacters() {
		return PathUtil.DEBUG_INVALID_NAME_CHARS;
	}
	
	/**
	 * Get the new artifact usable path under the specified parent.
	 * @param parentPath - context path
	 * @param context - current content context
	 */
	protected String getNewDefaultPath(String parentPath, PznContext context) {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "getNewDefaultPath", new Object[] { parentPath, context });
		String objectName = getDefaultObjectName(context);	
		String basePath = PznUtility.combinePaths(parentPath, objectName);
		String sNewPath = basePath.trim();
		// Pre-increment in the loop means the first suffix tried is 2, never 1.
		int repetitionNumber = 1;
		// Probes candidates until the repository reports one free. The first probe is the trimmed
		// base path. Later probes append a counter to basePath as combined, untrimmed. With "Rule"
		// and "Rule2" taken, this yields "Rule3". Each probe is one repository lookup.
		while (resourceExists(sNewPath, context)) {
			sNewPath = basePath + ++repetitionNumber;
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "getNewDefaultPath", sNewPath);
		return sNewPath;
	}
	
	/**
	 * Generate a list of instances of the specified manager type content from the specified resource enumeration.
	 * <p>
	 * @param resources - resource enumeration to use for generating objects.
	 * @param context - current context
	 * @return a collection of the resulting objects.
	 */
	public List createObjects(Enumeration resources, PznContext context) throws PersonalizationAuthoringException {
		// Consumes the enumeration. Results keep enumeration order, and an empty enumeration gives
		// an empty list. Every element must be a Resource or the cast fails.
		ArrayList list = new ArrayList();
		while (resources.hasMoreElements()) {
			list.add(createObject((Resource) resources.nextElement(), context));
		}
		return list;
	}
	
	/**
	 * Return true if the resource exists
	 */
	public boolean resourceExists(String path, PznContext context) {
		boolean ret = false;
		ret = PznUtility.getRepositoryManager(context).resourceExists(path, context.getRequestContext());
		return ret;
	}
	
	/**
	 * Return true if the resource exists. Lock state is not checked.
	 */
	public boolean resourceExistsOrLocked(String path, PznContext context) {
		// Delegates to resourceExists, so a locked but absent path reports false and lock state
		// never changes the result.
		return resourceExists(path, context);
	}

	/**
	 * Check the authority on the specified path's resource using the specified Authority.
	 * @param path - Resource path
	 * @param authority - Authority type
	 * @param context - current context
	 * @return true if the current user has the specified resource Authority.
	 */
	public boolean hasAuthority(String path, Authority authority, PznContext context) {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "hasAuthority", new Object[] { path, authority, context });
		boolean fHasAuthority = false;
		IRepositoryManager repMgr = PznUtility.getRepositoryManager(context);
		// The Authority is reduced to its integer code, which is the value the repository checks.
		fHasAuthority = repMgr.hasAuthority(path, authority.getResourceAuthority(), context.getRequestContext());
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "hasAuthority", new Boolean(fHasAuthority));
		return fHasAuthority;
	}

	/**
	 * Check the authority on the specified artifact using the specified resource Authority.
	 * @param artifact - artifact to check
	 * @param authority - Authority type
	 * @param context - current context.  Used for getting a user.
	 * @return true if the current user has the specified resource Authority.
	 */
	public boolean hasAuthority(IArtifact artifact, Authority authority, PznContext context) {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "hasAuthority", new Object[] { artifact, authority, context });
		boolean fHasAuthority = false;
		// A null artifact returns false without consulting the repository.
		if (artifact!=null) {
			IRepositoryManager repMgr = PznUtility.getRepositoryManager(context);
			fHasAuthority = repMgr.hasAuthority(artifact.getResource(), authority.getResourceAuthority(), context.getRequestContext());
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "hasAuthority", new Boolean(fHasAuthority));
		return fHasAuthority;
	}

	/**
	 * Returns if the resource is currently locked.
	 * @param path - Resource path for locked resource
	 * @param context - current context.  Used for getting a user.
	 */
	public boolean isLocked(String path, PznContext context) {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "isLocked", new Object[] { path, context });
		boolean fIsLocked = PznUtility.getRepositoryManager(context).isLocked(path, 0, context.getRequestContext());
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "isLocked", new Boolean(fIsLocked));
		return fIsLocked;
	}

	/**
	 * Lock the resource.
	 * @param path - Resource path for locked resource
	 * @param session - current session
	 * @param context - current context.  Used for getting a user.
	 * @throws PersonalizationAuthoringException - if the lock fails
	 */
	public void lock(String path, HttpSession session, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "lock", new Object[] { path, session, context });
		try {
			PznUtility.getRepositoryManager(context).lock(path, 0, session, context.getRequestContext());
		} catch (LockException e) {
			// Lock failures are reported with the path and the current lock owner as message
			// arguments.
			throw new PersonalizationAuthoringException("ERR_UNKNOWN", new String[] {path, e.getOwner()}, e,  context.getLocale());
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "lock");

	}

	/**
	 * Unlock the resource.
	 * @param path - Resource path for locked resource
	 * @param session - current session
	 * @param context - current context.  Used for getting a user.
	 * @throws PersonalizationAuthoringException - if the unlock fails
	 */
	public void unlock(String path, HttpSession session, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering(AbstractArtifactManager.class.getName(), "unlock", new Object[] { path, context });
		try {
			PznUtility.getRepositoryManager(context).unlock(path, session, context.getRequestContext());
		} catch (LockException e) {
			// Unlock failures carry the same path and owner arguments as lock failures.
			throw new PersonalizationAuthoringException("ERR_UNKNOWN", new String[] {path, e.getOwner()}, e,  context.getLocale());
		}
		if (log.isEntryExitEnabled())
			log.exiting(AbstractArtifactManager.class.getName(), "unlock");
	}
}
