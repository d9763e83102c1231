package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.nio.charset.Charset;

/**
 * A facade to instantiate appropriate {@link ResettableWriter} instances.
 * 
 */
public interface CharsetWriterFactory {

   /**
    * Instantiate a buffered writer using the supplied data.
    * 
    * @param aOut the output stream to write to. must not be null.
    * @param aCharset the character set to use. must not be null.
    * @param aBufferSize the buffer size to use. must be greater than zero.
    * @return An appropriate writer based on the settings being passed.
    */
   public abstract ResettableWriter createCharsetWriter (ResettableOutputStream aOut, Charset aCharset, int aBufferSize);

}
