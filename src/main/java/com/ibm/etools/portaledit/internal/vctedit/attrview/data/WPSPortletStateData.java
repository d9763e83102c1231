/*
 * Backs an attribute whose value is a comma-separated set of portlet states, shown through
 * MultiSelectComponent. It offers four fixed states. getSelectIndexes turns the current attribute
 * value into indexes of matching items. After each update the offered items are reset from the
 * initial list.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.components.MultiSelectComponent;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class WPSPortletStateData extends AttributeData implements MultiSelectComponent
	{


	/**
	 * activeItems is what getItems reports; initialItems is the list it is restored to on each
	 * update. Both start as the same array.
	 */
	private AVValueItem[] activeItems;
	private AVValueItem[] initialItems;


	public WPSPortletStateData(AVPage page, String[] ns, String nm)
		{
		super(page, ns, nm);
		//NodeValidatorを外す
		removeValidator(NodeValidator.class);
		//AttributeValidatorを外す
		removeValidator(AttributeValidator.class);


		// 選択項目を入れる
		AVValueItem[] items = getInitItems();
		setItems(items);
		}


	// MultiSelectComponentで定義されているインターフェース
	public int getItemCount()
		{
		// Reports zero when no items are set, so callers need no null check.
		AVValueItem[] items = getItems();
		if (items != null)
			{
			return items.length;
			}
		else
			{
			return 0;
			}
		}


	public AVValueItem[] getItems()
		{
		// Returns null, not an empty array, when there are no active items; getItemCount and
		// findSelections handle that case.
		if (activeItems != null)
			{
			return activeItems;
			}
		else
			{
			return null;
			}
		}


	public int[] getSelectIndexes()
		{
		return findSelections();
		}


	protected void update(AVSelection input)
		{
		super.update(input);
		// Restored after the superclass update, so whatever that update does, the offered items
		// are again the initial four.
		activeItems = initialItems;
		}


	private AVValueItem[] getInitItems()
		{
		AVValueItem[] items = new AVValueItem[4];
		items[0] = new ValueItem(Messages.getString("_UI_WPSPortletStateData.0"), "normal"); //$NON-NLS-1$ //$NON-NLS-2$
		items[1] = new ValueItem(Messages.getString("_UI_WPSPortletStateData.1"), "maximized"); //$NON-NLS-1$ //$NON-NLS-2$
		items[2] = new ValueItem(Messages.getString("_UI_WPSPortletStateData.2"), "minimized"); //$NON-NLS-1$ //$NON-NLS-2$
		items[3] = new ValueItem(Messages.getString("_UI_WPSPortletStateData.3"), "solo"); //$NON-NLS-1$ //$NON-NLS-2$
		return items;
		}


	/**
	 * Private, and sets both fields to the same array reference. Replacing the list here also
	 * changes what update restores.
	 */
	private void setItems(AVValueItem[] items)
		{
		this.activeItems = items;
		this.initialItems = items;
		}


	/**
	 * Splits this.value on commas, then walks the items in order. For each available item it adds
	 * its index once for every token that item matches. For example, "solo,normal" gives [0,3],
	 * since item order wins over token order; "normal,normal" gives [0,0]; an empty value gives an
	 * empty array.
	 */
	private int[] findSelections()
		{
		// ","で区切られた値リストを取り出す。
		StringTokenizer st = new StringTokenizer(this.value, ","); //$NON-NLS-1$
		ArrayList temp = new ArrayList();
		while (st.hasMoreTokens())
			{
			temp.add(st.nextToken());
			}
		AVValueItem[] itms = getItems();
		ArrayList array = new ArrayList();
		if (itms != null)
			{
			for (int i = 0; i < itms.length; i++)
				{
				// Items that are not available are skipped even when a token matches them.
				if (itms[i].isAvailable())
					{
					for (int j = 0; j < temp.size(); j++)
						{
						if (itms[i].matches((String)temp.get(j)))
							{
							array.add(new Integer(i));
							}
						}
					}
				}
			}

		// The boxed indexes are copied into a plain int array for the MultiSelectComponent caller.
		int[] result = new int[array.size()];
		for (int i = 0; i < array.size(); i++)
			{
			result[i] = ((Integer)array.get(i)).intValue();
			}
		return result;
		}


	}
