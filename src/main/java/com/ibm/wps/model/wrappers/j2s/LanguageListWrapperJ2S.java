/*
 * Gives LanguageList access with every call executed inside AccessController.doPrivileged, so the
 * wrapped list runs under this wrapper's permissions rather than those of its callers.
 * getLanguage, getDefault and iterator declare checked exceptions, so they use a J2S_Helper_E
 * action and rethrow a ModelException taken from the PrivilegedActionException. getLocator throws
 * none and uses a plain J2S_Helper.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;
import java.util.Locale;

public class LanguageListWrapperJ2S
	extends J2SWrapper
	implements LanguageList
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, "  +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public LanguageListWrapperJ2S(LanguageList model)
	{
		iModel = model;
	}

    /* (non-Javadoc)
     * @see com.ibm.portal.admin.LanguageList#getLanguage(java.util.Locale)
     */
    public Language getLanguage(final Locale aLocale)
        throws ModelException, DataException, ObjectNotFoundException
    {
		// aLocale is final so the anonymous action can capture it; it reaches the wrapped list
		// unchanged.
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ModelException, DataException, ObjectNotFoundException
			{
			    return iModel.getLanguage(aLocale);
			}
		};

		try
		{
            return (Language)AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException();
            // A ModelException keeps its type; any other checked exception from the wrapped list
            // ends as an IllegalStateException that does not carry it.
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	throw new IllegalStateException("unknown exception");
            }
		}
    }

	public Language getDefault() throws ModelException, DataException
	{
		// The default language is produced by the wrapped list; nothing is cached here, so each
		// call runs a new privileged action.
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ModelException, DataException
			{
			    return iModel.getDefault();
			}
		};

		try
		{
            return (Language)AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException();
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	throw new IllegalStateException("unknown exception");
            }
		}
	}
	
	public Iterator iterator() throws ModelException
	{
		// The iterator is created inside the privileged block, but its hasNext and next calls run
		// later, outside it.
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ModelException
			{
			    return iModel.iterator();
			}
		};

		try
		{
            return (Iterator)AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException();
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	// can't be thrown 
            	throw new IllegalStateException("unknown exception");
            }
		}
	}

    public Locator getLocator()
    {
        // getLocator declares no checked exceptions, so a PrivilegedAction is enough and its
        // result only needs a cast to Locator.
        return (Locator)AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return iModel.getLocator();
            }
        });
    }
	
    /**
     * The wrapped list, set once in the constructor and never checked for null.
     */
    private final LanguageList iModel;
}
