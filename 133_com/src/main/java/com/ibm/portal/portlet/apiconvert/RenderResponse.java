package com.ibm.portal.portlet.apiconvert;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.PortletURL;

/**
 * Class representing the render response object for legacy portlets
 * that utilize the PortletAPI interface.
 *
 */

class RenderResponse extends PortletResponse implements javax.portlet.RenderResponse
{
	/**
	 * The class delegates to the wrapped legacy response. Calls the standard API defines but the
	 * legacy response cannot express are either refused or dropped.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * Create the portletResponse.
	 * @param jetspeedResponse The Jetspeed portletResponse to wrap.
	 */
	RenderResponse(
		org.apache.jetspeed.portlet.PortletResponse jetspeedResponse)
	{
		// Every method below forwards to the legacy response handed to the superclass here.
		super(jetspeedResponse);
	}

	/**
	 * Returns the response content type of the wrapped response.
	 * @return The content type of the response
	 */
	public String getContentType() {
		// Reports the wrapped response's type. setContentType ignores its argument, so a type set
		// through this class is never what this returns.
		return jetspeedResponse.getContentType();
	}

	/**
	 * Not supported.
	 * @return never returns
	 * @throws UnsupportedOperationException always
	 */
	public PortletURL createRenderURL()
	{
		// Throws on every call, so code running through this wrapper cannot build render URLs with
		// it.
		throw new UnsupportedOperationException("This method is not supported");
	}

	/**
	 * Not supported.
	 * @return never returns
	 * @throws UnsupportedOperationException always
	 */
	public PortletURL createActionURL()
	{
		// Throws on every call, like createRenderURL; action URLs are not available through this
		// wrapper.
		throw new UnsupportedOperationException("This method is not supported");
	}

	/**
	 * Returns the portlet namespace.
	 * <p>
	 * The namespace can be used as part of the prefix for creating unique IDs
	 * within the markup returned by the portlet
	 * @return The namespace of the portlet
	 * 
	 * @see PortletResponse#getNamespace()
	 */
	public String getNamespace()
	{
		// Encodes an empty name through the wrapped response, so the namespace always comes from
		// that response.
		return jetspeedResponse.encodeNamespace("");
	}
	
    /**
     * Ignored; the title is not passed on.
     * @param title The title string.
     */
	public void setTitle(String title)
	{
		// Do nothing
	}
	
	/**
     * Ignored; the content type is not passed on.
     * @param type The mime type for the response.
     */
	public void setContentType(String type) {
	    // Do nothing
	}
	
	/**
     * Returns the character encoding of the wrapped response.
     * @return the character encoding
     * @see PortletResponse#getCharacterEncoding()
     */
	public String getCharacterEncoding() {
		return jetspeedResponse.getCharacterEncoding();
	}
	
	/**
     * Returns a print writer that can be used to return the markup for this response.
     * @return A print writer.
     * @throws IOException If the writer cannot be obtained.
     */
	public PrintWriter getWriter() throws IOException {
		return jetspeedResponse.getWriter();
	}
	
	/**
     * Returns the locale of the wrapped response.
     * @return The locale.
     */
	public Locale getLocale() {
		return jetspeedResponse.getLocale();
	}
	
	/**
     * Sets the size of the buffer used in responding to the client.
     * @param size The requested buffer size.
     * @see PortletResponse#setBufferSize(int)
     */
	public void setBufferSize(int size) {
		// The size goes to the wrapped response unchecked; any limits are that response's.
		jetspeedResponse.setBufferSize(size);
	}
	
	/** 
     * Returns the buffer size used for the response.
     * @return The buffer size used for the response.
     */
	public int getBufferSize() {
		return jetspeedResponse.getBufferSize();
	}
	
	/** 
     * Flushes the response buffer.
     * @throws IOException If an error occurred while flushing the buffer.
     */
	public void flushBuffer() throws IOException {
		jetspeedResponse.flushBuffer();
		
	}
	
	/** 
     * Clears the buffer without clearing the headers or status code.
     */
	public void resetBuffer() {
		jetspeedResponse.resetBuffer();
		
	}
	
	/** 
     * Returns true if the response has been committed.
     * @return true if the response has been committed.
     */
	public boolean isCommitted() {
		return jetspeedResponse.isCommitted();
	}
	
	/** 
     * Clears all data from the buffer, including headers and the status code.
     */
	public void reset() {
		// Unlike resetBuffer, this forwards the full reset, which the contract says also clears
		// headers and status.
		jetspeedResponse.reset();
		
	}
	
	/**
	 * Returns the output stream of the wrapped response, for binary data from the portlet.
	 * @return The output stream
	 * @throws IOException If there is an error accessing the output stream
	 */
	public OutputStream getPortletOutputStream() throws IOException {
		return jetspeedResponse.getOutputStream();
	}
}
