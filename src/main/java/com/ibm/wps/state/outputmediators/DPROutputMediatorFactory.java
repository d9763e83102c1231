/*
 * Configures output mediators for DPR markup on top of OutputMediatorFactoryImpl by overriding its
 * extension points. getCodecs turns one comma-separated codec property into base and delta codec
 * factories, resolved through the context's CodecController. The three mediator hooks pick the
 * concrete classes: a plain DPROutputMediator as the default, and a DPROutputMediatorOnRequest per
 * request. For normalization, an on-request DPR mediator over a NormalizationOutputMediatorContext
 * is wrapped in OutputMediatorOnRequestNoDelta.
 */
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

public class DPROutputMediatorFactory extends OutputMediatorFactoryImpl
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(DPROutputMediatorFactory.class);

    /**
     * Adds no methods; it gives this factory its own context type while keeping every requirement
     * of the parent context.
     */
    public interface Context extends OutputMediatorFactoryImpl.Context
    {
    }

    public DPROutputMediatorFactory(Context ctx) 
    {
        super(ctx);
    }
 
    //EXTENSION
    protected OutputMediatorFactoryImpl.Codecs getCodecs
        (Codecs markupCodecs, String CODEC, Properties properties, Codecs defaultCodecs)
        throws InvalidPropertyException
    {
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "getCodecs()", CODEC, properties.getString(CODEC));
        }
        // Read codec from properties according to prefix
        String markup = properties.getString(CODEC);
        // CODEC here is the parameter holding a property key, not the interface constant of the
        // same name. A missing or empty value skips parsing and throws NlsInvalidPropertyException
        // with no wrapped exception.
        if (markup != null && markup.length() > 0)
        {
            CodecController controller = context.getCodecController();
            ObjectIDMapper mapper = controller.getMapper();
            // The value is split on commas and each token is trimmed. "c0" alone makes c0 both the
            // base and the delta codec. "c0, dl2" sets base c0 and delta dl2. "c0,none" sets only
            // base c0 and leaves the delta codec as markupCodecs already held it. Tokens past the
            // second are ignored.
            StringTokenizer tokens = new StringTokenizer(markup, ",");
            try 
            {
                String baseCodecString = tokens.nextToken().trim();
                // This will throw an exception if the codec cannot be found
                Factory baseCodec =
                    controller.getFactory(mapper.get(baseCodecString));
                if (LOGGER.isLogging(112))
                {
                    LOGGER.text(112, "getCodecs()", "Base codec [{0}]: {1}", new Object[]{CODEC, baseCodecString});
                }
                // The base codec is stored before the delta token is read, so a failure resolving
                // the delta codec still leaves the base set on the passed-in markupCodecs.
                markupCodecs.setBaseCodec(baseCodec);
                if(tokens.hasMoreTokens()) 
                {
                    // Try and register a delta codec.
                    String deltaCodecString = tokens.nextToken().trim();
                    if(!Constants.NO_DELTA_CODEC.equals(deltaCodecString)) 
                    {
                        // This will throw an exception if the codec cannot be found
                        Factory deltaCodec = 
                            controller.getFactory(mapper.get(deltaCodecString));
                        if (LOGGER.isLogging(112))
                        {
                            LOGGER.text(112, "getCodecs()", "Delta codec [{0}]: {1}", new Object[]{CODEC, deltaCodecString});
                        }
                        markupCodecs.setDeltaCodec(deltaCodec);
                    }
                    else
                    {
                        if (LOGGER.isLogging(112))
                        {
                            LOGGER.text(112, "getCodecs()", "No delta codec required for {0}", new Object[]{CODEC});
                        }
                    }
                }
                else
                {
                    markupCodecs.setDeltaCodec(baseCodec);
                }
            }
            catch (StateException se) 
            {
                // A StateException from the mapper or controller lookup is rethrown as
                // NlsInvalidPropertyException, which carries the key, the properties and the
                // original exception.
                throw new NlsInvalidPropertyException(CODEC, properties, se);
            }
            if (LOGGER.isLogging(111))
            {
                LOGGER.exit(111, "getCodecs()", markupCodecs);
            }
            return markupCodecs;
        }
        else
        {
            throw new NlsInvalidPropertyException(CODEC, properties);
        }
    }

    protected ResettableOutputMediatorOnRequest newOutputMediator
        (PreselectedUrlOutputMediator.Context ctx)
        throws StateManagerException, IOException
    {
        // Each request gets a resettable mediator that can receive a runtime context before it
        // writes.
        return new DPROutputMediatorOnRequest(ctx);
    }

    protected OutputMediator newDefaultMediator
        (PreselectedUrlOutputMediator.Context ctx)
        throws StateManagerException, IOException
    {
        return new DPROutputMediator(ctx);
    }

    protected OutputMediator newNormalizationMediator
        (PreselectedUrlOutputMediator.Context ctx, Templates templates)
        throws StateManagerException,
                            TransformerConfigurationException,
                            IOException,
                            TransformerFactoryConfigurationError
    {
        // The normalizing context swaps in a document model factory that wraps output mediators
        // with the given templates, and OutputMediatorOnRequestNoDelta wraps the result. The same
        // Templates instance is shared by every mediator built this way.
        return new OutputMediatorOnRequestNoDelta
            (new DPROutputMediatorOnRequest
                (new NormalizationOutputMediatorContext(ctx, templates)));
    }
}
