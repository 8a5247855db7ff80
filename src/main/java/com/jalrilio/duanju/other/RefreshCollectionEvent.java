/*
 * Final holder pairing a collection id with a position, both public and also changeable through
 * setters.
 */
package com.jalrilio.duanju.other;

/**
 * @customComponent:  收藏事件
 */
public final class RefreshCollectionEvent {


    public int position;
    public int collectionId;

    public final int getCollectionId() {
        return collectionId;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public final int getPosition() {
        return position;
    }


    /**
     * Argument order is collectionId first, then position.
     */
    public RefreshCollectionEvent(int collectionId,int position) {
        this.collectionId = collectionId;
        this.position = position;
    }
}
