/*
 * Lists projects, vportals or siteareas on the server and prints them to standard output as a
 * two-column table of label and value. The requested type string picks the API name, the column
 * headers and the empty-list message through the static maps. invoke reuses GenericCommand's
 * client, timeouts and optional auth handler, and reads the raw body through
 * StringResponseHandler. It then parses that body as JSON and checks response.status before
 * printing. An unknown type is rejected only by validateConfig and would otherwise make getUriPath
 * end in "null", so that check belongs before invoke. Failures are returned under ERROR rather
 * than thrown.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthState;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;

 public class ListCommand extends GenericCommand 
 {
   private static final String DEFAULT_LIST_URI_PATH = "scriptportletutil:";
   private static final String PROJECTS_OBJTYPE = "projects";
   private static final String VPORTALS_OBJTYPE = "vportals";
   private static final String SITEAREAS_OBJTYPE = "siteareas";
   
   /**
    * Maps each accepted type to the name appended to the URI path, e.g. "siteareas" gives
    * scriptportletutil:sitearea. A type missing here counts as invalid.
    */
   private static final Map<String, String> APIObjectTypes = new HashMap<String, String>(); 
   
   /**
    * Column header texts for the label and value columns, keyed by the same type strings as
    * APIObjectTypes.
    */
   private static final Map<String, String> Labels = new HashMap<String, String>();
   private static final Map<String, String> Values = new HashMap<String, String>();
   
   static {
	   APIObjectTypes.put(PROJECTS_OBJTYPE, "project");
	   APIObjectTypes.put(VPORTALS_OBJTYPE, "vp");
	   APIObjectTypes.put(SITEAREAS_OBJTYPE, "sitearea");
	   
	   Labels.put(PROJECTS_OBJTYPE, Messages.getString("ListCommand.24"));
	   Labels.put(VPORTALS_OBJTYPE, Messages.getString("ListCommand.23"));
	   Labels.put(SITEAREAS_OBJTYPE, Messages.getString("ListCommand.27"));
	   
	   Values.put(PROJECTS_OBJTYPE, Messages.getString("ListCommand.26"));
	   Values.put(VPORTALS_OBJTYPE, Messages.getString("ListCommand.25"));
	   Values.put(SITEAREAS_OBJTYPE, Messages.getString("ListCommand.28"));
   }
   
   private String objectType; // projects, vportals or siteareas
   
   public ListCommand(final File contentRoot, final String objectType) throws Exception
   {
     super(contentRoot);
     
     ConfigUtilities.getConfig();

     this.objectType = objectType;
   }
   
   /* (non-Javadoc)
    * @see com.ibm.wps.scriptportlet.cmdln.GenericCommand#getUriPath()
    */
   @Override
   public String getUriPath()
   {
     return DEFAULT_LIST_URI_PATH+APIObjectTypes.get(objectType);
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.scriptportlet.cmdln.GenericCommand#invoke()
    */
   @SuppressWarnings("unchecked")
   @Override
   public JSONObject invoke()
   {
     logger.log(Messages.getString("ListCommand.6"));
     
     JSONObject result = new JSONObject();
     CloseableHttpClient httpClient = null;
       
     try
     {
       httpClient = getClient(scriptPortletServerUri);
         
       RequestConfig reqCfg = RequestConfig.custom().
           setSocketTimeout(socketTimeout).
           setConnectTimeout(connectTimeout).build();

       HttpClientContext context = HttpClientContext.create();
       // Authentication is set up on the client and context before the request, so the same
       // context can be inspected afterwards for the negotiated auth state.
       AuthHandler<CloseableHttpClient> authHandler = (performAuth) ? getAuthHandler() : null;
       if (authHandler != null)
         authHandler.doConfig(httpClient, reqCfg, context, scriptPortletServerUri);
         
       HttpGet listGet = new HttpGet(getUri());
       listGet.setConfig(reqCfg);
       listGet.addHeader("Accept", "application/json");
       addAcceptedLanguages(listGet);
         
       logger.logf(Messages.getString("ListCommand.7"), listGet);
         
       // The handler's whole result is nested under LIST_RESPONSE, so callers see status, charset
       // and any handler error. Its body is expected to be JSON text, which is parsed below.
       JSONObject responseJson = httpClient.execute(listGet, new StringResponseHandler(), context);
         
       result.put(GenericResponseHandler.LIST_RESPONSE, responseJson);

       // Log authentication details.
       if (authHandler != null)
       {
         AuthState targetAuthState = context.getTargetAuthState();
         logger.logf(Messages.getString("ListCommand.8"), targetAuthState.getState());
         logger.logf(Messages.getString("ListCommand.9"), targetAuthState.getAuthScheme());
         logger.logf(Messages.getString("ListCommand.10"), targetAuthState.getCredentials());
       	}


       String error = (String)responseJson.get(GenericResponseHandler.ERROR);
       Integer statusCode = (Integer)responseJson.get(GenericResponseHandler.STATUS_CODE);
         
       // The list request failed.
       if (error != null || statusCode == null || statusCode >= HttpStatus.SC_BAD_REQUEST)
       {
         String message = CommandLineMessages.ERROR_CMDLN_LIST_FAILED_0.formatMessage();
         result.put(GenericResponseHandler.ERROR, message);
         logger.log(message);
         return result;
       }

       // The body text is parsed again here; a body that is not JSON, or not a JSON object, throws
       // and is reported by the outer catch.
       JSONObject body = (JSONObject)JSON.parse(Utilities.getString(responseJson, "body"));

       // A body with no response.status counts as malformed, which is different from a status the
       // server sent that is not "success" (compared ignoring case).
       String responseStatus = Utilities.getString(body, "response", "status");
       if (responseStatus == null)
       {
         String message = CommandLineMessages.ERROR_CMDLN_LIST_FAILED_BODY_0.formatMessage();
         result.put(GenericResponseHandler.ERROR, message);
         logger.log(message);
         return result;
       }
       if (!"success".equalsIgnoreCase(responseStatus))
       {
         String message = CommandLineMessages.ERROR_CMDLN_LIST_FAILED_0.formatMessage();
         result.put(GenericResponseHandler.ERROR, message);
         logger.log(message);
         return result;
       }

       // The entry value may be an array of entries or a single entry object, and the two branches
       // below print each shape. Anything else falls to the empty-list check.
       Object listProjects = Utilities.getObject(body, "response", "list", "entry");

       String label = Labels.get(objectType);
       String value = Values.get(objectType);
           
       // The label column is as wide as the longest of the header and all entry labels. With a
       // header of length 7 and labels "a" and "longername" (10), the width is 10 and the format
       // is %1$-10s : %2$s.
       int valColWidth = label.length();
       if (listProjects instanceof JSONArray)
       {
         // This first pass only measures label widths, so every row printed in the second pass
         // lines up.
         for (Iterator iterator = ((JSONArray)listProjects).iterator(); iterator.hasNext();)
         {
           JSONObject projJson = (JSONObject)iterator.next();

           valColWidth = Math.max(valColWidth, Utilities.getString(projJson, "label").length());
         }
             
         String format = "%1$-"+valColWidth+"s : %2$s\n";
             
         System.out.println();
         System.out.printf(format, label, value);
             
         for (Iterator iterator = ((JSONArray)listProjects).iterator(); iterator.hasNext();)
         {
           JSONObject projJson = (JSONObject)iterator.next();

           String projValue = Utilities.getString(projJson, "value");
           String projLabel = Utilities.getString(projJson, "label");
               
           System.out.printf(format, projLabel, projValue);
         }
       }
       else if (listProjects instanceof JSONObject)
       {
         JSONObject projJson = (JSONObject)listProjects;

         String projValue = Utilities.getString(projJson, "value");
         String projLabel = Utilities.getString(projJson, "label");
             
         valColWidth = Math.max(valColWidth, projLabel.length());
             
         String format = "%1$-"+valColWidth+"s : %2$s\n";

         System.out.println();
         System.out.printf(format, label, value);
         System.out.printf(format, projLabel, projValue);
       } else {
         // Only an empty string at response.list is taken as an empty result; any other value is
         // reported as a malformed body.
         if (! "".equals(Utilities.getObject(body, "response", "list"))) {
           String message = CommandLineMessages.ERROR_CMDLN_LIST_FAILED_BODY_0.formatMessage();
           result.put(GenericResponseHandler.ERROR, message);
           logger.log(message);
           return result;
         }

         // An empty list was returned.
         System.out.println();
                
         // vportals gets its own empty-result message; every other type prints
         // ERROR_CMDLN_NO_WCM_PROJECTS_0.
         if (VPORTALS_OBJTYPE.equals(objectType)) {
           System.out.println(CommandLineMessages.ERROR_CMDLN_NO_VPS_0.formatMessage());
         } else {
           System.out.println(CommandLineMessages.ERROR_CMDLN_NO_WCM_PROJECTS_0.formatMessage());
         }
       }
       logger.log(Messages.getString("ListCommand.37"));
     	logger.log(Messages.getString("ListCommand.38"));
     } catch (Exception ex) {
       result.put(GenericResponseHandler.ERROR, ex.getMessage());
       logger.log(CommandLineMessages.ERROR_CMDLN_LIST_FAILED_0.formatMessage(), ex);
     } finally {
       // Runs on every path, including the early returns above, so the client is disposed once the
       // command finishes.
       Utilities.safeDispose(httpClient);
     }
     
     return result;
   }

   @Override
   public boolean validateConfig() throws Exception
   {
     // Membership in APIObjectTypes decides validity, so a new type needs an entry in all three
     // maps, or invoke fails when looking up its label.
     if (APIObjectTypes.get(objectType) == null)
     {
     	logger.logf(CommandLineMessages.ERROR_CMDLN_LIST_TYPE_2.formatMessage(new Object[] {VPORTALS_OBJTYPE, PROJECTS_OBJTYPE}));
     	return false;
     }
     return true;
   }
   }
