package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.MBeanAccessException;
import com.ibm.wps.pe.om.PortletMBeanAccessor;
import com.ibm.wps.pe.om.common.impl.CommunicationEndpointsImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceUtils;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.LazyStartupWebApplication;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.management.ObjectName;
import javax.portlet.PortletMode;
import javax.portlet.PreferencesValidator;
import javax.xml.namespace.QName;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.om.common.ParameterSet;

/**
 * Servlet definition of a standard portlet whose data is read from WCCM.
 */

public class StdServletDefinitionImpl extends ServletDefinitionImpl {
	/**
	 * Kept as a string constant in the class and not read by any shown code.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright ExampleVendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

	/** The logger */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(StdServletDefinitionImpl.class);

	/** whether this definition is active */
	private boolean active = false;

	/** the cache expiration value, defaults to 0 */
	private int cacheExpiration = 0;

	/** the caching scope of portlets (global or local to user session), defaults to false */
	private boolean sharedCache = false;

	/** the supported Content Types and corresponding portlet modes */
	private ContentTypeSet contentTypes;

	/** the initialization parameters */
	private ParameterSet initParameters = EMPTY_PARAMS;

	/** the portlet preferences */
	private PortletPreferences preferences = PreferenceUtils.EMPTY_PREFERENCES;

	/**
	 * Does the definition support preferences that are stored in hierarchical faction?
	 */
	private boolean supportsPreferenceHierarchies = true;

	/** the layer for portlet communication endpoints */
	private CommunicationEndpointProvider portletEvents;

	/** the name of the resource bundle */
	private String resourceBundleName;

	/** the name of the validator */
	private String validatorClassName;

	/** the list containing the supported locales */
	private List<Locale> supportedLocales;

	private Map<String, String[]> containerRuntimeOptions = Collections.emptyMap();
	private Map<String, PublicRenderParameter> id2PublicRenderParams = Collections.emptyMap();
	private Map<QName, PublicRenderParameter> qname2PublicRenderParams = Collections.emptyMap();

	/** <code>true</code>, if the class level validator has been loaded, otherwise <code>false</code> */
	private boolean validatorLoaded = false;

	/** the validator loaded from the class */
	private PreferencesValidator validator;

