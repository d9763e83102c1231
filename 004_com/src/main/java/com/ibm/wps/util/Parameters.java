package com.ibm.wps.util;

import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class allows to access parameters passed in in HTTP requests.
 * 
 * This class understands parameters encoded in the path info, e.g.
 *   http://host/servlet/fruit/apple 
 * passes a single parameter named 'fruit' with value 'apple'.
 */
public class Parameters extends com.ibm.wps.util.NameValuePairs 
{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    
    private static final Logger logger = LogManager.getLogManager().getLogger( Parameters.class );
    private static final String PACKAGE_NAME = StringUtils.packageOf( Parameters.class );
    
    
    // Constants
    
    /**
     * Encoding used for raw data.
     */
    
    private static final String RAW_ENCODING     = "8859_1";
    /**
     * Used by the two-argument constructor when no encoding is given.
     */
    private static final String DEFAULT_ENCODING = "UTF-8";
    
    
    /**
     * Indicates whether we escape occurrences of the '<' and '>' characters
     * in all inputs received by the portal
     */
    private static Boolean SECURITY_CSS_PROTECTION = null;
    
    
    // ----- Instance methods -----
    
    
    /**
     * Constructs parameters from the path info in the given request.
     * 
     * @param aRequest a HTTP servlet request. Should not be null.
     * @exception IllegalArgumentException if any of the arguments is null.
     */
    
    public Parameters( HttpServletRequest aRequest ) {
        super();
        if( aRequest == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aRequest\" cannot be null." );
        
        String name  = null;
        String value = null;
        
        try {
            // try to get parameters from PortalURL in case we are forwarded
            PortalURL portalURL = (PortalURL)aRequest.getAttribute("PortalURL");
            
            // A PortalURL request attribute takes precedence; the path info is then not read at
            // all.
            if ( portalURL != null )
            {
                for (Iterator iterator = portalURL.getParameterNames();
                     iterator != null && iterator.hasNext(); )
                {
                    String paramName = (String)iterator.next();
                    add(paramName, portalURL.getParameter(paramName));
                }
            }
            else //try to get from path info instead
            {
                String pathInfo = aRequest.getPathInfo();
                
                
                // we only iterate if there is path info
                if( pathInfo != null ) {
                    // Attention: The format of the path info must match the requirements
                    // of the tokenizer below!
                    
                    // Scan the path info to extract parameters, the delimiter is the 
                    // path separator. Format is name/value/name/value
                    // Note that path may start with a path separator
                    
                    StringTokenizer tokenizer = new StringTokenizer( pathInfo, "/", true );
                    
                    // With delimiters returned as tokens, "/fruit/apple" yields "/", "fruit", "/",
                    // "apple"; this drops the leading "/". An empty path info throws here, and the
                    // exception is only logged below.
                    tokenizer.nextToken(); // skip over the first token
                    
                    while( tokenizer.hasMoreTokens() ) {
                        name = tokenizer.nextToken();
                        if ( tokenizer.hasMoreTokens() ) {
                            tokenizer.nextToken(); // skip the path separator
                        }
                        // A trailing name without a value, as in "/fruit/", adds nothing.
                        if ( tokenizer.hasMoreTokens() ) {
                            value = tokenizer.nextToken();
                            
                            // Two slashes in a row make the second arrive as the value, e.g.
                            // "/hugo//test/44" gives hugo = "" and test = "44". That slash also
                            // served as the separator, so nothing more is skipped.
                            if ( value.length() != 0 && !( value.length() == 1 && value.charAt(0) == '/' ) ) {
                                // add() replaces earlier values, so "/a/1/a/2" keeps only a = 2.
                                add( name, value );
                                if ( tokenizer.hasMoreTokens() )
                                    tokenizer.nextToken(); // skip the path separator
                            } else {
                                // the value is empty, e.g. /hugo//test/44. In this case, just assign an empty string.
                                add( name, "" );
                            }
                        }
                    }
                }
            }
            
            // The query string is not parsed.
        }
        catch ( Exception exc ) {
            // A failure keeps the entries added so far; past the null check the constructor never
            // throws.
            logger.message( 100,
                    "Parameters",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                    exc );
        }
        
        if( logger.isLogging( 111 ) )
            logger.text( 111, "Parameters", "entries = " + iEntries );
    } // end constructor Parameters( HttpServletRequest )
    
    
    /**
     * Constructs parameters from a given request and encoding.
     * 
     * @param aRequest a HTTP servlet request. Should not be null.
     * @param aEncoding the character encoding of the request; UTF-8 if null.
     * @exception IllegalArgumentException if aRequest is null.
     */
    
    
    public Parameters( HttpServletRequest aRequest, String aEncoding ) {
        super();
        if( aRequest == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aRequest\" cannot be null." );
        
        
        if( aEncoding == null )
            aEncoding = DEFAULT_ENCODING;
        
        String name  = null;
        String value = null;
        // The protection flag is read from the configuration once and cached for all instances.
        // filterInputString relies on it being set here first.
        try {
            // get security css protection value only once
            if (SECURITY_CSS_PROTECTION == null)
                SECURITY_CSS_PROTECTION = new Boolean( Config.getParameters().getBoolean( "security.css.protection", true ) );
            
            
            /*
            * According to the spec, the incoming encoding has to be
            * set before the values are retrieved by getParameterValues()
            */
            
            aRequest.setCharacterEncoding( aEncoding );
            
            // Only values are filtered, not names. The array from getParameterValues is filtered
            // in place and stored as is, so every value of a multi-valued parameter is kept.
            for( Enumeration e = aRequest.getParameterNames(); e.hasMoreElements(); ) {
                name = (String)e.nextElement();
                String[] values = aRequest.getParameterValues( name );
                for( int i=0; i<values.length; i++ ) {
                    values[ i ] = filterInputString( values[ i ] );        // escape occurrences of '<' and '>'
                }
                iEntries.put( name, values );
            }
        }
        catch ( UnsupportedEncodingException exc ) {
            // setCharacterEncoding fails before any parameter is read, so an unsupported encoding
            // leaves this object empty.
            logger.message( 100,
                    "Parameters",
                    EngineMessages.ERROR_ENCODING_NOT_SUPPORTED,
                    new Object[] { aEncoding },
                    exc );
        }
        catch ( Exception exc ) {
            logger.message( 100,
                    "Parameters",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                    exc );
        }
        
        if( logger.isLogging( 111 ) )
            logger.text( 111, "Parameters", "entries = " + iEntries );
        
    } // end constructor Parameters( HttpServletRequest, String )
    
    
    
