/*
 * Builds a codec for an object ID as a DeltaFactory. It splits on "/", and takes the codec
 * controller from the inherited context and the token mapper from the inherited name mapper.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.DeltaFactory;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.xml.Factory;

public class DeltaCodecFactory extends DefaultCodecFactory {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright " +
    "Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
    "Example Corp.";
  public DeltaCodecFactory( CodecFactory.Context context ) {
    super(context);
  }

  public Factory newCodec( ObjectID id ) {
    // Each call creates its own tokenizer and factory, so codecs made here never share a tokenizer
    // instance.
    return new DeltaFactory( id, new StringTokenizer("/"), iContext.getCodecController(), getNameMapper().getTokenMapper() );
  }
}
