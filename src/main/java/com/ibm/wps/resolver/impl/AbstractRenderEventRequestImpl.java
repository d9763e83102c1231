/*
 * Implements a request view for a portlet render or resource event that is also its own read-only
 * PortletPreferences. The constructor captures the window, entity, definition, preference model,
 * parameters, principal and context, and the getters return them as stored. Preference reads go to
 * the portal preference model. getMap builds an unmodifiable snapshot on first use and caches it,
 * while getNames asks the model on every call. Every write method throws ReadOnlyException, store
 * throws UnsupportedOperationException, and subclasses supply getProperty.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.portlet.RenderEventRequest;
import com.ibm.portal.resolver.portlet.ResourceEventRequest;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@SuppressWarnings("unchecked")
public abstract class AbstractRenderEventRequestImpl implements
		RenderEventRequest, PortletPreferences, ResourceEventRequest,
		DebugParser {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	protected static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(AbstractRenderEventRequestImpl.class);
	protected static final int LOG_LEVEL = 111;

	/**
	 * Adapts an Iterator to the Enumeration that PortletPreferences.getNames returns, reading the
	 * iterator lazily without copying.
	 */
	private static final class EnumOnIterator<T> implements Enumeration<T> {
		private final Iterator<? extends T> i;

		private EnumOnIterator(final Iterator<? extends T> iI) {
			i = iI;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Enumeration#hasMoreElements()
		 */
		public boolean hasMoreElements() {
			return i.hasNext();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Enumeration#nextElement()
		 */
		public T nextElement() {
			return i.next();
		}
	}

	private final Context context;
	/**
	 * Null until the first getMap; once filled it is never rebuilt, so later changes in the
	 * preference model do not show in getMap.
	 */
	private Map<String, String[]> lazyPreferences;

	private final Map<String, String[]> params;
	private final URI pocURI;
	private final PortletDefinition portletDefinition;
	private final PortletEntity portletEntity;
	private final com.ibm.portal.portletmodel.PortletPreferences<Map.Entry<String, String>> preferences;

	private final PortletWindow portletWindow;
	private final Principal principal;

	/**
	 * Stores every argument as given, with no null checks or copies.
	 */
	public AbstractRenderEventRequestImpl(final URI iRef,
			final Map<String, String[]> iParams, final PortletWindow iPortletWindow,
			final PortletEntity iPortletEntity,
			final PortletDefinition iPortletDefinition,
			final com.ibm.portal.portletmodel.PortletPreferences<Map.Entry<String, String>> iPreferences,
			final Principal iPrincipal, final Context iCtx) {
		pocURI = iRef;
		params = iParams;
		principal = iPrincipal;
		context = iCtx;
		portletWindow = iPortletWindow;
		portletEntity = iPortletEntity;
		portletDefinition = iPortletDefinition;
		preferences = iPreferences;
	}

	public Context getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map iCfg) {
		return new DebugParserBase(this, iCfg) {
			@Override
			public void dump(final Object iObj) throws SAXException,
					IOException {
				dumpObject("id", AbstractRenderEventRequestImpl.this.portletWindow.getObjectID());
				dumpObject("uri", AbstractRenderEventRequestImpl.this.pocURI);
				dumpObject("parameters", AbstractRenderEventRequestImpl.this.params);
				dumpObject("preferences", AbstractRenderEventRequestImpl.this.preferences);
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#getMap()
	 */
	public Map<String, String[]> getMap() {
		// Builds name-to-values pairs from the model once. For example, preferences a and b give a
		// map holding a and b mapped to their string value arrays. On ModelException the empty map
		// is cached instead, so the failure is not retried on later calls.
		if (lazyPreferences == null)
			try {
				final Map<String, String[]> map = new HashMap<String, String[]>();
				for (final Iterator<String> names = preferences.getNames().iterator(); names.hasNext();) {
					final String name = names.next();
					map.put(name, preferences.getStringValues(name));
				}
				lazyPreferences = Collections.unmodifiableMap(map);
			} catch (final ModelException oExc) {
				lazyPreferences = Collections.emptyMap();
			}
		return lazyPreferences;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#getNames()
	 */
	public Enumeration getNames() {
		// Not cached: each call asks the model again, and a ModelException yields an empty
		// enumeration rather than an error.
		try {
			return new EnumOnIterator(preferences.getNames().iterator());
		} catch (final ModelException oExc) {
			final List list = Collections.EMPTY_LIST;
			return Collections.enumeration(list);
		}
	}

	public ObjectID getObjectID() {
		return portletWindow.getObjectID();
	}

	public String getParameter(final String iName) {
		// Parameter lookups all delegate to the Parameters helper over the constructor's map, with
		// or without a caller default.
		return Parameters.getParameter(iName, params);
	}

	public String getParameter(final String iName, final String iDefault) {
		return Parameters.getParameter(iName, params, iDefault);
	}

	public Map<String, String[]> getParameters() {
		return params;
	}

	public String[] getParameters(final String iName) {
		return Parameters.getParameters(iName, params);
	}

	public String[] getParameters(final String iName, final String[] iDefault) {
		return Parameters.getParameters(iName, params, iDefault);
	}

	public PortletDefinition getPortletDefinition() {
		return portletDefinition;
	}

	public PortletEntity getPortletEntity() {
		return portletEntity;
	}

	public PortletWindow getPortletWindow() {
		return portletWindow;
	}

	/**
	 * Returns this object, which serves the read methods below and rejects every write.
	 */
	public PortletPreferences getPreferences() {
		return this;
	}

	public abstract String getProperty(String iName) throws ModelException;

	public URI getURI() {
		return pocURI;
	}

	public Principal getUserPrincipal() {
		return principal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#getValue(java.lang.String,
	 * java.lang.String)
	 */
	public String getValue(final String iKey, final String iDefault) {
		// The defined check comes first, so the default applies only to undefined keys; a defined
		// key returns whatever the model holds for it.
		return preferences.isPreferenceDefined(iKey) ? preferences
				.getStringValue(iKey) : iDefault;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#getValues(java.lang.String,
	 * java.lang.String[])
	 */
	public String[] getValues(final String iKey, final String[] iDefault) {
		return preferences.isPreferenceDefined(iKey) ? preferences
				.getStringValues(iKey) : iDefault;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#isReadOnly(java.lang.String)
	 */
	public boolean isReadOnly(final String iKey) {
		// Always true, matching the write methods below, which all throw.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#reset(java.lang.String)
	 */
	public void reset(final String iKey) throws ReadOnlyException {
		// reset, setValue and setValues each throw ReadOnlyException naming the key, leaving the
		// preference model unchanged.
		throw new ReadOnlyException(iKey);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#setValue(java.lang.String,
	 * java.lang.String)
	 */
	public void setValue(final String iKey, final String iValue)
			throws ReadOnlyException {
		throw new ReadOnlyException(iKey);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#setValues(java.lang.String,
	 * java.lang.String[])
	 */
	public void setValues(final String iKey, final String[] iValue)
			throws ReadOnlyException {
		throw new ReadOnlyException(iKey);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.PortletPreferences#store()
	 */
	public void store() throws IOException, ValidatorException {
		// Throws UnsupportedOperationException instead of the declared ValidatorException, since
		// there are no pending changes to store.
		throw new UnsupportedOperationException();
	}

	public String toString() {
		return Helper.toDebugString(this);
	}
}
