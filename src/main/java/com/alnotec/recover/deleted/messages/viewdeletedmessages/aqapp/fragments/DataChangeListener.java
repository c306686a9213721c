/*
 * Callback for a change in stored data; implementers may throw any Exception.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.fragments;

public interface DataChangeListener {
    void onDataChange() throws Exception;
}
