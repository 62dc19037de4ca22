package com.igaworks.adpopcorn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igaworks.IgawCommon;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for IGAWorks' reward server: it answers later, on the main looper, to the reward listener registered by
 * then, with the items pending for the user (none unless some were earned); without a user id the fetch fails.
 */
public final class IgawAdpopcornExtension {
    public static final List<IgawRewardItem> pending = new ArrayList<>();

    public static void getClientPendingRewardItems(Context context) {
        Log.d("IgawAdpopcornExtension", "getClientPendingRewardItems");
        new Handler(Looper.getMainLooper()).post(() -> {
            IgawRewardItemEventListener listener = IgawCommon.rewardListener;
            if (listener != null) {
                boolean known = IgawCommon.userId != null;
                listener.onGetRewardInfo(known, known ? "" : "no user id", pending.toArray(new IgawRewardItem[0]));
            }
        });
    }
}
