/*
 * Wraps one file to be generated: the generation schemes create these, and the output type code
 * picks the file name suffix, extension, description and generation root once, in setOutputType,
 * during construction. The referenced table supplies the name root through getFileNameRoot, and
 * generate passes the model and that table to the generator. A file name is prefix + root + suffix
 * + "." + extension, so a BEAN_INFO descriptor whose table bean name is Car gives
 * "CarBeanInfo.java". Renaming writes into the shared table, so descriptors that read the same
 * table name change together.
 */
package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A class that wraps the data that will be used to generate a file for a table,
 * or other level of the join.
 */

public class OutputDescriptorImpl implements IOutputDescriptor {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
        + "5724-B88\n\n" + "© Copyright Example Vendor Corp.  2001, 2002";

    /**
     * Each instance loads the message bundle; setOutputType reads description keys from it during
     * construction, so a missing key makes the constructor throw MissingResourceException.
     */
    private final ResourceBundle messages =
        ResourceBundle.getBundle(
            "com.ibm.wcm.resource.wizards.codegen.CodegenMessages",
            Locale.getDefault());

    /*-------Output File types-----*/
    public final static int OTHER = 0;

    /**
     * Public types 1 to 7 are the ones whose file name root comes from the referenced table; the
     * generation schemes create HRF, BEAN, BEAN_INFO and MANAGER for the primary table.
     */
    public final static int HRF = 1;

    public final static int BEAN = 2;

    public final static int BEAN_INFO = 3;

    public final static int ASSOCIATION_BEAN = 4;

    public final static int ASSOCIATION_BEAN_INFO = 5;

    public final static int MANAGER = 6;

    public final static int AUTHORING_MANAGER = 7;

    /*------- Package private types--*/
    final static int CONTENT_SPOT = 100;

    /**
     * Template types 200 to 207 get JSP settings in setOutputType, but getFileNameRoot gives them
     * an empty root.
     */
    final static int ADD_TEMPLATE = 200;

    final static int EDIT_TEMPLATE = 201;

    final static int SHOW_TEMPLATE = 202;

    final static int PREVIEW_TEMPLATE = 203;

    final static int AUTHORDATA_TEMPLATE = 204;

    final static int PAGEVIEW_TEMPLATE = 205;
    
    final static int DETAIL_TEMPLATE = 206;
    
	final static int SUMMARY_TEMPLATE = 207;
    
	/**
	 * This is public, and it is the only template type whose root comes from the table, as the
	 * collection name, shared with HRF.
	 */
	public final static int TEMPLATE_ASSOCIATION = 208;

    /*-----Recognized File Extensions  */
    public final static String JAVA_FILE_EXTENSION = "java"; //$NON-NLS-1$

    public final static String HRF_FILE_EXTENSION = "hrf"; //$NON-NLS-1$

    public final static String XML_FILE_EXTENSION = "xml"; //$NON-NLS-1$
    
    public final static String DCT_FILE_EXTENSION = "cfg"; //$NON-NLS-1$

    public final static String JSP_FILE_EXTENSION = "jsp"; //$NON-NLS-1$
    
    public final static String ACC_FILE_EXTENSION = "acc"; //$NON-NLS-1$

    /*-----Recognized File Prefixes  */
    public final static String DCT_PREFIX = "DCT"; //$NON-NLS-1$
    
    /*-----Recognized File Suffixes  */
    public final static String BEAN_INFO_SUFFIX = "BeanInfo"; //$NON-NLS-1$

    /*-----Other data members */

    /**
     * The root prefix portion of the filename.
     *  
     */
    protected String fileNamePrefix;

    /**
     * Text appended to filename between its root and its extension.
     *  
     */
    protected String fileNameSuffix;

    /**
     * The extension without the period
     */
    protected String fileExtension;

    /**
     * The description of the file
     */
    private String fileDescription;

    /**
     * The type of resource being output.
     */
    private int outputType = 0;

    /**
     * The IResourceTable instance that is driving the file generation.
     */
    private IResourceTable referencedTable;

    private boolean tableIsBaseTable = true;

    /**
     * The generator that will be used to produce this file.
     */
    private IGenerator generator = null;

    /**
     * Every branch of setOutputType overwrites this default, so it only holds until the
     * constructor finishes.
     */
    private short generationRoot = SOURCE_GENERATION_ROOT;

    /**
     * The relative path folder name for the content directory to generate the
     * file under.
     */
    private String relativePath = null;

