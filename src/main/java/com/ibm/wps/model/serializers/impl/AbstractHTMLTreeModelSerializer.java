package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.serializers.LocaleInformation;
import com.ibm.wps.model.serializers.TreeModelSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Writes any TreeModel as nested HTML unordered lists. Each node becomes an li element, and its
 * children go in a ul inside that li, so nesting follows tree depth. Subclasses decide only how a
 * single node is rendered.
 */
public abstract class AbstractHTMLTreeModelSerializer implements
        TreeModelSerializer, LocaleInformation {
    // logger

    private static Logger cLogger = LogManager.getLogManager().getLogger(
            AbstractHTMLTreeModelSerializer.class);

    /**
     * the current locale
     */
    protected Locale iLocale = Locale.ENGLISH;

    /*
     * This implementation writes an unordered list.
     * 
     * @see com.ibm.wps.model.serializers.TreeModelSerializer#write(com.ibm.portal.TreeModel,
     *      java.io.Writer)
     */
    @Override
    public void write(TreeModel treeModel, Writer writer) throws IOException {

        // A ModelException is logged and not rethrown, so the caller gets no exception. Anything
        // written before the failure stays in the writer. A null root writes nothing at all, not
        // even an empty ul.
        try {
            Object root = treeModel.getRoot();
            if (root != null) {
                writer.write("<ul>\n");
                traverse(0, root, treeModel, writer);
                writer.write("</ul>\n");
            }
        } catch (ModelException me) {
            cLogger.message(100, "write()",
                    ModelMessages.LOGEXCP_0, me);

        }

    }

    /*
     * @see com.ibm.wps.model.serializers.LocaleInformation#setLocale(java.util.Locale)
     */
    @Override
    public void setLocale(Locale locale) {
        // iLocale is protected and read by subclasses when they fetch titles, so this must be set
        // before write to take effect.
        iLocale = locale;

    }

    /**
     * helper method traverses the tree
     * 
     * @param depth
     *            depth of this node
     * @param root
     *            the node to write
     * @param treeModel
     *            the tree
     * @param writer
     *            output
     * @throws ModelException
     *             any exception
     * @throws IOException
     *             any exception
     *  
     */
    private void traverse(int depth, Object root, TreeModel treeModel,
            Writer writer) throws ModelException, IOException {

        // write indentation
        StringBuffer tabBuffer = new StringBuffer();
        // Two spaces per level. For example, depth 3 gives 6 spaces. This is cosmetic only; the
        // nesting comes from the tags.
        for (int i = 0; i < depth; i++) {
            tabBuffer.append("  ");
        }
        String indentation = tabBuffer.toString();

        // write "this" entry
        writer.write(indentation);
        writer.write("<li>");
        handleElement(root, treeModel, writer);
        writer.write("\n");

        // process children
        if (treeModel.hasChildren(root)) {
            // The child ul opens inside the still-open li, and that li is closed only after all
            // children are written.
            writer.write(indentation);
            writer.write("<ul>\n");
            Iterator itr = treeModel.getChildren(root);
            while (itr.hasNext()) {
                // Recursion depth equals tree depth.
                traverse(depth + 1, itr.next(), treeModel, writer);
            }
            writer.write(indentation);
            writer.write("</ul>\n");
        }

        writer.write(indentation);
        writer.write("</li>\n");
    }

    /**
     * writes unique ID
     * 
     * @param writer
     *            output
     * @param object
     *            <code>Identifiable</code>
     * @throws IOException
     *             any exception
     *  
     */
    protected void writeID(Writer writer, Identifiable object)
            throws IOException {
        // Surrounds the ID with spaces, e.g. " (id) ", so it stands apart from the title written
        // before it.
        writer.write(" (");
        writer.write(object.getObjectID().toString());
        writer.write(") ");
    }

    /**
     * This method is responsible for writing an element of the TreeModel to
     * writer
     * 
     * @param element
     *            a TreeModel element
     * @param treeModel
     *            the TreeModel
     * @param writer
     *            the place where the output is written to
     * @throws IOException
     *             any exception
     */
    protected abstract void handleElement(Object element, TreeModel treeModel,
            Writer writer) throws IOException;
}
