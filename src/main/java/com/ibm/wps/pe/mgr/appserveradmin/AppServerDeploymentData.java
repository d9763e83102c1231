/*
 * Holds what one deployment needs: an id, display name and context root, fixed at construction and
 * rejected if null, plus a WAR file and policy file that stay null until their public setters are
 * called. The private setters and package-private getters leave callers outside this package able
 * to set only the two files. WrapWarFile.wrap reads the context root and policy file from an
 * instance when it builds the EAR.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.util.StringUtils;

import java.io.File;

/**
 * Holds the data needed to deploy an application on the application server.
 */
public final class AppServerDeploymentData
{
    
    /** the getters and most setters are not publicly available, that is because only
     * the AppServerAdminManager should fill content into the object. If possible
     * this object should be considered as immutable
     */
        
    private
        String  id = null,
                displayName = null,
                contextRoot = null;
    /**
     * Stays null until setWarFile is called; in that case getWarFileName returns null and toString
     * prints "no war file set".
     */
    private
        File      warFile = null;
    /**
     * Optional; when non-null, WrapWarFile.wrap replaces the META-INF/was.policy entry of the
     * wrapped EAR with this file.
     */
    private  File  policyFile = null;
    
    public AppServerDeploymentData(  
            final String id,
            final String displayName,
            final String contextRoot)
    {
        // All three checks run before any field is set, so a rejected call never yields a partly
        // filled object; empty strings are accepted.
        if (id==null)
        {
            throw new IllegalArgumentException("id must not be null.");
        }

        if (displayName==null)
        {
            throw new IllegalArgumentException("displayName must not be null.");
        }

        if (contextRoot==null)
        {
            throw new IllegalArgumentException("contextRoot must not be null.");
        }

        this.setId(id);
        this.setDisplayName(displayName);
        this.setContextRoot(contextRoot);
    }
    
    private void setId(
            final String id)
    {
        this.id = id;
    }
    
    private void setDisplayName(
            final String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Accepts null, which clears a previously set file.
     */
    public  void setWarFile(
        final File warFile)
    {
        this.warFile = warFile;
    }

    private void setContextRoot(
            final String contextRoot)
    {
        this.contextRoot = contextRoot;
    }
    

    public  void setPolicyFile(
        final File policyFile)
    {
        this.policyFile = policyFile;
    }
    
    
    String getId()
    {
        return this.id;
    }
    
    String getDisplayName()
    {
        return this.displayName;
    }

    File getWarFile()
    {
        return this.warFile;
    }

    /**
     * A relative file is resolved against the current working directory, so new File("a.war")
     * yields that directory's path plus "a.war".
     */
    String getWarFileName()
    {
        return warFile!=null ? warFile.getAbsolutePath() : null;
    }
    
    String getContextRoot()
    {
        return this.contextRoot;
    }
    

    
    File getPolicyFile()
    {
        return this.policyFile;
    }

    public String toString()
    {
        final StringBuffer sb = new StringBuffer(100);
        sb.append("AppServerDeploymentData:").append(StringUtils.lineSeparator);
        sb.append("  id           = ").append(this.id).append(StringUtils.lineSeparator);
        sb.append("  displayName  = ").append(this.displayName).append(StringUtils.lineSeparator);
        sb.append("  warfileName  = ").append(this.warFile!=null ? warFile.getAbsolutePath() : "no war file set").append(StringUtils.lineSeparator);
        sb.append("  contextRoot  = ").append(this.contextRoot).append(StringUtils.lineSeparator);
        // Appends the policy file's path as given, not made absolute, and "null" when unset,
        // unlike the war file line above.
        sb.append("  policyFile   = ").append(this.policyFile).append(StringUtils.lineSeparator);
        return sb.toString();
    }
}
