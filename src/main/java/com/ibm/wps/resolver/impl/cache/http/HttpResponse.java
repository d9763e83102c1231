package com.ibm.wps.resolver.impl.cache.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * HttpResponse
 */
public interface HttpResponse
{
  /**
   * Field UNKNOWN_DATE
   */
  public long UNKNOWN_DATE = -1;

  /**
   * Field UNKNOWN_INT
   */
  public int UNKNOWN_INT = -1;

  /**
   * @return Object
   * @throws IOException
   */
  public Object getContent() throws IOException;

  /**
   * @param aTypes
   * @return Object
   * @throws IOException
   */
  public Object getContent(Class[] aTypes) throws IOException;

  /**
   * @return String
   */
  public String getContentEncoding();

  /**
   * @return int
   */
  public int getContentLength();

  /**
   * @return String
   */
  public String getContentType();

  /**
   * @return long
   */
  public long getDate();

  /**
   * @return InputStream
   */
  public InputStream getErrorStream();

  /**
   * @return long
   */
  public long getExpiration();

  /**
   * @param aIndex
   * @return String
   */
  public String getHeaderField(int aIndex);

  /**
   * @param aName
   * @return String
   */
  public String getHeaderField(String aName);

  /**
   * @param aName
   * @param aDefault
   * @return long
   */
  public long getHeaderFieldDate(String aName, long aDefault);

  /**
   * @param aName
   * @param aDefault
   * @return int
   */
  public int getHeaderFieldInt(String aName, int aDefault);

  /**
   * @param aIndex
   * @return String
   */
  public String getHeaderFieldKey(int aIndex);

  /**
   * @return Map
   */
  public Map<String, List<String>> getHeaderFields();

  /**
   * @return InputStream
   * @throws IOException
   */
  public InputStream getInputStream() throws IOException;

  /**
   * @return long
   */
  public long getLastModified();

  /**
   * @return OutputStream
   * @throws IOException
   */
  public OutputStream getOutputStream() throws IOException;

  /**
   * @return int
   * @throws IOException
   */
  public int getResponseCode() throws IOException;

  /**
   * @return String
   * @throws IOException
   */
  public String getResponseMessage() throws IOException;

  /**
   * @return boolean
   */
  public boolean getUseCaches();

  /**
   * @return boolean
   */
  public boolean isCached();
}
