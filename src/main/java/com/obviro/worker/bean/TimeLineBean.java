package com.obviro.worker.bean;

/**
 * One step of an order's progress: what happens, and when it was done ("" while it is pending).
 */
public class TimeLineBean {
    private final String event;
    /**
     * Empty while the step is pending; neither field changes after construction.
     */
    private final String time;

    public TimeLineBean(String event, String time) {
        this.event = event;
        this.time = time;
    }

    public String getEvent() {
        return event;
    }

    public String getTime() {
        return time;
    }
}
