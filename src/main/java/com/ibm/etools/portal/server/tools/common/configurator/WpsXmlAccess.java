package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the test server tools' XML access requests to a portal's configuration servlet, below the
 * portal's base URL (server URL and portal base URI), as the portal's administrator.
 */
public class WpsXmlAccess
{
  protected String baseUrl = null;
  protected String adminId = null;
  protected String adminPassword = null;

  public void setBaseUrl(String baseUrl)
  {
    this.baseUrl = baseUrl;
  }

  public void setAdminId(String adminId)
  {
    this.adminId = adminId;
  }

  public void setAdminPassword(String adminPassword)
  {
    this.adminPassword = adminPassword;
  }

  /**
   * Posts the request and answers null when the portal processed all of it, else the portal's
   * response (or the HTTP status) that tells what failed.
   */
  public String sendRequest(ByteArrayOutputStream request) throws IOException
  {
    String response = post(request);
    if (response.indexOf("<status element=\"all\" result=\"ok\"") >= 0)
      return null;
    return response;
  }

  /**
   * Posts an export request and answers the portal's response.
   */
  public WpsV5ResponseXml sendRequestWithResponseXml(ByteArrayOutputStream request) throws Exception
  {
    return new WpsV5ResponseXml(post(request));
  }

  /**
   * Posts the request to the configuration servlet and answers its response.
   */
  protected String post(ByteArrayOutputStream request) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(baseUrl + "/config").openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "text/xml");
    connection.setRequestProperty("WPS-Authorization", adminId + ":" + adminPassword);
    OutputStream out = connection.getOutputStream();
    request.writeTo(out);
    out.close();
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
      return "HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
    InputStream in = connection.getInputStream();
    ByteArrayOutputStream response = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; )
      response.write(buffer, 0, n);
    in.close();
    return response.toString("UTF-8");
  }
}
