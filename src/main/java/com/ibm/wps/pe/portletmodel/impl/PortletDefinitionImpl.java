package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PublicRenderParameter;
import com.ibm.portal.portletmodel.PublicRenderParameterList;
import com.ibm.portal.portletmodel.PublicRenderParameterProvider;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.model.portlet.InternalPortletDefinitionProvider;
import com.ibm.wps.model.portlet.PortletDescriptorProvider;
import com.ibm.wps.model.portlet.PortletStandardProvider;

import java.util.Date;
import java.util.Locale;

import javax.portlet.PortletMode;

/**
 * Implementation of the {@link PortletDefinition} interface that encapsulates a {@link
 * com.ibm.wps.pe.om.definition.PortletDefinition}. All calls are simply delegated. 
 */
public class PortletDefinitionImpl
    implements PortletDefinition, PortletStandardProvider,
    PortletDescriptorProvider, InternalPortletDefinitionProvider,
    TimeStamped, CommunicationEndpointLayerProvider {

  /**
   * The wrapped definition is fixed at construction. getInternalPortletDefinition hands out this
   * same instance.
   */
  private final com.ibm.wps.pe.om.definition.PortletDefinition 
      omPortletDefinition;

  /**
   * Constructs an instance wrapping the given
   * {@link com.ibm.wps.pe.om.definition.PortletDefinition}.
   * 
   * @param omPortletDefinition
   *          the {@link com.ibm.wps.pe.om.definition.PortletDefinition} that
   *          should be wrapped, must not be <code>null</code>.
   */
  public PortletDefinitionImpl(
      com.ibm.wps.pe.om.definition.PortletDefinition omPortletDefinition) {
    // The assert runs only when assertions are enabled. Otherwise a null is accepted here and
    // fails at the first delegated call.
    assert (omPortletDefinition != null);
    this.omPortletDefinition = omPortletDefinition;
  }

  /**
   * Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getObjectID()}.
   */
  public ObjectID getObjectID() {
    return omPortletDefinition.getObjectID();
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getMetaData()}.
   */
  public MetaData getMetaData() {
    return omPortletDefinition.getMetaData();
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getPortletPreferencesLayer()}.
   */
  public PortletPreferences getPortletPreferencesLayer() {
    // Unlike the plain delegating getters, the preferences layer is converted into the public type
    // through the factory.
    return PortletModelFactory.getPortletPreferencesLayer(omPortletDefinition
        .getPortletPreferencesLayer());
  }

  /**
   *  Returns the communication endpoint layer of the wrapped definition if it is an
   *  instance of {@link CommunicationEndpointLayerProvider}, otherwise <code>null</code>.
   */
  public CommunicationEndpointProvider getCommunicationEndpointLayer() {

    // The endpoint layer is an optional capability of the wrapped definition. Null means the
    // definition does not provide it, not that the layer is empty.
    if (omPortletDefinition instanceof CommunicationEndpointLayerProvider) {
      return ((CommunicationEndpointLayerProvider) omPortletDefinition)
          .getCommunicationEndpointLayer();
    } else {
      return null;
    }

  }

  /**
   *  Returns the {@link PublicRenderParameterList} of the wrapped definition if it is an
   *  instance of {@link PublicRenderParameterProvider}, otherwise <code>null</code>.
   */
  public PublicRenderParameterList<? extends PublicRenderParameter> 
      getPublicRenderParameters() throws ModelException {
    // Null means the wrapped definition has no public render parameter support. This differs from
    // a list that exists but is empty.
    if (omPortletDefinition instanceof PublicRenderParameterProvider) {
      return ((PublicRenderParameterProvider)omPortletDefinition).getPublicRenderParameters();
    }
    else {
      return null;
    }
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getTitle(Locale)}.
   */
  public String getTitle(Locale locale) {
    return omPortletDefinition.getTitle(locale);
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getDescription(Locale)}.
   */
  public String getDescription(Locale locale) {
    org.apache.pluto.om.common.Description description = omPortletDefinition.getDescription(locale);
    return description == null ? null : description.getDescription();
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getLocales()}.
   */
  public ListModel<Locale> getLocales() {
    return omPortletDefinition.getLocales();
  }

  /**
   * Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#isStandard()}.
   * 
   * @return <code>boolean</code>
   */
  public boolean isStandard() {
    return omPortletDefinition.isStandard();
  }

  /**
   * Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getEndpointProvider()}.
   * 
   * @return {@link CommunicationEndpointProvider}
   */
  public CommunicationEndpointProvider getEndpointProvider() {
    // This is the wrapped definition's own provider, returned as is. Compare
    // getCommunicationEndpointLayer, which only answers when the definition implements
    // CommunicationEndpointLayerProvider.
    return omPortletDefinition.getEndpointProvider();
  }

  /**
   * Returns the wrapped instance of {@link com.ibm.wps.pe.om.definition.PortletDefinition}.
   * 
   * @return {@link com.ibm.wps.pe.om.definition.PortletDefinition}
   */
  public com.ibm.wps.pe.om.definition.PortletDefinition
      getInternalPortletDefinition() {
    return omPortletDefinition;
  }

  /**
   *  Returns the {@link PortletDescriptor} of the wrapped definition if it is an
   *  instance of {@link PortletDescriptorProvider}, otherwise <code>null</code>.
   */
  public PortletDescriptor getPortletDescriptor() {
    // Null means the wrapped definition cannot supply a descriptor. Callers have to handle it,
    // since no exception is thrown.
    if (omPortletDefinition instanceof PortletDescriptorProvider) {
      return ((PortletDescriptorProvider) omPortletDefinition)
          .getPortletDescriptor();
    } else {
      return null;
    }
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getCreated()}.
   */
  public Date getCreated() {
    return omPortletDefinition.getCreated();
  }

  /**
   *  Delegates to {@link com.ibm.wps.pe.om.definition.PortletDefinition#getLastModified()}.
   */
  public Date getLastModified() {
    return omPortletDefinition.getLastModified();
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#getPortletModes()
   */
  @Override
  public ListModel<? extends PortletMode> getPortletModes()
      throws ModelException {    
    return omPortletDefinition.getPortletModes();
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#getPortletModes(java.lang.String)
   */
  @Override
  public ListModel<? extends PortletMode> getPortletModes(String key)
      throws ModelException {    
    return omPortletDefinition.getPortletModes(key);
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#supportsPortletMode(javax.portlet.PortletMode)
   */
  @Override
  public boolean supportsPortletMode(PortletMode portletMode)
      throws ModelException {    
    return omPortletDefinition.supportsPortletMode(portletMode);
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#supportsPortletMode(javax.portlet.PortletMode, java.lang.String)
   */
  @Override
  public boolean supportsPortletMode(PortletMode portletMode, String key)
      throws ModelException {
    return omPortletDefinition.supportsPortletMode(portletMode, key);
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#getMarkups()
   */
  @Override
  public ListModel<String> getMarkups() throws ModelException, 
      DataException {
    return omPortletDefinition.getMarkups();
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#supportsMarkup(java.lang.String)
   */
  @Override
  public boolean supportsMarkup(String key) throws ModelException {   
    return omPortletDefinition.supportsMarkup(key);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#supportsMarkup(com.ibm.portal.admin.Markup)
   */
  @Override
  public boolean supportsMarkup(Markup markup) throws ModelException {
    return omPortletDefinition.supportsMarkup(markup);
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#isActive()
   */
  @Override
  public boolean isActive() throws ModelException {
    return omPortletDefinition.isActive();
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.pe.om.definition.PortletDefinition#getKeywords(java.util.Locale)
   */
  @Override
  public String getKeywords(Locale locale) {
    return omPortletDefinition.getKeywords(locale);
  }

  @Override
  public String toString() {
    // Log and trace output shows only the object ID, not the title or other details. A definition
    // without an ID throws NullPointerException here.
    return getObjectID().toString();
  }
}
