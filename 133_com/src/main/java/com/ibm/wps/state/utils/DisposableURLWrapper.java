/*
 * Adapts a URL to the DisposableURL interface by forwarding every write variant to the wrapped
 * URL's write method. Disposal does nothing here, so writeCopy and writeDispose produce the same
 * output and the wrapped URL stays usable. Both return the writer they were given, which lets
 * calls be chained.
 */
package com.ibm.wps.state.utils;

import com.ibm.portal.URL;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

public class DisposableURLWrapper implements DisposableURL
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected final URL url;

    public DisposableURLWrapper(URL url)
      {
        this.url = url;
      }

    public Writer writeCopy(Writer writer) throws IOException, OutputMediatorException,
        PostProcessorException, DocumentModelException
      {
        url.write(writer);
        return writer;
      }

    public Writer writeDispose(Writer writer) throws IOException, OutputMediatorException,
        PostProcessorException
      {        
        url.write(writer);        
        // Called only after the URL has been written, so an overriding dispose cannot affect this
        // output.
        dispose();
        return writer;
      }

    public void write(Writer writer)
      {
        url.write(writer); 
      }

    public void dispose()
      {
      }
  }
