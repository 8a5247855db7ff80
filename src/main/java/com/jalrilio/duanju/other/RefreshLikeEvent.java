/*
 * Final holder for an item id and a state value, both public and also changeable through setters.
 */
package com.jalrilio.duanju.other;

/**
 * @customComponent: 喜欢事件
 */
public final class RefreshLikeEvent {

    public int itemId;

    public int state;


    public final int getItemId() {
        return itemId;
    }

    /**
     * Writes the state field; getLikeState reads it back.
     */
    public final void setLikeState(int state) {
        this.state = state;
    }

    /**
     * The videoId argument is stored as itemId.
     */
    public final void setItemId(int videoId) {
        this.itemId = videoId;
    }

    public final int getLikeState() {
        return state;
    }


    public RefreshLikeEvent(int itemId, int state) {
        this.itemId = itemId;
        this.state = state;
    }
}
