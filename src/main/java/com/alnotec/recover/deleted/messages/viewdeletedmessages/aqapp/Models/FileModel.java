/*
 * Holds a list of files together with an integer type code that Adapter reads.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Models;

import java.io.File;
import java.util.List;

public class FileModel {

    public List<File> files;
    public int type;
}
