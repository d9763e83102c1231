package com.ibm.wps.engine.phases.config;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.UrlGenerationPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A configurable phase where each phase method can be overridden at
 * will.
 * <p>
 * This SPI class is used to add functionality in front of a phase,
 * after a phase, and on the outer edge of a phase through a
 * decorator or facade scheme.
 */
public abstract class CfgPhase implements ProcessingPhase {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Kept so that next() can hand request, response and factory to the wrapper of the following
     * step. phase_factory is null only for Terminal.
     */
    protected final HttpServletRequest http_request;
    protected final HttpServletResponse http_response;
    protected final CfgPhaseFactory phase_factory;

    protected CfgPhase(HttpServletRequest http_request, HttpServletResponse http_response, CfgPhaseFactory phase_factory) {
        this.http_request = http_request;
        this.http_response = http_response;
        this.phase_factory = phase_factory;
    }

    /**
     * Callback executed at the beginning of the parent's next method to
     * initialize the appropiate aspect. Implementors may override to
     * perform aspect related functionality anywhere in the phase chain.
     */
    protected void preParentNext(StateManager state_manager) throws PhaseException {}

    /**
     * Callback executed after the parent's next method to finish the
     * appropiate aspect. Implementors may override to perform aspect
     * related functionality anywhere in the phase chain.
     */
    protected void postParentNext(StateManager state_manager) throws PhaseException {}

    /**
     * Wraps an UrlGeneration phase.
     */
    protected static class UrlGen extends CfgPhase implements UrlGenerationPhase {

        /**
         * The URL methods below call parent_phase without a null check, so they need a wrapper
         * built with a non-null parent. next() is the only path here that tolerates null.
         */
        private final UrlGenerationPhase parent_phase;

        protected UrlGen(HttpServletRequest http_request, HttpServletResponse http_response, CfgPhaseFactory phase_factory, UrlGenerationPhase parent_phase) {
            super(http_request, http_response, phase_factory);
            this.parent_phase = parent_phase;
        }

        /**
         * Delegates to the parent phase.
         */
        public Writer writeCopy(Writer aWriter, EngineURL aURL) throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException {
            return parent_phase.writeCopy(aWriter, aURL);
        }

        /**
         * Delegates to the parent phase.
         */
        public Writer writeDispose(Writer aWriter, EngineURL aURL) throws OutputMediatorException, PostProcessorException, IOException {
            return parent_phase.writeDispose(aWriter, aURL);
        }

        /**
         * Delegates to the parent phase.
         */
        public String toStringCopy(EngineURL aURL) throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException {
            return parent_phase.toStringCopy(aURL);
        }

        /**
         * Delegates to the parent phase.
         */
        public String toStringDispose(EngineURL aURL) throws OutputMediatorException, PostProcessorException, IOException {
            return parent_phase.toStringDispose(aURL);
        }

    }

    /**
     * Wraps an Inititalization phase.
     */
    public static class Init extends CfgPhase implements PhaseManager {

        private final PhaseManager parent_phase;

        public Init(HttpServletRequest http_request, HttpServletResponse http_response, CfgPhaseFactory phase_factory, PhaseManager parent_phase) {
            super(http_request, http_response, phase_factory);

            this.parent_phase = parent_phase;
        }

        /**
         * Calls parent phase and returns an ActionPhase instance.
         */
        public final ActionPhase next(StateManager state_manager) throws CannotCreateDocumentException, InputMediatorException, IOException, PreProcessorException,
                PhaseException {
            // The order is: pre hook, then the parent's next, then the post hook, then the factory
            // wraps the result. No finally is used, so postParentNext is skipped if the parent
            // throws. next is final; subclasses customise the step only through the two hooks.
            preParentNext(state_manager);
            ActionPhase result = null;
            // With a null parent this wrapper acts as a facade. Both hooks still run, and the
            // factory is handed a null parent phase.
            if (parent_phase != null) {
                result = parent_phase.next(state_manager);
            }
            postParentNext(state_manager);

            // Wrapping the parent's result through the same factory gives every later step a
            // configurable wrapper too.
            return phase_factory.newActionPhase(http_request, http_response, state_manager, result);
        }

    }

    /**
     * Wraps an Action phase.
     */
    public static class Action extends CfgPhase.UrlGen implements ActionPhase {

        private final ActionPhase parent_phase;

        public Action(HttpServletRequest http_request, HttpServletResponse http_response, CfgPhaseFactory phase_factory, ActionPhase parent_phase) {
            super(http_request, http_response, phase_factory, parent_phase);
            // The parent is also stored in this field, typed as ActionPhase, so next and
            // getStateAccessor can reach it without a cast.
            this.parent_phase = parent_phase;
        }

        /**
         * Calls parent phase and returns an RenderPhase instance.
         */
        public final RenderPhase next(StateManager state_manager) throws StateException, StateManagerException, StateNotWriteableException, StateNotInRequestException,
                UnknownAccessorTypeException, CannotInstantiateAccessorException, StorageException, IOException, PhaseException {
            // The same pre, parent, post, wrap order as Init applies. The post hook is skipped if
            // the parent throws.
            preParentNext(state_manager);
            RenderPhase result = null;
            if (parent_phase != null) {
                result = parent_phase.next(state_manager);
            }
            postParentNext(state_manager);

            return phase_factory.newRenderPhase(http_request, http_response, state_manager, result);
        }

        /**
         * Delegates to the parent phase.
         */
        public StateAccessorController getStateAccessor(StateManager state_manager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
            // Delegates without a null check; this needs a non-null parent phase.
            return parent_phase.getStateAccessor(state_manager);
        }

    }

    /**
     * Wraps an render phase.
     */
    public static class Render extends CfgPhase.UrlGen implements RenderPhase {

        private final RenderPhase parent_phase;

        public Render(HttpServletRequest http_request, HttpServletResponse http_response, CfgPhaseFactory phase_factory, RenderPhase parent_phase) {
            super(http_request, http_response, phase_factory, parent_phase);
            this.parent_phase = parent_phase;
        }

        /**
         * Calls parent phase and returns an TerminalPhase instance.
         */
        public final TerminalPhase next(StateManager state_manager) throws PhaseException, StateNotInRequestException, StateManagerException,
                UnknownAccessorTypeException, CannotInstantiateAccessorException {
            // The same order as the other wrappers applies, and the factory produces the terminal
            // wrapper here.
            preParentNext(state_manager);
            TerminalPhase result = null;
            if (parent_phase != null) {
                result = parent_phase.next(state_manager);
            }
            postParentNext(state_manager);

            return phase_factory.newTerminalPhase(http_request, http_response, state_manager, result);
        }

        /**
         * Delegates to the parent phase.
         */
        public StateAccessor getStateAccessor(StateManager state_manager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
            return parent_phase.getStateAccessor(state_manager);
        }

    }

    /**
     * Wraps an Terminal phase.
     */
    public static class Terminal extends CfgPhase implements TerminalPhase {

        public Terminal(HttpServletRequest http_request, HttpServletResponse http_response) {
            // The chain ends here and no further phase is created, so no factory is needed and
            // null is passed.
            super(http_request, http_response, null);
        }

    }

}
