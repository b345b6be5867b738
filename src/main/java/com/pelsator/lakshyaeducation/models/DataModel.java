package com.pelsator.lakshyaeducation.models;

/**
 * One co-curricular item: its id, name, description and the full URL of its image.
 */
public class DataModel {

    private String id;
    private String name;
    private String descc;
    private String img;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescc() {
        return descc;
    }

    public void setDescc(String descc) {
        this.descc = descc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
