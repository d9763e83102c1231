/*
 * A JSP tag that looks up a data source for a URI and streams its character content into the page
 * output, either unescaped or escaped as JSON or XML. The uri, mode and escape attributes arrive
 * through setters, and request parameters arrive through put. doEndTag picks a factory from those
 * parameters, asks it for a source, converts the source to a CharDataSource and writes it through
 * the writer that getWriter chooses. reset restores the defaults after a successful write and on
 * dispose, so one instance can serve several tag uses. The leaf writer and the lazily built escape
 * writers belong to the instance and are reset onto the current out stream on each write.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.json.ResettableEscapeJsonWriter;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.utilities.streams.xml.ResettableEscapeXmlWriter;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.portal.exceptions.MissingParameterException;
import com.ibm.wps.resolver.tags.exceptions.LocalizedJspException;
import com.ibm.wps.state.keymanager.caching.KeyMap;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * The KeyMap side exposes the collected request parameters: put adds values to params and get
 * reads them back, and the same map is what doEndTag passes to the factory.
 */
public class DataSourceTag extends AbstractTag implements KeyMap<String, Object>, Constants {
    
    
    /**
     * Supplies the converter, URI factory and service home that the constructor stores in final
     * fields; the no-argument constructor takes them from TagDependencies.SINGLETON.
     */
    public interface Dependencies extends AbstractTag.Dependencies {
        
        DataSourceConverter getDataSourceConverter();

        PocURIFactory getPocURIFactory();

        CorPocServiceHome getCorPocServiceHome();
        
    }
    
    
    private static final String LOG_CLASS=DataSourceTag.class.getName();
    private static final Level LOG_LEVEL=Level.FINER;
    private static final Logger LOGGER=Logger.getLogger(LOG_CLASS);
        
    
    /**
     * Default mode
     */
    private static final String DEFAULT_MODE="download";
    
    /**
     * Default escape
     */
    private static final String DEFAULT_ESCAPE="none";
    
    /**
     * Aggregated leaf writer short circuit
     */
    private final LeafWriter<Writer> leafWriter=new LeafWriter<Writer>();

    /**
     * JSON aggregated writer short circuit
     */
    private ResettableWriter<Writer> jsonWriter;
    
    /**
     * XML aggregated writer short circuit
     */
    private ResettableWriter<Writer> xmlWriter;
    
    /**
     * Poc uri factory short-circuit
     */
    private final PocURIFactory pocURIFactory;
    
    /**
     * Portal resolver service home short-circuit
     */
    private final CorPocServiceHome corPocServiceHome;
    
    
    /**
     * The URI
     */
    private URI uri;
    
    /**
     * Our map of parameters to send to the factory
     */
    private final Map<String, String[]> params=Collections.newHashMap();
    
    /**
     * Mode
     */
    private String mode;
    
    /**
     * Escape function
     */
    private String escape;
    
