package com.ibm.wps.wsrp.util;

import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

/**

 * Various utility functions for handling mime type strings.

 * This class provides various utility functions for handling mime type strings.

 * The only dependencies on mime type strings are in the format type/sub-type;

 * param arg with an optional character set parameter.

 */

public class MimeTypeHelper

{

    /** Copyright message */

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 " +

                                            "- All Rights reserved. " +

                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +

                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    

    /**
     * Returns the part before the first "/". "text/html; charset=UTF-8" gives "text", and a value
     * without a slash, like "text", is returned whole.
     */
    public static String getType(String mimeType)

    {

        if (mimeType == null)

        {

            return null;

        }

        

        int end = mimeType.indexOf("/");

        if (end == -1)

        {

            end = mimeType.length();

        }

        return mimeType.substring(0, end);

    }

    

    public static String getSubType(String mimeType)

    {

        if (mimeType == null)

        {

            return null;

        }

        

        // Without a slash there is no subtype and null is returned.
        int start = mimeType.indexOf("/");

        if (start == -1)

        {

            return null;

        }

        

        // The subtype stops at the first ";" after the slash. "text/html; charset=UTF-8" gives
        // "html".
        int end = mimeType.indexOf(";", start);

        if (end == -1)

        {

            end = mimeType.length();

        }

        

        return mimeType.substring(start+1, end);

    }

    

    public static String getCharacterEncoding(String mimeType)

    {

        if (mimeType == null)

        {

            return null;

        }

        

        String charToken = "charset=";

        // The match is case-sensitive and the value is not trimmed or unquoted. "text/html;
        // charset=UTF-8" gives "UTF-8", and a value after "Charset=" is not found.
        int start = mimeType.indexOf(charToken);

        if (start == -1)

        {

            return null;

        }

        start += charToken.length();

        

        int end = mimeType.indexOf(";", start);

        if (end == -1)

        {

            end = mimeType.length();

        }

        

        return mimeType.substring(start, end);

    }

    

    /**

     * Checks whether a client mime type and the supported mime type

     * are comparable. The portlet type portletMimeType is a fixed

     * type or the wildcard *, and the client mime type clientMimeType

     * is either the same type or the wildcard.

     * 

     * @param clientMimeType The mime type requested from the client.

     * @param portletMimeType The mime type expected by the portlet.

     * @return true if the two mime type entries can be compared.

     */

    public static boolean isSupportedMimeType(String clientMimeType, String portletMimeType)

    {

      

      if( clientMimeType == null )

        throw new IllegalArgumentException( "A requested mime type must be provided." );

      if( portletMimeType == null )

        throw new IllegalArgumentException( "A supported mime type must be provided." );

      

      // Allow either the portlet or the client to specify the wildcard character

      if (portletMimeType.equals("*") || clientMimeType.equals("*"))

      {

        return true;

      }

      

      // Check if the types are identical

      if( clientMimeType.equalsIgnoreCase(portletMimeType) )

      {

        return true;

      }

      

      // without a wildcard only identical types match; with one,

      // the main types must be the same

      if( clientMimeType.indexOf("*") == -1 && 

          portletMimeType.indexOf("*") == -1 ||

          !getType(clientMimeType).equalsIgnoreCase( getType(portletMimeType) ) )

      {

           return false;

      }

      

      return true;

    }

    

    /**
     * The mime type of a portlet's content type: a markup name (a legacy portlet's) gives the mime
     * type of that markup, a mime type (a standard portlet's, as its portlet.xml names it) itself.
     */
    public static String getMimeType(String markupType) throws WSRPException {

        if (markupType.indexOf('/') != -1)
            return markupType;

        String mimeType = null;

        MarkupDescriptor desc = MarkupRegistry.getEntry(markupType);

        // A missing registry entry and an entry without a mime type both raise the same
        // unsupported-markup exception, so null is never returned.
        if( desc != null )

        {      

          mimeType = desc.getMimeType();

          if ( mimeType == null ) {

              throw new WSRPException( ProviderMessages.UNSUPPORTED_MARKUP_TYPE_1, new Object[]{markupType});

          }

        }

        else

        {

          throw new WSRPException( ProviderMessages.UNSUPPORTED_MARKUP_TYPE_1, new Object[]{markupType});

        }

        return mimeType;

    }  

}
