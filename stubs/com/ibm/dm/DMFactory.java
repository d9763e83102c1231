/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * creates the items of a data graph and the error messages of the repository. A created item
 * is added to its parent in the caller's copy; applyChanges writes it to the repository.
 */
package com.ibm.dm;

import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.User;
import com.ibm.dm.base.Version;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.content.UserView;
import com.ibm.dm.view.ErrorMessage;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DMFactory {

    /** an error message of the code ("DM_<operation>_<message>"), its arguments and its cause */
    public static ErrorMessage createErrorMessage(String code, Object[] parameters, Throwable cause) {
        String stackTrace = null;
        if (cause != null) {
            StringWriter w = new StringWriter();
            cause.printStackTrace(new PrintWriter(w));
            stackTrace = w.toString();
        }
        return new ErrorMessage(null, code, null, null, parameters, stackTrace);
    }

    public static Folder createFolder(Base parent, String name) {
        Folder folder = new Folder();
        folder.setName(name);
        folder.setTitle(name);
        folder.setPermissions(parent.getPermissions());
        parent.add(folder);
        return folder;
    }

    public static ContentItem createContentItem(Base folder, String name, String title, User author, User creator) {
        ContentItem item = new ContentItem();
        item.setName(name);
        item.setTitle(title);
        item.set("author", author);
        item.set("creator", creator);
        item.setPermissions(folder.getPermissions());
        folder.add(item);
        return item;
    }

    public static FileResource createFileResource(ContentItem item, String name, String mimeType) {
        FileResource file = new FileResource();
        file.setName(name);
        file.setMimeType(mimeType);
        item.getResourceItem().add(file);
        return file;
    }

    public static UserView createUserView(ContentLibrary library, String path, String name, String query) {
        UserView view = new UserView();
        view.setName(name);
        view.setTitle(name);
        view.setQuery(query);
        view.setPermissions(library.getPermissions());
        library.add(view);
        return view;
    }

    public static Version createVersion(String name, String comment) {
        return new Version(name, comment);
    }
}
