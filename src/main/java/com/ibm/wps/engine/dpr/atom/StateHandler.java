/*
 * Writes the contents of a StateHolder as SAX events into this handler's content handler. The
 * state model is serialized by a document output mediator and passed through a filter that puts
 * every element in the portal-state namespace. The caller sets the content handler first, as the
 * feed handler does with its inner content handler, and then calls parse with the input from
 * getInputSource.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.AddNamespaceFilter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLFilter;

public class StateHandler extends AbstractFragmentHandler {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateHandler.class);

    public StateHandler(final StateHandler.Context context) throws SAXException {
        super(context);
    }

    public void parse(final InputSource input) throws SAXException, IOException {

        // Only inputs from getInputSource are accepted; the check runs only with assertions
        // enabled.
        assert (input instanceof InternalInputSource);

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "parse()", input);
        }

        final StateHolder stateHolder = ((InternalInputSource) input).getStateHolder();

        if (LOGGER.isLogging(112)) {
            // Serializing the state to text costs work, so it is done only when level 112 tracing
            // is on.
            LOGGER.text(112, "parse()", "State: {0}", new Object[] { StateHelper.writeState(stateHolder) });
        }

        try {

            // The state is wrapped in its own start and end document events around the filtered
            // model output.
            startDocument();

            // A new mediator is made on each parse, so no serialization state is shared between
            // calls.
            final DocumentOutputMediator mediator = newOutputMediator();
            final XMLFilter filter = new AddNamespaceFilter("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state",
                    mediator);
            final InputSource stateInput = mediator.getInputSource(stateHolder.getModel());
            // The filter must target this handler before parse, or the namespaced events would not
            // reach this handler's content handler.
            filter.setContentHandler(this);
            filter.parse(stateInput);

            endDocument();

        } catch (final StateException e) {
            throw new SAXException(e);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "parse()");
        }
    }

    public InputSource getInputSource(final StateHolder stateHolder) {
        return new InternalInputSource(stateHolder);
    }

    protected DocumentOutputMediator newOutputMediator() throws StateManagerException {
        // The cast to StateManagerImpl is what gives access to the document model factory; another
        // state manager implementation would fail here with a ClassCastException.
        return ((StateManagerImpl) ctx.getStateManagerService().getStateManager()).getDocumentModelFactory().newOutputMediator();
    }

    static protected class InternalInputSource extends InputSource {
        protected final StateHolder stateHolder;

        public InternalInputSource(final StateHolder stateHolder) {
            this.stateHolder = stateHolder;
        }

        public StateHolder getStateHolder() {
            return stateHolder;
        }
    }

    public interface Context extends AbstractFragmentHandler.Context {

    }
}
