/*
 * Holds a sequence number, the raw pair bytes and the parsed WsaKeyValue entries. toString joins
 * each entry with semicolons, so keyValue must be non-null.
 */
package com.ibm.wcp.runtime.feedback.sa.external.parser;

public class WsaKeyValuePair
{
  public int           iSequenceNumber        = 0;
  public byte[]        keyValuePairString;
  public WsaKeyValue[] keyValue;

  public WsaKeyValuePair()
  {
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    for (int i=0; i<keyValue.length;i++)
    {
      sb.append(keyValue[i]);
      sb.append(";");
    }
    return sb.toString();
  }
}
