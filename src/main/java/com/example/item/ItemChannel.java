package com.example.item;

/**
 * One row of a list: a video or a playlist, whose play list url is its YouTube id.
 */
public class ItemChannel {
    /**
     * Only the home reply sets it; playlist rows leave it at 0.
     */
    private int id;
    private String playListName;
    private String image;
    /**
     * A YouTube video or playlist id, not an address.
     */
    private String playListUrl;

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlayListUrl() {
        return playListUrl;
    }

    public void setPlayListUrl(String playListUrl) {
        this.playListUrl = playListUrl;
    }
}
