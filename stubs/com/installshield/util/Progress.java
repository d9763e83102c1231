/* Stand-in for the installer framework's progress state. */
package com.installshield.util;

public interface Progress {

    void setStatusDescription(String description);

    void setStatusDetail(String detail);

    void setPercentComplete(int percent);
}
