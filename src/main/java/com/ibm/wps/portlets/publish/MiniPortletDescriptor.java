/*
 * Describes one portlet by id and name and keeps an ordered list of LocaleInfo entries, one per
 * addLocaleInfo call. Lookups by locale scan in insertion order and stop at the first entry whose
 * locale equals the argument.
 */
package com.ibm.wps.portlets.publish;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MiniPortletDescriptor implements Serializable{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	public String bizKey = "";
	public String pId = "";
	public String pName = "";
	public String pDesc = "";
	public String pTitle = "";
	public String pShortTitle = "";
	public String pKeywords = "";
	public Locale defaultLocale = null;

	/**
	 * Raw list that must hold only LocaleInfo objects, because every lookup casts its elements.
	 */
	protected List localeInfo = new ArrayList();

	public MiniPortletDescriptor(String _pId, String _pName){

		pId = _pId;
		pName = _pName;
	}
	/**
	 * Appends even when an entry for the same locale exists; later duplicates are never found by
	 * the locale lookups.
	 */
	public void addLocaleInfo(Locale locale, String name, String desc, String title, String shortTitle, String keywords, String localeTitle) {
		LocaleInfo newInfo = new LocaleInfo(locale, name,desc,title,shortTitle,keywords, localeTitle);
		localeInfo.add(newInfo);
	}

	public LocaleInfo getLocaleInfo(Locale locale) {
		LocaleInfo selectedInfo = null;
		for (int i = 0; i < localeInfo.size(); i++) {
			LocaleInfo info = (LocaleInfo)localeInfo.get(i);
			if(info.getLocale().equals(locale)) {
				selectedInfo = info;
				break;
			}
		}
		return selectedInfo;

	}

	/**
	 * Only negative indexes map to null, so -1 from getLocaleInfoIndex yields null. An index at or
	 * past the size still throws IndexOutOfBoundsException.
	 */
	public LocaleInfo getLocaleInfo(int index) {
		if( index > -1) {
			return (LocaleInfo)localeInfo.get(index);
		}
		return null;
	}


	public int getLocaleInfoIndex(Locale locale) {
		for (int i = 0; i < localeInfo.size(); i++) {
			LocaleInfo info = (LocaleInfo)localeInfo.get(i);
			if(info.getLocale().equals(locale)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Replaces the first matching entry in place and keeps its position. If no entry matches,
	 * nothing is added.
	 */
	public void setLocaleInfo(Locale locale, LocaleInfo newInfo) {
		for (int i = 0; i < localeInfo.size(); i++) {
			LocaleInfo info = (LocaleInfo)localeInfo.get(i);
			if(info.getLocale().equals(locale)) {
				localeInfo.set(i, newInfo);
				break;
			}
		}

	}

	public int getNumberOfLocales() {
		return localeInfo.size();
	}
}
