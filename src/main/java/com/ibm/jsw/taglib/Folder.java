package com.ibm.jsw.taglib;

import java.io.File;

/**
* A simple bean to hold paths.
*
*/
public class Folder {

    private static final String copyright =

        "Licensed Materials - Property of Sample Vendor" +
        "\n\n" +
        "5724-B88" +
        "\n\n" +
        "\u00a9 Copyright Sample Vendor.  2001, 2002";


    private String folder = "";
    private String root = "";


    /**
    * returns the path of the folder.    <br>
    * @return the folder.
    */
    public String getPath() {
        return root.concat(folder);
    }

    /**
    *Sets the value of the folder name.   <br>
    * @param value The new folder  value
    */
    public void setFolder(String value) {
        folder = value;

    }

    /**
    * returns the value of the folder name.   <br>
    * @return The folder  value
    */
    public String getFolder() {
        return folder;
    }

    /**
    * sets the value of the root.  <br>
    * @param value The new root  value
    */
    public void setRoot(String value) {
        root = value;
        if (!root.endsWith(File.separator)) {
            if (File.separator.equals("\\"))
                root = root.concat(File.separator).concat(File.separator);
            else
                root = root.concat(File.separator);
        }
    }

    /**
    * returns the value of the root.  <br>
    * @return the root.
    */
    public String getRoot() {
        return root;
    }

}
