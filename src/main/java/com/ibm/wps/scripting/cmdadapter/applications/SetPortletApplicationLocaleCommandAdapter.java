/*
 * Runs the base locale command from scripting, where both the application and the locale data come
 * in scripting-side forms. The setters only store the application ObjectID and the scripting
 * LocaleSettingsBean; execute copies them into a new command-side LocaleSettingsBean, with the ID
 * wrapped in an ApplicationDescriptorStub, sets that bean on the base command and then runs it.
 * Both setters must therefore be called before execute.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.SetPortletApplicationLocaleCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;
import com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean;

/**
 * This is the adapter class
 */
public class SetPortletApplicationLocaleCommandAdapter extends
		SetPortletApplicationLocaleCommand implements
		com.ibm.wps.scripting.cmdifce.applications.SetPortletApplicationLocaleCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ObjectID oid;
	/**
	 * The scripting-side bean type, distinct from the command-side bean of the same simple name
	 * built in execute.
	 */
	private LocaleSettingsBean localeBean;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}
	
	public void setLocaleBean(LocaleSettingsBean newLocaleBean) {
		// Only the reference is kept, so edits to the bean made after this call but before execute
		// are still picked up.
		localeBean = newLocaleBean;
	}

	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
	
	public void execute() throws CommandException {
		// Fully qualified because the simple name LocaleSettingsBean is already taken by the
		// imported scripting-side type.
		com.ibm.wps.command.applications.LocaleSettingsBean bean =
			new com.ibm.wps.command.applications.LocaleSettingsBean();
		// The application goes into the bean itself, not onto the base command directly as in the
		// other application adapters.
		bean.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		// If setLocaleBean was never called, localeBean is null and this line throws
		// NullPointerException. Exactly five values are copied: locale, title, short title,
		// description and keywords; a script that sets only a title still passes the other four as
		// the bean returns them.
		bean.setLocale(localeBean.getLocale());
		bean.setTitle(localeBean.getTitle());
		bean.setShortTitle(localeBean.getShortTitle());
		bean.setDescription(localeBean.getDescription());
		bean.setKeywords(localeBean.getKeywords());
		// The filled bean must be set before super.execute, which is what consumes it.
		super.setLocaleBean(bean);
		super.execute();
	}
}
