package com.sydetec.droid.maudit.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The file that a database backup is written to.
 */
public class BackupTarget {
    private final File file;

    public BackupTarget(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** Opens the file for writing, replacing what it held, after making its folder. */
    public OutputStream open() throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot make " + dir);
        return new FileOutputStream(file);
    }
}
