/*
 * Signals a failure turning DigitalAssetMetaData into its String form or back in
 * DigitalAssetResourceSerializer; as a DigitalAssetException subtype, a handler for that parent
 * also catches it.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.portal.Localized;

public class DigitalAssetMetaDataSerializationException extends DigitalAssetException {
    private static final long serialVersionUID = 85001L;

    public DigitalAssetMetaDataSerializationException () {
        super();
    }
    
    public DigitalAssetMetaDataSerializationException (Throwable cause) {
        super(cause);
    }
    
    public DigitalAssetMetaDataSerializationException (String message) {
        super(message);
    }
    
    public DigitalAssetMetaDataSerializationException (Localized localized) {
        super(localized);
    }
}
