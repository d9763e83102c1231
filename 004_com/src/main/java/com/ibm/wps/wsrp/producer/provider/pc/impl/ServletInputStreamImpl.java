package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequestWrapper;

import oasis.names.tc.wsrp.v1.types.UploadContext;

/**
 * Implementation of ServletInputStream.
 */
public class ServletInputStreamImpl extends ServletInputStream
{

	/**
	 * RAW_DATA appends each body through getRawInputStream, so the transfer encoding is left as
	 * is. CHAR_DATA uses getInputStream, which decodes it. Any other value adds headers and
	 * separators but no bodies.
	 */
	public static final int RAW_DATA  = 1;
	public static final int CHAR_DATA = 2;

	private UploadContext[]        uploadContexts        = null;
	private SequenceInputStream    sequenceInputStream   = null;
	private Vector                 streamCollection      = new Vector();
	private boolean                bSingleRecord         = false;
	private String                 contentType           = null;

	/* output tracing */
	private final Logger logger = LogManager.getLogManager().getLogger( ServletInputStreamImpl.class );
	
	// tracing method names
	private static final String CONSTRUCTOR = "Constructor";
	private static final String INIT="init";

	// cached levels
	private boolean trace_high = logger.isLogging(112);
	private boolean trace_medium = logger.isLogging(111);
	private boolean trace_low = logger.isLogging(110);

	
/**
 * The content type is read once, here, before init, because init takes the boundary from it when
 * there is more than one upload context.
 */
public ServletInputStreamImpl (HttpServletRequestWrapper request, UploadContext[] uploadContexts, int streamType)
{
	super();
	
	if (trace_high) logger.entry(112,CONSTRUCTOR);

	this.uploadContexts = uploadContexts;
	
	// the content type is taken from the request wrapper
       contentType = ((ServletRequestWrapper)request).getContentType();
	
	init(streamType);
	
	if (trace_high) logger.exit(112,CONSTRUCTOR);
	
} // ServletInputStreamImpl


/**
 * All stream methods delegate to the sequence built in init. When the upload contexts were null no
 * sequence exists, so a non-null array is a precondition.
 */
public int read() throws IOException
{
	return sequenceInputStream.read();
}


public int read(byte[] b) throws IOException
{
	return sequenceInputStream.read(b);
}


public int read(byte[] b, int offset, int len)
  throws IOException
{
	return sequenceInputStream.read(b, offset, len);
}


public void close() throws IOException
{
	sequenceInputStream.close();
}


public boolean markSupported()
{
	return sequenceInputStream.markSupported();
}


public void mark(int readLimit)
{
	sequenceInputStream.mark(readLimit);
}


public void reset() throws IOException
{
	sequenceInputStream.reset();
}


public long skip(long n) throws IOException
{
	return sequenceInputStream.skip(n);
}


public int available() throws IOException
{
	return sequenceInputStream.available();
}


/**
 * Initialise all objects to support reading of multiple
 * UploadContexts.
 */
private void init(int streamType)
{
	if (trace_high) logger.entry(112,INIT);
	
	// A non-null array must hold at least one element, because element 0 is read unconditionally.
	if (uploadContexts != null)
	{
		/* Check if there is only one mime part or more 
		 */
		String mimeType = uploadContexts[0].getMimeType();
		String boundary = null;
		if (uploadContexts.length == 1)
			bSingleRecord = true;
		else
		{
			// Everything after "boundary=" up to the end of the string becomes the boundary. For
			// "multipart/mixed; boundary=123" that is "123". A boundary in the first context's own
			// mime type takes precedence.
			boundary = contentType.substring(contentType.indexOf("boundary=")+"boundary=".length());
			int pos = -1;
			if((pos = mimeType.indexOf("boundary=")) != -1)
			{
				boundary = mimeType.substring(pos+"boundary=".length());
			}
		}   

		/* Process all mime parts
		 */
		for (int x = 0; x < uploadContexts.length; x++) 
		{
			// A context that fails to parse is logged with its index, and processing moves on to
			// the next one.
			int partStart = streamCollection.size();
			try
			{
				/* Creating a new internetHeader object from the ContentType
				 * definition
				 */
				InternetHeaders headers = new InternetHeaders();
				headers.addHeaderLine(uploadContexts[x].getMimeType());
				/* Enriching the header object with the attributes specified
				 * in the UploadContext object
				 */
				if (uploadContexts[x].getMimeAttributes() != null) 
				{
					for (int y = 0; y < uploadContexts[x].getMimeAttributes().length; y++) 
					{
						// Names get a trailing colon and values a leading space, so name "X-A" and
						// value "b" become the header line "X-A: b".
						String headerName = uploadContexts[x].getMimeAttributes(y).getName();
						if (!headerName.endsWith(":"))
							headerName = headerName + ":";
						String headerValue = uploadContexts[x].getMimeAttributes(y).getValue();
						if (!headerValue.startsWith(" "))
							headerValue = " " + headerValue;
						headers.addHeaderLine(headerName + headerValue);
					}
				}
				
				/* Adding boundary before each new body part
				 */
				if (!bSingleRecord)
					streamCollection.add(new ByteArrayInputStream(new String("--"+boundary+"\r\n").getBytes()));
				/* Creating a new MimeBodyPart object from the InternetHeader
				 * and the upload data
				 */
				MimeBodyPart mimeBodyPart = new MimeBodyPart(headers, uploadContexts[x].getUploadData());
				
				/* Adding all headers inside the body part
				 */
				if (!bSingleRecord && mimeType.startsWith("multipart"))
				{
					Enumeration e = mimeBodyPart.getAllHeaderLines();
					while (e.hasMoreElements())
					{
						streamCollection.add(new ByteArrayInputStream(new String((String)e.nextElement()+"\r\n").getBytes()));
					}
					// The blank line ends the header block of the part.
					streamCollection.add(new ByteArrayInputStream("\r\n".getBytes()));
				}
				
				/* Adding the body
				 */
				if (streamType == RAW_DATA)
					streamCollection.add(mimeBodyPart.getRawInputStream());
				if (streamType == CHAR_DATA)
					streamCollection.add(mimeBodyPart.getInputStream());
				
				/* Adding two \r\n at the end of each body part
				 */
				streamCollection.add(new ByteArrayInputStream("\r\n\r\n".getBytes()));
			} 
			catch (MessagingException e)
			{
				streamCollection.setSize(partStart);
				logger.message( 100, INIT, ProviderMessages.MALFORMED_UPLOAD_CONTEXT, new Object[]{String.valueOf(x)}, e );
			}
			catch (IOException e) 
			{
				streamCollection.setSize(partStart);
				logger.message( 100, INIT, ProviderMessages.MALFORMED_UPLOAD_CONTEXT, new Object[]{String.valueOf(x)}, e );
			}
		}
		
		/* Adding boundary at the end
		 */
		if (!bSingleRecord)
			streamCollection.add(new ByteArrayInputStream(new String("--"+boundary+"--").getBytes()));
		
		/* Finally we create the sequence input stream
		 */
		sequenceInputStream = new SequenceInputStream(streamCollection.elements());

	}// if uploadContexts
	
	if (trace_high) logger.exit(112,INIT);
	
} // Init


}