    /**
     * Constructs parameters from the given a servlet config.
     * 
     * @param aConfig A servlet config. Should not be null.
     * @exception IllegalArgumentException if any of the arguments is null.
     */
    
    public Parameters( ServletConfig aConfig ) {
        super();
        if( aConfig == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aConfig\" cannot be null." );
        
        String name  = null;
        
        // Init parameters are stored as one-element arrays and are not filtered.
        for( Enumeration e = aConfig.getInitParameterNames(); e.hasMoreElements(); ) {
            name   = (String)e.nextElement();
            add( name, aConfig.getInitParameter( name ) );
        }
    } // end constructor Parameters( ServletConfig )
    
    
    
    /**
     * Constructs parameters from the given a servlet context.
     * 
     * @param aContext A servlet context. Should not be null.
     * @exception IllegalArgumentException if any of the arguments is null.
     */
    
    public Parameters( ServletContext aContext ) {
        super();
        if( aContext == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aContext\" cannot be null." );
        
        String name  = null;
        
        for( Enumeration e = aContext.getInitParameterNames(); e.hasMoreElements(); ) {
            name   = (String)e.nextElement();
            add( name, aContext.getInitParameter( name ) );
        }
    } // end constructor Parameters( ServletContext )
    
    
    
    /**
     * Gets the number of parameters.
     */
    
    public int size() {
        // Counts only this object's entries, not those reachable through iParent.
        return( iEntries.size() );
    } // end method size()
    
    
    
    /**
     * Sets the value of a parameter. If there is already a parameter with the given name,
     * it is overwritten.
     * 
     * @param aName The name of the parameter. Must not be null.
     * @param aValue The new value of the parameter. Must not be null.
     */
    
    public void setString( String aName, String aValue ) {
        if( aName == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aName\" cannot be null." );
        if( aValue == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aValue\" cannot be null." );
        
        iEntries.put( aName, new String[] { aValue } );
    } // end method setString( String, String )
    
    
    
    /**
     * Sets the values of a parameter. If there already is a parameter with the given name,
     * it is overwritten.
     * 
     * @param aName The name of the parameter. Must not be null.
     * @param aValues The new values of the parameter. Must not be null.
     */
    
    public void setString( String aName, String[] aValues ) {
        if( aName == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aName\" cannot be null." );
        if( aValues == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aValues\" cannot be null." );
        
        // The array is stored as given, without copying or filtering.
        iEntries.put( aName, aValues );
        
    } // end method setString( String, String[] )
    
    
    
    /**
     * Removes a parameters. Does nothing if the parameter doesn't exist.
     * 
     * @param aName The name of the parameter to remove. Must not be null.
     */
    
