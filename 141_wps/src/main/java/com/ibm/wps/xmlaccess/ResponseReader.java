package com.ibm.wps.xmlaccess;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.ConnectException;
import java.net.Socket;
import java.util.ResourceBundle;

/**
 * ResponseReader handles data returned by the server to an XmlAccess request.
 * Data is copied to an output stream, with progress messages optionally written
 * to a PrintWriter.
 */
public class ResponseReader extends Thread
{
    public ResponseReader(boolean logProgress, Socket connection, OutputStream output,
                    PrintWriter console, ResourceBundle msg, XmlAccessClient client) {
        this.logProgress = logProgress;
        this.connection = connection;
        this.output = output;
        this.console = console;
        this.msg = msg;
        this.client = client;
    }

    /**
     * Returns 2 unless some line equals the all-ok status exactly, else 1 if any line ended with a
     * warning result, else 0. A warning without the ok line still gives 2.
     */
    private int readResponse() throws IOException
    {
        int responseSuccess = 0;
        int responseWarning = 0;
        try
        {
            String line;
            byte[] char_array = new byte[200];  // Length of an xml line for xml response
            int char_count = 0;
            int char_multiple = 0;

            boolean logging = output != null;
            boolean atBeginning = true;

            int responseChar = 0;
            boolean getloop = false;
            do
            {
                responseChar = inStream.read();
                if(responseChar == -1){
                    getloop = true;
                }
                else if (logging)
                {
                    // Every byte goes to output as received, before line handling, including an
                    // unterminated last line.
                    output.write(responseChar);
                }
                // collect the characters of the current line
                if (responseChar != '\n' && responseChar != -1)
                {
                    //Check if the byte array for chars need to be expanded

                    if (char_count == (char_multiple * 50 + 200 - 1)) {
                        // Capacity starts at 200 and grows by 50 when char_count reaches capacity
                        // minus one: at 199 it becomes 250, at 249 it becomes 300. The write below
                        // therefore always fits.
                        char_multiple++;
                        byte[] char_copy = new byte[char_multiple * 50 + 200];
                        for (int i = 0; i < char_array.length;i++)
                        {
                            char_copy[i] = char_array[i];
                        }
                        char_array = char_copy;
                    }
                    // Inserting the char in the array and incrementing the counter for the array
                    char_array[char_count] = (byte) responseChar;
                    char_count++;
                }
                else
                {
                    //We reached an EOL char, let's print what was written in the buffer if there is anything
                    line = convertLine(char_array, char_count);

                    // Whole lines are decoded, so multi-byte UTF-8 characters are never split. End
                    // of stream also lands here and processes the last partial line.
                    String trimmed = line.trim();

                    //Reset the char count
                    char_count = 0;
                     // Returns the success if the current status element has it...
                	if ("<status element=\"all\" result=\"ok\"/>".equals(trimmed))
                	{
                    	// Only an exact match after trimming counts; other spacing or attribute
                    	// order leaves success unset.
                    	responseSuccess = 1;
                	}
                	
					if (trimmed.endsWith("result=\"warning\">"))
                    {
                    	responseWarning = 1;
                    }
                    if (atBeginning && trimmed.startsWith("<request"))
                    {
                        atBeginning = false;
                    }
                    // without an output stream, or for leading comments when
                    // logging progress, the line goes to the console
                    if (output != null && !(logProgress && atBeginning && trimmed.startsWith("<!--")))
                    {
          	            output.flush();
                    }
                    else
                    {
                        // console must not be null here. This branch runs whenever output is null,
                        // and for comment lines before the first <request line when logProgress is
                        // set.
                        console.println(line);
                        console.flush();
                    }
                }
                // keep reading lines until we reach the end of the file
            } while (!getloop);
        }
        catch (IOException e)
        {
          // The exception still propagates, and run() hands it to the client instead of a result
          // value.
          writeErr(msg.getString("recieveError"));
          throw e;
        }
        /**
         * Analizing the responses to determine the exit code
         */
        if (responseSuccess == 0)
        {
            return 2;
        }
        if (responseWarning != 0)
        {
        	return 1;
        }
        return 0;
    }

    private String convertLine(byte[] char_array, int length_array) throws IOException {
        String line;
        int char_line;
        StringBuffer sbLine = new StringBuffer();
        ByteArrayInputStream bais = new ByteArrayInputStream(
        		char_array, 0, length_array);
        // decode the line as UTF-8
        InputStreamReader cc_response = new InputStreamReader(bais, "UTF-8");
        // Malformed UTF-8 bytes decode to the replacement character rather than throwing.
        Reader myreader = new BufferedReader(cc_response);
        
        // read the response character by character and write it to StringBuffer
        while((char_line = myreader.read()) > -1) {
        	sbLine.append((char) char_line);
        }
        // close the reader and get the line from the StringBuffer
        myreader.close();
        line = sbLine.toString();
        return line;
    }

    public void run()
    {
        try {
            // set the HTTP response stream
            inStream = new HttpInputStream(connection.getInputStream());

            // get the HTTP status
            if (inStream.getHttpStatus() >= 400)
            {
                // exception includes the full HTTP status message
                String message = inStream.getHttpStatusMessage();
                if (XmlAccess.isLogging)
                    System.err.println("ResponseReader.run(): " + message);
                // A 4xx or 5xx status becomes a ConnectException, the type XmlAccess retries. A
                // status of -1 from an empty response passes this check.
                throw new ConnectException(message);
            }
            client.setResponseStatus(readResponse());
        } catch (IOException e) {
            client.setResponseException(e);
        }
    }
    
    // return the http inputstream
    public HttpInputStream getHttpInputStream(){
        return inStream;
    }
    
    private static void writeErr(String aString)
    {
      System.err.println(aString);
    }
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, " +
        "5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All " +
        "Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Example Vendor.";
    private boolean logProgress = false;
    private HttpInputStream inStream;
    private final ResourceBundle msg;
    private final Socket connection;
    private final OutputStream output;
    private final PrintWriter console;
    private final XmlAccessClient client;
}
