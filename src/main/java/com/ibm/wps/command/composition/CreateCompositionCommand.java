package com.ibm.wps.command.composition;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.CompositionCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Composition creation command.
 */
public class CreateCompositionCommand extends AbstractModelCommand
		implements CompositionCreationCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Examplesoft 2001, 2003 - All Rights "
			+ "reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

	/**
	 * Tracing
	 */
        private static final Logger trcLog = LogManager.getLogManager().getLogger(CreateCompositionCommand.class);

	/**
	 * Flag for enabling derived page instances to have different title and
	 * descriptions than their parents.
	 */
	private static final boolean ALLOW_DERIVED_TITLES = Config.getParameters()
			.getBoolean("allow.derived.titles", true);

	/**
	 * The parameters are provided via setXyz methods and stored / accessible
	 * via inner fields.
	 */
	private ObjectKey iDerivationParentKey = null;
	private ObjectKey iContentParentKey = null;
	/**
	 * Read only in execute, after super.execute(), so the parent can come from a command that runs
	 * before this one. Its composition ID then replaces iDerivationParentKey.
	 */
	private CompositionCreationCommand iParentCommand = null;
	private ObjectKey iNewCompositionKey = null; // result(recipient)of command
	private HttpServletRequest iLogRequest = null;
	private String iLogOriginator = null;
	private boolean iImplicitDerived = false;
	private String iUniqueName = null;

	/**
	 * Defaults to 101 (composition). setType maps the four ContentNodeType values to 101 to 104.
	 */
	private int iType = 101;
	/**
	 * Keys are markup names and values are URLs. They are accepted only for types 102 and 103, as
	 * checked in execute.
	 */
	private java.util.Map iExternalURLs = null;
	private java.util.Set iMarkups = null;
	/**
	 * null means not set. execute may force it to false for private resources.
	 */
	private Boolean iShared = null;
	/**
	 * null means the private flag follows the permission outcome.
	 */
	private Boolean iPrivate = null;
	private java.util.Map iParameters = null;
	private com.ibm.portal.ObjectID iNewObjectID;
	/**
	 * Keys are Locale and values are LocaleSettingsBean. Title or description may be null.
	 */
	private HashMap iLocaleMap = null;
	
	/**
	 * The trigger is fetched for each new command instance and used to fire the created event at
	 * the end of execute.
	 */
	PageAdministrationEventListener pageAdminEventTrigger = (PageAdministrationEventListener)EventBroker.getTrigger(PageAdministrationEventListener.class);

	/**
	 * Returns true if this is Command is ready to be executed.
	 */
	public boolean isReadyToCallExecute() {
		boolean superValue = super.isReadyToCallExecute();
		// Besides the inherited conditions, at least one of these must be given: a derivation
		// parent key, a content parent key, a parent command or a unique name.
		boolean thisClassValue = (iDerivationParentKey != null
				|| getContentParentID() != null
				|| iParentCommand != null || iUniqueName != null);
		return superValue && thisClassValue;
	}

	/**
         * Resets the result and the unique name, then the inherited state.
         */
        public void reset() {
		// reset result first
		iNewCompositionKey = null;
		iUniqueName = null;

		// now chain
		super.reset();

	}

	/**
         * Sets an optional unique name for the new node.
         */
	public void setUniqueName(String aName) {
		iUniqueName = aName;
	} // setUniqueName

	/**
         * Sets the request instance of the user.
         */
	public void setLogServletRequest(HttpServletRequest aRequest) {
		iLogRequest = aRequest;
	} // setLogServletRequest

	/**
         * Sets the originator of the log event.
         */
	public void setLogOriginator(String aString) {
		iLogOriginator = aString;
	} // setLogOriginator

	/**
	 * Sets the key of the derivation parent.
	 */
	public void setParent(ObjectKey aKey) {
		// This writes the same field as setDerivationParent(ObjectKey).
		iDerivationParentKey = aKey;
	}

	/**
	 * Sets the key of the content parent.
	 */

	public void setContentParent(ObjectKey aKey) {
		iContentParentKey = aKey;
	}

	/**
	 * Returns the key of the content parent.
	 */
	private ObjectKey getContentParentID() {
		return iContentParentKey;
	}

	/**
         * Sets the key of the derivation parent.
         */
	public void setDerivationParent(ObjectKey aKey) {
		iDerivationParentKey = aKey;
	} // setDerivationParent( ObjectKey)

	/**
         * Flags the page instance to be created as implicitly derived.
         */
	protected void setImplicitDerived() {
		iImplicitDerived = true;
	} // setImplicitDerived

	/**
         * Set the command that calculates the ID of the composition that should be the parent of the new
         * composition.
         */
	public void setParent(CompositionCreationCommand command) {
		iParentCommand = command;
	}

	/**
         * Returns the composition key for the newly created page instance
         */
	public com.ibm.portal.ObjectID getCompositionID() {
		return iNewCompositionKey;
	}

	/**
         * Returns the key of the newly created composition.
         * 
         * @return iNewCompositionKey
         */
	public ObjectKey getDerivationParentID() {
		// Returns the new composition's key, the same as getCompositionKey and getResult. It is
		// null before a successful execute and after reset.
		return iNewCompositionKey;
	} // getDerivationParentID

	private boolean isImplicitDerived() {
		return iImplicitDerived;
	} // isImplicitDerived

	/**
         * Returns the name of the composition type for tracing.
         */
	protected String printCompositionType() {
		// An unknown iType is only traced as TYPE_UNKNOWN here and is not rejected.
		String type = "TYPE_UNKNOWN";
		switch (iType) {
		case 101:
			type = "TYPE_COMPOSITION";
			break;
		case 102:
			type = "TYPE_INTERNAL_URL";
			break;
		case 103:
			type = "TYPE_EXTERNAL_URL";
			break;
		case 104:
			type = "TYPE_LABEL";
			break;
		default:
			type = "TYPE_UNKNOWN";
		}
		return type;
	}

	/**
         * Performs the command logic: checks the parameters and permissions,
         * stores the new page instance, protects it, adds it to the navigation
         * of its content parent and sets the result.
         */
	public void execute() throws CommandException {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111,
					"CreateCompositionCommand.execute");
			trcLog
					.text(
							111,
							"CreateCompositionCommand.execute",
							"DerivationParentKey: '" + ObjectIDUtils.dump(iDerivationParentKey)
							+ "'; ContainmentParentKey: '"
									+ ObjectIDUtils
											.dump(getContentParentID())
							+ "'; Unique name: '" + iUniqueName
							+ "'; implicit derived='" + isImplicitDerived()
							+ "'; iParameters: '" + iParameters
							+ "'; iLocaleMap: '" + iLocaleMap
							+ "'; iMarkups: '" + iMarkups + "'; iShared: '"
							+ iShared + "'; iExternalURLs: '" + iExternalURLs
							+ "'; iType: '" + printCompositionType() + "'");
		} // endif trc log

		//---
		// Step 1: check input parameters
		//---
		if (!isReadyToCallExecute()) {
			// Missing input is rejected before super.execute() runs.
			throwMissingParameterException(
					CommandMessages.MISSING_INPUT_PARAMETER_1,
					new Object[] { "CreateCompositionCommand.execute" });
		}
		super.execute();

		if (iParentCommand != null) {
			iDerivationParentKey = ObjectKey.getObjectKey(iParentCommand.getCompositionID());
		}

		boolean createDerivationChild = false;
		boolean createPrivateResource = false;
		PageInstance pInst = null;
		PageInstance contentParent = null;
		PageInstance derivationParent = null;

		// URLs may only be given for the url types
		if (iExternalURLs != null
				&& (iType != 102 && iType != 103)) {
			throwCommandFailedException(FrameworkCommandMessages.CCMNOURL_1,
					new Object[] { "CreateCompositionCommand.execute" });
		}

		//---
		// Step 2: check content parent ID, if any
		//---
		if (getContentParentID() != null) {
			contentParent = getPageInstance(getContentParentID().getObjectID());
			// A page whose ID differs from the requested key counts as not found.
			if (contentParent == null
					|| !contentParent.getObjectID().equals(getContentParentID().getObjectID())) {
				throwCommandFailedException(
						FrameworkCommandMessages.CMENTRY_2,
						new Object[] { "CreateCompositionCommand.execute",
								ObjectIDUtils.dump(getContentParentID()) });
			}
		} // endif getContentParentID() not null

		//---
		// Step 3: check derivation parent, if any
		//---
		if (iDerivationParentKey != null) {
			derivationParent = getPageInstance(iDerivationParentKey.getObjectID());
			if (derivationParent == null
					|| !derivationParent.getObjectID().equals(iDerivationParentKey.getObjectID())) {
				throwCommandFailedException(
						FrameworkCommandMessages.CMENTRY_2,
						new Object[] { "CreateCompositionCommand.execute",
								ObjectIDUtils.dump(iDerivationParentKey) });
			}

			//---
			// Step3a: check that user is allowed to derive child pages.
			//---
			PermissionCollection perCol = null;

			// Implicit derivation always needs the private-node permission on the derivation
			// parent. Otherwise shared explicit derivation is chosen when the user may create
			// shared nodes under the content parent, and private explicit derivation when not.
			if (isImplicitDerived()) {
				perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory()
						.getCreatePrivateNodePermissions(getACID(derivationParent));
				createPrivateResource = true; // always private resource
			} else if (hasPermission(AbstractCustomizerCommand.getAC().getNodePermissionFactory()
					.getCreateSharedNodePermissions(getACID(contentParent)))) {
				// user may share
				perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory()
						.getCreateSharedExplicitlyDerivedNodePermissions(getACID(contentParent),
								getACID(derivationParent));
				createPrivateResource = false; // shared
			} else {
				perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory()
						.getCreatePrivateExplicitlyDerivedNodePermissions(getACID(contentParent),
								getACID(derivationParent));
				createPrivateResource = true; // private
			}

			// Whichever collection was chosen must still be granted. Falling back to private does
			// not by itself grant anything.
			if (!hasPermission(perCol)) {
				throwMissingAccessRightsException(
						FrameworkCommandMessages.CCMMPOR_3,
						new Object[] { "CreateCompositionCommand.execute",
								((Principal) getUser()).getId(),
								iDerivationParentKey });
			} // endif write parent is not allowed.

			// An explicit derivation requires a shareable derivation parent
			if (!isImplicitDerived() && !derivationParent.isShared()) {
				throwMissingAccessRightsException(
						FrameworkCommandMessages.NO_SHARED_FLAG_ON_PARENT,
						new Object[] { "CreateCompositionCommand.execute",
								iDerivationParentKey });
			}

			// Titles of derived nodes are only allowed if enabled and the
			// node is explicitly derived
			if (iLocaleMap != null
					&& (!ALLOW_DERIVED_TITLES || (ALLOW_DERIVED_TITLES && isImplicitDerived()))) {
				throwParameterException(CommandMessages.EXCEPTION_1,
						new Object[] { "CreateCompositionCommand.execute" });
			} // endif derivedTitlesCheck

			// A derived page instance is built from its derivation parent's instance. A plain one
			// only needs the type.
			pInst = createPageInstance(derivationParent);

			createDerivationChild = true;
		} else { // no derivation parent given.

			//---
			// Check if the user has the right to c-a-n create a resource.
			//---

			PermissionCollection perCol = null;
			com.ibm.portal.ObjectID contentParentACID = null;
			if (contentParent != null) {
				contentParentACID = getACID(contentParent);

			}

			// Shared creation is tried first and private is the fallback, which must still pass
			// the check below. Without a content parent the permissions are asked for with a null
			// parent ID.
			if (hasPermission(AbstractCustomizerCommand.getAC().getNodePermissionFactory()
					.getCreateSharedNodePermissions(contentParentACID))) {
				perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory()
						.getCreateSharedNodePermissions(contentParentACID);
				createPrivateResource = false; // shared
			} else {
				perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory()
						.getCreatePrivateNodePermissions(contentParentACID);
				createPrivateResource = true; // private
			}

			if (!hasPermission(perCol)) {
				throwMissingAccessRightsException(
						FrameworkCommandMessages.ISUSER_2,
						new Object[] { "CreateCompositionCommand.execute",
								((Principal) getUser()).getId() });
			} // endif

			pInst = createPageInstance(null);
		}

		// A private resource cannot be shared, so an explicit shared request is turned back to
		// false when the user may only create private nodes. An unset iShared stays null and is
		// not applied at all.
		if (createPrivateResource && iShared != null && iShared == true) {
			iShared = Boolean.FALSE;
            if(trcLog.isLogging(101)){
                trcLog.text(101,
						"CreateCompositionCommand.execute()",
						"The value of the shared flag is set back to false, as a private resource cannot be shared! User '{0}' is only allowed to create private resources under content parent with ID='{1}'",
						new Object[] {((Principal) getUser()).getId(), iContentParentKey });
			}
		}

		//---
		// Create new Navigation node
		//---
		try {

			//---
			// Step 4: set attribute/ flag, if any
			//---
			if (createDerivationChild) {
				if (isImplicitDerived()) {
					pInst.setImplicit();
				} else {
					pInst.setExplicit();
				} // endif set Implicit / explicit

				// inherit the allowed portlets flag of the derivation parent
				if (derivationParent != null) {
					pInst.setAllPortletsAllowed(derivationParent
							.allPortletsAllowed());
				} // inherit flags
			} // endif d-e-n

			if (iMarkups != null) {
				java.util.Iterator iter = iMarkups.iterator();
				while (iter.hasNext()) {
					pInst.addMarkup((String) iter.next());
				} // endwhile
			} // endif

			if (iExternalURLs != null) {
				try {
					// Each markup entry becomes one URL on the instance. An
					// IllegalArgumentException from setURL is reported as BACKEND_1.
					java.util.Set externalURLSet = iExternalURLs.keySet();
					if (externalURLSet != null) {
						java.util.Iterator iter = externalURLSet.iterator();
						while (iter.hasNext()) {
							String markup = (String) iter.next();
							String url = (String) iExternalURLs.get(markup);
							pInst.setURL(markup, url);
						}
					} // endif generate URLs
				} catch (IllegalArgumentException exc) {
					throwCommandFailedException(
							FrameworkCommandMessages.BACKEND_1,
							new Object[] { "CreateCompositionCommand.execute" },
							exc);
				} // endtry
			} // endif setURLs to internal/ external


			//---
			// Step 5: set the content parent, if any
			//---
			// The content model lists the children of a page by their content parent, in the order
			// of their ordinals: a new page that is not implicitly derived follows its last sibling.
			if (contentParent != null) {
				pInst.setContentParent(contentParent);
				if (!isImplicitDerived()) {
					pInst.setOrdinal(calculateOrdinal(contentParent));
				}
			} // endif exists valid contentParent

			// When unset, the page instance's own default for shared is kept.
			if (iShared != null) {
				//---
				// Set using the passed in parameter.
				//---
				pInst.setShared(iShared.booleanValue());
			} // endif iShared parameter != null.

			// A preset object ID is optional. Without one the instance is stored under whatever ID
			// store assigns.
			if (iNewObjectID != null) {
				pInst.setObjectID(iNewObjectID);
			}

			//---
			// Step 6: set parameters, titles and descriptions
			//---
			if (iParameters != null) {
				java.util.Iterator keys = iParameters.keySet().iterator();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					pInst.setParameter(key, (String) iParameters.get(key));
				}
			}

			if (iLocaleMap != null) {
				Set localeSet = iLocaleMap.keySet();
				Iterator localeIterator = localeSet.iterator();
				while (localeIterator.hasNext()) {
					Locale locale = (Locale) localeIterator.next();
					// Null locales are skipped. Entries made by setLocale carry a bean without
					// title or description.
					if (locale != null) {
						LocaleSettingsBean localeSettingsBean = (LocaleSettingsBean) iLocaleMap
								.get(locale);
						if (localeSettingsBean != null) {
							pInst.addLocale(locale, localeSettingsBean
									.getTitle(), localeSettingsBean
									.getDescription());
						} else {
							pInst.addLocale(locale);
						}
					}
				}

			}

			//---
			// Step 7: store the page instance
			//---
			pInst.store();
			
			//---
			// Step 7a: store unique name, if given
			//---
			if (iUniqueName != null) {
				// This runs after store so the name is bound to the stored instance's object ID. A
				// name already taken raises DuplicateNameException.
				IdentificationMgr.getIdentification().setUniqueName(
						pInst.getObjectID(), iUniqueName);
			}

			//---
			// Step 8: create the protected resource
			//---
			CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
			cmd.setUser(getACUser());
			cmd.setOwner(getACUser());
			// Implicitly derived pages are protected under their derivation parent. All others are
			// protected under the content parent, which may be null.
			if (isImplicitDerived()) {
				cmd.setParent(iDerivationParentKey);
			} else {
				cmd.setParent(getContentParentID());
			} // endif explicit or implicit derivation parent.
			// An explicit setPrivate value overrides the private flag derived from the permission
			// checks above. Only when it is unset does createPrivateResource decide.
			if (iPrivate == null) {
				cmd.setPrivateFlag(createPrivateResource);
			} else {
				cmd.setPrivateFlag(iPrivate.booleanValue());
			}
			cmd.setResource(pInst.getObjectID());
			// From here on, a failure in the navigation step below also reaches the general
			// handler, which deletes the stored instance.
			cmd.execute();


		} catch (DuplicateNameException e) {
			// This is caught before the general handler, so a unique name already in use is
			// reported as a parameter error naming iUniqueName.
			throwParameterException(
					CommandMessages.UNIQUENAME_ALREADY_EXISTS_2,
					new Object[] { "CreateCompositionCommand.execute",
							iUniqueName }, e);
		} catch (Exception ex) {
			if (trcLog.isLogging(111)) {
				trcLog
						.text(
								111,
								"CreateCompositionCommand.execute",
								" An Exception occured when creating a composition (content parent={0}) for user {1}:",
								new Object[] {
										iContentParentKey,
										((Principal) getUser())
												.getId() }, ex);
			} // endif tracing on

			// A failure while cleaning up is only traced, so the caller still gets the original
			// exception as the cause.
			try {
				// do finally cleanup if possible...
				pInst.delete();
                listener.deleted(getUser(), pInst.getObjectID());
			} catch (Exception newex) {
				trcLog
						.text(
								100,
								"CreateCompositionCommand.execute",
								"An Exception occured when deleting composition {0} for user {1}:",
								new Object[] {
										ObjectIDUtils.dump(pInst.getObjectID()),
										((Principal) getUser())
												.getId() }, newex);
			}

			if (trcLog.isLogging(111)) {
				trcLog
						.text(
								111,
								"CreateCompositionCommand.execute",
								"An Exception occured when creating a composition (content parent= {0}) for user {1}.",
								new Object[] {
										ObjectIDUtils
												.dump(iContentParentKey),
										((Principal) getUser())
												.getId() });
			} // endif finest

			// Throw exception without destroying the
			// inner cause...
			if (ex instanceof DataBackendException
					|| ex instanceof ConcurrentModificationException) {
				// Backend and concurrent-modification failures are reported as BACKEND_1 and all
				// others as EXCEPTION_1. Both keep ex as the cause.
				throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
						new Object[] { "CreateCompositionCommand.execute" },
						ex);
			} else {
				throwCommandFailedException(CommandMessages.EXCEPTION_1,
						new Object[] { "CreateCompositionCommand.execute" }, ex);
			}

		} // endtry

		//---
		// Step 13: set the result (the model factory builds the new composition from the data
		// store when a model is next asked for it)
		//---
		iNewCompositionKey = ObjectKey.getObjectKey(pInst.getObjectID());

		//---
		// Setp14: set the status to success
		//---
		commandStatus = 1;

		//---
		// Step 15: fire the page created event (with the IDs the content model reads, not their
		// command keys)
		//---
		pageAdminEventTrigger.created(getUser(), iNewCompositionKey.getObjectID(),
				getContentParentID() == null ? null : getContentParentID().getObjectID());

		if (trcLog.isLogging(111)) {
			trcLog
					.text(
							111,
							"CreateCompositionCommand.execute",
							" CreateCompositionCommand completed successfully. New Composition ID: {0}",
							new Object[] { iNewCompositionKey });
			trcLog.exit(111,
					"CreateCompositionCommand.execute");
		}
	} // execute

	/**
	 * Creates the page instance of the type, derived from the given parent, if any.
	 */
	private PageInstance createPageInstance(PageInstance aDerivationParent) throws CommandException {
		try {
			return aDerivationParent == null ? getPageInstanceHome().create(iType)
					: getPageInstanceHome().create(iType, aDerivationParent);
		} catch (DataBackendException e) {
			throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
					new Object[] { "CreateCompositionCommand.execute" }, e);
			return null;
		}
	}

	/*
	 * Sets the content parent from the given content node, if any.
	 */
	public void setContentParent(ContentNode aComposition) {
		// A null node is ignored and the earlier content parent stays.
		if (aComposition != null) setContentParent(ObjectKey.getObjectKey(aComposition.getObjectID()));
	}

	public void setDerivationParent(ContentNode aComposition) {
		// A null node is ignored and the earlier derivation key stays.
		if (aComposition != null) iDerivationParentKey = ObjectKey.getObjectKey(aComposition.getObjectID());
	}

	/**
	 * returns the objectkey of the new composition
	 * @return the objectkey of the new composition
	 */
	public ObjectKey getResult() {
		return iNewCompositionKey;
	} // getResult


	public void setType(ContentNodeType aType) {
		// Any other value, including null, is rejected with IllegalArgumentException.
		if (aType == ContentNodeType.COMPOSITION) {
			iType = 101;
		} else if (aType == ContentNodeType.EXTERNALURL) {
			iType = 103;
		} else if (aType == ContentNodeType.INTERNALURL) {
			iType = 102;
		} else if (aType == ContentNodeType.LABEL) {
			iType = 104;
		} else {
			throw new IllegalArgumentException(
					"CreateCompositionCommand illegel Content Type specified: "
							+ aType);
		}
	}
	
	public void setExternalURL(String aMarkup, String anExternalURL) {
		if (iExternalURLs == null) {
			iExternalURLs = new HashMap();
		} // if
		// A later call for the same markup replaces the earlier URL.
		iExternalURLs.put(aMarkup, anExternalURL);
	} // setExternalURL

	public void setInternalURL(String aMarkup, String anInternalURL) {
		// Internal and external URLs share one map, and iType decides how they are used.
		setExternalURL( aMarkup, anInternalURL);
	} // setInternalURL

	public void setShared(boolean aShared) {
		iShared = new Boolean(aShared);
	} // setShared

    public void setPrivate(boolean aPrivate) {
        iPrivate = new Boolean(aPrivate);
    } // setPrivate
	
	public void setMarkups(java.util.Set aMarkups) {
		// The set is kept as given and is also passed to the navigation node in execute.
		iMarkups = aMarkups;
	} // setMarkups

	public void setObjectID(com.ibm.portal.ObjectID oid) {
		iNewObjectID = oid;
	} // setObjectID

	/**
         * Set a parameter on the new composition.
         * 
         * @param aName The name of the parameter to set
         * @param aValue The value of the parameter to set
         */
	public void setParameter(String aName, String aValue) {

		if (iParameters == null) {
			iParameters = new HashMap();
		}
		// Setting the same name again replaces the value.
		iParameters.put(aName, aValue);
	} // setParameter

	public void setParameters(java.util.Map aParameters) {

		if (iParameters == null) {
			iParameters = new HashMap();
		}
		// This merges into the existing parameters. A null map fails in putAll.
		iParameters.putAll(aParameters);

	} // setParameters

	/**
     * Set the title of this content.
     * 
     * @param aLocale the locale that this title will be the title for.
     * @param aTitle the new title of this content.
     */
	public void setTitle(Locale aLocale, String aTitle) {

		// A null locale is ignored.
		if (aLocale != null) {
			if (iLocaleMap == null) {
				iLocaleMap = new HashMap();
			}
			// Reusing an existing bean keeps a description set earlier for this locale.
			LocaleSettingsBean localeInfo = (LocaleSettingsBean) iLocaleMap
					.get(aLocale);
			if (localeInfo == null) {
				localeInfo = new LocaleSettingsBean();
			}
			localeInfo.setTitle(aTitle);
			iLocaleMap.put(aLocale, localeInfo);
		}
	} // setTitle( ..)

	/**
	 * Set the description of this content.
	 * 
	 * @param aLocale the locale that this description will be the localized
	 *            description for.
	 * @param aDescription the new description of this content.
	 */
	public void setDescription(Locale aLocale, String aDescription) {
		if (aLocale != null) {
			if (iLocaleMap == null) {
				iLocaleMap = new HashMap();
			}
			// Reusing an existing bean keeps a title set earlier for this locale.
			LocaleSettingsBean localeInfo = (LocaleSettingsBean) iLocaleMap
					.get(aLocale);
			if (localeInfo == null) {
				localeInfo = new LocaleSettingsBean();

			}
			localeInfo.setDescription(aDescription);
			iLocaleMap.put(aLocale, localeInfo);
		}
	} // setDescription( ..)

	public void setLocale(Locale aLocale) {
		if (aLocale != null) {
			if (iLocaleMap == null) {
				iLocaleMap = new HashMap();
			}
			LocaleSettingsBean localeInfo = (LocaleSettingsBean) iLocaleMap
					.get(aLocale);
			// An existing entry is left as is, so a title or description set earlier survives.
			if (localeInfo == null) {
				iLocaleMap.put(aLocale, new LocaleSettingsBean());
			}
		}
	} // setLocale( ..)

}
