package com.galvirex.imagegallery.Model;

/**
 * One message of the list, as shown in a row and copied or shared from it.
 */
public class MsgListModel {

    /**
     * Set only by the constructor; there is no setter.
     */
    private String desc;

    public MsgListModel(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
