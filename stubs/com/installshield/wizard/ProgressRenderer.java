/* Stand-in for the installer framework's progress display. */
package com.installshield.wizard;

import com.installshield.util.Progress;

public interface ProgressRenderer {

    void updateProgress(Progress progress);
}
