package com.ibm.portal.engine;

import com.ibm.portal.ModelException;

import java.util.Locale;

import javax.ccpp.Profile;

/**
 * Gives access to properties of the current request, such as the client {@link Profile} and the {@link Locale},
 * that are used to resolve {@link ComponentView}s.
 */
public interface ComponentViewContext
{
    /**
     * The {@link Profile} of the current client.
     * @throws ModelException
     */
    Profile getClientProfile() throws ModelException;


    /**
     * The {@link Locale} to be used for rendering.
     * @throws ModelException
     */
    Locale getLocale() throws ModelException;
}
