/*
 * Gives one shape to every row of a multi-type list, with itemType choosing between a date header
 * and a goods row through MultiItemEntity. Goods rows use id, name, title, price and covers, while
 * the record fields carry per-row time and price text. Most fields have setters, so code can build
 * header rows itself.
 */
package com.veltera.miyou.entity;

import com.veltera.miyou.utils.basequickutils.MultiItemEntity;
import java.util.List;

/**
 * A recommended or browsed goods item; itemType 1 is a date header, 2 a goods row.
 */
public class ClientGoods implements MultiItemEntity {

    /**
     * Defaults to 0 when never set, which is neither the header (1) nor the goods row (2) value.
     */
    private int itemType;
    private long id;
    private String name;
    private String title;
    /**
     * Price is a long with no setter, so it stays as filled.
     */
    private long price;
    private List<String> covers;
    private String recordTime;
    private String recordPrice;
    private String coversJson;

    /**
     * This is what the MultiItemEntity contract reads to pick a row kind.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrice() {
        return price;
    }

    /**
     * Covers has no setter, unlike most fields here.
     */
    public List<String> getCovers() {
        return covers;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordPrice() {
        return recordPrice;
    }

    public void setRecordPrice(String recordPrice) {
        this.recordPrice = recordPrice;
    }

    public String getCoversJson() {
        return coversJson;
    }

    public void setCoversJson(String coversJson) {
        this.coversJson = coversJson;
    }
}
