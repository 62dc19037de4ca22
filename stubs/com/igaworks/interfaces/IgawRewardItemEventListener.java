package com.igaworks.interfaces;

/** Stand-in for IGAWorks' reward listener. */
public interface IgawRewardItemEventListener {
    void onGetRewardInfo(boolean isSuccess, String resultMessage, IgawRewardItem[] rewardItems);

    void onDidGiveRewardItemResult(boolean isSuccess, String resultMessage, int resultCode, String completedRewardKey);
}
