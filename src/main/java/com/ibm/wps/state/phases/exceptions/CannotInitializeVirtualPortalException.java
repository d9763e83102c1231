/*
 * Reports a failed virtual portal mapping during state decoding, taking all of its user-facing
 * text from the wrapped VpMappingException. The exception goes up the chain as the decoding cause
 * and is kept again here in a typed field. The title, description and locale list methods each
 * delegate to it, so the messages shown are those of the mapping failure.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.state.inputmediators.exceptions.VpMappingException;
import com.ibm.wps.state.phases.ProcessingPhase;

import java.util.Locale;

public class CannotInitializeVirtualPortalException extends CannotDecodeStateException
{
    /**
     * Same object as the parent field of the superclass, but typed as VpMappingException so that
     * no cast is needed.
     */
    private final VpMappingException iExc;
    
    public CannotInitializeVirtualPortalException(StateHolderController originalState, 
                                                   StateHolderController defaultState,
                                                   ProcessingPhase iPhase,
                                                   VpMappingException iExc)
    {
        super(originalState, defaultState, 
              iPhase, iExc);
        this.iExc = iExc;
    }
    
    /**
     * @return the <code>VpMappingException</code>
     */
    public VpMappingException getVpMappingException()
    {
        return iExc;
    }

    @Override
    public String getTitle(Locale locale)
    {
        // Nothing checks this field at construction, so a null mapping exception makes this and
        // the other two getters throw NullPointerException.
        return iExc.getTitle(locale);
    }
    
    @Override
    public String getDescription(Locale locale)
    {
        return iExc.getDescription(locale);
    }
    
    @Override
    public ListModel getLocales()
    {
        return iExc.getLocales();
    }
}
