/*
 * Builds a PathSelector from SAX-style events produced while a selector string is read. Top-level
 * selections go to NormalHandler, which chains node selectors with CompositeSelector. Nested
 * selections go to RestrictedHandler, which chains attribute selectors with RestrictedSelector and
 * then applies the result to the selection built before it. Both inner handlers write the
 * enclosing instance's selector field, which startDocument resets and getSelector reads. Any
 * resolved name creates one shared Resolver, and endDocument then wraps the whole result in a
 * ResolvedSelectorProxy.
 */
package com.ibm.wps.state.dom.selectors.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.parsers.SelectorHandlerBase;
import com.ibm.wps.state.dom.selectors.AttributeNameSelector;
import com.ibm.wps.state.dom.selectors.AttributeRegExSelector;
import com.ibm.wps.state.dom.selectors.AttributeValueSelector;
import com.ibm.wps.state.dom.selectors.CompositeSelector;
import com.ibm.wps.state.dom.selectors.HasAttributeSelector;
import com.ibm.wps.state.dom.selectors.NameSelector;
import com.ibm.wps.state.dom.selectors.RegExSelector;
import com.ibm.wps.state.dom.selectors.ResolvedAttributeNameSelector;
import com.ibm.wps.state.dom.selectors.ResolvedAttributeValueSelector;
import com.ibm.wps.state.dom.selectors.ResolvedNameSelector;
import com.ibm.wps.state.dom.selectors.ResolvedSelectorProxy;
import com.ibm.wps.state.dom.selectors.Resolver;
import com.ibm.wps.state.dom.selectors.ResolverImpl;
import com.ibm.wps.state.dom.selectors.RestrictedSelector;
import com.ibm.wps.state.dom.selectors.RootSelector;
import com.ibm.wps.state.dom.selectors.SelectAllSelector;
import com.ibm.wps.state.nls.dom.parsers.exceptions.NlsUnknownSyntaxException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * SAX Handler that parses string and returns <code>PathSelector</code>.
 * <p>
 * This handler supports name nodes as well as name resolution.
 * <p>
 * It also supports nested selectors.
 */
