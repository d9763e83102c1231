/*
 * Logs throwables and prints their stack traces, and holds the locale list and default locale used
 * for messages. logThrowable walks the standard cause chain for a Loggable and lets it log itself,
 * otherwise passing the throwable to ExceptionLogger. The printStackTrace overloads all end in the
 * PrintWriter form, which prints the top trace and then each cause in turn. For the chain they use
 * getCause, which reads the type-specific links of SQL, CORBA, JNDI and SAX exceptions. Within
 * each cause, frames shared with the enclosing trace collapse into a "... n more" line.
 */
package com.ibm.wps.util;

import com.ibm.portal.ListModel;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.logging.Loggable;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.util.collections.Lists;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.logging.Level;

import javax.naming.NamingException;

import org.omg.CORBA.portable.UnknownException;
import org.xml.sax.SAXException;

/** 
* Provides static helpers for logging throwables, printing their stack traces and
* looking up the locales used for messages.
*/
public final class ExceptionUtils
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

    // Locales hardcoded at build time.
    private final static String BUILD_LOCALES = "ar,ca,cs,da,de,el,en,es,fi,fr,hr,hu,it,iw,ja,ko,nl,no,pl,pt,"
            + "pt_BR,ro,ru,sk,sl," + "sv,th,tr,uk,zh,zh_TW";

    /**
     * Fills the static locales list once at class load; if parsing or sorting throws anything, the
     * list holds English alone.
     */
    static
    {
        try
        {
            Locale[] locs = LocaleUtils.parseLocales(BUILD_LOCALES);

            // Sort the locales before publishing them
            ArrayList temp = new ArrayList( Arrays.asList( locs ));
            // Sorting here means getLocales always returns the build locales in comparator order,
            // not in the order they appear in the string.
            Collections.sort( temp, LocaleUtils.getComparator() );

            locales = LocaleUtils.valueOf( temp );
        } catch( Throwable oops )
        {
            // Fall back to English only
            locales = LocaleUtils.valueOf( Lists.unmodifiableList( Locale.ENGLISH ));
        }
    }

    /**
     * These exception types keep their chained exception in their own accessors, so each one is
     * checked before falling back to the standard cause. The result may be null, which ends the
     * chain.
     */
    private static Throwable getCause( Throwable throwable )
    {
        if ( throwable instanceof SQLException )
        {
            return ((SQLException)throwable).getNextException();
        }
        else if ( throwable instanceof UnknownException )
        {
            return ((UnknownException)throwable).originalEx;
        }
        else if ( throwable instanceof NamingException )
        {
            return ((NamingException)throwable).getRootCause();
        }
        else if ( throwable instanceof SAXException )
        {
            return ((SAXException)throwable).getException();
        }
        
        return throwable.getCause();
    }
    
    private static ListModel<Locale> locales;
    /**
     * Caches the first default locale the LocalizerService returns. While the service is
     * unavailable, nothing is cached, so each later call tries the lookup again.
     */
    public static Locale getDefaultLocale()
    {
        if ( defaultLocale != null ) return defaultLocale;

        LocalizerService srvc = (LocalizerService)ServiceManager.getService( LocalizerService.class, false );
        if ( srvc != null )
        {
            defaultLocale = srvc.getDefault();
            return defaultLocale;
        }
        
        // Fallback used only when no LocalizerService is found.
        return DEFAULT_LOCALE;
    }
    private static Locale defaultLocale;
    private final static Locale DEFAULT_LOCALE = new Locale( "en" );
    
    public static ListModel<Locale> getLocales() { return locales; }

    /**
     * Gets a Loggable from a Throwable. If <var>throwable</var> is a Loggable then that is
     * returned, otherwise it gets the Throwable's cause.  If <var>throwable</var> is
     * <code>null</code> then null is returned.
     */
    private static final Loggable getLoggable(Throwable throwable)
    {
        if ( throwable != null ) {
            // The recursion follows Throwable.getCause only and returns the outermost Loggable
            // found. It returns null when the chain ends without one.
            return (throwable instanceof Loggable)
                    ? ((Loggable) throwable)
                    : getLoggable(throwable.getCause()); 
        }
        return null;
    }

    /**
     * @exclude
     * Logs a throwable but if it is a Loggable, then the Loggable data is logged.
     *
     * @param throwable The object to log
     */
    public static final void logThrowable(Throwable throwable)
    {
       Loggable loggable = getLoggable(throwable);
       if ( loggable != null ) {
           // A Loggable logs its own data at Level.ALL, and ExceptionLogger is then not called.
           loggable.log(Level.ALL);
       } else {
           ExceptionLogger.logThrowable(throwable);
       }
    }

    public static void printStackTrace( Throwable aThrowable )
    {
        printStackTrace( aThrowable, System.err );
    }

    public static void printStackTrace( Throwable aThrowable, PrintStream aStream )
    {
        // The wrapper is built with autoflush on, so println output reaches the stream at once.
        printStackTrace( aThrowable, new PrintWriter( aStream, true ) );
    }
    
    public static void printStackTrace( Throwable aThrowable, PrintWriter aWriter )
    {
        aWriter.println( aThrowable );

        // print stack trace of aThrowable
        StackTraceElement[] currentExceptionStack = aThrowable.getStackTrace();
        for ( StackTraceElement aStackTraceElement : currentExceptionStack )
        {
            aWriter.print( "\tat " );
            aWriter.println( aStackTraceElement );
        }

        // handle potential cause, chained exception etc.
        Throwable cause = getCause( aThrowable );
        if ( cause != null )
        {
            // Passes the top trace as the caller stack so that frames the cause shares with it are
            // counted, not printed.
            printStackTraceAsCause( aWriter, cause.getStackTrace(), currentExceptionStack, cause );
        }
        
        aWriter.flush();
    }

    private static void printStackTraceAsCause( PrintWriter aWriter, final StackTraceElement[] causedStack,
            final StackTraceElement[] callerStack, Throwable cause )
    {
        StackTraceElement[] thrown = causedStack;

        // Compute number of frames in common between thrown and caller
        int m = thrown.length - 1;
        int n = callerStack.length - 1;
        // Walks both stacks from their outermost frame inward while the frames are equal. This
        // leaves m at the innermost frame of the cause that differs.
        while ( m >= 0 && n >= 0 && thrown[m].equals( callerStack[n] ) )
        {
            m--;
            n--;
        }
        // Example: a cause stack of 5 frames whose last 2 match the caller's ends with m = 2, so
        // frames 0 to 2 are printed and framesInCommon = 5 - 1 - 2 = 2 gives "... 2 more".
        int framesInCommon = thrown.length - 1 - m;

        aWriter.print( "Caused by: " );
        aWriter.println( cause );

        for (int i = 0; i <= m; i++)
        {
            aWriter.print( "\tat " );
            aWriter.println( thrown[i] );
        }

        if ( framesInCommon != 0 )
        {
            aWriter.print( "\t... " );
            aWriter.print( framesInCommon );
            aWriter.println( " more" );
        }

        // now print chained exception, if any, as a cause
        Throwable chainedException = getCause( cause );
        if ( chainedException != null )
        {
            // The current cause's frames become the caller stack for the next link, so each cause
            // is trimmed against the one that wraps it.
            printStackTraceAsCause( aWriter, chainedException.getStackTrace(), thrown, chainedException );
        }
    }
}
