package com.zaltetro.lib.ui.entity;

/**
 * A section of the helpdesk's FAQ: its id and title.
 */
public class KFFAQSectionEntity {
    private final String id;
    private final String content;

    /**
     * These match the "id" and "content" extras KFFAQDetailActivity reads: what to query, and the
     * title.
     */
    public KFFAQSectionEntity(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
