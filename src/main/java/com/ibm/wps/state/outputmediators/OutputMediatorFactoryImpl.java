/*
 * Builds and holds the output mediators that the base factory chooses from for each request: one
 * default mediator, an optional normalization mediator, and one mediator per configured markup.
 * init must run before any request is served, because until then the mediator fields are null and
 * the markup map is empty. init parses the "defaultcodec" property into a Codecs holder through
 * getCodecs and builds the default mediator from it. It then optionally compiles an XSL
 * normalization stylesheet, and finally parses every "codec." entry, falling back to the default
 * delta codecs where an entry names none. Each mediator built here contains a prefix wrapper that
 * receives the configured mapping id and this factory as its context.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsMissingPropertyException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.xml.transform.Templates;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements PrefixOutputMediator.Context itself, so that this factory can be handed to every
 * prefix wrapper it creates; getObjectIDMapper serves that role.
 */
public class OutputMediatorFactoryImpl extends OutputMediatorFactoryBase 
        implements Initializable, Constants, DebugParser,
            PrefixOutputMediator.Context {
    
    /**
     * default mapping id
     */
    public static final String DEFAULT_MAPPING_ID = "/!ut/p";

    /**
     * configuration key of the mapping id
     */
    public static final String KEY_MAPPING_ID = "wps.mappingurl.portal_url_identifier";

    /**
     * Extends the base context with the services that the mediators built here need; the factory
     * keeps it in a field of this narrower type so these calls need no cast.
     */
    public static interface Context extends OutputMediatorFactoryBase.Context {

        /**
         * Returns the codec controller.
         */
        CodecController getCodecController();

        /**
         * Returns the config service.
         */
        ConfigService getConfigService();
        
        /**
         * Returns document model factory.
         */
        DocumentModelFactory getDocumentModelFactory();

        /**
         * Returns key manager factory.
         */
        KeyManagerFactory getKeyManagerFactory();

        /**
         * Returns templates provider.
         */
        TemplatesProvider getNormalizationProvider();
        
        /**
         * Returns accessor factory for given class.
         */
        public <T extends AccessorFactory> T getAccessorFactory(Class<T> clazz) 
                throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
        
        /**
         * Returns model provider for navigation.
         */
        public NavigationModelProvider getNavModelProvider();
        
        /**
         * Returns the portal friendly selection service home object.
         */
        public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome();

    }
    
    /**
     * Mutable holder for one parsed codec line: a base codec, plus an optional delta codec and the
     * subcodec paired with it; getCodecs sets the delta codec and subcodec together or not at all.
     */
    protected static class Codecs {

        /**
         * base codec
         */
        protected Factory baseCodec;

        /**
         * delta codec
         */
        protected Factory deltaCodec;

        /**
         * delta subcodec. Used for static links.
         */
        protected Factory deltaSubCodec;

        /**
         * Returns base codec.
         */
        public Factory getBaseCodec() {
            return baseCodec;
        }

        /**
         * Returns delta codec.
         */
        public Factory getDeltaCodec() {
            return deltaCodec;
        }

        /**
         * Returns delta subcodec. Used for static links.
         */
        public Factory getDeltaSubCodec() {
            return deltaSubCodec;
        }

        /**
         * Resets the state.
         */
        public void reset() {
            // Clears all three fields so that a reused holder carries nothing over;
            // initMarkupSpecificMediators relies on this between markup entries.
            baseCodec = null;
            deltaCodec = null;
            deltaSubCodec = null;
        }

        /**
         * Sets the base codec.
         */
        public void setBaseCodec(Factory codec) {
            baseCodec = codec;
        }

        /**
         * Sets the delta codec.
         */
        public void setDeltaCodec(Factory codec) {
            deltaCodec = codec;
        }

        /**
         * Sets the subcodec.
         */
        public void setDeltaSubCodec(Factory subCodec) {
            deltaSubCodec = subCodec;
        }

    }

    /**
     * Output mediator context backed by the given codecs.
     */
    protected class OutputMediatorContext
            implements PreselectedUrlOutputMediator.Context {
            
        /**
         * codec to encode URLs
         */
        protected final Factory iCodec;

        /**
         * URL delta mediator definition identifier.
         */
        protected final ObjectID iDeltaCodecID;

        /**
         * Codec used for static links.
         */
        protected final Factory iDeltaSubCodec;

        /**
         * Creates new default context from given parameters.
         */
        public OutputMediatorContext(
                Factory codec, Factory deltaCodec, Factory deltaSubCodec) {
            // Copies the factory references at construction, so later resetting or refilling the
            // Codecs holder does not change a context that is already built; this is what lets
            // initMarkupSpecificMediators reuse one holder.
            iCodec = codec;
            iDeltaSubCodec = deltaSubCodec;
            // Only the delta codec's ObjectID is kept; with no delta codec it stays null and
            // getDeltaObjectID returns null.
            if (deltaCodec != null) {
                iDeltaCodecID = deltaCodec.getObjectID();
            } else {
                iDeltaCodecID = null;
            }
        }

        /**
         * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getCodecMapper()
         */
        public CodecMapper getCodecMapper() {
            // The codec controller is returned as the CodecMapper, taken from the enclosing
            // factory's context rather than from the codecs.
            return context.getCodecController();
        }

        /**
         * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getDeltaFactory()
         */
        public Factory getDeltaFactory() {
            // Returns the delta subcodec, not the delta codec; the delta codec is visible to
            // callers only through getDeltaObjectID.
            return iDeltaSubCodec;
        }

        /**
         * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getDeltaObjectID()
         */
        public ObjectID getDeltaObjectID() {
            return iDeltaCodecID;
        }

        /**
         * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getDocumentModelFactory()
         */
        public DocumentModelFactory getDocumentModelFactory() {
            return context.getDocumentModelFactory();
        }

        /**
         * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getFactory()
         */
        public Factory getFactory() {
            return iCodec;
        }

        /**
         * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getKeyManagerFactory()
         */
        public KeyManagerFactory getKeyManagerFactory() {
            return context.getKeyManagerFactory();
        }

    }

    /**
     * logger
     */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(OutputMediatorFactoryImpl.class);
    
    /**
     * Extracts the mapping id from the given properties and returns
     * it as URL prefix.
     */
    public static final String getPrefix(NameValuePairs parameters) {
        // Falls back to DEFAULT_MAPPING_ID when the key is absent. The first character is dropped,
        // whatever it is, and a slash is appended, so the default "/!ut/p" becomes "!ut/p/". The
        // configured value therefore needs a leading '/' and at least one character, since
        // substring(1) on an empty string throws.
        String prefix = parameters.getString(KEY_MAPPING_ID,
                DEFAULT_MAPPING_ID);
        return prefix.substring(1) + "/";
    }

    /**
     * factory context
     */
    protected final Context context;
    /**
     * default selection mediator
     */
    protected OutputMediator defaultMediator;

    /**
     * Maps MARKUPNAME to markup specific selection mediators.
     */
    protected final Map<String, OutputMediator> markup2mediator;

    /**
     * normalization mediator
     */
    protected OutputMediator normalizationMediator;

    /**
     * mapping id that should be prepended to any URL
     * (without leading '/', with trailing '/')
     */
    protected final String prefix;


    /**
     * Creates new form selection mediator factory
     */
    public OutputMediatorFactoryImpl(Context context) {
        super(context);
        // Keeps the context again with its narrower type, so the extra services can be called
        // without casting iContext.
        this.context = context;
        // Filled only by initMarkupSpecificMediators; its keys are the names of the codec entries,
        // matched exactly against the markup string the base class determines.
        markup2mediator = new HashMap<String, OutputMediator>();
        // The prefix is computed once here from the config service, so this factory never sees
        // later changes to the mapping id.
        prefix = getPrefix(context.getConfigService().getParameters());
    }

    /**
     * Returns codecs of the given property.
     * @param key identifies the property to read.
     * @param properties property list used to read the property.
     * @param defaultCodecs codecs to use as delta codecs if no
     *  delta codecs have been specified.
     */
    protected Codecs getCodecs(Codecs storage, String key,
            Properties properties, Codecs defaultCodecs)
            throws InvalidPropertyException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getCodecs()",
                    key, properties.getString(key));
        }
        String value = properties.getString(key);
        // An absent or empty value skips parsing and is rejected at the end with an
        // InvalidPropertyException for this key.
        if (value != null && value.length() > 0) {
            
            CodecController controller = context.getCodecController();
            ObjectIDMapper mapper = controller.getMapper();

            // The value has the form "base[, delta, subcodec]" or "base, none", and each token is
            // trimmed. For "a, b, c" the holder gets base a, delta b and subcodec c; for "a, none"
            // it gets only base a. For "a" alone the default delta pair is copied when
            // defaultCodecs is non-null. "a, b" fails because a delta codec needs a subcodec, and
            // tokens after the third are ignored.
            StringTokenizer tokenizer = new StringTokenizer(value, ",");
            try {
                // read base codec name
                String name = tokenizer.nextToken().trim();
                // Each name goes through the ObjectIDMapper to an ObjectID and then to a codec
                // factory; a StateException raised while resolving is rewrapped below as an
                // invalid property for this key.
                Factory codec =
                    controller.getFactory(mapper.get(name));
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getCodecs()",
                            "Base codec [{0}]: {1}",
                            new Object[] {key, name});
                }
                // The holder is filled in place and also returned, so the caller's instance is the
                // result; values from earlier use survive unless it was reset first.
                storage.setBaseCodec(codec);
                // read optional delta codec
                if (tokenizer.hasMoreTokens()) {
                    // has delta codec
                    name = tokenizer.nextToken().trim();
                    // The literal "none" turns off delta codecs for this entry even when defaults
                    // exist: the delta fields are left untouched, so they stay null on a reset
                    // holder.
                    if (!"none".equals(name)) {
                        Factory deltaCodec =
                            controller.getFactory(mapper.get(name));
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getCodecs()",
                                    "Delta codec [{0}]: {1}",
                                    new Object[] {key, name});
                        }
                        storage.setDeltaCodec(deltaCodec);
                        // read delta subcodec
                        if (!tokenizer.hasMoreTokens()) {
                            // A delta codec without a following subcodec makes the whole property
                            // invalid.
                            throw new NlsInvalidPropertyException(key, properties);
                        }
                        name = tokenizer.nextToken().trim();
                        Factory deltaSubCodec =
                            controller.getFactory(mapper.get(name));
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getCodecs()",
                                    "Delta subcodec [{0}]: {1}",
                                    new Object[] {key, name});
                        }
                        storage.setDeltaSubCodec(deltaSubCodec);
                    } else if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "getCodecs()",
                                "No delta codec required for {0}",
                                new Object[] {key});
                    }
                } else if (defaultCodecs != null) {
                    // use default delta codec
                    storage.setDeltaCodec(defaultCodecs.getDeltaCodec());
                    // Both halves of the default pair are copied, so the entry inherits delta
                    // behaviour as a unit; with null defaults, as for defaultcodec itself, a lone
                    // base leaves the delta pair unset.
                    storage.setDeltaSubCodec(defaultCodecs.getDeltaSubCodec());
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "getCodecs()",
                                "Using the default delta codec.");
                    }
                }
            } catch (InvalidPropertyException e) {
                // Property errors raised above, including the missing subcodec, are rethrown as
                // they are so they are not wrapped a second time.
                throw e;
            } catch (StateException e) {
                throw new NlsInvalidPropertyException(key, properties, e);
            } catch (NoSuchElementException e) {
                // Raised by nextToken when the value holds no token at all, for example ","; this
                // is reported as an invalid property.
                throw new NlsInvalidPropertyException(key, properties, e);
            }
            if (LOGGER.isLogging(111)) {
                LOGGER.entry(111, "getCodecs()",
                        key, properties.getString(key));
            }
            return storage;
        } else {
            throw new NlsInvalidPropertyException(key, properties);
        }
    }

    /**
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactoryBase#getDefaultOutputMediator()
     */
    protected OutputMediator getDefaultOutputMediator() {
        // Null until init has run.
        return defaultMediator;
    }


    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(Map parameters) {
        // Each call returns a new reader that dumps the current prefix, the default and
        // normalization mediators, and the markup map.
        return new DebugParserBase(this, parameters) {
            public void dump(Object o) throws SAXException, IOException {
                dumpObject("prefix", prefix);
                dumpObject("defaultMediator", defaultMediator);
                dumpObject("normalizationMediator", normalizationMediator);
                dumpMap("markup2mediator", markup2mediator);
            }
        };
    }

    /**
     * Returns normalization output mediator.
     */
    protected OutputMediator getNormalizationMediator() {
        // Null before init and whenever no XSL normalization file is configured.
        return normalizationMediator;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.PrefixOutputMediator.Context#getObjectIDMapper()
     */
    public ObjectIDMapper getObjectIDMapper() {
        // Supplies the ObjectIDMapper to the prefix wrappers, which receive this factory as their
        // context.
        return context.getCodecController().getMapper();
    }

    /**
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactoryBase#getOutputMediator(java.lang.String)
     */
    protected OutputMediator getOutputMediator(String markup) {
        // Returns null for a markup with no entry, which makes the base class fall back to the
        // default mediator.
        return markup2mediator.get(markup);
    }

    /**
     * Returns prefix.
     */
    protected String getPrefix() {
        return prefix;
    }

    /**
     * @see com.ibm.wps.state.config.Initializable#init(Properties)
     */
    public void init(Properties properties)
            throws InvalidPropertyException,
                MissingPropertyException,
                SelectorException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "init()");
        }
        // A null or empty property set and an absent or empty defaultcodec are both reported as a
        // missing defaultcodec property.
        if (properties == null || properties.size() <= 0) {
            throw new NlsMissingPropertyException("defaultcodec", properties);
        }
        String codec = properties.getString("defaultcodec");
        if (codec == null || codec.length() <= 0) {
            throw new NlsMissingPropertyException("defaultcodec", properties);
        }
        try {
            // The default codecs are parsed with no defaults of their own, so defaultcodec gets a
            // delta pair only if it names one. This same holder then serves the normalization
            // mediator and acts as the delta defaults for every markup entry.
            Codecs codecs = getCodecs(new Codecs(), "defaultcodec", properties, null);
            defaultMediator =
                newDefaultMediator(newOutputMediatorContext(codecs));
            String normalizationFileName =
                properties.getString(URL_NORMALIZATION_XSL_FILE_KEY);
            if (normalizationFileName != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "init",
                            "Found XSL normalization file "+normalizationFileName);
                }
                // The stylesheet is loaded through getClass().getResourceAsStream, so a name
                // without a leading '/' resolves relative to this class's package; the name is
                // also passed as the source's system id.
                java.io.InputStream in = getClass().getResourceAsStream(normalizationFileName);
                StreamSource source =
                    new StreamSource(in,
                                normalizationFileName);
                TemplatesProvider provider =
                    context.getNormalizationProvider();
                Templates templates;
                try {
                    templates = provider.getTemplates(source);
                } finally {
                    // The stream is closed whether or not compiling the templates succeeds; a null
                    // stream is skipped.
                    if (in != null) {
                        in.close();
                    }
                }
                // Gets its own context built from the same codecs, separate from the default
                // mediator's context.
                normalizationMediator =
                    newNormalizationMediator(
                            newOutputMediatorContext(codecs), templates);
            } else if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "init",
                        "Found no XSL normalization file.");
            }
            // Markup mediators are built last, with the codecs of defaultcodec as their delta
            // defaults.
            initMarkupSpecificMediators(codecs, properties.getSubSet("codec."));
        } catch (InvalidPropertyException e) {
            throw e;
        } catch (StateException e) {
            // StateException and IOException failures are reported against defaultcodec, while XSL
            // transformer failures are reported against the normalization file key.
            throw new NlsInvalidPropertyException("defaultcodec", properties, e);
        } catch (java.io.IOException e) {
            throw new NlsInvalidPropertyException("defaultcodec", properties, e);
        } catch (javax.xml.transform.TransformerConfigurationException e) {
            throw new NlsInvalidPropertyException(URL_NORMALIZATION_XSL_FILE_KEY, properties, e);
        } catch (javax.xml.transform.TransformerFactoryConfigurationError e) {
            throw new NlsInvalidPropertyException(URL_NORMALIZATION_XSL_FILE_KEY, properties, e);
        }
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "init()");
        }
    }

    /**
     * initializes MarkupSpecificSelectionMediators.
     * @param defaultCodecs the default codecs to use as
     *  delta codecs if no separate delta codecs have been configured.
     */
    protected void initMarkupSpecificMediators(
            Codecs defaultCodecs, Properties properties)
            throws InvalidPropertyException,
                    java.io.IOException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "initMarkupSpecificMediators()",
                         properties.getSubSet("codec"));
        }
        // For each markupname create an output mediator
        Codecs codecs = new Codecs();
        ResettableOutputMediatorOnRequest mediator;
        // Iterates every property name of the given subset; each name is taken as a markup name
        // and its value as that markup's codec line.
        Iterator iterator = properties.names();
        ResettableOutputMediatorOnRequest base;
        while (iterator.hasNext()) {
            String markup = (String)iterator.next();
            try {
                // One holder is reused for all entries and cleared first, so an entry ending in
                // "none" does not inherit the delta pair of the entry before it; contexts already
                // built keep their own copies.
                codecs.reset();
                codecs = getCodecs(codecs, markup, properties, defaultCodecs);
                Factory deltaCodec = codecs.getDeltaCodec();
                base =
                    newOutputMediator(
                            newOutputMediatorContext(codecs));
                // A markup mediator produces delta URLs only when a delta codec is set, either
                // from its own entry or from the defaults; otherwise it is wrapped in
                // OutputMediatorOnRequestNoDelta.
                if (deltaCodec != null) {
                    mediator = base;
                } else {
                    // without a delta codec the mediator must not produce delta URLs
                    mediator = new OutputMediatorOnRequestNoDelta(base);
                }
                if (LOGGER.isLogging(111)) {
                    LOGGER.text(111,
                            "initMarkupSpecificMediators()",
                            "OutputMediator[{0}] = {1}.",
                            new Object[] {markup, mediator.getClass().getName()});
                }
                // Every stored value is a ResettableOutputMediatorOnRequest, so the base class
                // resets it with the runtime context before a request uses it; the same instance
                // serves all requests for that markup.
                markup2mediator.put(markup, mediator);
            } catch (InvalidPropertyException e) {
                throw e;
            } catch (StateException e) {
                // Any other StateException is reported against the markup entry's own key.
                throw new NlsInvalidPropertyException(markup, properties, e);
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "initMarkupSpecificMediators()",
                        new Integer(markup2mediator.size()));
        }
    }
    
    /**
     * Returns a new output mediator for all devices with the given codec.
     * The default output mediator is an instance of pre selected output mediator.
     * @param context parameter for OutputMediator
     */
    protected OutputMediator newDefaultMediator(PreselectedUrlOutputMediator.Context context)
            throws StateManagerException, java.io.IOException {
        // Wrapped by whichever newPrefixOutputMediator overload fits the static type of
        // PreselectedUrlOutputMediator, chosen at compile time.
        return newPrefixOutputMediator(
                new PreselectedUrlOutputMediator(context));
    }
    
    /**
     * Returns a new normalization mediator with the given codec.
     * @param context parameter for OutputMediator
     * @param xsl template used for input URL normalization.
     */
    protected OutputMediator newNormalizationMediator(
                                         PreselectedUrlOutputMediator.Context context,
                                         Templates xsl)
            throws StateManagerException,
                 javax.xml.transform.TransformerConfigurationException,
                 java.io.IOException,
                 javax.xml.transform.TransformerFactoryConfigurationError {
        // The wrapping order from inside out is: the normalization context that applies the XSL,
        // the on-request mediator, the no-delta layer, then the prefix wrapper.
        return newPrefixOutputMediator(
                new OutputMediatorOnRequestNoDelta(
                        new OutputMediatorOnRequest(
                                new NormalizationOutputMediatorContext(context, xsl))));
    }

    /**
     * Prefixes mediator for onrequest case with prefix.
     */
    protected ResettableOutputMediatorOnRequest newPrefixOutputMediator(
            OutputMediatorOnRequest mediator) {
        // Used for the mediators that newOutputMediator builds; its result is typed as resettable,
        // so the base class resets it for each request.
        return new PrefixOutputMediatorOnRequest(
                getPrefix(), mediator, this);
    }

    /**
     * OutputMediatorOnRequest factory method.
     */
    protected ResettableOutputMediatorOnRequest newOutputMediator(
							   PreselectedUrlOutputMediator.Context context)
            throws StateManagerException,
                java.io.IOException {
        // Overload resolution picks the variant taking OutputMediatorOnRequest, since that
        // parameter type matches the argument exactly.
        return newPrefixOutputMediator(
                new OutputMediatorOnRequest(context));
    }
    
    /**
     * Creates new output mediator context for current state and given codecs.
     */
    protected PreselectedUrlOutputMediator.Context newOutputMediatorContext(Codecs codecs) {
        // Reads the holder's three codecs at this moment; the context copies them, so later
        // changes to the holder do not matter.
        return new OutputMediatorContext(
                codecs.getBaseCodec(),
                codecs.getDeltaCodec(),
                codecs.getDeltaSubCodec());
    }
    
    /**
     * Wraps the given output mediator so that a URL prefix is added.
     */
    protected OutputMediator newPrefixOutputMediator(DeltaOutputMediator mediator) {
        // Every prefix overload passes the same prefix and this factory as context; the argument's
        // static type alone decides which wrapper class is created.
        return new PrefixDeltaOutputMediator(
                getPrefix(), mediator, this);
    }

    /**
     * Wraps the given output mediator so that a URL prefix is added.
     */
    protected OutputMediator newPrefixOutputMediator(OutputMediator mediator) {
        return new PrefixOutputMediator(
                getPrefix(), mediator, this);
    }
    

    /**
     * Wraps the given output mediator so that a URL prefix is added.
     */
    protected ResettableOutputMediatorOnRequest newPrefixOutputMediator(
            ResettableOutputMediatorOnRequest mediator) {
        // Chosen for arguments whose static type is ResettableOutputMediatorOnRequest, so the
        // result can still be reset by the base class.
        return new ResettablePrefixOutputMediatorOnRequest(
                getPrefix(), mediator, this);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

}
