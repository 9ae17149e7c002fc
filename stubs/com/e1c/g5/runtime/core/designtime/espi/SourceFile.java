package com.e1c.g5.runtime.core.designtime.espi;

/** Stand-in for the host platform: a source file's path and text. */
public record SourceFile(String path, String text) {

    public static SourceFile fromString(String path, String text) {
        return new SourceFile(path, text);
    }

    public String getPath() {
        return path;
    }
}
