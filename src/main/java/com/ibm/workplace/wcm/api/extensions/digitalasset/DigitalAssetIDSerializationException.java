/*
 * Signals a failure turning a DigitalAssetID into its String form or back, as declared by
 * DigitalAssetResourceSerializer; a handler for DigitalAssetException also catches it.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.portal.Localized;

public class DigitalAssetIDSerializationException extends DigitalAssetException {
    private static final long serialVersionUID = 85001L;
    
    public DigitalAssetIDSerializationException () {
        super();
    }
    
    public DigitalAssetIDSerializationException (Throwable cause) {
        super(cause);
    }
    
    public DigitalAssetIDSerializationException (Localized localized) {
        super(localized);
    }
    
    public DigitalAssetIDSerializationException (String message) {
        super(message);
    }
}
