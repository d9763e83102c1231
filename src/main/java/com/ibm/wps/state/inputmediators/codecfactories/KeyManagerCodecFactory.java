/*
 * Base class for codec factories whose codecs can hand private render-parameter encoding to a
 * second codec, named by the init property privateParamCodec. init runs the superclass setup
 * first. It then maps the property value to an ObjectID through the context's codec ID mapper and
 * asks the codec controller for the factory of that ID. Subclasses read the result through
 * getRenderParamFactory when they build codecs. With no properties, or without that property, the
 * delegate keeps its earlier value, so subclasses must accept null.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

public abstract class KeyManagerCodecFactory extends DefaultCodecFactory implements Initializable, Constants,
        com.ibm.wps.state.inputmediators.Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(KeyManagerCodecFactory.class);

    /**
     * Written only by the package-private constructor and by init. Subclasses read it through
     * getRenderParamFactory.
     */
    private Factory iRenderParamFactory; // null by default, i.e. in init parameter missing
    
    protected Factory getRenderParamFactory() {
        return iRenderParamFactory;
    }

    public KeyManagerCodecFactory(CodecFactory.Context context) {
        super(context);
    }

    /**
     * Package-private constructor that sets the delegate directly, with no lookup. A later init
     * call with the property present replaces it.
     */
    KeyManagerCodecFactory(CodecFactory.Context context, Factory renderParamFactory) {
        super(context);
        this.iRenderParamFactory = renderParamFactory;
    }

    /**
     * @see Initializable#init(Properties)
     */
    @Override
    public void init(Properties props) throws InvalidPropertyException, MissingPropertyException,
            SelectorException {
        super.init(props);
        if (props != null) {
            String encoding = props.getString("privateParamCodec");
            // A missing property is not an error here. The delegate stays as it was: null, or the
            // value the constructor set.
            if(encoding != null) {
                try {
                    // Two-step lookup: the configured name becomes an ObjectID, and the controller
                    // returns the codec factory for that ID. A StateException from either step
                    // lands in the catch below.
                    ObjectID codecID = iContext.getCodecIDMapper().get(encoding);
                    iRenderParamFactory = iContext.getCodecController().getFactory(codecID);
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(
                                112,
                                "init",
                                "Delegate codec: {0}",
                                new Object[] { encoding });
                    }
                } catch (StateException e) {
                    // Any lookup failure is rethrown as an invalid-property error carrying the bad
                    // value and the properties, so a wrong codec name fails init instead of
                    // leaving a null delegate.
                    throw new NlsInvalidPropertyException(encoding, props, e);
                }
            }
        }
    }
}
