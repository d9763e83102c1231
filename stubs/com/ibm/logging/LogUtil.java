/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.LogUtil): file path and message helpers. */
package com.ibm.logging;

import java.io.File;
import java.text.MessageFormat;

public class LogUtil {
    /** The toolkit's own messages. */
    public static final Messages msgs = new Messages();

    public static class Messages {
        public String getMessage(String key, Object arg) {
            return MessageFormat.format("{0}: {1}", key, arg);
        }
    }

    /** Creates the directories the file name needs. */
    public static void makePath(String fileName) {
        File parent = new File(fileName).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
