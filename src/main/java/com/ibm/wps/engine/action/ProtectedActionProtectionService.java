/*
 * Provides action protection for authenticated requests as a pooled, per-request object built on
 * the public variant. reset binds a request and takes the ID handler, ID generator, result manager
 * and XML factories; dispose clears them and returns the instance to its pool, so each reset must
 * be followed by exactly one dispose before the next reset. Action IDs are made by encoding a raw
 * ID through the handler and are checked by decoding and validating them, with REPLAY IDs also
 * checked against the result manager for earlier execution. storeState serializes a state holder's
 * document model to XML text and keeps it as the action result, and restoreState parses that text
 * back into a holder.
 */
package com.ibm.wps.engine.action;

import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.engine.action.exceptions.CannotGenerateActionIDException;
import com.ibm.portal.engine.action.exceptions.ProtectionModeViolationException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.xml.exception.SAXIOException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.model.portlet.InternalPortletDefinitionProvider;
import com.ibm.wps.security.ActionIDSecurityHandler;
import com.ibm.wps.security.exceptions.CannotDecodeActionIDException;
import com.ibm.wps.security.exceptions.CannotEncodeActionIDException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Instances are reused through the pool, so every field set in reset is meaningful only between
 * reset and dispose, and the two text buffers are shared by all serialize and deserialize calls on
 * the same instance.
 */
