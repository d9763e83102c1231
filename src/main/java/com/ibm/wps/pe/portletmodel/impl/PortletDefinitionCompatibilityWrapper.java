package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PublicRenderParameter;
import com.ibm.portal.portletmodel.PublicRenderParameterList;
import com.ibm.wps.pe.portletmodel.impl.endpoints.CommunicationEndpointHierarchy;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletMode;

/**
 * <p>
 * This wrapper wraps a {@link PortletDefinition} instance and a {@link Portlet} instance in order to provide
 * the communication endpoints of the portlet; all other calls are delegated to the wrapped definition.
 * </p>
 */
public class PortletDefinitionCompatibilityWrapper implements PortletDefinition {
  
  /**
   * Log class.
   */
  private static final String LOG_CLASS = PortletDefinitionCompatibilityWrapper.class
      .getCanonicalName();
  
  /**
   * Logger.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  
  /**
   * Feature log-level.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  
  /**
   * The wrapped PortletDefinition instance.
   */
  private final PortletDefinition delegate;
  
  /**
   * the wrapped Portlet instance.
   */
  private final Portlet portlet;
  
  /**
   * Creates an instance for the given delegate and wrapped portlet.
   * 
   * @param delegate
   *          the delegate, must not be <code>null</code>!
   * @param portlet
   *          if this parameter is not <code>null</code> then calls of
   *          {@link #getEndpointProvider()} will obtain PRPs from the wrapped portlet; if it is <code>null</code> then 
   *          {@link #getEndpointProvider()} will return <code>null</code>.
   */
  public PortletDefinitionCompatibilityWrapper(PortletDefinition delegate, Portlet portlet) {
    this.delegate = delegate;
    this.portlet = portlet;
  }
  
  /**
   * Returns the endpoint hierarchy of the wrapped definition and portlet, or <code>null</code> if no
   * portlet is wrapped.
   */
  public CommunicationEndpointProvider getEndpointProvider() {
    // Tracing is guarded at FINER, so entering and exiting calls cost nothing when that level is
    // off.
    if (LOGGER.isLoggable(LOG_LEVEL)) {
      LOGGER.entering(LOG_CLASS, "getEndpointProvider");
    }
    CommunicationEndpointHierarchy result = null;

    // With no wrapped portlet this returns null. The delegate's own getEndpointProvider is never
    // consulted, even if it could supply one.
    if (this.portlet != null){
      // The hierarchy combines the definition with the portlet. This is the only behaviour the
      // wrapper adds.
      result = PortletModelFactory.getCommunicationEndpointHierarchy(delegate, portlet);
    }
        
    if (LOGGER.isLoggable(LOG_LEVEL)) {
      LOGGER.exiting(LOG_CLASS, "getEndpointProvider", result);
    }
    return result;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public ObjectID getObjectID() {
    // This and every method below forward to the delegate unchanged. A null delegate therefore
    // fails on the first call to any of them.
    return delegate.getObjectID();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public MetaData<String, ? extends Map.Entry<String, String>> getMetaData() {
    return delegate.getMetaData();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public PortletPreferences getPortletPreferencesLayer() {
    return delegate.getPortletPreferencesLayer();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getDescription(Locale locale) {
    return delegate.getDescription(locale);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public ListModel<Locale> getLocales() {
    return delegate.getLocales();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getTitle(Locale locale) {
    return delegate.getTitle(locale);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public Date getCreated() {
    return delegate.getCreated();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public Date getLastModified() {
    return delegate.getLastModified();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public ListModel<? extends PortletMode> getPortletModes()
      throws ModelException {
    return delegate.getPortletModes();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public ListModel<? extends PortletMode> getPortletModes(String markup)
      throws ModelException {
    return delegate.getPortletModes(markup);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsPortletMode(PortletMode portletMode)
      throws ModelException {
    return delegate.supportsPortletMode(portletMode);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsPortletMode(PortletMode portletMode, String markup)
      throws ModelException {
    return delegate.supportsPortletMode(portletMode, markup);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public ListModel<String> getMarkups() throws ModelException, DataException {
    return delegate.getMarkups();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsMarkup(String key) throws ModelException {
    return delegate.supportsMarkup(key);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean supportsMarkup(Markup markup) throws ModelException {
    return delegate.supportsMarkup(markup);
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public PublicRenderParameterList<? extends PublicRenderParameter> getPublicRenderParameters()
      throws ModelException {
    // Public render parameters come from the delegate alone, unlike getEndpointProvider, which
    // combines the delegate with the portlet.
    return delegate.getPublicRenderParameters();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isActive() throws ModelException {
    return delegate.isActive();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getKeywords(Locale locale) {
    return delegate.getKeywords(locale);
  }

}
