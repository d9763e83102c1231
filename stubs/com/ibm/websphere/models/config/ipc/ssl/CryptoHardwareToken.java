/* Stand-in for the application server's configuration model: an SSL crypto hardware token
 * (com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken): only the members the project calls. */
package com.ibm.websphere.models.config.ipc.ssl;

public class CryptoHardwareToken {
    private String tokenType;
    private String libraryFile;
    private String password;

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getLibraryFile() {
        return libraryFile;
    }

    public void setLibraryFile(String libraryFile) {
        this.libraryFile = libraryFile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
