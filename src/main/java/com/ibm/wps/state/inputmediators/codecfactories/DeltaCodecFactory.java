package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.DeltaFactory;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.xml.Factory;

/**
 * <code>CodecFactory</code> implementation for the <code>DeltaFactory</code>.
 *
 */
public class DeltaCodecFactory extends DefaultCodecFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    public DeltaCodecFactory( CodecFactory.Context iContext) {
        super( iContext);
    }

    /**
     * Creates a <code>Factory</code> based on a <code>DeltaFactory</code>. The
     * <code>DeltaFactory</code> will be initialized with the following values:
     * <ul>
     * <li><code>iSessionId</code> will be set to the parameter <code>iId</code>.</li>
     * <li><code>iTokenizer</code> will be set to a <code>StringTokenizer</code> that uses the forward slash character (<code>/</code>) as its delimiter.</li>
     * <li>the given name mapper, that has been initialized through the
     *     <code>init(Properties)</code> method will be used to retrieve a <code>TokenMapper</code> for the delta encoded strings.</li>
     * </ul>
     *
     * @param id Used for the id of the <code>DeltaBasedDataSource</code>.
     * @return The <code>Factory</code> to use for the decoding on the server side.
     */
    public Factory newCodec( ObjectID id) {
        // Requires init to have set a name mapper, because getNameMapper() is dereferenced
        // directly here. Tokens are split on "/", so the delta strings must use the slash as
        // separator.
        return new DeltaFactory( id,
                                 new StringTokenizer( "/"),
                                 iContext.getCodecController(),
                                 getNameMapper().getTokenMapper());
    }

}