    /**
     * Creates a descriptor without a referenced table.
     *  
     */
    public OutputDescriptorImpl(
        int outputType,
        String path,
        IGenerator generator) {
        // With this constructor referencedTable stays null, so it suits only types whose root is
        // not read from the table; getFileNameRoot and setFileNameRoot dereference the table for
        // HRF, the bean, manager and TEMPLATE_ASSOCIATION types.
        this.generator = generator;
        this.relativePath = path;
        setOutputType(outputType);
    }

    /**
     * Creates a descriptor for the given table.
     * 
     * @param outputType
     * @param path
     * @param referencedTable
     * @param generator
     *  
     */
    public OutputDescriptorImpl(
        int outputType,
        String path,
        IResourceTable referencedTable,
        IGenerator generator) {

        this.generator = generator;
        this.relativePath = path;
        // setOutputType does not read the table, so these two calls could run in either order.
        setReferencedTable(referencedTable);
        setOutputType(outputType);
    }

    /**
     * getFileNameRoot may be overridden, as in ContentSpotOutputDescriptor. Types that get an
     * empty root here produce names such as ".jsp" unless a subclass supplies a root.
     */
    public String getFileName() {
        return fileNamePrefix
            + getFileNameRoot()
            + fileNameSuffix
            + "."
            + fileExtension; //$NON-NLS-1$
    }

    /** 
     * @see com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor#getFileNameRoot()
     */
    public String getFileNameRoot() {
        // BEAN and BEAN_INFO for one table both read getBeanName, so they keep matching names;
        // only the suffix set in setOutputType tells them apart.
        switch (getOutputType()) {
            case HRF :
            case TEMPLATE_ASSOCIATION :
                return referencedTable.getCollectionName();
            case BEAN :
            case BEAN_INFO :
            case ASSOCIATION_BEAN :
            case ASSOCIATION_BEAN_INFO :
                return referencedTable.getBeanName();
            case MANAGER :
                return referencedTable.getManagerName();
            case AUTHORING_MANAGER :
                return referencedTable.getAuthorName();
            // CONTENT_SPOT, OTHER and every template type except TEMPLATE_ASSOCIATION end up here.
            default :
                return "";
        }
    }

    /** 
     * Returns the type of resource being output.
     */
    public int getOutputType() {
        return outputType;
    }

    /**
     * Private method to set a default root prefix, suffix, file extension,
     * description and generation root based on the output type. This method
     * is called from the constructor.
     */
    private void setOutputType(int outputType) {

        // No branch below sets the prefix, so it is always empty unless a subclass changes the
        // protected field afterwards.
        this.outputType = outputType;
        fileNamePrefix = ""; //$NON-NLS-1$

        switch (outputType) {

            case HRF :

                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = HRF_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Hrf_file_desc");

                generationRoot = RESOURCES_GENERATION_ROOT;
                break;
            case BEAN :

                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Bean_file_desc");
                generationRoot = SOURCE_GENERATION_ROOT;
                break;

            case BEAN_INFO :

                // Adds "BeanInfo" between root and extension, e.g. Car becomes CarBeanInfo.java.
                fileNameSuffix = BEAN_INFO_SUFFIX;
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Bean_Info_file_desc");
                generationRoot = SOURCE_GENERATION_ROOT;
                break;

            case ASSOCIATION_BEAN :

                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription =
                        messages.getString(
                            "Nested_Property_Bean_file_desc");
                generationRoot = SOURCE_GENERATION_ROOT;
                break;

            case ASSOCIATION_BEAN_INFO :

                fileNameSuffix = BEAN_INFO_SUFFIX;
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription =
                        messages.getString(
                            "Nested_Property_Bean_Info_file_desc");
                generationRoot = SOURCE_GENERATION_ROOT;
                break;

            case MANAGER :

                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription =
                        messages.getString(
                            "Resource_Runtime_Manager_file_desc");
                generationRoot = SOURCE_GENERATION_ROOT;
                break;

            case AUTHORING_MANAGER :

                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription =
                        messages.getString(
                            "Resource_Authoring_Manager_file_desc");
                generationRoot = SOURCE_GENERATION_ROOT;
                break;

            case ADD_TEMPLATE :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Add_Template_file_desc");
                // The add, edit, show, preview, author data and page view templates go under the
                // author template root; only detail and summary use the generate template root.
                generationRoot = AUTHOR_TEMPLATE_GENERATION_ROOT;
                break;

            case EDIT_TEMPLATE :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Edit_Template_file_desc");
                generationRoot = AUTHOR_TEMPLATE_GENERATION_ROOT;
                break;

            case SHOW_TEMPLATE :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Show_Template_file_desc");
                generationRoot = AUTHOR_TEMPLATE_GENERATION_ROOT;
                break;

            case PREVIEW_TEMPLATE :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Preview_Template_file_desc");
                generationRoot = AUTHOR_TEMPLATE_GENERATION_ROOT;
                break;

            case AUTHORDATA_TEMPLATE :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_AuthorData_Template_file_desc");
                generationRoot = AUTHOR_TEMPLATE_GENERATION_ROOT;
                break;

            case PAGEVIEW_TEMPLATE :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_PageView_Template_file_desc");
                generationRoot = AUTHOR_TEMPLATE_GENERATION_ROOT;
                break;
                
            case DETAIL_TEMPLATE:
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Detail_Template_file_desc");
                // Detail and summary templates go to a different root from the authoring templates
                // above.
                generationRoot = GENERATE_TEMPLATE_GENERATION_ROOT;
                break;
            
            case SUMMARY_TEMPLATE:
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JSP_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Resource_Summary_Template_file_desc");
                generationRoot = GENERATE_TEMPLATE_GENERATION_ROOT;
                break;
                
            case TEMPLATE_ASSOCIATION:
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = ACC_FILE_EXTENSION;
                fileDescription =
                    messages.getString(
                            "Acc_file_desc");
                // The acc file is written to the resources root, like the hrf file.
                generationRoot = RESOURCES_GENERATION_ROOT;
                break;
                
            // Any unknown code lands here too, including CONTENT_SPOT (100). Its description is a
            // fixed English string, not a bundle lookup, which is why ContentSpotOutputDescriptor
            // overrides getFileDescription.
            case OTHER :
            default :
                fileNameSuffix = ""; //$NON-NLS-1$
                fileExtension = JAVA_FILE_EXTENSION;
                fileDescription = "Custom output file format";
                generationRoot = SOURCE_GENERATION_ROOT;
                break;
        }
    }

