/*
 * Wraps one value as a read-only JCR Property, taking it from another instance of this class, from
 * any javax.jcr Property, or from a plain Java object. The constructor is the only place state is
 * set: it fills value, type and path, and name always comes from its argument. The getters hand
 * back the held object by a direct cast, and getType and getPath return what the constructor
 * chose. Every write, lock and navigation method throws UnsupportedOperationException with the
 * construction-time exception as its cause. That exception is unchecked, so callers that catch
 * only RepositoryException will not catch it.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.InputStream;
import java.util.Calendar;

import javax.jcr.Item;
import javax.jcr.ItemNotFoundException;
import javax.jcr.ItemVisitor;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.PropertyDef;

/**
 * Read-only Property holding a value; all modifying and navigation operations are unsupported.
 */
public class CmResourceProperty implements Property {

    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Works, 5724-E76 and 5724-E77, (C) Copyright Sample Works 2001, 2004 - All Rights "
            + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";
    private static final Logger log = LogFactory.getLog(CmResourceProperty.class);
    /**
     * Recorded at construction and passed as the cause of each UnsupportedOperationException, so
     * the stack trace of a failed call also shows where this property was built, and the message
     * shows its name and value.
     */
    private Exception creation;

    /**
     * Holds a Value or Value[] when copied from a Property, a Value[] when built from an Object[],
     * and otherwise the raw Java object as given; the typed getters cast this field directly.
     */
    Object value;
    String name;
    String path;

    /**
     * Stays -1 when the Property branch fails before getType returns, or when copied from an
     * instance whose type was still -1; a plain value gets a code of 0 or higher.
     */
    int type = -1;

