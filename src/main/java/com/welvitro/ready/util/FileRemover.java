package com.welvitro.ready.util;

import org.apache.commons.io.FileUtils;

import java.io.File;

public class FileRemover {

    /**
     * Deletes the file or folder, with what it holds, when the program exits.
     */
    public static void addFileToDelete(File file) {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(file)));
    }
}
