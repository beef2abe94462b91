/* Stand-in for BRVAH 2.x (com.chad.library.adapter.base), not served by any registry in this form: the item of a multi-type list. */
package com.chad.library.adapter.base.entity;

/**
 * An item that says which of the adapter's layouts shows it (see BaseMultiItemQuickAdapter.addItemType).
 */
public interface MultiItemEntity {

    int getItemType();
}
