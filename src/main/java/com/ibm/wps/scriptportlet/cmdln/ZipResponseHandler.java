/*
 * Unpacks a ZIP response body into the content root and returns a JSON object mapping each file
 * entry's name to the bytes written for it.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;

/**
 * Response handler that unpacks a zip body into the content root. The body it gives is the
 * archive's entries, each name mapped to its size (a Long), as the logger lists them.
 */
public class ZipResponseHandler extends GenericResponseHandler
{
  private final File contentRoot;

  public ZipResponseHandler(File contentRoot) throws IOException
  {
    super();
    this.contentRoot = contentRoot;
  }

  @Override
  public Object parseBodyContent(final HttpEntity entity, Charset charSet) throws Exception
  {
    JSONObject entries = new JSONObject();
    ZipInputStream zis = new ZipInputStream(entity.getContent());
    try
    {
      byte[] buffer = new byte[8192];
      for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry())
      {
        // Entry names resolve against the content root, e.g. css/a.css becomes css/a.css below it.
        File target = new File(contentRoot, entry.getName());
        if (entry.isDirectory())
        {
          // Folder entries only create folders and are not listed in the result.
          target.mkdirs();
          continue;
        }
        // A file entry may come before, or without, its folder's entry, so its parent folders are
        // made here.
        target.getParentFile().mkdirs();
        long size = 0;
        OutputStream out = new FileOutputStream(target);
        try
        {
          for (int n = zis.read(buffer); n > 0; n = zis.read(buffer))
          {
            out.write(buffer, 0, n);
            size += n;
          }
        } finally {
          Utilities.safeDispose(out);
        }
        // The size is counted from the bytes copied, since a streamed entry's declared size may be
        // unknown.
        entries.put(entry.getName(), Long.valueOf(size));
      }
    } finally {
      Utilities.safeDispose(zis);
    }
    return entries;
  }
}
