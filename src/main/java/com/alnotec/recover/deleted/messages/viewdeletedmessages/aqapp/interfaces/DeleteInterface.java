/*
 * Callback given the list position of an item after its file is deleted.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.interfaces;

public interface DeleteInterface {
    void onDelete(int position);
}
