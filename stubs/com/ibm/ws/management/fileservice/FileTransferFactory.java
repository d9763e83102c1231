/* Stand-in for the application server's file transfer factory
 * (com.ibm.ws.management.fileservice.FileTransferFactory): the staging directory is a local
 * directory (system property was.staging.dir, default <java.io.tmpdir>/was-staging), and an upload
 * copies the file into it. */
package com.ibm.ws.management.fileservice;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.filetransfer.client.FileTransferClient;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileTransferFactory {
    public static FileTransferClient getFileTransferClient(AdminClient adminClient) {
        final File staging = new File(System.getProperty("was.staging.dir", new File(System.getProperty("java.io.tmpdir"), "was-staging").getPath()));
        return new FileTransferClient() {
            public String getServerStagingLocation() {
                return staging.getAbsolutePath();
            }

            public void uploadFile(File localFile, String targetName) throws TransferFailedException {
                try {
                    staging.mkdirs();
                    Files.copy(localFile.toPath(), new File(staging, targetName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new TransferFailedException(localFile.getPath(), e);
                }
            }
        };
    }
}
