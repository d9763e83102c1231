/*
 * Copies standard input line by line to standard output and, in append mode, to a trace file,
 * flushing the file after each line. main first picks the trace file with processArgs, which can
 * fall back to useDefaultFileName, then runs the copy loop. The three methods share the static
 * fileName and retVal. The process exits with a non-zero status only when run reports an I/O
 * failure or has seen a "BUILD FAILED" line; otherwise main returns normally.
 */
package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
  The Tee class is used to provide a StdOut which will dump
  data into a log file so that Ant failures will be written
  to the log file
 */

// Output each line given in stdin and to a log file.
class Tee
{
    /* CLASS VARIABLES */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, (C) " +
        "Copyright Acme Systems Inc. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication" +
        " or disclosure restricted by GSA ADP Schedule Contract" +
        " with Acme Systems Inc.";
                                     
    public static void main( String[] args )
    {
        processArgs( args );        
        // run overwrites retVal, so only its result decides the exit status.
        retVal = run();
        if ( 0 != retVal)
        {
            System.exit( retVal );
        }
    }
    private static int run()
    {
        // Reset here so the value left while picking the file does not carry into the result.
        retVal = 0;
        try
        {
            BufferedReader stdinReader = new BufferedReader( new InputStreamReader( System.in ));
            // out trace file always APPENDs
            PrintWriter traceFileWriter = new PrintWriter( new BufferedWriter( new FileWriter( fileName, true )));
            nextLine = stdinReader.readLine();
            while( null != nextLine)
            {
                System.out.println( nextLine );
                traceFileWriter.println( nextLine );
                traceFileWriter.flush();
                
                // The line has already been copied in full; any line containing "BUILD FAILED"
                // makes the result -3, and reading still goes on to the end of input.
                if( -1 != nextLine.indexOf( "BUILD FAILED" ) )
                {
                    retVal = -3;
                }
                nextLine = stdinReader.readLine();
            }
            traceFileWriter.close();
        }
        catch( IOException e)
        {
            System.err.println( e );
            e.printStackTrace();
            // A read or write failure gives -2, replacing any -3 seen before.
            retVal = -2;
        }
        
        return retVal;
    }
    /**
     * Accepts args[0] only if it is an existing writable regular file or a file that can be
     * created; on any IOException here fileName keeps its default and that default is checked
     * instead. With no arguments the default is checked directly.
     */
    private static int processArgs( String[] args )
    {
        if( 0 < args.length )
        {
            try
            {
                File testFile = new File( args[0] );
                if( testFile.exists() )
                {
                    if( !testFile.isFile() )
                    {
                        throw new IOException( "File expected, arg[0] "
                                               + "is not a file: " + args[0] );
                    }
                    else if( !testFile.canWrite() )
                    {
                        throw new IOException( "Cannot write to specified "
                                               + "file: " + args[0] );
                    }
                    else
                    {
                        fileName = args[0];
                    }
                }//end if the file exists
                else if( !testFile.exists() )
                {
                    // createNewFile throws an IOException when, for example, the parent directory
                    // is missing, which sends control to the default file.
                    testFile.createNewFile();
                    fileName = args[0];
                    retVal = 0;
                }
            }
            catch( IOException ioe)
            {
                ioe.printStackTrace();
                retVal = useDefaultFileName();
            }
        }
        else
        {
            retVal = useDefaultFileName();
        }
        return retVal;
    }
    /**
     * Checks ConfigTrace.log relative to the working directory, creating it if absent; a directory
     * or read-only file of that name gives -1, while an existing writable file leaves retVal as it
     * was.
     */
    private static int useDefaultFileName()
    {
        try
        {
            File defaultFile = new File( fileName );
            if( defaultFile.exists() )
            {
                if( !defaultFile.isFile() )
                {
                    throw new IOException( "Object exists, but is not a file: "
                                           + defaultFile );
                }
                else if( !defaultFile.canWrite() )
                {
                    throw new IOException( "File exists, but is not writeable: "
                                           + defaultFile );
                }
            }//end if default file exists
            else
            {
                defaultFile.createNewFile();
                retVal = 0;
            }//end else create the file
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
            retVal = -1;
        }
        return retVal;
    }
    /* CLASS VARIABLES */
    private static String nextLine = "";
    private static String fileName = "ConfigTrace.log";
    /**
     * Starts at -255; run sets it to 0, -2 or -3 before main reads it.
     */
    private static int retVal = -255;
}