    public CmResourceProperty(Object value, String name) {
        // String concatenation renders a null name or value as "null", so null input does not make
        // this line fail.
        creation = new Exception("CmResourceProperty created: " + name + value);
        // Copying from another instance reuses its already converted value, type and path; the
        // name is taken from the argument, not from the source.
        if (value instanceof CmResourceProperty) {
            this.value = ((CmResourceProperty) value).value;
            this.type =  ((CmResourceProperty) value).type;
            this.path =  ((CmResourceProperty) value).path;
        }
        else if (value instanceof Property) {
            // convertFromCmValue runs first, so if it or getValue throws, value, type and path
            // keep their defaults (null, -1, null); if a later call throws, fields assigned before
            // it keep their new values.
            try {
                this.value = CmResource.convertFromCmValue(((Property) value).getValue());
                this.type = ((Property) value).getType();
                this.path = ((Property) value).getPath();
            }
            catch (Exception e) {
                // The failure is only logged and construction goes on, so the caller receives a
                // partly filled property, with name still set below.
                log.error(CmResourceProperty.class.getName(), "initializer", "Error converting cm value", e); 
            }

        }
        else {
            // Plain objects are kept as given; path is never set on this branch, so getPath
            // returns null.
            this.value = value;
            // property type codes derived from the Java type of the value
            this.type = 0;
             
            // Checks run in order and the first match wins; any class not listed, such as Integer,
            // and a null value keep code 0. For example a Long gets 3 and a Boolean gets 6.
            if (this.value instanceof Calendar) {
                this.type = 5;
            }
            else if (this.value instanceof Long) {
                this.type = 3;
            }
            else if (this.value instanceof Double) {
                this.type = 4;
            }
            else if (this.value instanceof Boolean) {
                this.type = 6;
            }
            else if (this.value instanceof String) {
                // The prefix test is case-sensitive: "uuid-42" gets 8, while "UUID-42" and "abc"
                // get 1.
                if (((String) this.value).startsWith("uuid"))
                    this.type = 8;
                else
                    this.type = 1;
            }
            else if (this.value instanceof InputStream) {
                this.type = 2;
            }
            else if (this.value instanceof Object[]) {
                // Each element is converted by CmResource.convertToCmValue, and the new array
                // replaces value so that getValues can return it; type stays 0 on this path. A
                // zero-length array gives an empty Value[].
                Value[] values = new Value[((Object[]) this.value).length];

                for (int i = 0; i < values.length; i++) {
                    values[i] = CmResource.convertToCmValue(((Object[]) this.value)[i]);
                }

                this.value = values;
            }
        }

        // Set last and on every branch, including after a logged conversion failure.
        this.name = name;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(javax.jcr.Value)
     */
    public void setValue(Value value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        // Every setter throws, so the value can only come from the constructor.
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(javax.jcr.Value[])
     */
    public void setValue(Value[] values) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(java.lang.String)
     */
    public void setValue(String value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(boolean)
     */
    public void setValue(boolean value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(long)
     */
    public void setValue(long value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(double)
     */
    public void setValue(double value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(java.io.InputStream)
     */
    public void setValue(InputStream value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#setValue(java.util.Calendar)
     */
    public void setValue(Calendar value) throws ValueFormatException,
            StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getValue()
     */
    @Override
    public Value getValue() throws RepositoryException {
        // getValue and getValues cast the held object directly: each succeeds only when the
        // constructor stored a Value or a Value[] respectively, throws ClassCastException
        // otherwise, and returns null when value is null.
        return (Value) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getValues()
     */
    @Override
    public Value[] getValues() throws RepositoryException {
        return (Value[]) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getString()
     */
    @Override
    public String getString() {
        // No conversion takes place: a Long value makes getString throw ClassCastException rather
        // than return its text.
        return (String) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getDouble()
     */
    @Override
    public double getDouble() {
        // Unboxing casts throw NullPointerException when value is null and ClassCastException for
        // any other class, for example a Long value read through getDouble.
        return (Double) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getStream()
     */
    @Override
    public InputStream getStream() {
        return (InputStream) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getDate()
     */
    @Override
    public Calendar getDate() {
        return (Calendar) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getBoolean()
     */
    @Override
    public boolean getBoolean() {
        return (Boolean) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getLong()
     */
    @Override
    public long getLong() {
        return (Long) this.value;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#hasValue()
     */
    public boolean hasValue() {
        // True for any non-null held object, including an empty Value[] or an empty string.
        return this.value != null;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getLength()
     */
    public long getLength() {
        // No length is computed, even when the value is a String or a stream.
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getType()
     */
    @Override
    public int getType() {
        // Returns the code chosen in the constructor: the source's type when copied, a code from
        // the Java class otherwise, or -1 after a failed conversion.
        return type;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Property#getDefinition()
     */
    @Override
    public PropertyDef getDefinition() {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getPath()
     */
    @Override
    public String getPath() {
        // Set only when copying from another property; for plain values this is null.
        return path;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getAncestor(int)
     */
    public Item getAncestor(int depth) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException {
        // The object keeps only value, name, path and type, with no link to a node or workspace,
        // so ancestor, parent and workspace navigation all throw.
        throw new UnsupportedOperationException(creation);

    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getParent()
     */
    public Node getParent() throws ItemNotFoundException, AccessDeniedException,
            RepositoryException {
        throw new UnsupportedOperationException(creation);

    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getWorkspace()
     */
    public Workspace getWorkspace() {
        throw new UnsupportedOperationException(creation);

    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#accept(javax.jcr.ItemVisitor)
     */
    public void accept(ItemVisitor visitor) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#isNode()
     */
    public boolean isNode() {
        // Constant answer that reports this object as a property rather than a node.
        return false;
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#isGranted(long)
     */
    public boolean isGranted(long permissions) {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getDepth()
     */
    public int getDepth() {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#lock(boolean, boolean, int)
     */
    public Lock lock(boolean first, boolean second, int number)
            throws UnsupportedRepositoryOperationException,
            AccessDeniedException, RepositoryException {
        // All four lock forms throw, as do unlock, getLocks and hasLocks, so no lock state can be
        // read or changed.
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#lock(boolean, boolean)
     */
    public Lock lock(boolean first, boolean second)
            throws UnsupportedRepositoryOperationException,
            AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#lock(boolean)
     */
    public Lock lock(boolean first) throws UnsupportedRepositoryOperationException,
            AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#lock()
     */
    public Lock lock() throws UnsupportedRepositoryOperationException,
            AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#unlock(javax.jcr.lock.Lock)
     */
    public void unlock(Lock lock) throws UnsupportedRepositoryOperationException,
            AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#getLocks()
     */
    public Lock[] getLocks() throws UnsupportedRepositoryOperationException,
            RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#hasLocks()
     */
    public boolean hasLocks() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /* (non-Javadoc)
     * @see javax.jcr.Item#isIdentical(javax.jcr.Item)
     */
    public boolean isIdentical(Item item) {
        // Even comparing an instance with itself throws here.
        throw new UnsupportedOperationException(creation);
    }
    

}