	/**
	 * Loads the servlet definition data from WCCM and marks this definition as active.
	 * 
	 * @param mbeanAccessor
	 *            MBean accessor for reading the WCCM data
	 * @param wccmId
	 *            indicates which entry to use
	 * @throws MBeanAccessException
	 *             in case reading the WCCM data failed
	 */
	public void _init(final PortletMBeanAccessor mbeanAccessor, final ObjectName wccmId) throws MBeanAccessException {
		// active is set before the WCCM fill, so it stays true even if fillServletDefinition
		// throws.
		if (LOGGER.isLogging(112))
			LOGGER.text(112, "init", "Loading WCCM data");
		active = true;

		mbeanAccessor.fillServletDefinition(this, wccmId);

		// For JSR 168 applications the cache scope is taken from iServDesc after the fill, so it
		// replaces any value passed to setSharedCache during the fill.
		if (PortletAPIVersion.JSR_168.equals(getWebApplicationDefinition().getAPIVersion())) {
			this.sharedCache = iServDesc.isShared();
			if (LOGGER.isLogging(112))
				LOGGER.text(112, "init", "JSR168 portlet, cache scope = " + this.sharedCache);
		}
		if (LOGGER.isLogging(112))
			LOGGER.text(112, "init", "WCCM data loaded successfully for ServletDefinition "
					+ getPortletName());
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public int getCacheExpiration() {
		// Getters that read WCCM data call tryToStartWebApp first. isActive, isStandard,
		// supportsPreferenceHierarchies and getPreferencesValidator do not.
		tryToStartWebApp();
		return cacheExpiration;
	}

	@Override
	public boolean isSharedCache() {
		tryToStartWebApp();
		return sharedCache;
	}

	@Override
	public String getResourceBundleName() {
		tryToStartWebApp();
		return resourceBundleName;
	}

	@Override
	public String getValidatorClassName() {
		tryToStartWebApp();
		return validatorClassName;
	}

	@Override
	public ContentTypeSet getContentTypeSet() {
		// contentTypes has no default and is only assigned through setContentTypeSet, so an
		// inactive definition answers with the shared dummy set instead.
		tryToStartWebApp();
		// an inactive definition falls back to a dummy content type set
		if (!isActive()) {
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "getContentTypeSet",
						"not active, returning dummy content type set");
			}
			return getContentTypeSetDummy();
		}
		return contentTypes;

	}

	@Override
	public boolean isStandard() {
		return true;
	}

	@Override
	public boolean supportsPreferenceHierarchies() {
		return this.supportsPreferenceHierarchies;
	}

	@Override
	public ParameterSet getInitParameterSet() {
		tryToStartWebApp();
		return initParameters;
	}

	@Override
	public MetaData getInitParameters() {
		tryToStartWebApp();
		// Whatever ParameterSet was set must also implement MetaData, or this cast throws
		// ClassCastException.
		return (MetaData) initParameters;
	}

	/**
	 * Sets the cache expiration.
	 * 
	 * @param _cacheExpiration
	 *            the cache expiration
	 */
	public void setCacheExpiration(final int _cacheExpiration) {
		this.cacheExpiration = _cacheExpiration;
	}

	/**
	 * Sets the shared cache scope.
	 * 
	 * @param _sharedCache
	 *            the shared cache scope
	 */
	public void setSharedCache(final boolean _sharedCache) {
		this.sharedCache = _sharedCache;
	}

	/**
	 * Sets the name of the resource bundle.
	 * 
	 * @param _resourceBundleName
	 *            the name of the resource bundle
	 */
	public void setResourceBundleName(final String _resourceBundleName) {
		this.resourceBundleName = _resourceBundleName;
	}

	/**
	 * Sets the name of the class implementing the validator.
	 * 
	 * @param _validatorClassName
	 *            the name of the validator
	 */
	public void setValidatorClassName(final String _validatorClassName) {
		this.validatorClassName = _validatorClassName;
	}

	/**
	 * Sets the InitParameters.
	 * 
	 * @param _initParameters
	 *            the set of initial configuration parameters
	 */
	public void setInitParameters(final ParameterSet _initParameters) {
		this.initParameters = _initParameters;
	}

	/**
	 * Sets the supported content types information.
	 * 
	 * @param _contentTypes
	 *            the supported content types information
	 */
	public void setContentTypeSet(final ContentTypeSet _contentTypes) {
		// The assertion is only checked with assertions enabled; otherwise a null set fails with a
		// NullPointerException on the next statement.
		assert (_contentTypes != null) : "ContentTypeSet must not be null";
		this.contentTypes = _contentTypes;
		// preference hierarchies are not supported when the compatibility mode is
		this.supportsPreferenceHierarchies = !this.contentTypes
				.supportsPortletMode(PortletModeHelper.COMPATIBILITY_MODE);
	}

	@Override
	public IterableListModel<Locale> getLocales() {
		tryToStartWebApp();
		return ListModelHelper.from(supportedLocales);
	}

	/**
	 * Sets the supported Locales.
	 * 
	 * @param _supportedLocales
	 *            the list of supported Locales
	 */
	public void setSupportedLocales(final List<Locale> _supportedLocales) {
		this.supportedLocales = _supportedLocales;
	}

	@Override
	public Map<String, String[]> getContainerRuntimeOptions() {
		tryToStartWebApp();
		return containerRuntimeOptions;
	}

	/**
	 * Sets the container runtime options.
	 * 
	 * @param options
	 *            a map from options to values.
	 */
	public void setContainerRuntimeOptions(final Map<String, String[]> options) {
		this.containerRuntimeOptions = options;
	}

	@Override
	public IterableListModel<PublicRenderParameter> getPublicRenderParameters() {
		tryToStartWebApp();
		// Values come back in HashMap order, not in the order of the list passed to
		// setPublicRenderParameters.
		return ListModelHelper.from(id2PublicRenderParams.values());
	}

	@Override
	public PublicRenderParameter getPublicRenderParameter(final String identifier) {
		tryToStartWebApp();
		return id2PublicRenderParams.get(identifier);
	}

	/**
	 * Gets the public render parameter with the given name.
	 * 
	 * @param name
	 *            the name of the public render parameter
	 * @return the public render parameter, <code>null</code> if there is no public render parameter with the given name
	 */
	@Override
	public PublicRenderParameter getPublicRenderParameter(final QName name) {
		tryToStartWebApp();
		return qname2PublicRenderParams.get(name);
	}

	/**
	 * Sets the list of public render parameters.
	 * 
	 * @param _publicRenderParams
	 *            the list of public render parameters.
	 */
	public void setPublicRenderParameters(final List<PublicRenderParameter> _publicRenderParams) {
		// Rebuilds both indexes from scratch, so earlier parameters are dropped. A null list
		// throws NullPointerException. The QName index holds each parameter under its name and
		// every alias. When two parameters share an identifier, name or alias, the one later in
		// the list wins. For example, if B has an alias equal to A's name and B follows A, looking
		// up that QName returns B.
		int size = _publicRenderParams.size();

		this.id2PublicRenderParams = new HashMap<String, PublicRenderParameter>(size);
		this.qname2PublicRenderParams = new HashMap<QName, PublicRenderParameter>(size);

		for (final PublicRenderParameter param : _publicRenderParams) {
			this.id2PublicRenderParams.put(param.getIdentifier(), param);
			this.qname2PublicRenderParams.put(param.getName(), param);
			for (Iterator aliases = param.getAliasNames().iterator(); aliases.hasNext();) {
				final QName qName = (QName) aliases.next();
				this.qname2PublicRenderParams.put(qName, param);
			}
		}
	}

	@Override
	public PortletPreferences getPortletPreferencesLayer() {
		tryToStartWebApp();
		return preferences;
	}

	@Override
	public CommunicationEndpointProvider getCommunicationEndpointLayer() {
		tryToStartWebApp();
		// The provider is created on the first call and the same instance is returned afterwards.
		if (this.portletEvents == null) {
			this.portletEvents = new CommunicationEndpointsImpl(this);
		}

		return this.portletEvents;
	}

	public MetaData getMetaData() {
		tryToStartWebApp();
		// The preferences object serves as the metadata, so this returns the same object as
		// getPortletPreferencesLayer.
		return preferences;
	}

	/**
	 * Sets the portlet preferences.
	 * 
	 * @param _preferences
	 *            the portlet preferences
	 */
	public void setPortletPreferences(final PortletPreferences _preferences) {
		this.preferences = _preferences;
	}

	@Override
	public PreferencesValidator getPreferencesValidator() {
		// The flag is set even when loading yields null, so a failed or empty load is not retried.
		// No start of the web application is attempted here, so a missing class loader results in
		// a permanently null validator.
		if (!this.validatorLoaded) {
			this.validator = loadValidator();
			this.validatorLoaded = true;
		}
		return this.validator;
	}

	/*
	 * Instantiates the configured preferences validator with the class loader of the web application.
	 */
	private PreferencesValidator loadValidator() {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "loadValidator");
		}
		PreferencesValidator _validator = null;

		try {
			// With no validator configured this returns before the exit trace is written.
			if (validatorClassName == null) {
				return null;
			}

			ClassLoader cl = this.getWebApplicationDefinition().getClassLoader();

			// This exception is caught by the Throwable handler below and ends up as a logged load
			// error with a null result.
			if (cl == null) {
				throw new IllegalStateException(
						"Portlet class loader not yet available to load preferences validator.");
			}

			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "loadValidator",
						"Loading {0} from class loader  {1}", new Object[] { this.validatorClassName, cl });
			}

			// The class needs an accessible no-argument constructor. Any failure, including a
			// ClassCastException for a class that does not implement PreferencesValidator, is
			// logged and yields null.
			_validator = (PreferencesValidator) cl.loadClass(validatorClassName).newInstance();
		} catch (final Throwable e) {
			LOGGER.message(100, "loadValidator", PortletContainerMessages.POM_ERROR_LOAD_VALIDATOR_1,
					new Object[] { getPortletName() }, e);
		}
		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, "loadValidator", _validator);
		}
		return _validator;
	}

	private void tryToStartWebApp() {
		// Only web applications implementing LazyStartupWebApplication are started. The result is
		// only traced, and callers read the fields whatever it was.
		WebApplicationDefinition webApp = getWebApplicationDefinition();
		if (webApp instanceof LazyStartupWebApplication) {
			boolean started = ((LazyStartupWebApplication) webApp).tryStartIfNecessary();
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "tryToStartWebApp", "tryStartIfNecessary returns " + started);
			}
		} else {
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "tryToStartWebApp",
						"web app definition is not a instance of LazyStartupWebApplication");
			}
		}
	}

	/**
	 * One dummy set is shared by all inactive definitions for the lifetime of the class.
	 */
	private static ContentTypeSet dummyContentTypeSet = null;

	/**
	 * Synchronized so the dummy is built at most once, even when first requested from several
	 * threads.
	 */
	private static synchronized ContentTypeSet getContentTypeSetDummy() {
		if (dummyContentTypeSet == null) {
			dummyContentTypeSet = new ContentTypeSetDummy();
		}
		return dummyContentTypeSet;
	}

	/**
	 * Content type used by the dummy set; it claims every mode in SUPPORTED_PORTLET_MODES.
	 */
	private static class FallbackContentType implements ContentType {

		private String ct;

		FallbackContentType(final String ct) {
			this.ct = ct;
		}

		@Override
		public boolean supportsPortletMode(final Portlet.Mode mode) {
			// Legacy Portlet.Mode values are converted and then checked like standard modes.
			return this.supportsPortletMode(PortletModeHelper.convertToPortletMode(mode));
		}

		@Override
		public boolean supportsPortletMode(final PortletMode mode) {
			// A null mode is reported as unsupported rather than passed on to the lookup.
			if (mode == null) {
				return false;
			}
			return PortletModeHelper.SUPPORTED_PORTLET_MODES.contains(mode);
		}

		@Override
		public String getContentType() {
			return ct;
		}

		@Override
		public Iterator getPortletModes() {
			return PortletModeHelper.SUPPORTED_PORTLET_MODES.iterator();
		}

	}

	/**
	 * Holds the MIME type and the name of every portal markup in one set, so lookups match either
	 * form. A markup named "html" with type "text/html" adds both strings.
	 */
	private static class ContentTypeSetDummy implements ContentTypeSet, MarkupCapable {

		private final Collection<String> cts = new HashSet<String>();

		public ContentTypeSetDummy() {
			MarkupDescriptorInternalHome home = (MarkupDescriptorInternalHome) ResourceHomeFactory
					.getResourceHome(MarkupDescriptorHome.class);
			try {
				for (final MarkupDescriptor markup : (List<MarkupDescriptor>) (List) home.findAll()) {
					cts.add(markup.getMimeType());
					cts.add(markup.getName());
				}
			} catch (final DataBackendException e) {
				if (LOGGER.isLogging(101)) {
					LOGGER.text(101, "ContentTypeSetDummy", "Could not load the portal markups", e);
				}
			}
		}

		@Override
		public ContentType findByContentType(final String contentType) {
			if (cts.contains(contentType)) {
				// A new FallbackContentType is created for each successful lookup.
				return new FallbackContentType(contentType);
			} else {
				return null;
			}
		}

		public org.apache.pluto.om.portlet.ContentType get(final String contentType) {
			return findByContentType(contentType);
		}

		@Override
		public boolean supportsPortletMode(final PortletMode mode) {
			return PortletModeHelper.SUPPORTED_PORTLET_MODES.contains(mode);
		}

		@Override
		public Iterator getAllPortletModes() {
			return PortletModeHelper.SUPPORTED_PORTLET_MODES.iterator();
		}

		@Override
		public Iterator iterator() {
			final Iterator base = cts.iterator();
			return new Iterator() {

				@Override
				public boolean hasNext() {
					return base.hasNext();
				}

				@Override
				public Object next() {
					return new FallbackContentType((String) base.next());
				}

				@Override
				public void remove() {
					// The markup set is exposed read-only.
					throw new UnsupportedOperationException();
				}
			};
		}

		@Override
		public ListModel<String> getMarkups() throws ModelException, DataException {
			return ListModelHelper.from(cts);
		}

		public boolean supportsMarkup(String markup) throws ModelException
		{
			return cts.contains(markup);
		}

		public boolean supportsMarkup(Markup markup) throws ModelException
		{
			// Only the markup's name is checked, although the set also holds MIME types.
			return cts.contains(markup.getName());
		}

	}

}
