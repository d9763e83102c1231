/*
 * Writes a publish task status and its task info as XML fragments to a character stream.
 * write(IPublishTaskStatus) emits a task element that holds the id, a status element and the
 * nested taskinfo element, which it gets by calling write(IPublishTaskInfo). A null argument gives
 * an empty element rather than an exception. Values are written in a fixed order, and only the
 * taskinfo strings pass through escape.
 */
package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IPublishTaskStatus;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public class ObjectXmlOutput
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Supplied by the caller, who owns it; nothing here flushes or closes it.
	 */
	private Writer _out = null;
	
	public ObjectXmlOutput( Writer out )
	{
		_out = out;
	}

	/**
	* Take a publish task status, convert it to XML and then write
	* it to a character stream 	
	*/
	public void write( IPublishTaskStatus aStatus) throws IOException	
	{
		if( aStatus != null )
		{
			_out.write("<task>");
			
			// include the task id 
			_out.write("<taskid>");
			_out.write(aStatus.getTaskId());
			_out.write("</taskid>");
			
			// print out the status of the task
			_out.write("<status>");
			
			_out.write("<message>");
			_out.write(aStatus.getStatus().toString());
			_out.write("</message>");
			
			_out.write("<starttime>");
			Date date = aStatus.getStartTime(); 
			// A missing start time is written as the epoch, new Date(0), so starttime is always
			// present.
			_out.write( (date != null) ? date.toString() : new Date(0).toString());
			_out.write("</starttime>");
						
			date = aStatus.getFinishTime();
			// Unlike starttime, finishtime is left out entirely when the task has no finish time.
			if(date != null)
			{
				_out.write("<finishtime>");			
				_out.write( date.toString() );			
				_out.write("</finishtime>");
			}	
			_out.write("</status>");

			// Nested taskinfo goes inside task after status; a null task info becomes an empty
			// taskinfo element.
			write(aStatus.getTaskInfo());
			
			_out.write("</task>");
		}
		else
		{
			// A null status still produces a well-formed empty element, so readers always find a
			// task element.
			_out.write("<task/>");
		}
	}

	public void write( IPublishTaskInfo aTaskInfo ) throws IOException
	{
		if(aTaskInfo != null)
		{
			_out.write("<taskinfo>");

			// what is the source workspace?
			_out.write("<sourceworkspace>");
			String value = aTaskInfo.getSourceWorkspace();						
			// A null workspace becomes an empty element instead of the text "null".
			_out.write( (value != null) ? escape(value) : "" );
			_out.write("</sourceworkspace>");

			// what is the target for this publish operation?
			_out.write("<publishtarget>");
			value = aTaskInfo.getPublishTargetPath();
			_out.write( (value != null) ? escape(value) : "");
			_out.write("</publishtarget>");

			// what resources did we ask to publish?
			String[] args = aTaskInfo.getSourcePaths();
			if( args != null )
			{
				for(int i=0; i < args.length; i++)
				{
					// Null, empty and whitespace-only paths are dropped, so the element count can
					// be lower than args.length.
					if( args[i] != null && args[i].trim().length() > 0)
					{
						_out.write("<sourcepath>");
						_out.write(escape(args[i]));
						_out.write("</sourcepath>");
					}
				}
			}
			_out.write("</taskinfo>");
		}
		else
		{
			_out.write("<taskinfo/>");
		}
	}

	/**
	 * Replaces only &, < and >; for example "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String escape( String s )
	{
		StringBuffer sb = new StringBuffer(s.length());
		for(int i=0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if( c == '&' ) sb.append("&amp;");
			else if( c == '<' ) sb.append("&lt;");
			else if( c == '>' ) sb.append("&gt;");
			else sb.append(c);
		}
		return sb.toString();
	}
}
