/*
 * Turns an HTTP response into a JSONObject of status code and reason phrase. When the entity has a
 * Content-Type header, it also adds the body that a subclass produces with the chosen charset. The
 * charset comes from the header's charset parameter, or else from the configured
 * defaultResponseCharset, which is UTF-8 when unset. The public key constants are shared with the
 * command classes, which read STATUS_CODE, ERROR and BODY from this result and nest it inside
 * their own. The logger is fetched once at construction, so Logger.configLogger must already have
 * run.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ResponseHandler;
import org.apache.http.entity.ContentType;

/**
 * This class handles a response and passes its entity to parseBodyContent for parsing.  Status
 * line, content type and effective charset are recorded in the returned JSONObject.  Errors raised
 * while parsing the body are communicated by embedding them in the returned JSONObject using
 * "error" as the key.
 */
 public abstract class GenericResponseHandler implements ResponseHandler<JSONObject> 
 {
   /**
    * PULL_RESPONSE and LIST_RESPONSE are the keys the pull and list commands use to nest a
    * handler's whole result inside their own result object.
    */
   public static final String  AUTH_RESPONSE   = "authResponse";
   public static final String  BODY            = "body";
   public static final String  CONTENT_TYPE    = "contentType";
   public static final String  EFFECTIVE_CHARSET    = "effectiveCharset";
   public static final String  ERROR           = "error";
   public static final String  PULL_RESPONSE   = "pullResponse";
   public static final String  PUSH_RESPONSE   = "pushResponse";
   public static final String  LIST_RESPONSE   = "listResponse";
   public static final String  REASON_PHRASE   = "reasonPhrase";
   public static final String  STATUS_CODE     = "statusCode";
   
   private final Charset defaultResponseCharset;
   private final Logger  logger;
  
   public GenericResponseHandler() throws IOException
   {
     JSONObject pluginConfig = ConfigUtilities.getConfig();

     // Charset.forName throws for an illegal or unsupported name, so a bad defaultResponseCharset
     // setting fails when the handler is built, before any request is sent.
     String sourceEncoding = ConfigUtilities.getString(pluginConfig, "defaultResponseCharset", "UTF-8");
     // getLogger returns the instance made by Logger.configLogger and is null until that has been
     // called.
     this.logger = Logger.getLogger();

     defaultResponseCharset = Charset.forName(sourceEncoding);
   }
  
   /* (non-Javadoc)
    * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
    */
   @Override
   public JSONObject handleResponse(HttpResponse response)
   {
     JSONObject result = new JSONObject();
     StatusLine statusLine = response.getStatusLine();
     result.put(STATUS_CODE, statusLine.getStatusCode());
     result.put(REASON_PHRASE, statusLine.getReasonPhrase());
     
     logger.logf(Messages.getString("GenericResponseHandler.11"), statusLine.toString());
     
     HttpEntity entity = response.getEntity();
     // With no entity, or an entity with no Content-Type header, only status code and reason
     // phrase are recorded and parseBodyContent is never called.
     Header entityContentTypeHeader = entity != null ? entity.getContentType() : null;
     
     if (entityContentTypeHeader != null)
     {
       result.put(CONTENT_TYPE, entityContentTypeHeader.toString());
       
       logger.log(entityContentTypeHeader.toString());
       
       try
       {
         // The parsed type has a null charset when the header has no charset parameter, e.g.
         // "application/json", and then the configured default is used. A header such as
         // "text/html; charset=ISO-8859-1" keeps ISO-8859-1.
         Charset charSet = ContentType.getOrDefault(entity).getCharset();
         charSet = (charSet == null) ? defaultResponseCharset : charSet;
         
         result.put(EFFECTIVE_CHARSET, charSet.toString());         
         // EFFECTIVE_CHARSET is stored before parsing, so when parsing fails the result still
         // holds the charset next to the error.
         Object bodyContent = parseBodyContent(entity, charSet);
         
         result.put(BODY, bodyContent);
         
         logger.logf(Messages.getString("GenericResponseHandler.12"), charSet);
         logger.logf(Messages.getString("GenericResponseHandler.13"), Logger.NL + Logger.NL + bodyContent);
       }
       catch (Exception ex)
       {
         // Parsing failures are reported inside the result and do not propagate, so callers must
         // check ERROR as well as the status code.
         result.put(ERROR, ex.getMessage());
         logger.log(Messages.getString("GenericResponseHandler.14"), ex);
       }
     }
     
     return result;
   }
   
   /**
    * Implementations read the entity content with the given charset and return the value stored
    * under BODY; anything they throw ends up as the ERROR message.
    */
   public abstract Object parseBodyContent(final HttpEntity entity, Charset charSet) throws Exception;
 }
