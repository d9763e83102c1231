package com.ibm.wps.migration.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * File helpers of the migration tasks.
 */
public class HelperIO
{
    private HelperIO()
    {
    }

    /** Copies the file from to the file to. */
    public static void copy(String from, String to) throws IOException
    {
        InputStream in = new FileInputStream(from);
        try
        {
            OutputStream out = new FileOutputStream(to);
            try
            {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
            finally
            {
                out.close();
            }
        }
        finally
        {
            in.close();
        }
    }

    /** A writer on the file in the given encoding, UTF-8 when encoding is null. */
    public static OutputStreamWriter openOutputStreamWriter(String filePath, String encoding) throws IOException
    {
        return new OutputStreamWriter(OutputStreamOpener.openOutputStream(filePath), encoding == null ? "UTF-8" : encoding);
    }
}
