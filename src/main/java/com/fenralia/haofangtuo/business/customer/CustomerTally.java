/*
 * first is final, while the one-argument constructor leaves second at 0, which matches neither
 * detail part listed above.
 */
package com.fenralia.haofangtuo.business.customer;

/**
 * EventBus event about customer changes: first is the kind of change (1 a customer was reported,
 * 3 close the list pages), second which part of the customer detail changed (1, 2 reload it).
 */
public class CustomerTally {
    private final int first;
    private int second;

    public CustomerTally(int first) {
        this.first = first;
    }

    public CustomerTally(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() { return first; }
    public int getSecond() { return second; }
}
