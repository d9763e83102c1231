/* Stand-in for the application server tools' memento store
 * (com.ibm.etools.websphere.tools.internal.MementoStore): only the members the project calls. It maps
 * the configuration's archives to the workspace projects they come from, and keeps the configuration's
 * name, server type and template flag; it reads and writes them as memento.xml (properties as XML). */
package com.ibm.etools.websphere.tools.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class MementoStore {
    private static final String FILE = "memento.xml";
    private static final String PREFIX = "entry.";

    private final Properties values = new Properties();

    public void addMementoMapEntry(String key, String memento) {
        values.setProperty(PREFIX + key, memento);
    }

    public String getMemento(String key) {
        return values.getProperty(PREFIX + key);
    }

    public void removeMementoMapEntry(String key) {
        values.remove(PREFIX + key);
    }

    public String getConfigName() {
        return values.getProperty("configName");
    }

    public void setConfigName(String name) {
        values.setProperty("configName", name);
    }

    public void setServerType(byte type) {
        values.setProperty("serverType", String.valueOf(type));
    }

    /** The server type set, 0 when none is. */
    public byte getServerType() {
        return Byte.parseByte(values.getProperty("serverType", "0"));
    }

    public boolean isMakeTemplateExist() {
        return Boolean.valueOf(values.getProperty("isMakeTemplateExist"));
    }

    public void setIsMakeTemplateExist(boolean b) {
        values.setProperty("isMakeTemplateExist", String.valueOf(b));
    }

    public void load(URL url, IProgressMonitor monitor) throws IOException {
        InputStream in = url.openStream();
        try {
            values.clear();
            values.loadFromXML(in);
        } finally {
            in.close();
        }
    }

    /** Reads the memento.xml of the configuration folder {@code path}. */
    public void load(IPath path, IProgressMonitor monitor) throws IOException {
        load(path.append(FILE).toFile().toURI().toURL(), monitor);
    }

    public void load(IFolder folder, IProgressMonitor monitor) throws IOException {
        load(folder.getLocation(), monitor);
    }

    /** Writes the store to the file {@code fileName}. */
    public void save(String fileName, IProgressMonitor monitor) throws IOException {
        OutputStream out = new FileOutputStream(new File(fileName));
        try {
            values.storeToXML(out, null);
        } finally {
            out.close();
        }
    }

    public void save(IFolder folder, IProgressMonitor monitor) throws IOException {
        save(folder.getLocation().append(FILE).toOSString(), monitor);
    }
}
