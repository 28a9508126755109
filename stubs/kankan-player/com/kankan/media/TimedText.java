// Stand-in for the KanKan media player's subtitle text (no registry serves it).
package com.kankan.media;

public class TimedText {
    private final String text;
    public TimedText(String text) { this.text = text; }
    public String getText() { return text; }
}
