package com.ibm.websphere.personalization.publish.command.start;

import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;

import java.io.IOException;

import javax.servlet.ServletRequest;

/**
 * The start command has no fields of its own; it only marks outgoing requests as
 * svCmd=publishStart.
 */
public class PublishStartParameters extends AbstractCommandParameters {

	/**
	 * Default constructor for no parameters
	 */
	public PublishStartParameters ()
	{
	}

	/**
	 * Parse parameters from an HTTP Request
	 */
	public PublishStartParameters (ServletRequest request) throws InvalidArgumentException
	{
		super (request);
	}

	/**
	 * Write the parameters to an HTTP request.
	 * @param connection
	 * @throws java.io.IOException
	 */
 	public void writeToRequest(HttpUrlConnectionWriter connection) throws IOException
	{
		// This overload and the query-string overload must write the same name and value.
		connection.writeParameter ("svCmd", "publishStart");
	}

	/**
	 * Write the parameters to a URL query.
	 * @param sbfOut
	 * @throws java.io.IOException
	 */
 	public void writeToRequest(StringBuffer sbfOut) throws IOException
	{
		UrlUtil.addParameter ("svCmd", "publishStart", sbfOut);
	}

	/**
	 * Returns String representation of parameters.
	 */
	public String toString()
	{
		// With no fields, this text is always the same.
		StringBuffer sbf = new StringBuffer();
		sbf.append ("[PublishStartParameters");
		sbf.append ("]");

		return sbf.toString();
	}
}
