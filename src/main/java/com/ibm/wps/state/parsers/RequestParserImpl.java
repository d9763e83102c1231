package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.parsers.exceptions.NlsMissingCharacterEncodingException;
import com.ibm.wps.state.nls.parsers.exceptions.NlsMissingContentTypeException;
import com.ibm.wps.state.nls.parsers.exceptions.NlsMissingLocaleException;
import com.ibm.wps.state.nls.parsers.exceptions.NlsMissingServerDataException;
import com.ibm.wps.state.nls.parsers.exceptions.NlsMissingUserPrincipalException;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.security.Principal;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RequestParserImpl extends SAXGenerator
                                     implements RequestParser, Constants
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    //
    // Logging Service
    //
    private final static Logger LOGGER = LogManager.getLogManager()
                                                   .getLogger(RequestParserImpl.class);


    public void parse () throws SAXException, IOException
    {
        // not used
    }

    /**
     * Fetches the character encoding, content type, locale, user name and server
     * data stored in the original HTTP request and represents them
     * as a client state tree.
     *
     * @param anInput the object encapsulating the original HTTP request
     *
     * @exception SAXException if the any parsing problem is enccuntered
     * @exception IOException if any IO problem is encountered durring processing
     */
    public void parse (InputSource anInput) throws SAXException, IOException
    {
        final HttpServletRequest request = ((RequestInputSource)anInput).getRequest();

        startDocument();
        push("request");

        parseCharacterEncoding(request);

        parseContentType(request);

        parseLocale(request);

        parseUser(request);

        parseServerData(request);

        pop();
        endDocument();
    }
    
    protected void parseServerData(HttpServletRequest aRequest) throws SAXException, IOException
    {
        // The server name
        final String name = aRequest.getServerName();
        if(name != null)
        {
            push("server-data");
            push("name");
            write(name);
            pop();
            push("port");
            write(String.valueOf(aRequest.getServerPort()));
            pop();
            pop();
        } else throw new SAXException( new NlsMissingServerDataException(aRequest));
    }

    protected void parseCharacterEncoding(HttpServletRequest aRequest) throws SAXException, IOException
    {
        final String charEnc = aRequest.getCharacterEncoding();
        if (charEnc != null)
        {
            push("char-enc");
            write(charEnc);
            pop();
        } else throw new SAXException( new NlsMissingCharacterEncodingException(aRequest));
    }

    protected void parseLocale (HttpServletRequest aRequest) throws SAXException, IOException
    {
        final Locale locale = aRequest.getLocale();

        if (locale != null)
        {
            push("locale");
            write(locale.toString());
            pop();
        } else throw new SAXException(new NlsMissingLocaleException (aRequest));
    }

    protected void parseUser (HttpServletRequest aRequest) throws SAXException, IOException
    {
        final Principal userP = aRequest.getUserPrincipal();
        if(userP != null)
        {
            push("user");
            write(userP.getName());
            pop();
        }
        else throw new SAXException(new NlsMissingUserPrincipalException (aRequest));
    }

    protected void parseContentType (HttpServletRequest aRequest) throws SAXException, IOException
    {
        final String contentType = aRequest.getContentType();

        if(contentType != null)
        {
            push("content-type");
            write(contentType);
            pop();
        }
        else throw new SAXException(new NlsMissingContentTypeException (aRequest));
    }

    /**
     * Wraps the specified servlet request into the special-purpose XML input source.
     * @param anInput the servlet request to be wrapped. May be <code>null</code>.
     * @return an object representing the wrapper servlet request.
     */
    public InputSource getInputSource (HttpServletRequest anInput)
    {
        return new RequestInputSource(anInput);
    }

    /**
     * A simple class encapsulating an HTTP servlet request.
     */
    protected class RequestInputSource extends InputSource
    {
        // The original HTTP servlet request.
        private final HttpServletRequest iRequest;

        public RequestInputSource (HttpServletRequest aRequest)
        {
            // Set storage variables
            iRequest = aRequest;
        }

        /**
         * Returns the wrapped HTTP servlet request object.
         * @return http request object.
         */
        public HttpServletRequest getRequest ()
        {
            return iRequest;
        }
    }
}
