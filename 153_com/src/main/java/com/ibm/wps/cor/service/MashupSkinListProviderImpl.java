/*
 * Builds Mashup skin lists at runtime on top of the generic AbstractProvider base class. Callers
 * use getSkinList, which passes its context to the inherited getInstance and normalises the
 * exceptions that come back. The servlet-request override gets the list by asking the supplied
 * SkinListHome for its provider and reading the skin list for that request, with optional FINEST
 * tracing around the call.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.portlet.service.model.SkinListProvider;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The MashupSkinListProviderImpl generates Mashup SkinList instances at runtime.
 * The class extends the AbstractProvider class, and the appropriate methods are over written
 * to provide the runtime class instances. 
 */

public class MashupSkinListProviderImpl
		extends
		AbstractProvider<SkinList, SkinListHome, SkinListHome, SkinListProvider ,
		com.ibm.portal.ibmportlet.service.model.SkinListProvider>
		implements com.ibm.portal.cor.service.SkinListProvider {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private static final String LOG_CLASS = MashupSkinListProviderImpl.class
			.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private static final Level DEFAULT_LEVEL = Level.FINEST;

	public MashupSkinListProviderImpl() {
		// Gives the base class the home interface type and the service name string it is to work
		// with.
		super(SkinListHome.class, "portal:service/model/mashup/SkinList");
	}

	@Override
	protected SkinList getInstance(
			com.ibm.portal.ibmportlet.service.model.SkinListProvider service,
			PortletRequest request, PortletResponse response) throws Exception {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected SkinList getInstance(SkinListHome aService,
			HttpServletRequest aRequest, HttpServletResponse aResponse)
			throws Exception {

		// The level check is done once and reused, so the argument array for the entry record is
		// only built when FINEST is enabled.
		boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (trace)
			LOGGER.entering(LOG_CLASS,
					"getInstance (aService, aRequest, aResponse)", new Object[] {
							aService, aRequest, aResponse });

		SkinList skinlist = aService.getSkinListProvider().getSkinList(aRequest);

		if (trace)
			LOGGER.exiting(LOG_CLASS,
					"getInstance (aService, aRequest, aResponse)");

		return skinlist;
	}

	@Override
	protected SkinList getInstance(
			SkinListProvider service,
			javax.portlet.PortletRequest request,
			javax.portlet.PortletResponse response) throws Exception {
		return null;
	}

	public <T extends Object & Skin> SkinList<T> getSkinList(Context hints)
			throws ModelException {

		// ModelException and runtime exceptions are rethrown unchanged, and their catch clauses
		// must come before the general Exception clause; any other checked failure is wrapped in a
		// RuntimeException because only ModelException may leave this method.
		try {
			return getInstance(hints);
		} catch (ModelException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

}
