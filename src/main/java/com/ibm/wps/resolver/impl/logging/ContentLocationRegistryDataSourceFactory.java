/*
 * Resolves content operations registry URIs into data sources. newSource parses the raw URI into a
 * CorURI, enforces the permissions tied to that URI, then picks a builder by the URI type. The
 * builders cover all service handlers, handlers by location type ID, by scheme or by service ID,
 * or an XSLT source; an unknown type yields null. The handler builders query the registry held by
 * the request context and wrap the result in a new ContentLocationRegistryDataSource, which is
 * reset before it is returned. Checked failures from any step reach the caller as IOException
 * subtypes, which matches the signature of newSource.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentLocationRegistry;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ServiceHandler;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.logging.xslt.XsltDataSource;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.PumaIOException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;

/**
 * <code>DataSourceFactoryEx</code> implementation for the content location registry
 */
public class ContentLocationRegistryDataSourceFactory implements DataSourceFactoryEx, Constants {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = ContentLocationRegistryDataSourceFactory.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Merges what the permission accessor factory and the data sources need, plus the access control
   * enforcement factory. A single object serves all three roles and is passed on unchanged.
   */
  public interface Dependencies extends ContentLocationPermissionCollectionAccessorFactory.Dependencies,
      ContentLocationRegistryDataSource.Dependencies {
    AccessControlEnforcementFactory getAccessControlEnforcementFactory();
  }

  private final AccessControlEnforcementFactory acFct;
  private final Dependencies deps;
  private final PermissionCollectionAccessorFactory permFct;

  public ContentLocationRegistryDataSourceFactory(ContentOperationsRegistryDependencies dependencies)
      throws TransformerConfigurationException {
    // Builds the dependencies from the registry's dependency lookup. That step compiles the
    // service handler stylesheet, which is where the TransformerConfigurationException comes from.
    this(new ContentLocationRegistryDataSourceFactoryDependencies(dependencies));
  }

  /**
   * <code>DataSourceFactory</code> constructor
   * @param dependencies the dependencies of this factory
   */
  public ContentLocationRegistryDataSourceFactory(Dependencies dependencies) {
    this.deps = dependencies;
    this.permFct = new ContentLocationPermissionCollectionAccessorFactory(dependencies);
    this.acFct = dependencies.getAccessControlEnforcementFactory();
  }

  /**
   * Returns normally only if enforcePermission accepts the permission collection gathered for the
   * URI. The nested finally blocks dispose first the enforcement object and then the accessor, in
   * reverse order of acquisition, whether enforcement passes or throws.
   */
  private final void assertPermission(CorURI uri) throws AuthorizationDataException, AccessControlFailedException,
      PumaException {
    PermissionCollectionAccessor permCollAccessor = permFct.getPermissionCollectionAccessor(uri);

    try {
      AccessControlEnforcement acEnforcement = acFct.getAccessControlEnforcement();

      try {
        acEnforcement.enforcePermission(permCollAccessor.getPermissionCollection());
      } finally {
        acEnforcement.dispose();
      }
    } finally {
      permCollAccessor.dispose();
    }
  }

  /**
   * Looks up the handlers registered for the service ID carried in the URI, and turns a null from
   * the registry into a null source. The parameter map is not used.
   */
  private DataSource newServiceHandlersByServiceID(CorURI uri, Map<String, String[]> ignored, Context context)
      throws IOException, StateManagerException, SAXException {
    assert TYPE_SERVICE_ID.equals(uri.getType());

    String serviceId = uri.getLocationID();
    ServiceHandler[] serviceHandlers = ((ContentLocationRegistry) context.getContentLocationRegistry())
        .getServiceHandlerByServiceID(serviceId);
    if (serviceHandlers != null) {
      // Each call builds a fresh data source, with its own reader, rather than reusing an existing
      // one.
      ContentLocationRegistryDataSource source = new ContentLocationRegistryDataSource(deps);

      source.reset(serviceHandlers, context);
      return source;
    } else {
      return null;
    }
  }

  /**
   * Follows the same steps as the service ID lookup, but is keyed by location type ID.
   */
  private DataSource newServiceHandlersByLocationTypeID(CorURI uri, Map<String, String[]> ignored, Context context)
      throws IOException, StateManagerException, SAXException {
    assert TYPE_LOCATION_ID.equals(uri.getType());

    String locationTypeId = uri.getLocationID();
    ServiceHandler[] serviceHandlers = ((ContentLocationRegistry) context.getContentLocationRegistry())
        .getServiceHandlerByLocationTypeID(locationTypeId);

    if (serviceHandlers != null) {
      ContentLocationRegistryDataSource source = new ContentLocationRegistryDataSource(deps);

      source.reset(serviceHandlers, context);
      return source;
    } else {
      return null;
    }
  }

