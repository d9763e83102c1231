package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.tag.common.core.Util;

/**
 * Used to set a ResourceBundleProvider instance to an accessible scope based on the following order:
 * <ol>
 * <li>Provider set explicitly: use it.</li>
 * <li>Bundle name specified: resolve the provider for that bundle name.</li>
 * <li>No bundle name specified: If the localized context is an instance of PortletLocalizedContext, then use its provider, else nothing is set.</li>
 * </ol>
 *
 */
public class SetProviderTag extends TagSupport {
   // -------------------------------------------------------------------------
   // Class constants
   // -------------------------------------------------------------------------
   /**
    * COPYRIGHT
    */
   public static final String COPYRIGHT =
         "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
               + " (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved."
               + " US Government Users Restricted Rights - Use, duplication or disclosure"
               + " restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Handles the model of the portal context
    */
   private static final PortalLocalizedContextHome ctxHome = LazyPortalLocalizedContextHome.SINGLETON;

   /**
    * Contains the trace level
    */
   protected static final int LOG_LEVEL = 111;

   /**
    * The class logger
    */
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SetProviderTag.class);

   // Members
   /**
    * The serial version UID
    */
   private static final long serialVersionUID = 1L;

   // -------------------------------------------------------------------------
   // Tag attributes
   // -------------------------------------------------------------------------
   /**
    * The bundle default name.
    */
   private String basename;

   /**
    * Says if the log is enabled.
    */
   private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

   /**
    * The resource bundle provider
    */
   private ResourceBundleProvider bundleProvider;

   /**
    * The classloader
    */
   private ClassLoader classLoader;

   /**
    * Page context scope in which to set the attribute.
    */
   private int scope;
      
   /**
    * The variable.
    */
   private String var;

   // -------------------------------------------------------------------------
   // End of tag attributes
   // -------------------------------------------------------------------------

   /**
    * Ctor
    */
   public SetProviderTag() {
      super();

      reset();
   }

   /**
    * In this tag, it consists of retrieving the provider and storing it in the variable.
    *
    * @return EVAL_PAGE
    * @throws JspException
    */
   @Override
   public int doEndTag() throws JspException {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "doEndTag()");

      // Check that there is a provider available.
      ResourceBundleProvider provider = getResourceBundleProvider();

      if (null != provider) {
         // Without var the provider is resolved but stored nowhere; there is no configuration
         // fallback as in SetBundleTag.
         if (null != var) {
            if (bIsLogging)
               LOGGER.text(
                     LOG_LEVEL,
                     "doEndTag()",
                     "Setting [{0}] to the variable [{1}] using scope [{2}].",
                     new Object[] { provider, var, Integer.valueOf(scope) });

            // Stores the provider, for example for a later SetBundleTag provider attribute.
            pageContext.setAttribute(var, provider, scope);
         } else {
            if (bIsLogging)
               LOGGER.text(LOG_LEVEL, "doEndTag()", "Nothing to do with the context.");
         }
      }

      else {
         if (bIsLogging)
            LOGGER.text(LOG_LEVEL, "doEndTag()", "No Localized Context available.");
      }

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "doEndTag()");

      return EVAL_PAGE;
   }

   /**
    * 
    * @return SKIP_BODY
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   @Override
   public int doStartTag() throws JspException {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "doStartTag()");

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "doStartTag()");

      // Nothing is done at the start tag. The provider is resolved in doEndTag, after all
      // attributes have been set.
      return SKIP_BODY;
   }

   /**
    * Returns the set classloader or sets and returns the Thread's context classloader.
    *
    * @return The set classloader or resets and returns the Thread's context classloader.
    */
   private final ClassLoader getClassLoader() {
      // Cached per use; reset clears it so the next use reads its own thread's context loader.
      if (null == classLoader)
         classLoader = Thread.currentThread().getContextClassLoader();

      return classLoader;
   }

   /**
    * Returns the localized context
    *
    * @return the localized context retrieved from the page context
    */
   private LocalizedContext getLocalizedContext() {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getLocalizedContext()");

      final LocalizedContext localizedCtx = ctxHome.getLocalizedContext(pageContext);

      assert (null != localizedCtx);

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizedContext()", localizedCtx.getClass());

      return localizedCtx;
   }

   /**
    * Returns the resource bundle provider per the following method:
    * <ol>
    * <li>Use the basename if available</li>
    * <li>Use the localized context if it is a PortletLocalizedContext instance</li>
    * </ol>
    *
    * @return The resource bundle provider, or <code>null</code> if none found.
    */
   private final ResourceBundleProvider getResourceBundleProvider() {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getResourceBundleProvider()");

      // An explicitly set provider is returned as is. Otherwise the resolved provider is kept in
      // the field, so repeated calls in one use resolve only once.
      if (null == bundleProvider) {
         // Resolve the provider from the base name if set.
         if (null != basename) {
            // Only null counts as absent here, so an empty basename is passed on to the lookup
            // rather than falling back to the portlet provider.
            bundleProvider = ctxHome.getResourceBundleProvider(basename, getClassLoader());
         } else {
            final LocalizedContext ctx = getLocalizedContext();

            // For a non-portlet context with no basename the provider stays null, and doEndTag
            // stores nothing.
            if (ctx instanceof PortletLocalizedContext) {
               bundleProvider = ((PortletLocalizedContext) ctx).getResourceBundleProvider();
            }
         }
      }         

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getResourceBundleProvider()", bundleProvider);

      return bundleProvider;
   }

   /**
    * 
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   @Override
   public void release() {
      reset();
      super.release();
   }

   /**
    * Resets the local members
    */
   private final void reset() {
      scope = PageContext.PAGE_SCOPE;
      basename = null;
      var = null;
      bundleProvider = null;
      classLoader = null;
   }

   /**
    * Sets the default bundle name.
    * <p>
    * If no bundle name is specified by this method, then the provider
    * is retrieved from the localized context when it is a
    * PortletLocalizedContext instance.
    * </p>
    * 
    * @param aBasename
    *           the bundle default name
    */
   public void setBasename(final String aBasename) {
      assert null != aBasename;

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "setBasename(aBasename)", new Object[] { aBasename });

      basename = aBasename;

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setBasename(aBasename)");
   }

   /**
    * Sets the classloader to use.
    *
    * @param aLoader
    *           the passed classloader. May be a classloader, a class or any object whose class loader is used.
    */
   public void setClassloader(final Object aLoader) {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "setClassLoader(aClassLoader)", new Object[] { aLoader });

      // A class from the bootstrap loader yields null, and getClassLoader then falls back to the
      // thread context loader.
      if (aLoader instanceof ClassLoader)
         classLoader = (ClassLoader) aLoader;
      else if (aLoader instanceof Class<?>)
         classLoader = ((Class<?>) aLoader).getClassLoader();
      else
         classLoader = aLoader.getClass().getClassLoader();

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setClassLoader(aClassLoader)");
   }

   /**
    * Sets the page context to use
    *
    * @param aPageContext
    *           the page context
    */
   @Override
   public void setPageContext(final PageContext aPageContext) {
      assert (null != aPageContext);

      super.setPageContext(aPageContext);

      // The container sets the page context before the attributes, so this reset clears a reused
      // handler's state, including a cached provider, without losing the current attributes.
      reset();

      // Re-read so a changed trace level applies to a reused handler.
      bIsLogging = LOGGER.isLogging(LOG_LEVEL);
   }

   /**
    * Sets the provider to use.
    *
    * @param aBundleProvider bundle provider
    */
   public void setProvider(final ResourceBundleProvider aBundleProvider) {
      assert (null != aBundleProvider);

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "setBundle(aBundle)", new Object[] { aBundleProvider });

      bundleProvider = aBundleProvider;

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setBundle(aBundle)");
   }

   /**
    * Sets the page context scope using the given value. Values are "page", "request", "session", and "application" for the corresponding scope.
    * Default is "page".
    *
    * @param aScopeName
    *           the scope's name
    */
   public void setScope(final String aScopeName) {
      assert (null != aScopeName);

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "setScope(aScope)", new Object[] { aScopeName });

      // Names other than "request", "session" and "application" give page scope.
      scope = Util.getScope(aScopeName);

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setScope(aScope)");
   }

   /**
    * Sets the variable using the given name
    *
    * @param aVarName
    *           the variable's name
    */
   public void setVar(final String aVarName) {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "setVar(aVar)", new Object[] { aVarName });

      var = aVarName;

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setVar(aVar)");
   }
}
