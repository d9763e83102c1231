/* Stand-in for the installer framework's cancelable wizard action. */
package com.installshield.wizard;

public class CancelableWizardAction extends WizardAction {

    private boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public void checkCanceled() throws Exception {
        if (canceled) {
            throw new Exception("canceled");
        }
    }

    /** No progress display runs here. */
    public ProgressRenderer getProgressRenderer() {
        return null;
    }
}
