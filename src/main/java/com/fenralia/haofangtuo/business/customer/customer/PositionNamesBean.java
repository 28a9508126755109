/*
 * Plain holder pairing an int position with a list of name strings, with only getters and setters.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import java.util.ArrayList;

public class PositionNamesBean {
    private int position;
    private ArrayList<String> names;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }
}
