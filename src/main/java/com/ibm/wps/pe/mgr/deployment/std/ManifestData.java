package com.ibm.wps.pe.mgr.deployment.std;

/**
 * The title and version of a portlet application as its manifest file gives them
 * (Implementation-Title, Implementation-Version of META-INF/MANIFEST.MF).
 */
public class ManifestData {

    private String title;

    private String version;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
