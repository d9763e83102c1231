/*
 * Searches the portlet definitions for one caller and collects the matches as a list of portlet
 * stubs. Callers set a user and at most one criterion (modification date, localized title,
 * description or keyword pattern, unique-name pattern, or markup), then call execute. execute
 * validates the setup through isReadyToCallExecute, runs the finder for each field that is set,
 * and appends stubs in that order to one shared list, which is read afterwards through
 * getPortletStubList. With no criterion and no locale, validation switches to the find-all search.
 * reset clears the inputs and the result for reuse.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QueryPortletListCommand
		extends AbstractPortletsCommand {
	@SuppressWarnings("unused") private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private String markup = null;
	private String titlePattern = null;
	private String descriptionPattern = null;
	private String keywordPattern = null;
	private String uniqueName = null;
	private Date modDate = null;
	/**
	 * Find-all flag, set by setSearchTypeAll (including the implicit call from
	 * isReadyToCallExecute) and cleared only by reset.
	 */
	private boolean all = false;
	/**
	 * Result of the last execute: null before any run, after reset, and whenever a finder reports
	 * a data backend failure.
	 */
	private ArrayList stubList = null;
	private User user = null;
	private Locale iLocale = null;
	private Collection collection = null;
	/**
	 * Starts true and is written only by getPortletsForPage, which sets it to false once any
	 * composition on the parent chain restricts its portlets; nothing here sets it back to true.
	 */
	private boolean iAllPortletsAllowed = true;

	// logger
	private static final Logger logger = LogManager.getLogManager()
			.getLogger((QueryPortletListCommand.queryPortletListCommandClass == null)
			? (QueryPortletListCommand.queryPortletListCommandClass = classForName("com.ibm.wps.command.portlets.QueryPortletListCommand"))
			: (QueryPortletListCommand.queryPortletListCommandClass));

	/**
	 * Command name passed into the arguments of every error message.
	 */
	private String command = "QueryPortletList";

	public void execute()
			throws CommandException {
		// Tracing is guarded so that the argument array, which holds the user ID or an empty
		// string when there is no user, is built only when that level is enabled.
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] {(user == null)
					? ""
					: ((Principal)user).getId(), modDate, markup, titlePattern, descriptionPattern, keywordPattern, iLocale});
		}
		// Validation can also switch on the find-all flag, so it has to run before the all branch
		// below reads that flag.
		if (!isReadyToCallExecute()) {
			stubList = null;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}
		PortletStub stub = null;
		ObjectID oid = null;
		Collection oidList = null;
		Iterator iter = null;
		// A fresh list is made on each run, sized for 100 entries, so the results of earlier runs
		// are dropped.
		stubList = new ArrayList(100);
		// The find-all branch does not exclude the others: if setSearchTypeAll was called together
		// with one criterion, both result sets are appended and a portlet can appear twice.
		if (this.all) {
			try {
				PortletDescriptor pds[] = null;
				pds = PortletDescriptor.findAll();
				if (pds != null) {
					PortletDescriptor pd = null;
					for (int i = 0; i < pds.length; i++) {
						pd = pds[i];
						stubList.add(new PortletStub(pd));
					}
				}
			} catch (DataBackendException e) {
				// The result is nulled before the failure is reported, so the caller does not see
				// the partial list from this run.
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null)
						? ""
						: ((Principal)user).getId(), command}, e);
			}
		}
		// Each criterion branch below turns a finder result of object IDs into stubs keyed by
		// ObjectKey; validation allows at most one of these branches per run.
		if (this.modDate != null) {
			try {
				oidList = PortletDescriptor.findAllModifiedSince(modDate);
			} catch (DataBackendException e) {
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null)
						? ""
						: ((Principal)user).getId(), command});
			}
			iter = oidList.iterator();
			while (iter.hasNext()) {
				stub = new PortletStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
				stubList.add(stub);
			}
		}
		if (this.titlePattern != null) {
			try {
				oidList = PortletDescriptor.findAllTitleContains(iLocale, titlePattern);
			} catch (DataBackendException e) {
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null)
						? ""
						: ((Principal)user).getId(), command});
			}
			iter = oidList.iterator();
			while (iter.hasNext()) {
				stub = new PortletStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
				stubList.add(stub);
			}
		}
		if (this.descriptionPattern != null) {
			try {
				oidList = PortletDescriptor.findAllDescriptionContains(iLocale, descriptionPattern);
			} catch (DataBackendException e) {
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null)
						? ""
						: ((Principal)user).getId(), command});
			}
			iter = oidList.iterator();
			while (iter.hasNext()) {
				stub = new PortletStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
				stubList.add(stub);
			}
		}
		if (this.keywordPattern != null) {
			try {
				oidList = PortletDescriptor.findAllKeywordsContains(this.iLocale, this.keywordPattern);
			} catch (DataBackendException e) {
				this.stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(this.user == null)
						? ""
						: ((Principal)this.user).getId(), this.command});
			}
			iter = oidList.iterator();
			while (iter.hasNext()) {
				stub = new PortletStub(ObjectKey.getObjectKey((ObjectID)iter.next()));
				stubList.add(stub);
			}
		}
		// The unique name is matched as a pattern against portlet-definition resources only, and
		// each match's object ID becomes a stub.
		if (this.uniqueName != null) {
			UniqueNameDescriptor unds[] = null;
			try {
				unds = UniqueNameDescriptor.findAllByResourceTypeAndPattern(ResourceType.PORTLET_DEFINITION, this.uniqueName);
				for (int i = 0; i < unds.length; i++) {
					oid = unds[i].getObjectID();
					stub = new PortletStub(ObjectKey.getObjectKey(oid));
					stubList.add(stub);
				}
			} catch (DataBackendException e) {
				this.stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(this.user == null)
						? ""
						: ((Principal)this.user).getId(), this.command});
			}
		}
		// Markup search has two levels: first find the servlets that support the markup, then add
		// a stub for every portlet descriptor of each servlet, so one servlet can contribute
		// several stubs.
		if (this.markup != null) {
			ServletDescriptor sd = null;
			PortletDescriptor pds[] = null;
			try {
				oidList = ServletDescriptor.findAllByMarkup(this.markup);
				iter = oidList.iterator();
				while (iter.hasNext()) {
					sd = ServletDescriptor.find((ObjectID)iter.next());
					pds = PortletDescriptor.findAll(sd);
					for (int i = 0; i < pds.length; i++) {
						stub = new PortletStub(pds[i]);
						stubList.add(stub);
					}
				}
			} catch (DataBackendException e) {
				this.stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(this.user == null)
						? ""
						: ((Principal)this.user).getId(), this.command});
			}
		}
		// Reached only after every requested search has finished, so the status is set last.
		this.commandStatus = 1;
		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}
		return;
	}

	/**
	 * Returns the list built by the last execute as it is, without copying; it is null if execute
	 * has not run, failed, or reset was called.
	 */
	public List getPortletStubList()
			throws CommandException {
		return (List)this.stubList;
	}

	/**
	 * Returns false when there is no user, when more than one criterion is set, or when a text
	 * pattern is set without a locale. For example, setting both title and keyword patterns gives
	 * a count of 2 and returns false.
	 */
	public boolean isReadyToCallExecute() {
		// a user is always needed
		if (this.user == null) {
			return false;
		}
		// count how often the searchtypes are set. only one is allowed!
		int i = 0;
		if (this.modDate != null) {
			i++;
		}
		if (this.titlePattern != null) {
			i++;
		}
		if (this.descriptionPattern != null) {
			i++;
		}
		if (this.keywordPattern != null) {
			i++;
		}
		if (this.uniqueName != null) {
			i++;
		}
		if (this.markup != null) {
			i++;
		}
		if (i > 1) {
			return false;
		}
		// title, description and keyword searches need a locale
		if ((this.titlePattern != null || this.descriptionPattern != null || this.keywordPattern != null)
				&& this.iLocale == null) {
			return false;
		}
		// Side effect: with no criterion and no locale, the command becomes a find-all search. If
		// only a locale is set, the flag stays false and execute returns an empty list.
		if (this.iLocale == null && this.markup == null && this.modDate == null && this.uniqueName == null && this.titlePattern == null && this.descriptionPattern == null && this.keywordPattern == null) {
			setSearchTypeAll();
		}
		return true;
	}

	/**
	 * Clears every search input, the locale, the find-all flag and the result; the user field is
	 * kept.
	 */
	public void reset() {
		super.reset();
		this.stubList = null;
		this.iLocale = null;
		this.modDate = null;
		this.titlePattern = null;
		this.descriptionPattern = null;
		this.keywordPattern = null;
		this.uniqueName = null;
		this.markup = null;
		this.all = false;
		return;
	}

	public void setUniqueName(String newUniqueName) {
		this.uniqueName = newUniqueName;
		return;
	}

	public void setTitlePattern(String newTitlePattern) {
		this.titlePattern = newTitlePattern;
		return;
	}

	public void setDescriptionPattern(String newDescriptionPattern) {
		this.descriptionPattern = newDescriptionPattern;
		return;
	}

	public void setKeywordPattern(String newKeywordPattern) {
		this.keywordPattern = newKeywordPattern;
		return;
	}

	public void setModificationDate(java.util.Date newModificationDate) {
		this.modDate = newModificationDate;
		return;
	}

	public void setUser(User newUser) {
		this.user = newUser;
		return;
	}

	public void setLocale(Locale newLocale) {
		this.iLocale = newLocale;
		return;
	}

	public void setMarkup(String newMarkup) {
		this.markup = newMarkup;
		return;
	}

	/**
	 * Calling this method will set the find all flag
	 */
	public void setSearchTypeAll() {
		this.all = true;
		return;
	}

	// for each parent get allowedportlets
	private void getPortletsForPage(Composition aComposition,
			List finalList)
			throws CommandException {
		try {
			if (!aComposition.allPortletsAllowed()) {
				this.iAllPortletsAllowed = false;
				try {
					ListModel allowedPortlets = aComposition.getAllowedPortlets();
					PortletDescriptor pd = null;
					Iterator iter = allowedPortlets.iterator();
					ObjectKey portletKey;
					while (iter.hasNext()) {
						portletKey = (ObjectKey)iter.next();
						pd = PortletDescriptor.find(portletKey);
						if (pd != null) {
							if (!finalList.contains(pd)) {
								finalList.add(pd);
							}
						}
					}
				} catch (ModelException e) {
					this.throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(this.user == null)
							? ""
							: ((Principal)this.user).getId(), this.command}, e);
				}
			}
			if (aComposition.getParent() != null) {
				this.getPortletsForPage(aComposition.getParent(), finalList);
			}
		} catch (DataBackendException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null)
					? ""
					: ((Principal)user).getId(), command}, e);
		}
	}

	/**
	 * Loads a class by name for the static logger setup, turning a ClassNotFoundException into
	 * NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Cache filled by the logger initializer above; because this field has no initializer, it is
	 * not reset when static initialization reaches this declaration.
	 */
	static Class queryPortletListCommandClass;
}
