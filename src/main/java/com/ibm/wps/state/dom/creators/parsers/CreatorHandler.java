/*
 * Builds a PathCreator from the selection events a selector parser emits. The top-level selection
 * goes to a NormalHandler, which chains root and name steps into the shared finder field. Each
 * nested selection goes to a RestrictedHandler, which builds its own chain and, when it ends,
 * wraps the outer chain with it in a RestrictedCreator. At the outer endDocument the finished
 * finder becomes a PathCreatorProxy if some step created a resolver, otherwise a PathCreatorImpl.
 * Finder and resolver are then cleared, while creator stays readable through getCreator until the
 * next parse.
 */
package com.ibm.wps.state.dom.creators.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.creators.AttributeCreator;
import com.ibm.wps.state.dom.creators.CompositeCreator;
import com.ibm.wps.state.dom.creators.NameCreator;
import com.ibm.wps.state.dom.creators.PathCreatorImpl;
import com.ibm.wps.state.dom.creators.PathCreatorProxy;
import com.ibm.wps.state.dom.creators.PathFinder;
import com.ibm.wps.state.dom.creators.ResolvedAttributeCreator;
import com.ibm.wps.state.dom.creators.RestrictedCreator;
import com.ibm.wps.state.dom.creators.RootCreator;
import com.ibm.wps.state.dom.parsers.SelectorHandlerBase;
import com.ibm.wps.state.dom.selectors.Resolver;
import com.ibm.wps.state.dom.selectors.ResolverImpl;
import com.ibm.wps.state.nls.dom.parsers.exceptions.NlsUnknownSyntaxException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class CreatorHandler extends SelectorHandlerBase implements Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    /**
     * Step handler that understands absolute starts and plain name steps; every attribute test,
     * regular expression or all-nodes step is rejected with NlsUnknownSyntaxException.
     */
    class NormalHandler extends HandlerBase
    {
        /**
         * The outer chain as it was when this handler's document began, kept so a subclass can
         * combine it with the chain built inside.
         */
        protected PathFinder oldCreator;

        NormalHandler()
        {
        }

        /**
         * Appends a step by nesting to the left: root, then name a, then name b yields
         * CompositeCreator(CompositeCreator(root, a), b), while the first step alone simply
         * becomes the finder.
         */
        protected void compose(PathFinder c)
        {
            if (null == finder)
                finder = c;

            else
                finder = new CompositeCreator(finder, c);
        }

        protected void onAbsoluteSelection()
        throws SAXException
        {
            compose(RootCreator.SINGLETON);
        }

        protected void onAllNodes()
        throws SAXException
        {
            throw new NlsUnknownSyntaxException("all"); //$NON-NLS-1$
        }

        protected void onEquals(String pAttributeName,
        String pAttributeValue)
        throws SAXException
        {
            throw new NlsUnknownSyntaxException("equals"); //$NON-NLS-1$
        }

        protected void onRegExSelection(String pExpression)
        throws SAXException
        {
            throw new NlsUnknownSyntaxException("regex"); //$NON-NLS-1$
        }

        /**
         * A relative start adds no step, so the chain begins with the first name instead of the
         * root.
         */
        protected void onRelativeSelection()
        throws SAXException
        {}

        protected void onResolvedEquals(String pAttributeName,
        String pAttributeValue)
        throws SAXException
        {
            throw new NlsUnknownSyntaxException("equals"); //$NON-NLS-1$
        }

        protected void onResolvedSelection(String pXPath)
        throws SAXException
        {}

        protected void onSelection(String pName)
        throws SAXException
        {
            compose(NameCreator.newInstance(pName));
        }

        /**
         * Saves the outer chain and starts an empty one, so the steps of this document are
         * collected separately from those around it.
         */
        public void startDocument()
        throws SAXException
        {
            super.startDocument();
            oldCreator = finder;
            finder = null;
        }
    }

    /**
     * Handler for nested selections; it also accepts plain and resolved attribute equality tests
     * as steps.
     */
    class RestrictedHandler extends NormalHandler
    {
        RestrictedHandler()
        {
        }

        public void endDocument()
        throws SAXException
        {
            // A nested selection needs an outer chain to restrict, so a nested part that starts
            // before any outer step was built is a parse error.
            if (null == oldCreator)
                throw new SAXException("old creator must not be null"); //$NON-NLS-1$

            // Replaces the finder with the outer chain restricted by the steps collected here,
            // before the base end handling runs.
            finder =
                new RestrictedCreator(oldCreator, finder);

            super.endDocument();
        }

        protected void onEquals(String pAttributeName,
        String pAttributeValue)
        throws SAXException
        {
            compose(AttributeCreator.newInstance(pAttributeName,
                pAttributeValue));
        }

        /**
         * Resolved tests use the resolver from getResolver, and creating it is what later makes
         * endDocument choose a PathCreatorProxy.
         */
        protected void onResolvedEquals(String pAttributeName,
        String pAttributeValue)
        throws SAXException
        {
            compose(new ResolvedAttributeCreator("", //$NON-NLS-1$
                pAttributeName,
                pAttributeValue,
                getResolver()));
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager()
    .getLogger(CreatorHandler.class);

    protected PathCreator creator;

    protected PathFinder finder;

    protected Resolver resolver;

    public void endDocument()
    throws SAXException
    {
        if (null != resolver)
            creator =
                new PathCreatorProxy(finder,
                    resolver);

        else
            creator = new PathCreatorImpl(finder);

        // Clearing the parse state here makes a following parse independent of this one.
        finder = null;
        resolver = null;

        super.endDocument();
    }

    public PathCreator getCreator()
    {
        return creator;
    }

    /**
     * Creates the resolver lazily on first use; within this class only resolved attribute tests
     * call it, so plain paths leave resolver null.
     */
    protected Resolver getResolver()
    {
        if (null == resolver)
            resolver = new ResolverImpl();

        return resolver;
    }

    protected ContentHandler newChildHandler()
    {
        return new RestrictedHandler();
    }

    protected ContentHandler newInitialHandler()
    {
        return new NormalHandler();
    }

    /**
     * Clears state that a previous parse may have left behind if it failed before reaching
     * endDocument.
     */
    public void startDocument()
    throws SAXException
    {
        super.startDocument();
        resolver = null;
        finder = null;
    }
}
