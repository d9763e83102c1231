/*
 * Resolves the five predefined XML entity names amp, lt, gt, apos and quot to their characters.
 * The constructor registers the pairs through the inherited internalPut, and put is refused, so
 * the table never grows. write switches on the first character of a name, then compares the
 * remaining characters with each candidate entity and writes the replacement character on a match.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;

import java.io.IOException;
import java.io.Writer;

public class PredefinedEntityReferences extends EntityReferences
{
    /** COPYRIGHT **/
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, " +
            "5655-R17, and " + "5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
            "ADP Schedule Contract with Example Corp.";

    /** The logger. **/
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PredefinedEntityReferences.class);

    /** The log level. **/
    protected static final int LOG_LEVEL = 111;

    private static final char[] AMP_ENTITY = "amp".toCharArray();
    private static final char[] AMP_VALUE = "&".toCharArray();
    private static final char[] LT_ENTITY = "lt".toCharArray();
    private static final char[] LT_VALUE = "<".toCharArray();
    private static final char[] GT_ENTITY = "gt".toCharArray();
    private static final char[] GT_VALUE = ">".toCharArray();
    private static final char[] APOS_ENTITY = "apos".toCharArray();
    private static final char[] APOS_VALUE = "\'".toCharArray();
    private static final char[] QUOT_ENTITY = "quot".toCharArray();
    private static final char[] QUOT_VALUE = "\"".toCharArray();

    /**
     * Shared instance; its table does not change after construction because put throws.
     */
    public static final EntityReferences SINGLETON = new PredefinedEntityReferences();
    /**
     * Reads the first character of the name, so callers must pass a non-empty name.
     */
    private static final char firstChar(CharData entity)
    {
        return entity.getData()[entity.getBegin()];
    }

    // the first character has already been matched by the caller, so only the rest is compared
    private static boolean write(Writer writer, char[] entity, CharData name, char[] value) throws IOException
    {
        // Example: for the name "apos", the 'a' case first compares "mp" with "pos", which
        // differs, then "pos" with "pos", which writes the apostrophe.
        if(CharacterUtils.equals(entity, 1, entity.length - 1, name.getData(), name.getBegin() + 1, name
                .getSize() - 1))
        {
            writer.write(value);
            return true;
        }
        return false;
    }

    /**
     * Two CharWriter buffers serve all five entries and are reset before each one.
     */
    public PredefinedEntityReferences()
    {
        CharWriter ce = new CharWriter();
        CharWriter cv = new CharWriter();
        internalPut(AMP_ENTITY, AMP_VALUE, ce, cv);
        internalPut(LT_ENTITY, LT_VALUE, ce, cv);
        internalPut(GT_ENTITY, GT_VALUE, ce, cv);
        internalPut(APOS_ENTITY, APOS_VALUE, ce, cv);
        internalPut(QUOT_ENTITY, QUOT_VALUE, ce, cv);
    }

    /**
     * Loads entity and value into the writers, then hands them to the inherited two-argument
     * internalPut.
     */
    protected final void internalPut(char[] entity, char[] value, CharWriter ce, CharWriter cv)
    {
        ce.reset();
        ce.write(entity);
        cv.reset();
        cv.write(value);
        internalPut(ce, cv);
    }

    /**
     * The predefined set is fixed, so adding entities is refused.
     */
    public void put(CharData entity, CharData value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns false and writes nothing for any name whose first character is not a, g, l or q, or
     * whose rest matches no candidate.
     */
    public boolean write(Writer writer, CharData name) throws IOException
    {
        assert writer != null;
        assert name != null;
        assert name.getSize() > 0;
        switch(firstChar(name))
        {
            case 'a':
                // Two entities start with 'a', so amp is tried before apos; || stops at the first
                // match, so at most one value is written.
                return write(writer, AMP_ENTITY, name, AMP_VALUE) || write(writer, APOS_ENTITY, name, APOS_VALUE);
            case 'g':
                return write(writer, GT_ENTITY, name, GT_VALUE);
            case 'l':
                return write(writer, LT_ENTITY, name, LT_VALUE);
            case 'q':
                return write(writer, QUOT_ENTITY, name, QUOT_VALUE);
            default:
                return false;
        }
    }    

}
