/* Stand-in for the IDE's application server tools: the server configuration model
 * (com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel): only the members the
 * project calls. It reads the cells, nodes and servers of a configuration folder
 * (cells/<cell>/nodes/<node>/servers/<server>) and holds class loaders and shared libraries in lists. */
package com.ibm.etools.websphere.tools.v5.internal.wasconfig;

import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.libraries.Library;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WASConfigurationModel {
    private final Map<String, List<String>> nodesOfCell = new LinkedHashMap<String, List<String>>();
    private final Map<String, List<String>> serversOfNode = new LinkedHashMap<String, List<String>>();
    private final List<Classloader> classLoaders = new ArrayList<Classloader>();
    private final List<Library> sharedLibraries = new ArrayList<Library>();
    private String defaultServerName;

    /** Reads the cells, nodes and servers below the configuration folder {@code dir}. */
    public void load(String dir) {
        for (String cell : children(new File(dir, "cells"))) {
            List<String> nodes = children(new File(dir, "cells/" + cell + "/nodes"));
            nodesOfCell.put(cell, nodes);
            for (String node : nodes) {
                List<String> servers = children(new File(dir, "cells/" + cell + "/nodes/" + node + "/servers"));
                serversOfNode.put(node, servers);
                if (defaultServerName == null && !servers.isEmpty())
                    defaultServerName = servers.get(0);
            }
        }
    }

    private static List<String> children(File folder) {
        List<String> names = new ArrayList<String>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files)
                if (f.isDirectory())
                    names.add(f.getName());
        }
        return names;
    }

    public List getCellNames() {
        return new ArrayList<String>(nodesOfCell.keySet());
    }

    public List getNodeNames(String cellName) {
        List<String> nodes = nodesOfCell.get(cellName);
        return nodes == null ? new ArrayList<String>() : nodes;
    }

    public List getServerNames(String nodeName) {
        List<String> servers = serversOfNode.get(nodeName);
        return servers == null ? new ArrayList<String>() : servers;
    }

    public String getDefaultServerName() {
        return defaultServerName;
    }

    public void setDefaultServerName(String serverName) {
        defaultServerName = serverName;
    }

    public List getApplicationServerClassLoaders() {
        return classLoaders;
    }

    public void addClassLoaderLibraryRef(Classloader loader, String libraryName) {
        if (loader == null) {
            loader = new Classloader();
            classLoaders.add(loader);
        }
        LibraryRef ref = new LibraryRef();
        ref.setLibraryName(libraryName);
        loader.getLibraries().add(ref);
    }

    public List getSharedLibraries() {
        return sharedLibraries;
    }

    /** Adds a shared library and gives its index. */
    public int addSharedLibrary(String name, String description, String[] classPath, String[] nativePath) {
        Library library = new Library();
        library.setName(name);
        library.setDescription(description);
        if (classPath != null)
            library.getClassPath().addAll(Arrays.asList(classPath));
        if (nativePath != null)
            library.getNativePath().addAll(Arrays.asList(nativePath));
        sharedLibraries.add(library);
        return sharedLibraries.size() - 1;
    }
}
