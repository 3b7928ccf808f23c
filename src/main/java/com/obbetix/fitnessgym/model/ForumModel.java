package com.obbetix.fitnessgym.model;

/**
 * A forum post as ForumAdapter shows it; the comment count may be null.
 */
public class ForumModel {
    private String title;
    private String body;
    private String totalComments;

    public ForumModel(String title, String body, String totalComments) {
        this.title = title;
        this.body = body;
        this.totalComments = totalComments;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getTotalComments() {
        return totalComments;
    }
}
