package com.ibm.utilities.streams.escape;

import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.json.ResettableEscapeJsonWriter;
import com.ibm.utilities.streams.xml.ResettableEscapeXmlWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * Writes the text it is given to its target escaped for the format it is set to: XML (markup
 * characters as character references) or JSON (the escapes of a JSON string).
 */
public class ResettableEscapeWriter<T extends Writer> extends ResettableWriter<T> {

    /** The formats text can be escaped for. */
    public enum FORMAT {
        XML, JSON
    }

    /**
     * @return the format of the name, in any case
     */
    public static FORMAT valueOf(final String aFormat) {
        return FORMAT.valueOf(aFormat.toUpperCase(Locale.ENGLISH));
    }

    private final LeafWriter<T> target = new LeafWriter<T>();

    private final ResettableWriter<T> xml = new ResettableEscapeXmlWriter<T>(target);

    private final ResettableWriter<T> json = new ResettableEscapeJsonWriter<T>(target);

    private FORMAT format = FORMAT.XML;

    public void setFormat(final FORMAT aFormat) {
        this.format = aFormat;
    }

    private ResettableWriter<T> escaper() {
        return format == FORMAT.JSON ? json : xml;
    }

    @Override
    public void reset(final T out) throws IOException {
        target.reset(out);
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        escaper().write(cbuf, off, len);
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        escaper().write(str, off, len);
    }

    @Override
    public void flush() throws IOException {
        target.flush();
    }

    /** Lets go of the target; the target itself stays open. */
    @Override
    public void close() throws IOException {
        target.close();
    }
}
