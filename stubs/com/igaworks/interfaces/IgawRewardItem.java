package com.igaworks.interfaces;

import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;

/** Stand-in for an IGAWorks reward item pending on the reward server. */
public class IgawRewardItem {
    private final String name;
    private final int quantity;

    public IgawRewardItem(String name, int quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    public String getItemName() {
        return name;
    }

    public int getRewardQuantity() {
        return quantity;
    }

    /** Tells the reward server that the item was given; the result goes to the reward listener. */
    public void didGiveRewardItem() {
        boolean given = IgawAdpopcornExtension.pending.remove(this);
        IgawCommon.rewardListener.onDidGiveRewardItemResult(given, given ? "" : "not pending", given ? 1 : 0, name);
    }
}