public class ProtectedActionProtectionService
   extends PublicActionProtectionService
   implements ActionProtectionService, Constants {

   //==========================================================================
   // Inner classes

   private static class DecodingResultBean implements ActionIDSecurityHandler.DecodingResult {

      //-----------------------------------------------------------------------
      // Instance variables

      private com.ibm.wps.security.Constants.ValidationResult result;

      //-----------------------------------------------------------------------
      // Implementation of DecodingResult interface

      public com.ibm.wps.security.Constants.ValidationResult getValidationResult() {
         return result;
      }

      /**
       * The decoded ID is dropped because isActionExecutionAllowed only reads the validation
       * result.
       */
      public void setActionID(String actionID) {
         // ignored
      }

      public void setValidationResult(com.ibm.wps.security.Constants.ValidationResult result) {
         this.result = result;
      }

   }

   /**
    * Receives the handler's output during encodeActionID, and generateActionID reads it right
    * afterwards; if the handler never calls the setter, the generated ID is null.
    */
   private static class EncodingResultBean implements ActionIDSecurityHandler.EncodingResult {

      //-----------------------------------------------------------------------
      // Instance variables

      private String encodedActionID;

      //-----------------------------------------------------------------------
      // Implementation of EncodingResult interface

      public String getEncodedActionID() {
         return encodedActionID;
      }

      public void setEncodedActionID(String encodedActionID) {
         this.encodedActionID = encodedActionID;
      }

   }

   //==========================================================================
   // Class implementation

   //--------------------------------------------------------------------------
   // Class scope constants

   private static final String LOG_CLASS = ProtectedActionProtectionService.class.getName();
   /**
    * Entry and exit traces of every method are written at this level, and nothing else is logged.
    */
   private static final Level  LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);

   //--------------------------------------------------------------------------
   // Instance variables

   private final PocServiceHome             pocServiceHome;
   private final StateManagerHome           stateManagerHome;
   /**
    * May be null; dispose then simply drops the instance instead of returning it.
    */
   private final ObjectPool<ProtectedActionProtectionService> pool;
   /**
    * Reused by deserializeState, which loads each state string into it before parsing.
    */
   private final ResettableStringReader     inBuffer = new ResettableStringReader();
   /**
    * Collects serializeState output; it is cleared in reset, in dispose and before each
    * serialization, so one result never carries text from another.
    */
   private final CharWriter                 buffer   = new CharWriter();
   private final ConfigService              configService;
   private       ActionIDSecurityHandler    idHandler;
   private       Functional.Generator<String> idGenerator;
   private       HttpServletRequest         request;
   private       HttpServletResponse        response;
   private       Factory                    codecFactory;
   private       DocumentModelFactory       documentModelFactory;
   private       ActionResultManager        resultManager;
   /**
    * Filled lazily by getProtectionMode() and not cleared by dispose, so a pooled instance keeps
    * the configured mode it first read.
    */
   private       ProtectionMode             globalProtectionMode;
   /**
    * Caches isLoggable so the hot paths skip the lookup; reset refreshes it, so a changed log
    * level takes effect from the next request.
    */
   private       boolean                    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   //--------------------------------------------------------------------------
   // Constructors

   public ProtectedActionProtectionService(ObjectPool<ProtectedActionProtectionService> pool, Dependencies dependencies) {
      super(dependencies);

      assert dependencies != null;

      // Kept even when null; only dispose uses it.
      this.pool = pool;

      configService = dependencies.getConfigService();
      assert this.configService != null;

      stateManagerHome = dependencies.getStateManagerHome();
      assert stateManagerHome != null;

      pocServiceHome = dependencies.getPocServiceHome();
      assert pocServiceHome != null;

   }

   //--------------------------------------------------------------------------
   // Private methods

   private final void clearState(DocumentController modelController) {

      assert modelController != null;

      // Removes each direct child of the root, keeping the root itself, so the document is empty
      // apart from its root. The child count is taken once before the loop.
      Node root = modelController.getRoot();

      if (modelController.hasChildren(root)) {

         List children = modelController.getChildren(root);
         int cnt = children.size();

         for (int i = 0; i < cnt; i++) {

            modelController.remove((Node) children.get(i));

         }

      }

   }

   private final void deserializeState(String state, DocumentController modelController)
      throws IOException, SAXException {

      assert state != null;
      assert modelController != null;

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS,
            "deserializeState(String, DocumentController)", 
            new Object[]{state, modelController});

      // Pipeline: state text goes into inBuffer, a codec reader wraps it, and the XMLReader parses
      // it, sending SAX events to the input mediator, which writes nodes into the controller. The
      // factories come from reset, so this fails if it is called outside reset and dispose.
      XMLReader xmlReader = codecFactory.newXMLReader();

      ResettableReader reader = codecFactory.newReader();

      // inBuffer must hold the new text before the codec reader is pointed at it, or the parse
      // would read stale content.
      inBuffer.reset(state);
      reader.reset(inBuffer);

      DocumentInputMediator mediator = documentModelFactory.newInputMediator();
      mediator.setDocument(modelController);
      xmlReader.setContentHandler(mediator);

      xmlReader.parse(new InputSource(reader));

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "deserializeState(String, DocumentController)");

   }

   /**
    * SESSION mode uses the fixed raw value "ra" for every action, while other modes take a fresh
    * value from the generator on each call. NONE never arrives here because generateActionID
    * answers it directly with "0".
    */
   private final String newRawActionID(ProtectionMode mode) {

      if (mode == ProtectionMode.SESSION) {
         // When in session protection mode, all action IDs MUST have 
         // "ra" as the last two characters (see getProtectionMode()).
         return "ra";
      }

      assert idGenerator != null;

      return idGenerator.generate();

   }

   private final boolean isActionExecuted(String actionID) {

      assert actionID != null;

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS, 
            "isActionExecuted(String)", 
            actionID);

      // With no result manager every action counts as not yet executed, so the REPLAY check then
      // never refuses.
      boolean bIsExecuted = false;

      if (resultManager != null) {

         bIsExecuted = resultManager.isActionExecuted(actionID);

      }

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, 
            "isActionExecuted(String)", 
            new Boolean(bIsExecuted));

      return bIsExecuted;

   }

   private final String serializeState(DocumentModel documentModel)
      throws IOException, SAXException {

      assert documentModel != null;

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS, 
            "serializeState(DocumentModel)", 
            documentModel);

      // The output mediator walks the model and emits SAX events into the XMLWriter, which writes
      // them as text into the shared buffer, and the buffer's content is returned.
      XMLWriter xmlWriter = codecFactory.newXMLWriter();
      xmlWriter.setWriter(codecFactory.newWriter());

      DocumentOutputMediator mediator = documentModelFactory.newOutputMediator();
      mediator.setContentHandler(xmlWriter);

      // The buffer is emptied before the writer is attached so the result holds only this model's
      // XML.
      buffer.reset();
      xmlWriter.reset(buffer);

      mediator.parse(mediator.getInputSource(documentModel));

      String state = buffer.toString();

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "serializeState(DocumentModel)", state);

      return state;

   }

   //--------------------------------------------------------------------------
   // Helper methods

   protected String toString(ActionProtectionEnvironment environment) {
      // Used by reset to format its log entry.
      return Helper.toString(environment);
   }

   protected String toString(HttpServletRequest request) {
      return Helper.toString(request);
   }

   protected String toString(HttpServletResponse request) {
      return Helper.toString(request);
   }

   //--------------------------------------------------------------------------
   // Implementation of ActionProtectionService interface

   public void dispose() {

      // A dispose without a preceding reset trips these assertions when assertions are enabled.
      assert this.request != null;
      assert this.response != null;

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "dispose()");
         DisposableLogger.logDispose();
      }

      super.dispose();

      this.request  = null;
      this.response = null;

      // The per-request references are dropped before pooling so a waiting instance holds no
      // objects from the finished request.
      idHandler     = null;
      idGenerator   = null;
      resultManager = null;

      // Release document model factory and codec factory
      documentModelFactory = null;
      codecFactory = null;
      buffer.reset();

      // Return this service to the pool for later re-use
      if (pool != null) {
         // Put last, after all clearing, because another request may take this instance from the
         // pool at once; the caller must not use it after dispose.
         pool.put(this);
      }

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "dispose()");

   }

   public String generateActionID(ProtectionMode mode)
      throws CannotGenerateActionIDException {

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "generateActionID(ProtectionMode)", mode);

      String actionID;

      // NONE returns "0" unencoded, and getProtectionMode(String) maps "0" back to NONE. For
      // SESSION the raw "ra" is encoded, and for REPLAY a generated value is encoded, both through
      // idHandler.
      if (mode == ProtectionMode.NONE) {

         actionID = "0";

      } else {

         // Generate a raw action ID
         String id = newRawActionID(mode);

         try {

            // Construct result bean
            EncodingResultBean result = new EncodingResultBean();

            // Encode the raw action ID
            idHandler.encodeActionID(id, result);

            // Retrieve action ID from result bean
            actionID = result.getEncodedActionID();

         } catch (CannotEncodeActionIDException ex) {

            // Encoding failures surface as CannotGenerateActionIDException, with the original
            // exception as the cause.
            throw new CannotGenerateActionIDException(this, ex);

         }
         
      }

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "generateActionID(ProtectionMode)", actionID);

      return actionID;

   }

   public Object getActionResult(String actionID) {

      assert actionID != null;

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS, "getActionResult(String)", actionID);

      Object result = null;

      // Returns null when there is no result manager or nothing is stored for the ID; restoreState
      // treats null as having nothing to restore.
      if (resultManager != null) {

         result = resultManager.getActionResult(actionID);

      }

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "getActionResult(String)", result);

      return result;

   }

   public ProtectionMode getProtectionMode() {

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS, "getProtectionMode()");

      if (globalProtectionMode == null) {

         // Read from configuration only on the first call per instance and then cached in
         // globalProtectionMode.
         String name = configService.getParameters().getString("action.protection.mode");

         if ("replay".equals(name)) {

            globalProtectionMode = ProtectionMode.REPLAY;

         } else if ("session".equals(name)) {

            globalProtectionMode = ProtectionMode.SESSION;

         } else if ("none".equals(name)) {

            globalProtectionMode = ProtectionMode.NONE;

         } else {

            // Matching is exact and case-sensitive, so a missing value or one such as "Session"
            // falls back to REPLAY.
            globalProtectionMode = ProtectionMode.REPLAY;

         }

      }

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "getProtectionMode()", globalProtectionMode);

      return globalProtectionMode;

   }

   public ProtectionMode getProtectionMode(PortletDefinition portletDefinition) {

      if (bIsLogging) 
         LOGGER.entering(LOG_CLASS, "getProtectionMode(PortletDefinition)", portletDefinition);

      ProtectionMode protectionMode = null;

      // Only internal portlet definitions can override the global mode. A flag of "true", in any
      // letter case since parseBoolean is used, gives SESSION, and any other present value such as
      // "yes" gives REPLAY. If the flag is absent, or the definition is of another kind, the
      // global mode is used.
      if (portletDefinition instanceof InternalPortletDefinitionProvider) {

         String magicFlag =
            PortletHelper.getMagicFlag(
               ((InternalPortletDefinitionProvider) portletDefinition).getInternalPortletDefinition(),
                  "wps.multiple.action.execution");

         if (magicFlag != null) {

            if (Boolean.parseBoolean(magicFlag)) {

               protectionMode = ProtectionMode.SESSION;

            } else {

               protectionMode = ProtectionMode.REPLAY;

            }

         }

      }

      if (protectionMode == null) {

         protectionMode = getProtectionMode();

      }

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "getProtectionMode(PortletDefinition)", protectionMode);

      return protectionMode;

   }

   /**
    * Called only after the ID was decoded. A validation result other than VALID or NOT_CRITICAL
    * throws, even when REPLAY would otherwise allow the action. Under SESSION a valid ID is always
    * allowed; under REPLAY it is allowed only if the result manager has not marked it executed, so
    * the same ID passes once.
    */
   protected boolean isActionExecutionAllowed(String actionID, ProtectionMode mode, DecodingResultBean result)
      throws ProtectionModeViolationException {

      assert actionID != null;
      assert result != null;
      assert (mode == ProtectionMode.SESSION) || (mode == ProtectionMode.REPLAY);

      if (bIsLogging) 
         LOGGER.entering(
            LOG_CLASS, 
            "isActionExecutionAllowed(String, ProtectionMode, DecodingResultBean)",
            new Object[]{actionID, mode, result});

      com.ibm.wps.security.Constants.ValidationResult validationResult = result.getValidationResult();
      boolean bIsActionExecutionAllowed = true;

      if ((validationResult != com.ibm.wps.security.Constants.ValidationResult.VALID) 
         && (validationResult != com.ibm.wps.security.Constants.ValidationResult.NOT_CRITICAL)) {
         throw new ProtectionModeViolationException(actionID, mode, this);
      }

      if (mode == ProtectionMode.REPLAY) {

         bIsActionExecutionAllowed = !isActionExecuted(actionID);

      }

      if (bIsLogging) 
         LOGGER.exiting(
            LOG_CLASS,
            "isActionExecutionAllowed(String, ProtectionMode, DecodingResultBean)",
            new Boolean(bIsActionExecutionAllowed));

      return bIsActionExecutionAllowed;

   }

   public boolean isActionExecutionAllowed(String actionID, ProtectionMode mode)
      throws ProtectionModeViolationException {

      // Takes the mode from the ID itself: "0" is NONE, a suffix of "ra" is SESSION, and anything
      // else is REPLAY. That mode's strength must be at least the required mode's strength, or the
      // call throws before any decoding.
      assert actionID != null;
      assert mode != null;

      if (bIsLogging) 
         LOGGER.entering(
            LOG_CLASS,
            "isActionExecutionAllowed(String, ProtectionMode)",
            new Object[]{actionID, mode});

      // If action protection is set to a weaker mode than required, we must
      // prevent the execution of the specified action.
      if ((getProtectionMode(actionID).strength < mode.strength)) {

         throw new ProtectionModeViolationException(actionID, mode, this);

      }

      // A required mode of NONE returns true without decoding, since the strength check above
      // already passed.
      if (mode == ProtectionMode.NONE) {

         if (bIsLogging) 
            LOGGER.exiting(
               LOG_CLASS,
               "isActionExecutionAllowed(String, ProtectionMode)",
               new Boolean(true));

         return true;

      } else {

         assert (mode == ProtectionMode.SESSION) || (mode == ProtectionMode.REPLAY);

         try {

            // Construct result bean
            DecodingResultBean result = new DecodingResultBean();

            // Decode the action ID
            idHandler.decodeActionID(actionID, result);
                     
            // Check whether action execution is allowed
            boolean bIsActionExecutionAllowed = isActionExecutionAllowed(actionID, mode, result);

            if (bIsLogging) 
               LOGGER.exiting(
                  LOG_CLASS,
                  "isActionExecutionAllowed(String, ProtectionMode)",
                  new Boolean(bIsActionExecutionAllowed));

            return bIsActionExecutionAllowed;

         } catch (CannotDecodeActionIDException ex) {

            // An ID that cannot be decoded is reported as a protection violation, with the
            // decoding failure as the cause.
            throw new ProtectionModeViolationException(actionID, mode, this, ex);

         }

      }

   }

   public void reset(HttpServletRequest aRequest, HttpServletResponse aResponse, ActionProtectionEnvironment aEnvironment)
      throws StateException {

      // Requires a fresh or disposed instance; calling reset twice without dispose trips these
      // assertions.
      assert this.request == null;
      assert this.response == null;

      assert aRequest != null;
      assert aResponse != null;
      assert aEnvironment != null;

      // Refresh the logging flag
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL); 

      if (bIsLogging) 
         LOGGER.entering(
            LOG_CLASS,
            "reset(aRequest, aResponse, aEnvironment)",
            new Object[]{toString(aRequest), toString(aResponse), toString(aEnvironment)});

      this.request  = aRequest;
      this.response = aResponse;

      // The result manager may be null, which isActionExecuted, getActionResult and
      // setActionResult all allow; the handler and generator are asserted non-null below.
      idHandler     = aEnvironment.getActionIDHandler();
      idGenerator   = aEnvironment.getActionIDGenerator();
      resultManager = aEnvironment.getActionResultManager();
   
      // Obtain the document model factory and codec factory from the state manager
      StateManagerImpl stateManagerImpl = (StateManagerImpl) stateManagerHome.getStateManager();
      documentModelFactory = stateManagerImpl.getDocumentModelFactory();
      codecFactory = stateManagerImpl.getXMLFactory();

      // Reset the buffer
      buffer.reset();

      assert idHandler != null;
      assert idGenerator != null;

      if (bIsLogging) 
         LOGGER.exiting(LOG_CLASS, "reset(aRequest, aResponse, aEnvironment)");

   }

   public boolean restoreState(String actionID, StateHolderController holder)
      throws StateException, IOException {

      assert actionID != null;
      assert holder != null;

      if (bIsLogging) 
         LOGGER.entering(
            LOG_CLASS,
            "restoreState(actionID, state)",
            new Object[]{actionID, holder.getClass().getName()});

      boolean bIsStateRestored = false;
      
      try {

         // The stored result is the XML string written by storeState, hence the cast.
         String state = (String) getActionResult(actionID);

         if (state != null) {

            DocumentController modelController = holder.getModelController();

            // Clearing first makes the holder equal to the stored state rather than a merge with
            // what it held. When nothing is stored, the holder is left untouched and false is
            // returned.
            clearState(modelController);
   
            deserializeState(state, modelController);

            bIsStateRestored = true;
   
         }

       } catch (SAXException ex) {

          // SAX parse errors are rethrown wrapped in SAXIOException.
          throw new SAXIOException(ex);

      }

      if (bIsLogging) 
         LOGGER.exiting(
            LOG_CLASS,
            "restoreState(actionID, state)",
            new Boolean(bIsStateRestored));

      return bIsStateRestored;

   }

   public boolean setActionResult(String actionID, Object result) {

      assert actionID != null;
      assert result != null;

      if (bIsLogging) 
         LOGGER.entering(
            LOG_CLASS,
            "setActionResult(String, Object)", 
            new Object[]{actionID, result});

      boolean bIsActionResultSet = false;

      // Stores only when a result manager exists and the ID maps to REPLAY; "0" and IDs ending in
      // "ra" return false and store nothing.
      ProtectionMode protectionMode = getProtectionMode(actionID);

      if (resultManager != null && protectionMode == ProtectionMode.REPLAY) {

         resultManager.setActionResult(actionID, result);
         bIsActionResultSet = true;

      }

      if (bIsLogging) 
         LOGGER.exiting(
            LOG_CLASS,
            "setActionResult(String, Object)", 
            new Boolean(bIsActionResultSet));

      return bIsActionResultSet;

   }

   public boolean storeState(String actionID, StateHolder holder)
      throws StateException, IOException {

      assert actionID != null;
      assert holder != null;

      if (bIsLogging) 
         LOGGER.entering(
            LOG_CLASS,
            "storeState(actionID, state)",
            new Object[]{actionID, holder.getClass().getName()});

      boolean bIsStateStored = false;

      try {

         DocumentModel documentModel = holder.getModel();
         assert documentModel != null;
         // Serialization runs even when setActionResult will not store the text, so the return
         // value reports whether the ID is REPLAY-protected and a result manager was present, not
         // whether serialization happened.
         String state = serializeState(documentModel);
         bIsStateStored = setActionResult(actionID, state);

      } catch (SAXException ex) {

         // As in restoreState, SAX errors are rethrown wrapped in SAXIOException.
         throw new SAXIOException(ex);

      }

      if (bIsLogging) 
         LOGGER.exiting(
            LOG_CLASS,
            "storeState(actionID, state)",
            new Boolean(bIsStateStored));

      return bIsStateStored;

   }

   //--------------------------------------------------------------------------
   // Inner classes

   public static interface Dependencies extends PublicActionProtectionService.Dependencies{

      ConfigService getConfigService();

      PocServiceHome getPocServiceHome();

      /**
       * The returned home must yield a StateManagerImpl, because reset casts its state manager to
       * that type.
       */
      StateManagerHome getStateManagerHome();

   }

}
