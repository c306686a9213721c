/*
 * Callback interface that receives the ChatModel of a clicked item.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.fragments;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models.ChatModel;

public interface OnItemClickListener {
    void onItemClick(ChatModel model);
}
