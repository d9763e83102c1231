package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.model.IResourceModel;

/**
 * An object which wraps the data that will be used to generate files for a
 * table, or other level of the join.
 */
public interface IOutputDescriptor {

    /**
     * Interface fields are implicitly public, static and final, so these roots are constants.
     * OutputDescriptorImpl assigns one per output type and falls back to SOURCE_GENERATION_ROOT.
     */
    public static short SOURCE_GENERATION_ROOT = 0;
    public static short RESOURCES_GENERATION_ROOT = 1;
    public static short RULES_GENERATION_ROOT = 2;
    public static short WEB_GENERATION_ROOT = 3;
    public static short PROJECT_GENERATION_ROOT = 4;
    public static short AUTHOR_TEMPLATE_GENERATION_ROOT = 5;
    public static short GENERATE_TEMPLATE_GENERATION_ROOT = 6;

    /**
     * Returns the file name to be used by the generator for this join.
     */
    public String getFileName();

    /**
     * Returns a general description for the file type to be generated.
     */
    public String getFileDescription();

    /**
     * Returns the base name for the files to be generated for this descriptor.
     */
    public String getFileNameRoot();

    /**
     * Queries iff the generator can set the root name for file descriptor.
     */
    public boolean canSetFileName();

    /**
     * Sets the base name for this resource descriptor.
     */
    public void setFileNameRoot(String newName);

    /**
     * Gets the root for generation.
     * 
     * @return the short to the generation root.
     */
    public short getGenerationRoot();

    /**
     * Returns the path in the selected generation root where the output will be written.
     */
    public String getRelativePath();

    /**
     * Generates the file content for the given model.
     */
    public String generate(IResourceModel model);

}
