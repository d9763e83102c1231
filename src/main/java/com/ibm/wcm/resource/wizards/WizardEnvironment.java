package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.model.IResourceModel;

import java.util.Date;

/**
 * Wizard Environment Configuration
 */
public abstract class WizardEnvironment {

	private static final String copyright = "Licensed Materials - Property of Sample Company\n"
		+ "\n" + "5724-B88\n" + "\n"
		+ "© Copyright Sample Company  2001, 2002";

	/**
	 * Constant indicating the finest tracing.
	 */
	public final static short TRACE_LEVEL_FINEST = 2;
	/**
	 * Constant indicating tracing.
	 */
	public final static short TRACE_LEVEL_FINE = 1;
	/**
	 * Constant indicating lowest tracing.
	 */
	public final static short TRACE_LEVEL_SEVERE = 0;

	/**
	 * The version qualifier component included when saving
	 * exported resources.
	 */
	private static String versionQualifierComponent = "";

	/**
	 * The full product name included when proposing
	 * resource bundle file names.
	 */
	private static String fullProductName = "";

	// private constructor to prevent any instantiation of this class.
	private WizardEnvironment() {
	}
	
	/**
	 * Sets the version qualifier component included when saving
	 * exported resources.
	 * 
	 * @param versionQualifierComponent the version qualifier
	 */
	public static void setVersionQualifierComponent(String versionQualifierComponent) {
		// Static, so the value is shared by every wizard in the JVM. Null is stored and returned
		// as given, and the default is an empty string.
		WizardEnvironment.versionQualifierComponent = versionQualifierComponent;
	}
	/**
	 * Gets the version qualifier component included when saving
	 * exported resources.
	 * 
	 * @return the version qualifier
	 */
	public static String getVersionQualifierComponent() {
		return versionQualifierComponent;
	}

	/**
	 * Sets the full product name included when proposing
	 * resource bundle file names.
	 * 
	 * @param fullProductName the full product name
	 */
	public static void setFullProductName(String fullProductName) {
		// Static and shared like the version qualifier. Null is stored as given, and the default
		// is an empty string.
		WizardEnvironment.fullProductName = fullProductName;
	}
	/**
	 * Gets the full product name included when proposing
	 * resource bundle file names.
	 * 
	 * @return the full product name
	 */
	public static String getFullProductName() {
		return fullProductName;
	}

	// Used to handle tracing and exceptions.
	private static ITraceHandler defaultTraceHandler = new DefaultTraceHandler();
	/**
	 * Null means the DefaultTraceHandler is used. Passing null to setTraceHandler restores that
	 * default.
	 */
	private static ITraceHandler traceHandler = null;

	// Used to verify output model definition pages.
	private static IOutputModelVerification outputModelVerification = null;	

	/**
	 * Writes the input to trace.
	 * 
	 * @param input the trace input
	 */
	public static void trace(String input) {
		if (traceHandler != null) {
			// Plain trace lines get a tab prefix so they indent under the unprefixed entry and
			// exit lines.
			traceHandler.trace("\t" + input);
		} else {
			defaultTraceHandler.trace("\t" + input);
		}
	}

	/**
	 * Writes the input to trace with the given
	 * trace level.
	 * 
	 * @param input the trace input
	 * @param level the trace level
	 */
	public static void trace(String input, short level) {
		if (traceHandler != null) {
			traceHandler.trace("\t" + input,level);
		} else {
			defaultTraceHandler.trace("\t" + input,level);
		}
	}

	/**
	 * Writes a method trace entry to trace.
	 * 
	 * @param clazz the class
	 * @param method the method name
	 */
	public static void traceEntry(Class clazz, String method) {
		// For traceEntry(ResourceModelController.class,"mouseDown") this gives
		// "com.ibm.wcm.resource.wizards.ResourceModelController#mouseDown >> entry".
		String traceString = clazz.getName() + "#"+ method + " >> entry";
		if (traceHandler != null) {
			// Entry and exit lines are always passed at TRACE_LEVEL_SEVERE (0), whatever level the
			// caller's other traces use.
			traceHandler.trace(traceString,TRACE_LEVEL_SEVERE);
		} else {
			defaultTraceHandler.trace(traceString,TRACE_LEVEL_SEVERE);
		}
	}

	/**
	 * Writes a method trace exit to trace.
	 * 
	 * @param clazz the class
	 * @param method the method name
	 */
	public static void traceExit(Class clazz, String method) {
		String traceString = clazz.getName() + "#"+ method + " << exit";
		if (traceHandler != null) {
			traceHandler.trace(traceString,TRACE_LEVEL_SEVERE);
		} else {
			defaultTraceHandler.trace(traceString,TRACE_LEVEL_SEVERE);
		}
	}

	/**
	 * Handles any throwables.
	 * 
	 * @param throwable the throwable
	 */
	public static void handleThrowable(Throwable throwable) {
		if (traceHandler != null) {
			traceHandler.handleThrowable(throwable);
		} else {
			defaultTraceHandler.handleThrowable(throwable);
		}
	}

	/**
	 * Sets the trace handler.
	 * 
	 * @param traceHandler the trace handler
	 */
	public static void setTraceHandler(ITraceHandler traceHandler) {
		WizardEnvironment.traceHandler = traceHandler;
	}

	/**
	 * Checks status of the output model wizard page using the given
	 * generation schemes and the resource model. If an error
	 * is found then a message is returned to the wizard page, else
	 * null indicates no error was found.
	 * 
	 * @param schemes the generation schemes
	 * @param resourceModel the resource model
	 * @return error message or null if no error
	 */
	public static String checkOutputModelStatus(
		IGenerationScheme[] schemes, IResourceModel resourceModel) {
		
		// With no verification registered the page never reports an error.
		return (outputModelVerification != null)
			? outputModelVerification.checkOutputModelStatus(schemes,resourceModel) : null;
	}
	
	/**
	 * Sets the verification provider used by the wizard page to provide
	 * status information. 
	 * 
	 * @param outputModelVerification the output model verification
	 */
	public static void setOutputModelVerification(IOutputModelVerification outputModelVerification) {
		WizardEnvironment.outputModelVerification = outputModelVerification;
	}
	
	// -------------------------------------------------------------------------
	// Nested classes
	// -------------------------------------------------------------------------
	
	/**
	 * Simple trace handler that just writes to sysout.
	 */
	static class DefaultTraceHandler implements ITraceHandler {
		/* javadoc copied from interface */
		public void handleThrowable(Throwable throwable) {
			// The timestamp goes to stderr without a newline, so the stack trace, also written to
			// stderr, begins on the same line.
			System.err.print("["+ (new Date(System.currentTimeMillis())).toString() + "]");
			throwable.printStackTrace();
		}
		/* javadoc copied from interface */
		public void trace(String input) {
			System.out.println("[" + (new Date(System.currentTimeMillis())).toString() + "] - " + input);
		}
		/* javadoc copied from interface */
		public void trace(String input, short level) {
			// The level is ignored. Every trace goes to stdout.
			trace(input);
		}
	}
}
