/*
 * Concrete virtual-portal error wrapping a VirtualPortalMappingException. The cause is chained to
 * the superclass and also kept in a field, and getTitle, getDescription and getLocales forward to
 * it. Localized text and the locale list therefore come entirely from the wrapped exception.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class VpMappingException extends VirtualPortalException
{
	/**
	 * Same object passed to the superclass as cause, held with its precise type so the forwarding
	 * methods can call it.
	 */
	final private VirtualPortalMappingException iExc;
	
	public VpMappingException(HttpServletRequest request,
							  InputMediator mediator,
							  VirtualPortalMappingException cause)
	{
		super(request, mediator, cause);
		iExc = cause;
	}
	
	public VirtualPortalMappingException getVirtualPortalMappingException()
	{
		return iExc;
	}
	
	/* @see com.ibm.portal.Localized#getTitle(java.util.Locale) */
    public String getTitle(Locale locale)
    {
    	// Each forwarding method dereferences iExc, so a null cause surfaces as
    	// NullPointerException here rather than at construction.
    	return iExc.getTitle(locale);
    }
    
	/* @see com.ibm.portal.Localized#getDescription(java.util.Locale) */
    public String getDescription(Locale locale)
    {
    	return iExc.getDescription(locale);
    }
    
    /* @see com.ibm.portal.Localized#getLocales() */
    public ListModel getLocales()
    {
    	return iExc.getLocales();
    }
}
