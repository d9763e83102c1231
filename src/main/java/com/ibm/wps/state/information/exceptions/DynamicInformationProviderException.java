package com.ibm.wps.state.information.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.util.MessageCode;

/**
 * Unchecked failure of a dynamic information provider: its calls come through the container's
 * interfaces, which declare no state exceptions. The localized subclass gives the text.
 */
public abstract class DynamicInformationProviderException extends RuntimeException implements Localized {

    protected final DynamicInformationProvider provider;

    public DynamicInformationProviderException(final DynamicInformationProvider provider, final Exception rootException) {
        super(rootException);
        this.provider = provider;
    }

    public DynamicInformationProvider getDynamicInformationProvider() {
        return this.provider;
    }

    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1;
    }
}
