/* Stand-in for the installer framework's Windows registry service. */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

public interface Win32RegistryService {

    String getStringValue(int root, String key, String name, boolean expand) throws ServiceException;

    void setStringValue(int root, String key, String name, boolean expand, String value) throws ServiceException;
}
