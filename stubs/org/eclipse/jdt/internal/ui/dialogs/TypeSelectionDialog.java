// Stand-in for the JDT UI's internal org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog of
// the 3.0 line (gone from the served JDT): lists the types of a search scope, found through the
// served Java search engine, and returns the chosen IType.
package org.eclipse.jdt.internal.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.TypeNameMatch;
import org.eclipse.jdt.core.search.TypeNameMatchRequestor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class TypeSelectionDialog extends ElementListSelectionDialog {
	private final IJavaSearchScope scope;
	private final int elementKinds;

	public TypeSelectionDialog(Shell parent, IRunnableContext context, int elementKinds, IJavaSearchScope scope) {
		super(parent, new LabelProvider() {
			public String getText(Object element) {
				return ((IType) element).getFullyQualifiedName();
			}
		});
		this.scope = scope;
		this.elementKinds = elementKinds == 0 ? IJavaSearchConstants.TYPE : elementKinds;
	}

	public int open() {
		final List types = new ArrayList();
		try {
			new SearchEngine().searchAllTypeNames(null, SearchPattern.R_PREFIX_MATCH, null, SearchPattern.R_PREFIX_MATCH,
					elementKinds, scope, new TypeNameMatchRequestor() {
						public void acceptTypeNameMatch(TypeNameMatch match) {
							types.add(match.getType());
						}
					}, IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, null);
		} catch (Exception e) {
			// an unreadable scope lists no types
		}
		setElements(types.toArray());
		return super.open();
	}
}
