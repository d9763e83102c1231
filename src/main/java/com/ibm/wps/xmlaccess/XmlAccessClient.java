package com.ibm.wps.xmlaccess;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class XmlAccessClient {
  private static final String  COPYRIGHT = Copyright.COPYRIGHT;
  private static final String SUCCESS_LINE =
    "<status element=\"all\" result=\"ok\"/>";

  private ResourceBundle msg;
  private File inputFile;
  private File outputFile;
  private URL requestURL;
  private String user;
  private String password;
  private boolean echoMode = false;
  private boolean logProgress = false;

 // Build client object
    XmlAccessClient () {
      msg = ResourceBundle.getBundle(
        "com.ibm.wps.xmlaccess.resources.XmlAccessMessages", Locale.getDefault());
    }

  // Set input file (to read request document from)
    void setInputFile (File inputFile) {
      this.inputFile = inputFile;
    }

  // Set output file (to write response document to)
    void setOutputFile (File outputFile) {
      this.outputFile = outputFile;
    }


  // Set user name and password to be used in the Authorization HTTP header
    void setUser (String user) {
      this.user = user;
    }

    void setPassword (String password) {
      this.password = password;
    }

  // Set request URL
    void setRequestUrl (URL requestURL) {
      this. requestURL = requestURL;
    }

    void setRequestUrl (String url) throws MalformedURLException {
    // If URL is missing, assume a local request
      if (url == null) {
        url = "http://localhost/wps/config";
      }
      else {
        boolean http   = url.startsWith("http:");
        boolean slashes= url.indexOf("//") > -1;

        if (!http && !slashes) {
          url = "http://" + url;
        }
        else if (! (http && slashes)) {
          throw new MalformedURLException("Malformed URL: " + url);
        }

      // Append servlet path if no path is present in the URL
        if (url.indexOf('/', 8) < 0) {
          url = url + "/wps/config";
        }
      }
    // Print the URL assumed
      System.err.println(MessageFormat.format
        (msg.getString("urlMsg"), new Object[] {url}));

      this.requestURL= new URL(url);
    }

  // Request echoing of the request document
    void setEchoMode (boolean echoMode) {
      this.echoMode = echoMode;
    }

  // Request returning progress information before the actual response
    void setLogProgress (boolean logProgress) {
      this.logProgress = logProgress;
    }

  // Check if we have all required information
    boolean inputComplete () {
      return ( (inputFile != null) &&
               (user != null) &&
               (password != null) );
    }

  // Connect to server, send the request, receive and process the response
    boolean sendRequest () throws IOException {
      boolean success = false;

      byte[] xmldata = readInput();

      OutputStream output = null;
      if (outputFile != null) {
        try {
          System.err.println(MessageFormat.format
            (msg.getString("fileOutMsg"),
            new Object[] {outputFile.getAbsoluteFile()}));
          output = new FileOutputStream(outputFile);
        }
        catch (IOException ex) {
          System.err.println(msg.getString("fileOutError"));
          throw ex;
        }
      }
    // Get a PrintWriter to be used for console output
      PrintWriter console = getConsoleWriter();

      if (requestURL == null) {
        setRequestUrl((String) null);
      }

      try {

        int port = requestURL.getPort(); // Request port or -1 (dflt)

        if (port == -1) {
          port = 80;
        }

        Socket connection = new Socket(requestURL.getHost(),
                                       port);
        connection.setKeepAlive(true);
        connection.setSoTimeout(0);

      // Build and send the HTTP request
        writeRequestData(connection.getOutputStream(),
                         port,
                         xmldata);

      // Receive HTTP response

        HttpInputStream inStream = new HttpInputStream(
                                   connection.getInputStream());

        if (inStream.getHttpStatus() != 200) {
          System.err.println(MessageFormat.format
            (msg.getString("reqError"), new Object[]
              {new Integer(inStream.getHttpStatus())}));
          throw new ConnectException(
            "HTTP status not ok: " + inStream.getHttpStatus());
        }
        System.err.println
          (msg.getString("reqOk"));

      // Read the rest of the response and copy (selectively)
      // to the output stream

        if (readResponse(inStream, output, console)) {
          success = true;
        }
      } finally {
        if (output != null) {
          output.close();
        }
      }
      return success;
    }

  // Read input file (request to send to the server)
    private byte[] readInput() throws IOException {
      try {
        System.err.println(MessageFormat.format
          (msg.getString("fileInMsg"),
           new Object[] {inputFile.getAbsoluteFile()} ));
        int size = (int) inputFile.length();
        FileInputStream is = new FileInputStream(inputFile);
        byte[] xmldata = new byte[size];
        is.read(xmldata);
        is.close();
        return xmldata;
      }
      catch (IOException ex) {
        System.err.println(msg.getString("fileInError"));
        throw ex;
      }
    }

  // Read the rest of the response and copy (selectively)
  // to the output stream

    private boolean readResponse(InputStream inStream, OutputStream output, PrintWriter console)
    throws IOException
    {
      boolean result = false;
      try {
        byte[] bytearray = new byte[200];
        int i=0;
        int inc=0;
        byte[] temp;
        int byteincrement= 50;
        int read=0;

        while ((read=inStream.read()) != -1) {

          if (output != null) {
            output.write(read);
          }
         if (read == 0x0A) {
            StringBuffer sb= new StringBuffer();
            ByteArrayInputStream bais = new ByteArrayInputStream(bytearray,0,i);
            InputStreamReader isr = new InputStreamReader(bais, "UTF-8");
            Reader in = new BufferedReader(isr);

            int read1;
            while ((read1=in.read()) > -1) {
              char c = (char) read1;
              sb.append(c);
            }
            in.close();
            i=0;
            String line= sb.toString();

            if ( SUCCESS_LINE.equals(line.trim()) ) {
              result = true;
            }
            if ((output == null) || (logProgress && line.trim().startsWith("<!--"))) {
              // If echoing to screen or request is logging progress info as comments...
              console.println(line);
              console.flush();
            }
            else {
              output.flush();
            }

          }
          else {
            //still accruing data
            if (i == ( ((inc * byteincrement) + 199) ) ) {
              //we need to increase the size of the bytearray
              inc++;
              temp = bytearray;
              bytearray = new byte[((inc*byteincrement) + 200)];
              for (int j=0; j< temp.length; j++) {
                bytearray[j]=temp[j];
              }
            }
            bytearray[i]=(byte) read;
            i++;
          }
        }
        return result;
      }
      catch (IOException ex) {
        System.err.println(msg.getString("recieveError"));
        throw ex;
      }
    }
  // Format the request data and write to the output stream
    private void writeRequestData
      (OutputStream httpOut, int port, byte[] xmldata)
      throws IOException {
      try {
        PrintWriter out = new PrintWriter
                          (new OutputStreamWriter(httpOut, "UTF8"));

        out.print("POST " + requestURL.getPath() +
                " HTTP/1.1\r\n");
        out.print("Content-type: text/xml\r\n");
        out.print("Accept: text/xml\r\n");
        out.print("User-Agent: Java1.3.0\r\n");
        out.print("Host: " +
                  requestURL.getHost() +
                  ":" + port + "\r\n");
        out.print("Connection: keep-alive\r\n");
        out.print("Content-length: " + xmldata.length + "\r\n");
        out.print("WPS-Authorization: "
                  + user + ":" + password + "\r\n");

        if (echoMode) {
          out.print("WPS-EchoMode: true" + "\r\n");
        }
        out.print("\r\n");
        out.flush();

        httpOut.write(xmldata);
        httpOut.flush();
      }
      catch (IOException ex) {
        System.err.println(msg.getString("sendError"));
        throw ex;
      }
    }

  // Get Console Writer, contained possibly available OS-specific encoding

    private static PrintWriter getConsoleWriter() throws IOException{
      if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
        return new PrintWriter (new OutputStreamWriter(System.out));
      }
      else {
        String encoding="Cp850";
        Locale sl = Locale.getDefault();
        String lang = sl.getLanguage();
        String country= sl.getCountry();

        if (lang.equals("zh")) {
          if (country.equals("TW")) {
            encoding="Cp950";
          } else {
            encoding="GB18030";
          }
        } else if (lang.equals("ja")) {
          encoding="Cp943";
        } else if (lang.equals("ko")) {
          encoding="Cp949";
        }
      return new PrintWriter
        (new OutputStreamWriter(System.out, encoding));
      }
    }

}
