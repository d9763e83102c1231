/*
 * Renders a URL by writing a URL context's prefix and suffix into a caller's writer. The context,
 * its secure and protected flags and the writer chain all come from the UrlContextBean, and the
 * query parameters come from the QueryParameters given at construction. write gets the bean's
 * resettable writer, wraps it in a LoggingWriter when FINER logging is on, resets it onto the
 * target writer, writes the prefix and then the suffix, and closes the chain. getDumpReader
 * exposes both collaborators for debug output.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DefaultUrlBean  implements UrlBean, Constants, DebugParser {

    private static final String LOG_CLASS=DefaultUrlBean.class.getName();
    private static final Level LOG_LEVEL=Level.FINER;
    private static final Logger LOGGER=Logger.getLogger(LOG_CLASS);
    
    private final UrlContextBean urlCtxBean;
    private final QueryParameters queryParams;
    
    public DefaultUrlBean(UrlContextBean aUrlCtxBean, QueryParameters aQueryParams) {
        urlCtxBean=aUrlCtxBean;
        queryParams=aQueryParams;        
    }

    /**
     * Holds no resources of its own, so it has nothing to release.
     */
    public void dispose() {}


    public XMLReader getDumpReader(Map map) {
        // The dump ignores its object argument and always emits the two collaborators under the
        // names urlCtxBean and queryParams.
        return new DebugParserBase(this, map) {
            public void dump(Object object) throws SAXException, IOException {
                dumpObject("urlCtxBean", urlCtxBean);
                dumpObject("queryParams", queryParams);                
            }            
        };        
    }

    protected ResettableWriter getLoggingWriter() throws IOException {
        // 
        // Get aggregated streams and wrap them in a logging writer
        return getLoggingWriter(urlCtxBean.getResettableWriter());      
    }
    
    
     /**
      * The logging wrapper is added only when FINER is loggable; otherwise the bean's writer is
      * returned unchanged.
      */
     protected ResettableWriter getLoggingWriter(ResettableWriter aRsvWriter)  {
        
        ResettableWriter rsv=aRsvWriter;
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            rsv=new LoggingWriter(LOGGER, rsv);
        }       
        
        return rsv;
    }
    

    public String toString() {return Helper.toString(this);}    
    

    public Writer write(Writer writer) throws IOException {        
        final boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "write");
        
        ResettableWriter aggregated=getLoggingWriter();
        
        // 
        // Reset underlying stream...        
        aggregated.reset(writer);
        
        // 
        // Grab url context and render
        UrlContext urlCtx=urlCtxBean.getUrlContext();
        
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write", "urlCtx = [{0}], urlCtxBean = [{1}].", new Object[] {urlCtx, urlCtxBean});
                            
        // The prefix takes its secure and protected flags from the context bean, and the suffix
        // then appends the query parameters. The prefix must be written first because both go to
        // the same chain.
        urlCtx.writePrefix(aggregated, urlCtxBean.isSecure(), urlCtxBean.isProtected(), false);

        urlCtx.writeSuffix(aggregated, queryParams, null, false);
        
        // Closes the aggregated chain once rendering is done and returns the caller's own writer,
        // so calls can be chained.
        aggregated.close();        
        
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "write");        

        return writer;
    }
    
}
