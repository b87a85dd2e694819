/*
 * Single callback that receives a clicked item as a plain Object together with its int position.
 */
package com.view.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
