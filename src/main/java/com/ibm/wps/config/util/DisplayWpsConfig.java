/*
 * Prints two indented name/value tables to standard output: every property in the file named by
 * argv[0], then a fixed set of derived entries from the file named by argv[1]. main needs both
 * arguments and loads each file into its own Properties object. An IOException while opening or
 * reading a file ends that section quietly, and the next section still runs. Both sections print
 * through printProperty, which aligns values and skips empty ones.
 */
package com.ibm.wps.config.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

////////////////////////////////////////////////////////////////////////////////
//
//
//      Purpose:     Reads the product and configuration information from
//                   the properties files and displays it in tabular format.
//
////////////////////////////////////////////////////////////////////////////////

public class DisplayWpsConfig
{
    public static void main(String[] argv )
    {
        System.out.println( "" );
        System.out.println( "Websphere Portal Server product information" );

        Properties properties = new Properties();
        try
        {
            FileInputStream in = new FileInputStream(argv[0]);
            try
            {
                properties.load( in );
            }
            finally
            {
                in.close();
            }
            // propertyNames follows the hash table's order, so the rows need not appear in the
            // file's order.
            for (Enumeration e = properties.propertyNames () ; e.hasMoreElements();)
            {
                String propertyName = (String)e.nextElement();
                printProperty(propertyName, properties.getProperty( propertyName ) );
            }
        }
        catch (IOException e)
        {
            // ignore
        }

        System.out.println( "" );
        System.out.println( "Websphere Portal Server configuration information" );

        properties = new Properties();
        try
        {
            FileInputStream in = new FileInputStream(argv[1]);
            try
            {
                properties.load( in );
            }
            finally
            {
                in.close();
            }
            String baseUri = properties.getProperty( "uri.context.path", "" );
            printProperty( "Install Directory", properties.getProperty( "wps.home", "" ) );
            printProperty( "Base URI", baseUri );
            // With uri.context.path "wps" and uri.home.public "portal" this prints "/wps/portal";
            // if both are missing the value is "//", which is non-empty and still printed.
            printProperty( "Home page URI", "/" + baseUri + "/" + properties.getProperty( "uri.home.public", "" ) );
            printProperty( "Customized page URI", "/" + baseUri + "/" + properties.getProperty( "uri.home.protected", "" ) );
            printProperty( "WAS security enabled", properties.getProperty( "was.security.enabled", "" ) );
            printProperty( "Transcoding enabled", properties.getProperty( "portlet.enable.transcoding", "" ) );
        }
        catch (IOException e)
        {
            // ignore
        }
    }

    static void printProperty(String propertyName, String propertyValue)
    {
        // Empty values print nothing, so keys missing from the second file, which default to "",
        // give no row.
        if ( propertyValue.length() > 0 )
        {
            int nameCol = 2;
            int valueCol = 30;
            // Places the value at column 30: for "Base URI" (8 chars) spaces = 30 - (2 + 8 + 1) =
            // 19, and 2 + 9 + 19 = 30. Names of 27 chars or more fall back to a single space.
            int spaces = valueCol - (nameCol + propertyName.length() + 1);

            if ( spaces < 1 )
                spaces = 1;

            for ( int i = 0; i < nameCol; i++ )
            {
                System.out.print( ' ' );
            }

            System.out.print( propertyName + ":" );

            for ( int i = 0; i < spaces; i++ )
            {
                System.out.print( ' ' );
            }

            System.out.println( propertyValue );
        }
    }
}
