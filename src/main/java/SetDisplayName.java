/*
 * Writes a configured string into one value of the Windows uninstall registry entry for the
 * current product. execute reads the product key's UID from /product.xml through the product
 * service and builds the Uninstall subkey path from it. It then sets valueName to displayNameValue
 * through the registry service. build declares both services so the getService lookups in execute
 * can find them at run time.
 */
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class SetDisplayName extends WizardAction {
    private String valueName = "DisplayName";
    /**
     * Written exactly as stored; execute does not pass it through resolveString.
     */
    private String displayNameValue = "";
    private String productReferencesID[] = new String[0];

    public SetDisplayName() {
    }

    public void execute(WizardBeanEvent event) {
        try {
            // registry root key passed to the registry service
            byte rootKey = 4;
            Object oldValue = null;
            Object newValue = null;
            String keyPath = "";
            String previousValue = "";
            ProductService productService = (ProductService)this.getService("productService");
            SoftwareObjectKey productKey = (SoftwareObjectKey)productService.getProductBeanProperty("/product.xml", (String)null, "key");
            String uid = productKey.getUID();
            // For a UID of "abc", the path becomes
            // SOFTWARE\Microsoft\Windows\CurrentVersion\Uninstall\abc.
            keyPath = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + uid;

              Win32RegistryService registryService = (Win32RegistryService)this.getService("win32RegistryService");
              registryService.getStringValue(rootKey, keyPath, this.valueName, false);
              registryService.setStringValue(rootKey, keyPath, this.valueName, false, this.displayNameValue);


        } catch (ServiceException e) {
            // Only ServiceException is caught; if it is thrown before setStringValue, nothing is
            // written.
            this.logEvent(this, "err", "Could not instantiate Service: " + e.toString());
            return;
        }
    }

    public void build(WizardBuilderSupport support) {
        // These names must match the getService lookups in execute.
        support.putRequiredService("win32RegistryService");
        support.putRequiredService("productService");
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getValueName() {
        return this.valueName;
    }

    public void setDisplayNameValue(String displayNameValue) {
        this.displayNameValue = displayNameValue;
    }

    public String getDisplayNameValue() {
        return this.displayNameValue;
    }
}
