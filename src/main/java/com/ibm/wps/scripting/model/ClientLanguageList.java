package com.ibm.wps.scripting.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.scripting.shell.TraceHelper;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * client implementation of the langauges managed by the portal.  only the
 * default locale is available.
 * a Language is the object that encapsulates a locale.
 * @see com.ibm.portal.admin.LanguageList
 */
final class ClientLanguageList implements LanguageList {

	public static final String COPYRIGHT= "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Set once in the constructor. It is the only language this list can return.
	 */
	private Language iDefault = null;

	/** creates a new ClientLanguageList from the supplied data map. */
	ClientLanguageList(Map data) {
		// The map must hold a default locale, or getDisplayName throws NullPointerException. The
		// title is computed once, in the shell's locale.
		Locale defaultLocale = (Locale)data.get("MoreLocalized.getDefaultLocale()");
		iDefault = new ClientLanguage(defaultLocale, defaultLocale.getDisplayName(TraceHelper.getLocale()));
	}

	/** @see LanguageList#getDefault() */
	public Language getDefault() {
		return iDefault;
	}

	public Locator getLocator() {
		throw new UnsupportedOperationException("ClientLanguageList.getLocator()");
	}

	/**
	 * Iteration and lookup by locale are unsupported; only getDefault answers.
	 */
	public Iterator iterator() {
		throw new UnsupportedOperationException("ClientLanguageList.iterator()");
	}

	/** @see LanguageList#getLanguage(Locale) */
	public Language getLanguage(Locale aLocale) {
		throw new UnsupportedOperationException("ClientLanguageList.getLanguage()");
	}

	/** wraps a Locale in the interface contracted by the model. */
	static class ClientLanguage implements Language {

		private Locale iLocale;
		private String iTitle;

		ClientLanguage(Locale aLocale, String aTitle) {
			iLocale = aLocale;
			iTitle = aTitle;
		}

		/**
		 * The locale argument is ignored. The title is the display name fixed at construction.
		 */
		public String getTitle(Locale aLocale) {
			return iTitle;
		}

		public String getDescription(Locale aLocale) {
			return "";
		}

		public ObjectID getObjectID() {
			throw new UnsupportedOperationException("ClientLanguage.getObjectID()");
		}

		public Locale getLocale() {
			return iLocale;
		}

		/**
		 * Returns null, not an empty list.
		 */
		public ListModel getLocales() {
			return null;
		}

		public Date getLastModified() {
			throw new UnsupportedOperationException("ClientLanguage.getLastModified()");
		}

		public Date getCreated() {
			throw new UnsupportedOperationException("ClientLanguage.getCreated()");
		}
	}
}