  /**
   * Follows the same steps again, keyed by URI scheme.
   */
  private DataSource newServiceHandlersByScheme(CorURI uri, Map<String, String[]> ignored, Context context)
      throws IOException, StateManagerException, SAXException {
    assert TYPE_SCHEME.equals(uri.getType());

    String scheme = uri.getLocationID();
    ServiceHandler[] serviceHandlers = ((ContentLocationRegistry) context.getContentLocationRegistry())
        .getServiceHandlerByScheme(scheme);

    if (serviceHandlers != null) {
      ContentLocationRegistryDataSource source = new ContentLocationRegistryDataSource(deps);

      source.reset(serviceHandlers, context);
      return source;
    } else {
      return null;
    }
  }

  /**
   * Asks the registry for all location services, passing null for both arguments, and resets a new
   * source with the result. Neither the URI nor the parameters are used.
   */
  private DataSource newServiceHandlers(CorURI ignored1, Map<String, String[]> ignored2, Context context)
      throws IOException, StateManagerException, SAXException {
    ServiceHandler[] serviceHandlers = ((ContentLocationRegistry) context.getContentLocationRegistry())
        .getAllLocationService(null, null);

    ContentLocationRegistryDataSource source = new ContentLocationRegistryDataSource(deps);

    source.reset(serviceHandlers, context);
    return source;
  }

  /**
   * Builds an XSLT data source from the full URI, the request parameters and the URI's file name.
   * The context is not used, and newSource rewraps any ParseException.
   */
  private DataSource newXslt(CorURI uri, Map<String, String[]> reqParams, Context ctx) throws ParseException,
      IOException {
    XsltDataSource thisDataSource = new XsltDataSource();

    thisDataSource.reset(uri.toURI(), reqParams, uri.getFileName());

    return thisDataSource;
  }

  /**
   * Creates a <code>DataSource</code> for the passed URI
   * @param rawUri the raw (opaque) URI.
   * @param mode the mode for which the source is to be resolved
   * @param reqParams The Map might be null.
   * @return a DataSource object for <code>uri</code> (or null if non could be created.)
   */
  @Override
  public DataSource newSource(URI rawUri, String mode, Map<String, String[]> reqParams, Context ctx) throws IOException {
    // The level is checked once, so the entry and exit logging agree within a call.
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)", new Object[] { rawUri, mode,
          MapHelper.toString(reqParams), ctx.getClass() });
    }
    DataSource source;

    try {
      CorURI uri = new CorURI(rawUri);
      String type = uri.getType();
      // Runs before the type dispatch, so every request is checked before any registry lookup,
      // including a request whose type is unknown.
      assertPermission(uri);

      // These are exact, case-sensitive matches against the type constants. A type equal to none
      // of them falls through to null.
      if (TYPE_SERVICE_HANDLERS.equals(type)) {
        source = newServiceHandlers(uri, reqParams, ctx);
      } else if (TYPE_XSLT.equals(type)) {
        source = newXslt(uri, reqParams, ctx);
      } else if (TYPE_LOCATION_ID.equals(type)) {
        source = newServiceHandlersByLocationTypeID(uri, reqParams, ctx);
      } else if (TYPE_SCHEME.equals(type)) {
        source = newServiceHandlersByScheme(uri, reqParams, ctx);
      } else if (TYPE_SERVICE_ID.equals(type)) {
        source = newServiceHandlersByServiceID(uri, reqParams, ctx);
      } else {
        source = null;
      }
    } catch (ResolutionException e) {
      throw new ResolutionIOException(e);
    } catch (AuthorizationException e) {
      throw new LocalizedIOException(e);
    } catch (PumaException e) {
      throw new PumaIOException(e);
    } catch (SAXException e) {
      throw new SAXIOException(e);
    } catch (StateException e) {
      throw new StateIOException(e);
    } catch (ParseException e) {
      throw new ParseIOException(e);
    }

    // Reached only on a normal return; a thrown exception skips the exit log.
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)");
    }
    return source;
  }
}
