package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.NestedResourceProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Provides a base set of output descriptors for a collection's authoring
 * manager generation scheme.
 *  
 */
public abstract class AbstractAuthorGenerationScheme implements IGenerationScheme {

    private static final String copyright  = "Licensed Materials - Property of Example Vendor\n\n"
            + "5724-B88\n\n"
            + "© Copyright Example Vendor Corp.  2001, 2002";

    public AbstractAuthorGenerationScheme() {}

    /**
     * Emits one AUTHORING_MANAGER descriptor for the primary table, plus one for each
     * nested-enabled owning table of its nested joined properties. A null primary table gives an
     * empty list.
     */
    public Collection getOutputDescriptors(IResourceModel model) {
        ArrayList fileDescriptors = new ArrayList();

        IResourceTable primaryTable = model.getPrimaryTable();
        model.getResourceTables();
        if (primaryTable != null) {

            // collect the primary table and the owning tables of its
            // nested joined properties
            List tableList = new ArrayList();
            tableList.add(primaryTable);
            IResourceProperty[] joinedProps = primaryTable.getJoinedProperties();
            for (int i = 0; i < joinedProps.length; i++) {
                if (joinedProps[i] instanceof NestedResourceProperty) {
                    // A table that owns several nested properties is listed once per property, so
                    // it receives one descriptor per listing.
                    tableList.add(joinedProps[i].getOwningTable());
                }
            }

            for (int i = 0; i < tableList.size(); i++) {
                //Add authoring manager for the primary table and nested-enabled tables
                IResourceTable table = (IResourceTable) tableList.get(i);
                // The primary table always gets an authoring manager, even when it is not
                // nested-enabled.
                if (primaryTable.equals(table) || table.isNestedResourceEnabled()) {
                    String packageDir = ""; //$NON-NLS-1$

                    // A package name "a.b.c" becomes the directory "a/b/c". A null name leaves the
                    // root path "".
                    String pkgName = model.getPackageName();
                    if (pkgName != null)
                        packageDir = pkgName.replace('.', '/');

                    fileDescriptors.add(new OutputDescriptorImpl(
                            OutputDescriptorImpl.AUTHORING_MANAGER,
                            packageDir,
                            table,
                            getAuthoringManagerGenerator()));
                }
            }
        }

        return fileDescriptors;
    }

    /**
     * Returns an authoring manager generator appropriate to the protocol implemented for the collection. This method must be overridden in subclasses.
     * 
     * @return <code>IGenerator</code> an authoring manager generator appropriate to the protocol implemented for the collection.
     */
    abstract public IGenerator getAuthoringManagerGenerator();
    
    /**
     * Always returns null, whatever the model.
     */
    public String checkOutputModelStatus(IResourceModel model) {
        return null;
    }
}
