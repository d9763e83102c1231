/*
 * Installs a new SDO change recorder on a change summary and starts recording.
 */
package org.eclipse.emf.ecore.sdo.impl;

import java.util.Collections;

public class ChangeSummaryHelper {
	public static void restartLogging(EChangeSummaryImpl changeSummary) {
	      changeSummary.changeRecorder = changeSummary.new SDOChangeRecorder();
	      // Recording covers only the data graph's root resource.
	      changeSummary.changeRecorder.beginRecording(Collections.singleton(changeSummary.getEDataGraph().getRootResource()));
	}
}
