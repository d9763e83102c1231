package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

/**
 * Set an application's class loader mode
 */
public class SetApplicationClassLoaderModeCommand extends ConfigurationCommand {
    /**
     * The application whose mode is read and set. The same name is used on undo, so it must not
     * change between execute and undo.
     */
    private String earName;
    private ClassLoadingMode applicationClassLoaderModeIndex;
    
    /**
     * Mode the application had before execute, kept for undo. It stays null until execute runs.
     */
    private ClassLoadingMode oldApplicationClassLoaderModeIndex;

    /**
     * Set an application's class loader mode
     * @param config a server configuration working copy
     * @param earName the application name
     * @param applicationClassLoaderModeIndex the class loader mode
     */
    public SetApplicationClassLoaderModeCommand(WPServerConfigurationWorkingCopy config,String earName,ClassLoadingMode applicationClassLoaderModeIndex) {
        super(config);
        
        this.earName = earName;
        this.applicationClassLoaderModeIndex = applicationClassLoaderModeIndex;
  
    }

    /**
     * @see Command#execute() */
    public boolean execute() {
    	// Read the current mode before overwriting it. Swapping these two lines would record the
    	// new mode and leave undo with nothing to restore.
    	oldApplicationClassLoaderModeIndex = config.getApplicationClassLoaderMode(earName);
    	config.setApplicationClassLoaderMode (earName, applicationClassLoaderModeIndex );
        return true;
    }

    /**
     * @see ITaskModel#getDescription() */
    public String getDescription() {
        return WebSpherePluginV5.getResourceStr("L-SetApplicationClassLoaderModeCommandDescription"); //$NON-NLS-1$
    }

    /**
     * @see ITaskModel#getLabel() */
    public String getLabel() {
        return WebSpherePluginV5.getResourceStr("L-SetApplicationClassLoaderModeCommandLabel");         //$NON-NLS-1$
    }

    /**
     * @see Command#undo() */
    public void undo() {
        // Writes back the mode captured by execute, so execute must run first.
        config.setApplicationClassLoaderMode (earName, oldApplicationClassLoaderModeIndex);
    }

 }
