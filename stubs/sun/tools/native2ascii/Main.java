/*
 * Stand-in for the JDK's native2ascii tool class, which JDK 9 and later no longer hold: the
 * config engine calls it to turn a property file in a native encoding into one with \\u escapes.
 */
package sun.tools.native2ascii;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class Main {

    /** Takes [-encoding name] inputFile outputFile; true when the file was converted. */
    public boolean convert(String[] args) {
        String encoding = System.getProperty("file.encoding");
        int i = 0;
        if (args.length > 1 && args[0].equals("-encoding")) {
            encoding = args[1];
            i = 2;
        }
        if (args.length != i + 2) {
            return false;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(args[i]), encoding);
             Writer out = new OutputStreamWriter(new FileOutputStream(args[i + 1]), "US-ASCII")) {
            for (int c; (c = in.read()) >= 0; ) {
                if (c < 0x80) {
                    out.write(c);
                } else {
                    out.write(String.format("\\u%04x", c));
                }
            }
            return true;
        } catch (IOException e) {
            System.err.println(e);
            return false;
        }
    }
}