public class SelectorHandler extends SelectorHandlerBase {
    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectorHandler.class);

    /**
     * Handler returned by newInitialHandler: it turns each selection event into a node selector
     * and appends it to the shared selector.
     */
    class NormalHandler extends HandlerBase {
        /**
         * Selector built before this handler's document began, saved in startDocument;
         * RestrictedHandler reads it in endDocument as the selection to restrict.
         */
        protected PathSelector oldSelector;

        NormalHandler() {
        }

        /**
         * The first selector stands alone, and each later one is chained to the right of
         * everything so far. For the events absolute, a, b the result is
         * CompositeSelector(CompositeSelector(RootSelector, a), b).
         */
        protected void compose(final PathSelector selector) {
            if (SelectorHandler.this.selector == null) {
                SelectorHandler.this.selector = selector;
            }
            else {
                SelectorHandler.this.selector = new CompositeSelector(SelectorHandler.this.selector, selector);
            }
        }

        protected void onAbsoluteSelection() throws SAXException {
            compose(RootSelector.SINGLETON);
        }

        protected void onAllNodes() throws SAXException {
            compose(SelectAllSelector.SINGLETON);
        }

        /**
         * Adds nothing, so a relative chain begins with its first named selection instead of
         * RootSelector.
         */
        protected void onRelativeSelection() throws SAXException {
        }

        protected void onResolvedSelection(String name) throws SAXException {
            compose(new ResolvedNameSelector(name, getResolver()));
        }

        protected void onSelection(String selection) throws SAXException {
            compose(NameSelector.newInstance(selection));
        }

        protected void onRegExSelection(String selection) throws SAXException {
            compose(new RegExSelector(selection));
        }

        public void startDocument() throws SAXException {
            super.startDocument();
            // Saving and clearing the shared selector lets a nested document build its own chain
            // without appending to the outer one, which is kept in oldSelector.
            oldSelector = SelectorHandler.this.selector;
            SelectorHandler.this.selector = null;
        }

        /**
         * Equality tests are only handled by RestrictedHandler, so at this level both forms fail
         * with NlsUnknownSyntaxException.
         */
        protected void onResolvedEquals(String elementName, String value) throws SAXException {
            throw new NlsUnknownSyntaxException("equals");
        }

        protected void onEquals(String elementName, String value) throws SAXException {
            throw new NlsUnknownSyntaxException("equals");
        }
    }

    /**
     * Handler returned by newChildHandler for nested selections. It inherits startDocument, so the
     * outer chain is parked in oldSelector, and it maps events to attribute selectors and accepts
     * equality tests.
     */
    class RestrictedHandler extends NormalHandler {
        RestrictedHandler() {
        }

        /**
         * Later selectors narrow the chain with RestrictedSelector instead of extending it with
         * CompositeSelector.
         */
        protected void compose(final PathSelector selector) {
            if (SelectorHandler.this.selector == null) {
                SelectorHandler.this.selector = selector;
            }
            else {
                SelectorHandler.this.selector = new RestrictedSelector(SelectorHandler.this.selector, selector);
            }
        }

        protected void onAllNodes() throws SAXException {
            compose(HasAttributeSelector.SINGLETON);
        }

        protected void onRegExSelection(String selection) throws SAXException {
            compose(new AttributeRegExSelector(selection));
        }

        protected void onResolvedSelection(String name) throws SAXException {
            compose(new ResolvedAttributeNameSelector(name, getResolver()));
        }

        protected void onSelection(String selection) throws SAXException {
            compose(AttributeNameSelector.newInstance(selection));
        }

        public void endDocument() throws SAXException {
            // Without an outer selection there is nothing to restrict, so the parse fails.
            // Otherwise an outer chain a and a nested result n become RestrictedSelector(a, n),
            // which is the shared selector again.
            if (oldSelector == null) {
                throw new SAXException("old selection must not be null");
            }
            SelectorHandler.this.selector = new RestrictedSelector(oldSelector, SelectorHandler.this.selector);
            super.endDocument();
        }

        protected void onEquals(String elementName, String value) throws SAXException {
            compose(AttributeValueSelector.newInstance(elementName, value));
        }

        protected void onResolvedEquals(String elementName, String value) throws SAXException {
            compose(new ResolvedAttributeValueSelector(elementName, value, getResolver()));
        }
    }

    protected Resolver resolver;
    protected PathSelector selector;

    protected ContentHandler newChildHandler() {
        return new RestrictedHandler();
    }

    protected ContentHandler newInitialHandler() {
        return new NormalHandler();
    }

    /**
     * True only if the last parse created no resolver, meaning it contained no resolved selection
     * or resolved equality test.
     */
    public boolean isCacheable() {
        return resolver == null;
    }

    public void startDocument() throws SAXException {
        super.startDocument();
        // Clearing both fields keeps a reused handler from carrying a resolver or a partial
        // selector into the next parse.
        resolver = null;
        selector = null;
    }

    public void endDocument() throws SAXException {
        // Determine if we need to decorate the selector with a resolver.
        if (resolver != null) {
            selector = new ResolvedSelectorProxy(selector, resolver);
        }
        // Invoke super implementation.
        super.endDocument();
    }

    protected Resolver getResolver() {
        // Created lazily on the first resolved event and reused for the rest of the parse, so
        // every resolved selector from one input shares one instance; being non-null is what
        // isCacheable and endDocument test.
        if (resolver == null) {
            resolver = new ResolverImpl();
        }
        return resolver;
    }

    /**
     * Returns the root selection previously parsed.  If no input has been
     * parsed, a value of <code>null</code> is returned.
     * @return Root <code>PathSelector</code> on previously parsed input.
     */
    public PathSelector getSelector() {
        return selector;
    }
}
