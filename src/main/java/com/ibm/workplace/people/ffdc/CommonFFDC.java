package com.ibm.workplace.people.ffdc;

import com.ibm.ffdc.Ffdc;
import com.ibm.ffdc.Manager;

public class CommonFFDC {

	private Exception ex = null;
	private Object currentObject = null;
	private Ffdc instanceFfdc = null;
	/**
	 * Shared by all instances; each constructor replaces it, so the static methods use the most
	 * recently built one.
	 */
	private static Ffdc ffdc = null;

	/**
	 * Constructor
	 * 
	 * @param mainEx
	 *            the exception which is to be logged to FFDC
	 * @param original
	 *            the object which is supposed to be used as probeId of the log
	 *            incdeent.
	 */
	public CommonFFDC(Exception mainEx, Object original) {
		this.ex = mainEx;
		this.currentObject = original;
		// original must be non-null; its simple class name and package name identify the probe.
		instanceFfdc = Manager.Ffdc.getFfdc(mainEx, original,
				original.getClass().getSimpleName(), original.getClass()
						.getPackage().getName());
		ffdc = instanceFfdc;
	}

	/**
	 * Helper method to check whether the FFDC logging is enabled or not.
	 * 
	 * @return true if the FFDC instance is loggable
	 */
	public static boolean isFFDCLoggingEnabled() {
		// ffdc is null until an instance has been constructed.
		return ffdc != null && ffdc.isLoggable();
	}

	/**
	 * This method can be used to directly log FFDC without creating the object
	 * of CommonFFDC.
	 * 
	 * @param ex
	 *            the exception which is to be logged to FFDC
	 * @param ffdcTarget
	 *            the object which is supposed to be used as probeId of the log
	 *            incdeent.
	 * @param objects
	 *            objects which are to be stored in log incident for diagnostic
	 *            values
	 */
	public static void log(Exception ex, Object ffdcTarget, Object... objects) {
		// ffdcTarget must be non-null; its simple class name and package name identify the probe.
		Manager.Ffdc.log(ex, ffdcTarget, ffdcTarget.getClass().getSimpleName(),
				ffdcTarget.getClass().getPackage().getName(), objects);
		// Unblocks the incident of the most recently constructed instance; skipped if none exists
		// yet.
		if (ffdc != null) {
			Manager.Ffdc.unblockLogging(ffdc.getIncident());
		}
	}

	/**
	 * The object(that is set in constructor) and the object[] passed as a
	 * parameter in this method are stored as diagnostic values in log incident
	 * 
	 * @param objects
	 *            objects which are to be stored in log incident for diagnostic
	 *            values
	 */
	public void logFFDC(Object[] objects) {
		if (instanceFfdc.isLoggable()) {
			// Nests rather than flattens: logFFDC({a, b}) records {currentObject, {a, b}}.
			instanceFfdc.log(new Object[] { currentObject, objects });
			Manager.Ffdc.unblockLogging(instanceFfdc.getIncident());
		}
	}

	/**
	 * This method logs the FFDC incident only if FFDC logging is enabled. The
	 * objects passed should be diagnostic properties(DiagnosticObject) which
	 * give more information for debugging problem. The incident is unblocked
	 * after logging.
	 * 
	 * @param diagnosticObjects
	 *            this parameter should only be objects of type
	 *            DiagnosticObject
	 */
	public void logFFDCUsingPDs(Object... diagnosticObjects) {
		if (instanceFfdc.isLoggable()) {
			instanceFfdc.log(diagnosticObjects);
			Manager.Ffdc.unblockLogging(instanceFfdc.getIncident());
		}
	}

	public static void main(String[] argvs) {
		System.out.println("Package name is:"
				+ CommonFFDC.class.getPackage().getName());
	}
}
