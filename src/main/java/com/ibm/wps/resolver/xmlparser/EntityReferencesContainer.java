package com.ibm.wps.resolver.xmlparser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharData;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Dispatches the queries to often used predefined entity references or to a separate list of well-known references.
 */
public class EntityReferencesContainer extends EntityReferences {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(EntityReferencesContainer.class);

    protected static final int LOG_LEVEL = 111;

    private final EntityReferences delegate;

    /**
     * Construct.
     * 
     * @param delegate
     */
    public EntityReferencesContainer(final EntityReferences delegate) {
        super();
        // The delegate is consulted whenever this object's own entries miss, so a null delegate
        // fails on the first miss.
        this.delegate = delegate;
    }

    /**
     * Constructs the object. The set of pre-defined references will be taken from
     * {@link PredefinedEntityReferences#SINGLETON}.
     */
    public EntityReferencesContainer() {
        // By default, misses fall back to the shared predefined references.
        this(PredefinedEntityReferences.SINGLETON);
    }

    public CharData get(CharData key) {
        // This object's own entries take precedence over the delegate's entries for the same name.
        final CharData value = super.get(key);
        return (value != null) ? value : this.delegate.get(key);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map dumped) {
        // Chains the parent's dump reader, so the dump includes the own entities as well as the
        // delegate.
        return new DebugParserBase(this, dumped, super.getDumpReader(dumped)) {

            public void dump(Object dumpObject) throws SAXException, IOException {
                dumpObject("delegate", EntityReferencesContainer.this.delegate);
            }
        };
    }

    /**
     * Writes the replacement for the reference, looking first at the own entries and then at the delegate.
     *
     * @param out
     * @param key
     * @return <code>true</code> if the well-known reference was handled, <code>false</code> otherwise
     * 
     * @throws IOException
     *             if I/O fails.
     * @see PredefinedEntityReferences
     */
    public boolean write(Writer out, CharData key) throws IOException {
        // The delegate is asked only if no own entry was written, so at most one replacement
        // reaches the writer.
        return super.write(out, key) || this.delegate.write(out, key);
    }
}
