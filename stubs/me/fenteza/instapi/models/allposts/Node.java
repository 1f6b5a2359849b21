// Stand-in for the maker's Instagram client (me.fenteza.instapi, not served here): one post of an
// account as the client lists it.
package me.fenteza.instapi.models.allposts;

public class Node {
    private final String shortcode;
    private final String thumbnailSrc;
    private final boolean isVideo;

    public Node(String shortcode, String thumbnailSrc, boolean isVideo) {
        this.shortcode = shortcode;
        this.thumbnailSrc = thumbnailSrc;
        this.isVideo = isVideo;
    }

    public String getShortcode() {
        return shortcode;
    }

    public String getThumbnailSrc() {
        return thumbnailSrc;
    }

    public boolean getIsVideo() {
        return isVideo;
    }
}