    /**
     * Is logging
     */
    private boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);

    
    /**
     * Data source converter
     */
    private final DataSourceConverter dataSourceConverter;
    
    
    /**
     * Calling reset here gives a new tag the same starting state as a reused one: uri null, mode
     * "download", escape "none" and an empty params map.
     */
    public DataSourceTag(Dependencies dependencies) {
        super(dependencies);
        this.dataSourceConverter=dependencies.getDataSourceConverter();
        this.pocURIFactory=dependencies.getPocURIFactory();        
        this.corPocServiceHome=dependencies.getCorPocServiceHome();        
        reset();
    }
    
    public DataSourceTag() {
        this(TagDependencies.SINGLETON);
    }
    
    /**
     * Clears the tag state before the superclass disposes. This is also the only place the state
     * is cleared after a doEndTag that failed, because doEndTag calls reset only on success.
     */
    public void dispose()  {
        final boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        reset(); 
        super.dispose();
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");        
    }
    
    public int doEndTag()   throws JspException {
        final boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging) LOGGER.entering(LOG_CLASS,  "doEndTag()");
        
        try {            
            // This exception is thrown inside the try block, so it reaches the caller wrapped in a
            // LocalizedJspException like every other failure here.
            if (uri==null) {
                if (bIsLogging) LOGGER.log(LOG_LEVEL, "No URI specified.");
                throw new MissingParameterException("uri");
            }
            
            // The factory is chosen from the collected parameters, so parameters must be put
            // before the end tag runs.
            DataSourceFactoryEx factory=ResolverUtil.getDataSourceFactory(params, corPocServiceHome);
            
            assert (factory!=null);

            if (bIsLogging) LOGGER.log(LOG_LEVEL, "Lookup for uri [{0}], mode [{1}], params [{2}] unsing factory [{3}].", new Object[] {uri, mode, MapHelper.toString(params), Helper.getClass(factory)});
            
            // The factory gets the URI, mode, parameters and tag context; a null result becomes a
            // URINotFoundException before the inner try, so nothing is disposed in that case.
            DataSource source=factory.newSource(uri, mode, params, getContext());
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doEndTag()", "Found datasource [{0}].", Helper.getClass(source));
            
            // disp tracks the single object that the finally block disposes. It starts as the raw
            // source and is switched to the converted source once conversion succeeds, so a failed
            // conversion still disposes the original.
            Disposable disp = source;
            if (source==null) {
                throw new URINotFoundException(uri);
            }
            try {
                CharDataSource charSource = dataSourceConverter.convert(CharDataSource.class, source);
                if (charSource==null) {
                    if (bIsLogging) {
                        LOGGER.log(LOG_LEVEL, "Unable to convert [{0}] into [{1}].", new Object[] {
                            Helper.getClass(source), CharDataSource.class });
                    }
                    // Thrown inside the inner try, so the finally block still disposes the
                    // unconverted source.
                    throw new DataSourceConversionException(CharDataSource.class, source);
                }
                
                //
                // From here on the converted source is the one to dispose
                disp=charSource;
                
                // 
                // Write out character data source
                ResettableWriter aggregated=getWriter(escape);
                try {
                    // Binds the chosen writer chain to this page's current out stream before
                    // writing; the chain is closed afterwards even if write throws.
                    aggregated.reset(getPageContext().getOut());                    
                    charSource.write(aggregated);                    
                } finally {
                    Utils.finallyClose(aggregated);
                }
            } finally {
                disp.dispose();
            }
            
            // reset is skipped when any earlier step throws, so a failed tag keeps its uri, mode
            // and params until dispose or a later successful run.
            reset();
        }  catch (Exception e) {
            // Catches every exception, including runtime ones, and wraps it as a
            // LocalizedJspException; the exiting log entry is written only on success.
            throw new LocalizedJspException(e);
        }
        
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "doEndTag()");
        
        return EVAL_PAGE;
    }


    /**
     * The body is written straight into the page, and it runs before doEndTag does the lookup.
     */
    public int doStartTag()   throws JspException {        
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Our map of parameters to send to the factory
     */
    public Object get(Object key) {        
        // Returns the String[] stored under the key, or null when no value was put.
        return params.get(key);
    }
    
 
    /**
     * Matches "json" and "xml" ignoring case, so "JSON" gives the JSON writer. Any other value,
     * including the default "none" or null, gives the plain leaf writer. Each escape writer is
     * built on first use, reused afterwards, and wraps the same leafWriter.
     */
    private ResettableWriter<Writer> getWriter(String lookupEscape)  {
        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "DataSourceTag()");
        }

        ResettableWriter<Writer> aggregated=leafWriter;
        
        // 
        // Set up writer based on escape
        if ("json".equalsIgnoreCase(lookupEscape)) {
            if (jsonWriter==null) {
                jsonWriter=new ResettableEscapeJsonWriter<Writer>(leafWriter);
            }
            aggregated=jsonWriter;
        } else if ("xml".equalsIgnoreCase(lookupEscape)) {
            if (xmlWriter==null) {
                xmlWriter=new ResettableEscapeXmlWriter<Writer>(leafWriter);
            }
            aggregated=xmlWriter;
        } 
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "DataSourceTag()", Helper.getClass(aggregated));
        }

        return aggregated;
    }    
    
    /**
     * Our map of parameters to send to the factory
     */
    public void put(String key, Object value) {        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "put(key, value)", new Object[] {key, value});
        }
        
        // A single String is added with addParameter and a String[] with addParameters. Any other
        // value type hits assert false, and it is silently ignored when assertions are off.
        if (value instanceof String) {
            Parameters.addParameter(key, (String) value, params);            
        } else if (value instanceof String[]) {            
            Parameters.addParameters(key, (String[]) value, params);
        } else {
            assert false;
        }
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "put(key, value)");
        }        
    }
    
    
    private final void reset() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }
        
        // 
        // Clear out fields in tag
        uri=null;
        mode=DEFAULT_MODE;
        escape=DEFAULT_ESCAPE;
        params.clear();        

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }        
    }    
    
    /**
     * Our escape function
     */
    public void setEscape(String aEscape) {         
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setEscape(aEscape)", new Object[] {aEscape});
        }
        
        escape=aEscape;
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setEscape(aEscape)");
        }        
    }
    
    /**
     * Our mode
     */
    public void setMode(String aMode) {        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setMode(aMode)", new Object[] {aMode});
        }
        
        mode=aMode;
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setMode(aMode)");
        }        
    }
    
    /**
     * Are we logging?
     */
    public void setPageContext(PageContext aCtx)   {
        // Reads the log level again each time the tag is bound to a page. The setters and put use
        // this cached flag, while doEndTag and dispose check the level themselves.
        bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setPageContext(aCtx)", new Object[] {Helper.getClass(aCtx)});
        }
        
        super.setPageContext(aCtx);
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setPageContext(aCtx)");
        }        
    }    
    
    /**
     * Our URI
     */
    public void setUri(Object aUri) throws URISyntaxException, IOException {         
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setUri(aUri)", new Object[] {aUri});
        }

        // 
        // Take whatever we get and convert it to a URI...
        if (aUri!=null) {
            // A URI is kept as given, and null clears any earlier value.
            if (aUri instanceof URI) {
                uri=(URI) aUri;
            }

            // Every non-null value that is neither a URI nor a URL is rebuilt by pocURIFactory
            // from its toString() form.
            else if (aUri instanceof URL) {
                // toURI can throw URISyntaxException, which the setter passes on to its caller.
                uri=((URL) aUri).toURI();
            } else {
                uri=pocURIFactory.createURI(aUri.toString());  
            }
        } else {
            uri=null;
        }
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setUri(aUri)");
        }        
    }
    
    /**
     * @deprecated Use setMode
     */
    @Deprecated
    public void setVerb(String aMode) {   
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setVerb(aMode)", new Object[] {aMode});
        }
        
        // Has the same effect as setMode; the mode value ends up as the mode argument of
        // newSource.
        setMode(aMode);
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setVerb(aMode)");
        }                
    }
    
}
