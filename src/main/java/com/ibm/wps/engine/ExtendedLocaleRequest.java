package com.ibm.wps.engine;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.SingleEnumeration;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * <p>
 * A very basic request wrapper, to be used for dispatch inclusion to
 * add extended locales list supplied through a list of Locales.<br>
 * Basically user's preferred locales comes first, then the supplied
 * accept-language header.<br>
 * The final Accept-Language is given explicitly when building the
 * request wrapper.
 * </p>
 *
 */
public class ExtendedLocaleRequest
    extends HttpServletRequestWrapper implements IServletRequest
{

    private static final String COPYRIGHT =
          "Licensed Materials - Property of Example Software Ltd. - " +
          "All Rights reserved.";

    // The logger object
    private final static Logger LOGGER = LogManager.getLogManager()
        .getLogger(ExtendedLocaleRequest.class);

    // The Accept-Language string supplied, need to be the same as the
    // one built from the List of Locale objects here.
    private final String languageHeader;

    // The locales of this request, the first one being the preferred one
    private final List<Locale> locales;

    /**
     * Builds the wrapper under supplied request.
     *
     * @param aRequest the request to wrap.
     * @param someLocales the prepared locales to use.
     * @param someAcceptLocales the prepared locales in an Accept-Language
     *        string, never <code>null</code>.
     */
    public ExtendedLocaleRequest(final HttpServletRequest aRequest,
                         final List<Locale> someLocales,
                         final String someAcceptLocales)
    {
        // The wrapped request must be handed to the superclass first; every header not overridden
        // here is read from it.
        super(aRequest);

        // These preconditions are enforced only with assertions enabled; getLocale relies on a
        // non-empty list whose first element is not null.
        assert someLocales != null;
        assert ! someLocales.isEmpty();
        assert someLocales.get(0) != null;
        assert StringUtils.isStringNonEmpty(someAcceptLocales);
        // locales property cannot be null and must have at least 1
        // valid element.

        locales = someLocales;
        languageHeader = someAcceptLocales;
        // Invariant: parsing the header string must yield the same locales as the list, so
        // getLocales and getHeader never disagree.
        assert LocaleUtils.equals(Arrays.asList(LocaleUtils.parseLocales
                                                (someAcceptLocales)),
                                  locales);
    }

    /**
     * @see HttpServletRequestWrapper#getLocale()
     */
    public Locale getLocale()
    {
        // Return the first locale of the list we have.
        return locales.get(0);
    }

    /**
     * @see HttpServletRequestWrapper#getLocales()
     */
    public Enumeration getLocales()
    {
        // A new enumeration is built on each call over the same list and header.
        return new LocaleEnumerationImpl(locales, languageHeader);
    }

    /**
      * Get the named header of the given request.
      * Overridden here to decorate the Accept-Language header.
      *
      * @see HttpServletRequestWrapper#getHeader(java.lang.String)
      */
    public String getHeader(final String aName)
    {
        assert aName != null;
        final String header;
        // Header names are compared case-insensitively, so "accept-language" also gets the merged
        // value; every other name goes to the wrapped request.
        if (isAcceptLanguageHeader(aName))
        {
            // Return our language header.
            header = languageHeader;
        }
        else
        {
            // Use super implementation.
            header = super.getHeader(aName);
        }

        return header;
    }

    /**
      * Get the named headers of the given request.
      * Overridden here to decorate the Accept-Language header.
      *
      * @see HttpServletRequestWrapper#getHeaders(java.lang.String)
      */
    public Enumeration getHeaders(final String aName)
    {
        final Enumeration header;
        if (isAcceptLanguageHeader(aName))
        {
            // Exactly one value is reported for Accept-Language, even if the wrapped request
            // carried several such header lines.
            header = new SingleEnumeration(languageHeader);
        }
        else
        {
            // Use super implementation.
            header = super.getHeaders(aName);
        }
        return header;
    }

    /**
     * Supports cloning.
     * @see com.ibm.wsspi.webcontainer.servlet.IServletRequest#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "clone()");
        }

        // The copy shares the locale list and header string; only the wrapped request is replaced
        // by its own clone below.
        final ExtendedLocaleRequest clone =
            (ExtendedLocaleRequest) super.clone();
        // Get the request to clone:
        final ServletRequest root = clone.getRequest();
        // Only the directly wrapped request is checked. If it is not an IServletRequest, cloning
        // fails rather than returning a copy that shares the original request.
        if (root instanceof IServletRequest)
        {
            final HttpServletRequest cloneOfRoot =
                (HttpServletRequest) ((IServletRequest) root).clone();
            clone.setRequest(cloneOfRoot);
        }
        else
        {
            // Inform caller we can't clone...
            final String message =
                ("Unable to clone root request of class " +
                 root.getClass().getName());
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(101, "clone", message);
            }
            throw new CloneNotSupportedException(message);
        }

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "clone()", clone);
        }
        return clone;
    }

    /**
     * @see Object#toString()
     */
    public String toString()
    {
        // Includes the wrapped request so logs show which request carries the extended locales.
        return super.toString() + " wrapping " + getRequest();
    }

    /**
     * Check if the supplied name is Accept-Language header or not.
     *
     * @param aName the header name to check, never <code>null</code>.
     * @return <code>true</code> if the supplied name is the
     *         Accept-Language HTTP header, case insensitive,
     *         <code>false</code> otherwise.
     */
    private boolean isAcceptLanguageHeader(final String aName)
    {
        // Identity check on the interned name, then case-insensitive
        // comparison.
        return aName.intern() == "Accept-Language" ||
            aName.equalsIgnoreCase("Accept-Language");
    }

}
