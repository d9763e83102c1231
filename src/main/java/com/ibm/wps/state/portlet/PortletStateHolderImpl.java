package com.ibm.wps.state.portlet;

import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.portal.state.portlet.PortletStateHolderController;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.util.StringUtils;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Mutable portlet state holding the mode, window state, parameters, the action and resource flags,
 * cacheability and resource ID. clone() returns an UnmodifiablePortletStateHolderImpl built from
 * this instance, not an object of this class.
 */
public class PortletStateHolderImpl extends AbstractPortletStateHolderImpl implements PortletStateHolderController,
      ParameterAccessorController
{
   //************************************************************************
   // Protected scope
   //************************************************************************

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright Example Corp. 2001, 2013 - All Rights reserved. " + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";

   //************************************************************************
   // Private scope
   //************************************************************************

   /**
    * This is the qualified name of this class for logging purposes.
    */
   private static final String LOG_CLASS = PortletStateHolderImpl.class.getName();

   /**
    * This is the logging level which is used.
    */
   private static final Level LOG_LEVEL = Level.FINER;

   /**
    * This is the logger which is used.
    */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Changing this value makes instances serialized under the old value unreadable by Java
    * serialization.
    */
   private static final long serialVersionUID = 85L;

   /**
    * This flag specifies if the portlet state is the result of a PortletAction invocation.
    */
   private boolean bAction;

   /**
    * This flag checks if the logging is activated for performance.
    */
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   /**
    * This flag specifies if the portlet state is a resource.
    */
   private boolean bResource;

   /**
    * In case this portlet state is for a PortletResource, this value holds now the cacheability level.
    */
   private String cacheability;

   /**
    * This is the cache for {@link #hashCode()}.
    */
   private int hashCode;

   /**
    * These are the parameter of the portlet state.
    */
   private final Map<String, String[]> parameters = Collections.newHashMap();

   /**
    * This is the portlet mode of the portlet state.
    */
   private PortletMode portletMode;

   /**
    * In case this portlet state is for a PortletResource, this value holds now the resource id.
    */
   private String resourceID;

   /**
    * This is the window state of the portlet state.
    */
   private WindowState windowState;

   //************************************************************************
   // PortletStateHolderController interface
   //************************************************************************

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorController#addParameter(java.lang.String,
    *      java.lang.String)
    */
   public void addParameter(final String aName, final String aValue)
   {
      // All parameter accessors go through Parameters against this one backing map, so they all
      // see the same entries.
      Parameters.addParameter(aName, aValue, parameters);
      hashCode = 0;
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorController#addParameters(java.lang.String,
    *      java.lang.String[])
    */
   public void addParameters(final String aName, final String... aValues)
   {
      Parameters.addParameters(aName, aValues, parameters);
      hashCode = 0;
   }

   /**
    * Resets the complete portlet state.
    */
   public void clear()
   {
      // The logging flag is taken when the object is created and re-read only here. A change of
      // log level therefore takes effect for this instance only after clear().
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "clear()");

      // Reset state:
      bAction = false;
      bResource = false;
      cacheability = null;
      // Zero marks the cached hash as "not computed", so the next hashCode() call computes it
      // again.
      hashCode = 0;
      parameters.clear();
      portletMode = null;
      resourceID = null;
      windowState = null;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "clear()");
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#clone()
    */
   public UnmodifiablePortletStateHolderImpl clone()
   {
      // The result is built from this instance's values at the time of the call and has the
      // unmodifiable type.
      return new UnmodifiablePortletStateHolderImpl(this);
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderModel#getCacheability()
    */
   public String getCacheability()
   {
      // The stored value is not returned as it is; it is passed through boxCachebility from the
      // superclass.
      return boxCachebility(cacheability);
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorModel#getParameter(java.lang.String)
    */
   public String getParameter(final String aName)
   {
      return Parameters.getParameter(aName, parameters);
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorModel#getParameter(java.lang.String, java.lang.String)
    */
   public String getParameter(final String aName, final String aDefaultValue)
   {
      return Parameters.getParameter(aName, parameters, aDefaultValue);
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorModel#getParameters()
    */
   public Map<String, String[]> getParameters()
   {
      // This returns the backing map itself, not a copy, so changes made through it change this
      // state.
      return parameters;
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorModel#getParameters(java.lang.String)
    */
   public String[] getParameters(final String aName)
   {
      return Parameters.getParameters(aName, parameters);
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorModel#getParameters(java.lang.String, java.lang.String[])
    */
   public String[] getParameters(final String aName, final String... aDefaultValues)
   {
      return Parameters.getParameters(aName, parameters, aDefaultValues);
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderModel#getPortletMode()
    */
   public PortletMode getPortletMode()
   {
      return portletMode;
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderModel#getResourceID()
    */
   public String getResourceID()
   {
      return resourceID;
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderModel#getWindowState()
    */
   public WindowState getWindowState()
   {
      return windowState;
   }

   /**
    * Computes the hash code once and caches it.
    */
   public int hashCode()
   {
      // Zero doubles as "not yet computed". A state whose computed hash really is 0 is therefore
      // computed again on every call.
      if (hashCode == 0)
      {
         hashCode = hashCode(this);

         if (bIsLogging)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "hashCode()", "Computed the hash code to [{0}].", Integer.valueOf(hashCode));
      }

      return hashCode;
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderModel#isAction()
    */
   public boolean isAction()
   {
      return bAction;
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderModel#isResource()
    */
   public boolean isResource()
   {
      return bResource;
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorController#removeParameter(java.lang.String)
    */
   public String[] removeParameter(final String aName)
   {
      hashCode = 0;
      return Parameters.removeParameter(aName, parameters);
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setAction()
    */
   public void setAction()
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setAction()");

      // Action and resource are exclusive. Setting one always clears the other, as setResource()
      // does in reverse.
      bAction = true;
      bResource = false;
      hashCode = 0;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setAction()");
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setCacheability(java.lang.String)
    */
   public void setCacheability(final String aCacheability)
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setCacheability(aCacheability)", new Object[] {aCacheability});

      cacheability = aCacheability;
      hashCode = 0;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setCacheability(aCacheability)");
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorController#setParameter(java.lang.String,
    *      java.lang.String)
    */
   public void setParameter(final String aName, final String aValue)
   {
      Parameters.setParameter(aName, aValue, parameters);
      hashCode = 0;
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setParameters(java.util.Map)
    */
   public void setParameters(final Map<String, String[]> aParameters)
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setParameters(parameters)", new Object[] {toString(aParameters)});

      // This merges rather than replaces. Names in aParameters overwrite existing entries, and
      // other names stay. A null or empty map leaves the parameters unchanged.
      hashCode = 0;
      if (null != aParameters && !aParameters.isEmpty())
         parameters.putAll(aParameters);

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setParameters(parameters)", toString(parameters));
   }

   /**
    * @see com.ibm.portal.resolver.accessors.url.ParameterAccessorController#setParameters(java.lang.String,
    *      java.lang.String[])
    */
   public void setParameters(final String aName, final String... aValues)
   {
      Parameters.setParameters(aName, aValues, parameters);
      hashCode = 0;
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setPortletMode(javax.portlet.PortletMode)
    */
   public void setPortletMode(final PortletMode aMode)
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setPortletMode(aMode)", new Object[] {aMode});

      portletMode = aMode;
      hashCode = 0;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setPortletMode(aMode)");
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setPortletStateHolder(com.ibm.portal.state.portlet.PortletStateHolder)
    */
   public void setPortletStateHolder(final PortletStateHolder aState)
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setPortletStateHolder(aState)", new Object[] {aState});

      // Every field is overwritten from aState, nulls included. aState must not be null, because
      // it is dereferenced at once.
      bAction = aState.isAction();
      bResource = aState.isResource();

      cacheability = aState.getCacheability();
      portletMode = aState.getPortletMode();
      resourceID = aState.getResourceID();
      windowState = aState.getWindowState();

      // This removes all parameters before copying the given ones:
      parameters.clear();
      // Clearing first means names missing from aState do not survive, unlike setParameters(Map),
      // which merges.
      parameters.putAll(aState.getParameters());
      hashCode = 0;

      // This runs only when assertions are enabled. After the copy, both holders are expected to
      // compare equal.
      assert Algorithm.equal(this, aState);

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setPortletStateHolder(aState)");
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setProperties(java.util.Map)
    */
   public void setProperties(final Map<String, String[]> anActionProperties)
   {
      // Properties are not supported by this holder, and every call throws.
      throw new UnsupportedOperationException();
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setResource()
    */
   public void setResource()
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setResource()");

      // Resource and action are exclusive, so the action flag is cleared here.
      bAction = false;
      bResource = true;
      hashCode = 0;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setResource()");
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setResourceID(java.lang.String)
    */
   public void setResourceID(final String aResourceID)
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setResourceID(aResourceID)", new Object[] {aResourceID});

      resourceID = aResourceID;
      hashCode = 0;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setResourceID(aResourceID)");
   }

   /**
    * @see com.ibm.portal.state.portlet.PortletStateHolderController#setWindowState(javax.portlet.WindowState)
    */
   public void setWindowState(final WindowState aState)
   {
      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "setWindowState(aState)", new Object[] {aState});

      windowState = aState;
      hashCode = 0;

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "setWindowState(aState)");
   }

   /**
    * Prints the content of a map.
    * 
    * @param aMap A map with instances that have a good <code>toString()</code> implementation.
    * @return The printed content of the map is returned here.
    */
   protected String toString(final Map<?, ?> aMap)
   {
      // Used for the log output of setParameters.
      return StringUtils.printMap(aMap);
   }
}
