/*
 * Stand-in for the content manager server's file access (outside code that no registry serves): the
 * local authoring server at /<uri.context.path>/wcp answers a file's URL (the server's URL, then the
 * file's folder and name, as the document manager links it) with the file's content from the
 * client API stand-in's store of that server, to the logged-in user.
 */
package com.ibm.pcm.server;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.commands.FileCommands;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String server = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
            + request.getContextPath() + request.getServletPath();
        FileCommands files = new FileCommands(new AuthoringEnvironment(server, request.getRemoteUser(), null));
        String path = request.getPathInfo() == null ? "/" : request.getPathInfo();
        // ids below the root may be written without the leading "/"
        String id = files.getResourceInfo(path.substring(1)) != null ? path.substring(1) : path;
        ResourceInfo info = files.getResourceInfo(id);
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        if (info == null || files.getFile(id, content) != 0) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType(info.getProperty("type") == null ? "application/octet-stream" : info.getProperty("type"));
        response.setContentLength(content.size());
        content.writeTo(response.getOutputStream());
    }
}
