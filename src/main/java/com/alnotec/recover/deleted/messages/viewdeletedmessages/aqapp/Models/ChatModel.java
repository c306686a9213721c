package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ChatModel {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String text;
    private boolean isSelected;
    private String pack;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only names are compared; text, pack, id and selection are ignored, and a null name
        // matches no object.
        return obj instanceof ChatModel && name != null && name.equals(((ChatModel) obj).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
