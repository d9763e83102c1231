package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;

/**
 * Set an application's class loader policy */
public class SetApplicationClassLoaderPolicyCommand extends ConfigurationCommand {

    /**
     * The policy is read and set for the whole configuration, so unlike the mode command no
     * application name is kept.
     */
    protected ClassLoaderPolicy applicationClassLoaderPolicyIndex;

    /**
     * Policy in force before execute, kept for undo. It stays null until execute runs.
     */
    protected ClassLoaderPolicy oldApplicationClassLoaderPolicyIndex;

    /**
     * Set an application's class loader policy
     * @param config a server configuration working copy
     * @param applicationClassLoaderPolicyIndex the application class loader policy */
    public SetApplicationClassLoaderPolicyCommand(WPServerConfigurationWorkingCopy config,ClassLoaderPolicy applicationClassLoaderPolicyIndex ) {
        super(config);
        
        this.applicationClassLoaderPolicyIndex = applicationClassLoaderPolicyIndex;
    }

    /**
     * @see Command#execute() */
    public boolean execute() {
    	// Capture the current policy before it is replaced. This order is what lets undo restore
    	// the earlier value.
    	oldApplicationClassLoaderPolicyIndex = config.getApplicationClassLoaderPolicy();
    	config.setApplicationClassLoaderPolicy( applicationClassLoaderPolicyIndex );
        return true;
    }

    /**
     * @see ITaskModel#getDescription() */
    public String getDescription() {
        return WebSpherePluginV5.getResourceStr("L-SetApplicationClassLoaderPolicyCommandDescription"); //$NON-NLS-1$
    }

    /**
     * @see ITaskModel#getLabel() */
    public String getLabel() {
        return WebSpherePluginV5.getResourceStr("L-SetApplicationClassLoaderPolicyCommandLabel");         //$NON-NLS-1$
    }

    /**
     * @see Command#undo() */
    public void undo() {
        // Writes back the policy captured by execute, so execute must run first.
        config.setApplicationClassLoaderPolicy( oldApplicationClassLoaderPolicyIndex );
    }

}
