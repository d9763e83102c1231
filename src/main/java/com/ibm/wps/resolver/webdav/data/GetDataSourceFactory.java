/*
 * Resolves a request URI into a data source for reading WebDAV content. The no-argument and
 * registry constructors build default dependency parameters and pass them to the dependencies
 * constructor, which hands them to the superclass. newSource first maps the incoming URI with
 * getWebDavURI and looks up a WebDavDataFactory for that mapped URI and the context. It then asks
 * that factory for a get data source and runs the result through convert with the original request
 * parameters. Checked failures from these steps leave newSource only as IOException subtypes.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;

/**
 * Implements the get data source factory for WebDAV.
 */
public class GetDataSourceFactory extends WebdavDataSourceFactoryImpl implements DataSourceFactoryEx {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(GetDataSourceFactory.class);
    
	/**
	 * Constructs a new instance.
	 * 
	 * @throws NamingException
	 * @throws IOException
	 */
	
	 
	public GetDataSourceFactory() throws IOException,NamingException  {
		// Any IOException or NamingException raised while building the default parameters
		// propagates to the caller unchanged.
		this(new DefaultWebdavDataSourceFactoryParameters());
	}
	
	/**
	 * Constructs a new instance from the content operations registry dependencies.
	 * @param deps The content operations registry dependencies.
	 * @throws IOException
	 */
	public GetDataSourceFactory(ContentOperationsRegistryDependencies deps)
	throws IOException {
		// Works like the default constructor, but builds the parameters from the given registry
		// dependencies, so only an IOException can reach the caller here.
		this(new DefaultWebdavDataSourceFactoryParameters(deps));
	}


    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public GetDataSourceFactory(WebdavDataSourceFactoryImpl.Dependencies parameters) {
        super(parameters);
    }

    

    public DataSource newSource(URI aUri, String aBounds, Map<String,String[]> aParams, Context ctx)
    throws IOException {
        // These checks run only when assertions are enabled; with assertions off, a null URI or
        // context goes on into getWebDavURI and the factory lookup unchecked.
        assert aUri != null;
        assert ctx != null;

        final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
        if (logInfo) {
            LOGGER.entry(LOG_LEVEL, "newSource(uri, mode, params, ctx)", new Object[] { aUri, aBounds, aParams });
        }

        DataSource newSource;

        try {
            // The factory lookup, the get call and the later log messages all use this mapped URI
            // rather than aUri, which is only logged on entry.
            final URI constraintUri = getWebDavURI(aUri);
            assert constraintUri != null;
            if (logInfo) {
                LOGGER.text(LOG_LEVEL, "newSource(uri, mode, params, ctx)", "Continue with URI [{0}].", new Object[] { constraintUri });
            }

            // Find a webdav data factory supporting the stated URI.
            final WebDavDataFactory dataFactory = getWebDavDataFactory(constraintUri, ctx);
            // Have we found a data factory?
            if (dataFactory != null) {
                if (logInfo) {
                    LOGGER.text(LOG_LEVEL, "newSource(uri, mode, params, ctx)", "Found a [{0}] for URI [{1}], dispatching to get the [{2}].",
                            new Object[] { WebDavDataFactory.class, constraintUri, DataSource.class });
                }

                // aBounds and aParams are passed on unchanged, and only the URI is the mapped one;
                // the convert call below also receives the original aParams.
                final DataSource resolvedSource = dataFactory.newGetDataSource(constraintUri, aBounds, aParams, ctx);
                if (logInfo) {
                    LOGGER.text(LOG_LEVEL, "newSource(uri, mode, params, ctx)", "Found uri [{0}] and class [{1}].", new Object[] {
                            Helper.getURI(resolvedSource), Helper.getClass(resolvedSource) });
                }

                // Might need some conversion.
                newSource = convert(aParams, resolvedSource, ctx);
            } else {
                // Finding no factory for the URI is not treated as an error: the caller gets null
                // and convert is skipped.
                newSource = null;

                if (logInfo) {
                    LOGGER.text(LOG_LEVEL, "newSource(uri, mode, params, ctx)",
                            "Unable to instantiate a data source, because we could not find a [{0}] for URI [{1}].", new Object[] {
                                    WebDavDataFactory.class, constraintUri });
                }
            }
        } catch (ServiceNotFoundException e) {
            // These catch clauses map each checked failure to an IOException subtype so newSource
            // keeps its IOException-only signature: service-lookup and core failures become
            // LocalizedIOException, while URI syntax and resolution errors get their own wrappers.
            throw new LocalizedIOException(e);
        } catch (CoreException e) {
            throw new LocalizedIOException(e);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        } catch (ResolutionException e) {
            throw new ResolutionIOException(e);
        }

        if (logInfo) {
            // The exit log records the returned value, which is null when the else branch ran.
            LOGGER.exit(LOG_LEVEL, "newSource(uri, mode, params, ctx)", newSource);
        }
        return newSource;
    }
}
