package com.veltera.miyou.entity;

/**
 * A name and value pair, the placeholder rows of the collection page.
 */
public class BaseEntity {

    private String name;
    private String value;

    public BaseEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