    /** 
     * Returns the table driving the file generation.
     */
    public IResourceTable getReferencedTable() {
        return referencedTable;
    }

    /** 
     * Sets the table driving the file generation.
     */
    private void setReferencedTable(IResourceTable table) {
        // The setter is private, so the table is fixed once the constructor has run.
        referencedTable = table;
    }

    /** 
     * @see com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor#getFileDescription()
     */
    public String getFileDescription() {
        return fileDescription;
    }

    /**
     * Queries iff the generator can set the root name for file descriptor.
     */
    public boolean canSetFileName() {
    	// These are exactly the types that setFileNameRoot handles. BEAN_INFO and
    	// ASSOCIATION_BEAN_INFO are left out because their root follows the bean name, which is
    	// renamed through the bean descriptor. TEMPLATE_ASSOCIATION reads the collection name but
    	// is renamed only through the HRF descriptor.
    	int outputType = getOutputType();
    	return ((outputType == BEAN)
    	 || (outputType == ASSOCIATION_BEAN)
    	 || (outputType == HRF)
		 || (outputType == MANAGER)
         || (outputType == AUTHORING_MANAGER));
    }

    /**
     * Sets the base name for this resource descriptor.
     */
    public void setFileNameRoot(String newName) {
        // The new name is written into the table rather than into this descriptor, so every
        // descriptor reading that table name sees it; for example, renaming a BEAN to Auto also
        // makes its BEAN_INFO descriptor produce AutoBeanInfo.java.
        switch (getOutputType()) {
            case HRF :
                referencedTable.setCollectionName(newName);
                break;
            case BEAN :
            case ASSOCIATION_BEAN :
                referencedTable.setBeanName(newName);
                break;
            case MANAGER :
                referencedTable.setManagerName(newName);
                break;
            case AUTHORING_MANAGER :
                referencedTable.setAuthorName(newName);
                break;
            // Types not allowed by canSetFileName are silently ignored.
            default :
                break;
        }
    }

    /**
     * Returns the generation root type.
     */
    public short getGenerationRoot() {
        return generationRoot;
    }

    /**
     * Returns the relative path.
     */
    public java.lang.String getRelativePath() {
        return relativePath;
    }

    /** 
     * @see com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor#generate(IResourceModel)
     */
    public String generate(IResourceModel model) {

        // The generator is taken as given from the constructor, and for descriptors built without
        // a table the table argument passed here is null.
        return generator.generate(model, referencedTable);
    }

}
