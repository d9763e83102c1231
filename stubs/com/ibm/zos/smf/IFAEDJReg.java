/* Stand-in for the z/OS SMF product registration call (com.ibm.zos.smf.IFAEDJReg), a system service
 * that only z/OS offers. It keeps the product data it is given; register and deregister record no
 * SMF data and answer 0 (done). */
package com.ibm.zos.smf;

public class IFAEDJReg {
    private int registerType;
    private String productName;
    private String productOwner;
    private String productID;
    private String productVersion;
    private String featureName;

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOwner(String productOwner) {
        this.productOwner = productOwner;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public int register() {
        return 0;
    }

    public int deregister() {
        return 0;
    }
}
