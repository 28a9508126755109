/*
 * Describes where a download goes: a file plus a name, with chained setters.
 */
package com.fenralia.http.request;

import java.io.File;

public class DownloadTarget {

    private File file;
    private String name;

    public DownloadTarget setFile (File file) {
        this.file = file;
        return this;
    }

    public DownloadTarget setName (String name) {
        this.name = name;
        return this;
    }

    public File getFile(){
        return file;
    }

    public String getName(){
        return name;
    }

    /**
     * False when no file is set, instead of throwing.
     */
    public boolean exists () {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

}
