/*
 * Holds an action name, a colour string, an icon string, a name and an int type behind plain
 * getters and setters. None of the values are parsed here, so color stays text and type is any int
 * the source supplied.
 */
package com.fenralia.haofangtuo.api.robotcustomer;

public class CustomerMoreTypeBean {
    private String actionName;
    private String color;
    private String icon;
    private String name;
    private int type;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
