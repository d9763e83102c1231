/* Stand-in for the installer framework's plain progress state. */
package com.installshield.util;

public class GenericProgress implements Progress {

    private String description;
    private String detail;
    private int percent;

    public void setStatusDescription(String description) {
        this.description = description;
    }

    public void setStatusDetail(String detail) {
        this.detail = detail;
    }

    public void setPercentComplete(int percent) {
        this.percent = percent;
    }
}
