/*
 * Pushes a web application to the portal as a ZIP upload. The constructor reads the main HTML file
 * name, an optional prebuilt ZIP path, extra parameters and the URI path from the plugin
 * configuration. validateConfig checks that the main HTML file is in the ZIP or the root folder.
 * invoke uses the prebuilt ZIP or zips the root folder into a temporary file, posts it, and
 * returns JSON holding the parsed response and, on failure, an error message.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;

 /**
  * Sends the content of the root folder (zipped), or a prebuilt ZIP file, to the portal. The
  * response is handled by JsonResponseHandler.
  */
 public class PushCommand extends GenericCommand
 {
   /**
    * Used as the URI path when the configuration sets none.
    */
   private static final String DEFAULT_PUSH_URI_PATH = "scriptportlet:";

   private final File contentRoot;
   private final String mainHtmlFile;
   private final String prebuiltZip;
   private final JSONObject pushPostParameters;
   private final String pushUriPath;

   public PushCommand(final File contentRoot) throws Exception
   {
     super(contentRoot);
     this.contentRoot = contentRoot;

     JSONObject pluginConfig = ConfigUtilities.getConfig();

     // Looked for both as a ZIP entry and as a file in the root folder.
     this.mainHtmlFile = ConfigUtilities.getString(pluginConfig, ConfigUtilities.MAIN_HTML_FILE, "index.html");
     // Null means the root folder is zipped on each push.
     this.prebuiltZip = ConfigUtilities.getString(pluginConfig, ConfigUtilities.PREBUILT_ZIP, null);
     this.pushPostParameters = ConfigUtilities.getObject(pluginConfig, ConfigUtilities.PUSH_POST_PARAMETERS, null);
     this.pushUriPath = ConfigUtilities.getString(pluginConfig, ConfigUtilities.PUSH_URI_PATH, DEFAULT_PUSH_URI_PATH);
   }

   @Override
   public String getUriPath()
   {
     return pushUriPath;
   }

   @Override
   public JSONObject invoke()
   {
     logger.log("Begin content push to Portal.");

     JSONObject result = new JSONObject();
     CloseableHttpClient httpClient = null;
     File zipFile = null;

     try
     {
       // A prebuilt ZIP is sent as it is; otherwise a temporary ZIP is made, which the finally
       // block deletes.
       zipFile = (prebuiltZip != null) ? new File(prebuiltZip) : zipContentRoot();
       logger.logZipInfo(zipFile);

       httpClient = getClient(scriptPortletServerUri);

       RequestConfig reqCfg = RequestConfig.custom().
           setSocketTimeout(socketTimeout).
           setConnectTimeout(connectTimeout).build();

       HttpClientContext context = HttpClientContext.create();
       // The auth handler configures the client and the shared context before the request, only
       // when performAuth is on.
       AuthHandler<CloseableHttpClient> authHandler = (performAuth) ? getAuthHandler() : null;
       if (authHandler != null)
         authHandler.doConfig(httpClient, reqCfg, context, scriptPortletServerUri);

       URIBuilder uriBuilder = new URIBuilder(getUri());
       // Each configured parameter with a non-null value becomes a query parameter in string form;
       // null values are dropped.
       if (pushPostParameters != null)
       {
         for (Iterator<?> iterator = pushPostParameters.keySet().iterator(); iterator.hasNext();)
         {
           String key = (String)iterator.next();
           Object value = ConfigUtilities.getAny(pushPostParameters, key, null);
           if (value != null)
             uriBuilder.addParameter(key, value.toString());
         }
       }

       HttpPost pushPost = new HttpPost(uriBuilder.build());
       pushPost.setConfig(reqCfg);
       pushPost.addHeader("Accept", "application/json");
       addAcceptedLanguages(pushPost);
       pushPost.setEntity(new FileEntity(zipFile, ContentType.create("application/zip")));

       logger.logf("Push URL: {0}", pushPost);

       JSONObject responseJson = httpClient.execute(pushPost, new JsonResponseHandler(), context);
       result.put(GenericResponseHandler.PUSH_RESPONSE, responseJson);

       String error = (String)responseJson.get(GenericResponseHandler.ERROR);
       Integer statusCode = (Integer)responseJson.get(GenericResponseHandler.STATUS_CODE);

       // Fails on a handler error, a missing status, or a status of 400 or more; e.g. 401 lands
       // here, while a 200 without a body falls to the next branch.
       if (error != null || statusCode == null || statusCode >= HttpStatus.SC_BAD_REQUEST)
       {
         String message = CommandLineMessages.ERROR_CMDLN_PUSH_FAILED_0.formatMessage();
         result.put(GenericResponseHandler.ERROR, message);
         logger.log(message);
       } else if (responseJson.get(GenericResponseHandler.BODY) == null) {
         String message = CommandLineMessages.ERROR_CMDLN_PUSH_FAIL_RESPONSE_0.formatMessage();
         result.put(GenericResponseHandler.ERROR, message);
         logger.log(message);
       } else {
         logger.log("Content push was successful.");
       }
     } catch (Exception ex) {
       // Any failure, including building the ZIP or the URI, is reported in the result instead of
       // thrown, so callers check the error key.
       result.put(GenericResponseHandler.ERROR, ex.getMessage());
       logger.log(CommandLineMessages.ERROR_CMDLN_PUSH_FAILED_0.formatMessage(), ex);
     } finally {
       Utilities.safeDispose(httpClient);
       // Only a temporary ZIP is deleted; zipFile is still null if zipping threw.
       if (prebuiltZip == null && zipFile != null)
         zipFile.delete();
     }

     return result;
   }

   /**
    * A push needs a prebuilt ZIP holding the main HTML file, or a root folder holding it.
    */
   @Override
   public boolean validateConfig() throws Exception
   {
     if (prebuiltZip != null)
     {
       File zip = new File(prebuiltZip);
       if (!zip.isFile())
       {
         logger.log(CommandLineMessages.ERROR_CMDLN_MISSING_ZIP_1.formatMessage(prebuiltZip));
         return false;
       }
       // Opening throws if the file is no valid archive; the entry name must match exactly, e.g.
       // index.html at the top level, not inside a folder.
       ZipFile zf = new ZipFile(zip);
       try
       {
         if (zf.getEntry(mainHtmlFile) == null)
         {
           logger.log(CommandLineMessages.ERROR_CMDLN_NO_HTML_ZIP_1.formatMessage(mainHtmlFile));
           return false;
         }
       } finally {
         zf.close();
       }
       return true;
     }
     if (contentRoot == null || !contentRoot.isDirectory())
     {
       logger.log(CommandLineMessages.ERROR_CMDLN_PUSH_REQUIRES_APP_0.formatMessage());
       return false;
     }
     if (!new File(contentRoot, mainHtmlFile).isFile())
     {
       logger.log(CommandLineMessages.ERROR_CMDLN_MISSING_HTML_1.formatMessage(mainHtmlFile));
       return false;
     }
     return true;
   }

   private File zipContentRoot() throws IOException
   {
     File zip = File.createTempFile("sp-push", ".zip");
     ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
     try
     {
       addToZip(zos, contentRoot, "");
     } finally {
       Utilities.safeDispose(zos);
     }
     return zip;
   }

   private void addToZip(ZipOutputStream zos, File folder, String prefix) throws IOException
   {
     // listFiles gives null when the path is no folder or cannot be read; nothing is added then.
     File[] files = folder.listFiles();
     if (files == null)
       return;
     byte[] buffer = new byte[8192];
     for (File file : files)
     {
       if (file.isDirectory())
       {
         // Folders get no entries of their own; their files carry the folder path as prefix, e.g.
         // css/site.css, so empty folders are left out.
         addToZip(zos, file, prefix + file.getName() + "/");
         continue;
       }
       zos.putNextEntry(new ZipEntry(prefix + file.getName()));
       FileInputStream in = new FileInputStream(file);
       try
       {
         // Copies in 8 KB chunks; read returns -1 at the end, which stops the loop.
         for (int n = in.read(buffer); n > 0; n = in.read(buffer))
           zos.write(buffer, 0, n);
       } finally {
         Utilities.safeDispose(in);
       }
       zos.closeEntry();
     }
   }
 }
