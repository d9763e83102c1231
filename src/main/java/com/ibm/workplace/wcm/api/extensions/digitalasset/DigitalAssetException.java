/*
 * Checked exception for digital asset plugin and chooser operations; each constructor hands its
 * message, cause or Localized text straight to WCMException.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.exceptions.WCMException;

public class DigitalAssetException extends WCMException {
    private static final long serialVersionUID = 85001L;
    
    public DigitalAssetException () {
        super();
    }
    
    public DigitalAssetException (String message) {
        super(message);
    }
    
    public DigitalAssetException (Throwable cause) {
        super(cause);
    }
    
    public DigitalAssetException (Localized localized) {
        super(localized);
    }
}
