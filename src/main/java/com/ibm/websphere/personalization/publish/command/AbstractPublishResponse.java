package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.command.ICommandResponse;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

import java.io.IOException;
import java.io.PrintWriter;

public abstract class AbstractPublishResponse implements ICommandResponse {
	
   private static final Logger LOGGER = LogFactory.getLog( AbstractPublishResponse.class );

   private HttpRequestContext _context;
   private PrintWriter _writer;
   private boolean _fHeadersCommitted;
   private boolean _fResponseCommitted;
   private String _message;
   private Object[] _arguments;
   private boolean _fError;
   private DisplayType _type;
   
   public AbstractPublishResponse( HttpRequestContext context, DisplayType type )
   {
   	_context = null;
   	_writer = null;
   	_fHeadersCommitted = false;
   	_fResponseCommitted = false;
   	_message = null;
   	_arguments = null;
   	_fError = false;
   	_type = null;
   	_context = context;
   	_type = type;
	}

   public void setError(String errorMessage, Object[] arguments)
   {
	  if(LOGGER.isDebugEnabled())
		LOGGER.debug( "setError", "error has been set", errorMessage);
		
	  _fError = true;
	  _message = errorMessage;
	  _arguments = arguments;
	}

   protected String getError()
   {
	  return _message;
	}

   protected Object[] getArguments()
   {
	  return _arguments;
   }

   protected boolean errorOccurred()
   {
	  return _fError;
   }

	/**
	 * Runs only once; later calls do nothing, and getOutput returns null after commit if no writer
	 * was ever opened.
	 */
	public void commit()
	{
	  if(!isResponseCommitted())
	  {
		if(errorOccurred())
		  writeError();
		else
		  writeResponse();
		PrintWriter output = getOutput();
		if(output != null)
		{
		  output.flush();
		  output.close();
		}
		setResponseCommitted();
	  }
	}

	protected abstract void writeResponse();

	protected void writeError()
	{
	  // Fails if a writer was already obtained, since the content type could no longer take
	  // effect.
	  if(areHeadersCommitted())
	  {
		throw new IllegalStateException("Headers already committed");
	  } else
	  {
		getRequestContext().getResponse().setContentType("text/xml");
		getOutput().print("<response>");
		if(getError() != null)
		{
		  getOutput().print("<error>");
		  getOutput().print(getError());
		  // For setError("k", new Object[]{"a", null}) the output is
		  // <response><error>k<argument>a</argument><argument></argument></error></response>.
		  writeArguments();
		  getOutput().print("</error>");
		} else
		{
		  getOutput().print("<error/>");
		}
		getOutput().print("</response>");
		return;
	  }
	}

	protected void writeArguments()
	{
	  Object args[] = getArguments();
	  if(args != null)
	  {
		for(int i = 0; i < args.length; i++)
		{
		  getOutput().print("<argument>");
		  // A null argument still yields an empty element, so the argument count matches the array
		  // length.
		  if(args[i] != null)
		    getOutput().print(args[i]);
		  getOutput().print("</argument>");
		}

		return;
	  }
	}

	protected PrintWriter getOutput()
	{
	  if(_writer == null && !isResponseCommitted())
	  {
		try
		{
		  _writer = new PrintWriter(_context.getResponse().getOutputStream());
		}
		catch(IOException ioex)
		{
			LOGGER.error(AbstractPublishResponse.class.getName(), "getOutput","Unable to retrieve output stream from response", ioex );
			// The fallback writes to standard output, and its close only flushes, so commit never
			// closes System.out.
			_writer = new PrintWriter( System.out ) { public void close() { flush(); } };
		}
		setHeadersCommitted();
	  }
	  return _writer;
	}

	protected HttpRequestContext getRequestContext()
	{
	  return _context;
	}

	protected boolean isResponseCommitted()
	{
	  return _fResponseCommitted;
	}

	/**
	 * Committing the response implies its headers are committed too.
	 */
	protected void setResponseCommitted()
	{
			setHeadersCommitted();
			_fResponseCommitted = true;
	}

	protected void setHeadersCommitted()
	{
			_fHeadersCommitted = true;
	}

	protected boolean areHeadersCommitted()
	{
			return _fHeadersCommitted;
	}

	protected DisplayType getDisplayType()
	{
	  return _type;
	}
}
