package com.ibm.wps.portlets.exchange2000;

import com.ibm.jsse.JSSEProvider;
import com.ibm.webdav.protocol.http.WebDAVURLConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.Security;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;

/**
* WpsExchangeFolderUtils looks up folder URIs in the user's
* mailbox on the Exchange server.
*/

public class WpsExchangeFolderUtils
{
  

  PortletData portData = null;
  PortletLog  portletLog;
  String      serverName = "";
  String      userName    = "";
  String      password    = "";
  
  public WpsExchangeFolderUtils( PortletData portDataIn, PortletLog log )
  {
    portData  = portDataIn;
    portletLog  = log;
  }

  public void setServerName( String value )
  {
    serverName = value;
  }
  
  public void setUserName( String value )
  {
    userName = value;
  }
  
  public void setPassword( String value )
  {
    password = value;
  }
/*
Performs a PROPFIND request on the user's mailbox and returns
the value of the requested httpmail folder property, or an
empty string if it could not be found. Errors are logged.
*/
  protected String findFolder( String folderToFind )
  {
    return findFolder( serverName, userName, userName, password, folderToFind );
  }
  
  protected String findFolder( String strExchSvr, String strAlias, String userName, String password, String folderToFind )
  {
   
   String urlString = "http://"+strExchSvr+"/exchange/"+strAlias;
   String secureConn = (String)portData.getAttribute("secureConnection");
   
   WebDAVURLConnection wdConn = null;
   InputStream is = null;
   OutputStream os = null;
   BufferedWriter osw = null;
   String line = null;
   String foundFolder = "";
   
   if ( secureConn != null ) {
     if ( secureConn.equals( "true" ) ) {
       // create a secure URL connection
       System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
       Security.addProvider(new JSSEProvider());
       urlString = "https://"+strExchSvr+"/exchange/"+strAlias;
     }
   }

  String message = "Problems";
  int code = 0;

  portletLog.info( "WpsExchangeFolderUtils::findFolder:: looking for "+folderToFind+" in "+urlString );

    try {
      URL exUrl = new URL(urlString);

      /** Get connection to Exchange server */
      wdConn = new WebDAVURLConnection( exUrl, exUrl.getHost(), exUrl.getPort() );

      // Depth: 0
      // Type: text/xml
      // Host: ((server name))
      // Authorization: basic base64 encoded (username:password)
      wdConn.setRequestProperty( "Content-Type", "text/xml" );
      wdConn.setRequestProperty( "Depth", "0" );
      wdConn.setRequestProperty( "Host", exUrl.getHost() );
      wdConn.setRequestMethod("PROPFIND");
      wdConn.setRequestProperty( "Authorization", "Basic "+  Credentials.base64Encode(userName + ":" + password) );

      /**
        Formulate the XML payload to be sent to the Exchange server
        to look up the requested folder
        <?xml version='1.0'?> 
            <a:propfind xmlns:a='DAV:'> 
                <a:prop xmlns:m='urn:schemas:httpmail:'> 
                    <m:((folderToFind))/> 
                </a:prop> 
            </a:propfind>
      */
      StringBuffer query = new StringBuffer("<?xml version='1.0'?>");
      query.append("<a:propfind xmlns:a='DAV:'>");
      query.append("<a:prop xmlns:m='urn:schemas:httpmail:'>");
      query.append("<m:"+folderToFind+"/>");
      query.append("</a:prop>");
      query.append("</a:propfind>");
     
      // send the PROPFIND request to the Exchange server
      wdConn.setDoOutput(true);
      os = wdConn.getOutputStream();
      osw = new BufferedWriter( new OutputStreamWriter( os ) );
      osw.write( query.toString() );
      osw.flush();
      osw.close();
             
      // after the PROPFIND the Exchange server should
      // respond with a 2xx status; otherwise nothing is found
      message = wdConn.getResponseMessage();
      code = wdConn.getResponseCode() ;
      
      if ( code >= 200 && code < 300 ) {
        is = wdConn.getInputStream();

        line = null;
        StringBuffer xmlStringBuffer = new StringBuffer("");

        // read and parse the returned XML results from the Exchange
        // PROPFIND to extract the folder URL
                  
        BufferedReader input = new BufferedReader(new InputStreamReader(is));
        while ((line = input.readLine()) != null) {
                      xmlStringBuffer.append(line);
        }
        
        input.close();
        
        String xmlString = xmlStringBuffer.toString();
                  
        int sendMsgLoc = xmlString.indexOf("<d:"+folderToFind+">")+folderToFind.length()+4;
        int endOfSendMsgLoc = xmlString.indexOf("</d:"+folderToFind+">");

        if (sendMsgLoc>10 && endOfSendMsgLoc>-1)
          foundFolder = xmlString.substring(sendMsgLoc,endOfSendMsgLoc);
      }
    }
    catch ( Exception e ) {
    portletLog.error("Error in finding outgoing mail server " + code + ": " + message );
    }
    finally {
      try { if ( osw != null ) osw.close(); } catch ( Exception ce ) {}
      try { if ( is != null ) is.close(); } catch ( Exception ce ) {}
      if ( wdConn != null ) wdConn.disconnect();
    }

    portletLog.info( "WpsExchangeFolderUtils::findFolder:: found "+foundFolder+" for "+folderToFind );
    return foundFolder;
  }
}
