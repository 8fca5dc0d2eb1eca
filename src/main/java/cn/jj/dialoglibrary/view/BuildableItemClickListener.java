/*
 * Forwards each list-item click, together with the item lists, the three buttons and the adapter
 * it was built with, to a static method on Buildable. All handling happens there, so this listener
 * keeps no state of its own beyond those references.
 */
package cn.jj.dialoglibrary.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;

// 联系人列表点击事件，转交给Buildable处理
public final class BuildableItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList items;
    public final ArrayList selectedItems;
    public final Button confirmButton;
    public final Button cancelButton;
    public final Button closeButton;
    public final ContactsListAdapter adapter;

    public BuildableItemClickListener(ArrayList items, ArrayList selectedItems, Button confirmButton, Button cancelButton, Button closeButton, ContactsListAdapter adapter) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.adapter = adapter;
    }

    /**
     * Passes the captured references first, then the four click arguments, in the order the
     * Buildable method expects.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Buildable.$r8$lambda$SQE8ITI8IppT_Ja9bF1M6ECIeq0(items, selectedItems, confirmButton, cancelButton, closeButton, adapter, parent, view, position, id);
    }
}
