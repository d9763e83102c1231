/*
 * Sends runtime exceptions through the rule interpreter's handler and appends rule-usage audit
 * records to per-user, per-rule files. handleException reads the configured handling scheme from
 * the request context before the interpreter runs. It lets the interpreter deal with the
 * throwable, and passes on whatever the interpreter throws only when that scheme is a rethrow
 * scheme. writeAuditLog builds a file path under the install root's audit directory and appends
 * one element per call. Its failures are printed to standard error and never reach the caller.
 * Both methods are static and share no state.
 */
package com.ibm.websphere.personalization.util.trace;

import com.ibm.wcp.runtime.util.RuntimeUtils;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.rules.PznXMLInterpreter;
import com.ibm.websphere.personalization.rules.RuleProcessingException;
import com.ibm.websphere.personalization.util.WASUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/*****************************************************************
 * Personalization runtime error logging infrastructure
 * 
 */
public class PznRuntimeLogger {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	
	/**
	 * Passes the exception to the rule interpreter's exception handling and rethrows
	 * the underlying cause when the configured handling scheme is one of the rethrow schemes.
	 */
	public static void handleException(Throwable theException, String methodName, RequestContext theContext) throws Throwable
	{
		// The scheme is looked up from the context before the interpreter runs, so the rethrow
		// decision below uses the scheme in force when handling began.
		String exceptionHandlingKey = RuntimeUtils.getRuntimeExceptionHandlingScheme(theContext);

		try
		{
			// The interpreter decides what gets logged. Any throwable it throws, including the
			// original exception, is caught below rather than escaping directly.
			PznXMLInterpreter.handleException(theException, methodName, theContext);
		}
		catch (Throwable t)
		{
			Throwable theCause = t;
			
			
			// Only one level is unwrapped, and only for a RuleProcessingException that has a
			// cause. For example, a RuleProcessingException wrapping a QueryException rethrows the
			// QueryException, while any other throwable is kept as is.
			if (theCause instanceof RuleProcessingException && ((RuleProcessingException)theCause).getCause()!= null)
				theCause = ((RuleProcessingException)theCause).getCause();
			
			// Only these seven scheme names rethrow. Any other key, including null, matches none
			// of them, so the throwable is swallowed and the method returns normally.
			if ("rethrow_exception".equals(exceptionHandlingKey) || //$NON-NLS-1$
				"logMessage_stderr_rethrow".equals(exceptionHandlingKey) || //$NON-NLS-1$
				"logMessage_stdout_rethrow".equals(exceptionHandlingKey) || //$NON-NLS-1$
				"logStackTrace_stderr_rethrow".equals(exceptionHandlingKey) || //$NON-NLS-1$
				"logStackTrace_stdout_rethrow".equals(exceptionHandlingKey) || //$NON-NLS-1$
				"logMessageAndStackTrace_stderr_rethrow".equals(exceptionHandlingKey) || //$NON-NLS-1$
				"logMessageAndStackTrace_stdout_rethrow".equals(exceptionHandlingKey)) //$NON-NLS-1$
				throw theCause;
		}
	}
	
	/**
	 * Add method requests to audit log, keyed by user and rule name
	 * 
	 * @param theRule
	 * @param theDate
	 * @param theUserId
	 */
	public static void writeAuditLog(String theRule, String theDate, String theUserId)
	{
		String methodName = "writeAuditLog"; //$NON-NLS-1$

		FileOutputStream fos = null;
		File theFile = null;
		PrintWriter auditStream = null;

		// The install root is appended directly, with no separator added before "audit".
		String path = new StringBuffer().append(
				WASUtils.getPznInstallRoot()).append("audit").append( //$NON-NLS-1$
				File.separator).toString();
		// Both kinds of slash are replaced across the whole name, so user or rule values cannot
		// add path levels. For example, user "a/b" and rule "r\x" give "PznAudit_a_b_r_x.xml".
		String fileName = new StringBuffer().append("PznAudit_").append( //$NON-NLS-1$
				theUserId).append("_").append( //$NON-NLS-1$
				theRule).append(".xml").toString().replace('/', //$NON-NLS-1$
				'_').replace('\\', '_');

		try {
				theFile = new File(path);
				// The mkdirs result is ignored; if the directory cannot be created, opening the
				// stream throws and the catch below handles it.
				theFile.mkdirs();

				// Append mode adds a new element to the same user-and-rule file on every call, so
				// the file holds a sequence of elements rather than one root element.
				fos = new FileOutputStream(new StringBuffer().append(path)
						.append(fileName).toString(), true);
				auditStream = new PrintWriter(fos);

				auditStream.println(new StringBuffer()
						.append("<PznRuleAudit ruleName=\"").append( //$NON-NLS-1$
								theRule).append("\" userId=\"").append( //$NON-NLS-1$
								theUserId).append("\" dateUsed=\"").append( //$NON-NLS-1$
								theDate).append("\">").toString()); //$NON-NLS-1$
				
				auditStream.println("</PznRuleAudit>"); //$NON-NLS-1$

				// The writer is closed first so its buffered text is flushed to the file stream.
				try {
					auditStream.close();
					fos.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}

		} catch (Throwable t) {
			t.printStackTrace();
			if (auditStream != null)
				auditStream.println("</PznRuleAudit>"); //$NON-NLS-1$

			try {
				if (auditStream != null)
					auditStream.close();
				if (fos != null)
					fos.close();
			} catch (Throwable t1) {
				t1.printStackTrace();
			}
		}
	}
}
