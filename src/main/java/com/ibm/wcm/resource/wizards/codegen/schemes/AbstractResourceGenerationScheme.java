package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.BeanInfoGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.HrfGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.ResourceBeanGenerator;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Provides a base set of output descriptors for a collection's generation
 * scheme.
 */
public abstract class AbstractResourceGenerationScheme
    implements IGenerationScheme {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
        + "5724-B88\n\n" + "© Copyright Example Vendor Corp.  2001, 2002";

    public AbstractResourceGenerationScheme() {}

    /**
     * Returns the set of <code>IOutputDescriptors</code> that drive the generation of
     * files for the primary table and the joined target tables obtained from the
     * <code>IResourceModel</code> instance passed in.
     */
    public Collection getOutputDescriptors(IResourceModel model) {
        ArrayList fileDescriptors = new ArrayList();
        IResourceTable primaryTable = model.getPrimaryTable();
        if (primaryTable != null) {

            String packageDir = ""; //$NON-NLS-1$

            // For example, "a.b.c" gives "a/b/c". With a null package name, every file goes under
            // the root path "".
            String pkgName = model.getPackageName();
            if (pkgName != null)
                packageDir = pkgName.replace('.', '/');

            fileDescriptors.add(
                new OutputDescriptorImpl(
                    OutputDescriptorImpl.HRF,
                    packageDir,
                    primaryTable,
                    new HrfGenerator()));

            // Only the primary table's bean uses the overridable generator. Join target beans
            // below always use a plain ResourceBeanGenerator.
            fileDescriptors.add(
                new OutputDescriptorImpl(
                    OutputDescriptorImpl.BEAN,
                    packageDir,
                    primaryTable,
                    getResourceBeanGenerator()));

            fileDescriptors.add(
                new OutputDescriptorImpl(
                    OutputDescriptorImpl.BEAN_INFO,
                    packageDir,
                    primaryTable,
                    new BeanInfoGenerator()));

            // add the runtime manager to the primary table
            fileDescriptors.add(
                new OutputDescriptorImpl(
                    OutputDescriptorImpl.MANAGER,
                    packageDir,
                    model.getPrimaryTable(),
                    getManagerGenerator()));

            // A null join array is skipped. Only joins that originate at the primary table are
            // considered, so joins between secondary tables produce no files.
            IJoin[] joins = model.getJoins();

            if (joins != null) {
                for (int i = 0; i < joins.length; i++) {
                    if (primaryTable.equals(joins[i].getOriginatingTable())) {

                        // A nested-enabled target gets a bean, a bean info and a runtime manager.
                        // Any other target gets an association bean and bean info but no manager.
                        // A target joined more than once from the primary table gets its files
                        // once per join.
                        IResourceTable targetTable = joins[i].getTargetTable();

                        // The target table is dereferenced without a check, so every originating
                        // join must supply one.
                        IResourceColumn[] targetCols =
                            targetTable.getResourceColumns();

                        // if the side of the relationship is not X-to-One, generate files for
                        // secondary table.  If it is X-to-one data is already present in the
                        // primary table, so no models are generated for the secondary table
                        if (targetCols != null
                            && targetCols.length > 0
                            && joins[i].isXToOne() == false) {

                            // skip target tables with only a single column
                            if (targetCols.length != 1) {

                                // generate model and manager class for nested collection
                                // if enabled
                              if (targetTable.isNestedResourceEnabled())
                              {
                                // generate bean class
                                fileDescriptors.add(
                                  new OutputDescriptorImpl(
                                  OutputDescriptorImpl.BEAN,
                                  packageDir,
                                  targetTable,
                                  new ResourceBeanGenerator()));
    
                                // generate beaninfo class
                                fileDescriptors.add(
                                  new OutputDescriptorImpl(
                                  OutputDescriptorImpl.BEAN_INFO,
                                  packageDir,
                                  targetTable,
                                  new BeanInfoGenerator()));
    
                                // add the runtime manager to the target table
                                fileDescriptors.add(
                                  new OutputDescriptorImpl(
                                  OutputDescriptorImpl.MANAGER,
                                  packageDir,
                                  targetTable,
                                  getManagerGenerator()));
    
                              } else {
                                // generate bean class
                                fileDescriptors.add(
                                  new OutputDescriptorImpl(
                                  OutputDescriptorImpl.ASSOCIATION_BEAN,
                                  packageDir,
                                  targetTable,
                                  new ResourceBeanGenerator()));
    
                                // generate beaninfo class
                                fileDescriptors.add(
                                  new OutputDescriptorImpl(
                                  OutputDescriptorImpl.ASSOCIATION_BEAN_INFO,
                                  packageDir,
                                  targetTable,
                                  new BeanInfoGenerator()));
                              }
                            }
                        }
                    }
                }
            }

            // This descriptor carries no table. Its file name comes from the content spot class
            // name, and it is written under the same package directory.
            if (model.isContentSpotEnabled()) {
                fileDescriptors.add(
                    new ContentSpotOutputDescriptor(
                        model.getContentSpotModel().getClassName(),
                        packageDir));
            }
        }

        return fileDescriptors;
    }

    /**
     * Returns a runtime manager generator appropriate to the protocol implemented for the collection. This method must be overridden in subclasses.
     * 
     * @return <code>IGenerator</code> a runtime manager generator appropriate to the protocol implemented for the collection.
     */
    public abstract IGenerator getManagerGenerator();

    /**
     * Returns a resource bean generator appropriate to the protocol implemented for the collection. This method may be overridden in subclasses.
     * 
     * @return <code>IGenerator</code> a resource bean generator appropriate to the protocol implemented for the collection.
     */
    public IGenerator getResourceBeanGenerator() {
        // Returns a new generator on each call, so each descriptor gets its own instance.
        return (new ResourceBeanGenerator());
    }
}
