package com.ibm.portal.content;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;

/**
 * Changes the content model: hands out modifiable copies of its nodes, the controllers of the
 * pages' layouts, and commits the changes. The controller is disposed when it is no longer used.
 */
public interface ContentModelController<T, M extends Modifiable> extends TreeModelController<T, M>, Disposable {

    /**
     * @param page the page whose layout is changed
     * @return the controller of the page's layout model
     */
    public LayoutModelController getLayoutModelController(ContentPage page) throws ModelException;
}
