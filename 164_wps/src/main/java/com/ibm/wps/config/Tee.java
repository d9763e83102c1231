package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * STANDALONE UTILITY
 * 
 * Tee acts as a pipe. It takes the output it gets from stdin, sends it to
 * stdout and to a log file.
 * 
 * This class is intended to be run in the following manner: java Tee
 * <filename>.
 * 
 * <filename> - if specified, is the name of the file to append all input stream.
 * If this value is omitted, then "ConfigTrace.log" will be used.
 * 
 * The application will terminate when Tee gets a null string from stdin.
 */
class Tee
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    //used for reading from System.in
    private static String nextLine = "";

    //name of log file to write to 
    private static String fileName = "ConfigTrace.log";

    //value to be returned from program execution 
    private static int retVal = -255;

    /**
     * main
     * 
     * Run the application in the default manner. After execution, stop
     * execution, reporting the return value from processing.
     */
    public static void main(String[] args)
    {
        //determine which log file we should write to
        processArgs(args);

        //do the work
        retVal = run();

        //we're done. Quit and report the return code
        if (0 != retVal)
        {
            // Exit code 0 is left to the normal return. On POSIX shells a negative code shows
            // modulo 256, so -3 appears as 253.
            System.exit(retVal);
        }
    }

    /**
     * run
     * 
     * Process Tee requests. Stay in a loop getting a line from stdin, writing
     * that line to both stdout and a log file until a null string is returned
     * from stdin.
     *  
     */
    private static int run()
    {
        // Overwrites whatever processArgs left, including -1 from a failed file check, so the
        // program can only end with 0, -3 for a failed build or -2 for an I/O error.
        retVal = 0;

        try
        {
            //this will be needed for reading from standard input
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(System.in));
            //this will be used to write to a log file
            PrintWriter fileWriter = new PrintWriter(new BufferedWriter(
                    new FileWriter(fileName, true)));

            //the main work
            nextLine = in.readLine();
            while (null != nextLine)
            {
                //write the line to stdout and the log file
                System.out.println(nextLine);
                // PrintWriter reports write failures only through checkError(), so a failing log
                // write never reaches the catch below and stdout keeps getting lines.
                fileWriter.println(nextLine);
                // Flushing per line keeps the log complete up to the last line written, even if
                // the process is killed mid-stream.
                fileWriter.flush();

                //check for failure in ant
                if (-1 != nextLine.indexOf("BUILD FAILED"))
                {
                    //if "BUILD FAILED" appears, set the return code
                    retVal = -3;
                } //end if
                // readLine() returns null at the end of stdin, which ends the loop.
                nextLine = in.readLine();
            } //end while

            //all output strings have been processed from input. Close the
            // output stream
            fileWriter.close();
        } //end try
        catch (IOException e)
        {
            System.err.println(e);
            e.printStackTrace();
            retVal = -2;
        } //end catch

        // Once "BUILD FAILED" is seen, -3 sticks for the rest of the input. A later IOException
        // replaces it with -2.
        return retVal;
    } //end run

    /**
     * processArgs Determine the trace log file name from application
     * arguments.
     */
    private static int processArgs(String[] args)
    {
        //get the name of the trace log file
        if (0 < args.length)
        {
            //to get here - must be one more argument
            try
            {
                // Only the first argument is used; any others are ignored.
                File myFile = new File(args[0]);

                //if the file exists, can we write to it?
                if (myFile.exists())
                {
                    if (myFile.isFile())
                    {
                        if (myFile.canWrite())
                        {
                            //set the name of the log file
                            fileName = args[0];
                        }
                        else
                        {
                            throw new IOException(
                                    "Cannot write to specified file: "
                                            + args[0]);
                        } //end else
                    } //end if
                    else
                    {
                        throw new IOException(
                                "File expected, arg[0] is not a file: "
                                        + args[0]);
                    } //end else
                } //end if
                else
                {
                    //create the file. We did nothing prior to this
                    if (!myFile.exists())
                    {
                        // createNewFile throws IOException when the parent directory does not
                        // exist, which leads to the default-file fallback.
                        myFile.createNewFile();
                        //set the name of the log file to file passed in
                        fileName = args[0];
                        retVal = 0;
                    } //end if
                } //end else
            } //end try
            catch (IOException ex)
            {
                ex.printStackTrace();
                // Any failure with the given path falls back to ConfigTrace.log. fileName is still
                // the default here, because it is assigned only after the checks pass.
                retVal = useDefaultFileName();
            } //end catch
        } //end if
        else
        {
            //there were no args passed in - use the default log file
            retVal = useDefaultFileName();
        } //end else

        return retVal;
    } //end processArgs

    /**
     * Whenever this runs, fileName still holds the default name. It returns 0 after creating the
     * file and -1 when the file cannot be used or created. It leaves retVal unchanged when an
     * existing writable file is found.
     */
    private static int useDefaultFileName()
    {
        //file name - either the name of the passed in file or a default
        //provided for us, or an exception occured. In either of these
        // cases, we should
        //check for the existance of fileName.
        try
        {
            File myFile = new File(fileName);

            //if the file exists, can we write to it?
            if (myFile.exists())
            {
                if (myFile.isFile())
                {
                    if (!myFile.canWrite())
                    {
                        throw new IOException(
                                "File exists, but is not writeable: "
                                        + myFile);
                    } //end if
                } //end if
                else
                {
                    throw new IOException(
                            "Object exists, but is not a file: "
                                    + myFile);
                } //end else
            } //end if
            else
            {
                //create the file. We did nothing prior to this
                myFile.createNewFile();
                retVal = 0;
            } //end else
        } //end try
        catch (IOException e)
        {
            e.printStackTrace();
            // run still opens fileName afterwards, and its reset of retVal hides this code.
            retVal = -1;
        } //end catch

        return retVal;
    } //end useDefaultFileName

} //end Tee
