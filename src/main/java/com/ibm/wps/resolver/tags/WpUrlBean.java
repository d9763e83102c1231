/*
 * Builds and writes a portal state URL from three beans given to the constructor: the URI bean
 * supplies the selection, the parameters bean the query parameters, and the URL generation bean
 * the protection and security flags and the output writer. reset must hand in the state manager
 * service before write is called. The relative-URL and navigational-state settings choose the URL
 * context and clone type passed to the URL factory. write creates the engine URL, puts the
 * selection and parameters on its state and writes it through the generation bean's writer onto
 * the target writer.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WpUrlBean implements StateUrlBean, Disposable, UrlBean, Constants, DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = WpUrlBean.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Supplied by the constructor and kept across dispose; dispose clears only the service and the
     * two settings.
     */
    private final ParametersBean paramBean;
    private final UriBean uriBean;
    private final UrlGenerationBean urlGenBean;
    /**
     * Null when booleanOf gave null for the attribute; newURL receives it either way.
     */
    private com.ibm.portal.state.Constants.Clone cloneType;
    /**
     * Set by reset; write dereferences it, so reset has to come before write.
     */
    private StateManagerService stateService;
    private URLContext urlCtx;

    public WpUrlBean(final UrlGenerationBean aUrlGenBean, final UriBean aUriBean,
            final ParametersBean aParamsBean)
    {
        urlGenBean = aUrlGenBean;
        uriBean = aUriBean;
        paramBean = aParamsBean;
    }

    /**
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose()
    {
        stateService = null;
        urlCtx = null;
        cloneType = null;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aStylesheetParams)
    {
        return new DebugParserBase(this, aStylesheetParams)
        {
            @Override
            public void dump(final Object aBean) throws SAXException, IOException
            {
                dumpObject("cloneType", cloneType);
                dumpObject("paramsBean", paramBean);
                dumpObject("uriBean", uriBean);
                dumpObject("urlBean", urlGenBean);
                dumpObject("urlCtx", urlCtx);
            }
        };
    }

    /**
     * @return the writer of the URL generation bean, wrapped for logging if enabled.
     * @throws IOException
     */
    protected ResettableWriter getLoggingWriter() throws IOException
    {
        return getLoggingWriter(urlGenBean.getResettableWriter());
    }

    /**
     * @param aResettableWriter_p the writer to wrap.
     * @return a logging writer around the given writer if logging is enabled, else the given writer.
     */
    protected ResettableWriter getLoggingWriter(final ResettableWriter aResettableWriter_p)
    {
        final ResettableWriter result;
        // A new LoggingWriter wraps the writer on each call, and only when FINER is loggable.
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            result = new LoggingWriter(LOGGER, aResettableWriter_p);
        }
        else
        {
            // not logging, so the writer is used as is
            result = aResettableWriter_p;
        }
        return result;
    }

    /**
     * @see com.ibm.wps.resolver.tags.StateUrlBean#reset(com.ibm.portal.state.service.StateManagerService)
     */
    public void reset(final StateManagerService aStateManagerService)
    {
        stateService = aStateManagerService;
    }

    /**
     * @see com.ibm.wps.resolver.tags.StateUrlBean#setAllowRelativeURL(java.lang.String)
     */
    public void setAllowRelativeURL(final String aValue)
    {
        final Boolean b = StringUtils.booleanOf(aValue);

        // When booleanOf yields null the context is cleared, and newURL then receives null.
        if (b == null)
        {
            urlCtx = null;
        }
        else if (b.booleanValue())
        {
            urlCtx = ALLOW_RELATIVE_URLS;
        }
        else
        {
            urlCtx = DISALLOW_RELATIVE_URLS;
        }
    }

    /**
     * @see com.ibm.wps.resolver.tags.StateUrlBean#setKeepNavigationalState(java.lang.String)
     */
    public void setKeepNavigationalState(final String aValue)
    {
        // true maps to SMART_COPY, false to EMPTY_COPY, and a null result to a null clone type.
        final Boolean b = StringUtils.booleanOf(aValue);

        if (b == null)
        {
            cloneType = null;
        }
        else if (b.booleanValue())
        {
            cloneType = SMART_COPY;
        }
        else
        {
            cloneType = EMPTY_COPY;
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toString(this);
    }

    /**
     * @see com.ibm.wps.resolver.tags.UrlBean#write(java.io.Writer)
     */
    public Writer write(final Writer aWriter) throws IOException
    {
        try
        {
            final boolean wLoggable = LOGGER.isLoggable(LOG_LEVEL);

            final ResettableWriter wLoggingWriter = getLoggingWriter();

            // The generation bean's writer is pointed at the target writer, so the URL written
            // below reaches aWriter through it.
            wLoggingWriter.reset(aWriter);

            final Map wParamMap = paramBean.getParameters();
            // getURI can throw URISyntaxException, which is not an IOException, so the last catch
            // wraps it in LocalizedIOException.
            final URI wUri = uriBean.getURI();

            if (wLoggable)
            {
                LOGGER.entering(LOG_CLASS, "write",new Object[]{ wUri, wParamMap });
            }

            //-------------------------------------------------------------
            // create a clean state to set the selection on using
            // the type specified
            //-------------------------------------------------------------
            final EngineURL wEngineUrl = stateService.getURLFactory().newURL(urlCtx, cloneType);
            // Both flags are Booleans read from the generation bean and are passed on as they are.
            wEngineUrl.setProtected(urlGenBean.isProtected());
            wEngineUrl.setSecure(urlGenBean.isSecure());

            final StateHolderController wControl = wEngineUrl.getState();

            //----------------------------------------------------------
            // get the selection from the uri and set this on
            // the state
            //----------------------------------------------------------
            final SelectionAccessorController wAccessor = stateService.getAccessorFactory(
                    SelectionAccessorFactory.class).getSelectionAccessorController(wControl);

            wAccessor.setSelection(wUri);

            //--------------------------------------------------------
            // obtain the map of dynamic parameters and place
            // them onto the state. When the URL is written
            // they will become query parameters
            //--------------------------------------------------------
            final Map wRequestParams = wAccessor.getParameters();
            // The tag's parameters go on top of those already in the accessor's map; for a shared
            // key the tag's value replaces the existing one.
            wRequestParams.putAll(wParamMap);

            // The accessor is released once the selection and parameters are on the state, before
            // the URL is written.
            wAccessor.dispose();

            //------------------------------------------------
            // write the URL and dispose it
            //------------------------------------------------
            wEngineUrl.writeDispose(wLoggingWriter);

            // The resettable writer is closed after the URL is written; the method then returns
            // aWriter so calls can be chained.
            wLoggingWriter.close();

            if (wLoggable)
            {
                LOGGER.exiting(LOG_CLASS, "write");
            }
        }
        catch (final IOException e)
        {
            // Don't wrap IOExceptions.
            throw e;
        }
        catch (final RuntimeException e)
        {
            // Unchecked exceptions also pass through unwrapped; only other checked exceptions,
            // such as URISyntaxException from getURI, are wrapped.
            throw e;
        }
        catch (final Exception e)
        {
            throw new LocalizedIOException(e);
        }

        return aWriter;
    }
}
