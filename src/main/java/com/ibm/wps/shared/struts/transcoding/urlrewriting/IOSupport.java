package com.ibm.wps.shared.struts.transcoding.urlrewriting;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/** Copies transcoded markup between character streams. */
public final class IOSupport
{
	private IOSupport()
	{
	}

	/** Writes all that the reader holds to the writer, and closes the reader. */
	public static void writeReaderToWriter(Reader reader, Writer writer) throws IOException
	{
		char[] buffer = new char[8192];
		try
		{
			int count;
			while ((count = reader.read(buffer)) != -1)
				writer.write(buffer, 0, count);
			writer.flush();
		}
		finally
		{
			reader.close();
		}
	}
}
