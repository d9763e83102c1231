/*
 * Runs a pooled transformation whose output ends in a RedirectHandler, turning the transformed
 * Atom document's link into a redirect response. The constructor builds the chain once: the
 * XMLFactory's base content handler, which doubles as the handler's URL resolver, feeds an Atom
 * content handler, which feeds the RedirectHandler. The RedirectHandler sets status 301, a
 * Location header and caching headers. reset must be called with the request and response before
 * each transformation. It records the login state and server context and sets the resolver's base
 * URL.
 */
package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.helper.xml.PooledTransformationProcessor;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RedirectProcessor extends PooledTransformationProcessor implements DebugParser {

    //--------------------------------------------------
    // Constants
    //--------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - " + //$NON-NLS-1$
    "All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    //--------------------------------------------------
    // Instance members
    //--------------------------------------------------
    protected final RedirectHandler handler;
    /**
     * Created once and returned by newResult for every run, so the handler's request state is
     * reused across transformations.
     */
    protected final Result result;

    //--------------------------------------------------
    // Method Groups:
    //--------------------------------------------------
    // 1. Construction
    public RedirectProcessor(PooledTemplates pTemplates, ObjectPool pTransformerPool, Parameters pParameters) throws SAXException, IOException {
        super(pTemplates, pTransformerPool);

        // This object is both the first SAX stage and the resolver passed to RedirectHandler, so
        // the base URL set in reset applies to the hrefs it later resolves.
        ResolverContentHandler obj = pParameters.getXMLFactory().createXMLBaseContentHandler();
        // The same parameters also supply the authentication, server-context and time services,
        // because Parameters extends RedirectHandler.Parameters. An IOException from getting the
        // authentication service fails construction.
        handler = new RedirectHandler(obj, pParameters);
        // Links the base handler to the Atom content handler, which forwards link events to the
        // RedirectHandler.
        obj.setContentHandler(pParameters.getAtomXMLReaderFactory().createContentHandler(handler));
        result = new SAXResult(obj);
    }

    //--------------------------------------------------
    // Methods implementation
    //--------------------------------------------------
    // 4. Binding
    @Override
    public void dispose() {
        // Clears the handler's response and server context before releasing the pooled resources.
        handler.dispose();
        super.dispose();
    }

    // 7. Misc. services
    @Override
    public XMLReader getDumpReader(final Map pContext) {
        return new DebugParserBase(this, pContext, super.getDumpReader(pContext)) {
            public void dump(Object pThis) throws SAXException, IOException {
                dumpObject("result", RedirectProcessor.this.result); //$NON-NLS-1$
                dumpObject("handler", RedirectProcessor.this.handler); //$NON-NLS-1$
            }
        };
    }

    // 9. Other methods
    @Override
    protected Result newResult() throws TransformerException {
        // The same instance is returned each time, so one processor should run a single
        // transformation at a time.
        return result;
    }

    /**
     * Delegates directly; a failed login check or server-context lookup propagates, leaving the
     * handler partly reset.
     */
    public void reset(HttpServletRequest aReq, HttpServletResponse aResp) throws IOException, SecurityContextNotRetrievableException, ServerContextException {
        handler.reset(aReq, aResp);
    }

    //--------------------------------------------------
    // Specific interfaces
    //--------------------------------------------------
    public static interface Parameters extends RedirectHandler.Parameters {
        /**
         * Read only in the constructor.
         */
        XMLFactory getXMLFactory();

        AtomXMLReaderFactory getAtomXMLReaderFactory();
    }

}
