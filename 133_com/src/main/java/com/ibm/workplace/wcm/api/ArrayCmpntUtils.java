/*
 * Rewrites the embedded-image placeholders in an HTML string and stores the result on an array
 * component. The HTML is parsed into fragments, and each component fragment whose src attribute is
 * a key of the EmbeddedImageMap is handled the same way: its mapped file is read into bytes,
 * stored as a new image resource component in the workspace, and the src is replaced with "/" +
 * resourceID + "/". The fragments are then printed back to text and set on the component. A static
 * map from placeholder to resource ID is shared by all calls until clearResourceIds resets it, so
 * a placeholder met again reuses its existing resource instead of creating another.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.ImageResourceCmpnt;
import com.aptrix.pluto.cmpnt.codec.CmpntFragment;
import com.aptrix.pluto.cmpnt.codec.Fragment;
import com.aptrix.pluto.cmpnt.codec.SXMLException;
import com.aptrix.pluto.cmpnt.codec.SXMLParser;
import com.aptrix.pluto.cmpnt.codec.SXMLPrinter;
import com.aptrix.util.CGIUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class processes HTML text and imports embedded images into the repository.
 */
class ArrayCmpntUtils
{
  private static Logger s_log = WCMLogger.getLogger(ArrayCmpntUtils.class);
  /**
   * Shared cache from src placeholder to created resource ID, kept across importImages calls. It
   * is null until the first import and goes back to null after clearResourceIds.
   */
  private static HashMap s_resourceIdMap = null;

  public static final String IMG_TAG_TOKEN = "img";
  public static final String IMG_TAG_SRC = "src";
  public static final String FORWARD_SLASH = "/";
  public static final String BACK_SLASH = "\\";
  /**
   * Upper bound on the bytes asked for in one read call by getByteContent.
   */
  public static final int kChunkSize = 16384;

  /**
   * A null or empty p_html leaves content null, so setHTML is never called and an empty list is
   * returned. Parse and print failures are logged and rethrown as OperationFailedException, and in
   * that case the component's HTML is not changed.
   */
  static List importImages(WCM_Workspace p_workspace, WCM_ArrayComponentDelegate p_arrayCmpnt, String p_html, EmbeddedImageMap p_imageMap) throws OperationFailedException
  {
    // The map is created lazily so that a clearResourceIds call between imports starts a fresh
    // cache.
    if (s_resourceIdMap == null)
    {
      s_resourceIdMap = new HashMap();
    }

    List errors = new ArrayList();

    String content = null;
    if (p_html != null && p_html.length() > 0)
    {
      StringReader sr = null;
      try
      {
        if (s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Raw HTML: " + p_html);
        }

        // Get the raw HTML text string and parse it into fragments.
        sr = new StringReader(p_html);
        // The fragment array is changed in place by the private importImages, so printing this
        // same array afterwards emits the rewritten src values.
        Fragment[] fragments = SXMLParser.uncheckedParse(sr);

        // Modify the fragments by processing image elements.
        errors.addAll(importImages(p_workspace, fragments, p_imageMap));

        // Rebuild the HTML text from the modified fragments array into a string.
        StringWriter out = new StringWriter();
        SXMLPrinter.print(out, fragments);
        content = out.toString();
      }
      catch (IOException ioe)
      {
        if (s_log.isLoggable(Level.SEVERE))
        {
          s_log.log(Level.SEVERE, "", ioe);
        }
        throw new OperationFailedException(ioe.getMessage(), ioe);
      }
      catch (SXMLException sxp)
      {
        if (s_log.isLoggable(Level.SEVERE))
        {
          s_log.log(Level.SEVERE, "", sxp);
        }
        throw new OperationFailedException(sxp.getMessage(), sxp);
  
      }
      finally
      {
        // The reader is closed whether parsing succeeded or threw.
        if (sr != null)
        {
          sr.close();
        }
      }
    }

    // Set the new HTML content on the component.
    if (content != null)
    {
      // Reached only when parse, rewrite and print all succeeded.
      p_arrayCmpnt.setHTML(content);
    }

    return errors;
  }

  /**
   * After this call, the next import builds a new map, so a placeholder seen before creates a new
   * resource again.
   */
  static void clearResourceIds()
  {
    s_resourceIdMap = null;
  }

  /**
   * Walks every fragment and rewrites the src of matching image fragments in place. Resources
   * created here are recorded in s_resourceIdMap, so s_resourceIdMap must already be non-null when
   * this runs.
   */
  private static List importImages(WCM_Workspace p_workspace, Fragment[] p_fragments, EmbeddedImageMap p_imageMap) throws OperationFailedException
  {
    String src;
    List errors = new ArrayList();

    if (s_log.isLoggable(Level.FINEST))
    {
      s_log.finest(p_fragments.length+" fragments to process");
    }

    for (int i = 0; i < p_fragments.length; i++)
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Processing fragment name: "+p_fragments[i].getClass().getName());
      }
        
