/*
 * Base for captured network events. It holds the start time and offset and two flags: active,
 * which marks an event still to be reported and starts as true, and background. Each subclass
 * supplies its type number.
 */
package com.welvilio.event;

/** A captured DNS lookup (type 1) or socket (type 2); times in microseconds. */
public abstract class NetEvent {
    protected final long startTimeUs;
    protected final long offsetUs;
    private boolean active = true;
    private boolean background;

    protected NetEvent(long startTimeUs, long offsetUs) {
        this.startTimeUs = startTimeUs;
        this.offsetUs = offsetUs;
    }

    public abstract int getEventType();

    /** Still to be reported. */
    public boolean isValid() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isBackground() { return background; }
    public void setBackground(boolean background) { this.background = background; }
    public long getStartTimeUs() { return startTimeUs; }
    public long getOffsetUs() { return offsetUs; }
}
