/*
 * Parses a response body as JSON, decoding the entity stream with the charset
 * GenericResponseHandler chose, and disposes the reader whether or not parsing succeeds.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSON;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;

 public class JsonResponseHandler extends GenericResponseHandler
 {
   public JsonResponseHandler() throws IOException
   {
     super();
   }
   
   @Override
   public Object parseBodyContent(final HttpEntity entity, Charset charSet) throws Exception
   {
     InputStreamReader isr = new InputStreamReader(entity.getContent(), charSet);
     
     try
     {
       return JSON.parse(isr);
     } finally {
       Utilities.safeDispose(isr);
     }
   }
 }