      // The check compares class names ignoring case, so it matches only fragments whose runtime
      // class is exactly CmpntFragment; instances of a subclass are skipped.
      if (p_fragments[i].getClass().getName().equalsIgnoreCase(CmpntFragment.class.getName()))
      {
        // Get the src attribute from the image tag.
        CmpntFragment cmpntFragment = (CmpntFragment)p_fragments[i];
        src = cmpntFragment.getAttribute(IMG_TAG_SRC);

        // Component fragments without a src attribute are passed over without a log entry.
        if (src != null)
        {
          if (s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("Found img tag: src = "+src);
          }

          // Check if the value in the src attribute is one of our embedded image placeholders.
          if (p_imageMap.containsKey(src))
          {
            if (s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("Embedded image map contains src: "+src);
            }

            String resourceID = null;
            File imageFile = p_imageMap.getImage(src);
            if (s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("File image object: "+imageFile.getPath());
            }

            // If the image has not yet been created, create it now and save the ID
            if (!s_resourceIdMap.containsKey(src))
            {
              if (s_log.isLoggable(Level.FINEST))
              {
                s_log.finest("Resource map does not contain src: "+src);
              }

              // Read the image into a byte array.
              byte[] imageContent = null;
              FileInputStream is = null;
              try
              {
                if (s_log.isLoggable(Level.FINEST))
                {
                  s_log.finest("Opening image file: "+imageFile.getPath());
                }
                is = new FileInputStream(imageFile);
                // The buffer is sized from the file length cast to int, and getByteContent fills
                // it from the open stream.
                imageContent = getByteContent(is, (int)imageFile.length());
              }
              catch (FileNotFoundException fnfe)
              {
                if (s_log.isLoggable(Level.SEVERE))
                {
                  s_log.log(Level.SEVERE, "", fnfe);
                }
                throw new OperationFailedException(fnfe.getMessage(), fnfe);
              }
              catch (IOException ioe)
              {
                if (s_log.isLoggable(Level.SEVERE))
                {
                  s_log.log(Level.SEVERE, "", ioe);
                }
                ioe.printStackTrace();
                throw new OperationFailedException(ioe.getMessage(), ioe);
              }
              finally
              {
                if (is != null)
                {
                  // A failure while closing is swallowed so that it cannot replace an exception
                  // already being thrown from the try block.
                  try{is.close();}catch(IOException ioe){}
                }
              }

              // Calculate the filename from the original image source attribute.
              String filename = null;
              // The filename is the text after the last path separator, with any query string cut
              // off at '?'. For example "pic.gif?v=2" gives "pic.gif". If there is no separator,
              // lastIndexOf returns -1 and substring(0) keeps the whole src.
              String start = src.substring(src.lastIndexOf(CGIUtils.URL_PATH_SEP_STR)+1);
              int index = start.indexOf('?');
              if (index != -1)
              {
                filename = start.substring(0, index);
              }
              else
              {
                filename=start;
              }
              
              // Create new image resource component
              ImageResourceCmpnt resource = null;
              // The resource is created with the workspace's write access context, and the file
              // name and bytes are then set on it.
              resource = (ImageResourceCmpnt)WCM_APIContentService.createCmpnt(p_workspace.getWriteAccessContext(), ImageResourceCmpnt.class, p_workspace);
              resource.setImageResourceCmpnt(filename, imageContent);
              // This reference ID is both the value cached for the placeholder and the value
              // written into the new src.
              resourceID = resource.extractReference().getID();
              
              if (s_log.isLoggable(Level.INFO))
              {
                s_log.info("Created resource ... ResourceID is "+resourceID);
              }

              // Save resource id to cache
              s_resourceIdMap.put(src, resourceID);
            }
            else
            {
              // On a cache hit no file is read and no resource is created; the earlier resource's
              // ID is reused.
              resourceID = (String)s_resourceIdMap.get(src);
            }

            // For example, a resource ID "abc" gives the src "/abc/".
            src = new StringBuffer().append('/').append(resourceID).append('/').toString();

            // Update the image tag's src attribute with the value of the actual resource ID
            cmpntFragment.putAttribute(IMG_TAG_SRC, src);

            if (s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("CmpntFragment image attribute: "+cmpntFragment.getAttribute(IMG_TAG_SRC));
            }
          }
          else
          {
            // A src that is not in the embedded image map is left unchanged and only logged.
            if (s_log.isLoggable(Level.WARNING))
            {
              s_log.warning("Image source attribute value not found in embedded image map for source "+src);
            }
          }
        }
      }
    }
    return errors;
  }

  /**
   * Fills a buffer of exactly p_fileLength bytes, asking for at most kChunkSize bytes per read at
   * increasing offsets. For a 40000-byte file with full reads, the reads bring 16384, 16384 and
   * 7232 bytes; the next request then has length 0, read returns 0, and the loop ends. A
   * zero-length file returns an empty array after a single zero-length read.
   */
  private static byte[] getByteContent(InputStream p_is, int p_fileLength) throws IOException
  {
    byte[] content = new byte[p_fileLength];
    int bytesRead, bytesReadTotal=0;
    int readLength = p_fileLength < kChunkSize ? p_fileLength : kChunkSize;
    bytesRead = p_is.read(content, bytesReadTotal, readLength);
    bytesReadTotal += bytesRead;

    // If the first read already brought every byte, the loop is skipped.
    if (bytesRead < p_fileLength)
    {
      while (bytesRead > 0)
      {
        int remainingBytes = p_fileLength-bytesReadTotal;
        readLength = remainingBytes < kChunkSize ? remainingBytes : kChunkSize;
        bytesRead = p_is.read(content, bytesReadTotal, readLength);
        bytesReadTotal += bytesRead;
      }
    }
    return content;
  }
}
