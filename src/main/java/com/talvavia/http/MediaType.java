/*
 * Keeps a Content-Type string exactly as given; parse does no checking, so toString returns the
 * same text.
 */
package com.talvavia.http;

/**
 * 媒体类型,toString()即Content-Type头的值
 */
public final class MediaType {

    private final String type;

    private MediaType(String type) {
        this.type = type;
    }

    public static MediaType parse(String type) {
        return new MediaType(type);
    }

    @Override
    public String toString() {
        return type;
    }
}
