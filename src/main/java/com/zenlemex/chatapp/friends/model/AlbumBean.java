/*
 * One album entry: a media type code and a URL.
 */
package com.zenlemex.chatapp.friends.model;

public class AlbumBean {
    public int mediaType;
    public String url;

    public int getMediaType() {
        return mediaType;
    }

    public String getUrl() {
        return url;
    }
}
