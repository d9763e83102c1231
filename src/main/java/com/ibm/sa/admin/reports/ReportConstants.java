package com.ibm.sa.admin.reports;

/**
 * Names the reports share.
 */
public class ReportConstants {

	/** the session attribute under which a report element's parameters are kept */
	public static final String cReportElementParms = "com.ibm.sa.ReportElementParms";
}
