package com.zaltetro.lib.ui.entity;

/**
 * One question of an FAQ section and its answer.
 */
public class KFFAQEntity {
    private final String question;
    private final String answer;

    /**
     * Either value may be null when the server item lacks that key.
     */
    public KFFAQEntity(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
