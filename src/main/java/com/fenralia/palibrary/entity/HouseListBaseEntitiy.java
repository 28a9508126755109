/*
 * Adds one page of list results, held as a HouseListBaseData, to the code-and-message envelope of
 * BaseEntity. data stays null until setData is called.
 */
package com.fenralia.palibrary.entity;

public class HouseListBaseEntitiy<T> extends BaseEntity {
    private HouseListBaseData<T> data;

    public HouseListBaseEntitiy(){
        super();
    }
    public HouseListBaseEntitiy(String msg){
        super(msg);
    }

    public HouseListBaseData<T> getData() {
        return data;
    }

    public void setData(HouseListBaseData<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HouseListBaseEntitiy{" +
                "data=" + data +
                '}';
    }
}
