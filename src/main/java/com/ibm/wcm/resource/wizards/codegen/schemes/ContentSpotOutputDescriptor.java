/*
 * Describes the one Java source file for a content spot class, which
 * AbstractResourceGenerationScheme adds when the model is content-spot enabled. It has no
 * referenced table, so it keeps its own file name root, seeded from the class name. The inherited
 * getFileName joins an empty prefix, that root, an empty suffix and "java"; for example, a class
 * name of MySpot gives "MySpot.java".
 */
package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.ContentSpotGenerator;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Sub type of OutputDescriptorImpl that is specific to content spot classes.
 */
public class ContentSpotOutputDescriptor extends OutputDescriptorImpl {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
            + "5724-B88\n\n"
            + "© Copyright Example Vendor Corp.  2001, 2002";

    private final ResourceBundle messages = ResourceBundle.getBundle("com.ibm.wcm.resource.wizards.codegen.CodegenMessages", Locale.getDefault());

    private String  fileNameRoot = null;

    public ContentSpotOutputDescriptor(String className, String relPath) {
        super(OutputDescriptorImpl.CONTENT_SPOT, relPath, new ContentSpotGenerator());
        // This must follow super(): the field initializer that sets fileNameRoot to null runs
        // after the superclass constructor, so an earlier assignment would be cleared.
        setFileNameRoot(className);

        // CONTENT_SPOT falls to the default branch of setOutputType, which already gives these
        // same values.
        this.fileNameSuffix = ""; //$NON-NLS-1$
        this.fileExtension = OutputDescriptorImpl.JAVA_FILE_EXTENSION;
    }

    public String getFileDescription() {
        return messages.getString("Content_Spot_file_desc");
    }

    /**
     * Overridden because the base switch returns "" for CONTENT_SPOT.
     */
    public String getFileNameRoot() {
        return fileNameRoot;
    }

    public void setFileNameRoot(String fileNameRoot) {
        this.fileNameRoot = fileNameRoot;
    }

    /**
     * Renaming is allowed here, unlike in the base class, because setFileNameRoot stores the name
     * in this object rather than in a table.
     */
    public boolean canSetFileName() {
        return true;
    }
}
