/*
 * Pulls content for one content ID from the server with a GET and hands the response to a
 * ZipResponseHandler built around the content root. The request path is the configured pullUriPath
 * (default scriptportlet:) followed by the ID from the wcmContentID setting. Each non-null entry
 * of pullGetParameters becomes a query parameter. After the request, the handler's result is
 * nested under PULL_RESPONSE, the auth state is logged, and status and body are checked. Failures
 * are returned under ERROR, and the HTTP client is disposed on every path.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.io.File;
import java.util.Iterator;

import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthState;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;

 public class PullCommand extends GenericCommand
 {
   private static final String DEFAULT_PULL_URI_PATH = "scriptportlet:";
   
   /**
    * Kept here as well as in the superclass so it can be passed to each ZipResponseHandler.
    */
   private final File contentRoot;
   private final JSONObject pullGetParameters;
   private final String pullUriPath;
   private final String wcmContentId;
 
   public PullCommand(final File contentRoot) throws Exception
   {
     super(contentRoot);
     this.contentRoot = contentRoot;
     
     JSONObject pluginConfig = ConfigUtilities.getConfig();

     // Optional object of extra query parameters; when it is not configured, the URI gets no query
     // string from it.
     this.pullGetParameters = ConfigUtilities.getObject(pluginConfig, "pullGetParameters", null);
     this.pullUriPath = ConfigUtilities.getString(pluginConfig, "pullUriPath", DEFAULT_PULL_URI_PATH);
     // Resolved once at construction, so getUriPath and the logged ID always use the same value.
     this.wcmContentId = ConfigUtilities.getStringOrPrompt(pluginConfig, "wcmContentID", "WCM Content ID: ");
   }
   
   /* (non-Javadoc)
    * @see com.ibm.wps.scriptportlet.cmdln.GenericCommand#getUriPath()
    */
   @Override
   public String getUriPath()
   {
     // Plain concatenation with no separator or encoding, e.g. "scriptportlet:" and ID "abc" give
     // "scriptportlet:abc".
     return pullUriPath+wcmContentId;
   }
 
   /* (non-Javadoc)
    * @see com.ibm.wps.scriptportlet.cmdln.GenericCommand#invoke()
    */
   @Override
   public JSONObject invoke()
   {
     logger.log("Begin content pull from Portal.");
     
     JSONObject result = new JSONObject();
     CloseableHttpClient httpClient = null;     

     try
     {
       httpClient = getClient(scriptPortletServerUri);
       
       RequestConfig reqCfg = RequestConfig.custom().
           setSocketTimeout(socketTimeout).
           setConnectTimeout(connectTimeout).build();

       HttpClientContext context = HttpClientContext.create();
       AuthHandler<CloseableHttpClient> authHandler = (performAuth) ? getAuthHandler() : null;
       if (authHandler != null)
         authHandler.doConfig(httpClient, reqCfg, context, scriptPortletServerUri);
       
       // getUri supplies the base URI; URIBuilder keeps it and appends the configured parameters
       // as an encoded query.
       URIBuilder uriBuilder = new URIBuilder(getUri());
       
       if (pullGetParameters != null)
       {
         String key;
         Object value;
         
         for (Iterator<?> iterator = pullGetParameters.keySet().iterator(); iterator.hasNext();) 
         {
           key = (String)iterator.next();
           // Values of any JSON type are sent as strings, e.g. the number 5 becomes "5". Null
           // values are skipped rather than sent empty.
           value = ConfigUtilities.getAny(pullGetParameters, key, null);
           
           if (value != null)
           {
             uriBuilder.addParameter(key, value.toString());
           }
         }
       }
       
       HttpGet pullGet = new HttpGet(uriBuilder.build());

       pullGet.setConfig(reqCfg);
       pullGet.addHeader("Accept", "application/json");
       addAcceptedLanguages(pullGet);
       
       // Log pull request details.
       logger.logf("Pull URL: {0}", pullGet);
       logger.logf("Virtual Portal Context: {0}", virtualPortalContext);
       logger.logf("Project Context: {0}", projectContext);
       logger.logf("WCM content ID: {0}", wcmContentId);
       
       // A new handler is built for each call. Its whole result, including any handler error, is
       // nested under PULL_RESPONSE.
       JSONObject responseJson = httpClient.execute(pullGet, new ZipResponseHandler(contentRoot), context);
       
       result.put(GenericResponseHandler.PULL_RESPONSE, responseJson);

       // Log authentication details.
       if (authHandler != null)
       {
         // Read after execute, because the context holds the negotiated auth state only once the
         // request has completed.
         AuthState targetAuthState = context.getTargetAuthState();
         logger.logf("Target authentication state: {0}", targetAuthState.getState());
         logger.logf("Target authentication scheme: {0}", targetAuthState.getAuthScheme());
         logger.logf("Target authentication credentials: {0}", targetAuthState.getCredentials());
       }

       // The same failure rule as the list command: a handler error, no status code, or a status
       // of 400 or above.
       String error = (String)responseJson.get(GenericResponseHandler.ERROR);
       Integer statusCode = (Integer)responseJson.get(GenericResponseHandler.STATUS_CODE);
       
       // We have an error pulling the content.
       if (error != null || statusCode == null || statusCode >= HttpStatus.SC_BAD_REQUEST)
       {
         // The ERROR here is fixed text; the handler's own error message stays inside
         // PULL_RESPONSE.
         result.put(GenericResponseHandler.ERROR, "Application pull failed.");
         logger.log("Application pull failed.");
       } else {
         // See if we received the expected response body.
         try
         {
           // The body must be the JSONObject of entry names and sizes that logZipInfo expects.
           // Exceptions while reading or listing it are logged in the catch below without adding
           // ERROR to the result.
           JSONObject body = (JSONObject)Utilities.getObject(responseJson, GenericResponseHandler.BODY);

           if (body == null)
           {
             result.put(GenericResponseHandler.ERROR, "Application pull failed.  Did not receive the expected body content.");
             logger.log("Application pull failed.  Did not receive the expected body content.");
             // This return is inside the outer try, so the finally block still disposes the
             // client.
             return result;
           }
           logger.logZipInfo(body);
         }
         catch (Exception ex)
         {
           logger.log("Expected body content was not found.", ex);
         }
         // The pull was successful.
         logger.log("Content pull was successful.");
         logger.log("End content pull from Portal.");
       }
     } catch (Exception ex) {
       result.put(GenericResponseHandler.ERROR, ex.getMessage());
       logger.log("Application pull failed.", ex);
     } finally {
       Utilities.safeDispose(httpClient);
     }
     
     return result;
   }


   /**
    * Makes no check; the settings this command uses are read in the constructor, with defaults for
    * pullUriPath and pullGetParameters.
    */
   @Override
   public boolean validateConfig() throws Exception 
   {
     // No configuration to validate.
     return true;
   }

 }
