/* Stand-in for the application server's file transfer client
 * (com.ibm.websphere.management.filetransfer.client.FileTransferClient): uploads a file into the
 * server's staging directory. */
package com.ibm.websphere.management.filetransfer.client;

import java.io.File;

public interface FileTransferClient {
    String getServerStagingLocation();

    void uploadFile(File localFile, String targetName) throws TransferFailedException;
}
