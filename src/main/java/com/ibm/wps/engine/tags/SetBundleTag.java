package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.tag.common.core.Util;

/**
 * Used to set a LocalizationContext instance to an accessible scope.
 */
public class SetBundleTag extends TagSupport {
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

   // Const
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
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SetBundleTag.class);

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
    * Contains the bundle where to look to get the resources.
    */
   private ResourceBundle bundle;

   /**
    * The resource bundle provider
    */
   private ResourceBundleProvider bundleProvider;

   /**
    * The classloader
    */
   private ClassLoader classLoader;

   /**
    * Contains the context to set in the page context.
    */
   private LocalizationContext locContext;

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
   public SetBundleTag() {
      super();

      // Start every new handler with the attribute defaults: page scope and no basename, var,
      // provider, bundle or class loader.
      reset();
   }

   /**
    * In this tag, it consists of storing the computed localization context either in the variable or in the
    * configuration.
    *
    * @return EVAL_PAGE
    * @throws JspException
    */
   @Override
   public int doEndTag() throws JspException {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "doEndTag()");

      // Check that there is a context set.
      if (null != locContext) {
         // With var set, the context becomes an ordinary scoped attribute and the fmt tags'
         // default context is left unchanged.
         if (null != var) {
            if (bIsLogging)
               LOGGER.text(
                     LOG_LEVEL,
                     "doEndTag()",
                     "Setting [{0}] to the variable [{1}] using scope [{2}].",
                     new Object[] { locContext, var, Integer.valueOf(scope) });

            pageContext.setAttribute(var, locContext, scope);
         } else {
            if (bIsLogging)
               LOGGER.text(
                     LOG_LEVEL,
                     "doEndTag()",
                     "Setting [{0}] to the config using scope [{1}].",
                     new Object[] { locContext, Integer.valueOf(scope) });

            // Without var, the context is stored under the JSTL fmt localization context setting
            // for that scope, so later fmt tags in the scope use it by default.
            Config.set(pageContext, Config.FMT_LOCALIZATION_CONTEXT, locContext, scope);
         }
         
         // Clear the computed context once it has been stored.
         locContext = null;
      }

      else {
         if (bIsLogging)
            LOGGER.text(LOG_LEVEL, "doEndTag()", "No Localized Context available.");
      }

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "doEndTag()");

      // The rest of the page is always evaluated, even when no context could be built.
      return EVAL_PAGE;
   }

   /**
    * Computes the localization context.
    *
    * @return SKIP_BODY
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   @Override
   public int doStartTag() throws JspException {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "doStartTag()");

      // Compute the context at the beginning of the tag.
      locContext = getLocalizationContext();

      if (locContext == null)
         if (bIsLogging)
            LOGGER.text(101, "doStartTag()", "No context available.");

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "doStartTag()");

      // The tag body is never evaluated. The context is computed here and stored in doEndTag.
      return SKIP_BODY;
   }

   /**
    * Returns the set classloader or sets and returns the Thread's context classloader.
    *
    * @return The set classloader or resets and returns the Thread's context classloader.
    */
   private final ClassLoader getClassLoader() {
      // The thread context loader is cached only for this use; reset clears it so the next use
      // reads the loader of its own thread.
      if (null == classLoader)
         classLoader = Thread.currentThread().getContextClassLoader();

      return classLoader;
   }

   /**
    * Returns the localization context from the provided context and the preferred locale and
    * optional class loader if any.
    *
    * @return the localization context from the provided context and the preferred locale. <code>null</code>
    *         if no localization context found.
    */
   private LocalizationContext getLocalizationContext() {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getLocalizationContext()");

      LocalizationContext retLocalizationCtx;

      // Precedence is an explicit bundle, then a provider, then a basename or the portlet default
      // bundle. A provider wins over a basename when both are set.
      if (null != bundle) {
         retLocalizationCtx = getLocalizationContext(bundle);
      } else {
         // The localized context is looked up only when no bundle was given, so an explicit bundle
         // never touches the portal context model.
         final LocalizedContext ctx = getLocalizedContext();

         assert (null != ctx);

         // Check if there is a provider per scope and locale..
         if (bundleProvider != null)
            retLocalizationCtx = getLocalizationContext(bundleProvider, ctx);

         else
            retLocalizationCtx = getLocalizationContext(basename, ctx);
      }

      if (bIsLogging) {
         if (null != retLocalizationCtx)
            LOGGER.text(
                  LOG_LEVEL,
                  "getLocalizationContext()",
                  "Locale [{0}], bundle [{1}].",
                  new Object[] { retLocalizationCtx.getLocale(), retLocalizationCtx.getResourceBundle() });
      }

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizationContext()", retLocalizationCtx);

      return retLocalizationCtx;
   }

   /**
    * Returns the localization context from the default bundle of the provided portlet context.
    * 
    * @param aCtx
    *           the localized context to extract the localization context from.
    *
    * @return the localization context from the default bundle of the provided context.
    *         <code>null</code> if no localization context found.
    */
   private LocalizationContext getLocalizationContext(final PortletLocalizedContext aCtx) {
      assert (null != aCtx);

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getLocalizationContext(aCtx)");

      LocalizationContext retLocalizationCtx = null;
      ResourceBundle bundle = null;

      // Check if there is a default bundle per locale.
      try {
         bundle = aCtx.getResourceBundle();

         // If no bundle found, return null.
         if (null != bundle)
            retLocalizationCtx = getLocalizationContext(bundle);
      } catch (final MissingResourceException e) {
         if (bIsLogging)
            LOGGER.text(
                  LOG_LEVEL,
                  "getLocalizationContext(aCtx)",
                  "Could not retrieve the default bundle for portlet [{0}].",
                  new Object[] { aCtx.getObjectID() },
                  e);
      }

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizationContext(aCtx)", retLocalizationCtx);

      return retLocalizationCtx;
   }

   /**
    * Initialize a Localization context from the provided bundle.
    * 
    * @param aBundle
    *           the bundle used to define the localization context.
    * 
    * @return the resulting localization context.
    */
   private LocalizationContext getLocalizationContext(final ResourceBundle aBundle) {
      assert (null != aBundle);

      if (bIsLogging) {
         LOGGER.entry(LOG_LEVEL, "getLocalizationContext(aBundle)", new Object[] { aBundle });

         LOGGER.text(
               LOG_LEVEL,
               "getLocalizationContext(aBundle)",
               "Locale [{0}].",
               new Object[] { aBundle.getLocale() });
      }

      // With this constructor the context's locale comes from the bundle itself. Every caller
      // checks the bundle for null first.
      LocalizationContext retValue = new LocalizationContext(aBundle);

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizationContext(aBundle)", retValue);

      return retValue;
   }

   /**
    * Returns the localization context from the provider and the preferred locale of the provided context.
    * 
    * @param aProvider
    *           the provider.
    * @param aCtx
    *           the context from which the preferred locale can be retrieved.
    *
    * @return the localization context from the provider and the preferred locale. <code>null</code>
    *         if no localization context found.
    */
   private LocalizationContext getLocalizationContext(
         final ResourceBundleProvider aProvider,
         final LocalizedContext aCtx) {
      assert (null != aProvider);
      assert (null != aCtx);

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getLocalizationContext(aProvider, aCtx)", new Object[] { aProvider });

      LocalizationContext retLocalizationCtx = null;
      // The locale is picked from the locales the provider declares. A null result means none of
      // them fits the request, and the tag then stores nothing.
      final Locale demandedLocale = aCtx.getPreferredLocale(aProvider.getLocales());

      // Check for null demanded Locale
      if (null != demandedLocale) {
         // Get the bundle from the provider.
         final ResourceBundle bundle = aProvider.getBundle(demandedLocale);

         // If no bundle found, return null.
         if (null != bundle)
            retLocalizationCtx = getLocalizationContext(bundle);
         else {
            if (bIsLogging)
               LOGGER.text(
                     LOG_LEVEL,
                     "getLocalizationContext(aProvider, aCtx)",
                     "Could not find a bundle for locale [{0}] and provider [{1}].",
                     new Object[] { demandedLocale, aProvider });
         }
      } else {
         if (bIsLogging)
            LOGGER.text(
                  LOG_LEVEL,
                  "getLocalizationContext(aProvider, aCtx)",
                  "Could not find a matching locale for provider [{0}].",
                  new Object[] { aProvider });
      }

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizationContext(aProvider, aCtx)", retLocalizationCtx);

      return retLocalizationCtx;
   }

   /**
    * Returns the localization context from the provided context and the preferred locale and optional class loader if any. If no base bundle name specified, then
    * the provided context is used to resolve the default bundle if it is a PortletLocalizedContext instance.
    *
    * @param aBaseName
    *           the baseName to use to get a specific bundle. Can be an empty string or <code>null</code> if by
    *           default.
    * @param aCtx
    *           The context to check for preferred locale and optional resource bundle provider.
    * @return the localization context from the provided context and the preferred locale and optional class loader if any.
    *         <code>null</code> if no localization context found.
    */
   private LocalizationContext getLocalizationContext(final String aBaseName, final LocalizedContext aCtx) {
      assert (null != aCtx);

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getLocalizationContext(aBaseName, aCtx)", new Object[] { aBaseName });

      LocalizationContext retLocalizationCtx;

      // Check for a non-empty bundle name
      if (StringUtils.isStringNonEmpty(aBaseName)) {
         // The loader is the one from setClassloader, or else the thread context class loader.
         final ResourceBundle bundle = aCtx.getResourceBundle(aBaseName, getClassLoader());

         if (null != bundle) {
            if (bIsLogging)
               LOGGER.text(
                     LOG_LEVEL,
                     "getLocalizationContext(aBaseName, aCtx)",
                     "Using bundle [{0}] resolved by [{1}].",
                     new Object[] { bundle, aCtx.getClass() });

            retLocalizationCtx = getLocalizationContext(bundle);
         } else {
            if (bIsLogging)
               LOGGER.text(
                     LOG_LEVEL,
                     "getLocalizationContext(aBaseName, aCtx)",
                     "Could not load the bundle [{0}].",
                     new Object[] { aBaseName });

            // If no bundle found, return null.
            retLocalizationCtx = null;
         }
      }

      // Check if the provided context is a PortletLocalizedContext instance.
      else if (aCtx instanceof PortletLocalizedContext) {
         if (bIsLogging)
            LOGGER.text(
                  LOG_LEVEL,
                  "getLocalizationContext(aBaseName, aCtx)",
                  "Using the default bundle resolved by [{0}].",
                  new Object[] { aCtx.getClass() });

         retLocalizationCtx = getLocalizationContext((PortletLocalizedContext) aCtx);
      } else {
         retLocalizationCtx = null;

         if (bIsLogging)
            LOGGER.text(
                  LOG_LEVEL,
                  "getLocalizationContext(aBaseName, aCtx)",
                  "No bundle name specified.");
      }

      if (bIsLogging) {
         if (null != retLocalizationCtx)
            LOGGER.text(
                  LOG_LEVEL,
                  "getLocalizationContext(aBaseName, aCtx)",
                  "Locale [{0}], bundle [{1}].",
                  new Object[] { retLocalizationCtx.getLocale(), retLocalizationCtx.getResourceBundle() });
      }

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizationContext(aBaseName, aCtx)", retLocalizationCtx);

      return retLocalizationCtx;
   }

   /**
    * Returns the localized context
    *
    * @return the localized context retrieved from the page context
    */
   private LocalizedContext getLocalizedContext() {
      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "getLocalizedContext()");

      // Resolved from the current page context on each call, never cached in a field.
      final LocalizedContext localizedCtx = ctxHome.getLocalizedContext(pageContext);

      assert (null != localizedCtx);

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "getLocalizedContext()", localizedCtx.getClass());

      return localizedCtx;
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
      // Restores the attribute defaults only; locContext is cleared separately in setPageContext
      // and after it has been stored in doEndTag.
      scope = PageContext.PAGE_SCOPE;
      basename = null;
      var = null;
      bundleProvider = null;
      bundle = null;
      classLoader = null;
   }

   /**
    * Sets the default bundle name.
    * <p>
    * If no bundle name is specified by this method, then the default bundle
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
    * Sets the bundle to use.
    *
    * @param aBundle
    *           the resource bundle
    */
   public void setBundle(final ResourceBundle aBundle) {
      assert (null != aBundle);

      if (bIsLogging)
         LOGGER.entry(LOG_LEVEL, "setBundle(aBundle)", new Object[] { aBundle });

      bundle = aBundle;

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setBundle(aBundle)");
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

      // A class loaded by the bootstrap loader yields null here, as with String.class, and
      // getClassLoader then falls back to the thread context loader.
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

      // The container calls setPageContext before any attribute setter, so this reset wipes values
      // left from an earlier use of a reused handler without losing the current tag's attributes.
      reset();

      locContext = null;
      // Read the trace flag again for each use so a changed trace level takes effect on a reused
      // handler.
      bIsLogging = LOGGER.isLogging(LOG_LEVEL);
   }

   /**
    * Sets the provider to be used.
    * 
    * @param aBundleProvider bundle provider.
    */
   public void setProvider(final ResourceBundleProvider aBundleProvider) {
      // Null reference here is an error.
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

      // Maps "request", "session" and "application" to their PageContext constants; any other name
      // gives page scope.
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

      // Null is accepted; with no var, doEndTag stores the context in the JSTL configuration
      // instead.
      var = aVarName;

      if (bIsLogging)
         LOGGER.exit(LOG_LEVEL, "setVar(aVar)");
   }
}
