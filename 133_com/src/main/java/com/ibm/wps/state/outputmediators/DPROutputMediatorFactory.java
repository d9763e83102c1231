package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

/**
 * A factory for DPR output mediators.
 */
public class DPROutputMediatorFactory extends OutputMediatorFactoryImpl {

    /**
     * Holds copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
            + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A context for DPR factories.
     */
    public static interface Context extends OutputMediatorFactoryImpl.Context
    {
    }

    /**
     * Constructs a new DPROutputMediatorFactory.
     *
     * @param ctx a context. Must not be null.
     */
    public DPROutputMediatorFactory(Context ctx) {
        super(ctx);
    }

    /**
     * Fills the given codecs object from the property value.
     *
     * @param codecs the codecs object to fill. Must not be null.
     * @param key the name of the property.
     * @param props the properties.
     * @param dflt the default codecs.
     *
     */
    protected Codecs getCodecs(Codecs codecs, String key, Properties props, Codecs dflt)
        throws InvalidPropertyException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getCodecs()", key, props.getString(key));
        }

        // The value is a comma-separated list: a base codec class name, then an optional delta
        // codec name or "none". For example, "A, B" gives base A and delta B. "A" gives A for
        // both. "A, none" sets no delta codec.
        String prop = props.getString(key);

        // A missing or empty property is a configuration error and is never replaced by dflt here.
        if ((prop == null) || (prop.length() <= 0))
        { 
            throw new NlsInvalidPropertyException(key, props); 
        }

        CodecController controller = context.getCodecController();
        ObjectIDMapper mapper = controller.getMapper();
        // StringTokenizer skips empty tokens, so "A,,B" reads the same as "A,B". Any token after
        // the second is ignored.
        StringTokenizer tokenizer = new StringTokenizer(prop, ",");

        try {
            //
            // Base codec.
            //
            String factoryClassName = tokenizer.nextToken().trim();
            // If the name cannot be mapped or has no factory, a StateException is raised and
            // rethrown below as an invalid property.
            Factory factory = controller.getFactory(mapper.get(factoryClassName));

            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getCodecs()", "Base codec [{0}]: {1}", new Object[]{
                    key, factoryClassName
                });
            }
            
            codecs.setBaseCodec(factory);

            //
            // Delta codec.
            //
            if (tokenizer.hasMoreTokens()) {
                String deltaFactoryClassName = tokenizer.nextToken().trim();
                // The comparison is case-sensitive and happens after trimming, so only "none" in
                // lower case disables the delta codec.
                if (!"none".equals(deltaFactoryClassName)) {
                    factory = controller.getFactory(mapper.get(deltaFactoryClassName));
                    if (LOGGER.isLogging(112))
                        LOGGER.text(112, "getCodecs()", "Delta codec [{0}]: {1}",new Object[]{
                            key, deltaFactoryClassName});
                    codecs.setDeltaCodec(factory);
                } else {
                    if (LOGGER.isLogging(112))
                        LOGGER.text(112, "getCodecs()", "No delta codec required for {0}", new Object[]{key});
                }
            } else { // Use the base codec for the delta codec if there are no more tokens.
                // At this point factory still holds the base codec, so the base codec is reused
                // for deltas.
                codecs.setDeltaCodec(factory);
            }
        } catch (StateException ex) {
            // The cause is kept so the failing class name can be traced from the property error.
            throw new NlsInvalidPropertyException(key, props, ex);
        }

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "getCodecs()", codecs);
        return codecs;
    }

    /**
     * Creates a new DPROutputMediatorOnRequest.
     *
     * @param ctx a context. Must not be null.
     *
     * @throws StateManagerException 
     *              if an unexpected error occurs.
     * @throws IOException 
     *              in case of I/O problems.
     */
    protected ResettableOutputMediatorOnRequest newOutputMediator(PreselectedUrlOutputMediator.Context ctx)
            throws StateManagerException, IOException {
        return new DPROutputMediatorOnRequest(ctx);
    }

    /**
     * Creates a new DPROutputMediator. 
     *
     * @param ctx a context. Must not be null.
     *
     * @throws StateManagerException 
     *              if an unexpected error occurs.
     * @throws IOException 
     *              in case of I/O problems.
     */
    protected OutputMediator newDefaultMediator(PreselectedUrlOutputMediator.Context ctx)
            throws StateManagerException, IOException {
        return new DPROutputMediator(ctx);
    }

    /**
     * Creates a new normalizing DPROutputMediatorOnRequest without delta support.
     *
     * @param ctx a context. Must not be null.
     *
     * @throws StateManagerException 
     *              if an unexpected error occurs.
     * @throws TransformerConfigurationException 
     *              if the XSL file cannot be parsed.
     * @throws IOException 
     *              in case of I/O problems.
     */
    protected OutputMediator newNormalizationMediator(PreselectedUrlOutputMediator.Context ctx, Templates t)
            throws StateManagerException, 
            TransformerConfigurationException, IOException, TransformerFactoryConfigurationError {
        // The stylesheet is applied through the normalization context, and the result is wrapped
        // so it has no delta support.
        return new OutputMediatorOnRequestNoDelta(new DPROutputMediatorOnRequest(
            new NormalizationOutputMediatorContext(ctx, t)));
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DPROutputMediatorFactory.class);
}
