package com.igaworks.adpopcorn.interfaces;

/** Stand-in for IGAWorks' offerwall event listener. */
public interface IAdPOPcornEventListener {
    void OnClosedOfferWallPage();
}