    public void remove( String aName ) {
        if( aName == null )
            throw new IllegalArgumentException( "Parameters: Argument \"aName\" cannot be null." );
        
        iEntries.remove( aName );
        
    } // end method remove( String )
    
    
    
    /**
     * Gets the names of the parameters.
     * 
     * @return An iterator over the names of the parameters.
     */
    
    public Iterator names() {
        return( iEntries.keySet().iterator() );
    } // end method names()
    
    
    
    /**
     * Constructs a meaningful String representation of this object.
     */
    
    public String toString() {
        StringBuffer result = new StringBuffer();
        
        result.append( "{ " );
        
        for( Iterator iter = names(); iter.hasNext(); ) {
            String name = (String)iter.next();
            
            result.append( name );
            result.append( " = " );
            
            // One value prints bare, several print in brackets, e.g. { a = 1, b = [x, y] }.
            String[] values = (String[])iEntries.get( name );
            
            if( values.length > 1 ) 
                result.append( "[" );
            for( int i=0; i<values.length; i++ ) {
                if( i>0 ) 
                    result.append( ", " );
                result.append( values[ i ] );
            }
            if( values.length > 1 ) 
                result.append( "]" );
            
            if( iter.hasNext() ) 
                result.append( ", " );
        }
        
        result.append( " }" );
        
        return( result.toString() );
    } // end method toString()
    
    
    
    /**
     * Encodes the given string so that it can be used a value of a URL.
     * The string is encoded in the character set of the given response.
     * 
     * @param aResponse the response whose character set is used to perform the encoding.
     * @param aString the string to be encoded. 
     * @return a String containing the encoded version.
     */
    
    public static String encode( HttpServletResponse aResponse, String aString ) {
        // If the response charset is unsupported, the input is returned unencoded. aString must
        // not be null.
        String result = aString;
        // Reinterpreting the charset bytes as ISO-8859-1 turns each byte into one char, e.g. 'ä'
        // in UTF-8 becomes two chars before URL encoding.
        try {
            /*
             * A new string is created from the byte array in RAW_ENCODING.
             * This restricts the set of characters supported in URLs to
             * those that are supported by ISO-8859-1.
             */
            
            result = java.net.URLEncoder.encode( new String( aString.getBytes( aResponse.getCharacterEncoding() ), RAW_ENCODING ), RAW_ENCODING );
        }
        catch ( UnsupportedEncodingException exc ) {
            logger.message( 100,
                    "Parameters",
                    EngineMessages.ERROR_ENCODING_NOT_SUPPORTED,
                    new Object[] { aResponse.getCharacterEncoding() },
                    exc );
        }
        
        return( result );
    } // end static method encode( HttpServletResponse aResponse, String aString )
    
    
    
    
    // ----- Instance methods -----
    
    /**
     * @see com.ibm.wps.util.NameValuePairs#getValues
     */
    
    protected String[] getValues( String aName ) 
    {
        // A local entry hides the parent's value for the same name; only a missing name falls back
        // to iParent.
        String[] result = (String[])iEntries.get( aName );
        if( result == null && iParent != null ) {
            result = iParent.getValues( aName );
        }
        return( result );
    }
    
    
    
    /**
     * Adds a parameter.
     * 
     * @param aName Name of the parameter, must not be null.
     * @param aValue Value of the parameter.
     */
    
    final private void add( String aName, String aValue ) {
        // Replaces any earlier value for the name with a one-element array.
        iEntries.put( aName, new String[] { aValue } );
    } // end method add( String, String )
    
    
    /**
     * Entries of this object; maps parameter names to parameter values. Keys
     * are Strings, values are arrays of strings.
     */
    
    private Map iEntries  = new HashMap();
    
    
    /**
     * Escapes '<' and '>' as entities when protection is on. With protection off even null is
     * returned as is; with it on, null becomes "".
     */
    public static String filterInputString(String s)
    {
        // SECURITY_CSS_PROTECTION is null until the two-argument constructor has run, so it must
        // have run before this is called.
        if (!SECURITY_CSS_PROTECTION.booleanValue())
            return s;
        
        if (s == null)
            return "";
        
        int length = s.length();
        if (length < 1)
            return s;
        
        // make a check for CSS characters
        if (s.indexOf('<') < 0)
            return s;
        
        // Reached only for strings containing '<'; those with '>' but no '<' were returned above
        // unchanged. The capacity is a guess, since each escaped character grows by three.
        StringBuffer buffer = new StringBuffer(length << 1);
        for (int j = 0; j < length; j++)
        {
            switch(s.charAt(j))
            {
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                default:
                    buffer.append(s.charAt(j));
                    break;
            }
        }
        return buffer.toString();
    } // end method filterInputString
}

// eof
