package com.ibm.websphere.personalization.util.trace;

import com.ibm.wcp.runtime.util.RuntimeUtils;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.util.WASUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
* Logger for run time messages. Users can configure how run time 
* errors and messages are handled at run time.
*/
public class PznRuntimeLogger {

	/**
	 * Exception handling for run time rule processing.
	 * The handling scheme is read from the request context.
	 * 
	 * Options: 
	 * - ignore
	 * - logMessage_stderr
	 * - logMessage_stdout
	 * - logStackTrace_stderr
	 * - logStackTrace_stdout
	 * - logMessageAndStackTrace_stderr
	 * - logMessageAndStackTrace_stdout
	 * - xxx_rethrow (for any of the above)
	 * - rethrow_exception (no output, just rethrow)
	 */
	public static void handleException(Throwable t, String message, RequestContext rc) throws Throwable
	{
		/* determine the handling for the exception */
		String key = RuntimeUtils.getRuntimeExceptionHandlingScheme(rc);
		
		/* ignore */
		if("ignore".equals(key))
		{
			/* do nothing */
		}
		
		/* logMessage */
		else if("logMessage_stderr".equals(key) || "logMessage_stderr_rethrow".equals(key))
			System.err.println(t.getMessage());
		
		else if("logMessage_stdout".equals(key) || "logMessage_stdout_rethrow".equals(key))
			System.out.println(t.getMessage());
		
		/* logStackTrace */
		else if("logStackTrace_stderr".equals(key) || "logStackTrace_stderr_rethrow".equals(key))
			t.printStackTrace();
		
		else if("logStackTrace_stdout".equals(key) || "logStackTrace_stdout_rethrow".equals(key))
			t.printStackTrace(System.out);
		
		/* logMessageAndStackTrace */
		else if("logMessageAndStackTrace_stderr".equals(key) || "logMessageAndStackTrace_stderr_rethrow".equals(key))
		{
			// printStackTrace() with no argument writes to System.err, so the message and the
			// trace both go to stderr, message first.
			System.err.println(t.getMessage());
			t.printStackTrace();
		}
		
		else if("logMessageAndStackTrace_stdout".equals(key) || "logMessageAndStackTrace_stdout_rethrow".equals(key))
		{
			// Both go to stdout. A key that matches no branch here, including null, logs nothing.
			// The rethrow check below is a separate if, so for the _rethrow keys the logging above
			// always runs before the throw.
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		}
		
		/* rethrow */
		if("rethrow_exception".equals(key)
		|| "logMessage_stderr_rethrow".equals(key)
		|| "logMessage_stdout_rethrow".equals(key)
		|| "logStackTrace_stderr_rethrow".equals(key)
		|| "logStackTrace_stdout_rethrow".equals(key)
		|| "logMessageAndStackTrace_stderr_rethrow".equals(key)
		|| "logMessageAndStackTrace_stdout_rethrow".equals(key))
			/* rethrow the exception */
			throw(t);
	}

	/**
	 * Writes a simple audit entry for a rule to the audit directory.
	 */
	public static void writeAuditLog(String ruleName, String theDate, String theUserId)
	{
		final String method = "writeAuditLog";
		
		// Declared before the try so the catch can close whatever was opened before the failure.
		FileOutputStream fos = null;
		File theFile = null;
		PrintWriter auditStream = null;
		
		/* get the directory */
		String theDir = new StringBuffer().append(WASUtils.getPznInstallRoot()).append("audit").append(File.separator).toString();
		
		/* build the file name */
		String theFileName = new StringBuffer().append("PznAudit_")
		 										.append(theUserId)
		 										.append("_")
		 										.append(ruleName)
		 										.append(".xml")
		 										.toString();

		/* replace illegal characters with _ */
		theFileName = theFileName.replace('/', '_').replace('\\', '_');
		
		// The file name is PznAudit_<userId>_<ruleName>.xml with slashes and backslashes turned
		// into underscores. For example, user "a/b" and rule "r" give PznAudit_a_b_r.xml. The
		// stream opens in append mode, so repeated calls for the same user and rule add entries to
		// one file.
		try
		{
			/* build the file location pointer */
			theFile = new File(theDir);
			
			/* make the directory */
			theFile.mkdirs();
			
			/* build the output stream */
			fos = new FileOutputStream(new StringBuffer().append(theDir).append(theFileName).toString(), true);
			
			/* build the output stream writer */
			auditStream = new PrintWriter(fos);
			
			/* print the XML */
			auditStream.println(new StringBuffer().append("<PznRuleAudit ruleName=\"")
														.append(ruleName)
														.append("\" userId=\"")
														.append(theUserId)
														.append("\" dateUsed=\"")
														.append(theDate)
														.append("\">")
														.toString());
		}
		catch(Throwable t)
		{
			try
			{
				/* close whatever was opened */
				if(auditStream != null)
				{
					auditStream.println("</PznRuleAudit>");
					auditStream.close();
				}
				if(fos != null)
					fos.close();
			}
			
			catch(Throwable t2)
			{
				t2.printStackTrace();
			}
			
			// The original failure is printed, not thrown.
			t.printStackTrace();
			return;
		}
		
		/* end the XML */
		auditStream.println("</PznRuleAudit>");
		
		try
		{
			/* flush and close */
			auditStream.close();
			// auditStream.close() has already closed fos, and a second close on a FileOutputStream
			// has no effect.
			fos.close();
		}
		catch(Throwable t)
		{
			// Close failures are printed only. Nothing propagates to the caller.
			t.printStackTrace();
			return;
		}
		
		/* done */
		return;
	}
}
